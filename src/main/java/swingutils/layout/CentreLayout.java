/*
 * Centres each child of a container at its preferred size, shrunk to fit the area inside the
 * insets. The size queries report the largest child plus the insets. preferredLayoutSize and
 * minimumLayoutSize share one loop and differ only in the size function they pass to it.
 * layoutContainer places every child on its own, so several children are stacked over one another
 * at the centre.
 */
package swingutils.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.function.Function;

/**
 * Gives each child its preferred size, no larger than the parent's area inside its insets, and
 * centres it in that area. Constraints given with add are ignored.
 */
public class CentreLayout implements LayoutManager {

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, Component::getPreferredSize);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, Component::getMinimumSize);
    }

    /**
     * The largest child's size plus the insets.
     */
    private Dimension layoutSize(Container parent, Function<Component, Dimension> size) {
        Insets insets = parent.getInsets();
        Dimension retval = new Dimension();
        for (Component c : parent.getComponents()) {
            Dimension d = size.apply(c);
            // Width and height are maxed separately, so children of 100x20 and 30x50 give 100x50
            // before the insets are added.
            retval.width = Math.max(retval.width, d.width);
            retval.height = Math.max(retval.height, d.height);
        }
        retval.width += insets.left + insets.right;
        retval.height += insets.top + insets.bottom;
        return retval;
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom;
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            // Shrinking keeps a child inside the insets: a 300px-wide child in a 200px area gets
            // width 200 and offset 0.
            int w = Math.min(d.width, width);
            int h = Math.min(d.height, height);
            // Integer division puts an odd leftover pixel on the right or bottom: 101px of space
            // and an 80px child give x = insets.left + 10, leaving 11px on the right.
            c.setBounds(insets.left + (width - w) / 2, insets.top + (height - h) / 2, w, h);
        }
    }
}
