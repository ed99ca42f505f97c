/*
 * Adapts a tree model into a read-only tree table. Column headers come from the constructor
 * arguments, and the hierarchy is drawn in column 0. Each cell value is found by looking up the
 * node's exact runtime class in the SupportedColumns registry, whose entries pair a column index
 * with an accessor that reads the value from the node.
 */
package swingutils.components.treetable;

import java.util.Arrays;
import java.util.Optional;

import org.jdesktop.swingx.treetable.TreeTableModel;

import swingutils.components.tree.GenericTreeModel;

public class GenericTreeTableModel extends GenericTreeModel implements TreeTableModel {

    private final String[] columnNames;

    private final SupportedColumns supportedColumns = new SupportedColumns();

    public GenericTreeTableModel(String... columnNames) {
        this.columnNames = columnNames;
    }

    public SupportedColumns getSupportedColumns() {
        return supportedColumns;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(Object node, int column) {
        // The lookup is by exact class, so a subclass of a registered type finds no entry and
        // every cell in its row is null.
        SupportedColumn[] supported = supportedColumns.get(node.getClass());
        if (supported != null) {
            // When two entries share an index, the first in registration order wins; for example,
            // registering col(1, a), col(1, b) shows a's value in column 1.
            Optional<SupportedColumn> found = Arrays.asList(supported).stream().filter(sc -> column == sc.columnIndex).findFirst();
            if (found.isPresent()) {
                return found.get().column.getValue(node);
            }
        }

        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public int getHierarchicalColumn() {
        return 0;
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        return false;
    }

    @Override
    public void setValueAt(Object value, Object node, int column) {
        // can never be edited right now
    }
}
