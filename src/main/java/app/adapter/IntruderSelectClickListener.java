/*
 * A tap on an intruder row opens it through the adapter's item callback when neither selection
 * mode nor select-all is on. Otherwise it flips that row's selected state, restyles the check
 * circle and background in place, adjusts the selected count and the select-all flag, and
 * publishes the new count to the LiveData.
 */
package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.Intruder;

public final class IntruderSelectClickListener implements View.OnClickListener {
    public final IntruderAdapter adapter;
    public final int position;
    public final IntruderAdapter.IntruderViewHolder holder;
    public final Intruder intruder;

    @Override
    public final void onClick(View view) {
        if (!adapter.getSelectionMode() && !adapter.getSelectAll()) {
            adapter.getOnItemClick().invoke(adapter.list.get(position), position);
        } else if (adapter.list.get(position).isSelected()) {
            holder.checkCircle.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_circle_select_intruder));
            holder.checkCircle.setVisibility(View.VISIBLE);
            holder.container.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.rounded_bg_intruder));
            intruder.setSelected(false);
            adapter.setSelectedCount(adapter.getSelectedCount() - 1);
            // select-all is cleared only when nothing is left selected, and set in the other
            // branch only when every list item is selected, e.g. 5 of 5.
            if (adapter.getSelectedItems().size() == 0) {
                adapter.setSelectAll(false);
            }
            adapter.getSelectedCountLiveData().setValue(adapter.getSelectedCount());
        } else {
            holder.checkCircle.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_selection));
            holder.checkCircle.setVisibility(View.VISIBLE);
            holder.container.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.rounded_bg_intruder_selected));
            intruder.setSelected(true);
            adapter.setSelectedCount(adapter.getSelectedCount() + 1);
            if (adapter.getSelectedItems().size() == adapter.list.size()) {
                adapter.setSelectAll(true);
            }
            adapter.getSelectedCountLiveData().setValue(adapter.getSelectedCount());
        }
    }

    public IntruderSelectClickListener(IntruderAdapter adapter, int position, IntruderAdapter.IntruderViewHolder holder, Intruder intruder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.intruder = intruder;
    }
}
