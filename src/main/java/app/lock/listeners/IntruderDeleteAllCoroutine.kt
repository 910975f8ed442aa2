/*
 * Deletes a batch of intruder records: each one goes through the activity's delete in bulk mode
 * and is collected, then the whole list goes to the view model and is finally dropped from the
 * adapter.
 */
package app.lock.listeners

import android.widget.Toast
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntruderDeleteAllCoroutine(
    private val deletedIntruders:  ArrayList<Intruder> ,
    private val activity: IntruderActivity,
    private val intruders: ArrayList<Intruder>
) {
        suspend fun invokeSuspend()  {
            // Here i is the position within deletedIntruders, not necessarily the record's adapter
            // position.
            for (i in deletedIntruders.indices) {
            activity.deleteIntruder(deletedIntruders[i], i, deleteAll = true)
            intruders.add(deletedIntruders[i])
        }

        activity.viewModel.deleteIntruders(intruders)

        // Adapter changes and the Toast touch views, so they are switched to the main thread.
        withContext(Dispatchers.Main) {
            activity.adapter.intruders.removeAll(intruders)
            activity.adapter.notifyDataSetChanged()
            Toast.makeText(activity, activity.getString(R.string.image_deleted_successfully), Toast.LENGTH_SHORT).show()
        }
    }
}
