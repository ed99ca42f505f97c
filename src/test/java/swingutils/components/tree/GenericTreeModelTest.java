/*
 * Checks that the generic tree model gets each node's children from a handler registered for that
 * node's class, and that the tree-table model takes cell values from columns registered per node
 * class. The first test starts with an empty model and adds handlers step by step, so which nodes
 * have children depends on the order of registration. The second test also builds a tree and a
 * formatter-based cell renderer on the event dispatch thread.
 */
package swingutils.components.tree;

import java.util.List;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXTree;
import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.table.descriptor.Columns;
import swingutils.components.treetable.GenericTreeTableModel;
import swingutils.components.treetable.SupportedColumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GenericTreeModelTest {

    @Test
    void handlersGiveChildrenPerNodeTypeAndAnUnregisteredTypeFails() {
        GenericTreeModel model = new GenericTreeModel();
        Object root = model.getRoot();
        // With no handler registered yet, the model reports its own root as a leaf.
        assertTrue(model.isLeaf(root));

        // The handler is keyed on the root's class, so the root now has the children [3, 4]:
        // getChild(root, 1) gives 4 and getIndexOfChild finds 4 back at index 1.
        model.getHandlers().register(GenericTreeModel.DefaultRoot.class, r -> List.of(3, 4));
        assertFalse(model.isLeaf(root));
        assertEquals(2, model.getChildCount(root));
        assertEquals(4, model.getChild(root, 1));
        assertEquals(1, model.getIndexOfChild(root, 4));

        // The child 3 is an Integer and no Integer handler exists yet, so asking for its children
        // throws, and the message names the missing class.
        RuntimeException e = assertThrows(RuntimeException.class, () -> model.getChildCount(3));
        assertEquals("No handler for type java.lang.Integer", e.getMessage());

        // Once Integer has a handler, node 3 has one child, "leaf 3". That String has no handler,
        // yet isLeaf still answers true for it rather than throwing as getChildCount did.
        model.getHandlers().register(Integer.class, i -> List.of("leaf " + i));
        assertEquals("leaf 3", model.getChild(3, 0));
        assertTrue(model.isLeaf("leaf 3"));
    }

    @Test
    void treeTableValuesComeFromTheColumnsOfTheNodeType() throws Exception {
        // The column names are given to the constructor, and the column count follows them: two
        // names give two columns.
        GenericTreeTableModel model = new GenericTreeTableModel("Value", "Double");
        // Each SupportedColumn binds a column index to a getter. For node 21, column 0 gives "#21"
        // and column 1 gives 21 * 2 = 42.
        model.getSupportedColumns().register(Integer.class,
                SupportedColumn.col(0, Columns.col(null, String.class, i -> "#" + i)),
                SupportedColumn.col(1, Columns.col(null, Integer.class, i -> i * 2)));
        assertEquals(2, model.getColumnCount());
        assertEquals("Double", model.getColumnName(1));
        assertEquals("#21", model.getValueAt(21, 0));
        assertEquals(42, model.getValueAt(21, 1));
        // A node class with no registered columns gives null instead of the exception the tree
        // model throws.
        assertNull(model.getValueAt("not registered", 0));

        // The tree and the renderer are Swing components, so they are built and queried on the
        // event dispatch thread.
        Swing.onEdt(() -> {
            JXTree tree = TreeFactory.createTree(new GenericTreeModel());
            FormatterDelegatingTreeCellRenderer renderer = new FormatterDelegatingTreeCellRenderer()
                    .registerFormatter(Integer.class, i -> "number " + i);
            assertEquals("number 5", ((JLabel) renderer.getTreeCellRendererComponent(tree, 5, false, false, true, 0, false)).getText());
            // No formatter is registered for Double, so 5.0 is rendered with its plain text "5.0".
            assertEquals("5.0", ((JLabel) renderer.getTreeCellRendererComponent(tree, 5.0, false, false, true, 0, false)).getText());
        });
    }
}
