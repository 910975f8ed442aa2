/*
 * Suspend callback that opens VaultActivity from the fragment, passing the vault string as the
 * "vault" extra, and logs rather than throws if the launch fails.
 */
package app.ui.home

import android.content.Intent
import android.util.Log
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import kotlinx.coroutines.CoroutineScope

class RecoverDataStartActivity(val fragment: VaultFragment, val vault: String) :
    suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        // The try/catch is the return value: Unit after a successful start, or the Int from Log.e
        // on failure, hence the Any return type.
        return try {
            val intent = Intent(fragment.mContext, VaultActivity::class.java)
            intent.putExtra("vault", vault)
            fragment.startActivity(intent)
        } catch (e: Exception) {
            Log.e("VaultFragment", "recoverData startActivity error : " + e.message)
        }
    }
}
