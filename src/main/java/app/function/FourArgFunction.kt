/*
 * Marker for four-argument functions returning R; declares no invoke.
 */
package app.function

interface FourArgFunction<P1, P2, P3, P4, R> : Function<R>
