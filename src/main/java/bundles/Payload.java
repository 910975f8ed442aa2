/*
 * Plain mutable holder grouping a Room query callback, a name and untyped entries.
 */
package bundles;

import java.util.List;

public final class Payload {
    public androidx.room.RoomDatabase.QueryCallback source;
    public String name;
    public List<Object> entries;
}
