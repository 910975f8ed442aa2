/*
 * Shows a bottom sheet whose turn-on button tells the host to act and then closes the sheet. The
 * host context must implement PreventFileLossListener, which is checked on attach; the reference
 * is dropped again on destroy and detach. onCreateView binds the layout's children by hand,
 * onViewCreated then wires their clicks, and onStart opens the sheet fully expanded.
 */
package app.lock.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import applock.applocker.lockapp.password.locker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import m2.BottomSheetPreventFileLossBinding

/**
 * Sheet offering to turn on protection against file loss
 */
class PreventFileLossBottomSheet : BottomSheetDialogFragment() {


    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Emptied whenever the view is destroyed, so no entry outlives the view it came from.
     */
    val viewCache = mutableMapOf<Int, View>()

    var listener: PreventFileLossListener? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }





    interface PreventFileLossListener {
        fun onActionRequested()
    }

    // MainActivity's: also takes the rate / feedback / exit choice
    interface Listener : PreventFileLossListener { fun onDialogAction(dialogAction: String) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface makes attach throw, so the sheet can only
        // be shown from a listening host.
        if (context is PreventFileLossListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ItemClickListener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }






    lateinit var binding: BottomSheetPreventFileLossBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_prevent_file_loss, container, false)
        // Children are looked up in layout order; the first missing one is reported
        var missingId = R.id.btnTurnOn
        // Each failed lookup leaves run early with missingId still naming that child, and control
        // falls through to the throw. For example, if ivFingerprint is absent, the exception
        // reports R.id.ivFingerprint.
        run {
            val btnTurnOn = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivFingerprint
            val ivFingerprint = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.textView37
            val textView37 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.textView38
            val textView38 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The cast requires the layout's root to be a ConstraintLayout.
            binding = BottomSheetPreventFileLossBinding(
                view as ConstraintLayout,
                btnTurnOn,
                ivClose,
                ivFingerprint,
                textView37,
                textView38
            )
            // Returning here skips the throw below, which is reached only when a lookup failed.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun dismissSheet() = dismiss()

    override fun onStart() {
        super.onStart()

        // The fragment's view sits inside the sheet container, and BottomSheetBehavior.from needs
        // that parent to carry a bottom sheet behavior.
        val bottomSheet = requireView().parent as View
        val behavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(bottomSheet)
        // Expanding on every start shows the whole sheet instead of a partly opened one.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The listener is told first, then the sheet closes; the safe call skips notifying once
        // the listener has been cleared.
        binding.btnTurnOn.setOnClickListener {
            listener?.onActionRequested()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }
}
