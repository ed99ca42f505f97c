/*
 * Turns an EventList and a Columns description into a Swing table model. Its rows are the list's
 * elements, and its columns come from ColumnsTableFormat.
 */
package swingutils.components.table;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.DefaultEventTableModel;

import javax.swing.table.TableModel;

import swingutils.components.table.descriptor.Columns;

public class TableModelFactory {
    
    public static <EntityType> TableModel createModel(EventList<EntityType> data, Columns<EntityType> columns) {
        return new DefaultEventTableModel<EntityType>(data, new ColumnsTableFormat<>(columns));
    }
}
