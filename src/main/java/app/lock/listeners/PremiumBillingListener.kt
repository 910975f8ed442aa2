/*
 * Handles billing callbacks for SettingActivity: the purchase and restore callbacks take identical
 * steps, writing one premium flag and hiding the banner, and price updates do nothing.
 */
package app.lock.listeners

import android.content.Context
import android.view.View
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity
import billing.InAppListener as BillingListener
import billing.ProductDetails
import billing.PurchaseInfo

/**
 * Marks the user as premium and hides the premium banner when a purchase or restore succeeds.
 */
class PremiumBillingListener(
    private val activity: SettingActivity
) : BillingListener {

    override fun onProductPurchased(accountId: PurchaseInfo) {
        val ctx = activity
        // The file name is built from the package name, so code that reads is_premium must open
        // the same name.
        val prefs = ctx.getSharedPreferences("${ctx.packageName}_preferences", Context.MODE_PRIVATE)
        // apply queues the write in the background, so the banner is hidden without waiting for
        // the disk.
        prefs.edit().putBoolean("is_premium", true).apply()
        activity.binding.premiumBanner.visibility = View.GONE
    }

    /**
     * A restore takes the same steps as a new purchase.
     */
    override fun onProductRestored(accountId: PurchaseInfo) {
        val ctx = activity
        val prefs = ctx.getSharedPreferences("${ctx.packageName}_preferences", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("is_premium", true).apply()
        activity.binding.premiumBanner.visibility = View.GONE
    }

    /**
     * Price updates are received and discarded.
     */
    override fun onPricesUpdated(productDetails: Map<String, ProductDetails>) {
    }
}
