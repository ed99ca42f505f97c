/*
 * Implements a Swing tree model over arbitrary objects by sending every structural question to a
 * TreeNodeHandler looked up by the node's exact class. Child count, child lookup and child index
 * each call the handler's getChildren afresh, so the order of that list defines the child indices.
 * Listeners and events go through a SwingX TreeModelSupport, and setRoot fires a new-root event.
 * The default root and String nodes are registered as leaves up front, so an empty model works
 * without setup.
 */
package swingutils.components.tree;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.tree.TreeModelSupport;

public class GenericTreeModel implements TreeModel {
	private TreeModelSupport modelSupport = new TreeModelSupport(this);
	private TreeNodeHandlers handlers = new TreeNodeHandlers();
	private Object root = new DefaultRoot();
	
	public GenericTreeModel() {
		handlers.registerLeaf(DefaultRoot.class);
		handlers.registerLeaf(String.class);
	}
	
	public TreeNodeHandlers getHandlers() {
		return handlers;
	}
	
	public TreeModelSupport getModelSupport() {
		return modelSupport;
	}
	
	@Override
	public Object getRoot() {
		return root;
	}
	
	public void setRoot(Object root) {
		this.root = root;
		modelSupport.fireNewRoot();
	}
	
	/**
	 * Throws a RuntimeException naming the class when it has no handler; lookup is by exact class,
	 * so subclasses need their own registration.
	 */
	private TreeNodeHandler getAndValidateHandler(Class<?> nodeClass) {
		TreeNodeHandler handler = handlers.get(nodeClass);
		if(handler == null) throw new RuntimeException("No handler for type " + nodeClass.getName());
		return handler;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean isLeaf(Object node) {
		// node must be non-null, because its class is read for the lookup.
		return getAndValidateHandler(node.getClass()).isLeaf(node);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public int getChildCount(Object parent) {
		return getAndValidateHandler(parent.getClass()).getChildren(parent).size();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Object getChild(Object parent, int index) {
		return getAndValidateHandler(parent.getClass()).getChildren(parent).get(index);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public int getIndexOfChild(Object parent, Object child) {
		return getAndValidateHandler(parent.getClass()).getChildren(parent).indexOf(child);
	}
	
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	
	}
	
	@Override
	public void addTreeModelListener(TreeModelListener l) {
		modelSupport.addTreeModelListener(l);
	}
	
	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		modelSupport.removeTreeModelListener(l);
	}
	
	public static class DefaultRoot {
		@Override
		public String toString() {
			return "Root";
		}
	}
}
