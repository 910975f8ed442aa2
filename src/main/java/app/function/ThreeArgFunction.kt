/*
 * Marker for three-argument functions returning R; declares no invoke operator.
 */
package app.function

interface ThreeArgFunction<P1, P2, P3, R> : Function<R>
