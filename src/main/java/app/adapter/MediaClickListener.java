/*
 * Serves two click targets, chosen by constructor. Vault media rows open the item normally, or
 * toggle its selection while the adapter is in select or multi-select mode. Video rows report the
 * click to the video item listener only if the video file still exists, and otherwise show a
 * toast. Each constructor fixes mode, so the casts in onClick match what it stored.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.VaultMedia;

import java.io.File;

import app.media.adapter.VideoAdapter;
import app.video.loader.VideoItem;

public final class MediaClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for vault media, 1 for video; onClick treats anything other
     * than 0 as video.
     */
    public final int mode;
    public final Object owner;
    /**
     * In video mode these fields hold other types than their names suggest: owner is the
     * VideoItem, holder the VideoAdapter and item the VideoViewHolder.
     */
    public final Object holder;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VaultAdapter vaultAdapter = (VaultAdapter) owner;
                VaultAdapter.VaultViewHolder vaultHolder = (VaultAdapter.VaultViewHolder) holder;
                VaultMedia media = (VaultMedia) this.item;
                // Either flag puts taps into toggle mode instead of opening the item.
                if (vaultAdapter.isSelectMode || vaultAdapter.isMultiSelect) {
                    // Deselecting shows the empty check circle and hides the selection rectangle,
                    // while selecting below does the reverse. selectedCount is kept by hand,
                    // separately from getSelectedItems().
                    if (vaultAdapter.mediaList.get(position).isSelected()) {
                        vaultHolder.checkCircle.setImageDrawable(ContextCompat.getDrawable(vaultAdapter.context, R.drawable.ic_circle_select));
                        vaultHolder.selectionRect.setVisibility(View.GONE);
                        vaultHolder.checkCircle.setVisibility(View.VISIBLE);
                        media.setSelected(false);
                        vaultAdapter.selectedCount--;
                        // isMultiSelect is dropped when the last selection is removed and raised
                        // once every item in mediaList is selected.
                        if (vaultAdapter.getSelectedItems().size() == 0) {
                            vaultAdapter.isMultiSelect = false;
                        }
                        vaultAdapter.selectedCountLiveData.setValue(Integer.valueOf(vaultAdapter.selectedCount));
                        return;
                    }
                    vaultHolder.selectionRect.setVisibility(View.VISIBLE);
                    vaultHolder.checkCircle.setVisibility(View.GONE);
                    media.setSelected(true);
                    vaultAdapter.selectedCount++;
                    if (vaultAdapter.getSelectedItems().size() == vaultAdapter.mediaList.size()) {
                        vaultAdapter.isMultiSelect = true;
                    }
                    vaultAdapter.selectedCountLiveData.setValue(Integer.valueOf(vaultAdapter.selectedCount));
                    return;
                }
                Log.e("adapter", String.valueOf(vaultAdapter.mediaList.get(position).getId()));
                vaultAdapter.onItemClick.invoke(vaultAdapter.mediaList.get(position), position);
                return;
            default:
                VideoItem videoItem = (VideoItem) owner;
                VideoAdapter videoAdapter = (VideoAdapter) holder;
                RecyclerView.ViewHolder videoHolder = (VideoAdapter.VideoViewHolder) item;
                // The existence check runs on each click, so a file removed after the list was
                // built produces the toast instead of a callback.
                if (new File(videoItem.path).exists()) {
                    videoAdapter.itemListener.onVideoClick(videoHolder.itemView, position, videoItem);
                    return;
                }
                Toast.makeText(videoAdapter.context, "Video does not exist", Toast.LENGTH_LONG).show();
                return;
        }
    }

    public MediaClickListener(VideoItem video, VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder videoViewHolder, int position) {
        this.mode = 1;
        this.owner = video;
        this.holder = videoAdapter;
        this.item = videoViewHolder;
        this.position = position;
    }

    public MediaClickListener(VaultAdapter vaultAdapter, int position, VaultAdapter.VaultViewHolder vaultViewHolder, VaultMedia media) {
        this.mode = 0;
        this.owner = vaultAdapter;
        this.position = position;
        this.holder = vaultViewHolder;
        this.item = media;
    }
}
