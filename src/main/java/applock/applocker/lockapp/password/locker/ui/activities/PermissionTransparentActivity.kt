package applock.applocker.lockapp.password.locker.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ui.clicks.ClickHandler
import applock.applocker.lockapp.password.locker.R

// A see-through hint over the system settings screen telling the user what to switch on; a tap closes it
class PermissionTransparentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_transparent)
        findViewById<View>(R.id.transparentRoot).setOnClickListener(ClickHandler(this, 6))
    }
}
