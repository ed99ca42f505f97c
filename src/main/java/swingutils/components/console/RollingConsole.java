/*
 * Wraps a read-only, green-on-black, 16-point monospaced text area in a scroll pane. A
 * LimitLinesDocumentListener built with maxLines watches the document. Every append moves the
 * caret to the end so the view follows the newest text.
 */
package swingutils.components.console;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;

/**
 * Self limiting text area.
 */
public class RollingConsole implements IsComponent {

    private final JTextArea console = new JTextArea();
    private final JScrollPane scrollPane;

    public RollingConsole(int maxLines) {
        // Registered on the document, so it sees each insertion made by append and clear.
        console.getDocument().addDocumentListener(new LimitLinesDocumentListener(maxLines));
        console.setBackground(Color.black);
        console.setForeground(Color.green);
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
        console.setEditable(false);

        scrollPane = ComponentFactory.inScrollPane(console);
    }

    public Font getFont() {
        return console.getFont();
    }

    public void setFont(Font f) {
        console.setFont(f);
    }

    @Override
    public JComponent getComponent() {
        return scrollPane;
    }

    public JTextComponent getTextArea() {
        return console;
    }

    public void appendLine(String line) {
        // Uses the platform line separator, so lines end with the host's newline sequence.
        append(line + System.lineSeparator());
    }

    public void append(String string) {
        console.append(string);
        // Putting the caret after the last character makes the enclosing scroll pane follow the
        // newest output.
        console.setCaretPosition(console.getText().length());
    }

    public void clear() {
        console.setText("");
    }
}
