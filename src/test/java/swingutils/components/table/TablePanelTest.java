/*
 * Tests table panels that TableFactory builds from a Glazed Lists event list and a column
 * descriptor. The tests cover selection under sorting, the toolbar filter, editable versus
 * read-only columns, clicks on clickable and actionable columns, and sign-based number
 * highlighters. Every test takes a fresh items() list holding carrot 3, apple -1 and "banana 5" 0,
 * so edits in one test never reach another. All table work runs on the event thread.
 */
package swingutils.components.table;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.event.ListEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

import swingutils.EventListHelper;
import swingutils.Swing;
import swingutils.components.table.descriptor.Columns;
import swingutils.components.table.descriptor.EventListUpdatingEditableColumn;
import swingutils.components.table.descriptor.ReadonlyColumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TablePanelTest {

    /**
     * Plain mutable row type. Column getters and setters read and write its fields directly.
     */
    static class Item {
        String name;
        int amount;

        Item(String name, int amount) {
            this.name = name;
            this.amount = amount;
        }
    }

    static EventList<Item> items() {
        EventList<Item> data = EventListHelper.eventList();
        data.add(new Item("carrot", 3));
        data.add(new Item("apple", -1));
        data.add(new Item("banana 5", 0));
        return data;
    }

    @Test
    void selectionFollowsSortingAndTheFilterSearchesOnlyTextColumns() throws Exception {
        Swing.onEdt(() -> {
            EventList<Item> data = items();
            TablePanel<Item> panel = TableFactory.createTablePanel(data, Columns.create(Item.class)
                    .column("Name", String.class, i -> i.name)
                    .column("Amount", Integer.class, i -> i.amount));
            JXTable table = panel.getTable();

            // After sorting on column 1, the Amount column, row 0 shows apple -1 and rows 1 and 2
            // show "banana 5" 0 and carrot 3. The selections therefore come back in sorted view
            // order, not model order.
            panel.sort(1);
            table.setRowSelectionInterval(0, 0);
            assertEquals("apple", panel.getSelection().name);
            table.setRowSelectionInterval(1, 2);
            assertEquals(List.of("banana 5", "carrot"), panel.getMultipleSelection().stream().map(i -> i.name).toList());

            JTextField find = Swing.find(panel.getToolbar(), JTextField.class);
            // "3" matches no row although carrot's amount is 3, so the Integer column is not
            // searched. "5" matches only "banana 5" by its name.
            find.setText("3");
            assertEquals(0, table.getRowCount());
            find.setText("5");
            assertEquals(1, table.getRowCount());
            // "AN" matches "banana 5" and neither carrot nor apple, so the match ignores case.
            find.setText("AN");
            assertEquals(1, table.getRowCount());
        });
    }

    @Test
    void editableColumnsWriteThroughAndReadonlyOnesRefuse() throws Exception {
        Swing.onEdt(() -> {
            EventList<Item> data = items();
            List<String> changes = new ArrayList<>();
            // Records each list change as type@index, so the test can check that the column edit
            // fires exactly one UPDATE at the edited row.
            data.addListEventListener(e -> {
                while (e.next()) {
                    changes.add(e.getType() + "@" + e.getIndex());
                }
            });
            EventListUpdatingEditableColumn<Item, Integer> amount =
                    new EventListUpdatingEditableColumn<>(data, "Amount", Integer.class, i -> i.amount, (i, v) -> i.amount = v) {};
            JXTable table = TableFactory.createTablePanel(data, Columns.create(Item.class)
                    .column(new ReadonlyColumn<Item, String>("Name", String.class, i -> i.name))
                    .column(amount)
                    .column("Name again", String.class, i -> i.name, (i, v) -> i.name = v)).getTable();

            // The read-only column is not editable, and setValueAt leaves the name unchanged.
            assertFalse(table.isCellEditable(1, 0));
            table.setValueAt("x", 1, 0);
            assertEquals("apple", data.get(1).name);
            assertTrue(table.isCellEditable(1, 1));
            // The column's setter writes the amount and fires a single UPDATE at index 1. The
            // refused edit before it produced no event.
            amount.setValue(data.get(1), 7);
            assertEquals(7, data.get(1).amount);
            assertEquals(List.of(ListEvent.UPDATE + "@1"), changes);
            // A column given a setter lambda is editable. With no sorting, view row 2 is model row
            // 2, so "banana 5" becomes "pear".
            table.setValueAt("pear", 2, 2);
            assertEquals("pear", data.get(2).name);
        });
    }

    @Test
    void clicksBelowTheLastRowRunNoColumnAction() throws Exception {
        Swing.onEdt(() -> {
            List<String> clicked = new ArrayList<>();
            JXTable table = TableFactory.createTablePanel(items(), Columns.create(Item.class)
                    .column(Columns.<Item, String>col("Name", String.class, i -> i.name).onClick(i -> clicked.add(i.name)))
                    .actionable("Act", "Do", i -> clicked.add("act " + i.name))).getTable();
            table.setSize(200, 200);
            Swing.layOut(table);
            // Each column gets one click in row 1, which is apple, and one click below the last of
            // the three rows. Only the row-1 clicks run anything: the Name click handler and then
            // the Act action.
            for (int column = 0; column < 2; column++) {
                int x = table.getCellRect(0, column, true).x + 2;
                click(table, x, table.getRowHeight() + 2);
                click(table, x, table.getRowHeight() * 3 + 20);
            }
            assertEquals(List.of("apple", "act apple"), clicked);
        });
    }

    static void click(JXTable table, int x, int y) {
        // A synthetic single left click dispatched straight to the table at (x, y).
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void numberHighlightersColourOnlyTheirColumnsBySign() throws Exception {
        Swing.onEdt(() -> {
            EventList<Item> data = items();
            JXTable table = TableFactory.createTablePanel(data, Columns.create(Item.class)
                    .column("Amount", Integer.class, i -> i.amount)
                    .column("Copy", Integer.class, i -> i.amount)).getTable();
            // The 0 passed here selects the column: Copy at index 1 keeps the default colour even
            // for apple's -1.
            table.addHighlighter(NegativeNumberHighlighterPredicate.createHighlighter(0));
            table.addHighlighter(PositiveNumberHighlighterPredicate.createHighlighter(0));

            // carrot's 3 is positive, so it is dark green. apple's -1 is red, and banana's 0 is
            // neither colour.
            assertEquals(PositiveNumberHighlighterPredicate.DARK_GREEN, foreground(table, 0, 0));
            assertEquals(Color.red, foreground(table, 1, 0));
            Color zero = foreground(table, 2, 0);
            assertNotEquals(Color.red, zero);
            assertNotEquals(PositiveNumberHighlighterPredicate.DARK_GREEN, zero);
            assertEquals(zero, foreground(table, 1, 1));
            assertTrue(table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0) instanceof JLabel);
        });
    }

    static Color foreground(JXTable table, int row, int column) {
        // prepareRenderer applies the highlighters, so the foreground read here is the highlighted
        // one.
        Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        return c.getForeground();
    }
}
