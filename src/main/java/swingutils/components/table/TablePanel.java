/*
 * Combines a sortable table over an EventList with a "Find:" text field that filters rows as the
 * user types. The constructor builds the model and table, links the filter field to the
 * String-typed columns, and places the field above the scrolled table. Last, it lets the Columns
 * description configure the table. The selection getters translate view rows back to list
 * elements, because sorting and filtering reorder and hide rows on screen.
 */
package swingutils.components.table;

import ca.odell.glazedlists.EventList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import swingutils.components.ComponentFactory;
import swingutils.components.table.descriptor.Column;
import swingutils.components.table.descriptor.Columns;
import swingutils.layout.LayoutBuilders;

public class TablePanel<T> {
    
    /**
     * Kept so selected rows can be mapped back to elements; row i of the model is element i of
     * this list.
     */
    private final EventList<T> data;
    private final JComponent component;
    private final JXTable table;
    private final JScrollPane scrollPane;
    private final JComponent toolbar;
    
    
    TablePanel(EventList<T> data, Columns<T> columns, int autoresizeMode) {
        this.data = data;
        TableModel model = TableModelFactory.createModel(data, columns);
        table = TableFactory.createXTable(model, autoresizeMode);
        
        JTextField filterField = new JTextField(7);
        // Only columns whose property type is String are searched.
        installLiveFiltering(filterField, table, getStringColumns(columns.get()));
        
        
        // toolbar and scrollPane are assigned inside the builder expression, so their getters can
        // expose them.
        component = LayoutBuilders.borderLayout()
                .north(toolbar = LayoutBuilders.flowLayout(ComponentFactory.label("Find:"), filterField))
                .center(scrollPane = ComponentFactory.inScrollPane(table))
                .build();
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // Called last, once the table is built and placed, with the same list the model wraps.
        columns.configure(table, data);
    }
    
    public JComponent getComponent() {
        return component;
    }
    
    public JXTable getTable() {
        return table;
    }
    
    public JScrollPane getScrollPane() {
        return scrollPane;
    }
    
    public JComponent getToolbar() {
        return toolbar;
    }
    
    /**
     * Returns the element of the first selected view row, or null when nothing is selected. For
     * example, if sorting puts model row 3 at view row 0, selecting view row 0 returns
     * data.get(3).
     */
    public T getSelection() {
        T retval = null;
        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            retval = data.get(table.convertRowIndexToModel(selectedRow));
        }
        return retval;
    }
    
    /**
     * Returns an empty collection when nothing is selected. Elements come in view order, not list
     * order.
     */
    public Collection<T> getMultipleSelection() {
        Collection<T> retval = new ArrayList<>();
        int[] selectedRows = table.getSelectedRows();
        for (int selectedRow : selectedRows) {
            retval.add(data.get(table.convertRowIndexToModel(selectedRow)));
        }
        return retval;
    }
    
    private void installLiveFiltering(JTextField filterField, JXTable table, int[] filterableColumns) {
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                applyFilter(e);
            }
            
            @Override
            public void removeUpdate(DocumentEvent e) {
                applyFilter(e);
            }
            
            @Override
            public void changedUpdate(DocumentEvent e) {
                applyFilter(e);
            }
            
            // Every insert, removal or attribute change replaces the table's row filter with one
            // built from the current text. For example, typing a.b gives the pattern (?i)\Qa.b\E.
            void applyFilter(DocumentEvent e) {
                String text = filterField.getText();
                // case-insensitive match of the typed text taken literally
                table.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text), filterableColumns));
            }
        });
    }
    
    /**
     * Collects the indexes of String-typed columns; for column types String, Double, String it
     * returns {0, 2}. If no column is a String the array is empty, and RowFilter.regexFilter then
     * checks every column.
     */
    private <EntityType> int[] getStringColumns(List<Column<EntityType, ?>> columns) {
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column<EntityType, ?> column = columns.get(i);
            if (String.class.equals(column.getPropertyType())) {
                integers.add(i);
            }
        }
        int[] retval = new int[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            retval[i] = integers.get(i);
        }
        return retval;
    }
    
    /**
     * The first call on a column sorts it ascending; calling again on the same column reverses the
     * order.
     */
    public void sort(int column) {
        getTable().toggleSortOrder(column);
    }
    
}
