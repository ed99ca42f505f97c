/*
 * Static factory methods that build preconfigured Swing and SwingX widgets, so screens share one
 * look: flat and bevel buttons, hyperlinks, labels, bordered or headed panels, collapsible
 * sections, scroll and split panes, and striped lists. Most button overloads turn a Runnable or
 * Consumer into an Action through action() and pass it to the four-argument flatButton. That
 * method switches off border, fill and focus ring and lets one of the Painter constants draw the
 * background. withBorder changes the given component and returns it, while the header, collapsible
 * and scroll-pane helpers return a new outer container. Decorations chains these by always keeping
 * the outermost result.
 */
package swingutils.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.text.Caret;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.painter.Painter;

import swingutils.Colors;

import static swingutils.layout.LayoutBuilders.borderLayout;
import static swingutils.layout.LayoutBuilders.flowLayout;

@SuppressWarnings("CanBeFinal")
public class ComponentFactory {

    /**
     * Arc width and height, in pixels, for every rounded fill in this file and for the highlight
     * IconUtils draws behind icons.
     */
    static final int ARC = 8;

    /**
     * Paints a rounded Colors.niceBlue fill only while the mouse is over the button, so a resting
     * flat button shows just its content; this depends on rollover being enabled, which flatButton
     * does.
     */
    public static final Painter<JXButton> BlueBackgroundRollover = (Graphics2D g, JXButton button, int width, int height) -> {
        if (button.getModel().isRollover()) {
            g.setPaint(Colors.niceBlue);
            g.fillRoundRect(0, 0, width, height, ARC, ARC);
        }
    };

    /**
     * Fills on every repaint: niceBlue at rest and niceLightBlue while hovered; this is the
     * background of the standard button().
     */
    public static final Painter<JXButton> BlueBackgroundAndRollover = (Graphics2D g, JXButton button, int width, int height) -> {
        if (button.getModel().isRollover()) {
            g.setPaint(Colors.niceLightBlue);
            g.fillRoundRect(0, 0, width, height, ARC, ARC);
        } else {
            g.setPaint(Colors.niceBlue);
            g.fillRoundRect(0, 0, width, height, ARC, ARC);
        }
    };

    /**
     * Always fills with a rounded niceOrange rectangle and ignores rollover state.
     */
    public static final Painter<JXButton> OrangeBackground = (Graphics2D g, JXButton button, int width, int height) -> {
        g.setPaint(Colors.niceOrange);
        g.fillRoundRect(0, 0, width, height, ARC, ARC);
    };

    /**
     * A name without a leading slash is resolved relative to this package, one with it from the
     * classpath root.
     */
    public static Icon icon(String resourceName) {
        return new ImageIcon(ComponentFactory.class.getResource(resourceName));
    }

    /**
     * Not opaque, so the parent's background or gradient shows behind the children.
     */
    public static JPanel panel(LayoutManager layout) {
        JPanel p = new JPanel(layout);
        p.setOpaque(false);
        return p;
    }

