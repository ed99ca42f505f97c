/*
 * Creates a JXTree for a model with the root hidden, expand handles shown for top-level nodes, and
 * the shared rollover highlighter.
 */
package swingutils.components.tree;

import javax.swing.tree.TreeModel;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.Highlighter;

import swingutils.Colors;

public class TreeFactory {
	public static JXTree createTree(TreeModel model) {
		JXTree tree = new JXTree(model);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		
		tree.setHighlighters(new Highlighter[]{Colors.ROLLOVER_HIGHLIGHTER});
		// Rollover tracking must be on for the rollover highlighter to follow the mouse.
		tree.setRolloverEnabled(true);
		
		return tree;
	}
}
