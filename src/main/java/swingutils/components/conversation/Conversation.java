/*
 * Chat-style view bound to an observable list of comments, shown oldest first in a scrolling
 * JXList above a text area with a Send button. Send with non-empty text calls the handler with
 * that text and a progress indicator. The handler does the sending and calls start and stop on the
 * indicator. start locks the input under a "Sending..." overlay, and stop unlocks it and clears
 * the typed text. Every model change scrolls the list to its last row on the event thread.
 */
package swingutils.components.conversation;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.swing.DefaultEventListModel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.function.BiConsumer;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.decorator.Highlighter;

import swingutils.Colors;
import swingutils.background.Cancellable;
import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;
import swingutils.components.layer.ComponentWithOverlay;
import swingutils.components.progress.ProgressIndicator;
import swingutils.layout.LayoutBuilders;

/**
 * Usage:
 * <p><pre> {@code
 * class RenderableSimpleComment implements Comment{
 * <p>
 *      private final String text;
 *      private final String poster;
 *      private final ZonedDateTime timestamp;
 *      private final List<? extends Renderable> renderables;
 * <p>
 * }
 * <p>
 * EventList<RenderableSimpleComment> events = new BasicEventList<RenderableSimpleComment>();
 * <p>
 * void send(String message, ProgressIndicator progress){
 *     CompletableFuture
 *          .supplyAsync(()-> discover.query(message))
 *          .thenAccept(result -> {
 *                  events.add(new RenderableSimpleComment(
 *                          message,
 *                          "MY NAME",
 *                          result.millis,
 *                          result.properties));
 *          });
 *
 *  }
 * <p>
 * Conversation conversation = new Conversation(events, this::send);
 * <p>
 * render(conversation.getComponent());
 * <p>
 * }</pre>
 */
public class Conversation implements IsComponent {

    private final JComponent component;
    /**
     * Assigned in createSendPanel during construction, so it is set before any Send press can
     * happen.
     */
    private ProgressIndicator sendProgressIndicator;

    /**
     * @param model       observable list to bind to.
     * @param sendHandler handler that will be called on send button press.
     */
    public Conversation(EventList<? extends Comment> model,
                        BiConsumer<String, ProgressIndicator> sendHandler) {


        component = LayoutBuilders.borderLayout()
                .center(ComponentFactory.inScrollPane(createList(model)))
                .south(ComponentFactory.decorate(createSendPanel(sendHandler))
                        .withTitledSeparator("Type your message")
                        .get())
                .build();
    }

    private JComponent createSendPanel(BiConsumer<String, ProgressIndicator> sendHandler) {
        ComponentWithOverlay locker = new ComponentWithOverlay();
        JTextArea ta = new JTextArea();
        // Only stop clears the text area, so the message stays until the handler reports
        // completion. If the handler never calls stop, the input stays locked.
        sendProgressIndicator = new ProgressIndicator() {
            @Override
            public void start(String message, Cancellable cancellable) {
                locker.showAndLock(LayoutBuilders.flowLayout(ComponentFactory.label("Sending...")));
            }

            @Override
            public void stop() {
                locker.hideAndUnlock();
                ta.setText(null);
            }
        };

        LayoutBuilders.borderLayout(locker.getContentPane())
                .center(ta)
                .east(ComponentFactory.button("Send", () -> {
                    String text = ta.getText();
                    // Empty text is ignored, but whitespace-only text is still passed to the
                    // handler.
                    if (!text.isEmpty()) {
                        sendHandler.accept(text, sendProgressIndicator);
                    }
                }));
        return locker.getComponent();
    }


    protected <T extends Comment> JXList createList(EventList<T> model) {


        // The list shows this sorted view, while the model itself keeps its own order.
        SortedList<T> sorted = new SortedList<>(model, this::byTime);
        JXList jxList = new JXList(new DefaultEventListModel<>(sorted)) {
            @Override
            public boolean getScrollableTracksViewportWidth() {
                // Always wrap layout to fit viewport
                return true;
            }
        };

        // Wrapped cell heights depend on the list width, so cached cell sizes are dropped on every
        // resize.
        jxList.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                jxList.invalidateCellSizeCache();
            }
        });

        // The listener is on the model, but the scroll targets the last row of the sorted view,
        // which holds the latest timestamp. invokeLater makes the scroll run on the event thread
        // even if the model changes on another thread.
        model.addListEventListener(listChanges -> SwingUtilities.invokeLater(() -> {
            jxList.ensureIndexIsVisible(model.size() - 1);
        }));


        jxList.setRolloverEnabled(true);
        jxList.setHighlighters(new Highlighter[]{
                Colors.EVEN_ROW_HIGHLIGHTER,
                Colors.ODD_ROW_HIGHLIGHTER,
                Colors.ROLLOVER_HIGHLIGHTER});

        jxList.setOpaque(false);
        jxList.setCellRenderer(new CommentListCellRenderer());

        return jxList;
    }

    /**
     * Ascending order puts the oldest comment at the top and the newest at the bottom.
     */
    private int byTime(Comment o1, Comment o2) {
        return o1.getTimestamp().compareTo(o2.getTimestamp());
    }

    @Override
    public JComponent getComponent() {
        return component;
    }
}
