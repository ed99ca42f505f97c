/*
 * Image helpers that paint into new ARGB images and wrap them as icons: a highlighted copy of an
 * icon for rollovers, a scaled copy of an image, and resource loading.
 */
package swingutils.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconUtils {

    /**
     * The image matches the icon's size. A rounded yellow-to-orange diagonal gradient is filled
     * first and the icon painted over it, so transparent parts of the icon show the highlight.
     */
    public static Icon createHighlight(Icon icon) {
        int w = icon.getIconWidth(), h = icon.getIconHeight();
        BufferedImage retval = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = (Graphics2D) retval.getGraphics();
        g2.setPaint(new GradientPaint(0, 0, Color.yellow, w, h, Color.orange));
        g2.fillRoundRect(0, 0, w, h, ComponentFactory.ARC, ComponentFactory.ARC);
        icon.paintIcon(null, g2, 0, 0);
        g2.dispose();
        return new ImageIcon(retval);
    }

    public static Icon resizeTo(Image icon, int w, int h) {
        BufferedImage retval = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = (Graphics2D) retval.getGraphics();
        g2.drawImage(icon, 0, 0, w, h, null);
        g2.dispose();
        return new ImageIcon(retval);
    }

    public static Icon getIcon(String resourceLocation) {
        return new ImageIcon(ComponentFactory.class.getResource(resourceLocation));
    }

}
