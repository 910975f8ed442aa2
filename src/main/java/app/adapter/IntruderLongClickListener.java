package app.adapter;

import android.view.View;

import applock.applocker.lockapp.password.locker.data.model.Intruder;

public final class IntruderLongClickListener implements View.OnLongClickListener {
    public final IntruderAdapter adapter;
    public final Intruder intruder;

    @Override
    public final boolean onLongClick(View view) {
        if (!adapter.isSelectMode) {
            adapter.isSelectMode = true;
            intruder.setSelected(true);
            if (adapter.getSelectedItems().size() == adapter.list.size()) {
                adapter.isMultiSelect = true;
            }
            adapter.listener.onSelectionChanged();
            adapter.currentStepLiveData.setValue(adapter.currentStep);
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    public IntruderLongClickListener(IntruderAdapter adapter, Intruder intruder) {
        this.adapter = adapter;
        this.intruder = intruder;
    }
}
