package app.lock.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.DialogClickListener
import app.locker.utils.PrefsUtil
import applock.applocker.lockapp.password.locker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SecurityQuestionBinding

/**
 * Sets the security question (q1..q3) and its answer, or, opened with "isForgotPassword", asks the saved question
 * and checks the answer against "security_answer". Saving and checking are in DialogClickListener's default case.
 */
class SecurityQuestionSheet : BottomSheetDialogFragment() {

    interface SecurityQuestionListener {
        fun onQuestionSelected(value: String)
        fun onCancel()
    }

    lateinit var binding: SecurityQuestionBinding
    @JvmField var listener: SecurityQuestionListener? = null
    @JvmField var forgotPassword = false
    @JvmField var selectedIndex = 0
    @JvmField var questionPopup: ListPopupWindow? = null
    @JvmField var popupShown = false

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SecurityQuestionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SecurityQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        BottomSheetBehavior.from(requireView().parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        forgotPassword = arguments?.getBoolean("isForgotPassword") == true
        binding.questionText.text =
            if (forgotPassword) PrefsUtil.readString(requireContext(), "security_question") else getString(R.string.q1)
        val savedAnswer = if (forgotPassword) PrefsUtil.readString(requireContext(), "security_answer") else null
        binding.questionText.setOnClickListener(ActivityClickListener(this, 11))
        binding.btnSave.setOnClickListener(DialogClickListener(this, savedAnswer, 2))
        binding.btnCancel.setOnClickListener(ActivityClickListener2(this, 9))
    }

    /** The question list under the question field; picking one is DropdownItemClickListener. */
    fun showQuestionPopup() {
        val popup = questionPopup ?: ListPopupWindow(requireContext()).also {
            it.anchorView = binding.questionText
            it.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                listOf(getString(R.string.q1), getString(R.string.q2), getString(R.string.q3))))
            it.setOnItemClickListener(DropdownItemClickListener(this))
            it.setOnDismissListener { popupShown = false }
            questionPopup = it
        }
        popup.show()
        popupShown = true
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = SecurityQuestionSheet().apply { arguments = args }
    }
}
