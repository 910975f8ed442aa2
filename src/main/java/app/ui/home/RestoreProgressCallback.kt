/*
 * Writes each progress step into the fragment's dialog as done/total. When the count reaches the
 * total, it marks the restore as done, clears the media list and, if the dialog is still showing,
 * opens the recovered vault two seconds later.
 */
package app.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import applock.applocker.lockapp.password.locker.R

class RestoreProgressCallback(
    val fragment: VaultFragment,
    val totalCount: Int,
    val vault: String
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {

        fragment.vaultAnimationBinding.progressText.text =
            fragment.getString(R.string.processing) + " " + it + "/" + totalCount
        // The count must equal the total exactly; with totalCount 5, only the call with 5 finishes
        // the restore.
        if (it == totalCount) {
            val context = fragment.mContext
            context?.let {
                // Inside this let block, it is the context rather than the count, so packageName
                // comes from the context.
                val defaultSharedPreferences: SharedPreferences =
                    context.getSharedPreferences(
                        "${it.packageName}_preferences",
                        Context.MODE_PRIVATE
                    )
                defaultSharedPreferences.edit()
                    .putBoolean(
                        "isRestored", true
                    )
                    .apply()
                fragment.mediaList.clear()
                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        OpenRecoveredVaultRunnable(
                            fragment,
                            vault,
                            context, 0
                        ), 2000
                    )
                }
            }
        }
    }
}
