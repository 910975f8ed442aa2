/*
 * Mutable holder exposing one list of arbitrary objects as a public field.
 */
package bundles;

import java.util.List;

public final class ItemList {
    /**
     * Null until assigned, because no list is created here.
     */
    public List<Object> items;
}
