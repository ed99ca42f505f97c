/*
 * Demo application that opens one maximized frame with a left-hand card menu switching between
 * nine sample panels, each built around a swingutils component. The samples cover tables, trees,
 * tree tables, card menus, background tasks with progress and cancel, fading, modal overlays, a
 * live conversation and an asynchronous console. main only schedules buildAndShow on the event
 * dispatch thread, and buildAndShow applies LAFSettings before any component exists. The demos'
 * own threads, such as the comment generator, hand list changes back through invokeLater.
 */
package swingutils;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.io.File;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTree;

import swingutils.components.GradientPanel;
import swingutils.components.console.AsyncCommandConsole;
import swingutils.components.conversation.Comment;
import swingutils.components.conversation.Conversation;
import swingutils.components.fade.FadingPanel;
import swingutils.components.layer.ComponentWithOverlay;
import swingutils.components.layer.Overlay;
import swingutils.components.layer.RichComponent;
import swingutils.components.progress.ProgressIndicator;
import swingutils.components.table.TablePanel;
import swingutils.components.table.descriptor.Columns;
import swingutils.components.tree.FormatterDelegatingTreeCellRenderer;
import swingutils.components.tree.GenericTreeModel;
import swingutils.components.tree.GenericTreeModel.DefaultRoot;
import swingutils.components.tree.TreeFactory;
import swingutils.components.tree.TreeNodeHandler;
import swingutils.components.treetable.GenericTreeTableModel;
import swingutils.components.treetable.SupportedColumn;
import swingutils.components.treetable.TreeTableFactory;
import swingutils.layout.cards.CardMenuBuilder;
import swingutils.layout.cards.CardMenuBuilders;
import swingutils.layout.cards.MenuPlacement;

import static javax.swing.BorderFactory.createEmptyBorder;
import static javax.swing.JOptionPane.showMessageDialog;
import static javax.swing.SwingUtilities.invokeLater;
import static swingutils.background.BackgroundOperation.execute;
import static swingutils.background.FluentBackgroundOperation.backgroundTask;
import static swingutils.components.ComponentFactory.button;
import static swingutils.components.ComponentFactory.decorate;
import static swingutils.components.ComponentFactory.hyperlinkButton;
import static swingutils.components.ComponentFactory.inScrollPane;
import static swingutils.components.ComponentFactory.label;
import static swingutils.components.table.TableFactory.createTablePanel;
import static swingutils.components.table.descriptor.Columns.col;
import static swingutils.components.table.descriptor.Columns.create;
import static swingutils.layout.LayoutBuilders.borderLayout;
import static swingutils.layout.LayoutBuilders.flowLayout;
import static swingutils.layout.cards.CardLayoutBuilder.cardLayout;
import static swingutils.layout.forms.FormLayoutBuilders.simpleForm;

public class ShowCase {
    /**
     * Filler text that startCommenting posts again and again, so the conversation has to display a
     * long comment.
     */
    private static final String longString = "Well, Lorem ipsum dolor sit amet, consectetur adipiscing elit." +
            "Duis a tincidunt urna. Phasellus tristique interdum mauris, ut vestibulum purus suscipit eget. " +
            "Aenean massa elit, accumsan non faucibus vel, dictum placerat urna. In bibendum est sagittis urna iaculis " +
            "quis sagittis velit commodo. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. " +
            "Nam quis lacus mauris. Phasellus sem libero, convallis mattis sagittis vel, auctor eget ipsum. " +
            "Vivamus molestie semper adipiscing. In ac neque quis elit suscipit pharetra. " +
            "Nulla at orci a tortor consequat consequat vitae sit amet elit. " +
            "Praesent commodo lacus a magna mattis vehicula. " +
            "Curabitur a hendrerit risus. Aliquam accumsan lorem quis orci lobortis malesuada." +
            "Proin quis viverra ligula. " +
            "Donec pulvinar, dui id facilisis vulputate, purus justo laoreet augue, a feugiat sapien dolor ut nisi. Sed semper augue ac felis ultrices a rutrum dui suscipit. Praesent et mauris non tellus gravida mollis. In hac habitasse platea dictumst. Vestibulum ante ipsum primis in faucibus orci luctus et ultrices posuere cubilia Curae; Vestibulum mattis, tortor sed scelerisque laoreet, tellus neque consectetur lacus, eget ultrices arcu mi sit amet arcu. Nam gravida, nulla interdum interdum gravida, elit velit malesuada arcu, nec aliquam lectus velit ut turpis. Praesent pretium magna in nibh hendrerit et elementum tellus viverra. Praesent eu ante diam. Proin risus eros, dapibus at eleifend sit amet, blandit eget purus. Pellentesque eu mollis orci. Sed venenatis diam a nisl tempor congue.";

