package app.ui.home

import jobs.Job

class AdHolderSetterG(
    private val fragment: HomeFragment
) : (Job) -> Unit {

    override fun invoke(job: Job) {
        fragment.loadedNativeAd = job
    }
}
