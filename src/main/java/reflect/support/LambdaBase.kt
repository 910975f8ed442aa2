/*
 * Base for serializable lambdas with a fixed arity, whose toString is produced by Kotlin's
 * Reflection.renderLambdaToString.
 */
package reflect.support

import java.io.Serializable
import kotlin.jvm.internal.Reflection

abstract class LambdaBase<R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String {
        return Reflection.renderLambdaToString(this)
    }
}
