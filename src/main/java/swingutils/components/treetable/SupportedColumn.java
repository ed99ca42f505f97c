/*
 * Pairs a table column index with a Column accessor, which GenericTreeTableModel calls to read
 * that column's value from a node of type T.
 */
package swingutils.components.treetable;

import swingutils.components.table.descriptor.Column;

public class SupportedColumn<T> {

    final int columnIndex;
    final Column<T, ?> column;

    SupportedColumn(int columnIndex, Column<T, ?> column) {
        this.columnIndex = columnIndex;
        this.column = column;
    }

    public static <T> SupportedColumn<T> col(int columnIndex, Column<T, ?> column) {
        return new SupportedColumn<T>(columnIndex, column);
    }

}
