/*
 * Checks that the close button inside an MDI popup removes that popup from its container. It
 * covers both a tabbed pane and a fading card panel, and for the card panel both the card key and
 * the component must be gone.
 */
package swingutils.mdi;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import swingutils.Swing;
import swingutils.layout.cards.FadingCardPanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MDITest {

    @Test
    void popupCloseButtonRemovesItsTab() throws Exception {
        Swing.onEdt(() -> {
            JTabbedPane tabs = new JTabbedPane();
            MDI.ColoredPopup popup = new MDI.ColoredPopup(new JLabel("content"));
            // Adding the popup makes a tab whose title is the name given.
            MDI.create(tabs).add("Popup", popup);
            assertEquals(1, tabs.getTabCount());
            assertEquals("Popup", tabs.getTitleAt(0));

            // The popup's first button closes it, which removes its tab.
            Swing.find(popup.getComponent(), AbstractButton.class).doClick();
            assertEquals(0, tabs.getTabCount());

            FadingCardPanel cards = new FadingCardPanel();
            MDI.ColoredPopup document = new MDI.ColoredPopup(new JLabel("document"));
            // The same close action on a card panel removes the card key as well as the component.
            MDI.create(cards).add("Document", document);
            Swing.find(document.getComponent(), AbstractButton.class).doClick();
            assertTrue(cards.getCardKeys().isEmpty());
            assertEquals(0, cards.getComponent().getComponentCount());
        });
    }
}
