/*
 * Shows one video item as a page, with a thumbnail preview, a title and a player surface, and
 * shows or hides the host activity's top and bottom bars around playback. The item comes from the
 * "data" argument in onCreateView, and onViewCreated loads the thumbnail and looks up the
 * activity's topNav and bottomLayout views. The fragment only reads the player field, never
 * assigns it, and reacts to player callbacks: the first loading change swaps the preview for the
 * player, STATE_READY enables the play/pause button, and STATE_ENDED rewinds. Because topNav and
 * bottomLayout are lateinit, onPause, onResume and the player callbacks must not run before
 * onViewCreated.
 */
package ui.slide

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import databinding.ScreenSlidePageBinding
import images.ImageLoader
import media.PlaybackFlags
import video.VideoItem
import applock.applocker.lockapp.password.locker.R

class ScreenSlidePageFragment : Fragment(), Player.Listener {
    /**
     * Set in onCreateView; its title is used both as the Glide load source for the thumbnail and
     * as the displayed text.
     */
    lateinit var media: VideoItem
    @JvmField
    var savedPosition: Long = 0
    @JvmField
    var player: ExoPlayer? = null
    /**
     * Hides Fragment.getContext with the value given to onAttach; onDetach does not clear it.
     */
    private var context: Context?=null
    lateinit var binding: ScreenSlidePageBinding
    lateinit var topNav: ConstraintLayout
    lateinit var bottomLayout: LinearLayout
    @JvmField
    var readyToPlay = false
    /**
     * Makes onLoadingChanged act only on its first call; onDestroyView re-arms it.
     */
    private var autoPlayPending = true

    companion object {
        const val defaultIndex = 0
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
        this.binding = ScreenSlidePageBinding.inflate(inflater, container, false)
        // Throws unless the fragment was created with a VideoItem parcelable under "data".
        media = arguments?.getParcelable<VideoItem>("data"
                ) ?: throw NullPointerException(
            "null cannot be cast to non-null type com.media.gallery.ui.VideoItem"
        )
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("ScreenSlidePageFragment", "onDestroyView called")
        // Resetting the flags and showing the preview again means a recreated view starts paused
        // at 0, with the first loading change handled anew.
        player?.let {
            readyToPlay = false
            autoPlayPending=true
            savedPosition = 0
            binding.apply {
                playerView.setControllerVisibilityListener(null)
                ivVideoPreview.visibility = View.VISIBLE
                playerView.visibility = View.INVISIBLE
                playerView.player = null
            }
            player?.release()
        }
    }
    override fun onDetach() {
        super.onDetach()
        Log.e("ScreenSlidePageFragment", "onDetach called")
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        Log.e("ScreenSlidePageFragment", "onPause called")
        bottomLayout.visibility=View.VISIBLE
        topNav.visibility=View.VISIBLE
        // Captured before playWhenReady is cleared so onResume can seek back to where the user
        // left off.
        player?.currentPosition?.run {
            savedPosition = this
        }
        player?.playWhenReady = false
        binding.playerView.hideController()
        // Hiding the built-in and custom controllers and showing the play icon makes the page
        // return in a paused look.
        binding.playerView.controllerShowTimeoutMs = 0
        binding.playerView.controllerHideOnTouch = false
        binding.playerView.findViewById<LinearLayout>(R.id.customController).visibility = View.GONE
        binding.ivPause.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(),R.drawable.ic_play_video)
        )
    }

    override fun onResume() {
        super.onResume()
        // Brings the bars back if a tap or loading change hid them before the page was paused.
        if(bottomLayout.visibility != View.VISIBLE){
            topNav.visibility=View.VISIBLE
            bottomLayout.visibility=View.VISIBLE
        }
        if (readyToPlay) {
            player?.let {
                // Playback only continues when a resume was requested from elsewhere
                if (PlaybackFlags.resumePending) {
                    PlaybackFlags.resumePending = false
                    binding.ivPause.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_video))
                    // A zero position means nothing was saved, so the player keeps its own
                    // position.
                    if (savedPosition != 0L) {
                        it.seekTo(savedPosition)
                    }
                    it.playWhenReady = true
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        Log.e("ScreenSlidePageFragment", "onStart called")
    }

    override fun onStop() {
        super.onStop()
        Log.e("ScreenSlidePageFragment", "onStop called")
        player?.let {
            it.stop()
            it.playWhenReady = false
            binding.ivPause.visibility = View.VISIBLE
            binding.ivPause.setImageDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_video)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("ScreenSlidePageFragment", "onViewCreated called")
        ImageLoader.applyThumbnailOptions(
            400,
            500,
            Glide.with(requireActivity()).load(media.title),
            R.drawable.ic_videos_loading_thumb
        )
            .into(binding.ivVideoPreview)
        binding.tvR.text = media.title
        topNav = activity?.findViewById<ConstraintLayout>(R.id.topNav)!!
        bottomLayout = activity?.findViewById<LinearLayout>(R.id.bottomLayout)!!
        binding.playerView.setOnClickListener {
            // Taps hide the bars only while the custom controller is gone; this listener never
            // shows them again, which happens in onPause, onResume or at the end of playback.
            if (binding.playerView.findViewById<LinearLayout>(R.id.customController).visibility == View.GONE) {
                if (bottomLayout.visibility == View.VISIBLE) {
                    bottomLayout.visibility=View.GONE
                    topNav.visibility=View.GONE
                }
            }
        }
        binding.ivPause.setOnClickListener {
            player?.let {
                // Taps before the first STATE_READY are ignored.
                if (readyToPlay) {
                    // The play icon being shown means playback is currently paused
                    if (binding.ivPause.drawable
                            .toBitmap() == context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.ic_play_video)?.toBitmap() }
                    ) {
                        binding.ivPause.setImageDrawable(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_video)
                        )
                        it.playWhenReady = true
                    } else {
                        binding.ivPause.setImageDrawable(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_video)
                        )
                        it.playWhenReady = false
                    }
                }
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Nothing here clears this flag on later states; only onDestroyView resets it.
                readyToPlay = true

            }
            Player.STATE_ENDED -> {
                // Rewind and bring the surrounding controls back once playback finishes
                player?.seekTo(0)
                player?.playWhenReady = false
                // Cleared so a later onResume does not seek back to the finished position.
                savedPosition = 0
                bottomLayout.visibility = View.VISIBLE
                topNav.visibility = View.VISIBLE
                binding.playerView.findViewById<LinearLayout>(R.id.customController).visibility =
                    View.GONE
                binding.ivPause.setImageDrawable(
                    context?.let { it -> ContextCompat.getDrawable(it, R.drawable.ic_play_video) }
                )
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only logs; the preview or player view stays as it was.
        Log.e("ScreenSlidePageFragment", error.message.toString())
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if(autoPlayPending){
            autoPlayPending=false
            // Only the first call decides: if it reports true, the preview is hidden and the
            // player and full-screen layout shown; if it reports false, the flag is already
            // cleared, so later calls never swap the preview out.
            if(isLoading) {
                binding.ivVideoPreview.visibility=View.INVISIBLE
                binding.playerView.visibility=View.VISIBLE
                bottomLayout.visibility=View.GONE
                topNav.visibility=View.GONE
            }
        }
    }
}
