/*
 * A non-opaque panel that paints its background color over whatever lies beneath at an adjustable
 * alpha clamped to 0..1, and only while shouldPaint is true.
 */
package swingutils.components;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class TranslucentComponent extends JPanel {


    protected boolean shouldPaint;
    private float alpha;

    public TranslucentComponent() {
        setOpaque(false);
    }

    /**
     * Alpha starts at 0, so nothing shows until setAlpha is called; for example, 1.5f paints fully
     * opaque and -0.2f fully transparent.
     */
    @Override
    public void paintComponent(Graphics g) {
        if (!shouldPaint || getBackground() == null) return;
        int w = getWidth();
        int h = getHeight();
        Graphics2D g2 = (Graphics2D) g.create();
        float fade = getAlpha();
        Composite urComposite = g2.getComposite();
        g2.setComposite(
                AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                        Math.max(0.0f, Math.min(fade, 1.0f))
                )
        );
        g2.setPaint(getBackground());
        g2.fillRect(0, 0, w, h);
        g2.setComposite(urComposite);
        g2.dispose();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
