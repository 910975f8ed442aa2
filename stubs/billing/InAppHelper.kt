// Stands in for the app's Play Billing wrapper (the code also calls it billing.SubscriptionManager and
// a3.BillingManager): Play Billing is not served here, so it answers unpaid: no purchase is restored,
// a purchase flow ends not purchased, and no price comes in.
package billing

import android.app.Activity
import android.util.Log

class ProductDetails

class PurchaseInfo

interface InAppListener {
    fun onPricesUpdated(skuDetails: Map<String, ProductDetails>)
    fun onProductRestored(purchaseInfo: PurchaseInfo)
    fun onProductPurchased(purchaseInfo: PurchaseInfo)
}

class InAppHelper(activity: Activity, private val productIds: List<String>, private val enableLogging: Boolean) {

    class ListenerRegistry {
        val listeners = mutableListOf<InAppListener>()
    }

    private val registry = ListenerRegistry()

    fun listenerRegistry() = registry

    val purchaseHandler = PurchaseHandler()

    inner class PurchaseHandler {
        fun startPurchase(activity: Activity, productId: String) {
            if (enableLogging) Log.d("InAppHelper", "no billing service: $productId not purchased")
        }
    }

    fun release() {
        registry.listeners.clear()
    }
}
