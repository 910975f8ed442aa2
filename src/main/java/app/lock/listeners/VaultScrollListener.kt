/*
 * Shrinks the vault's floating action button while the list scrolls down and extends it while it
 * scrolls up or reaches the top.
 */
package app.lock.listeners

import androidx.recyclerview.widget.RecyclerView
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity

class VaultScrollListener(private val activity: VaultActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scroll steps between -20 and 20 pixels leave the button as it is.
        if (dy > 20) {
            activity.binding.fab.let {
                if (it.isExtended) it.shrink()
            }
        }
        if (dy < -20) {
            activity.binding.fab.let {
                if (!it.isExtended) it.extend()
            }
        }
        // Once the list cannot scroll further up it is at the top, so the button is extended
        // there.
        if (!recyclerView.canScrollVertically(-1)) {
            activity.binding.fab.extend()
        }
    }
}
