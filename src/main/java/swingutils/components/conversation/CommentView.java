/*
 * Panel that renders one comment as a header row, with the timestamp in blue and the author in
 * italics, above a word-wrapped, transparent message area padded 2, 16, 16, 16. setComment fills
 * the three parts from a Comment. maxWidth fixes the message width so that its wrapped height can
 * be worked out.
 */
package swingutils.components.conversation;

import java.awt.Color;
import java.awt.Font;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import swingutils.components.ComponentFactory;
import swingutils.layout.LayoutBuilders;

class CommentView extends JPanel {

    private JLabel author = ComponentFactory.label(null);
    private JLabel timestamp = ComponentFactory.label(null);
    JTextArea message = new JTextArea();


    CommentView() {
        message.setLineWrap(true);
        message.setWrapStyleWord(true);
        message.setOpaque(false);
        timestamp.setForeground(Color.blue);

        author.setFont(author.getFont().deriveFont(Font.ITALIC));

        LayoutBuilders.borderLayout(this)
                .north(LayoutBuilders.flowLayout(new JComponent[]{timestamp, author}))
                .center(ComponentFactory.decorate(message).withEmptyBorder(2, 16, 16, 16).get());
    }

    void setComment(Comment value) {
        // Formatted in the default locale's medium date-time style. A null timestamp throws here.
        timestamp.setText(value.getTimestamp().format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)));
        author.setText(value.getAuthor());
        message.setText(value.getMessage());
    }

    void maxWidth(int width) {
        // A fixed width with a very large height makes the text area wrap at that width, so its
        // preferred height then matches the wrapped lines.
        message.setSize(width, Short.MAX_VALUE);
    }
}
