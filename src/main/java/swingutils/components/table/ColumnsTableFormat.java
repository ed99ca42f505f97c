/*
 * Adapts a Columns description to the Glazed Lists table format interfaces, so a table model can
 * read headers, types, cell values and edits from it. The column list is copied once, at
 * construction. Each method forwards to the column at index i.
 */
package swingutils.components.table;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import swingutils.components.table.descriptor.Column;
import swingutils.components.table.descriptor.Columns;

class ColumnsTableFormat<EntityType> implements AdvancedTableFormat<EntityType>, WritableTableFormat<EntityType> {

    private final List<Column<EntityType, Object>> columns = new ArrayList<>();

    /**
     * The raw cast widens each column's value type to Object, so columns of different value types
     * fit in one list.
     */
    public ColumnsTableFormat(Columns<EntityType> columns) {
        columns.get().forEach((c) -> {
            this.columns.add((Column) c);
        });
    }

    @Override
    public Class getColumnClass(int i) {
        return columns.get(i).getPropertyType();
    }

    @Override
    public Comparator getColumnComparator(int i) {
        return null;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int i) {
        return columns.get(i).getTableHeader();
    }

    @Override
    public Object getColumnValue(EntityType entityType, int i) {
        return columns.get(i).getValue(entityType);
    }

    @Override
    public boolean isEditable(EntityType entityType, int i) {
        return columns.get(i).isEditable(entityType);
    }

    @Override
    public EntityType setColumnValue(EntityType entityType, Object value, int i) {
        // Returns whatever the column's setValue returns, so the column decides which entity the
        // table keeps after an edit.
        return columns.get(i).setValue(entityType, value);
    }

}
