/*
 * Updates the permission guide each time the ViewPager settles on a page, swapping the image, the
 * HTML-formatted instruction text and the button label on the activity's binding. The content
 * depends on the activity's manufacturer string, compared case-insensitively. Oppo devices get the
 * oppo strings, while huawei and honor devices share the honor strings. Pages 0 and 1 label the
 * button Next and page 2 labels it Go to set. Any other manufacturer or page position leaves the
 * views unchanged, and scroll callbacks are ignored.
 */
package app.lock.listeners

import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.PermissionGuideActivity

/**
 * Tutorial listener
 * */

class PermissionGuidePageListener(private val activity: PermissionGuideActivity) : ViewPager.OnPageChangeListener {

    /**
     * Scroll progress is not used; only the final selected page drives the content.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Position is the zero-based index of the new page; for example, position 2 on a device whose
     * manufacturer reads "Honor" loads ic_three, honor_three_text and the Go to set label.
     */
    override fun onPageSelected(position: Int) {
        // The activity's binding must already be set when a page is selected, because most
        // accesses below use !!.
        if (activity.manufacturer.equals("oppo", ignoreCase = true)) {
            when (position) {
                0 -> {
                    activity.binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_one))
                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older releases use
                    // the single-argument fromHtml overload instead.
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.oppo_one_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.oppo_one_text))
                    activity.binding?.button?.text = "Next"
                }

                1 -> {
                    activity.binding!!.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_two))
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.oppo_two_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.oppo_two_text))
                    activity.binding!!.button.text = "Next"
                }

                2 -> {
                    activity.binding!!.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_three))
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.oppo_three_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.oppo_three_text))
                    // Only the last page uses a label other than Next.
                    activity.binding!!.button.text = "Go to set"
                }
            }
        } else if (activity.manufacturer.equals("huawei", ignoreCase = true) || activity.manufacturer.equals(
                "honor",
                ignoreCase = true
            )
        ) {
            // Uses the same three pages and images as the oppo branch, with the honor strings for
            // both huawei and honor.
            when (position) {
                0 -> {
                    activity.binding!!.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_one))
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.honor_one_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.honor_one_text))
                    activity.binding!!.button.text = "Next"
                }

                1 -> {
                    activity.binding!!.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_two))
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.honor_two_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.honor_two_text))
                    activity.binding!!.button.text = "Next"
                }

                2 -> {
                    activity.binding!!.imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_three))
                    activity.binding!!.textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        activity.getString(R.string.honor_three_text),
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(activity.getString(R.string.honor_three_text))
                    activity.binding!!.button.text = "Go to set"
                }
            }
        }
    }

    /**
     * Drag and settle state changes need no handling.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
