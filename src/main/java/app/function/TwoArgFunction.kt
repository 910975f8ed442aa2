/*
 * Alias for the plain Kotlin lambda type (P1, P2) -> R.
 */
package app.function

typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R
