package reflect.support

import kotlin.jvm.internal.FunctionBase

public interface ArityFunction<out R> : FunctionBase<R> {
    /**
     * Returns the arity of this function.
     */
    public override val arity: Int
}