    public static void main(String[] args) {
        // Swing components should be created on the event dispatch thread, so all construction is
        // deferred there.
        SwingUtilities.invokeLater(ShowCase::buildAndShow);
    }

    private static void buildAndShow() {
        // Look and feel and UIManager defaults are set first, so every component created below is
        // built with them.
        LAFSettings.initialize();
        JFrame f = new JFrame("SwingUtils Showcase");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setExtendedState(JFrame.MAXIMIZED_BOTH);

        // NoBorderOrange is a preset builder. The customizer pads the generated menu bar and puts
        // it under a "Samples" gradient header.
        CardMenuBuilder<?> cardMenuBuilder = CardMenuBuilders.NoBorderOrange()
                .menuPlacement(MenuPlacement.LEFT)
                .menuBarCustomizer(menu -> decorate(menu)
                                                    .withEmptyBorder(4, 4, 4, 4)
                                                    .withGradientHeader("Samples")
                                                    .withEmptyBorder(16, 16, 16, 8).get());

        //noinspection unchecked
        f.add(cardLayout(cardMenuBuilder)
                              .addTab("Table", createDecoratedPanel("Sample table", createTable()))
                              .addTab("Tree", createDecoratedPanel("Sample tree", createTree()))
                              .addTab("TreeTable", createDecoratedPanel("Sample treetable", createTreeTable()))
                              .addTab("Cards", createDecoratedPanel("Sample card switcher", createCardLayoutSample()))
                              .addTab("Background operation", createDecoratedPanel("Progress indication while running background operation. Note the Cancel option", createBgOpComponent()))
                              .addTab("Fading", createDecoratedPanel("Fading effect used in transitions", createFaderComponent()))
                              .addTab("Modal overlay", createDecoratedPanel("Overlay which can replace modal dialogs", createModalOverlay()))
                              .addTab("Conversation", createDecoratedPanel("Component that can display a conversation thread", createConversation()))
                              .addTab("Console", createDecoratedPanel("Console executing user commands in background", createConsole()))
                              .build()
        );

        // Made visible only after all nine tabs are built, so the frame first appears with its
        // full content.
        f.setVisible(true);
    }

    private static JComponent createConsole() {
        return new ConsoleView().getComponent();
    }

    /**
     * Every tab goes through this wrapper: a gradient header with the tab's description, and an
     * empty border around it.
     */
    private static JComponent createDecoratedPanel(String title, JComponent component) {
        return decorate(component).withGradientHeader(title).withEmptyBorder(16, 8, 16, 16).get();
    }

    private static JComponent createConversation() {
        // The same EventList gets comments from two sources: the generator thread started below
        // and the user's own submissions.
        EventList<Comment> comments = GlazedLists.eventList(new ArrayList<>());

        startCommenting(comments);

        // Conversation calls this handler with the entered text and a progress indicator. execute
        // is given the one-second sleep, then the append of the comment authored "myself", then
        // the indicator.
        Conversation c = new Conversation(comments, (newComment, progressIndicator) ->
                execute(() -> sleep(1000), () -> comments
                        .add(new Comment.Impl("myself", newComment, ZonedDateTime.now())), progressIndicator));
        return c.getComponent();
    }

    private static void startCommenting(EventList<Comment> comments) {
        // Endless loop of ten rounds, each a long comment and then a short question three seconds
        // apart. After the rounds comes a five-second pause and a clear, so one cycle takes 10 × 6
        // s + 5 s = 65 s. Each change is posted with invokeLater, so the list is changed on the
        // event dispatch thread, not on this one.
        new Thread(() -> {
            while (true) {
                for (int i = 0; i < 10; i++) {
                    sleep(3000);
                    invokeLater(() -> comments
                            .add(new Comment.Impl("someone", longString, ZonedDateTime.now())));
                    sleep(3000);
                    invokeLater(() -> comments
                            .add(new Comment.Impl("someone", "What do you think?", ZonedDateTime.now())));
                }
                sleep(5000);
                invokeLater(() -> EventListHelper.clearEventList(comments));
            }
        }).start();
    }

