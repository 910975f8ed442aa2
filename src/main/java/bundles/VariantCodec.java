package bundles;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import p5.p1_2;

public final class VariantCodec implements wc.d_2, b5.h_2, l5.p_2.b_2, p5.h_2.a_2, g7.g_2, t5.i_2.b_2, u5.l_2, qb.f_2.a_2, ja.a_2.a_3, o8.g_2 {
    public static final VariantCodec TYPE_ONE = new VariantCodec(1);
    public static final VariantCodec TYPE_TWO = new VariantCodec(2);
    public static final VariantCodec TYPE_THREE = new VariantCodec(3);
    public static final VariantCodec TYPE_FOUR = new VariantCodec(4);
    public static final VariantCodec TYPE_FIVE = new VariantCodec(5);
    public static final VariantCodec TYPE_SIX = new VariantCodec(6);
    public static final VariantCodec TYPE_SEVEN = new VariantCodec(7);
    public static final VariantCodec TYPE_TEN = new VariantCodec(10);
    public static final VariantCodec TYPE_ELEVEN = new VariantCodec(11);
    public static final VariantCodec TYPE_TWELVE = new VariantCodec(12);
    public static final VariantCodec TYPE_THIRTEEN = new VariantCodec(13);
    public static final VariantCodec TYPE_FOURTEEN = new VariantCodec(14);
    public static final VariantCodec TYPE_FIFTEEN = new VariantCodec(15);
    public static final VariantCodec TYPE_SIXTEEN = new VariantCodec(16);
    public final int kind;

    public VariantCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((j1.b_2)obj).z();
            case 1:
                return ((j1.g_2)obj).p();
            case 2: {
                ComponentName name = (ComponentName)obj;
                p1.a_2.h(name, "it");
                return name.getPackageName();
            }
            case 4: {
                SQLiteDatabase database = (SQLiteDatabase)obj;
                b5.b_2 ignored = l5.p_2.s;
                return (List)l5.p_2.D(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SharedCodec.CONTEXT_MAPPER);
            }
            case 5: {
                Cursor cursor = (Cursor)obj;
                b5.b_2 ignored = l5.p_2.s;
                return cursor.getCount() > 0;
            }
            default: {
                Cursor cursor = (Cursor)obj;
                b5.b_2 ignored = l5.p_2.s;
                if (!cursor.moveToNext()) {
                    return null;
                }
                return cursor.getLong(0);
            }
        }
    }

    public u5.h_2[] b() {
        switch (this.kind) {
            case 11:
                return new u5.h_2[] { new b6.h_2(0) };
            default:
                return new u5.h_2[] { new d6.e_2(0) };
        }
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        ra.a_2 ignored = ja.a_2.a;
        reader.beginObject();
        byte[] bytes = null;
        String name = null;
        while (reader.hasNext()) {
            String next = reader.nextName();
            Objects.requireNonNull(next);
            if (next.equals("filename")) {
                name = reader.nextString();
                Objects.requireNonNull(name, "Null filename");
            } else {
                if (next.equals("contents")) {
                    bytes = Base64.decode(reader.nextString(), 2);
                    Objects.requireNonNull(bytes, "Null contents");
                } else {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        String str = "";
        if (name == null) {
            str = " filename";
        }
        if (bytes == null) {
            str = android.support.v4.media.d_2.a(str, " contents");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(android.support.v4.media.d_2.a("Missing required properties:", str));
        }
        return new ia.f_2(name, bytes, null);
    }

    @Override
    public String e(Object obj) {
        int i = Build.VERSION.SDK_INT;
        Context context = (Context)obj;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "";
        }
        return "embedded";
    }

    @Override
    public p5.h_2 h(Bundle bundle) {
        switch (this.kind) {
            case 7:
                return new p5.o0_2.f_2(bundle.getLong(p5.o0_2.f_2.a(0), -9223372036854775807L), bundle.getLong(p5.o0_2.f_2.a(1), -9223372036854775807L), bundle.getLong(p5.o0_2.f_2.a(2), -9223372036854775807L), bundle.getFloat(p5.o0_2.f_2.a(3), -3.4028235E38f), bundle.getFloat(p5.o0_2.f_2.a(4), -3.4028235E38f));
            case 8: {
                s9.p_2 windows = p1_2.a(p1_2.d_2.H, androidx.activity.k_2.l(bundle, p1_2.s(0)));
                s9.p_2 periods = p1_2.a(p1_2.b_2.u, androidx.activity.k_2.l(bundle, p1_2.s(1)));
                int[] intArray = bundle.getIntArray(p1_2.s(2));
                // Without a stored order, windows keep their natural order.
                if (intArray == null) {
                    intArray = new int[((s9.e0_2)windows).q];
                    for (int i = 0; i < intArray.length; i++) {
                        intArray[i] = i;
                    }
                }
                return new p1_2.c_2(windows, periods, intArray);
            }
            default: {
                int i2 = bundle.getInt(d7.g_2.f_2.a(0), -1);
                int[] intArray2 = bundle.getIntArray(d7.g_2.f_2.a(1));
                int i3 = bundle.getInt(d7.g_2.f_2.a(2), -1);
                g7.a_2.a(i2 >= 0 && i3 >= 0);
                Objects.requireNonNull(intArray2);
                return new d7.g_2.f_2(i2, intArray2, i3);
            }
        }
    }

    @Override
    public u5.h_2[] i(Uri uri, Map map) {
        switch (this.kind) {
            case 11:
                return b();
            default:
                return b();
        }
    }

    @Override
    public o8.h_2 j(Object obj) {
        sb.f_2 result = (sb.f_2)obj;
        return o8.k_2.e(null);
    }

    @Override
    public void d(Object obj) {
        ((t5.h_2.a_2)obj).b();
    }

    @Override
    public void a() {
        int ignored = t5.j_2.a;
    }

    @Override
    public void g(Exception exc) {
    }
}
