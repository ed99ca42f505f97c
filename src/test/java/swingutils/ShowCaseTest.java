/*
 * End-to-end tests of the showcase application. The frame is started once for the whole class,
 * then given a fixed size and laid out. Each test then drives its sample through the helpers in
 * Swing. Component reads and clicks run on the EDT through Swing.onEdt. Waits poll from the test
 * thread, because fades, card switches and background work finish later. showSample switches
 * samples through the side menu and waits out the fade. clickAndCloseMessage deals with the modal
 * dialogs that table cell actions open. All tests share the one frame.
 */
package swingutils;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.rollover.RolloverProducer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import swingutils.components.ComponentFactory;
import swingutils.components.GradientPanel;
import swingutils.components.TranslucentComponent;
import swingutils.components.fade.Fader;
import swingutils.components.fade.FadingPanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShowCaseTest {

    /**
     * Set once in start and shared by every test.
     */
    static JFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // The frame is then looked up by its title and waited for, since it may become displayable
        // only after main returns.
        ShowCase.main(new String[0]);
        Swing.waitUntil(() -> Swing.frame("SwingUtils Showcase").isPresent());
        frame = (JFrame) Swing.frame("SwingUtils Showcase").orElseThrow();
        Swing.onEdt(() -> {
            // A fixed size gives the samples room to show and makes cell rectangles and click
            // points repeatable.
            frame.setBounds(0, 0, 1280, 800);
            frame.validate();
        });
    }

    static boolean labelShowing(String text) {
        // isShowing excludes labels on hidden cards, so only the sample on screen counts.
        return !Swing.all(frame, JLabel.class, l -> text.equals(l.getText()) && l.isShowing()).isEmpty();
    }

    /**
     * Shows a sample with its side menu item, and waits for its header and the end of the fade
     * in, since a switch asked for while a card fades is ignored.
     */
    static void showSample(String menuItem, String header) throws Exception {
        Swing.onEdt(() -> Swing.button(frame, menuItem).doClick());
        Swing.waitUntil(() -> labelShowing(header));
        // The extra 200ms is a margin beyond the fade duration.
        Thread.sleep(Fader.FADE_DURATION + 200);
    }

    static void click(JComponent c, int x, int y) {
        // A single MOUSE_CLICKED with button 1, at coordinates relative to c, is dispatched
        // straight to the component, with no press or release events.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * The click opens a modal message dialog, so it is made with invokeLater; the dialog is then
     * checked and closed.
     */
    static void clickAndCloseMessage(JXTable table, int row, int column, String message) throws Exception {
        Rectangle cell = Swing.onEdt(() -> table.getCellRect(row, column, true));
        // The cell rectangle is read on the EDT first. A click run through invokeAndWait would
        // block until the modal dialog closed, so the test thread could not reach it.
        SwingUtilities.invokeLater(() -> click(table, cell.x + 2, cell.y + 2));
        // Any showing JDialog counts, since the message dialog has no title the test relies on.
        Swing.waitUntil(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
        Swing.onEdt(() -> {
            Window dialog = Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElseThrow();
            // startsWith leaves room for whatever text follows the expected start of the message.
            assertTrue(Swing.find(dialog, JOptionPane.class).getMessage().toString().startsWith(message));
            dialog.dispose();
        });
    }

    @Test
    void tableFiltersOnTheStringColumnAndRunsTheColumnActions() throws Exception {
        // A JXTreeTable is also a JXTable, so it is excluded to reach the plain table.
        JXTable table = Swing.onEdt(() -> Swing.find(frame, JXTable.class, t -> !(t instanceof JXTreeTable)));
        // The find field is the text field in the same container as the Find: label.
        JTextField find = Swing.onEdt(() -> Swing.find(Swing.find(frame, JLabel.class, l -> "Find:".equals(l.getText())).getParent(), JTextField.class));
        Swing.onEdt(() -> {
            // The filter must drop every row for 123 and keep all 100 rows for the upper-case
            // text.
            assertEquals(100, table.getRowCount());
            find.setText("123");
            assertEquals(0, table.getRowCount());
            find.setText("IS A STR");
            assertEquals(100, table.getRowCount());
            // Clearing the filter brings back all 100 rows for the clicks on rows 0 and 4 below.
            find.setText("");

            // The rollover point holds the column in x and the row in y, so (3, 5) marks column 3
            // of row 5 as under the mouse. Only that cell renders the action text; row 6 of the
            // same column renders empty.
            table.putClientProperty(RolloverProducer.ROLLOVER_KEY, new Point(3, 5));
            JLabel rollover = (JLabel) table.prepareRenderer(table.getCellRenderer(5, 3), 5, 3);
            assertEquals("Do something", rollover.getText());
            JLabel other = (JLabel) table.prepareRenderer(table.getCellRenderer(6, 3), 6, 3);
            assertEquals("", other.getText());
        });

        // Clicks in column 0 and column 3 of row 0 each open a message dialog with their own text.
        clickAndCloseMessage(table, 0, 0, "Bean clicked on column One");
        clickAndCloseMessage(table, 0, 3, "Actioning bean");
        Swing.onEdt(() -> {
            // This click runs wholly on the EDT, so it must not open a modal dialog; removing one
            // row drops the count from 100 to 99.
            Rectangle cell = table.getCellRect(4, 2, true);
            click(table, cell.x + 2, cell.y + 2);
            assertEquals(99, table.getRowCount());
        });
    }

    @Test
    void treeAndTreeTableShowTheFileSystemByName() throws Exception {
        // The first file-system root and its first entry in File's natural order give a path that
        // both views must contain.
        File root = File.listRoots()[0];
        File child = Arrays.stream(root.listFiles()).sorted().findFirst().orElseThrow();
        Swing.onEdt(() -> {
            // JXTrees with a JXTreeTable ancestor are skipped, so only the stand-alone tree is
            // found.
            JXTree tree = Swing.find(frame, JXTree.class, t -> !(SwingUtilities.getAncestorOfClass(JXTreeTable.class, t) != null));
            assertFalse(tree.isRootVisible());
            // The root is hidden, so row 0 is its first child; expanding that row makes its
            // entries visible rows.
            tree.expandRow(0);
            int row = tree.getRowForPath(new TreePath(new Object[]{tree.getModel().getRoot(), root, child}));
            assertTrue(row > 0);
            // Rendering the child directly checks that the tree shows a bare file name rather than
            // a full path.
            Component rendered = tree.getCellRenderer().getTreeCellRendererComponent(tree, child, false, false, true, row, false);
            assertEquals(child.getName(), ((JLabel) rendered).getText());

            JXTreeTable treeTable = Swing.find(frame, JXTreeTable.class);
            assertEquals(List.of("File", "Modified"), List.of(treeTable.getColumnName(0), treeTable.getColumnName(1)));
            treeTable.expandRow(0);
            int tableRow = treeTable.getRowForPath(new TreePath(new Object[]{treeTable.getTreeTableModel().getRoot(), root, child}));
            assertEquals(child.getName(), treeTable.getValueAt(tableRow, 0));
            // The second column holds the modification time as a Date.
            assertEquals(new Date(child.lastModified()), treeTable.getValueAt(tableRow, 1));
        });
    }

    @Test
    void sideMenuAndInnerCardsSwitchWithAFadeAndMarkTheSelectedItem() throws Exception {
        showSample("Cards", "Sample card switcher");
        JXButton cardsItem = (JXButton) Swing.onEdt(() -> Swing.button(frame, "Cards"));
        // The selected side menu item gets the orange painter, while an unselected one keeps the
        // blue rollover painter.
        assertSame(ComponentFactory.OrangeBackground, cardsItem.getBackgroundPainter());
        assertSame(ComponentFactory.BlueBackgroundRollover, ((JXButton) Swing.button(frame, "Table")).getBackgroundPainter());

        AbstractButton second = Swing.onEdt(() -> Swing.button(frame, "Title of my Card 2"));
        AbstractButton first = Swing.onEdt(() -> Swing.button(frame, "Title of my Card 1"));
        // An opaque parent marks the selected inner card title; card 1 is selected at first.
        assertTrue(first.getParent().isOpaque());
        Swing.onEdt(() -> second.doClick());
        Swing.waitUntil(() -> labelShowing("   This is card 2 component"));
        // Selection moves only after the switch, so the change of opacity is waited for rather
        // than read at once.
        Swing.waitUntil(() -> second.getParent().isOpaque() && !first.getParent().isOpaque());
        // The selected card title is drawn in blue.
        assertEquals(java.awt.Color.blue, second.getForeground());
    }

    @Test
    void backgroundOperationCancelledShowsTheFailureMessageUntilClosed() throws Exception {
        showSample("Background operation", "Progress indication while running background operation. Note the Cancel option");
        Swing.onEdt(() -> Swing.button(frame, "Start a long operation").doClick());
        Swing.waitUntil(() -> labelShowing("Operation in progress..."));
        Swing.onEdt(() -> Swing.button(frame, "Cancel").doClick());
        // The cancelled operation reports a CancellationException, whose class name ends the
        // failure message.
        String message = "Operation failed or cancelled : java.util.concurrent.CancellationException";
        // The progress label must be gone when the failure message shows.
        Swing.waitUntil(() -> labelShowing(message) && !labelShowing("Operation in progress..."));
        // Close is looked up in the message label's parent, so that no other Close button in the
        // frame is clicked.
        Swing.onEdt(() -> Swing.button(Swing.find(frame, JLabel.class, l -> message.equals(l.getText())).getParent(), "Close").doClick());
        Swing.waitUntil(() -> !labelShowing(message));
    }

    @Test
    void fadingLabelFadesOutAndInAgain() throws Exception {
        TranslucentComponent fader = Swing.onEdt(() -> {
            JLabel label = Swing.find(frame, JLabel.class, l -> l.getText() != null && l.getText().startsWith("This text should be fading"));
            // The alpha is read from the TranslucentComponent inside the FadingPanel that holds
            // the label.
            return Swing.find(SwingUtilities.getAncestorOfClass(FadingPanel.class, label), TranslucentComponent.class);
        });
        List<Float> alphas = new ArrayList<>();
        // Thirty samples 50ms apart cover about 1.5s.
        for (int i = 0; i < 30; i++) {
            alphas.add(Swing.onEdt(fader::getAlpha));
            Thread.sleep(50);
        }
        int rises = 0;
        int falls = 0;
        for (int i = 1; i < alphas.size(); i++) {
            rises += alphas.get(i) > alphas.get(i - 1) ? 1 : 0;
            falls += alphas.get(i) < alphas.get(i - 1) ? 1 : 0;
        }
        // Both more than three rises and more than three falls are needed, which a one-way fade or
        // a still label cannot give; the sampled alphas are shown on failure.
        assertTrue(rises > 3 && falls > 3, alphas::toString);
    }

    @Test
    void modalOverlayShowsTheFormUntilClosed() throws Exception {
        showSample("Modal overlay", "Overlay which can replace modal dialogs");
        Swing.onEdt(() -> Swing.button(frame, "Show modal overlay").doClick());
        Swing.waitUntil(() -> labelShowing("Type something here:") && labelShowing("Something else here:"));
        Swing.onEdt(() -> {
            // The dialog is located through its header, since both form labels are inside it.
            JLabel header = Swing.find(frame, JLabel.class, l -> "A dialog".equals(l.getText()));
            // the dialog is the header's parent
            Swing.button(SwingUtilities.getAncestorOfClass(GradientPanel.class, header).getParent(), "Close").doClick();
        });
        Swing.waitUntil(() -> !labelShowing("Type something here:"));
    }

    @Test
    void conversationReceivesCommentsAndSendsTheTypedOne() throws Exception {
        showSample("Conversation", "Component that can display a conversation thread");
        // The raw JList type is used because each element is cast to Comment when it is checked.
        JList list = Swing.onEdt(() -> Swing.find(frame, JList.class, l -> l.isShowing()));
        // Comments arrive over time, so the test waits for at least one before sending.
        Swing.waitUntil(() -> list.getModel().getSize() > 0);
        JTextArea input = Swing.onEdt(() -> Swing.find(frame, JTextArea.class, t -> t.isShowing() && t.isEditable()));
        Swing.onEdt(() -> {
            input.setText("my comment");
            Swing.button(frame, "Send").doClick();
        });
        // An emptied input field marks that Send was handled.
        Swing.waitUntil(() -> input.getText().isEmpty());
        Swing.onEdt(() -> {
            boolean found = false;
            for (int i = 0; i < list.getModel().getSize(); i++) {
                swingutils.components.conversation.Comment c = (swingutils.components.conversation.Comment) list.getModel().getElementAt(i);
                // The sent comment must appear with the author myself and the typed text.
                found |= "myself".equals(c.getAuthor()) && "my comment".equals(c.getMessage());
            }
            assertTrue(found);
        });
    }
}
