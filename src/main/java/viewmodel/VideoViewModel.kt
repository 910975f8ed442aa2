package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import applock.applocker.lockapp.password.locker.data.model.KeyChain
import applock.applocker.lockapp.password.locker.data.model.VaultMedia

/** Vault screens' view model: hidden photos / videos and their counts from the vault database. */
class VideoViewModel(val repository: HomeRepository) : ViewModel() {
    var photos: LiveData<List<VaultMedia>>? = null
    var videos: LiveData<List<VaultMedia>>? = null

    fun loadPhotos() {
        photos = repository.database.vaultMediaDao().getImages()
    }

    fun loadVideos() {
        videos = repository.database.vaultMediaDao().getVideos()
    }

    fun count(mediaType: String): LiveData<Int> = repository.database.vaultMediaDao().countByMediaType(mediaType)

    suspend fun keyChains(): List<KeyChain> = repository.database.keyChainDao().getAll()
}
