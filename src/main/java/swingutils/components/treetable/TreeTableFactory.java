/*
 * Builds a JXTreeTable with the shared row highlighters, no grid and no cell spacing, and
 * single-row selection, then attaches the given model.
 */
package swingutils.components.treetable;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.treetable.TreeTableModel;

import swingutils.Colors;

public class TreeTableFactory {

    public static JXTreeTable createTreeTable(TreeTableModel model) {
        JXTreeTable table = new JXTreeTable() {

            @Override
            public String getToolTipText(MouseEvent event) {
                // suppress the table's own tooltips
                return "";
            }
        };

        // SwingX applies highlighters in array order, so the rollover highlighter, listed last,
        // paints over the row striping.
        table.setHighlighters(new Highlighter[]{
            Colors.EVEN_ROW_HIGHLIGHTER,
            Colors.ODD_ROW_HIGHLIGHTER,
            Colors.EDITABLE_EVEN_ROW_HIGHLIGHTER,
            Colors.EDITABLE_ODD_ROW_HIGHLIGHTER,
            Colors.ROLLOVER_HIGHLIGHTER

        });

        table.setShowGrid(false);
        // Zero intercell spacing, together with the hidden grid, lets the striped row backgrounds
        // meet without gaps between cells.
        table.setIntercellSpacing(new Dimension(0, 0));
        // With this off, the table inside a scroll pane is only as tall as its rows instead of
        // stretching to fill the viewport.
        table.setFillsViewportHeight(false);

        table.setTreeTableModel(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        return table;
    }
}
