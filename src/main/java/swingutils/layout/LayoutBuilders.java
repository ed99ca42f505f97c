/*
 * Static helpers that wrap components into panels with a chosen layout: flow rows, vertical or
 * horizontal FormLayout boxes, grids, centring and border layouts, plus small fluent builders for
 * BorderLayout panels and tabbed panes. Most overloads end in one method that takes an explicit
 * panel, sets its layout and adds the components in order.
 */
package swingutils.layout;

import com.jgoodies.forms.builder.FormBuilder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import swingutils.components.ComponentFactory;

public class LayoutBuilders {

    public static void pack(Container component) {
        // Sizes the container to its preferred size, as computed by its own layout.
        component.setSize(component.getPreferredSize());
    }

    /**
     * Take given component, wrap it into and return it in CentreLayout
     */
    public static JComponent centre(JComponent component) {
        JPanel retval = ComponentFactory.panel(new CentreLayout());
        retval.add(component);
        return retval;
    }

    /**
     * Take given components and wrap them into LEADING aligned
     * FlowLayout panel
     */
    public static JComponent flowLayout(JComponent... components) {
        // LEADING follows the container's component orientation, so in a right-to-left orientation
        // the items start at the right.
        return flowLayout(FlowLayout.LEADING, components);
    }

    /**
     * Take given components and wrap them into LEADING aligned
     * FlowLayout panel
     */
    public static JComponent flowLayout(Iterable<? extends JComponent> components) {
        return flowLayout(FlowLayout.LEADING, components);
    }

    /**
     * Take given components and wrap them into FlowLayout panel
     * with alignment {arg1}
     */
    public static JComponent flowLayout(int align, JComponent... components) {
        return flowLayout(align, Arrays.asList(components));
    }

    public static JComponent flowLayout(int align, Iterable<? extends JComponent> components) {
        // The FlowLayout given to panel() here is replaced straight away by one with the requested
        // alignment in the next overload.
        return flowLayout(ComponentFactory.panel(new FlowLayout()), align, components);
    }

    public static JComponent flowLayout(JComponent c, int align, Iterable<? extends JComponent> components) {
        // Any layout the given component had before is discarded.
        c.setLayout(new FlowLayout(align));
        components.forEach(c::add);
        return c;
    }

    /**
     * Create a Panel with FormLayout, where all the components become
     * vertically related with {arg1} Gap between them
     */
    public static JComponent vBox(int gap, JComponent... components) {
        return vBox(ComponentFactory.panel(null), gap, Arrays.asList(components));
    }

    /**
     * The list comes first and the gap second, the reverse of the varargs overload.
     */
    public static JComponent vBox(List<? extends JComponent> components, int gap) {
        return vBox(ComponentFactory.panel(null), gap, components);
    }

    public static JComponent vBox(JComponent panel, int gap, List<? extends JComponent> components) {
        // Each component adds a preferred-height row and then a gap row; for two components with
        // gap 5 the spec is "p, 5px,p, 5px,", so a gap row also follows the last component.
        StringBuilder rowSpec = new StringBuilder("");
        components.forEach(s -> {
            rowSpec.append("p, ").append(gap).append("px,");
        });

        FormBuilder fb = FormBuilder.create()
            .columns("pref:grow")
            .rows(rowSpec.toString())
            .panel((panel instanceof JPanel) ? (JPanel) panel : wrapInPanel(panel));

        for (int i = 0; i < components.size(); i++) {
            JComponent c = components.get(i);
            // Components sit on the odd rows 1, 3, 5 and so on, which leaves the even rows as the
            // gaps; the single column grows to the panel's width.
            fb.add(c).xy(1, 1 + i * 2);
        }
        return fb.build();
    }

    /**
     * Wrap given components inside an horizontal FormLayout,
     * with {args1} gap between them
     */
    public static JComponent hBox(int gap, JComponent... components) {
        return hBox(ComponentFactory.panel(null), gap, Arrays.asList(components));
    }

    public static JComponent hBox(JComponent panel, int gap, List<? extends JComponent> components) {
        StringBuilder colSpec = new StringBuilder("");
        components.forEach(s -> {
            // Mirror of vBox: each component adds a preferred-width column and then a gap column,
            // and the components are placed on the odd columns 1, 3, 5 and so on of the single
            // growing row.
            colSpec.append("p, ").append(gap).append("px,");
        });

        FormBuilder fb = FormBuilder.create()
            .columns(colSpec.toString())
            .rows("pref:grow")
            .panel((panel instanceof JPanel) ? (JPanel) panel : wrapInPanel(panel));

        for (int i = 0; i < components.size(); i++) {
            JComponent c = components.get(i);
            fb.add(c).xy(1 + i * 2, 1);
        }
        return fb.build();
    }

    /**
     * Layout components within a grid of given dimensions (rows & columns)
     */
    public static JComponent gridLayout(int rows, int columns, JComponent... components) {
        // With a non-zero row count, GridLayout derives the column count from the number of
        // components; gridLayout(2, 5, a, b, c) gives 2 rows of 2 columns, filled row by row in
        // argument order.
        JPanel panel = ComponentFactory.panel(new GridLayout(rows, columns));
        Arrays.asList(components).forEach(panel::add);

        return panel;
    }

    public static BorderLayoutBuilder borderLayout() {
        return new BorderLayoutBuilder();
    }

    public static BorderLayoutBuilder borderLayout(JComponent c) {
        return new BorderLayoutBuilder(c);
    }

    public static JPanel wrapInPanel(JComponent c) {
        JPanel panel = ComponentFactory.panel(new BorderLayout());
        // With no constraint, c goes into the BorderLayout centre and stretches to fill the panel.
        panel.add(c);
        return panel;
    }

    public static TabsBuilder tabbedPane(int tabPlacement) {
        return new TabsBuilder(tabPlacement);
    }

    public static class TabsBuilder {

        private final JTabbedPane tabs;

        public TabsBuilder(int tabPlacement) {
            tabs = new JTabbedPane(tabPlacement);
        }

        public TabsBuilder addTab(String title, JComponent tab) {
            // Tabs appear in call order; build returns the same pane every time, so tabs added
            // after build still appear in it.
            tabs.addTab(title, tab);
            return this;
        }

        public JTabbedPane build() {
            return tabs;
        }
    }

    public static class BorderLayoutBuilder {

        private final JComponent panel;

        public BorderLayoutBuilder() {
            this(ComponentFactory.panel(new BorderLayout()));
        }

        public BorderLayoutBuilder(JComponent c) {
            this.panel = c;
            // Any layout the given component had before is replaced.
            panel.setLayout(new BorderLayout());
        }

        public BorderLayoutBuilder north(JComponent component) {
            // BorderLayout lays out only the last component added to a region, so calling the same
            // region method twice leaves the later component in place.
            panel.add(component, BorderLayout.NORTH);
            return this;
        }

        public BorderLayoutBuilder south(JComponent component) {
            panel.add(component, BorderLayout.SOUTH);
            return this;
        }

        public BorderLayoutBuilder center(JComponent component) {
            panel.add(component, BorderLayout.CENTER);
            return this;
        }

        public BorderLayoutBuilder west(JComponent component) {
            panel.add(component, BorderLayout.WEST);
            return this;
        }

        public BorderLayoutBuilder east(JComponent component) {
            panel.add(component, BorderLayout.EAST);
            return this;
        }

        public JComponent build() {
            return panel;
        }
    }

}
