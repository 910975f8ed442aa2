package app.bundle2;

import app.locker.utils.UsageEventWrapper;

public final class BundleFactory implements
        io.reactivex.functions.Predicate {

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
    public boolean test(Object value) {
        UsageEventWrapper item = (UsageEventWrapper) value;
        return item.getUsageEvent() != null;
    }
}
