package app.bundle2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import d6.w;

import g7.g_2;

import h7.s_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l5.p_2;

import p5.b1_2;
import p5.c0_2;
import p5.h_2;
import p5.i0_2;
import p5.o_2;
import p5.q1_2;

import r5.d_2;

import s9.e0_2;

import u5.l_2;

import wc.e_2;

public final class BundleFactory implements
        e_2, p_2.b_2, g7.p_2.a_2, h_2.a_2, g_2, l_2, ja.a_2.a_3 {

    public static final BundleFactory TYPE_0 = new BundleFactory(0);

    public static final BundleFactory TYPE_3 = new BundleFactory(3);
    public static final BundleFactory TYPE_7 = new BundleFactory(7);
    public static final BundleFactory TYPE_8 = new BundleFactory(8);
    public static final BundleFactory TYPE_9 = new BundleFactory(9);

    // Selects which of the merged implementations this instance runs.
    public final int type;

    public BundleFactory(int type) {
        this.type = type;
    }

    @Override
    public void a(Object value) {
        b1_2.d_2 listener = (b1_2.d_2) value;
        int staticValue = c0_2.m0;
        listener.Y(o_2.c(new i0_2(1), 1003));
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        b5.b_2 staticValue = p_2.s;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public boolean b(Object value) {
        z2.l_2 item = (z2.l_2) value;
        return item.a != null;
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        return ja.a_2.a(reader);
    }

    //----- Extractor -----//

    public u5.h_2[] createExtractors() {
        switch (type) {
            case 7: {
                return new u5.h_2[]{new c6.c_2()};
            }
            default: {
                return new u5.h_2[]{new w()};
            }
        }
    }

    @Override
    public u5.h_2[] i(Uri uri, Map responseHeaders) {
        switch (type) {
            case 7: return createExtractors();
            default: return createExtractors();
        }
    }

    @Override
    public void d(Object track) {
        ((t5.h_2.a_2) track).c();
    }
    
    //----- h_2 -----//

    @Override
    public h_2 h(Bundle bundle) {
        switch (type) {
            case 4: {
                q1_2 empty = q1_2.o;
                h_2.a_2 groupCreator = q1_2.a_2.r;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                s9.a_2 emptyList = s9.p_2.o;
                List list = g7.b_2.b(groupCreator, parcelableArrayList, e0_2.r);
                return new q1_2(list);
            }
            case 5: {
                int first = 0;
                if (bundle.containsKey(d_2.b(0))) first = bundle.getInt(d_2.b(0));
                int second = 0;
                if (bundle.containsKey(d_2.b(1))) second = bundle.getInt(d_2.b(1));
                int third = 1;
                if (bundle.containsKey(d_2.b(2))) third = bundle.getInt(d_2.b(2));
                int fourth = 1;
                if (bundle.containsKey(d_2.b(3))) fourth = bundle.getInt(d_2.b(3));
                int fifth = 0;
                if (bundle.containsKey(d_2.b(4))) fifth = bundle.getInt(d_2.b(4));
                d_2 screenState = new d_2(first,second,third,fourth,fifth,null);
                return screenState;
            }
            case 10: {
                d7.o_2 defaults = d7.o_2.M;
                d7.o_2.a_2 builder = new d7.o_2.a_2(bundle);
                return new d7.o_2(builder);
            }
            default: {
                int first = bundle.getInt(s_2.a(0), 0);
                int second = bundle.getInt(s_2.a(1), 0);
                int third = bundle.getInt(s_2.a(2), 0);
                float ratio = bundle.getFloat(s_2.a(3), 1.0F);
                return new s_2(first, second, third, ratio);
            }
        }
    }
}
