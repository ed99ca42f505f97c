/*
 * Drives the glass pane component's demo main with a real Robot. The demo is started once for all
 * tests, its new frame is located, and the test checks that typing reaches the text field only
 * while the glass pane is off. Real mouse and key input is generated, so a display is required.
 */
package swingutils.components.layer;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentWithGlassPaneTest {

    static Frame frame;

    @BeforeAll
    static void start() throws Exception {
        // Frames that exist before main runs are recorded, so the demo's frame can be found as the
        // new showing one.
        Frame[] before = Frame.getFrames();
        ComponentWithGlassPane.main(new String[0]);
        // main may return before its frame is showing, so the test waits until a new showing frame
        // exists and then takes the first.
        Swing.waitUntil(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && !Arrays.asList(before).contains(f)));
        frame = Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && !Arrays.asList(before).contains(f)).findFirst().orElseThrow();
    }

    @AfterAll
    static void stop() throws Exception {
        Swing.onEdt(() -> frame.dispose());
    }

    /**
     * Clicks into the field as a person would and types a letter.
     */
    static void clickAndType(JTextField field, int key) throws Exception {
        // Screen coordinates are read on the event thread. The robot then clicks the field's
        // centre and types one key, and waitForIdle plus the sleeps give focus and key events time
        // to be handled before the text is read.
        Robot robot = new Robot();
        Point p = Swing.onEdt(() -> {
            Point onScreen = field.getLocationOnScreen();
            onScreen.translate(field.getWidth() / 2, field.getHeight() / 2);
            return onScreen;
        });
        robot.mouseMove(p.x, p.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        Thread.sleep(200);
        robot.keyPress(key);
        robot.keyRelease(key);
        robot.waitForIdle();
        Thread.sleep(200);
    }

    @Test
    void glassOnBlocksInputToTheFormAndGlassOffRestoresIt() throws Exception {
        JTextField field = Swing.onEdt(() -> Swing.find(frame, JTextField.class, f -> f.isShowing()));
        clickAndType(field, KeyEvent.VK_A);
        assertEquals("a", Swing.onEdt(() -> field.getText()));

        Swing.onEdt(() -> Swing.button(frame, "Glass On").doClick());
        // With the glass on, the click and the B key do not reach the field, so its text stays
        // "a".
        assertTrue(Swing.onEdt(() -> Swing.find(frame, ComponentWithGlassPane.GlassPane.class).isShowing()));
        clickAndType(field, KeyEvent.VK_B);
        assertEquals("a", Swing.onEdt(() -> field.getText()));

        Swing.onEdt(() -> Swing.button(frame, "Glass Off").doClick());
        clickAndType(field, KeyEvent.VK_C);
        // After Glass Off, typing works again, giving "a" then "c".
        assertEquals("ac", Swing.onEdt(() -> field.getText()));
    }
}
