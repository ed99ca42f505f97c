/*
 * Entry point for building a card view: tabs are registered with addTab, then build or layout
 * creates a menu bar whose items switch between the cards. Both factory methods return a
 * CardSwitcher; the first uses the default flat-button menu.
 */
package swingutils.layout.cards;

import java.util.function.BiConsumer;

import javax.swing.JComponent;

public interface CardLayoutBuilder {

    public static CardLayoutBuilder cardLayout() {
        return new CardSwitcher<JComponent>(CardMenuBuilder.create());
    }

    public static <ButtonType extends JComponent> CardLayoutBuilder cardLayout(CardMenuBuilder<ButtonType> cardMenuBuilder) {
        return new CardSwitcher<>(cardMenuBuilder);
    }

    public CardLayoutBuilder addTab(String title, JComponent tab);

    public JComponent build();

    /**
     * Get the actual layout component (buttonbar + card container)
     */
    public CardLayoutComponent layout();

    public CardLayoutBuilder onCardChange(BiConsumer<String, String> listener);
}
