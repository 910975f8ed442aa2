/*
 * A long press on a vault media row puts the adapter into select mode with that item selected and
 * sets multi-select when the selected items then cover the whole list. It then notifies the
 * listener, publishes selectedCount and redraws every row so each shows its selection state.
 */
package app.adapter;

import android.view.View;

import applock.applocker.lockapp.password.locker.data.model.VaultMedia;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final VaultAdapter adapter;
    public final VaultMedia media;

    @Override
    public final boolean onLongClick(View view) {
        if (!adapter.isSelectMode) {
            adapter.isSelectMode = true;
            media.setSelected(true);
            if (adapter.getSelectedItems().size() == adapter.mediaList.size()) {
                adapter.isMultiSelect = true;
            }
            adapter.listener.onSelectionChanged();
            adapter.selectedCountLiveData.setValue(Integer.valueOf(adapter.selectedCount));
            adapter.notifyDataSetChanged();
        }
        // true consumes the long press even when select mode is already on.
        return true;
    }

    public MediaLongClickListener(VaultAdapter adapter, VaultMedia media) {
        this.adapter = adapter;
        this.media = media;
    }
}
