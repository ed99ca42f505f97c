/*
 * Ready-made CardMenuBuilder presets that differ in how an item looks and in how the selected item
 * is marked: a rounded line border, an opaque orange background, or a swapped background painter.
 */
package swingutils.layout.cards;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXButton;

import swingutils.Colors;
import swingutils.components.ComponentFactory;
import swingutils.layout.LayoutBuilders;

public class CardMenuBuilders {

    public static CardMenuBuilder<JComponent> BorderedSelection() {
        return new CardMenuBuilder<JComponent>((label, action) -> {
            return LayoutBuilders.wrapInPanel(ComponentFactory.flatButton(label, action));
        }).menuItemToggler((b, selected) -> {
            // Deselecting sets the border to null, which removes it entirely.
            b.setBorder(selected ? BorderFactory.createLineBorder(SystemColor.controlShadow, 1, true) : null);
        });
    }

    public static CardMenuBuilder<JComponent> BorderedOrange() {
        return new CardMenuBuilder<JComponent>((label, action) -> {
            return ComponentFactory.decorate(
                LayoutBuilders.wrapInPanel(ComponentFactory.flatButton(label, action)))
                .withLineBorder(SystemColor.controlShadow)
                .backgroundColor(Colors.niceOrange)
                .get();
        }).menuItemToggler(JComponent::setOpaque)
            .menuBarFactory((buttons, horizontal) -> {
                // Stacked items get a 4-pixel gap here, while the default bar uses none.
                return horizontal ? LayoutBuilders.flowLayout(buttons) : LayoutBuilders.vBox(buttons, 4);
            });
    }

    public static CardMenuBuilder<JXButton> NoBorderOrange() {
        return new CardMenuBuilder<>(CardMenuBuilders::button
        ).menuItemToggler((button, toggled) -> {
            // Unselected items return to the blue rollover painter they were created with.
            button.setBackgroundPainter(toggled ? ComponentFactory.OrangeBackground : ComponentFactory.BlueBackgroundRollover);
        });
    }

    private static JXButton button(String label, Runnable action) {
        JXButton button = ComponentFactory.flatButton(ComponentFactory.action(label, action), ComponentFactory.BlueBackgroundRollover, SwingConstants.LEADING);
        button.setBorder(BorderFactory.createEmptyBorder(4, 16, 4, 16));
        return button;
    }

}
