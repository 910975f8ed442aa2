/*
 * Defines a two-method contract for start and stop notifications, both taking no arguments.
 */
package app.locker.utils

interface LifecycleListener {
    fun onStart()
    fun onStop()
}
