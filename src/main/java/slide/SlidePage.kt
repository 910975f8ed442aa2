package slide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lock.listeners.ActivityClickListener
import app.video.loader.ImageItem
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide
import databinding.ImageSlideBinding

/** A picker image page of MediaActivity; a tap shows or hides the bars. */
class SlidePage : Fragment() {
    lateinit var topNav: View
    lateinit var bottomLayout: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageSlideBinding.inflate(inflater, container, false)
        val item = requireArguments().getParcelable<ImageItem>("data")!!
        topNav = requireActivity().findViewById(R.id.topNav)
        bottomLayout = requireActivity().findViewById(R.id.bottomLayout)
        Glide.with(this).load(item.uri).placeholder(R.drawable.img_loading_thumb).into(binding.ivSlider)
        binding.ivSlider.setOnClickListener(ActivityClickListener(this, -1))
        return binding.root
    }
}
