/*
 * Routes a row click to the click callback of one of three adapters, chosen by mode, passing the
 * row's item and the position captured when the listener was built. owner and item are stored
 * untyped, so each mode casts them back, and a mode that does not match the actual owner type
 * throws ClassCastException at click time.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import applock.applocker.lockapp.password.locker.data.model.App;

import app.media.adapter.FolderAdapter;
import app.media.adapter.VideoSelectionAdapter;
import app.video.loader.VideoItem;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter owner, Object item, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppAdapter appAdapter = (AppAdapter) owner;
                App app = (App) item;
                appAdapter.onItemClick.invoke(app, Integer.valueOf(position));
                break;
            case 1:
                FolderAdapter folderAdapter = (FolderAdapter) owner;
                folderAdapter.listener.invoke(item, Integer.valueOf(position));
                break;
            // Any mode other than 0 or 1 ends up here, so the owner must then be a
            // VideoSelectionAdapter and the item a VideoItem.
            default:
                VideoSelectionAdapter videoSelectionAdapter = (VideoSelectionAdapter) owner;
                VideoItem videoItem = (VideoItem) item;
                videoSelectionAdapter.listener.invoke(videoItem, Integer.valueOf(position));
                break;
        }
    }
}
