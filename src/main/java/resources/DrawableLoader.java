/*
 * Static helper that turns a drawable resource id into a Drawable through AppCompat's resource
 * loading.
 */
package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Silences lint's restricted-API warning for this class.
 */
@SuppressLint("RestrictedAPI")
public final class DrawableLoader {
    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
