/*
 * Declares a function type with five parameter types and result R.
 */
package app.function

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R>
