/*
 * A long press on an intruder row switches its adapter into selection mode with that row selected
 * and marks select-all when the selected items then cover the whole list. It then notifies the
 * selection listener, publishes the count and redraws every row.
 */
package app.adapter;

import android.view.View;

import applock.applocker.lockapp.password.locker.data.model.Intruder;

public final class IntruderLongClickListener implements View.OnLongClickListener {
    public final IntruderAdapter adapter;
    public final Intruder intruder;

    @Override
    public final boolean onLongClick(View view) {
        if (!adapter.getSelectionMode()) {
            adapter.setSelectionMode(true);
            intruder.setSelected(true);
            if (adapter.getSelectedItems().size() == adapter.list.size()) {
                adapter.setSelectAll(true);
            }
            adapter.listener.onSelectionChanged();
            adapter.getSelectedCountLiveData().setValue(adapter.getSelectedCount());
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the press, also when selection mode was already on.
        return true;
    }

    public IntruderLongClickListener(IntruderAdapter adapter, Intruder intruder) {
        this.adapter = adapter;
        this.intruder = intruder;
    }
}
