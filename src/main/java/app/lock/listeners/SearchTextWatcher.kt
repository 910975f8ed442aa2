/*
 * Filters the SearchActivity adapter on each text change, then shows or hides the no-results
 * layout from the count the filter callback reports.
 */
package app.lock.listeners

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity

class SearchTextWatcher(
    private val activity: SearchActivity
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // A null s becomes the literal text "null" through toString().
        activity.adapter.filterApps(s.toString()) { size ->
            Log.e(
                "SearchActivity",
                "size $size , ${activity.adapter.itemCount}"
            )
            // On zero matches the query is quoted in the message: typing ab gives the not-found
            // text, "ab", a newline, then the typo hint; a negative count leaves the layout
            // unchanged.
            if (size == 0) {
                activity.binding.noResultLayout.visibility = View.VISIBLE
                activity.binding.noResultText.text =
                    activity.getString(R.string.no_matches_found_for) +
                        " \"" + s.toString() + "\"\n" +
                        activity.getString(R.string.try_checking_for_typos)
            } else if (size > 0) {
                activity.binding.noResultLayout.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
