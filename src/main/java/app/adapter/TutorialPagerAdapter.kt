/*
 * Supplies the pages of a ViewPager tutorial, one image per page, with the image set chosen once
 * from the device brand when the adapter is built. Each page is inflated from tutorial_item, added
 * to the container and returned as its own key object. isViewFromObject matches a page against
 * that key, and destroyItem removes it.
 */
package app.adapter

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import applock.applocker.lockapp.password.locker.R

class TutorialPagerAdapter(val context: Context) : PagerAdapter() {
    var imageResIds: Array<Int>

    init {
        // Realme is folded into oppo and Redmi into xiaomi before matching. For example, BRAND
        // "Realme" becomes "oppo" and yields three pages: one, two and three. All matching ignores
        // case.
        val brand = Build.BRAND.run { if (this.contains("realme",true)) "oppo" else this }.run { if (this.contains("redmi",true)) "xiaomi" else this }
        Log.e("Brand", brand)
        // tecno gets a single page. Huawei or honor gets the three honor images, and so does every
        // other brand, including xiaomi.
        imageResIds = when {
            brand.equals("oppo", true) -> {
                arrayOf(R.drawable.one, R.drawable.two, R.drawable.three)
            }

            brand.equals("tecno", true) -> {
                arrayOf(R.drawable.tecno)
            }

            brand.contains("huawei", true) || brand.contains("honor", true) -> {
                arrayOf(R.drawable.honor_one, R.drawable.honor_two, R.drawable.honor_three)
            }

            else -> {
                arrayOf(
                    R.drawable.honor_one,
                    R.drawable.honor_two,
                    R.drawable.honor_three
                )

            }
        }


    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)

    }


    override fun getCount(): Int {
        return imageResIds.size

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The page is inflated with no parent, so it is attached only by the addView call below.
        val page = inflater.inflate(R.layout.tutorial_item, null)

        page.findViewById<ImageView>(R.id.image_view).setImageResource(imageResIds[position])
        container.addView(page, 0)
        return page
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
