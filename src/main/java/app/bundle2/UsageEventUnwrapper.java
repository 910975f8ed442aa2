/*
 * Maps each stream item, which must be a UsageEventWrapper, to the usage event it holds, for use
 * as an RxJava function.
 */
package app.bundle2;

import app.locker.utils.UsageEventWrapper;

public final class UsageEventUnwrapper implements io.reactivex.functions.Function {

    public static final UsageEventUnwrapper TYPE_0 = new UsageEventUnwrapper(0);

    // Selects which of the merged implementations this instance runs.
    public final int type;
    public UsageEventUnwrapper(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object value) {
        // A value of any other type throws ClassCastException here.
        UsageEventWrapper item = (UsageEventWrapper) value;
        return item.getUsageEvent();
    }
}
