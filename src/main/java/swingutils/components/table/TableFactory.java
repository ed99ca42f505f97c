/*
 * Builds SwingX tables with a shared look: striped rows, rollover, vertical grid lines only,
 * sorting, a date picker editor for Date cells and two-decimal grouped formatting for Double
 * cells. createXTable sets the highlighters and sorter, then configure installs the model and
 * sizes the columns. createTablePanel hands off to TablePanel for a filterable, scrollable table
 * over an EventList. The shorter overloads default to AUTO_RESIZE_SUBSEQUENT_COLUMNS.
 */
package swingutils.components.table;

import ca.odell.glazedlists.EventList;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.sort.TableSortController;
import org.jdesktop.swingx.table.DatePickerCellEditor;

import swingutils.Colors;
import swingutils.components.table.descriptor.Columns;

public class TableFactory {
    
    public static JXTable createTable(TableModel model) {
        return createXTable(model);
    }
    
    /**
     * packAll runs last because it sizes the columns from cell contents, which needs the model and
     * renderers in place first.
     */
    private static void configure(TableModel model, JXTable table, int autoresizeMode) {
        table.setAutoResizeMode(autoresizeMode);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setFillsViewportHeight(false);
        table.setModel(model);
        table.setDefaultEditor(Date.class, new DatePickerCellEditor());
        table.setDefaultRenderer(Double.class, new DoubleRenderer());
        table.packAll();
    }
    
    public static JXTable createXTable(TableModel model) {
        return createXTable(model, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    }
    
    public static JXTable createXTable(TableModel model, int autoresizeMode) {
        JXTable table = new JXTable();
        table.setShowGrid(false, true);
        // Highlighters are applied in array order, so rollover comes last and its colors go on
        // after the row stripes.
        table.setHighlighters(new Highlighter[]{
                    Colors.EVEN_ROW_HIGHLIGHTER,
                    Colors.ODD_ROW_HIGHLIGHTER,
                    Colors.EDITABLE_EVEN_ROW_HIGHLIGHTER,
                    Colors.EDITABLE_ODD_ROW_HIGHLIGHTER,
                    Colors.ROLLOVER_HIGHLIGHTER
                });
        // The sorter is built on the same model that configure installs right after.
        table.setRowSorter(new TableSortController(model));
        configure(model, table, autoresizeMode);
        return table;
    }
    
    public static <EntityType> TablePanel<EntityType> createTablePanel(EventList<EntityType> data, Columns<EntityType> columns) {
        return createTablePanel(data, columns, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    }
    
    public static <EntityType> TablePanel<EntityType> createTablePanel(EventList<EntityType> data, Columns<EntityType> columns, int autoresizeMode) {
        return new TablePanel<>(data, columns, autoresizeMode);
    }
    
    private static class DoubleRenderer extends DefaultTableCellRenderer {
        
        /**
         * Groups thousands and always shows two decimals, so 1234.5 displays as 1,234.50 with
         * English-locale symbols.
         */
        private static final DecimalFormat formatter = new DecimalFormat("#,##0.00");
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Values that are not numbers, such as null, fall through to the default rendering.
            if (value instanceof Number) {
                setHorizontalAlignment(SwingConstants.RIGHT);
                return super.getTableCellRendererComponent(table, formatter.format(value), isSelected, hasFocus, row, column);
            } else {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }
}
