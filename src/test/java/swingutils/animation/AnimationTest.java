/*
 * Tests the animation demo and the interpolation functions. The demo test records which frames
 * existed before it starts the demo, so it can find the new one. It then samples the frame's
 * position and colour at fixed times and disposes of it in finally. The interpolator test checks
 * values at chosen points and the shape of the accelerate-decelerate curve.
 */
package swingutils.animation;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AnimationTest {

    @Test
    void demoFrameMovesAndChangesColourForThreeSecondsThenStops() throws Exception {
        Frame[] before = Frame.getFrames();
        Swing.onEdt(() -> Animation.main(new String[0]));
        // Frames that existed before main are excluded, so the one left is the demo frame.
        JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> !Arrays.asList(before).contains(f)).findFirst().orElseThrow();
        try {
            Thread.sleep(1500);
            Point halfway = Swing.onEdt(() -> frame.getLocation());
            // At 1.5s the frame must lie strictly between its start and end positions.
            assertTrue(halfway.x > 10 && halfway.x < 1200 && halfway.y > 10 && halfway.y < 700, halfway::toString);

            Thread.sleep(2000);
            Point end = Swing.onEdt(() -> frame.getLocation());
            Color colour = Swing.onEdt(() -> frame.getContentPane().getBackground());
            assertTrue(end.x > 1150 && end.y > 650, end::toString);
            // By then the background must be close to red 0, green 150 and blue 255, allowing for
            // the last animation step.
            assertTrue(colour.getRed() < 15 && Math.abs(colour.getGreen() - 150) < 10 && colour.getBlue() > 240, colour::toString);
            Thread.sleep(300);
            // An unchanged location 300ms later shows that the animation has stopped.
            assertEquals(end, Swing.onEdt(() -> frame.getLocation()));
        } finally {
            Swing.onEdt(() -> frame.dispose());
        }
    }

    @Test
    void interpolatorsMapProgressOntoTheirRange() {
        Function<Double, Double> linear = Interpolators.Linear(10, 20);
        assertEquals(10.0, linear.apply(0.0));
        assertEquals(15.0, linear.apply(0.5));
        // Progress beyond 1 is not clamped: 1.5 maps to 10 + 1.5 * 10 = 25.
        assertEquals(25.0, linear.apply(1.5));
        // Reverse maps p to 1 - p.
        assertEquals(0.75, Interpolators.Reverse.apply(0.25));

        Function<Double, Double> curve = Interpolators.AccelerateDecelerate(0.3, 0.3);
        assertEquals(0.0, curve.apply(0.0));
        // With equal acceleration and deceleration shares the curve passes through 0.5 at the
        // midpoint; a tolerance allows for rounding.
        assertEquals(0.5, curve.apply(0.5), 1e-9);
        assertEquals(1.0, curve.apply(1.0), 1e-9);
        List<Double> values = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            values.add(curve.apply(i / 100.0));
        }
        for (int i = 1; i <= 100; i++) {
            // Every step must rise strictly, so the curve never stalls or turns back.
            assertTrue(values.get(i) > values.get(i - 1));
        }
        // slow at the ends, fast in the middle
        assertTrue(values.get(10) - values.get(0) < values.get(55) - values.get(45));
        assertTrue(values.get(100) - values.get(90) < values.get(55) - values.get(45));
    }
}
