/*
 * Maps a ComponentName passed through an RxJava Function to its package name string.
 */
package bundles;

import android.content.ComponentName;

import kotlin.jvm.internal.Intrinsics;

public final class PackageNameFunction implements io.reactivex.functions.Function {
    public static final PackageNameFunction INSTANCE = new PackageNameFunction(2);
    public final int kind;

    public PackageNameFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object component) {
        ComponentName name = (ComponentName)component;
        // A null element fails here with an exception, and an element that is not a ComponentName
        // fails earlier at the cast.
        Intrinsics.checkNotNullParameter(name, "it");
        return name.getPackageName();
    }
}
