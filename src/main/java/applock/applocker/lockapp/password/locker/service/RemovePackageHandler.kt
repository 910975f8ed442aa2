/*
 * Deletes the stored rows for one package name from the app database, run as a suspend function
 * that takes a coroutine scope it never uses.
 */
package applock.applocker.lockapp.password.locker.service

import android.content.Context

import database.AppDatabaseHolder

import kotlinx.coroutines.CoroutineScope

class RemovePackageHandler(private val context: Context?,
                          private val packageName: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If either value is null, nothing is deleted and the call simply returns.
        if (context != null && packageName != null) {
            AppDatabaseHolder.getAppDatabase(context).appDao().deleteByPackageName(packageName)
        }
    }
}
