package app.lock.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import m2.RatingDialogBinding;
import p1.Intrinsics;
import app.ui.home.MapCollector;

public final class EventDbHandler implements BaseRatingBar.OnRatingChangeListener, m5.b_2.a_2, l5.p_2.b_2, g7.p_2.a_2, d7.g_2.h_2.a_2, b5.h_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    public EventDbHandler(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Object client) {
        switch (mode) {
            case 3: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                p5.n value = (p5.n) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.D(source, value);
                break;
            }
            case 4: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                g6.a_2 value = (g6.a_2) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.W(source, value);
                break;
            }
            default: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                p5.y0_2 value = (p5.y0_2) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.H(source, value);
            }
        }
    }

    @Override
    public Object apply(Object input) {
        l5.p_2 eventStore = (l5.p_2) first;
        e5.q_2 transportContext = (e5.q_2) second;
        SQLiteDatabase db = (SQLiteDatabase) input;
        b5.b_2 encoding = l5.p_2.s;

        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        Long contextId = eventStore.u(db, transportContext);
        if (contextId != null) {
            l5.p_2.D(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.q.c())), new l5.n(eventStore, arrayList, transportContext));
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((l5.j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        l5.p_2.D(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MapCollector(hashMap, 1));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            l5.j_2 element = (l5.j_2) listIterator.next();
            if (!hashMap.containsKey(element.b())) {
                continue;
            }
            e5.m_2.a_2 builder = element.a().j();
            for (l5.p_2.c_2 metadata : (Set<l5.p_2.c_2>) hashMap.get(element.b())) {
                builder.a(metadata.a, metadata.b);
            }
            long id = element.b();
            e5.q_2 eventContext = element.c();
            e5.m_2 event = builder.b();
            listIterator.set(new l5.b_2(id, eventContext, event));
        }
        return arrayList;
    }

    @Override
    public List b(int i, p6.c0_2 group, int[] formatSupport) {
        d7.g_2.d_2 parameters = (d7.g_2.d_2) first;
        int[] supportFlags = (int[]) second;
        s9.d0_2<Integer> ordering = d7.g_2.d;
        int groupSupport = supportFlags[i];
        int maxWidth = parameters.v;
        int maxHeight = parameters.w;
        boolean exceedVideoConstraintsIfNecessary = parameters.x;
        int bitrate = Integer.MAX_VALUE;
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            int approximateBitrate = Integer.MAX_VALUE;
            for (int i2 = 0; i2 < group.n; i2++) {
                p5.j0_2 format = group.p[i2];
                int i3 = format.D;
                if (i3 > 0) {
                    int i4 = format.E;
                    if (i4 > 0) {
                        int viewportWidth;
                        int viewportHeight;
                        // Swap the viewport sides when the format's orientation differs from the viewport's
                        if (exceedVideoConstraintsIfNecessary && (i3 > i4) != (maxWidth > maxHeight)) {
                            viewportWidth = maxHeight;
                            viewportHeight = maxWidth;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        int widthProduct = i3 * viewportHeight;
                        int heightProduct = i4 * viewportWidth;
                        Point maxVideoSizeInViewport;
                        if (widthProduct >= heightProduct) {
                            maxVideoSizeInViewport = new Point(viewportWidth, g7.f0_2.f(heightProduct, i3));
                        } else {
                            maxVideoSizeInViewport = new Point(g7.f0_2.f(widthProduct, i4), viewportHeight);
                        }
                        int i6 = format.D;
                        int i7 = format.E;
                        int pixelCount = i6 * i7;
                        if (i6 >= ((int) (maxVideoSizeInViewport.x * 0.98f)) && i7 >= ((int) (maxVideoSizeInViewport.y * 0.98f)) && pixelCount < approximateBitrate) {
                            approximateBitrate = pixelCount;
                        }
                    }
                }
            }
            bitrate = approximateBitrate;
        }
        s9.a_2 emptyList = s9.p_2.o;
        s9.h_2.b(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int size = 0;
        for (int i8 = 0; i8 < group.n; i8 = i8 + 1) {
            p5.j0_2 format2 = group.p[i8];
            int i9 = format2.D;
            int height2;
            int pixelCount2 = (i9 == -1 || (height2 = format2.E) == -1) ? -1 : i9 * height2;
            boolean withinPixelLimit = bitrate == Integer.MAX_VALUE || (pixelCount2 != -1 && pixelCount2 <= bitrate);
            d7.g_2.i_2 trackInfo = new d7.g_2.i_2(i, group, i8, parameters, formatSupport[i8], groupSupport, withinPixelLimit);
            int i10 = size + 1;
            if (objArr.length < i10) {
                objArr = Arrays.copyOf(objArr, s9.n.b_2.a(objArr.length, i10));
            }
            objArr[size] = trackInfo;
            size = i10;
        }
        return s9.p_2.q(objArr, size);
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialogBinding dialogBinding = (RatingDialogBinding) first;
        MainActivity mainActivity = (MainActivity) second;
        int initialPage = MainActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (fromUser) {
            if (rating == 1.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.angry));
            } else if (rating == 2.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.sad));
            } else if (rating == 3.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.haha));
            } else if (rating == 4.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.wow));
            } else if (rating == 5.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.care));
            }
            if (rating > 4.0f) {
                ((AppCompatButton) dialogBinding.submitButton).setText(mainActivity.getString(R.string.rate_us));
            } else if (0.0d <= rating && rating <= 4.0d) {
                ((AppCompatButton) dialogBinding.submitButton).setText(mainActivity.getString(R.string.feedback));
            }
        }
        if (rating == 0.0f) {
            mainActivity.disableRateButton(dialogBinding);
        } else {
            mainActivity.enableRateButton(dialogBinding);
        }
    }

    @Override
    public Object f() {
        k5.k_2 worker = (k5.k_2) first;
        Iterable iterable = (Iterable) second;
        worker.c.h(iterable);
        return null;
    }

    @Override
    public void g(Exception e) {
        o8.i_2 callback = (o8.i_2) first;
        ga.w result = (ga.w) second;
        ja.a_2 executor = ma.a_2.b;
        if (e != null) {
            callback.a(e);
        } else {
            callback.b(result);
        }
    }
}
