/*
 * Shows a selectable list of language labels in a RecyclerView, with one row per string in
 * languages. Each bind builds the row's text from two checks: whether the row is at selectedIndex
 * and whether it is at position zero. Labels containing a parenthesis are split into two colored
 * spans through buildLabel. The bind also sets the radio state, hides the separator on the last
 * row and picks a flag drawable by exact string match. Row clicks go to
 * UnlockOrSelectClickListener, which receives the adapter, the position, the holder and the
 * language string, and selectedIndex is a public var that binding reads and may rewrite.
 */
package app.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.lock.listeners.UnlockOrSelectClickListener

import applock.applocker.lockapp.password.locker.R

/**
 * A selectedIndex of -1 is accepted and treated as the first row once any row binds.
 */
class LanguageAdapter(var context: Context, var languages: List<String>, var onLanguageSelected: (String, Int) -> Unit, var selectedIndex: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder
        val language = languages[position]

        // Turns an unset selection into row 0 by writing the field, so after the first bind the
        // adapter reports 0 as selected.
        if (selectedIndex == -1)
            selectedIndex = 0

        val radioButton = viewHolder.radioButton
        // The whole row takes the clicks, so the radio button only shows state.
        radioButton?.isClickable = false
        val textLang = viewHolder.langText
        // The selected row shows its plain text in the accent color unless its string is exactly
        // Default; a selected Default row falls to the else branch and shows unchecked.
        if (selectedIndex == position && language!="Default") {
            // Row 0 gets a Default prefix, so German (Deutsch) at position 0 becomes Default
            // German (Deutsch).
            if (position == 0) {
                textLang!!.setText("Default $language")
            } else {
                textLang!!.setText("$language")
            }
            textLang!!.setTextColor(ContextCompat.getColor(context, R.color.blue_white))
            radioButton?.isChecked = true
        } else {
            // Splits at the first parenthesis and drops the character before it. For German
            // (Deutsch), indexOf gives 7, so the first part is German and the second is (Deutsch),
            // and the space passed to buildLabel rejoins them. A string that starts with a
            // parenthesis makes the end index -1 and throws.
            if (language.contains("(")) {
                if (position == 0 && language!="Default"){
                    val firstTxt = "Default ${language.substring(0, language.indexOf("(") - 1)}"
                    val secTxt = language.substring(language.indexOf("("), language.length)
                    textLang?.setText(buildLabel(firstTxt," $secTxt"))
                }else{
                    val firstTxt = language.substring(0, language.indexOf("(") - 1)
                    val secTxt = language.substring(language.indexOf("("), language.length)
                    textLang?.setText(buildLabel(firstTxt," $secTxt"))
                }
            }
            else{
                textLang?.setText("${language.trim()}")
            }
            // Unchecks explicitly because a recycled view may still be checked from another row.
            radioButton?.isChecked = false
        }
        viewHolder.itemView.setOnClickListener(UnlockOrSelectClickListener(this, position, viewHolder, language))


        val lastIndex = languages.size - 1
        val separatorLine = viewHolder.separatorLine
        // Only the last row hides its divider.
        if (lastIndex == viewHolder.bindingAdapterPosition) {
            separatorLine?.visibility = View.GONE
        } else {
            separatorLine?.visibility = View.VISIBLE
        }
        val flag = viewHolder.flagImage
        // Resets visibility before matching, because the Default case hides the flag and recycled
        // views keep that state.
        flag?.visibility = View.VISIBLE
        // Matches whole strings exactly; a string with no case leaves the image view as it was.
        when (language) {
            "English (USA)" -> flag?.setImageResource(R.drawable.gbr)
            "French (fran\u00e7aise)" -> flag?.setImageResource(R.drawable.fra)
            "Korean (\uD55C\uAD6D\uC5B4)" -> flag?.setImageResource(R.drawable.kor)
            "Chinese (\u6C49\u8BED)" -> flag?.setImageResource(R.drawable.chn)
            "Japanese (\u65E5\u672C\u8A9E)" -> flag?.setImageResource(R.drawable.jpn)
            "Spanish (Espa\u00f1ol)" -> flag?.setImageResource(R.drawable.esp)
            "Hindi (\u0939\u093f\u0902\u0926\u0940)" -> flag?.setImageResource(R.drawable.ind)
            "German (Deutsch)" -> flag?.setImageResource(R.drawable.deu)
            "Portuguese (Portugu\u00eas)" -> flag?.setImageResource(R.drawable.prt)
            "Arabic (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)" -> flag?.setImageResource(R.drawable.sau)
            "Nederlands (Dutch)" -> flag?.setImageResource(R.drawable.nld)
            "Ukrainian (\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430)" -> flag?.setImageResource(R.drawable.ukr)
            "Italian (Italiano)" -> flag?.setImageResource(R.drawable.ita)
            "Indonesia (Indonesian)" -> flag?.setImageResource(R.drawable.idn)
            "Bangla (\u09ac\u09be\u0982\u09b2\u09be)" -> flag?.setImageResource(R.drawable.bgd)
            "Turkish (T\u00fcrk\u00e7e)" -> flag?.setImageResource(R.drawable.tur)
            "Default" ->{
                flag?.visibility= View.GONE
            }
            "Russian (\u0420\u0443\u0441\u0441\u043a\u0438\u0439)" -> {
                flag?.setImageResource(R.drawable.rus)
            }
            "Thai (\u0e44\u0e17\u0e22)" -> {
                flag?.setImageResource(R.drawable.tha)
            }
            "Malaysian (Melayu)" -> {
                flag?.setImageResource(R.drawable.mys)
            }
            "Vietnamese (Ti\u1ebfng Vi\u1ec7t)" -> {
                flag?.setImageResource(R.drawable.vnm)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.single_language_item, parent, false)
        return LanguageViewHolder(itemView)
    }

    /**
     * Each lookup is nullable, so a layout missing an id skips that part of the bind.
     */
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val radioButton: RadioButton? = itemView.findViewById(R.id.radioButton)
         val langText: TextView? = itemView.findViewById(R.id.langTxt)
        val layout: ConstraintLayout? = itemView.findViewById(R.id.langParent)
         val flagImage: ImageView? = itemView.findViewById(R.id.iv_flag)
         val separatorLine: View? = itemView.findViewById(R.id.seperatorLine)
    }

    /**
     * Returns text1 in the secondary variant color followed by text2 in grey, with each span
     * covering its whole part.
     */
    fun buildLabel(text1: String, text2: String): SpannableStringBuilder {
        val textSecondaryColor = context.resources.getColor(R.color.secondary_text_variant)
        val textPrimary = context.resources.getColor(R.color.grey)

        val ssb = SpannableStringBuilder()

        val specialText1 = SpannableString(text1)
        specialText1.setSpan(ForegroundColorSpan(textSecondaryColor), 0, specialText1.length, 0)
        ssb.append(specialText1)

        val specialText2 = SpannableString(text2)
        specialText2.setSpan(ForegroundColorSpan(textPrimary), 0, specialText2.length, 0)
        ssb.append(specialText2)

        return ssb
    }
}
