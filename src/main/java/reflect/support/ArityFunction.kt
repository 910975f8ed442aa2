package reflect.support

import kd.a_2

public interface ArityFunction<out R> : a_2<R> {
    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
