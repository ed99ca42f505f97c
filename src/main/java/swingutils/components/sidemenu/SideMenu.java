/*
 * Shows a list of items as a white, bold, single-selection side menu and runs the chosen item's
 * action. The constructor sets up a list over the given model. Its renderer draws each entry's
 * label and icon, and a selection listener calls onClick once a selection settles. Item states
 * what the menu needs from an entry. MenuItem is a ready-made Item whose action, label and icon
 * are supplied by the caller.
 */
package swingutils.components.sidemenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.function.Supplier;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.decorator.Highlighter;

import swingutils.Colors;
import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;

/**
 * Very simple sidebar menu component.
 * @param <T> item type
 */
public class SideMenu<T extends SideMenu.Item> implements IsComponent {

    private final JComponent content;

    public SideMenu(ListModel<T> model) {
        JXList xList = ComponentFactory.createXList(model);
        xList.setBackground(Color.white);
        xList.setOpaque(true);
        xList.setHighlighters(new Highlighter[]{Colors.ROLLOVER_HIGHLIGHTER});
        xList.setFont(xList.getFont().deriveFont(Font.BOLD));
        // Passes the label instead of the item to the superclass, so the cell text is getLabel().
        // Passing false for focus means no focus border is ever drawn. The cast relies on the
        // model holding only Item values.
        DefaultListCellRenderer cellRenderer = new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Item item = (Item) value;
                super.getListCellRendererComponent(list, item.getLabel(), index, isSelected, false);
                setIcon(item.getIcon());
                return this;
            }
        };
        cellRenderer.setIconTextGap(8);
        xList.setCellRenderer(cellRenderer);
        xList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Runs onClick only once the selection stops adjusting, so dragging across rows fires
        // once, for the final row. Picking the row that is already selected changes nothing and
        // fires no call. A cleared selection yields null and is skipped.
        xList.addListSelectionListener((e) -> {
            if (!e.getValueIsAdjusting()) {
                T selectedValue = (T) xList.getSelectedValue();
                if (selectedValue != null) {
                    selectedValue.onClick();
                }
            }
        });
        this.content = xList;
    }

    @Override
    public JComponent getComponent() {
        return content;
    }

    public interface Item {

        default Icon getIcon() {
            return null;
        }

        default String getLabel() {
            return toString();
        }

        void onClick();
    }

    public static class MenuItem implements Item {

        private final Runnable onClick;
        /**
         * Until icon or label is called there is no icon, and the label is this object's toString.
         */
        private Supplier<Icon> iconSupplier = () -> null;
        private Supplier<String> labelSupplier = this::toString;

        /**
         * onClick must not be null, because onClick() runs it without a check when the item is
         * selected.
         */
        public MenuItem(Runnable onClick) {
            this.onClick = onClick;
        }

        /**
         * The supplier is read on every getIcon or getLabel call, so the shown value can change
         * between renders. Each setter returns this, which allows chaining.
         */
        public MenuItem icon(Supplier<Icon> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public MenuItem label(Supplier<String> labelSupplier) {
            this.labelSupplier = labelSupplier;
            return this;
        }

        public MenuItem icon(Icon icon) {
            return icon(() -> icon);
        }

        public MenuItem label(String label) {
            return label(() -> label);
        }

        @Override
        public void onClick() {
            this.onClick.run();
        }

        @Override
        public Icon getIcon() {
            return iconSupplier.get();
        }

        @Override
        public String getLabel() {
            return labelSupplier.get();
        }
    }
}
