/*
 * Keeps the cards in a CardLayout panel together with two maps, key to card and card to key, which
 * every add and remove updates together. showCard skips a switch to the visible card; otherwise it
 * calls applyChange, which subclasses may override to wrap the switch. doChange flips the layout
 * and passes the old and new keys to the single listener.
 */
package swingutils.layout.cards;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;

import swingutils.components.ComponentFactory;

public class CardPanel {

    protected final Map<String, JComponent> cardsByKey = new HashMap<>();
    private final Map<JComponent, String> keysByCard = new HashMap<>();
    private CardLayout layout = new CardLayout();
    private JPanel cards = ComponentFactory.panel(layout);
    private BiConsumer<String, String> changeListener;

    public Collection<String> getCardKeys() {
        // Returns a copy in HashMap order, not insertion order; callers may change it freely.
        return cardsByKey.keySet().stream().collect(Collectors.toList());
    }

    /**
     * A card added under a key already in use replaces the card held under it.
     */
    public void addCard(String key, JComponent component) {
        // Removing first keeps the two maps one-to-one; otherwise the replaced card would stay in
        // the panel and in keysByCard.
        removeCard(key);
        cards.add(component, key);
        this.cardsByKey.put(key, component);
        keysByCard.put(component, key);
    }

    public void removeCard(String key) {
        if (!cardExists(key)) {
            return;
        }

        JComponent card = cardsByKey.get(key);
        cards.remove(card);
        this.cardsByKey.remove(key);
        keysByCard.remove(card);
    }

    public boolean cardExists(String key) {
        return this.cardsByKey.containsKey(key);
    }

    public void removeAll() {
        this.cardsByKey.clear();
        keysByCard.clear();
        cards.removeAll();
    }

    public JComponent getCurrentCard() {
        for (Component component : cards.getComponents()) {
            // CardLayout keeps only the shown card visible, so the first visible child is the
            // current card; with no cards, the result is null.
            if (component.isVisible()) {
                return (JComponent) component;
            }
        }

        return null;
    }

    public JComponent getComponent() {
        return cards;
    }

    void registerChangeListener(BiConsumer<String, String> changeListener) {
        if (this.changeListener != null) {
            throw new UnsupportedOperationException("Trying to overwrite already registered listener. Serving multiple listeners not implemented yet");
        }

        this.changeListener = changeListener;
    }

    public void showCard(String key) {
        JComponent prev = getCurrentCard();
        // For an unknown key with no card showing, both sides are null, so the call returns
        // without any change.
        if (prev == cardsByKey.get(key)) {
            return;
        }

        // prevKey is null when no card was visible.
        applyChange(keysByCard.get(prev), key);
    }

    protected void applyChange(String prevKey, String newKey) {
        doChange(prevKey, newKey);
    }

    protected void doChange(String prevKey, String newKey) {
        layout.show(cards, newKey);

        if (changeListener != null) {
            changeListener.accept(prevKey, newKey);
        }
    }

    public String getCurrentCardKey() {
        return keysByCard.get(getCurrentCard());
    }

    public void remove(JComponent card) {
        // An unknown card maps to a null key, which removeCard then ignores.
        removeCard(keysByCard.get(card));
    }
}
