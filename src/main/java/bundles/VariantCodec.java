package bundles;

import android.content.ComponentName;

import kotlin.jvm.internal.Intrinsics;

public final class VariantCodec implements io.reactivex.functions.Function {
    public static final VariantCodec TYPE_TWO = new VariantCodec(2);
    public final int kind;

    public VariantCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        ComponentName name = (ComponentName)obj;
        Intrinsics.checkNotNullParameter(name, "it");
        return name.getPackageName();
    }
}
