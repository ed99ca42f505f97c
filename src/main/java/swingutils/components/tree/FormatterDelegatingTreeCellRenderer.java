/*
 * Turns each tree node into display text with the formatter registered for its exact class and
 * hands that string to the SwingX default renderer. Unregistered classes fall back to
 * String.valueOf, and a null value passes through unchanged.
 */
package swingutils.components.tree;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JTree;

import org.jdesktop.swingx.tree.DefaultXTreeCellRenderer;

/**
 * Delegate formatting to registered formatter for the class
 **/
public class FormatterDelegatingTreeCellRenderer extends DefaultXTreeCellRenderer {
	/**
	 * Keyed by exact class, so a formatter for a supertype is not applied to its subclasses.
	 */
	private final Map<Class, Function<?, String>> formatters = new HashMap<>();
	
	/**
	 * Registering a class again replaces its formatter; returns this for chaining.
	 */
	public <T> FormatterDelegatingTreeCellRenderer registerFormatter(Class<T> c, Function<T, String> formatter) {
		formatters.put(c, formatter);
		return this;
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Object formatted = value;
		
		if(value != null) {
			Function<Object, String> formatter = (Function<Object, String>) formatters.getOrDefault(
					value.getClass(), (v) -> String.valueOf(value)
			);
			formatted = formatter.apply(value);
		}
		
		return super.getTreeCellRendererComponent(
				tree, formatted, sel, expanded, leaf, row, hasFocus
		);
	}
}