    /**
     * The label becomes the button text; the icon builders pass null so only the icon is shown.
     */
    public static Action action(String label, Consumer<ActionEvent> action) {
        return new AbstractAction(label) {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.accept(e);
            }
        };
    }

    public static Action action(String label, Runnable action) {
        return action(label, e -> action.run());
    }

    public static JButton button(String label, Runnable action) {
        return button(label, e -> action.run());
    }

    public static JButton button(String label, Consumer<ActionEvent> action) {
        return button(ComponentFactory.action(label, action));
    }

    /**
     * Centered content over the always-painted BlueBackgroundAndRollover fill instead of a
     * look-and-feel bevel.
     */
    public static JButton button(Action action) {
        return flatButton(action, BlueBackgroundAndRollover, SwingConstants.CENTER);
    }

    public static JButton bevelButton(String label, Runnable action) {
        return bevelButton(label, e -> action.run());
    }

    public static JButton bevelButton(String label, Consumer<ActionEvent> action) {
        return bevelButton(ComponentFactory.action(label, action));
    }

    /**
     * Plain JXButton that keeps the look and feel's own border and fill.
     */
    public static JButton bevelButton(Action action) {
        return new JXButton(action);
    }


    public static JXButton flatButton(String label, Runnable action) {
        return flatButton(ComponentFactory.action(label, action));
    }

    /**
     * No background until hovered, and content aligned to the leading edge by the three-argument
     * overload.
     */
    public static JXButton flatButton(Action action) {
        return flatButton(action, BlueBackgroundRollover);
    }

    public static JXButton flatButton(Action action, Painter<JXButton> backgroundPainter) {
        return flatButton(action, backgroundPainter, SwingConstants.LEADING);
    }

    /**
     * With border, content fill and focus ring off, the painter is the only background, and
     * rollover must be on for the painters' isRollover checks to change anything. A null painter
     * skips setBackgroundPainter. A highlighted rollover icon is built only from an icon the
     * Action already carries at this point, so an icon set on the button later gets none.
     */
    public static JXButton flatButton(Action action, Painter<JXButton> backgroundPainter, int horizAlignment) {
        JXButton button = new JXButton(action);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setRolloverEnabled(true);
        if (backgroundPainter != null) {
            button.setBackgroundPainter(backgroundPainter);
        }
        button.setHorizontalAlignment(horizAlignment);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        Icon icon = button.getIcon();
        if (icon != null) {
            button.setRolloverIcon(IconUtils.createHighlight(icon));
        }
        return button;
    }

    /**
     * The icon is set after flatButton returns, so no highlight rollover icon is made, and
     * rollover is switched off, so BlueBackgroundRollover never paints: the button shows just the
     * bare icon.
     */
    public static JXButton flatButton(Icon icon, Runnable action) {
        JXButton b = flatButton(ComponentFactory.action(null, action));
        b.setIcon(icon);
        b.setRolloverEnabled(false);
        return b;
    }

    /**
     * Putting the icon in the Action as SMALL_ICON lets flatButton see it during construction, so
     * the yellow-orange IconUtils highlight becomes the rollover image. The null painter means no
     * fill, and the 2-pixel margin keeps the button tight around the icon.
     */
    public static JXButton rolloverButton(Icon icon, Runnable action) {
        Action a = ComponentFactory.action(null, action);
        a.putValue(Action.SMALL_ICON, icon);
        JXButton b = flatButton(a, null);
        b.setMargin(new Insets(2, 2, 2, 2));
        return b;
    }


    /**
     * The link text is the URI itself, and clicking opens it through Desktop; an IOException is
     * only printed, so the user sees nothing happen.
     */
    public static JButton hyperlinkButton(URI uri) {
        return hyperlinkButton(uri.toString(), () -> {
            try {
                Desktop.getDesktop().browse(uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static JButton hyperlinkButton(String label, Runnable action) {
        JButton button = new JXHyperlink(ComponentFactory.action(label, action));
        button.setFocusPainted(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return button;
    }


    /**
     * deriveFont with an int changes only the style, for example Font.BOLD, and keeps the size and
     * family.
     */
    public static JLabel label(String text, int alignment, int fontStyle) {
        JLabel label = label(text);
        label.setHorizontalAlignment(alignment);
        label.setFont(label.getFont().deriveFont(fontStyle));
        return label;
    }

    public static JLabel label(String text, int alignment) {
        JLabel label = label(text);
        label.setHorizontalAlignment(alignment);
        return label;
    }

    public static JLabel label(String text) {
        return new JLabel(text);
    }


    public static JComponent withTitledBorder(JComponent component, String title) {
        return withBorder(component, BorderFactory.createTitledBorder(title));
    }


    /**
     * The new border becomes the outer part of a compound border around any existing one. For
     * example, adding an empty 4-pixel border and then a line border leaves the line outermost
     * with the padding inside it.
     */
    public static JComponent withBorder(JComponent component, Border border) {
        Border existing = component.getBorder();
        component.setBorder(existing != null
                ? BorderFactory.createCompoundBorder(border, existing)
                : border);

        return component;
    }


    public static JComponent withGradientHeader(JComponent component, String title) {
        return withGradientHeader(component, title, null, null);
    }


    /**
     * Returns a new panel, not the given component. The content fills the center, the header strip
     * sits on top, and the whole is framed by a one-pixel line in the control shadow color.
     */
    public static JComponent withGradientHeader(JComponent component, String title, Runnable closeAction, Icon closeIcon) {
        // false selects a top-to-bottom gradient, running from niceBlue at the top edge to the
        // system control color at the bottom.
        GradientPanel header = new GradientPanel(Colors.niceBlue, SystemColor.control, false);
        JLabel titleLabel = label(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setForeground(Color.black);
        borderLayout(header)
                .center(flowLayout(SwingConstants.LEADING, titleLabel));
        // Uses the icon-only flatButton; with a null closeIcon it falls back to the absolute
        // resource /img/closeIcon.png.
        if (closeAction != null) {
            header.add(flatButton(
                    closeIcon != null ? closeIcon : new ImageIcon(ComponentFactory.class.getResource("/img/closeIcon.png")),
                    closeAction),
                    BorderLayout.EAST);
        }

        return withBorder(
                borderLayout()
                        .center(component)
                        .north(header)
                        .build(),
                BorderFactory.createLineBorder(SystemColor.controlShadow));
    }


    /**
     * Same framed header layout as withGradientHeader, but the content sits in a JXCollapsiblePane
     * and the header's east button runs that pane's own toggle action.
     */
    public static JComponent collapsible(JComponent component, String title) {
        JXCollapsiblePane collapsiblePane = new JXCollapsiblePane(new BorderLayout());
        collapsiblePane.add(component);
        GradientPanel header = new GradientPanel(Colors.niceBlue, SystemColor.control, false);
        JLabel titleLabel = label(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setForeground(Color.black);
        // Reusing the pane's toggle action keeps button and pane in step. The tree expand and
        // collapse icons come from the look and feel, and the empty name keeps the button
        // icon-only.
        Action toggleAction = collapsiblePane.getActionMap().get(JXCollapsiblePane.TOGGLE_ACTION);
        toggleAction.putValue(JXCollapsiblePane.COLLAPSE_ICON, UIManager.getIcon("Tree.expandedIcon"));
        toggleAction.putValue(JXCollapsiblePane.EXPAND_ICON, UIManager.getIcon("Tree.collapsedIcon"));
        toggleAction.putValue(Action.NAME, "");
        borderLayout(header)
                .center(flowLayout(SwingConstants.LEADING, titleLabel))
                .east(flatButton(toggleAction))
                .build();

        return withBorder(
                borderLayout()
                        .center(collapsiblePane)
                        .north(header)
                        .build(),
                BorderFactory.createLineBorder(SystemColor.controlShadow));
    }

    /**
     * Without its border, the scroll pane adds no second frame inside an already bordered
     * container.
     */
    public static JScrollPane inScrollPane(JComponent scrollable) {
        JScrollPane jScrollPane = new JScrollPane(scrollable);
        jScrollPane.setBorder(null);
        return jScrollPane;
    }

    public static Caret blockCaret() {
        return new BlockCaret();
    }


    /**
     * Applies the even-row, odd-row and rollover highlighters from Colors in that order, enables
     * rollover so the hovered row can be tracked, and makes the list non-opaque.
     */
    public static <T> JXList createXList(ListModel<T> model) {
        JXList jxList = new JXList(model);
        jxList.setRolloverEnabled(true);
        jxList.setHighlighters(new Highlighter[]{
                Colors.EVEN_ROW_HIGHLIGHTER,
                Colors.ODD_ROW_HIGHLIGHTER,
                Colors.ROLLOVER_HIGHLIGHTER
        });
        jxList.setOpaque(false);


        return jxList;
    }

    /**
     * Each value is shown as the String the converter returns, with the default selection colors.
     * cellHasFocus is forced to false, so no focus border is drawn on a cell. The value is cast to
     * T without a check, so the list must hold only values the converter accepts.
     */
    public static <T> ListCellRenderer<T> convertingListCellRenderer(Function<T, String> converter) {
        return (ListCellRenderer<T>) new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, converter.apply((T) value), index, isSelected, false);
            }
        };
    }

    /**
     * The divider made by this UI ignores setBorder, so it stays borderless. Continuous layout
     * resizes both sides while the divider is dragged rather than on release.
     */
    public static JSplitPane splitPane(int orientation, JComponent left, JComponent right) {
        JSplitPane jSplitPane = new JSplitPane(orientation, left, right);

        jSplitPane.setUI(new BasicSplitPaneUI() {
            @Override
            public BasicSplitPaneDivider createDefaultDivider() {
                return new BasicSplitPaneDivider(this) {
                    @Override
                    public void setBorder(Border b) {
                        // the divider is always drawn without a border
                    }
                };
            }
        });
        jSplitPane.setBorder(null);
        jSplitPane.setContinuousLayout(true);
        return jSplitPane;
    }

    /**
     * Finish the chain with get() to obtain the outermost component.
     */
    public static Decorations decorate(JComponent component) {
        return new Decorations(component);
    }


    /**
     * Allows to easily decorate a JComponent with some borders, separators etc.
     */
    public static class Decorations {


        /**
         * The outermost component so far. Wrapping calls replace it and plain setters act on it,
         * so call order decides whether a setter reaches the content or a wrapper.
         */
        private JComponent component;

        public Decorations(JComponent component) {
            this.component = component;
        }


        public JComponent get() {
            return component;
        }


        public Decorations withBorder(Border border) {
            component = ComponentFactory.withBorder(component, border);
            return this;
        }


        public Decorations opaque(boolean opaque) {
            component.setOpaque(opaque);
            return this;
        }


        public Decorations withEmptyBorder(int top, int left, int bottom, int right) {
            component = ComponentFactory.withBorder(
                    component, BorderFactory.createEmptyBorder(top, left, bottom, right)
            );
            return this;
        }


        public Decorations withLineBorder(Color color) {
            component = ComponentFactory.withBorder(component, BorderFactory.createLineBorder(color));
            return this;
        }


        /**
         * Same header as withGradientHeader, but the line frame around the new panel is removed,
         * leaving the gradient strip as a separator; the inner component keeps its own borders.
         */
        public Decorations withTitledSeparator(String title) {
            component = ComponentFactory.withGradientHeader(component, title);
            component.setBorder(null);
            return this;
        }


        public Decorations withTitledSeparator(String title, Runnable closeAction, Icon icon) {
            component = ComponentFactory.withGradientHeader(component, title, closeAction, icon);
            component.setBorder(null);
            return this;
        }


        public Decorations withGradientHeader(String title) {
            component = ComponentFactory.withGradientHeader(component, title);
            return this;
        }


        public Decorations withGradientHeader(String title, Runnable closeAction, Icon closeIcon) {
            component = ComponentFactory.withGradientHeader(component, title, closeAction, closeIcon);
            return this;
        }


        public Decorations acCollapsible(String title) {
            component = ComponentFactory.collapsible(component, title);
            return this;
        }


        /**
         * After a header, collapsible or scroll-pane call, this colors that wrapper, not the
         * original content.
         */
        public Decorations backgroundColor(Color color) {
            component.setBackground(color);
            return this;
        }


        public Decorations foregroundColor(Color color) {
            component.setForeground(color);
            return this;
        }


        public Decorations font(Font font) {
            component.setFont(font);
            return this;
        }


        public Decorations wrapInScrollPane() {
            component = ComponentFactory.inScrollPane(component);
            return this;
        }


        public Decorations minSize(int width, int height) {
            component.setMinimumSize(new Dimension(width, height));
            return this;
        }


        public Decorations prefSize(int width, int height) {
            component.setPreferredSize(new Dimension(width, height));
            return this;
        }


        public Decorations maxSize(int width, int height) {
            component.setMaximumSize(new Dimension(width, height));
            return this;
        }
    }

}
