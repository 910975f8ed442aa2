package app.bundle2;

import app.locker.utils.UsageEventWrapper;

public final class HasUsageEventFilter implements
        io.reactivex.functions.Predicate {

    public static final HasUsageEventFilter TYPE_0 = new HasUsageEventFilter(0);

    public static final HasUsageEventFilter TYPE_3 = new HasUsageEventFilter(3);
    public static final HasUsageEventFilter TYPE_7 = new HasUsageEventFilter(7);
    public static final HasUsageEventFilter TYPE_8 = new HasUsageEventFilter(8);
    public static final HasUsageEventFilter TYPE_9 = new HasUsageEventFilter(9);

    // Selects which of the merged implementations this instance runs.
    public final int type;

    public HasUsageEventFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object value) {
        UsageEventWrapper item = (UsageEventWrapper) value;
        return item.getUsageEvent() != null;
    }
}
