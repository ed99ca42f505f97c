/*
 * CardPanel that wraps every card in a FadingPanel and switches cards by fading the old one out,
 * then showing the new one and fading it in.
 */
package swingutils.layout.cards;

import javax.swing.JComponent;
import javax.swing.JLayer;

import swingutils.components.fade.FadingPanel;

public class FadingCardPanel extends CardPanel {

    @Override
    public void addCard(String key, JComponent component) {
        super.addCard(key, new FadingPanel(component));
    }

    /**
     * Takes the card as added, which sits in a JLayer inside its wrapper, or the wrapper itself.
     */
    @Override
    public void remove(JComponent card) {
        super.remove(card.getParent() instanceof JLayer ? (JComponent) card.getParent().getParent() : card);
    }

    @Override
    protected void applyChange(String prevKey, String newKey) {
        FadingPanel prevCard = (FadingPanel) cardsByKey.get(prevKey);
        FadingPanel newCard = (FadingPanel) cardsByKey.get(newKey);
        // The switch waits for the fade-out to finish; until then getCurrentCard still returns the
        // old card and the listener has not fired.
        prevCard.fadeOut(() -> {
            doChange(prevKey, newKey);
            newCard.fadeIn();
        });
    }
}
