package app.lock.listeners;

import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity;

import app.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public final class ForwardingCallback implements androidx.lifecycle.t_2, g7.p_2.a_2, f6.r_2.g_2, o8.a_2, o8.g_2 {
    public final int type;
    public final Object target;

    public ForwardingCallback(Object obj, int i4) {
        this.type = i4;
        this.target = obj;
    }

    @Override // g7.p_2.a_2
    public final void a(Object obj) {
        switch (this.type) {
            case 1:
                p5.z0_2 source = (p5.z0_2) this.target;
                p5.b1_2.d_2 listener = (p5.b1_2.d_2) obj;
                int classInit = p5.c0_2.m0;
                listener.Y(source.f);
                return;
            case 2:
                ((p5.b1_2.d_2) obj).j((List) this.target);
                return;
            default:
                q5.b_2.a_2 event = (q5.b_2.a_2) this.target;
                ((q5.b_2) obj).m(event);
                return;
        }
    }

    @Override // f6.r_2.g_2
    public final int f(Object obj) {
        p5.j0_2 format = (p5.j0_2) this.target;
        f6.n codecInfo = (f6.n) obj;
        Pattern pattern = f6.r_2.a;
        int score = -1;
        try {
            score = codecInfo.e(format) ? 1 : 0;
        } catch (f6.r_2.c_2 unused) {
        }
        return score;
    }

    @Override // androidx.lifecycle.t_2
    public final void g(Object obj) {
        NotificationLockActivity notificationLockActivity = (NotificationLockActivity) this.target;
        Collection collection = (ArrayList) obj;
        int classInit = NotificationLockActivity.CLASS_INIT;
        p1.a_2.h(notificationLockActivity, "this$0");
        if (collection == null || collection.isEmpty()) {
            return;
        }
        NotificationAdapter notificationAdapter = notificationLockActivity.adapter;
        if (notificationAdapter == null) {
            p1.a_2.p("adapter");
            throw null;
        }
        notificationAdapter.notifications.clear();
        notificationAdapter.notifications.addAll(collection);
        notificationAdapter.a.b();
    }

    @Override // o8.a_2
    public final o8.h_2 j(Object obj) {
        switch (this.type) {
            case 6:
                rb.b_2 remoteConfig = (rb.b_2) this.target;
                Void unused = (Void) obj;
                o8.h_2<sb.f_2> firstTask = remoteConfig.d.b();
                o8.h_2<sb.f_2> secondTask = remoteConfig.e.b();
                return o8.k_2.g(firstTask, secondTask).f(remoteConfig.c, new j5.b_2(remoteConfig, firstTask, secondTask));
            default:
                com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
                sb.f_2 container = (sb.f_2) obj;
                int[] intervals = com.google.firebase.remoteconfig.internal.a_2.j;
                return o8.k_2.e(response);
        }
    }

    @Override // o8.g_2
    public final Object e(o8.h_2 task) {
        o8.i_2 completionSource = (o8.i_2) this.target;
        ExecutorService executorService = ga.g0_2.a;
        if (task.k()) {
            completionSource.b(task.h());
            return null;
        }
        Exception exception = task.g();
        Objects.requireNonNull(exception);
        completionSource.a(exception);
        return null;
    }
}
