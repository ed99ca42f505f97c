package swingutils.components.console;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * After each insert, removes the oldest lines from the start of the document so that at most
 * maxLines lines remain.
 */
public class LimitLinesDocumentListener implements DocumentListener {

    private final int maxLines;

    public LimitLinesDocumentListener(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // A document cannot be changed inside its own listener, so the removal runs afterwards.
        SwingUtilities.invokeLater(() -> removeOldestLines(e.getDocument()));
    }

    private void removeOldestLines(Document document) {
        Element root = document.getDefaultRootElement();
        int lines = root.getElementCount();
        // Text ending with a line break has an empty last element, which is no line.
        if (root.getElement(lines - 1).getStartOffset() == document.getLength()) {
            lines--;
        }
        if (lines > maxLines) {
            try {
                document.remove(0, root.getElement(lines - maxLines - 1).getEndOffset());
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
