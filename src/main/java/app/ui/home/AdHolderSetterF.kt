package app.ui.home

import com.google.android.gms.ads.nativead.NativeAd as Job

class AdHolderSetterF(
    private val fragment: HomeFragment
) : (Job) -> Unit {


    override fun invoke(job: Job) {
        fragment.pendingNativeAd = job
    }
}
