package app.ui.home

import jobs.Job

class AdHolderSetterF(
    private val fragment: HomeFragment
) : (Job) -> Unit {


    override fun invoke(job: Job) {
        fragment.pendingNativeAd = job
    }
}
