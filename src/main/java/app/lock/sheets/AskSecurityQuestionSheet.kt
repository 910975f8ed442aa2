/*
 * Shows a bottom sheet about a security question and reports back to its host through
 * SecurityQuestionListener. The listener is picked up in onAttach when the host context implements
 * the interface, and onDetach clears it. onCreateView inflates the layout and builds the binding
 * by hand, failing fast if any required child is absent. onViewCreated then wires the buttons, so
 * the binding must exist before it runs. onStart forces the sheet fully open each time it becomes
 * visible.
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
import databinding.AskSecurityQuestionBinding
import app.ui.clicks.ViewClickListener

class AskSecurityQuestionSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var binding: AskSecurityQuestionBinding
    var listener: SecurityQuestionListener? = null

    /**
     * Only a host Context that implements SecurityQuestionListener is captured; otherwise listener
     * keeps whatever value it already had, which may be null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SecurityQuestionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        contianer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.bottom_sheet_ask_security_question, contianer, false)

        // Children are looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnCancel
        // run is inline, so the return view inside it returns from onCreateView itself, while any
        // return@run leaves the block early and falls through to the throw, with missingId naming
        // the absent view.
        run {
            val btnCancel = ViewBindings.findChildViewById<View>(view, R.id.btnCancel) as AppCompatButton? ?: return@run
            missingId = R.id.btnSet
            val btnSet = ViewBindings.findChildViewById<View>(view, R.id.btnSet) as AppCompatButton? ?: return@run
            missingId = R.id.imageView38
            val imageView38 = ViewBindings.findChildViewById<View>(view, R.id.imageView38) as ImageView? ?: return@run
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<View>(view, R.id.ivClose) as ImageView? ?: return@run
            missingId = R.id.textView37
            val textView37 = ViewBindings.findChildViewById<View>(view, R.id.textView37) as TextView? ?: return@run
            missingId = R.id.textView38
            val textView38 = ViewBindings.findChildViewById<View>(view, R.id.textView38) as TextView? ?: return@run

            binding = AskSecurityQuestionBinding(
                view as ConstraintLayout,
                btnCancel,
                btnSet,
                imageView38,
                ivClose,
                textView37,
                textView38
            )


            return view
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun dismissSheet() = dismiss()

    interface SecurityQuestionListener {
        fun onComplete()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the sheet keeps no reference to the host once it is detached.
        listener = null
    }
    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from is given the parent container of this view, not the view
        // itself; the sheet is then set to expanded instead of being left at its peek height.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(requireView().parent as View)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set and Cancel both dismiss the sheet and then call onComplete in the same way, so the
        // listener receives no hint of which button was pressed.
        binding.btnSet.setOnClickListener {
            dismiss()
            listener?.onComplete()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            listener?.onComplete()
        }
        binding.ivClose.setOnClickListener(ViewClickListener(this, 6))
    }
}
