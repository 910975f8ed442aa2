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
import com.bumptech.glide.RequestBuilder
import app.lock.listeners.ClickDispatcher
import app.ui.clicks.ClickDispatcher3
import androidx.core.content.ContextCompat
import androidx.room.Room
import imaging.ImageLoader
import databinding.VideoPageBinding
import p5.a1_2
import p5.b1_2
import p5.l1_2
import p5.o0_2
import p5.p0_2
import p5.p1_2
import p5.q1_2
import p5.y0_2
import database.AppDatabaseHolder
import viewmodel.HomeRepository
import viewmodel.VideoViewModel
import app.locker.utils.Utils
import java.io.File

class VaultVideoFragment : Fragment(), b1_2.d_2 {
    lateinit var binding: VideoPageBinding
    lateinit var media: VaultMedia
    private var context: Context? = null
    private var isReady: Boolean = false
    var player: l1_2? = null
    var resumePosition: Long = 0L
    val savedViews = mutableMapOf<Int, View>()
    private var controlsPending = true
    private lateinit var totalText: TextView
    private lateinit var topNav: ConstraintLayout
    private lateinit var bottomLayout: ConstraintLayout

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun A(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            3 -> {
                isReady = true
            }

            4 -> {
                player?.b0(0)
                player?.h(false)
                resumePosition = 0L
                bottomLayout.visibility = View.VISIBLE
                topNav.visibility = View.VISIBLE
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

        media = arguments?.getSerializable("data") as VaultMedia
        // Shared database instances are created on first use
        val databaseContext = requireContext()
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
        if (AppDatabaseHolder.vaultDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.vaultDatabase = AppDatabaseHolder.createVaultDatabase(vaultContext)
            }
        }
        val vaultDatabase = AppDatabaseHolder.vaultDatabase!!
        val viewModelFactory =
            HomeRepository(appDatabase, vaultDatabase)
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
            binding.playerView.setControllerVisibilityListener(null)
            binding.ivVideoPreview.visibility = View.VISIBLE
            binding.playerView.visibility = View.INVISIBLE
            binding.playerView.player = null
            player?.e0()
        }
        savedViews.clear()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("ScreenSlidePageFragment", "onDetach called")
        player?.e0()
    }

    override fun onPause() {
        super.onPause()
        Log.e("ScreenSlidePageFragment", "onPause called")
        bottomLayout.visibility = View.VISIBLE
        topNav.visibility = View.VISIBLE
        if (player?.Y() != null) {
            player?.Y()?.toLong()?.let {
                resumePosition = it
            }
        }

        player?.h(false)
        binding.playerView.d()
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
        if (bottomLayout.visibility != View.VISIBLE) {
            topNav.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
        }

        if (isReady && player != null && Utils.isVaultLoaded) {
            Utils.isVaultLoaded = false
            binding.ivPause
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_pause_video
                    )
                )
            if (resumePosition != 0L) player?.b0(resumePosition)
            player?.h(true)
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
            player?.r()
            player?.h(false)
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
        (ImageLoader.resizeWithPlaceholder(
            400,
            500,
            Glide.with(requireActivity()).load(media.previewPath),
            R.drawable.ic_videos_loading_thumb
        ) as RequestBuilder<*>).into(binding.ivVideoPreview)
        binding.tvR.text = media.previewPath
        totalText = activity!!.findViewById(R.id.tvTotal)
        topNav = activity!!.findViewById(R.id.topNav)
        bottomLayout = activity!!.findViewById(R.id.bottomLayout)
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

    override fun m0(visible: Boolean) {
        if (controlsPending) {
            controlsPending = false
            if (visible) {
                binding.ivVideoPreview.visibility = View.INVISIBLE
                binding.playerView.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                topNav.visibility = View.GONE
            }
        }
    }

    override fun h(isLoading: Boolean) {
    }

    override fun Y(error: y0_2) {
        Log.e("ScreenSlidePageFragment", error.message.toString())
    }

    override fun C(playWhenReady: Boolean) {
    }

    override fun F(repeatMode: Int) {
    }

    override fun L(shuffleModeEnabled: Boolean) {
    }

    override fun S(error: y0_2) {
    }

    override fun J(reason: Int) {
    }

    override fun k0(metadata: p0_2) {
    }

    override fun G(timeline: p1_2, reason: Int) {
    }

    override fun j(list: List<*>) {
    }

    override fun P(trackGroups: q1_2) {
    }

    override fun H(player: b1_2, events: b1_2.c_2) {
    }

    override fun a0(oldPosition: b1_2.e_2, newPosition: b1_2.e_2, reason: Int) {

    }

    override fun V(playWhenReady: Boolean, reason: Int) {
    }

    override fun M() {
    }

    override fun N() {
    }

    override fun g0(width: Int, height: Int) {
    }

    override fun k(cues: h7.s_2) {
    }

    override fun z(state: Int) {
    }

    override fun K(playbackParameters: a1_2) {
    }

    override fun l0(volume: Int, boolean: Boolean) {
    }

    override fun e0(isPlaying: Boolean) {
    }

    override fun h0(audioAttributes: p5.n) {
    }

    override fun U(videoScalingMode: Int) {
    }

    override fun Z(mediaItem: o0_2, reason: Int) {
    }

    override fun c(cueGroup: g6.a_2) {
    }

    override fun X(
        trackGroups: p6.d0_2,
        trackSelections: d7.m_2
    ) {
    }

    override fun Q(
        player1: b1_2.b_2
    ) {

    }


}
