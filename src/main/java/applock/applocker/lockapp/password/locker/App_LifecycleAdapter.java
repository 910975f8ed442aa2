/*
 * Relays lifecycle events to the App instance. It calls App.onMoveToForeground only for ON_START,
 * and only when no logger is given or the logger approves the call.
 */
package applock.applocker.lockapp.password.locker;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App app;

    public App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean alreadyCalled;
        boolean hasLogger = logger != null;
        // Calls made with onAny set do nothing here, and every event other than ON_START is
        // ignored.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger) {
                    alreadyCalled = false;
                } else {
                    // bit 1 records that this callback already ran for the logger
                    alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                }
                if (!alreadyCalled) {
                    this.app.onMoveToForeground();
                }
            }
        }
    }
}
