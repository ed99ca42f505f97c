/*
 * Tells the tree model, per node type, which children a node has and whether it is a leaf. Impl
 * pairs a children function with a fixed leaf flag that ignores the node.
 */
package swingutils.components.tree;

import java.util.List;
import java.util.function.Function;

public interface TreeNodeHandler<NodeType> {
	List<?> getChildren(NodeType node);
	
	boolean isLeaf(NodeType node);
	
	class Impl<T> implements TreeNodeHandler<T> {
		final Function<T, List<?>> childrenFunction;
		final boolean isLeaf;
		
		public Impl(Function<T, List<?>> childrenFunction, boolean isLeaf) {
			this.childrenFunction = childrenFunction;
			this.isLeaf = isLeaf;
		}
		
		@Override
		public List<?> getChildren(T node) {
			return childrenFunction.apply(node);
		}
		
		@Override
		public boolean isLeaf(T node) {
			return isLeaf;
		}
	}
}
