/*
 * Holds the strategies that shape a card menu: how an item is made from a title and an action, how
 * an item shows that it is selected, how items are arranged into a bar, and a final pass over that
 * bar. The setters return this so they can be chained. CardSwitcher calls createMenuItem once per
 * tab, buildBar once per layout, and toggle on every card change.
 */
package swingutils.layout.cards;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.swing.JComponent;

import swingutils.components.ComponentFactory;
import swingutils.layout.LayoutBuilders;

public class CardMenuBuilder<ButtonType extends JComponent> {

    public static CardMenuBuilder<JComponent> create() {
        // The default item is a flat button wrapped in a BorderLayout panel, so toggle receives
        // the wrapper, not the button.
        return new CardMenuBuilder<JComponent>((label, action) -> {
            return LayoutBuilders.wrapInPanel(ComponentFactory.flatButton(label, action));
        });
    }

    public CardMenuBuilder<ButtonType> menuItemFactory(BiFunction<String, Runnable, ButtonType> menuItemFactory) {
        this.menuItemFactory = menuItemFactory;
        return this;
    }

    public CardMenuBuilder<ButtonType> menuItemToggler(BiConsumer<ButtonType, Boolean> menuItemToggler) {
        this.menuItemToggler = menuItemToggler;
        return this;
    }

    public CardMenuBuilder<ButtonType> menuBarFactory(BiFunction<List<? extends JComponent>, Boolean, JComponent> menuBarFactory) {
        this.menuBarFactory = menuBarFactory;
        return this;
    }

    public CardMenuBuilder<ButtonType> menuBarCustomizer(Function<JComponent, JComponent> buttonBarCustomizer) {
        this.menuBarCustomizer = buttonBarCustomizer;
        return this;
    }

    public CardMenuBuilder<ButtonType> menuPlacement(MenuPlacement placement) {
        this.menuPlacement = placement;
        return this;
    }

    MenuPlacement menuPlacement = MenuPlacement.TOP;
    BiFunction<String, Runnable, ButtonType> menuItemFactory;
    /**
     * By default, selection leaves the items unchanged, so the menu gives no visual mark of the
     * current card.
     */
    BiConsumer<ButtonType, Boolean> menuItemToggler = (button, selected) -> {/** do nothing by default **/};
    BiFunction<List<? extends JComponent>, Boolean, JComponent> menuBarFactory = (buttons, horizontal) -> {
        // Horizontal placements (TOP, BOTTOM) put the items in a leading flow row; vertical ones
        // (LEFT, RIGHT) stack them with no gap.
        return horizontal ? LayoutBuilders.flowLayout(buttons) : LayoutBuilders.vBox(buttons, 0);
    };
    Function<JComponent, JComponent> menuBarCustomizer = (c) -> {
        return c;
    };

    public CardMenuBuilder(BiFunction<String, Runnable, ButtonType> menuItemFactory) {
        this.menuItemFactory = menuItemFactory;
    }

    JComponent buildBar(List<? extends JComponent> buttons) {
        // The placement is read here, so it must be set before the bar is built.
        JComponent menuBar = menuBarFactory.apply(buttons, menuPlacement.horizontal);
        menuBar = menuBarCustomizer.apply(menuBar);
        return menuBar;
    }

    public ButtonType createMenuItem(String title, Runnable action) {
        return menuItemFactory.apply(title, action);
    }

    public void toggle(ButtonType menuItem, boolean selected) {
        menuItemToggler.accept(menuItem, selected);
    }
}
