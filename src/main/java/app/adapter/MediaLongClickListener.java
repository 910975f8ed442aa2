package app.adapter;

import android.view.View;

import applock.applocker.lockapp.password.locker.data.model.VaultMedia;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final VaultAdapter adapter;
    public final VaultMedia media;

    @Override
    public final boolean onLongClick(View view) {
        VaultAdapter vaultAdapter = adapter;
        VaultMedia selectedMedia = media;
        if (!vaultAdapter.isSelectMode) {
            vaultAdapter.isSelectMode = true;
            selectedMedia.setSelected(true);
            if (vaultAdapter.getSelectedItems().size() == vaultAdapter.mediaList.size()) {
                vaultAdapter.isMultiSelect = true;
            }
            vaultAdapter.listener.onSelectionChanged();
            vaultAdapter.selectedCountLiveData.setValue(Integer.valueOf(vaultAdapter.selectedCount));
            vaultAdapter.notifyDataSetChanged();
        }
        return true;
    }

    public MediaLongClickListener(VaultAdapter adapter, VaultMedia media) {
        this.adapter = adapter;
        this.media = media;
    }
}
