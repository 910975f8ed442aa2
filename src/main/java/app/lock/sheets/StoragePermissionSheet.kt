/*
 * Shows a bottom sheet asking for storage access and reports the user's choice as a string to a
 * StoragePermissionListener. The listener is a public field the caller must assign, and onDetach
 * clears it. onCreateView inflates the layout and builds the binding by hand, throwing if any
 * required child is missing. onViewCreated relies on that binding to wire the two buttons and to
 * reveal an extra image on newer platform versions.
 */
package app.lock.sheets

import androidx.viewbinding.ViewBindings
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import applock.applocker.lockapp.password.locker.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.StoragePermissionBinding

class StoragePermissionSheet : BottomSheetDialogFragment() {
      override fun getTheme(): Int {
          return R.style.BottomSheetDialogTheme
      }
      companion object {
          const val DEFAULT_VALUE: Int = 0
      }

      lateinit var binding: StoragePermissionBinding

      override fun onCreateView(
          inflater: LayoutInflater,
          contianer: ViewGroup?,
          savedInstanceState: Bundle?
      ): View {
          val view =
              inflater.inflate(R.layout.bottom_sheet_storage_permission, contianer, false)

          // Children are looked up in turn; the id of the first missing one is reported.
          var missingId = R.id.btnAllow
          // An early return@run skips to the throw below, where missingId names the first child
          // not found; reaching return view exits onCreateView with the binding assigned.
          run {
              val btnAllow = ViewBindings.findChildViewById<View>(view, R.id.btnAllow) as AppCompatButton? ?: return@run
              missingId = R.id.btnCancel
              val btnCancel = ViewBindings.findChildViewById<View>(view, R.id.btnCancel) as AppCompatButton? ?: return@run
              missingId = R.id.imageView35
              val imageView35 = ViewBindings.findChildViewById<View>(view, R.id.imageView35) as ImageView? ?: return@run
              missingId = R.id.lottieAnimationView
              val lottieAnimationView =
                  ViewBindings.findChildViewById<View>(view, R.id.lottieAnimationView) as LottieAnimationView? ?: return@run
              missingId = R.id.manageAccessLayout
              val manageAccessLayout =
                  ViewBindings.findChildViewById<View>(view, R.id.manageAccessLayout) as ConstraintLayout? ?: return@run
              missingId = R.id.textView37
              val textView37 = ViewBindings.findChildViewById<View>(view, R.id.textView37) as TextView? ?: return@run
              missingId = R.id.textView38
              val textView38 = ViewBindings.findChildViewById<View>(view, R.id.textView38) as TextView? ?: return@run
              missingId = R.id.textView48
              val textView48 = ViewBindings.findChildViewById<View>(view, R.id.textView48) as TextView? ?: return@run

              binding = StoragePermissionBinding(
                  view as ConstraintLayout,
                  btnAllow,
                  btnCancel,
                  imageView35,
                  lottieAnimationView,
                  manageAccessLayout,
                  textView37,
                  textView38,
                  textView48
              )

              return view
          }
          throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(missingId)
          )
      }

      @JvmField
      var listener: StoragePermissionListener? = null

      interface StoragePermissionListener {
          fun onResult(result: String)
      }

      override fun onDestroy() {
          super.onDestroy()

      }

      override fun onDetach() {
          super.onDetach()
          // Dropping the reference on detach means a caller reusing this sheet must assign the
          // listener again.
          listener = null
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          // Build.VERSION_CODES.R is API level 30, so imageView35 is made visible only from that
          // level up; below it, the visibility set in the layout stays.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              binding.imageView35.visibility = View.VISIBLE
          }
          // Cancel reports "onCancel" and Allow reports "onOk"; these are the only two result
          // strings sent, so a listener telling them apart must match them exactly.
          binding.btnCancel.setOnClickListener {
              dismiss()
              listener?.onResult("onCancel")
          }

          binding.btnAllow.setOnClickListener {
              dismiss()
              listener?.onResult("onOk")
          }
      }
  }
