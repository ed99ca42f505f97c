/*
 * Animates a numeric progress value from 0 to 1 over a fixed duration using a Swing Timer. The
 * constructor sets up the timer and `start` begins it. Each `tick` then either runs the `before`
 * hook, passes the elapsed fraction to the progress consumer, or finishes by sending 1.0, stopping
 * the timer and running `after`. The `main` demo combines `ProgressConsumers` and `Interpolators`
 * so that a frame moves and changes its background colour over 3 seconds.
 */
package swingutils.animation;

import static swingutils.animation.Interpolators.AccelerateDecelerate;
import static swingutils.animation.Interpolators.Linear;

import java.awt.Color;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.Timer;

public class Animation {

    private static final int FPS = 60;
    /**
     * Integer division gives 16 ms, so the timer fires about 62 times a second rather than exactly
     * 60.
     */
    private static final int TICK = 1000 / FPS;

    public static Animation build(long durationInMillis, Consumer<Double> progressConsumer,
        Runnable before, Runnable after) {
        return new Animation(durationInMillis, progressConsumer, before, after);
    }

    public static Animation build(long durationInMillis, Consumer<Double> progressConsumer) {
        return new Animation(durationInMillis, progressConsumer);
    }

    final Timer timer;

    final long durationInMillis;

    final Consumer<Double> progressConsumer;

    final Runnable before;

    final Runnable after;

    /**
     * Zero means the first tick has not happened yet; `tick` uses this value to detect the first
     * tick.
     */
    long startTime = 0;

    protected Animation(long durationInMillis, Consumer<Double> progressConsumer) {
        this(durationInMillis, progressConsumer, () -> {}, () -> {});
    }

    protected Animation(long durationInMillis, Consumer<Double> progressConsumer,
        Runnable before, Runnable after) {
        // A Swing Timer fires on the event dispatch thread, so `tick` and every consumer and hook
        // run there.
        timer = new Timer(TICK, e -> tick());
        this.durationInMillis = durationInMillis;
        this.progressConsumer = progressConsumer;
        this.before = before;
        this.after = after;
    }

    public void start() {
        // Resetting to zero makes the next tick treat the run as fresh, so `before` runs again and
        // timing restarts.
        startTime = 0;
        timer.start();
    }

    void tick() {
        long now = System.currentTimeMillis();
        // The first tick only records the time and runs `before` without reporting progress. The
        // consumer's first value therefore arrives one tick later, at roughly 16/duration.
        if(startTime == 0) {
            startTime = now;
            before.run();
            return;
        }

        // Strict comparison: a tick landing exactly at the end still gets progress 1.0, and the
        // first tick past the end delivers 1.0 before stopping.
        if(startTime + durationInMillis < now) {
            progressConsumer.accept(1.0);
            timer.stop();
            after.run();
            return;
        }

        // For example, with a duration of 3000 and 1500 ms elapsed, progress is 0.5. The check
        // above keeps this value at or below 1.0.
        double progress = (double) (now - startTime) / durationInMillis;
        progressConsumer.accept(progress);
    }

    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setSize(200, 200);
        f.setVisible(true);
        ColorMutator cm = new ColorMutator(f);

        // Each axis gets its own easing curve before being scaled to pixels: x goes from 10 to
        // 1200 and y from 10 to 700. Because the curves differ, the frame moves along a curve
        // rather than a straight line.
        Consumer<Double> locationChanger = ProgressConsumers.xy(f::setLocation,
            AccelerateDecelerate(0.5, 0.01).andThen(Linear(10, 1200)),
            AccelerateDecelerate(0.01, 0.5).andThen(Linear(10, 700))
        );

        Consumer<Double> colorChanger = ProgressConsumers.aggregate(
            ProgressConsumers.x(cm::setR, Linear(255, 0)),
            ProgressConsumers.x(cm::setG, Linear(50, 150)),
            ProgressConsumers.x(cm::setB, Linear(0, 255))
        );

        build(3000, ProgressConsumers.aggregate(locationChanger, colorChanger)).start();
    }

    /**
     * Keeps the last value of each channel, so every setter can repaint using all three. Channels
     * start at 0 until their setter is first called.
     */
    static class ColorMutator {

        final JFrame f;
        int r;
        int g;
        int b;

        ColorMutator(JFrame f) {
            this.f = f;
        }

        void setR(int x) {
            this.r = x;
            f.getContentPane().setBackground(new Color(r, g, b));
        }

        void setG(int x) {
            this.g = x;
            f.getContentPane().setBackground(new Color(r, g, b));
        }

        void setB(int x) {
            this.b = x;
            f.getContentPane().setBackground(new Color(r, g, b));
        }
    }
}
