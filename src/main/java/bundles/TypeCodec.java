package bundles;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import p5.e1_2;
import p5.m1_2;
import p5.o1_2;
import p5.p1_2;
import p5.x0;

public final class TypeCodec implements l5.p_2.b_2, p5.h_2.a_2, u5.l_2, f6.r_2.g_2, l6.g_2.a_2, ja.a_2.a_3, o8.g_2 {
    public static final TypeCodec TYPE_ZERO = new TypeCodec(0);
    public static final TypeCodec METADATA_CODEC = new TypeCodec(2);
    public static final TypeCodec RATING_CODEC = new TypeCodec(3);
    public static final TypeCodec PLAYBACK_CODEC = new TypeCodec(4);
    public static final TypeCodec SESSION_CODEC = new TypeCodec(6);
    public static final TypeCodec TRACK_CODEC = new TypeCodec(7);
    public static final TypeCodec ADS_CODEC = new TypeCodec(8);
    public static final TypeCodec CHAPTER_CODEC = new TypeCodec(9);
    public static final TypeCodec LIST_CODEC = new TypeCodec(10);
    public static final TypeCodec ITEM_CODEC = new TypeCodec(11);
    public final int kind;

    public TypeCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((j1.b_2)obj).k();
            default: {
                Throwable th = (Throwable)obj;
                b5.b_2 ignored = l5.p_2.s;
                throw new m5.a_2("Timed out while trying to open db.", th);
            }
        }
    }

    public u5.h_2[] b() {
        return new u5.h_2[] { new z5.d_2(0) };
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        ra.a_2 ignored = ja.a_2.a;
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            String next = reader.nextName();
            Objects.requireNonNull(next);
            switch (next) {
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    size = reader.nextLong();
                    break;
                case "uuid":
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    uuid = new String(bytes, ia.a0_2.a);
                    break;
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        String missing = "";
        if (baseAddress == null) {
            missing = " baseAddress";
        }
        if (size == null) {
            missing = android.support.v4.media.d_2.a(missing, " size");
        }
        if (name == null) {
            missing = android.support.v4.media.d_2.a(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(android.support.v4.media.d_2.a("Missing required properties:", missing));
        }
        return new ia.n(baseAddress, size, name, uuid, null);
    }

    @Override
    public int f(Object obj) {
        f6.n codecInfo = (f6.n)obj;
        Pattern pattern = f6.r_2.a;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public p5.h_2 h(Bundle bundle) {
        switch (this.kind) {
            case 2: {
                p5.j0_2 defaults = p5.j0_2.T;
                p5.j0_2.b_2 builder = new p5.j0_2.b_2();
                if (bundle != null) {
                    ClassLoader classLoader = g7.b_2.class.getClassLoader();
                    int ignored = g7.f0_2.a;
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(p5.j0_2.d(0));
                builder.a = p5.j0_2.b(string, defaults.n);
                builder.b = p5.j0_2.b(bundle.getString(p5.j0_2.d(1)), defaults.o);
                builder.c = p5.j0_2.b(bundle.getString(p5.j0_2.d(2)), defaults.p);
                builder.d = bundle.getInt(p5.j0_2.d(3), defaults.q);
                builder.e = bundle.getInt(p5.j0_2.d(4), defaults.r);
                builder.f = bundle.getInt(p5.j0_2.d(5), defaults.s);
                builder.g = bundle.getInt(p5.j0_2.d(6), defaults.t);
                builder.h = p5.j0_2.b(bundle.getString(p5.j0_2.d(7)), defaults.v);
                builder.i = p5.j0_2.b((g6.a_2)bundle.getParcelable(p5.j0_2.d(8)), defaults.w);
                builder.j = p5.j0_2.b(bundle.getString(p5.j0_2.d(9)), defaults.x);
                builder.k = p5.j0_2.b(bundle.getString(p5.j0_2.d(10)), defaults.y);
                builder.l = bundle.getInt(p5.j0_2.d(11), defaults.z);
                ArrayList list = new ArrayList<>();
                int i = 0;
                // Byte arrays are stored under "<key>_<index in base 36>" until one is missing.
                while (true) {
                    String prefix = p5.j0_2.d(12);
                    String index = Integer.toString(i, 36);
                    StringBuilder sb = new StringBuilder(androidx.activity.result.c_2.d(index, androidx.activity.result.c_2.d(prefix, 1)));
                    sb.append(prefix);
                    sb.append("_");
                    sb.append(index);
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        break;
                    }
                    list.add(byteArray);
                    i++;
                }
                builder.m = list;
                builder.n = (t5.d_2)bundle.getParcelable(p5.j0_2.d(13));
                builder.o = bundle.getLong(p5.j0_2.d(14), defaults.C);
                builder.p = bundle.getInt(p5.j0_2.d(15), defaults.D);
                builder.q = bundle.getInt(p5.j0_2.d(16), defaults.E);
                builder.r = bundle.getFloat(p5.j0_2.d(17), defaults.F);
                builder.s = bundle.getInt(p5.j0_2.d(18), defaults.G);
                builder.t = bundle.getFloat(p5.j0_2.d(19), defaults.H);
                builder.u = bundle.getByteArray(p5.j0_2.d(20));
                builder.v = bundle.getInt(p5.j0_2.d(21), defaults.J);
                builder.w = g7.b_2.c(h7.b_2.s, bundle.getBundle(p5.j0_2.d(22)));
                builder.x = bundle.getInt(p5.j0_2.d(23), defaults.L);
                builder.y = bundle.getInt(p5.j0_2.d(24), defaults.M);
                builder.z = bundle.getInt(p5.j0_2.d(25), defaults.N);
                builder.A = bundle.getInt(p5.j0_2.d(26), defaults.O);
                builder.B = bundle.getInt(p5.j0_2.d(27), defaults.P);
                builder.C = bundle.getInt(p5.j0_2.d(28), defaults.Q);
                builder.D = bundle.getInt(p5.j0_2.d(29), defaults.R);
                return builder.a();
            }
            case 3: {
                p5.h_2.a_2<e1_2> ratingCreator = e1_2.n;
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType == 0) {
                    return (e1_2)((codecs.RatingFactory)p5.k0_2.q).h(bundle);
                }
                if (ratingType == 1) {
                    return (e1_2)((codecs.RatingFactory)x0.p).h(bundle);
                }
                if (ratingType == 2) {
                    return (e1_2)((RatingCodec)m1_2.q).h(bundle);
                }
                if (ratingType == 3) {
                    return (e1_2)((SecondaryRatingCodec)o1_2.q).h(bundle);
                }
                throw new IllegalArgumentException(Messages.withNumber(31, "Unknown RatingType: ", ratingType));
            }
            case 4: {
                Bundle itemBundle = bundle.getBundle(p1_2.d_2.d(1));
                p5.o0_2 mediaItem = itemBundle != null ? (p5.o0_2)((SharedCodec)p5.o0_2.s).h(itemBundle) : null;
                long j = bundle.getLong(p1_2.d_2.d(2), -9223372036854775807L);
                long j2 = bundle.getLong(p1_2.d_2.d(3), -9223372036854775807L);
                long j3 = bundle.getLong(p1_2.d_2.d(4), -9223372036854775807L);
                boolean z = bundle.getBoolean(p1_2.d_2.d(5), false);
                boolean z2 = bundle.getBoolean(p1_2.d_2.d(6), false);
                Bundle liveBundle = bundle.getBundle(p1_2.d_2.d(7));
                p5.o0_2.f_2 liveConfiguration = null;
                if (liveBundle != null) {
                    p5.o0_2.f_2 ignored = p5.o0_2.f_2.s;
                    liveConfiguration = (p5.o0_2.f_2)VariantCodec.TYPE_SEVEN.h(liveBundle);
                }
                boolean z3 = bundle.getBoolean(p1_2.d_2.d(8), false);
                long j4 = bundle.getLong(p1_2.d_2.d(9), 0L);
                long j5 = bundle.getLong(p1_2.d_2.d(10), -9223372036854775807L);
                int i4 = bundle.getInt(p1_2.d_2.d(11), 0);
                int i5 = bundle.getInt(p1_2.d_2.d(12), 0);
                long j6 = bundle.getLong(p1_2.d_2.d(13), 0L);
                p1_2.d_2 window = new p1_2.d_2();
                window.e(p1_2.d_2.F, mediaItem, null, j, j2, j3, z, z2, liveConfiguration, j4, j5, i4, i5, j6);
                window.y = z3;
                return window;
            }
            case 8: {
                long j7 = bundle.getLong(q6.a_2.a_3.c(0));
                int i6 = bundle.getInt(q6.a_2.a_3.c(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(q6.a_2.a_3.c(2));
                int[] intArray = bundle.getIntArray(q6.a_2.a_3.c(3));
                long[] longArray = bundle.getLongArray(q6.a_2.a_3.c(4));
                long j8 = bundle.getLong(q6.a_2.a_3.c(5));
                boolean z4 = bundle.getBoolean(q6.a_2.a_3.c(6));
                return new q6.a_2.a_3(j7, i6, intArray == null ? new int[0] : intArray,
                        parcelableArrayList == null ? new Uri[0] : (Uri[])parcelableArrayList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, j8, z4);
            }
            default: {
                p5.h_2.a_2<d7.n.a_2> overrideCreator = d7.n.a_2.p;
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(groupBundle);
                p6.c0_2 trackGroup = (p6.c0_2)((SharedCodec)p6.c0_2.r).h(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                return intArray == null ? new d7.n.a_2(trackGroup) : new d7.n.a_2(trackGroup, intArray.length == 0 ? Collections.emptyList() : new t9.a_2.a_3(intArray));
            }
        }
    }

    @Override
    public u5.h_2[] i(Uri uri, Map map) {
        return b();
    }

    @Override
    public o8.h_2 j(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)obj;
        return o8.k_2.e(null);
    }

    @Override
    public boolean a(int i, int i2, int i3, int i4, int i5) {
        l6.g_2.a_2 predicate = l6.g_2.o;
        return false;
    }
}
