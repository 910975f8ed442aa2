/*
 * Shows a bottom-sheet dialog that previews a replacement app icon and label and reports the
 * user's choice to its host. The host must implement IconSelectionListener; onAttach stores it as
 * listener and onDetach clears it. onCreateView inflates the layout and binds six children,
 * failing if any is missing. onViewCreated reads the optional "title" and "icon" arguments to fill
 * the preview, and it wires Set to report the title and a dialog cancel to report cancellation.
 * onStart opens the sheet fully.
 */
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
      override fun getTheme(): Int {
          return R.style.BottomSheetDialogTheme
      }
      companion object {
          const val DEFAULT_VALUE: Int = 0
      }

      /**
       * onIconSelected receives the "title" argument, or an empty string when none was supplied.
       * onIconSelectionCancelled is called only when the dialog is cancelled, such as by back
       * press or an outside tap, and not from the Cancel button's dismiss().
       */
      interface IconSelectionListener {
          fun onIconSelected(iconName: String)
          fun onIconSelectionCancelled()
      }

      lateinit var binding: IconCamouflageBinding2
      @JvmField
      var listener: IconSelectionListener? = null

      override fun onAttach(context: Context) {
          super.onAttach(context)
          // Attaching to a context that does not implement the interface fails right away with a
          // RuntimeException.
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
          // Same pattern as above: missingId names the child being looked up, so the exception
          // below reports the first absent one.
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



      override fun onDestroy() {
          super.onDestroy()

      }

      override fun onDetach() {
          super.onDetach()
          // Dropping the reference keeps the detached host from being held, and any callback after
          // this point does nothing.
          listener = null
      }

      override fun onStart() {
          super.onStart()
          val bottomSheetBehavior =
              BottomSheetBehavior.from(requireView().parent as View)

          bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          // This is null when there are no arguments or no "title" key.
          val receivedTitle = arguments?.getString("title")
          // Bundle.getInt gives 0 for a missing key, so receivedIcon is null only when arguments
          // itself is null.
          val receivedIcon = arguments?.getInt("icon")
          if (receivedIcon != null) {
              binding.ivAppIcon.setImageResource(receivedIcon)
          }
          when {
              // The branches are checked in order and the first case-sensitive substring match
              // wins; e.g. "calculator_v2" shows the calculator string, while a null or unmatched
              // title falls through to app_name.
              receivedTitle?.contains("calculator") == true -> binding.textView37.text = getString(R.string.calculator)
              receivedTitle?.contains("gradienter") == true -> binding.textView37.text = getString(R.string.file_manager)
              receivedTitle?.contains("compass") == true -> binding.textView37.text = getString(R.string.compass)
              else -> binding.textView37.text = getString(R.string.app_name)
          }

          binding.btnCancel.setOnClickListener {
              dismiss()
          }

          binding.btnSet.setOnClickListener {
              dismiss()
              // The sheet is dismissed before the callback runs, and the title is read again from
              // arguments.
              listener?.onIconSelected(arguments?.getString("title") ?: "")
          }

          // dismiss() does not trigger this listener, so neither the Cancel button nor the Set
          // button reports a cancellation.
          dialog?.setOnCancelListener {
              listener?.onIconSelectionCancelled()
          }
      }
  }
