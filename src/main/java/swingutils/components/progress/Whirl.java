package swingutils.components.progress;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Spinner on a transparent panel that also darkens what lies behind it. It fades in on start and
 * out on stop.
 */
public class Whirl extends JPanel {

    private volatile boolean running;

    private volatile boolean fadingOut;
    private volatile int fadeCount;
    private int angle;

    private Timer timer;
    private Runnable done;

    /**
     * Ticks to fade fully in or out: 30 ticks of 16 ms is about half a second.
     */
    public static final int FADE_LIMIT = 30;
    public static final int FPS = 60;
    /**
     * Integer division gives 1000 / 60 = 16 ms, so the real rate is about 62 frames a second.
     */
    public static final int TICK = 1000 / FPS;

    public Whirl() {
        setOpaque(false);
    }

    @Override
    public void paintComponent(Graphics g) {
        // Nothing is painted while stopped, so an idle whirl is transparent apart from its
        // children.
        if (!running) {
            return;
        }
        int w = getWidth();
        int h = getHeight();

        //create a copy
        Graphics2D g2 = (Graphics2D) g.create();

        // fade runs from 0 to 1, and the background dim tops out at 0.5 alpha. The clamp covers
        // fadeCount dropping to -1.
        float fade = fadeCount / (float) FADE_LIMIT;
        //darken the background as the whirl fades in
        Composite urComposite = g2.getComposite();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                Math.max(0, Math.min(0.5f * fade, 1f))));
        g2.fillRect(0, 0, w, h);
        g2.setComposite(urComposite);

        // inner radius
        int s = Math.min(w, h) / 5;
        //centre of widget
        int cx = w / 2;
        int cy = h / 2;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(s / 4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setPaint(Color.white);

        //rotate by the current angle
        g2.rotate(Math.PI * angle / 180, cx, cy);

        //rotate stuff in Pi/6 increments
        for (int i = 0; i < 12; i++) {

            //each following spoke is fainter
            float scale = (11.0f - i) / 11.0f;

            //spoke reaching from s to 2 * s from the centre
            g2.drawLine(cx + s, cy, cx + s * 2, cy);
            //rotate a bit more on each draw
            g2.rotate(-Math.PI / 6, cx, cy);
            // This alpha applies to the next spoke. The first spoke keeps the original composite,
            // and spoke k gets (12-k)/11 of fade, so the last gets 1/11.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    Math.max(0, Math.min(scale * fade, 1f))));
        }
        g2.dispose();
    }

    public void start() {
        // A start while running fades back in from where it is, and a fade-out under way is
        // called off with its done.
        if (running) {
            fadingOut = false;
            done = null;
            return;
        }
        running = true;
        fadingOut = false;
        fadeCount = 0;
        // Swing timers fire on the event thread, so angle and done are only touched there.
        timer = new Timer(TICK, (e) -> {
            if (running) {
                repaint();
                angle = (angle + 3) % 360;
                if (fadingOut) {
                    // Fade-out counts down from wherever fade-in got to, so an early stop fades
                    // out faster. Below zero the timer stops and done runs once.
                    if (--fadeCount < 0) {
                        running = false;
                        timer.stop();
                        if (done != null) {
                            done.run();
                        }
                        done = null;
                    }
                } else if (fadeCount < FADE_LIMIT) {
                    fadeCount++;
                }
            }
        });
        timer.start();
    }

    public void stop() {
        stop(null);
    }

    /**
     * This only marks the fade-out; done runs on a later tick, not here. A second stop replaces
     * done.
     */
    public void stop(Runnable done) {
        this.done = done;
        fadingOut = true;
    }
}
