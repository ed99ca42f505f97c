/*
 * Checks the positions and sizes that each LayoutBuilders factory produces: vertical and
 * horizontal boxes, centring, grid, border, tabbed and flow layouts. Every label has a fixed
 * preferred size, which makes the expected coordinates exact numbers. All the work runs on the
 * event dispatch thread.
 */
package swingutils.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LayoutBuildersTest {

    /**
     * With a fixed preferred size of 40 by 20, each expected offset in the test can be worked out
     * by hand.
     */
    static JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setPreferredSize(new Dimension(40, 20));
        return label;
    }


    @Test
    void buildersPlaceComponentsAsNamed() throws Exception {
        Swing.onEdt(() -> {
            JLabel a = label("a");
            JLabel b = label("b");
            // In a vertical box with a gap of 4, b starts 20 + 4 below a, and both share the same
            // x.
            JComponent vBox = LayoutBuilders.vBox(4, a, b);
            LayoutBuilders.pack(vBox);
            Swing.layOut(vBox);
            assertEquals(a.getY() + 20 + 4, b.getY());
            assertEquals(a.getX(), b.getX());

            JLabel c = label("c");
            JLabel d = label("d");
            // In a horizontal box with a gap of 8, d starts 40 + 8 to the right of c.
            JComponent hBox = LayoutBuilders.hBox(8, c, d);
            LayoutBuilders.pack(hBox);
            Swing.layOut(hBox);
            assertEquals(c.getX() + 40 + 8, d.getX());

            JLabel centred = label("centred");
            // In a 200 by 100 area, the 40 by 20 label lands at ((200 - 40) / 2, (100 - 20) / 2) =
            // (80, 40). The wrapper's preferred size is the label's own.
            JComponent centre = LayoutBuilders.centre(centred);
            centre.setSize(200, 100);
            Swing.layOut(centre);
            assertEquals(80, centred.getX());
            assertEquals(40, centred.getY());
            assertEquals(new Dimension(40, 20), centre.getPreferredSize());

            JLabel[] cells = {label("1"), label("2"), label("3"), label("4")};
            // A 2 by 2 grid in 100 by 100 gives cells of 50 each and fills them row by row. So
            // cells[1] starts the second column at x = 50, and cells[2] starts the second row at y
            // = 50.
            JComponent grid = LayoutBuilders.gridLayout(2, 2, cells);
            grid.setSize(100, 100);
            Swing.layOut(grid);
            assertEquals(50, cells[1].getX());
            assertEquals(50, cells[2].getY());

            JLabel north = label("north");
            JLabel centre2 = label("centre");
            JComponent border = LayoutBuilders.borderLayout().north(north).center(centre2).build();
            BorderLayout layout = (BorderLayout) border.getLayout();
            assertSame(north, layout.getLayoutComponent(BorderLayout.NORTH));
            assertSame(centre2, layout.getLayoutComponent(BorderLayout.CENTER));
            // Packing stacks the north and centre labels, each 40 by 20, into a 40 by 40 panel.
            LayoutBuilders.pack(border);
            assertEquals(new Dimension(40, 40), border.getSize());

            JTabbedPane tabs = LayoutBuilders.tabbedPane(JTabbedPane.LEFT).addTab("first", label("x")).addTab("second", label("y")).build();
            assertEquals("second", tabs.getTitleAt(1));
            assertEquals(JTabbedPane.LEFT, tabs.getTabPlacement());

            Component flow = LayoutBuilders.flowLayout(label("p"), label("q"));
            assertEquals(2, ((Container) flow).getComponentCount());
            // The flow panel holds both labels and is not opaque.
            assertTrue(!flow.isOpaque());
        });
    }
}
