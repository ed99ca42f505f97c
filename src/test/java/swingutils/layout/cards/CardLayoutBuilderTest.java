/*
 * Checks card switching in two ways. The first test goes through a builder with a bordered menu
 * above the cards. The second uses a plain CardPanel directly. The builder test clicks a menu
 * button, then waits for the change listener and the fade before it checks the selection borders
 * and hidden cards. The CardPanel test checks that card keys, the current card and the child
 * components stay in step when cards are added, shown or removed.
 */
package swingutils.layout.cards;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.components.fade.FadingPanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CardLayoutBuilderTest {

    @Test
    void menuItemSwitchesTheCardWithAFadeAndMovesTheSelection() throws Exception {
        List<String> changes = new ArrayList<>();
        JLabel first = new JLabel("first");
        JLabel second = new JLabel("second");
        // The component is built on the event dispatch thread, and the listener records each
        // switch as "from>to".
        CardLayoutComponent cards = Swing.onEdt(() -> CardLayoutBuilder
                .cardLayout(CardMenuBuilders.BorderedSelection().menuPlacement(MenuPlacement.TOP))
                .onCardChange((from, to) -> changes.add(from + ">" + to))
                .addTab("A", first)
                .addTab("B", second)
                .layout());
        JComponent component = cards.getComponent();
        AbstractButton a = Swing.onEdt(() -> Swing.button(component, "A"));
        AbstractButton b = Swing.onEdt(() -> Swing.button(component, "B"));
        Swing.onEdt(() -> {
            BorderLayout layout = (BorderLayout) component.getLayout();
            // With MenuPlacement.TOP, the menu buttons sit inside the component placed at NORTH in
            // the BorderLayout.
            assertTrue(SwingUtilities.isDescendingFrom(a, layout.getLayoutComponent(BorderLayout.NORTH)));
            // The selected button's parent carries a border. At the start, A is selected and B is
            // not.
            assertNotNull(((JComponent) a.getParent()).getBorder());
            assertNull(((JComponent) b.getParent()).getBorder());
            b.doClick();
        });
        // The change is waited for rather than asserted right after the click.
        Swing.waitUntil(() -> changes.equals(List.of("A>B")));
        Swing.onEdt(() -> {
            // Once B is shown, the FadingPanel that wraps the first card is hidden, and the
            // selection border has moved from A's parent to B's.
            assertFalse(SwingUtilities.getAncestorOfClass(FadingPanel.class, first).isVisible());
            assertNull(((JComponent) a.getParent()).getBorder());
            assertNotNull(((JComponent) b.getParent()).getBorder());
        });
        // The pauses leave time for any fade to end. Showing B again while it is already current
        // must record no second change.
        Thread.sleep(700);
        Swing.onEdt(() -> cards.showCard("B"));
        Thread.sleep(700);
        assertEquals(List.of("A>B"), changes);
    }

    @Test
    void cardPanelKeepsKeysAndCardsInStep() throws Exception {
        Swing.onEdt(() -> {
            CardPanel panel = new CardPanel();
            List<String> changes = new ArrayList<>();
            panel.registerChangeListener((from, to) -> changes.add(from + ">" + to));
            // A second change listener is rejected with an exception, so a CardPanel takes only
            // one.
            assertThrows(UnsupportedOperationException.class, () -> panel.registerChangeListener((from, to) -> {}));
            JLabel one = new JLabel("1");
            JLabel two = new JLabel("2");
            panel.addCard("one", one);
            panel.addCard("two", two);
            // The first card added becomes the current card.
            assertEquals("one", panel.getCurrentCardKey());

            panel.showCard("two");
            // Showing the card that is already current fires no event, so only "one>two" is
            // recorded.
            panel.showCard("two");
            assertEquals(List.of("one>two"), changes);
            assertEquals(two, panel.getCurrentCard());

            // Removing a component that is not a card changes nothing. Removing card one drops its
            // key too.
            panel.remove(new JLabel("not a card"));
            panel.remove(one);
            assertEquals(List.of("two"), new ArrayList<>(panel.getCardKeys()));

            JLabel twoAgain = new JLabel("2 again");
            // Adding under an existing key rebinds it. Removing the old component afterwards keeps
            // the key "two", bound to twoAgain, which is the only child left.
            panel.addCard("two", twoAgain);
            panel.remove(two);
            assertEquals(List.of("two"), new ArrayList<>(panel.getCardKeys()));
            assertEquals(List.of(twoAgain), List.of(panel.getComponent().getComponents()));
        });
    }
}
