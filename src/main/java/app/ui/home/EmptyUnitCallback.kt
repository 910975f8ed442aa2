/*
 * Single shared no-argument callback whose invocation does nothing.
 */
package app.ui.home

object EmptyUnitCallback : () -> Unit {

    override operator fun invoke(): Unit {}
}
