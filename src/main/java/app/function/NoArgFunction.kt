/*
 * Function type with no parameters, called as obj() through invoke.
 */
package app.function

interface NoArgFunction<R> : Function<R> {
    operator fun invoke(): R
}
