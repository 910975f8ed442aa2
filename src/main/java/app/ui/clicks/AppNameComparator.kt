/*
 * Orders App objects by their names with compareValues, placing null names first.
 */
package app.ui.clicks

import applock.applocker.lockapp.password.locker.data.model.App

class AppNameComparator : Comparator<App> {
    override fun compare(a: App, b: App): Int {
        return compareValues(a.name, b.name)
    }
}
