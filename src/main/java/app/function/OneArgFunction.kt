/*
 * Function type taking one P1 argument, called through the invoke operator.
 */
package app.function

interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
