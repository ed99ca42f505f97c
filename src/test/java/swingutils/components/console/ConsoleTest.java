/*
 * Tests the rolling text console, which keeps a bounded number of lines, and the command console.
 * In the command console, text entered in a field runs on a background thread, a progress bar
 * shows while it runs, and the up and down keys walk a history of past commands. Expected output
 * is built with the platform line separator ending each line. A pixel test paints the field's
 * caret into an image to confirm that it is a green block exactly as wide as the character under
 * it.
 */
package swingutils.components.console;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.BlockCaret;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleTest {

    /**
     * Each appended line ends with the system line separator, so the expected texts are built with
     * it.
     */
    static final String NL = System.lineSeparator();

    @Test
    void rollingConsoleKeepsOnlyTheNewestLines() throws Exception {
        RollingConsole console = Swing.onEdt(() -> {
            RollingConsole c = new RollingConsole(3);
            for (int i = 1; i <= 5; i++) {
                c.appendLine("line " + i);
            }
            return c;
        });
        // The text area is polled rather than read once, so the check still passes if lines reach
        // it asynchronously.
        Swing.waitUntil(() -> console.getTextArea().getText().equals("line 3" + NL + "line 4" + NL + "line 5" + NL));
    }

    @Test
    void enteredCommandRunsInTheBackgroundThenClearsTheFieldAndIsRecalledWithUp() throws Exception {
        // Starts true, so the final assertion fails unless the command body actually ran and
        // recorded being off the event thread.
        AtomicBoolean ranOnEdt = new AtomicBoolean(true);
        // Holds the command in its middle so the running state can be observed before it is
        // allowed to finish.
        CountDownLatch mayFinish = new CountDownLatch(1);
        AsyncCommandConsole console = new AsyncCommandConsole("$>", 100, (command, output) -> {
            ranOnEdt.set(SwingUtilities.isEventDispatchThread());
            output.accept("Executing " + command + "...");
            try {
                mayFinish.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            output.accept("Done");
        });
        JTextField field = Swing.onEdt(() -> Swing.find(console.getComponent(), JTextField.class));
        JProgressBar progress = Swing.onEdt(() -> Swing.find(console.getComponent(), JProgressBar.class));

        Swing.onEdt(() -> {
            field.setText("cmd");
            // postActionEvent fires the field's action listeners as Enter would, submitting "cmd".
            field.postActionEvent();
        });
        // While the command blocks, the progress bar is indeterminate and its parent is visible.
        Swing.waitUntil(() -> progress.isIndeterminate() && progress.getParent().isVisible());
        mayFinish.countDown();
        // Once the command finishes, the field is cleared, the bar's parent is hidden, and both
        // output lines have been appended.
        Swing.waitUntil(() -> field.getText().isEmpty() && !progress.getParent().isVisible());
        assertEquals("Executing cmd..." + NL + "Done" + NL, Swing.onEdt(() -> console.getOutput().getTextArea().getText()));
        assertFalse(ranOnEdt.get());

        Swing.onEdt(() -> {
            // Up recalls the last command. After two presses of Down the field is back to empty.
            pressKey(field, KeyEvent.VK_UP);
            assertEquals("cmd", field.getText());
            pressKey(field, KeyEvent.VK_DOWN);
            pressKey(field, KeyEvent.VK_DOWN);
            assertEquals("", field.getText());
        });
    }

    /**
     * Calls the key listeners directly instead of posting to the event queue, so the effect is
     * visible on return. Key bindings registered by other means are not reached.
     */
    static void pressKey(JComponent c, int keyCode) {
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    @Test
    void commandFieldCaretIsABlockAsWideAsTheCharacterUnderIt() throws Exception {
        AsyncCommandConsole console = new AsyncCommandConsole("$>", 100, (command, output) -> {});
        Swing.onEdt(() -> {
            JTextField field = Swing.find(console.getComponent(), JTextField.class);
            assertTrue(field.getCaret() instanceof BlockCaret);
            field.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
            field.setText("mW");
            field.setSize(200, 30);
            // With a monospaced font, the caret at position 1 sits just before 'W'.
            field.setCaretPosition(1);
            // The caret is made visible so that painting draws it whatever its blink state.
            field.getCaret().setVisible(true);

            BufferedImage image = new BufferedImage(200, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            field.getCaret().paint(g);
            g.dispose();

            // The caret rectangle's middle row is sampled. Pixels r.x and r.x + width - 1 must be
            // green, while r.x - 1 and r.x + width must not be, which pins the block's width to
            // that of 'W'.
            Rectangle r = field.modelToView2D(1).getBounds();
            int width = field.getFontMetrics(field.getFont()).charWidth('W');
            int y = r.y + r.height / 2;
            assertEquals(Color.green.getRGB(), image.getRGB(r.x, y));
            assertEquals(Color.green.getRGB(), image.getRGB(r.x + width - 1, y));
            assertNotEquals(Color.green.getRGB(), image.getRGB(r.x + width, y));
            assertNotEquals(Color.green.getRGB(), image.getRGB(r.x - 1, y));
        });
    }
}
