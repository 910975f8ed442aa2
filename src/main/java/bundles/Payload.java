package bundles;

import java.util.List;

public final class Payload implements j1.g_2 {
    public Store.Callback source;
    public String name;
    public List<Object> entries;
}
