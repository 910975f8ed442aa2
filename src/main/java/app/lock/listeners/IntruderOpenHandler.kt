/*
 * Opens the detail screen for a tapped intruder entry, starting IntruderDetailActivity from the
 * held IntruderActivity with the Intruder passed as an extra.
 */
package app.lock.listeners

import android.content.Intent
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity

internal class IntruderOpenHandler(
    private val activity: IntruderActivity
) : (Intruder, Int) -> Unit {

    override fun invoke(intruder: Intruder, position: Int) {
        activity.apply {
            val intent = Intent(this, IntruderDetailActivity::class.java)
            intent.putExtra("obj", intruder)
            // IntruderActivity gets the result back through onActivityResult under request code
            // 111333.
            startActivityForResult(intent, 111333)
        }
    }
}
