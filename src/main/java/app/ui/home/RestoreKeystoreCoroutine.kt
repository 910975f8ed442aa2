/*
 * Suspend callback that copies the first key chain entry's cipher and mac preference names into
 * preferences, then sets up the fragment's LiveData on the main dispatcher. Setup runs even when
 * nothing was written.
 */
package app.ui.home

import android.util.Log
import app.locker.utils.PrefsUtil as LockerPreferences
import applock.applocker.lockapp.password.locker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RestoreKeystoreCoroutine(private val fragment: VaultFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null when the fragment has no view model; runBlocking waits for keyChains() before
        // continuing.
        val keyChain = this.fragment.viewModel?.let {
            runBlocking {
                it.keyChains()
            }
        }

        if (keyChain != null) {
            if (!keyChain.isEmpty()) {
                val cipherKey = keyChain[0].cipherKeyPrefName

                Log.e("TAG", "cipherKey : <redacted>")

                // Both names are written only when the cipher name is non-empty; the mac name
                // itself is not checked.
                if (cipherKey.isNotEmpty()) {
                    // commit() stores each value before the LiveData setup below starts.
                    LockerPreferences
                        .get(this.fragment.mContext)
                        .edit()
                        .putString(
                            this.fragment.getString(R.string.cipher_key),
                            keyChain[0].cipherKeyPrefName
                        )
                        .commit()
                    LockerPreferences
                        .get(this.fragment.mContext)
                        .edit()
                        .putString(
                            this.fragment.getString(R.string.mac_key),
                            keyChain[0].macKeyPrefName
                        )
                        .commit()
                }
            }
        }
        // Reached on every path above, including a null or empty key chain.
        withContext(Dispatchers.Main) {
            this@RestoreKeystoreCoroutine.fragment.setUpLiveData()
        }

    }
}
