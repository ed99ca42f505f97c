/*
 * Tests a set of small helpers. EventListHelper must make locked changes to a Glazed Lists
 * EventList. SysoutInterceptor must capture System.out and System.err and hand the text to one
 * Swing consumer. RunnableProxy must delegate to a target set later, and LAFSettings must install
 * Plastic with its defaults. Tests that replace the standard streams put back the originals in
 * finally, so later tests print normally.
 */
package swingutils;

import ca.odell.glazedlists.EventList;

import java.awt.Color;
import java.awt.Font;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.IntStream;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HelpersTest {

    @Test
    void eventListHelperClearsReplacesAndSetsUnderTheLock() throws Exception {
        EventList<String> list = EventListHelper.eventList();
        EventListHelper.addToList(list, "a");
        EventListHelper.addToList(list, "b");
        List<String> removed = new ArrayList<>();
        // The callback receives each removed element in list order, and the list ends up empty.
        EventListHelper.clearEventList(list, removed::add);
        assertEquals(List.of("a", "b"), removed);
        assertTrue(list.isEmpty());

        EventListHelper.replaceContent(list, List.of("x", "y"));
        EventListHelper.setInList(list, 1, "z");
        assertEquals(List.of("x", "z"), list);

        // An exception thrown inside the locked block must reach the caller unchanged.
        assertThrows(IllegalStateException.class, () -> EventListHelper.doWithWriteLock(list, () -> {
            throw new IllegalStateException();
        }));
        // The lock is tried from another thread, so a write lock still held by this thread after
        // the failing block would make tryLock return false.
        assertTrue(CompletableFuture.supplyAsync(() -> {
            boolean free = list.getReadWriteLock().writeLock().tryLock();
            list.getReadWriteLock().writeLock().unlock();
            return free;
        }).get());
    }

    @Test
    void sysoutInterceptorHandsAllPrintedTextToOneSwingConsumer() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            SysoutInterceptor interceptor = new SysoutInterceptor();
            interceptor.interceptSystemOutAndErr();
            // A second interception on the same instance must be refused.
            assertThrows(IllegalStateException.class, interceptor::interceptSystemOutAndErr);
            // Printed before any consumer exists; the later equality check expects this text to be
            // delivered once a consumer registers, so earlier output is kept until then.
            System.out.println("before");

            List<String> received = Collections.synchronizedList(new ArrayList<>());
            List<Boolean> onEdt = Collections.synchronizedList(new ArrayList<>());
            interceptor.registerSwingConsumer(s -> {
                received.add(s);
                onEdt.add(SwingUtilities.isEventDispatchThread());
            });
            System.err.println("after");
            // Delivery happens later on the EDT, so the test polls until the last printed text has
            // arrived.
            Swing.waitUntil(() -> String.join("", received).contains("after"));
            String nl = System.lineSeparator();
            // The exact concatenation shows that out and err both go to the one consumer in print
            // order, with nothing lost or repeated.
            assertEquals("before" + nl + "after" + nl, String.join("", received));
            assertTrue(onEdt.stream().allMatch(b -> b));
            // A second consumer must be refused.
            assertThrows(IllegalStateException.class, () -> interceptor.registerSwingConsumer(s -> {}));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Test
    void sysoutInterceptorRegistersAConsumerWhileAnotherThreadPrints() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            // Fifty rounds make it more likely to hit an interleaving in which printing and
            // registration contend; a thread still alive after five seconds is reported as a
            // deadlock in that round.
            for (int i = 0; i < 50; i++) {
                // The underlying streams discard what they receive, so the 200 printed numbers per
                // round never reach the console.
                System.setOut(new PrintStream(OutputStream.nullOutputStream()));
                System.setErr(new PrintStream(OutputStream.nullOutputStream()));
                SysoutInterceptor interceptor = new SysoutInterceptor();
                interceptor.interceptSystemOutAndErr();
                Thread[] threads = {
                        new Thread(() -> IntStream.range(0, 200).forEach(System.out::println)),
                        new Thread(() -> interceptor.registerSwingConsumer(s -> {}))};
                for (Thread thread : threads) {
                    // Daemon threads do not keep the JVM running if a round deadlocks.
                    thread.setDaemon(true);
                    thread.start();
                }
                for (Thread thread : threads) {
                    thread.join(5000);
                    assertFalse(thread.isAlive(), "deadlocked in round " + i);
                }
            }
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Test
    void runnableProxyRunsTheTargetGivenLater() {
        RunnableProxy proxy = new RunnableProxy();
        // Running before any delegate is set throws NullPointerException.
        assertThrows(NullPointerException.class, proxy::run);
        List<String> ran = new ArrayList<>();
        proxy.delegate(() -> ran.add("target"));
        proxy.run();
        assertEquals(List.of("target"), ran);
    }

    @Test
    void lafSettingsInstallPlasticWithTheLibraryDefaults() throws Exception {
        // The look and feel and UIManager are changed and read on the EDT.
        Swing.onEdt(() -> {
            LAFSettings.initialize();
            assertTrue(UIManager.getLookAndFeel() instanceof PlasticLookAndFeel);
            Font font = UIManager.getFont("Table.font");
            assertEquals(14, font.getSize());
            // Comparing against a new Color built from the RGB value checks only the colour value,
            // whatever Color subclass the defaults hold.
            assertEquals(Color.white, new Color(UIManager.getColor("Panel.background").getRGB()));
            assertEquals(Colors.niceOrange, new Color(UIManager.getColor("List.selectionBackground").getRGB()));
            assertEquals(Colors.niceBlue, new Color(UIManager.getColor("Button.background").getRGB()));
        });
    }
}
