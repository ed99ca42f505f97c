/*
 * Describes where a card menu sits relative to its cards. It holds whether the bar is horizontal,
 * which CardMenuBuilder uses to arrange its items, and a function that joins bar and cards into
 * one component. The four presets put the bar on one BorderLayout edge with the cards in the
 * centre.
 */
package swingutils.layout.cards;

import java.util.function.BiFunction;

import javax.swing.JComponent;

import swingutils.layout.LayoutBuilders;

public class MenuPlacement {

    public static MenuPlacement LEFT = new MenuPlacement(false, (menu, cards) -> {
        return LayoutBuilders.borderLayout().west(menu).center(cards).build();
    });
    public static MenuPlacement RIGHT = new MenuPlacement(false, (menu, cards) -> {
        return LayoutBuilders.borderLayout().east(menu).center(cards).build();
    });
    public static MenuPlacement TOP = new MenuPlacement(true, (menu, cards) -> {
        return LayoutBuilders.borderLayout().north(menu).center(cards).build();
    });
    public static MenuPlacement BOTTOM = new MenuPlacement(true, (menu, cards) -> {
        return LayoutBuilders.borderLayout().south(menu).center(cards).build();
    });

    final boolean horizontal;
    final BiFunction<JComponent, JComponent, JComponent> mainLayout;

    public MenuPlacement(boolean horizontal, BiFunction<JComponent, JComponent, JComponent> mainLayout) {
        this.mainLayout = mainLayout;
        this.horizontal = horizontal;
    }

    JComponent layout(JComponent menu, JComponent cards) {
        return mainLayout.apply(menu, cards);
    }
}
