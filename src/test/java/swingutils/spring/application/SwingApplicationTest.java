/*
 * Starts the example application once for all tests, with a recording splash, and checks the
 * splash events, the order of the console output and the thread checks. beforeSpring gets the
 * splash before the context starts, and set-up waits until the splash has been closed. Afterwards
 * the context is closed and the frame is disposed on the event dispatch thread.
 */
package swingutils.spring.application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

import swingutils.Swing;
import swingutils.example.ExampleApplication;
import swingutils.splash.Splash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SwingApplicationTest {

    /**
     * Records show, close and each progress text in the order they arrive. The list is
     * synchronized because start-up threads write to it while the test thread reads it.
     */
    static class RecordingSplash implements Splash {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void show() {
            events.add("show");
        }

        @Override
        public void close() {
            events.add("close");
        }

        @Override
        public void setProgressText(String labelText) {
            events.add(labelText);
        }

        @Override
        public void setProgressText(String labelText, int progress) {
            events.add(labelText);
        }

        @Override
        public void setProgressRange(int max) {
        }
    }

    static final RecordingSplash splash = new RecordingSplash();
    static ConfigurableApplicationContext context;

    @BeforeAll
    static void startTheExample() throws Exception {
        SwingApplicationBootstrap.beforeSpring(splash);
        context = ExampleApplication.start();
        // Start-up counts as finished only when the splash has been closed.
        Swing.waitUntil(() -> splash.events.contains("close"));
    }

    @AfterAll
    static void stop() throws Exception {
        context.close();
        // The frame is disposed on the event dispatch thread after the context closes.
        Swing.onEdt(() -> Swing.frame("SwingUtils example application").ifPresent(java.awt.Frame::dispose));
    }

    @Test
    void splashReportsStartUpUntilTheEntryPointHasRunOnItsThreads() throws Exception {
        // The events begin with "show" and end with "close", and an initializing message for the
        // entry-point bean comes in between.
        assertEquals("show", splash.events.get(0));
        assertTrue(splash.events.contains("Initializing exampleApplication.ConsoleWindow"), splash.events::toString);
        assertEquals("close", splash.events.get(splash.events.size() - 1));

        JFrame frame = (JFrame) Swing.frame("SwingUtils example application").orElseThrow();
        // This is printed from the test thread and reaches the console through the interceptor, so
        // waiting for it shows that the console has caught up.
        System.out.println("printed after start");
        // The entry point's methods are checked by the EDT aspects, so their lines show that each
        // ran on its thread; the first was printed before the console registered.
        Swing.waitUntil(() -> Swing.find(frame, JTextArea.class).getText().contains("printed after start"));
        // The console text is read on the event dispatch thread.
        String console = Swing.onEdt(() -> Swing.find(frame, JTextArea.class).getText());
        assertTrue(console.indexOf("Initialized off the EDT") < console.indexOf("Started in the EDT"), console);
    }

    @Test
    void edtAspectsRejectCallsOnTheWrongThread() throws Exception {
        SwingEntryPoint entryPoint = context.getBean(SwingEntryPoint.class);
        // Calling startInEdt off the event dispatch thread, or initializeBeforeEdt on it, makes
        // the aspects throw IllegalStateException.
        assertThrows(IllegalStateException.class, entryPoint::startInEdt);
        Swing.onEdt(() -> assertThrows(IllegalStateException.class, entryPoint::initializeBeforeEdt));
    }
}
