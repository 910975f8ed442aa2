package reflect.support

import java.io.Serializable
import n.a

abstract class LambdaBase<R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String {
        return a.a(this)
    }
}
