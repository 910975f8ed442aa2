package applock.applocker.lockapp.password.locker.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import applock.applocker.lockapp.password.locker.R

/** The PIN dots: holds the digits typed so far and reports a full 4-digit code to its listener. */
class PFCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface CodeListener {
        fun onCodeCompleted(code: String?)

        // a digit was typed or removed and the code is still short of four
        fun onCodeNotCompleted(code: String?) {}

        fun onCodeChanged(code: String?) {}
    }

    private var listener: CodeListener? = null
    var code = ""
        private set
    var errorState = false
        private set
    val inputCodeLength: Int
        get() = code.length

    init {
        val size = (16 * resources.displayMetrics.density).toInt()
        repeat(4) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        refresh()
    }

    fun setListener(listener: CodeListener?) {
        this.listener = listener
    }

    fun addDigit(digit: String) {
        if (code.length >= 4) return
        code += digit
        refresh()
        listener?.onCodeChanged(code)
        if (code.length == 4) listener?.onCodeCompleted(code) else listener?.onCodeNotCompleted(code)
    }

    fun removeDigit() {
        code = code.dropLast(1)
        refresh()
        listener?.onCodeChanged(code)
        listener?.onCodeNotCompleted(code)
    }

    fun clear() {
        code = ""
        refresh()
    }

    fun setUpErrorCodeViews(error: Boolean) {
        errorState = error
        refresh()
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            getChildAt(i).setBackgroundResource(
                when {
                    errorState -> R.drawable.pf_code_error
                    i < code.length -> R.drawable.ic_circle_select_filled
                    else -> R.drawable.ic_circle_select
                }
            )
        }
    }
}
