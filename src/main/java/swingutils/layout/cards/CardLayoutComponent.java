/*
 * Handle on a built card view: the combined component of menu bar and cards, plus a way to switch
 * cards by key.
 */
package swingutils.layout.cards;

import javax.swing.JComponent;

import swingutils.components.IsComponent;

public interface CardLayoutComponent extends IsComponent {

    public void showCard(String key);

    public static class Impl implements CardLayoutComponent {

        final JComponent component;
        final CardPanel cards;

        public Impl(JComponent component, CardPanel cards) {
            this.component = component;
            this.cards = cards;
        }

        @Override
        public void showCard(String key) {
            // Passes through CardPanel, so change listeners and menu highlighting run just as on a
            // menu click; asking for the card already shown does nothing.
            cards.showCard(key);
        }

        @Override
        public JComponent getComponent() {
            return component;
        }
    }
}
