/*
 * Test helpers that run code on the EDT and return its result or exception on the calling thread.
 * They also walk a component tree depth-first, find components by type and predicate, and poll a
 * condition until it holds or ten seconds pass. find and button build on all, which builds on
 * tree. waitUntil runs each check through onEdt, so component state is always read on the EDT.
 */
package swingutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test helpers: run code on the EDT, find components, wait for a condition.
 */
public class Swing {

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        // invokeAndWait blocks until the task has run. An Exception from the task is stored and
        // rethrown here as it is. Errors such as failed assertions are not caught; they reach the
        // caller wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Lets a lambda that returns nothing and throws checked exceptions use onEdt.
     */
    public interface Block {
        void run() throws Exception;
    }

    public static void onEdt(Block task) throws Exception {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    public static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Each check runs on the EDT, with 50ms sleeps between checks; past the deadline the test
        // fails through fail.
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            Thread.sleep(50);
        }
    }

    public static Stream<Component> tree(Component root) {
        Stream<Component> children = root instanceof Container
                ? Arrays.stream(((Container) root).getComponents()).flatMap(Swing::tree)
                : Stream.empty();
        // Pre-order: a container comes before its children, so find returns the outermost match
        // first.
        return Stream.concat(Stream.of(root), children);
    }

    /**
     * Lays out a component tree that is not in a window, parents first.
     */
    public static void layOut(Component root) {
        // Parents go first because a child's doLayout works with the size its parent's layout has
        // just given it.
        tree(root).filter(Container.class::isInstance).forEach(c -> ((Container) c).doLayout());
    }

    public static <T> List<T> all(Component root, Class<T> type, Predicate<T> condition) {
        return tree(root).filter(type::isInstance).map(type::cast).filter(condition).collect(Collectors.toList());
    }

    public static <T> T find(Component root, Class<T> type, Predicate<T> condition) {
        // An AssertionError makes a missing component fail the test like a failed assertion.
        return all(root, type, condition).stream().findFirst()
                .orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " found"));
    }

    public static <T> T find(Component root, Class<T> type) {
        return find(root, type, c -> true);
    }

    public static AbstractButton button(Component root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    public static Optional<Frame> frame(String title) {
        // isDisplayable skips frames that have been disposed but are still listed by
        // Frame.getFrames.
        return Arrays.stream(Frame.getFrames()).filter(f -> title.equals(f.getTitle()) && f.isDisplayable()).findFirst();
    }
}
