/*
 * A bottom sheet that asks the user to turn the app's DeviceAdmin receiver on, or warns before
 * turning it off, depending on what DevicePolicyManager reports once the view exists. Title,
 * description and button label are chosen in onViewCreated from that state. A host activity that
 * implements DismissCallback receives the outcome: the main button reports the admin state at
 * click time, while the cancel button and dialog cancellation both report onDismiss. The policy
 * manager and component are only set in onViewCreated, so isDeviceAdminActive must not run
 * earlier.
 */
package app.lock.sheets

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.databinding.BottomSheetUninstallBinding
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UninstallSheetFragment : BottomSheetDialogFragment() {

    /**
     * onActivateClicked receives true when the admin was already active, so the button was acting
     * as "deactivate", and false when it was asking for activation.
     */
    interface DismissCallback {
        fun onActivateClicked(isOpenMain: Boolean)

        fun onDismiss()
    }

    var listener: DismissCallback? = null
    private lateinit var binding: BottomSheetUninstallBinding
    /**
     * The host is hooked only if it implements the callback; otherwise listener keeps any value a
     * caller assigned directly, and onDetach clears it either way.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DismissCallback) {
            listener = context
        }
    }

    private lateinit var dpm: DevicePolicyManager
    private lateinit var mDeviceAdminSample: ComponentName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetUninstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * The sheet's container is the parent of the fragment's root view; forcing STATE_EXPANDED
     * shows all content at once instead of the peek height.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dpm =
            requireContext().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        mDeviceAdminSample = ComponentName(requireContext(), DeviceAdmin::class.java)


        if (isDeviceAdminActive()) {
            binding.textView37.text =
                getString(R.string.notice)
            binding.tvDesc.text = getString(R.string.this_will_put_your_app_at_risk)
            binding.btnActivate.text = getString(R.string.deactivate)
        } else {
            binding.textView37.text =
                getString(R.string.permission_required)
            val prompt = getString(R.string.to_prevent_intruders_from)

            // The highlighted range is marked with <b>…</b>; the closing index is taken after the opening tag is removed
            val startIndex = prompt.indexOf("<b>")
            val withoutOpenTag = prompt.replace("<b>", "")
            val endIndex = withoutOpenTag.indexOf("</b>")

            val cleanText = withoutOpenTag.replace("</b>", "")
            val spannableString = SpannableString(cleanText)

            // Example: "Stop <b>intruders</b> now" gives startIndex 5; after removing "<b>" the
            // closing tag is at 14, so "intruders" (5 to 14) is coloured in "Stop intruders now".
            // If either tag is missing, the plain text is shown without a span.
            if (startIndex != -1 && endIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.btn_blue_bg)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDesc.text = spannableString
            binding.btnActivate.text = getString(R.string.activate)
        }

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDismiss()
        }
        // The admin state is read again at click time rather than reusing the value chosen when
        // the labels were set.
        binding.btnActivate.setOnClickListener {
            if (isDeviceAdminActive()) {
                listener?.onActivateClicked(true)
            } else {
                listener?.onActivateClicked(false)
            }
            dismissAllowingStateLoss()
        }

        // Back press or an outside tap cancels the dialog without going through btnCancel, so
        // onDismiss is reported here too.
        dialog?.setOnCancelListener {
            listener?.onDismiss()
        }


    }

    fun dismissSheet() = dismiss()

    /**
     * dpm is lateinit, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    fun isDeviceAdminActive(): Boolean {
        return dpm.isAdminActive(mDeviceAdminSample)
    }

    companion object {
        const val NO_FLAG = 0
    }

    private val viewCache =
        mutableMapOf<Int, View>()


}
