package app.lock.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lock.listeners.ActivityClickListener2
import app.ui.clicks.ClickHandler
import applock.applocker.lockapp.password.locker.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Asks MIUI users to allow "start in background"; "allow" hands over to the listener, which opens MIUI's permission editor
class StartBackgroundSheet : BottomSheetDialogFragment() {

    interface BackgroundListener {
        fun onBackgroundSelected(title: String)
    }

    @JvmField
    var listener: BackgroundListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_start_background, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnAllow).setOnClickListener(ClickHandler(this, 11))
        view.findViewById<View>(R.id.btnClose).setOnClickListener(ActivityClickListener2(this, 10))
    }
}
