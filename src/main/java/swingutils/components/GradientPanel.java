/*
 * A JPanel that, when opaque, fills itself with a two-color linear gradient across its width or
 * down its height, as described by an immutable Config. With a child, it becomes a BorderLayout
 * wrapper holding that child in the center.
 */
package swingutils.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GradientPanel extends JPanel {

    /**
     * Factory named like the class; the two-color overload defaults to a horizontal gradient.
     */
    public static Config Config(Color left, Color right, boolean horizontal) {
        return new Config(left, right, horizontal);
    }

    public static Config Config(Color left, Color right) {
        return Config(left, right, true);
    }

    public static class Config {
        final Color left;
        final Color right;
        final boolean horizontal;

        Config(Color left, Color right) {
            this(left, right, true);
        }

        Config(Color left, Color right, boolean horizontal) {
            this.left = left;
            this.right = right;
            this.horizontal = horizontal;
        }
    }

    private final Config c;

    public GradientPanel(Color left, Color right, boolean horizontal, JComponent child) {
        this(left, right, horizontal);
        setLayout(new BorderLayout());
        add(child);
    }

    public GradientPanel(Color left, Color right, boolean horizontal) {
        this(new Config(left, right, horizontal));
    }

    public GradientPanel(Config config) {
        this.c = config;
    }

    /**
     * Opacity gates the fill, so setOpaque(false) gives a plain transparent panel. For a
     * horizontal panel 200 pixels wide, x = 0 gets c.left and x = 200 gets c.right. When vertical,
     * left is the top color and right the bottom one.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (isOpaque()) {
            Paint gradient;
            if (c.horizontal) {
                gradient = new GradientPaint(0.0f, 0.0f, c.left, getWidth(), 0.0f, c.right);
            } else {
                gradient = new GradientPaint(0.0f, 0.0f, c.left, 0.0f, getHeight(), c.right);
            }
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint(gradient);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
