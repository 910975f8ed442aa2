package app.ui.home

import android.view.View

// Consumes taps on the filter bar so they don't reach the list below
class HomeNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}

    companion object {
        val INSTANCE = HomeNoOpClickListener()
    }
}
