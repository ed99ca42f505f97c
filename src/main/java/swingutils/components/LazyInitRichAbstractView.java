/*
 * Base for views whose Swing content is built on first request and hosted in a RichComponent,
 * which also acts as the view's progress indicator and message display. Background work started
 * through inBackground or backgroundTask reports failures to onException, which shows the root
 * cause's message on that same RichComponent. Every helper reaches the RichComponent through
 * getParent, so each throws IllegalStateException if called before getComponent has built the
 * view.
 */
package swingutils.components;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JComponent;

import swingutils.background.BackgroundOperation;
import swingutils.background.FluentBackgroundOperation;
import swingutils.components.layer.RichComponent;
import swingutils.components.progress.ProgressIndicator;

/**
 * A View implementation that builds and wires its component on the first call to getComponent(),
 * and supports executing actions in background from within that component.
 * <p>
 * User is responsible for component wiring implementation.
 */
public abstract class LazyInitRichAbstractView implements IsComponent {

    private RichComponent parent;

    protected abstract JComponent wireAndLayout();

    /**
     * wireAndLayout runs only on the first call; later calls return the same built component.
     */
    @Override
    public final JComponent getComponent() {
        if (parent == null) {
            parent = new RichComponent();
            parent.getContentPane().add(wireAndLayout());
        }
        return parent.getComponent();
    }

    public RichComponent getParent() {
        if (parent == null) {
            throw new IllegalStateException("View not initialized yet. Call getComponent() first to let it build");
        }
        return parent;
    }


    /**
     * Unwraps to the innermost cause before display: a RuntimeException caused by an IOException
     * with message "disk full" shows "disk full".
     */
    @SuppressWarnings("WeakerAccess")
    protected void onException(Throwable e) {
        e.printStackTrace();
        while (e.getCause() != null) {
            e = e.getCause();
        }
        getParent().showAndLock(formatExceptionToShow(e));
    }

    /**
     * An exception without a message falls back to its simple class name, for example
     * NullPointerException.
     */
    protected String formatExceptionToShow(Throwable ex) {
        return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
    }


    protected <T> void inBackground(Callable<T> task, Consumer<T> successHandler) {
        inBackground(task, successHandler, getProgressIndicator());
    }

    protected <T> void inBackground(Callable<T> task, Consumer<T> successHandler, ProgressIndicator pi) {
        BackgroundOperation.execute(task, successHandler, this::onException, pi);
    }

    protected void inBackground(Runnable task, Runnable successHandler) {
        inBackground(task, successHandler, getProgressIndicator());
    }

    protected void inBackground(Runnable task, Runnable successHandler, ProgressIndicator pi) {
        BackgroundOperation.execute(task, successHandler, this::onException, pi);
    }

    @SuppressWarnings("WeakerAccess")
    protected ProgressIndicator getProgressIndicator() {
        return getParent();
    }

    @SuppressWarnings("WeakerAccess")
    protected void showMessage(String message) {
        getParent().showAndLock(message);
    }

    /**
     * Returns a fluent builder already wired to this view's failure handler and progress
     * indicator.
     */
    protected FluentBackgroundOperation.WithRunnable backgroundTask(Runnable task) {
        return FluentBackgroundOperation.backgroundTask(task)
                .onFailure(this::onException)
                .progress(getProgressIndicator());
    }

    protected <T> FluentBackgroundOperation.WithCallable<T> backgroundTask(Callable<T> task) {
        return FluentBackgroundOperation.backgroundTask(task)
                .onFailure(this::onException)
                .progress(getProgressIndicator());
    }


}
