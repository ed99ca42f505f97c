/*
 * Registry mapping exact node classes to handlers for GenericTreeModel. registerLeaf gives a class
 * an empty child list and leaf status, and the function overload builds a non-leaf from a children
 * function. Registering a class again replaces its earlier handler.
 */
package swingutils.components.tree;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class TreeNodeHandlers {
	final Map<Class<?>, TreeNodeHandler> map = new HashMap<>();
	
	public TreeNodeHandler get(Class<?> aClass) {
		return map.get(aClass);
	}
	
	public <T> void register(Class<T> aClass, TreeNodeHandler<T> handler) {
		map.put(aClass, handler);
	}
	
	public <T> void registerLeaf(Class<T> aClass) {
		register(aClass, new TreeNodeHandler.Impl<>((t) -> Collections.emptyList(), true));
	}
	
	public <T> void register(Class<T> aClass, Function<T, List<?>> childrenFunction) {
		register(aClass, new TreeNodeHandler.Impl<>(childrenFunction, false));
	}
}
