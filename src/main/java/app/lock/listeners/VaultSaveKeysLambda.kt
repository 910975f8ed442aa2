/*
 * Runs with the encrypted output file. It records a vault media row that links the picked original
 * path, the encrypted file, the preview file held by this object, the duration and the media type,
 * then makes sure a key chain row exists. A null file does nothing, and all database calls run on
 * the calling thread.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.KeyChain
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import picker.PickedMedia
import util.KeyCrypto

class VaultSaveKeysLambda(
    private val mediaItem: PickedMedia,
    private val file: File,
    private val durationRef: Ref.ObjectRef<String>,
    private val mediaType: String,
    private val activity: VaultActivity
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        file?.let {
            val image = VaultMedia(
                originalPath = mediaItem.path,
                encryptedPath = it.absolutePath,
                previewPath = this.file.absolutePath,
                duration = durationRef.element,
                mediaType = mediaType
            )
            // Both stored keys are read through `KeyCrypto` under preference names taken from
            // string resources, before the `KeyChain` is built from them.
            val encryptedCipher = KeyCrypto.readKey(activity, activity.getString(R.string.cipher_key))
            val encryptedMac = KeyCrypto.readKey(activity, activity.getString(R.string.mac_key))
            val viewModel = activity.viewModel
            val keyChain = KeyChain(cipherKeyPrefName = encryptedCipher, macKeyPrefName = encryptedMac)
            viewModel.repository.database.vaultMediaDao().insert(image)
            // The key chain is stored only once
            val keyChains = runBlocking { viewModel.repository.database.keyChainDao().getAll() }
            // A null or empty result means no key chain exists yet, so this one is inserted;
            // otherwise the existing rows stay untouched.
            if (keyChains.isNullOrEmpty()) {
                viewModel.repository.database.keyChainDao().insert(keyChain)
            }
        }
    }
}
