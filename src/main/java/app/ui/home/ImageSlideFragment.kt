/*
 * Shows one vault media item as a page inside PhotoViewerActivity. The item comes from the
 * fragment arguments, and the preview image is loaded with Glide. While creating its view, the
 * fragment registers itself as the activity's refresh listener. Tapping the image shows or hides
 * the activity's top and bottom bars.
 */
package app.ui.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import com.bumptech.glide.Glide
import databinding.ImageSlideBinding
import app.locker.utils.RefreshListener

class ImageSlideFragment : Fragment(), RefreshListener {
    lateinit var media: VaultMedia
    lateinit var binding: ImageSlideBinding
    private val TAG = "ImageSlideFragment"
    lateinit var topNav: ConstraintLayout
    lateinit var bottomLayout: ConstraintLayout


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(TAG, "onAttach called")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ImageSlideBinding.inflate(inflater, container, false)


        val data = arguments?.getSerializable("data")
        // The cast throws if the "data" argument is missing or is not a VaultMedia, so the page
        // has to be created with that argument.
        media = data as VaultMedia
        arguments?.getInt("total")!!
        arguments?.getInt("current")!!


        // If the host activity is null, this gives null and registration is skipped. Any host
        // activity that is not a PhotoViewerActivity makes the cast throw.
        val photoViewerActivity = activity as PhotoViewerActivity?
        photoViewerActivity?.refreshListener = this@ImageSlideFragment


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e(TAG, "onDetach called")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated called")
        // These views belong to the host activity's layout, not this fragment's. The non-null
        // assertions throw if that layout has no topNav or bottomLayout.
        topNav = activity?.findViewById<ConstraintLayout>(R.id.topNav)!!
        bottomLayout = activity?.findViewById<ConstraintLayout>(R.id.bottomLayout)!!
        activity?.findViewById<TextView>(R.id.tvTotal)!!

        // Each tap flips each bar's own visibility, so two bars that start in the same state stay
        // in step.
        binding.ivSlider.setOnClickListener {
            topNav.isVisible = !topNav.isVisible
            bottomLayout.isVisible = !bottomLayout.isVisible
        }


        val drawableId = R.drawable.ic_img_loading_thumb

        // Glide decodes the preview at no more than 400 by 500 pixels and shows the loading
        // placeholder until the image is ready. The image view is then rotated by the media item's
        // stored rotation.
        Glide.with(requireActivity()).load(media.previewPath)
            .override(400, 500)
            .placeholder(drawableId)
            .into(binding.ivSlider)

        (binding.ivSlider).rotation = media.rotation

        binding.ivSlider.post {
        }

    }

    override fun refresh() {

    }

    companion object {


        const val zeroConstant = 0
    }
}
