package swingutils.components;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

/**
 * Caret drawn as a filled block, in the component's caret colour, as wide as the character at the
 * caret; at the end of the text it is as wide as a space.
 */
public class BlockCaret extends DefaultCaret {

    /**
     * Called when the caret moves or blinks: the caret's area becomes the block at r, and it is
     * repainted.
     */
    @Override
    protected synchronized void damage(Rectangle r) {
        if (r == null) {
            return;
        }
        x = r.x;
        y = r.y;
        width = blockWidth();
        height = r.height;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        JTextComponent c = getComponent();
        if (c == null || !isVisible()) {
            return;
        }
        try {
            Rectangle2D at = c.modelToView2D(getDot());
            if (at == null) {
                return;
            }
            Rectangle r = at.getBounds();
            // The block moved or changed width without a damage call, e.g. when the text changed
            // under the caret, so the old area is repainted as well as the new one.
            if (r.x != x || r.y != y || blockWidth() != width) {
                repaint();
                damage(r);
            }
            g.setColor(c.getCaretColor());
            g.fillRect(r.x, r.y, width, r.height);
        } catch (BadLocationException e) {
            // the dot is outside the document while it changes; the next paint draws the block
        }
    }

    private int blockWidth() {
        JTextComponent c = getComponent();
        String text = c.getText();
        char ch = getDot() < text.length() ? text.charAt(getDot()) : ' ';
        return c.getFontMetrics(c.getFont()).charWidth(ch);
    }
}