    /**
     * An interrupt prints a stack trace and returns early, keeping the thread interrupted so the
     * caller can stop.
     */
    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    private static JComponent createModalOverlay() {
        ComponentWithOverlay c = new ComponentWithOverlay();
        // The Close button of the dialog is bound to hideAndUnlock on the same
        // ComponentWithOverlay c that showed it, so closing the dialog removes the overlay and
        // unlocks the content.
        c.getContentPane().add(flowLayout(button("Show modal overlay", () -> c.showAndLock(createDialog(c::hideAndUnlock)))));
        return c.getComponent();
    }

    private static JComponent createDialog(Runnable closeAction) {
        JComponent dialog = decorate(borderLayout()
                                             .center(simpleForm()
                                                             .addRow("Type something here:", new JTextField())
                                                             .addRow("Something else here:", new JTextField())
                                                             .build())
                                             .south(flowLayout(FlowLayout.RIGHT, button("Close", closeAction)))
                                             .build()).withEmptyBorder(16, 16, 8, 16).withGradientHeader("A dialog").get();
        // Opaque, so the dialog paints its own background instead of letting the locked content
        // underneath show through.
        dialog.setOpaque(true);
        return dialog;
    }

    private static JComponent createFaderComponent() {
        FadingPanel fadingPanel = new FadingPanel(label("This text should be fading in and fading out, fading in and fading out, fading in and fading out, " +
                "fading in and fading out, fading in and fading out, fading in and fading out, fading in and fading out..."));
        fadeIn(fadingPanel);
        return fadingPanel;
    }

    /**
     * fadeIn and fadeOut pass each other as completion callbacks, so the panel keeps alternating
     * for as long as those callbacks fire.
     */
    private static void fadeIn(FadingPanel f) {
        f.fadeIn(() -> fadeOut(f));
    }

    private static void fadeOut(FadingPanel f) {
        f.fadeOut(() -> fadeIn(f));
    }

    private static JComponent createBgOpComponent() {
        RichComponent c = new RichComponent();

        // The same RichComponent is passed as both progress indicator and overlay, so the progress
        // and the final message appear over the same content.
        JButton button = button("Start a long operation", () -> startLongOpClicked(c, c));
        c.getContentPane().add(borderLayout().north(button).build());

        return c.getComponent();
    }

    private static void startLongOpClicked(ProgressIndicator progressIndicator, Overlay overlay) {
        // Both outcomes end by locking the overlay with a message. On failure the message names
        // the exception class, which is also how a cancellation shows up.
        backgroundTask(ShowCase::longBackgroundTask)
                .onSuccess(() -> overlay.showAndLock("Operation completed"))
                .onFailure(e -> overlay.showAndLock("Operation failed or cancelled : " + e.getClass().getName()))
                .progress(progressIndicator).go();
    }

    private static void longBackgroundTask() {
        // Ten five-second sleeps, about 50 seconds in all, long enough to try Cancel. Each sleep
        // returns early on interrupt.
        for (int i = 0; i < 10; i++) {
            sleep(5000);
        }
    }

    private static JComponent createTable() {
        EventList<Bean> tableData = GlazedLists.eventList(new ArrayList<>());

        // Fills the table with 100 beans. Bean getters return constants, so the rows differ only
        // by position.
        for (int i = 0; i < 100; i++)
            tableData.add(new Bean());

        // Column One gets a click handler and Two is plain. The first action column has no header
        // and removes the clicked bean from tableData, the same list the table panel is built on.
        // The second action column shows a dialog.
        Columns<Bean> columns = create(Bean.class)
                .column(col("One", String.class, Bean::getString).onClick(b -> showMessageDialog(null, "Bean clicked on column One " + b)))
                .column("Two", Double.class, Bean::getDouble)
                .actionable(null, UIManager.getIcon("Tree.expandedIcon"), tableData::remove)
                .actionable("Action header", "Do something", b -> JOptionPane.showMessageDialog(null, "Actioning bean " + b));

        TablePanel<Bean> tablePanel = createTablePanel(tableData, columns);
        return tablePanel.getComponent();
    }

    private static JComponent createTreeTable() {
        // The header names come from the model constructor, so the column descriptors carry null
        // titles. Column 0 shows the file name, and column 1 shows lastModified wrapped in a Date.
        GenericTreeTableModel model = new GenericTreeTableModel("File", "Modified");
        model.getSupportedColumns().register(File.class,
                SupportedColumn.col(0, col(null, String.class, File::getName)),
                SupportedColumn.col(1, col(null, Date.class, file -> new Date(file.lastModified()))));
        // The hidden root's children are the filesystem roots; every File then expands through
        // FileTreeNodeHandler.
        model.getHandlers().register(DefaultRoot.class, r -> Arrays.asList(File.listRoots()));
        model.getHandlers().register(File.class, new FileTreeNodeHandler());

        return inScrollPane(TreeTableFactory.createTreeTable(model));
    }

