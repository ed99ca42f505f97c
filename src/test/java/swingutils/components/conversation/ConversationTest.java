/*
 * Tests the conversation component over a Glazed Lists event list of comments. Its list shows
 * comments earliest first whatever their insertion order, Send passes the typed text to a handler,
 * and long messages wrap to the list's width. The helpers render a single row through the list's
 * cell renderer and join every label and text component text in a tree with "|", so assertions can
 * match author and message with a regular expression.
 */
package swingutils.components.conversation;

import ca.odell.glazedlists.EventList;

import java.awt.Component;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import swingutils.EventListHelper;
import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static swingutils.background.BackgroundOperation.execute;

class ConversationTest {

    /**
     * One fixed instant, so the comments' relative times are stable within a run.
     */
    static final ZonedDateTime NOW = ZonedDateTime.now();

    static String texts(Component c) {
        // Labels and text components contribute their text. Every other component maps to null and
        // is filtered out.
        return Swing.tree(c).map(x -> x instanceof JLabel ? ((JLabel) x).getText()
                : x instanceof JTextComponent ? ((JTextComponent) x).getText() : null)
                .filter(t -> t != null).collect(Collectors.joining("|"));
    }

    static Component row(JList list, int index) {
        return list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(index), index, false, false);
    }

    @Test
    void commentsShowEarliestFirstAndSendWithTextLocksUntilTheCommentArrives() throws Exception {
        EventList<Comment> comments = EventListHelper.eventList();
        comments.add(new Comment.Impl("bob", "the later one", NOW));
        comments.add(new Comment.Impl("alice", "the earlier one", NOW.minusMinutes(1)));
        List<String> sent = new ArrayList<>();
        // the ShowCase's send handler: the comment is added by a background operation
        Conversation conversation = new Conversation(comments, (text, progress) -> {
            sent.add(text);
            execute(() -> {}, () -> comments.add(new Comment.Impl("myself", text, NOW.plusMinutes(1))), progress);
        });

        JTextArea input = Swing.onEdt(() -> {
            JList list = Swing.find(conversation.getComponent(), JList.class);
            // bob was added first, but alice's comment is one minute earlier, so alice is row 0.
            assertTrue(texts(row(list, 0)).matches(".*alice.*the earlier one.*"));
            assertTrue(texts(row(list, 1)).matches(".*bob.*the later one.*"));

            JTextArea ta = Swing.find(conversation.getComponent(), JTextArea.class);
            Swing.button(conversation.getComponent(), "Send").doClick();
            // Send with empty input does not call the handler.
            assertEquals(List.of(), sent);

            ta.setText("hello");
            Swing.button(conversation.getComponent(), "Send").doClick();
            assertEquals(List.of("hello"), sent);
            // While the send is in progress, a "Sending..." text appears in the component.
            assertTrue(texts(conversation.getComponent()).contains("Sending..."));
            return ta;
        });
        // Polled from the test thread: the comment arrives, the input is cleared, and afterwards
        // the sending text is gone.
        Swing.waitUntil(() -> comments.size() == 3 && input.getText().isEmpty());
        assertTrue(Swing.onEdt(() -> !texts(conversation.getComponent()).contains("Sending...")));
    }

    @Test
    void longMessagesWrapToTheListWidth() throws Exception {
        EventList<Comment> comments = EventListHelper.eventList();
        comments.add(new Comment.Impl("someone", "word ".repeat(100), NOW));
        comments.add(new Comment.Impl("someone", "word", NOW.plusSeconds(1)));
        Conversation conversation = new Conversation(comments, (text, progress) -> {});
        Swing.onEdt(() -> {
            JList list = Swing.find(conversation.getComponent(), JList.class);
            // Giving the list a width of 300 lets the renderer wrap to it.
            list.setSize(300, 1000);
            int shortHeight = row(list, 1).getPreferredSize().height;
            Component longRow = row(list, 0);
            assertTrue(longRow.getPreferredSize().width <= 300);
            // "word " repeated 100 times is 500 characters. Held to at most 300 pixels wide, that
            // row must be more than three times the height of the single-word row.
            assertTrue(longRow.getPreferredSize().height > 3 * shortHeight);
        });
    }
}
