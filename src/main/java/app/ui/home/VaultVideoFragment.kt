/*
 * Shows one vault video inside a fragment, with a Glide thumbnail first and an ExoPlayer view once
 * loading starts. onViewCreated binds the host activity's title text and top and bottom bars; the
 * lifecycle methods and player callbacks then toggle those bars and the preview. onPause stores
 * the playback position in resumePosition, and onResume seeks back to it and plays only when
 * isReady is set and Utils.isVaultLoaded is true. Because totalText, topNav and bottomLayout are
 * lateinit, onViewCreated must run before onPause, onResume or any player callback touches them.
 */
package app.ui.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import com.bumptech.glide.Glide
import app.lock.listeners.ClickDispatcher
import app.ui.clicks.ClickDispatcher3
import androidx.core.content.ContextCompat
import androidx.room.Room
import imageloading.ImageLoader
import databinding.VideoPageBinding
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize
import database.AppDatabaseHolder
import viewmodel.HomeRepository
import viewmodel.VideoViewModel
import app.locker.utils.Utils
import java.io.File

/**
 * The fragment is itself a Player.Listener. Only onPlayerStateChanged, onLoadingChanged and
 * onPlayerError have bodies; every other callback is an empty override.
 */
class VaultVideoFragment : Fragment(), Player.Listener {
    lateinit var binding: VideoPageBinding
    lateinit var media: VaultMedia
    /**
     * This field shadows Fragment's own context. It is set in onAttach and read only in the ended
     * branch, where a null value leaves ivPause with no drawable.
     */
    private var context: Context? = null
    /**
     * Set true on STATE_READY and false in onDestroyView. onResume will not restart playback while
     * it is false.
     */
    var isReady: Boolean = false
    var player: ExoPlayer? = null
    /**
     * Playback position in milliseconds, taken from player.currentPosition. Zero means play from
     * the start, so onResume skips the seek.
     */
    var resumePosition: Long = 0L
    val savedViews = mutableMapOf<Int, View>()
    /**
     * One-shot flag so onLoadingChanged changes the layout only on its first call. onDestroyView
     * sets it back to true.
     */
    private var controlsPending = true
    /**
     * These three views belong to the host activity, not to this fragment's layout, so hiding them
     * here hides the activity's chrome.
     */
    private lateinit var totalText: TextView
    lateinit var topNav: ConstraintLayout
    lateinit var bottomLayout: ConstraintLayout

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                isReady = true
            }

            // On end the player rewinds to 0 and pauses. resumePosition is cleared so the next
            // onResume does not seek to the old end position. The bars come back and the play icon
            // is restored.
            Player.STATE_ENDED -> {
                player?.seekTo(0)
                player?.playWhenReady = false
                resumePosition = 0L
                bottomLayout.visibility = View.VISIBLE
                topNav.visibility = View.VISIBLE
                // The custom controller is looked up inside playerView on every call rather than
                // cached.
                binding.playerView.findViewById<LinearLayout>(R.id.customController).visibility =
                    View.GONE
                binding.ivPause
                    .setImageDrawable(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_play_video
                        )
                    })
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoPageBinding.bind(
            inflater.inflate(
                R.layout.fragment_screen_slide_page,
                container,
                false
            )
        )

        // The fragment requires a Serializable VaultMedia under the "data" argument. If the
        // arguments or the key are missing, the cast to the non-null type throws.
        media = arguments?.getSerializable("data") as VaultMedia
        // Shared database instances are created on first use
        val databaseContext = requireContext()
        // Builds the shared Room database "applock-db" on the application context only while the
        // holder is still empty, so later fragments reuse the same instance.
        if (AppDatabaseHolder.appDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.appDatabase = Room.databaseBuilder(
                    databaseContext.applicationContext,
                    AppDatabase::class.java,
                    "applock-db"
                ).build()
            }
        }
        val appDatabase = AppDatabaseHolder.appDatabase!!
        val vaultContext = requireContext()
        // Same pattern for the vault database, which createVaultDatabase builds.
        if (AppDatabaseHolder.vaultDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.vaultDatabase = AppDatabaseHolder.createVaultDatabase(vaultContext)
            }
        }
        val vaultDatabase = AppDatabaseHolder.vaultDatabase!!
        val viewModelFactory =
            HomeRepository(appDatabase, vaultDatabase)
        // HomeRepository acts as the factory here. Because the provider is scoped to this
        // fragment, the same VideoViewModel comes back for as long as the fragment's
        // ViewModelStore lives.
        val viewModel = ViewModelProvider(this, viewModelFactory)[VideoViewModel::class.java]
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("ScreenSlidePageFragment", "onDestroyView called")
        if (player != null) {
            isReady = false
            controlsPending = true
            resumePosition = 0L
            // Clears the listener and unbinds the player from the view before release. This
            // returns the page to its preview state: thumbnail visible, player view hidden.
            binding.playerView.setControllerVisibilityListener(null)
            binding.ivVideoPreview.visibility = View.VISIBLE
            binding.playerView.visibility = View.INVISIBLE
            binding.playerView.player = null
            player?.release()
        }
        savedViews.clear()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("ScreenSlidePageFragment", "onDetach called")
        // Releases the player again on detach, covering the case where onDestroyView's null check
        // did not run the release.
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        Log.e("ScreenSlidePageFragment", "onPause called")
        bottomLayout.visibility = View.VISIBLE
        topNav.visibility = View.VISIBLE
        // Saves where playback stopped, for example 12000 ms, so onResume can seek back to it.
        if (player?.currentPosition != null) {
            player?.currentPosition?.toLong()?.let {
                resumePosition = it
            }
        }

        player?.playWhenReady = false
        binding.playerView.hideController()
        // A timeout of 0 with hide-on-touch off stops PlayerView from toggling or auto-hiding the
        // controller while paused.
        binding.playerView.setControllerShowTimeoutMs(0)
        binding.playerView.setControllerHideOnTouch(false)

        binding.playerView.findViewById<LinearLayout>(R.id.customController).visibility = View.GONE
        binding.ivPause
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_play_video
                )
            )

    }

    override fun onResume() {
        super.onResume()
        val fileName = File(media.previewPath).name
        totalText.text = fileName
        // Brings the activity bars back in case an earlier onLoadingChanged hid them.
        if (bottomLayout.visibility != View.VISIBLE) {
            topNav.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
        }

        // Playback resumes only when three things hold: the player has reached READY, it exists,
        // and the vault flag is set. The flag is cleared at once, so a later resume will not
        // autoplay until something sets it again.
        if (isReady && player != null && Utils.isVaultLoaded) {
            Utils.isVaultLoaded = false
            binding.ivPause
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_pause_video
                    )
                )
            // With resumePosition 12000 the player seeks to 12000 ms before playing; with 0 it
            // plays from its current position.
            if (resumePosition != 0L) player?.seekTo(resumePosition)
            player?.playWhenReady = true
        }


    }

    override fun onStart() {
        super.onStart()
        Log.e("ScreenSlidePageFragment", "onStart called")
    }

    override fun onStop() {
        super.onStop()
        Log.e("ScreenSlidePageFragment", "onStop called")
        if (player != null) {
            // stop() halts playback and ivPause shows the play icon. onResume still depends on
            // isReady, which stop leaves unchanged.
            player?.stop()
            player?.playWhenReady = false
            binding.ivPause.visibility = View.VISIBLE
            binding.ivPause
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_play_video
                    )
                )
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("ScreenSlidePageFragment", "onViewCreated called")
        // Loads previewPath into ivVideoPreview through ImageLoader with the sizes 400 and 500 and
        // the ic_videos_loading_thumb drawable.
        ImageLoader.loadThumbnail(
            400,
            500,
            Glide.with(requireActivity()).load(media.previewPath),
            R.drawable.ic_videos_loading_thumb
        ).into(binding.ivVideoPreview)
        binding.tvR.text = media.previewPath
        // activity!! throws if the fragment is not attached, but onViewCreated runs while it is.
        totalText = activity!!.findViewById(R.id.tvTotal)
        topNav = activity!!.findViewById(R.id.topNav)
        bottomLayout = activity!!.findViewById(R.id.bottomLayout)
        // Both click listeners receive this fragment and the value 10.
        binding.playerView.setOnClickListener(
            ClickDispatcher(
                this,
                10
            )
        )
        binding.ivPause.setOnClickListener(
            ClickDispatcher3(
                this,
                10
            )
        )

    }

    /**
     * Only the first call counts. If isLoading is true, the preview is swapped for playerView and
     * the bars are hidden. If the first call reports false, the flag is still consumed, so later
     * true calls change nothing until onDestroyView resets it.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (controlsPending) {
            controlsPending = false
            if (isLoading) {
                binding.ivVideoPreview.visibility = View.INVISIBLE
                binding.playerView.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                topNav.visibility = View.GONE
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    /**
     * A null message is logged as the text "null", because toString is called on the nullable
     * value.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.e("ScreenSlidePageFragment", error.message.toString())
    }

    /**
     * The empty overrides from here down do nothing, so those events have no effect on the UI.
     */
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onMediaMetadataChanged(metadata: MediaMetadata) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    /**
     * Individual callbacks are not regrouped here, so nothing reacts to batched events.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    /**
     * Ready and ended states are handled in onPlayerStateChanged instead, which leaves this
     * callback empty.
     */
    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Changes in the available player commands do not alter the controls.
     */
    override fun onAvailableCommandsChanged(
        availableCommands: Player.Commands
    ) {

    }


}