    private static JComponent createTree() {
        GenericTreeModel model = new GenericTreeModel();
        // Same handlers as the tree table. The formatter makes File nodes show getName instead of
        // File's default toString, which is the full path.
        model.getHandlers().register(DefaultRoot.class, r -> Arrays.asList(File.listRoots()));
        model.getHandlers().register(File.class, new FileTreeNodeHandler());
        JXTree tree = TreeFactory.createTree(model);
        final FormatterDelegatingTreeCellRenderer renderer = new FormatterDelegatingTreeCellRenderer();
        tree.setCellRenderer(renderer.registerFormatter(File.class, File::getName));
        return inScrollPane(tree);
    }

    private static JComponent createCardLayoutSample() {
        // Custom card menu: each item comes from flatButtonOnGradient, toggle marks the selected
        // one, and the whole menu sits on a control-to-niceBlue gradient.
        CardMenuBuilder<JComponent> cardMenuBuilder = CardMenuBuilder.create()
                .menuPlacement(MenuPlacement.LEFT)
                .menuItemFactory(ShowCase::flatButtonOnGradient)
                .menuItemToggler(ShowCase::toggle)
                .menuBarCustomizer(menu -> new GradientPanel(SystemColor.control, Colors.niceBlue, true, menu));

        return cardLayout(cardMenuBuilder)
                .addTab("Title of my Card 1", label("   This is card 1 component"))
                .addTab("Title of my Card 2", label("   This is card 2 component"))
                .addTab("Title of my Card 3", label("   This is card 3 component"))
                .build();
    }

    private static JComponent flatButtonOnGradient(String label, Runnable action) {
        JButton b = hyperlinkButton(label, action);
        b.setBorder(createEmptyBorder(4, 16, 4, 16));
        b.setFont(b.getFont().deriveFont(b.getFont().getSize() + 5f));

        // setForeground is redirected to the inner button, so the colour set by toggle reaches the
        // visible text rather than the wrapper panel.
        GradientPanel p = new GradientPanel(Colors.niceOrange, SystemColor.control, true) {
            @Override
            public void setForeground(Color fg) {
                b.setForeground(fg);
            }
        };
        p.setLayout(new BorderLayout());
        p.add(b);
        // Starts non-opaque; toggle switches opacity on for the selected item.
        p.setOpaque(false);
        // Preferred size is copied from the button, so wrapping it does not change the menu item's
        // size.
        p.setPreferredSize(b.getPreferredSize());
        return p;
    }

    private static void toggle(JComponent b, Boolean selected) {
        // The selected item becomes opaque with blue text, and the others become transparent with
        // black text. The foreground reaches the inner button through the override in
        // flatButtonOnGradient.
        b.setOpaque(selected);
        b.setForeground(selected ? Color.blue : Color.black);
    }

    /**
     * Row type for the table demo; both getters return constants. getDouble is package-private but
     * is reached through Bean::getDouble from inside this class.
     */
    static class Bean {
        public String getString() {
            return "this is a string";
        }

        Double getDouble() {
            return 123.456;
        }
    }

    private static class FileTreeNodeHandler implements TreeNodeHandler<File> {
        @Override
        public List<?> getChildren(File node) {
            // listFiles returns null for a non-directory or a directory that cannot be read, and
            // that case becomes an empty child list.
            File[] files = node.listFiles();
            return files != null ? Arrays.asList(files) : Collections.emptyList();
        }

        @Override
        public boolean isLeaf(File node) {
            // Any non-directory is a leaf, so plain files show no expander.
            return !node.isDirectory();
        }
    }

    private static class ConsoleView {
        /**
         * The prompt is "$>", and each entered command is passed to execute along with an output
         * callback.
         */
        private final AsyncCommandConsole console = new AsyncCommandConsole("$>", 100, this::execute);

        /**
         * Writes a start line, blocks for three seconds, then writes "Done". An interrupt prints
         * the stack trace and still writes "Done".
         */
        private void execute(String command, Consumer<String> output) {
            output.accept("Executing " + command + "...");
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            output.accept("Done");
        }

        JComponent getComponent() {
            return console.getComponent();
        }
    }
}
