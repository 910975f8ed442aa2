package app.lock.sheets

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import applock.applocker.lockapp.password.locker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.IconCamouflageBinding2

class IconCamouflageSheet : BottomSheetDialogFragment() {
      override fun g1(): Int {
          return R.style.BottomSheetDialogTheme
      }
      companion object {
          const val DEFAULT_VALUE: Int = 0
      }

      interface IconSelectionListener {
          fun onIconSelected(iconName: String)
          fun onCancel2()
      }

      lateinit var binding: IconCamouflageBinding2
      var listener: IconSelectionListener? = null

      override fun onAttach(context: Context) {
          super.onAttach(context)
          if (context is IconSelectionListener) {
              listener = context
          } else {
              throw RuntimeException("$context must implement ItemClickListener")
          }
      }

      override fun onCreateView(
          inflater: LayoutInflater,
          contianer: ViewGroup?,
          savedInstanceState: Bundle?
      ): View {
          val view =
              inflater.inflate(R.layout.bottom_sheet_icon_camouflage, contianer, false)

          // Children are looked up in turn; the id of the first missing one is reported.
          var missingId = R.id.btnCancel
          run {
              val btnCancel = ViewBindings.findChildViewById<View>(view, R.id.btnCancel) as AppCompatButton? ?: return@run
              missingId = R.id.btnSet
              val btnSet = ViewBindings.findChildViewById<View>(view, R.id.btnSet) as AppCompatButton? ?: return@run
              missingId = R.id.ivAppIcon
              val ivAppIcon = ViewBindings.findChildViewById<View>(view, R.id.ivAppIcon) as ImageView? ?: return@run
              missingId = R.id.textView37
              val textView37 = ViewBindings.findChildViewById<View>(view, R.id.textView37) as TextView? ?: return@run
              missingId = R.id.textView38
              val textView38 = ViewBindings.findChildViewById<View>(view, R.id.textView38) as TextView? ?: return@run
              missingId = R.id.tvIconName
              val tvIconName = ViewBindings.findChildViewById<View>(view, R.id.tvIconName) as TextView? ?: return@run

              binding = IconCamouflageBinding2(
                  view as ConstraintLayout,
                  btnCancel,
                  btnSet,
                  ivAppIcon,
                  textView37,
                  textView38,
                  tvIconName
              )


              return view
          }
          throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(missingId)
          )
      }



      override fun I0() {
          super.I0()

      }

      override fun J0() {
          super.J0()
          listener = null
      }

      override fun P0() {
          super.P0()
          val bottomSheetBehavior =
              BottomSheetBehavior.from(requireView().parent as View)

          bottomSheetBehavior.E(3)
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          val receivedTitle = s?.getString("title")
          val receivedIcon = s?.getInt("icon")
          if (receivedIcon != null) {
              binding.ivAppIcon.setImageResource(receivedIcon)
          }
          when {
              receivedTitle?.contains("calculator") == true -> binding.textView37.text = w0(R.string.calculator)
              receivedTitle?.contains("gradienter") == true -> binding.textView37.text = w0(R.string.file_manager)
              receivedTitle?.contains("compass") == true -> binding.textView37.text = w0(R.string.compass)
              else -> binding.textView37.text = w0(R.string.app_name)
          }

          binding.btnCancel.setOnClickListener {
              dismiss()
          }

          binding.btnSet.setOnClickListener {
              dismiss()
              listener?.onIconSelected(s?.getString("title") ?: "")
          }

          s0?.setOnCancelListener {
              listener?.onCancel2()
          }
      }
  }
