package app.bundle2;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import b5.e_2;

import ia.a0_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;

import p5.h_2;
import p5.k0_2;
import p5.q1_2;
import p5.x0;

import p6.c0_2;

import u5.l_2;

import wc.d_2;

public final class TypedBundleFactory implements d_2, h_2.a_2, l_2, ja.a_2.a_3, e_2 {

    public static final TypedBundleFactory TYPE_0 = new TypedBundleFactory(0);
    public static final TypedBundleFactory TYPE_1 = new TypedBundleFactory(1);
    public static final TypedBundleFactory TYPE_2 = new TypedBundleFactory(2);
    public static final TypedBundleFactory TYPE_3 = new TypedBundleFactory(3);
    public static final TypedBundleFactory TYPE_5 = new TypedBundleFactory(5);
    public static final TypedBundleFactory TYPE_6 = new TypedBundleFactory(6);
    public static final TypedBundleFactory TYPE_7 = new TypedBundleFactory(7);
    public static final TypedBundleFactory TYPE_8 = new TypedBundleFactory(8);

    // Selects which of the merged implementations this instance runs.
    public final int type;
    public TypedBundleFactory(int type) {
        this.type = type;
    }

    //----- l_2 -----//

    public u5.h_2[] createExtractors() {
        switch (type) {
            case 4: return new u5.h_2[]{new v5.a_2(0)};
            default: return new u5.h_2[]{new a6.d_2(0)};
        }
    }

    @Override
    public u5.h_2[] i(Uri uri, Map responseHeaders) {
        switch (type) {
            case 4: return createExtractors();
            default: return createExtractors();
        }
    }

    //----- d_2 -----//

    @Override
    public Object apply(Object value) {
        switch (type) {
            case 0: {
                z2.l_2 item = (z2.l_2) value;
                return item.a;
            }
            default: {
                a0_2 entry = (a0_2) value;
                Charset charset = Charset.forName("UTF-8");
                return ma.a_2.b.h(entry).getBytes(charset);
            }
        }
    }

    //----- ja.a_2.a_3 -----//

    @Override
    public Object c(JsonReader reader) throws IOException {
        return ja.a_2.a(reader);
    }

    //----- h_2 -----//

    @Override
    public h_2 h(Bundle bundle) {
        switch (type) {
            case 1: {
                g7.a_2.a(bundle.getInt(k0_2.a(0), -1) == 0);
                boolean oneTrack = bundle.getBoolean(k0_2.a(1), false);
                return oneTrack ? new k0_2(bundle.getBoolean(k0_2.a(2), false)) : new k0_2();
            }
            case 2: {
                h_2.a_2<x0> creator = x0.p;
                g7.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                return value == -1.0F ? new x0() : new x0(value);
            }
            case 3: {
                h_2.a_2<q1_2.a_2> creator = q1_2.a_2.r;
                c0_2 group = g7.b_2.c(c0_2.r, bundle.getBundle(q1_2.a_2.a(0)));
                Objects.requireNonNull(group);
                int[] intArray = bundle.getIntArray(q1_2.a_2.a(1));
                int[] defaultInts = new int[group.n];
                int[] ints = intArray == null ? defaultInts : intArray;
                int intValue = bundle.getInt(q1_2.a_2.a(2), -1);
                boolean[] booleanArray = bundle.getBooleanArray(q1_2.a_2.a(3));
                boolean[] defaultFlags = new boolean[group.n];
                boolean[] flags = booleanArray == null ? defaultFlags : booleanArray;
                return new q1_2.a_2(group, ints, intValue, flags);
            }
            default:
                return new h7.b_2(bundle.getInt(h7.b_2.c(0), -1),
                        bundle.getInt(h7.b_2.c(1), -1),
                        bundle.getInt(h7.b_2.c(2), -1),
                        bundle.getByteArray(h7.b_2.c(3)));
        }
    }

}
