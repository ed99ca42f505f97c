package swingutils.components;

import java.util.Optional;

import swingutils.mdi.SelfCloseable;

/**
 * Represents a lazy init component that is meant to be closed at some point after loading.
 */
public abstract class LazyInitSelfClosableAbstractView extends LazyInitRichAbstractView implements SelfCloseable {


    /**
     * Empty until the hosting container supplies a close executor.
     */
    protected Optional<Runnable> closeExecutor = Optional.empty();

    @SuppressWarnings("WeakerAccess")
    protected void close() {
        // Throws until setCloseExecutor has been called.
        closeExecutor.orElseThrow(() ->
                new RuntimeException("This view has not been placed in any MDI interface, cannot close it")).run();
    }


    @Override
    public void setCloseExecutor(Runnable closeExecutor) {
        // A null executor is rejected by Optional.of with a NullPointerException.
        this.closeExecutor = Optional.of(closeExecutor);
    }
}
