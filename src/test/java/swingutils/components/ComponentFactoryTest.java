/*
 * Runs the component helpers on the event dispatch thread through Swing.onEdt and checks the built
 * trees by searching them with Swing.find. The helpers covered are a decorator chain that adds a
 * border and a gradient header with a close action, a collapsible section, a list cell renderer
 * fed by a conversion function, a side menu whose selection runs an item's action, a gradient
 * panel's painting, and an icon highlight. Each test builds its own components, so the tests share
 * no state.
 */
package swingutils.components;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXList;
import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.sidemenu.SideMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentFactoryTest {

    @Test
    void gradientHeaderWrapsTheComponentWithTitleAndDefaultCloseButton() throws Exception {
        Swing.onEdt(() -> {
            AtomicInteger closed = new AtomicInteger();
            JLabel content = new JLabel("content");
            // The decorator returns a new wrapper. The title and close button live in that
            // wrapper, and the content label only receives the empty border. With null as the
            // third header argument, a close button is still present, and its icon is expected to
            // be 16 pixels wide.
            JComponent decorated = ComponentFactory.decorate(content)
                    .withEmptyBorder(1, 2, 3, 4)
                    .withGradientHeader("Title", closed::incrementAndGet, null)
                    .get();
            assertNotSame(content, decorated);
            assertTrue(content.getBorder() instanceof EmptyBorder);
            // The predicate picks out the header label. The content is also a JLabel, so a search
            // by type alone could match it instead.
            assertEquals("Title", Swing.find(decorated, JLabel.class, l -> "Title".equals(l.getText())).getText());

            // The first button in the tree is taken as the close button. doClick fires its
            // listeners synchronously, so the counter is already 1 on the following lines.
            AbstractButton close = Swing.find(decorated, AbstractButton.class);
            assertEquals(16, close.getIcon().getIconWidth());
            close.doClick();
            assertEquals(1, closed.get());

            // A titled separator adds no framing border, so the result's border is null.
            assertNull(ComponentFactory.decorate(new JLabel()).withTitledSeparator("no frame").get().getBorder());
        });
    }

    @Test
    void collapsibleHeaderButtonTogglesTheContent() throws Exception {
        Swing.onEdt(() -> {
            JComponent collapsible = ComponentFactory.collapsible(new JLabel("content"), "Details");
            JXCollapsiblePane pane = Swing.find(collapsible, JXCollapsiblePane.class);
            assertTrue(!pane.isCollapsed());
            // The collapsed state is asserted right after the click, so the toggle must change it
            // synchronously.
            Swing.find(collapsible, AbstractButton.class).doClick();
            assertTrue(pane.isCollapsed());
        });
    }

    @Test
    void listHelpersRenderConvertedValuesAndRunTheSelectedMenuItem() throws Exception {
        Swing.onEdt(() -> {
            JList<Integer> list = new JList<>(new Integer[]{7});
            // The renderer applies the conversion to the value 7, giving "#7". The cast holds
            // because the returned renderer component is a JLabel.
            JLabel cell = (JLabel) ComponentFactory.<Integer>convertingListCellRenderer(i -> "#" + i)
                    .getListCellRendererComponent(list, 7, 0, false, true);
            assertEquals("#7", cell.getText());

            List<String> clicked = new ArrayList<>();
            DefaultListModel<SideMenu.MenuItem> model = new DefaultListModel<>();
            // Each menu item holds the Runnable to run when it is chosen, and the label that the
            // menu's renderer shows for it.
            model.addElement(new SideMenu.MenuItem(() -> clicked.add("first")).label("First"));
            model.addElement(new SideMenu.MenuItem(() -> clicked.add("second")).label("Second"));
            JXList menu = (JXList) new SideMenu<>(model).getComponent();
            assertEquals("Second", ((JLabel) menu.getCellRenderer().getListCellRendererComponent(menu, model.get(1), 1, false, false)).getText());
            // Selecting the same index a second time must not run the action again, so clicked
            // ends as just ["second"].
            menu.setSelectedIndex(1);
            menu.setSelectedIndex(1);
            assertEquals(List.of("second"), clicked);
        });
    }

    @Test
    void gradientPanelPaintsOnlyWhileOpaqueAndHighlightKeepsTheIconSize() throws Exception {
        Swing.onEdt(() -> {
            GradientPanel panel = new GradientPanel(Color.red, Color.blue, true);
            panel.setSize(100, 10);
            BufferedImage image = new BufferedImage(100, 10, BufferedImage.TYPE_INT_ARGB);
            // Pixel (0,5) must equal the start colour exactly. At the far edge, x = 99, the colour
            // is only nearly the end colour, hence the blue > 240 threshold rather than an exact
            // match.
            panel.paint(image.getGraphics());
            assertEquals(Color.red.getRGB(), image.getRGB(0, 5));
            assertTrue(new Color(image.getRGB(99, 5)).getBlue() > 240);

            panel.setOpaque(false);
            BufferedImage transparent = new BufferedImage(100, 10, BufferedImage.TYPE_INT_ARGB);
            // Once the panel is not opaque it paints nothing, so the ARGB image keeps its initial
            // fully transparent value of 0.
            panel.paint(transparent.getGraphics());
            assertEquals(0, transparent.getRGB(0, 5));

            javax.swing.Icon icon = ComponentFactory.icon("/img/closeIcon.png");
            // The highlighted icon must keep the source icon's width and height.
            javax.swing.Icon highlight = IconUtils.createHighlight(icon);
            assertEquals(icon.getIconWidth(), highlight.getIconWidth());
            assertEquals(icon.getIconHeight(), highlight.getIconHeight());
        });
    }
}
