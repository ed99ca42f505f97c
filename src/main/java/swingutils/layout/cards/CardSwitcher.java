/*
 * Collects tabs and listeners. Each layout() call builds a new FadingCardPanel, one menu item per
 * tab whose action shows that tab's card, and the bar, then places bar and cards according to the
 * menu placement. Tab titles serve as card keys, so for two tabs with the same title the later
 * card and item replace the earlier ones.
 */
package swingutils.layout.cards;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.swing.Icon;
import javax.swing.JComponent;

class CardSwitcher<ButtonType extends JComponent> implements CardLayoutBuilder {

    final CardMenuBuilder<ButtonType> cardMenuBuilder;

    List<CardInfo> cardsToBuild = new ArrayList<>();
    List<BiConsumer<String, String>> cardChangeListeners = new ArrayList<>();

    CardSwitcher(CardMenuBuilder<ButtonType> cardMenuBuilder) {
        this.cardMenuBuilder = cardMenuBuilder;
    }

    @Override
    public JComponent build() {
        return layout().getComponent();
    }

    @Override
    public CardLayoutComponent layout() {
        // A new panel is made per call, so each built view has its own cards and selection state.
        CardPanel cardPanel = new FadingCardPanel();
        List<ButtonType> buttons = createAndBindMenuItems(cardPanel);
        JComponent bar = cardMenuBuilder.buildBar(buttons);
        return new CardLayoutComponent.Impl(cardMenuBuilder.menuPlacement.layout(bar, cardPanel.getComponent()), cardPanel);
    }

    @Override
    public CardLayoutBuilder addTab(String label, JComponent component) {
        cardsToBuild.add(new CardInfo(label, component, null));
        return this;
    }

    @Override
    public CardLayoutBuilder onCardChange(BiConsumer<String, String> cardChangeListener) {
        this.cardChangeListeners.add(cardChangeListener);
        return this;
    }

    List<ButtonType> createAndBindMenuItems(CardPanel cardPanel) {
        Map<String, ButtonType> buttonByCardKey = new LinkedHashMap<>();

        for (CardInfo cardInfo : cardsToBuild) {
            // The lambda captures this iteration's cardInfo, so each item shows its own title's
            // card.
            ButtonType b = cardMenuBuilder.createMenuItem(cardInfo.title, () -> cardPanel.showCard(cardInfo.title));
            buttonByCardKey.put(cardInfo.title, b);
            cardPanel.addCard(cardInfo.title, cardInfo.component);
        }

        // The listener moves the selection mark from the previous item to the new one and repaints
        // both so the change shows at once. It then forwards the keys to the user listeners in
        // registration order.
        cardPanel.registerChangeListener((String prevKey, String newKey) -> {
            if (prevKey != null) {
                ButtonType oldOne = buttonByCardKey.get(prevKey);
                cardMenuBuilder.toggle(oldOne, false);
                oldOne.repaint();
            }

            ButtonType newOne = buttonByCardKey.get(newKey);
            cardMenuBuilder.toggle(newOne, true);
            newOne.repaint();

            cardChangeListeners.forEach(l -> l.accept(prevKey, newKey));
        });

        // CardLayout hides each card added after the first, so the first tab counts as current;
        // its item is marked here because no change event fires for it.
        String currentCardKey = cardPanel.getCurrentCardKey();
        if (currentCardKey != null) {
            cardMenuBuilder.toggle(buttonByCardKey.get(currentCardKey), true);
        }

        // The LinkedHashMap keeps the order in which titles were first added, so the bar lists the
        // items in addTab order.
        return new ArrayList<>(buttonByCardKey.values());
    }

    static class CardInfo {

        final JComponent component;
        final String title;
        final Icon icon;

        public CardInfo(String title, JComponent component, Icon icon) {
            this.component = component;
            this.title = title;
            this.icon = icon;
        }
    }

}
