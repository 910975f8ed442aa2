package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.q0_2;

@SuppressLint("RestrictedAPI")
public final class DrawableLoader {
    public static Drawable loadDrawable(Context context, int id) {
        return q0_2.d().f(context, id);
    }
}
