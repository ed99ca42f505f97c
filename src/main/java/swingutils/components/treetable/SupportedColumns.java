/*
 * Registry from node class to the columns it fills; registering the same class again replaces its
 * earlier array instead of merging with it.
 */
package swingutils.components.treetable;

import java.util.HashMap;
import java.util.Map;

public class SupportedColumns {

    final Map<Class<?>, SupportedColumn[]> map = new HashMap<>();

    public SupportedColumn[] get(Class<?> aClass) {
        return map.get(aClass);
    }

    public <T> void register(Class<T> aClass, SupportedColumn<T>... columns) {
        map.put(aClass, columns);
    }
}
