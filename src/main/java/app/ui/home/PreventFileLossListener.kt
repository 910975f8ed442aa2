package app.ui.home

import android.view.View
import app.lock.listeners.ClickDispatcher

// The locked-app sheet's close button (AppToggleHandler's name for it): closes the fragment's sheet
class PreventFileLossListener(fragment: HomeFragment, kind: Int) : View.OnClickListener by ClickDispatcher(fragment.dialog!!, 2)
