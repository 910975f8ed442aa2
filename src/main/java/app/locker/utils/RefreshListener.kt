/*
 * Defines a single-method refresh contract; without the fun modifier, Kotlin lambdas cannot
 * implement it.
 */
package app.locker.utils

interface RefreshListener {
    fun refresh()
}
