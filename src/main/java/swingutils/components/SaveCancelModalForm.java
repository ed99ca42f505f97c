/*
 * Shows an IsComponent as a modal form on an Overlay, with Save and Cancel buttons under a
 * gradient title header. Save checks FormOperations.isInputValid first and runs doSave as
 * background work. Only after that work succeeds does it hide the overlay and call
 * afterSuccessfulSave; failures go to the view's onException and the form stays open. Cancel just
 * hides and unlocks the overlay without calling any operation.
 */
package swingutils.components;

import java.awt.FlowLayout;
import java.util.function.Supplier;

import javax.swing.JComponent;

import swingutils.components.layer.Overlay;

import static swingutils.components.ComponentFactory.button;
import static swingutils.layout.LayoutBuilders.borderLayout;
import static swingutils.layout.LayoutBuilders.flowLayout;

public class SaveCancelModalForm {


    /**
     * getComponent builds the view here, before it is handed to the overlay.
     */
    public void showForm(String title, IsComponent content, FormOperations ops, Overlay target) {
        LazyInitRichAbstractView dialog = new SaveCancelView(content, title, ops, target);
        target.showAndLock(dialog.getComponent());
    }


    private class SaveCancelView extends LazyInitRichAbstractView {

        private final IsComponent content;
        private final String title;
        private final FormOperations ops;
        private final Overlay target;

        SaveCancelView(IsComponent content, String title, FormOperations ops, Overlay target) {
            this.content = content;
            this.title = title;
            this.ops = ops;
            this.target = target;
        }

        /**
         * Decoration order matters: the 16/16/8/16 padding goes on the button layout, the header
         * then wraps it, and opaque(true) applies to that outer header panel.
         */
        @Override
        protected JComponent wireAndLayout() {
            return ComponentFactory.decorate(borderLayout()
                    .center(content.getComponent())
                    .south(flowLayout(FlowLayout.RIGHT,
                            button("Save", this::trySave),
                            button("Cancel", target::hideAndUnlock)))
                    .build())
                    .withEmptyBorder(16, 16, 8, 16)
                    .withGradientHeader(title)
                    .opaque(true)
                    .get();
        }

        /**
         * Invalid input returns with no feedback from this method; any message must come from the
         * validator.
         */
        void trySave() {
            if (ops.isInputValid()) {
                inBackground(ops::doSave, () -> {
                    target.hideAndUnlock();
                    ops.afterSuccessfulSave();
                });
            }
        }
    }

    public interface FormOperations {

        default boolean isInputValid() {
            return true;
        }

        void doSave();

        default void afterSuccessfulSave() {
        }

        /**
         * Builds FormOperations from lambdas; the shorter overloads treat input as always valid
         * and do nothing after saving.
         */
        static FormOperations ops(Supplier<Boolean> validator, Runnable saveAction, Runnable postSaveAction) {
            return new FuncFormOperations(validator, saveAction, postSaveAction);
        }

        static FormOperations ops(Runnable saveAction, Runnable postSaveAction) {
            return ops(() -> true, saveAction, postSaveAction);
        }

        static FormOperations ops(Runnable saveAction) {
            return ops(saveAction, () -> {});
        }
    }

    /**
     * Delegates each FormOperations method to the lambda given at construction.
     */
    static class FuncFormOperations implements FormOperations {

        private final Supplier<Boolean> validator;
        private final Runnable saveAction;
        private final Runnable postSaveAction;

        FuncFormOperations(Supplier<Boolean> validator, Runnable saveAction, Runnable postSaveAction) {
            this.validator = validator;
            this.saveAction = saveAction;
            this.postSaveAction = postSaveAction;
        }

        @Override
        public boolean isInputValid() {
            return validator.get();
        }

        @Override
        public void doSave() {
            saveAction.run();
        }

        @Override
        public void afterSuccessfulSave() {
            postSaveAction.run();
        }
    }

}
