/*
 * Checks each splash: the windowed one shows its title and progress, the image one shows its icon,
 * and the console one prints its progress against the range. The windowed checks run on the event
 * dispatch thread and find the splash as the first showing JWindow. The console check captures
 * standard output and restores it afterwards.
 */
package swingutils.splash;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SplashTest {

    static Window shownSplash() {
        // Returns the first JWindow that is showing. If none is showing, orElseThrow fails the
        // test.
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JWindow && w.isShowing()).findFirst().orElseThrow();
    }

    @Test
    void simpleSplashShowsTitleAndProgressUntilClosed() throws Exception {
        Swing.onEdt(() -> {
            SimpleSplash splash = new SimpleSplash("My application", "Starting...");
            splash.show();
            Window window = shownSplash();
            JProgressBar bar = Swing.find(window, JProgressBar.class);
            assertNotNull(Swing.find(window, JLabel.class, l -> "My application".equals(l.getText())));
            assertEquals("Starting...", bar.getString());
            // The bar is indeterminate until a range is set, and it shows the initial message as
            // its string.
            assertTrue(bar.isIndeterminate());

            // After setting the range to 10, progress 5 switches the bar to determinate at 5 / 10
            // = 0.5.
            splash.setProgressRange(10);
            splash.setProgressText("Loading", 5);
            assertFalse(bar.isIndeterminate());
            assertEquals(0.5, bar.getPercentComplete());
            assertEquals("Loading", bar.getString());

            splash.close();
            // Closing disposes the window, so it is no longer displayable.
            assertFalse(window.isDisplayable());

            // The image splash shows the icon it was given, here 30 wide.
            ImageSplash image = new ImageSplash(new ImageIcon(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB)), "Starting...");
            image.show();
            Window imageWindow = shownSplash();
            assertEquals(30, Swing.find(imageWindow, JLabel.class).getIcon().getIconWidth());
            image.close();
        });
    }

    @Test
    void consoleSplashPrintsProgressAgainstItsRange() {
        // Standard output is replaced by an auto-flushing stream into a buffer, and the finally
        // block puts the original back even if a call fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ConsoleSplash splash = new ConsoleSplash();
            splash.setProgressRange(10);
            splash.setProgressText("Loading", 3);
            splash.setProgressText("Done");
        } finally {
            System.setOut(out);
        }
        // Progress with a value prints as "(3/10)" against the range of 10. The call without a
        // value prints neither.
        assertEquals("Splash says (3/10) : Loading" + System.lineSeparator() + "Splash says: Done" + System.lineSeparator(), printed.toString());
    }
}
