package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.google.android.exoplayer2.ui.PlayerView;

/** Binding of layout fragment_screen_slide_page. */
public final class ScreenSlidePageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivVideoPreview;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final TextView tvR;
    @NonNull
    public final ImageView playPauseButton;

    private ScreenSlidePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVideoPreview, @NonNull PlayerView playerView, @NonNull ImageView ivPause, @NonNull TextView tvR) {
        this.rootView = rootView;
        this.ivVideoPreview = ivVideoPreview;
        this.playerView = playerView;
        this.ivPause = ivPause;
        this.tvR = tvR;
        this.playPauseButton = ivPause;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSlidePageBinding bind(@NonNull View rootView) {
        return new ScreenSlidePageBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivVideoPreview), rootView.findViewById(R.id.playerView), rootView.findViewById(R.id.ivPause), rootView.findViewById(R.id.tvR));
    }
}
