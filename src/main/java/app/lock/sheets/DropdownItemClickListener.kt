package app.lock.sheets

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

class DropdownItemClickListener(val securityQuestionSheet: SecurityQuestionSheet) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?, // AdapterView where click happened
        view: View?,            // View clicked
        position: Int,          // Position of click
        id: Long                // Id of the clicked item
    ) {

        securityQuestionSheet.binding.questionText.text = (view as TextView).text

        // set the selected position.
        securityQuestionSheet.selectedIndex = position

        // Dismiss popup
        securityQuestionSheet.questionPopup?.dismiss()

    }
}
