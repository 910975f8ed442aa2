package results

/** An activity result (androidx.activity.result.ActivityResult). */
typealias HandlerResult = androidx.activity.result.ActivityResult
