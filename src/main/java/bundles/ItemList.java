package bundles;

import java.util.List;

public final class ItemList implements j1.e_2 {
    public List<Object> items;
}
