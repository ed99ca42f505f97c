/*
 * Builds a terminal-style view with a read-only rolling output area above a prompt label and a
 * one-line command field. Pressing Enter hands the field's text to the supplied executor as
 * background work, with a progress overlay over the field. Each string the executor passes to its
 * callback is appended to the output on the Swing event thread. The second callback given to
 * inBackground pushes the command onto the history and clears the field, and the up and down keys
 * browse that history. The output, field and history stay null until wireAndLayout has run, so
 * focus and sending depend on it.
 */
package swingutils.components.console;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import swingutils.components.ComponentFactory;
import swingutils.components.LazyInitRichAbstractView;
import swingutils.components.progress.BusyFactory;
import swingutils.components.progress.ProgressIndicatingContainer;
import swingutils.components.progress.ProgressIndicator;
import swingutils.layout.LayoutBuilders;

/**
 * Console with commands
 */
public class AsyncCommandConsole extends LazyInitRichAbstractView {

    private final String prompt;
    private final int maxLines;

    /**
     * Receives the command text and a line sink. The sink may be called any number of times from
     * any thread, because each call is re-posted to the event thread before it touches the output.
     */
    private final BiConsumer<String, Consumer<String>> commandExecutor;

    private RollingConsole output;

    private ProgressIndicator commandProgressIndicator;

    private JTextField commandField;

    private HistoryManager historyManager;

    public AsyncCommandConsole(String prompt, int maxLines, BiConsumer<String, Consumer<String>> commandExecutor) {
        this.prompt = prompt;
        this.maxLines = maxLines;
        this.commandExecutor = commandExecutor;
    }

    @Override
    protected JComponent wireAndLayout() {

        output = new RollingConsole(maxLines);


        // Clicking the read-only output would otherwise keep keyboard focus there, so focus is
        // sent back to the command field to keep typing going into it.
        output.getTextArea().addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                focus();
            }
        });


        return LayoutBuilders.borderLayout()
                .center(output.getComponent())
                .south(LayoutBuilders.borderLayout()
                        .west(greenOnBlack(ComponentFactory.label(prompt)))
                        .center(commandTextField())
                        .build())
                .build();
    }

    public void focus() {
        commandField.requestFocus();
    }


    private JComponent greenOnBlack(JLabel label) {
        label.setOpaque(true);
        label.setBackground(Color.black);
        label.setForeground(Color.green);
        return label;
    }

    private JComponent commandTextField() {
        ProgressIndicatingContainer c = BusyFactory.progressBarOverlay(new Color(0, 255, 0, 128));
        commandProgressIndicator = c;

        commandField = new JTextField(20);
        // Reuses the output's monospaced font so the command line matches the console text. This
        // needs output to exist, which is why wireAndLayout creates it before building the field.
        commandField.setFont(output.getFont());
        commandField.setBackground(Color.black);
        commandField.setForeground(Color.green);
        commandField.setCaretColor(Color.green);
        commandField.setCaret(ComponentFactory.blockCaret());
        commandField.setBorder(null);
        // The text is not cleared here. commandSuccess clears it once the background work has
        // finished.
        commandField.addActionListener(e -> sendCommand(commandField.getText()));

        historyManager = new HistoryManager(commandField);
        commandField.addKeyListener(historyManager);

        c.getContentPane().add(commandField);

        return c.getComponent();
    }


    private void sendCommand(String command) {
        inBackground(() -> {
            // The executor runs off the event thread, so each line is posted through invokeLater
            // instead of being written to the text area directly.
            commandExecutor.accept(command, s -> {
                SwingUtilities.invokeLater(() -> getOutput().appendLine(s));
            });
        }, () -> commandSuccess(command), commandProgressIndicator);
    }


    private void commandSuccess(String command) {
        historyManager.addCommand(command);
        commandField.setText("");
    }

    public RollingConsole getOutput() {
        return output;
    }

    /**
     * Index 0 of the history is the newest command. historyPointer is null until Up or Down is
     * pressed after the last added command.
     */
    static class HistoryManager extends KeyAdapter {
        private final LinkedList<String> commandHistory = new LinkedList<>();

        private final JTextField commandField;

        private Integer historyPointer;

        HistoryManager(JTextField commandField) {
            this.commandField = commandField;
        }

        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                if (commandHistory.isEmpty()) return;
                if (historyPointer == null) {
                    historyPointer = 0;
                } else {
                    // Up moves toward older entries and stops at the oldest. With three commands
                    // the pointer goes 0, 1, 2, 2.
                    historyPointer = Math.min(historyPointer + 1, commandHistory.size() - 1);
                }
                commandField.setText(commandHistory.get(historyPointer));
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                if (commandHistory.isEmpty()) return;
                if (historyPointer == null) {
                    historyPointer = 0;
                } else {
                    // Down moves toward newer entries, and the first Down from null jumps to index
                    // 0. From pointer 1, Down gives 0 and then -1, and -1 blanks the field.
                    historyPointer = Math.max(historyPointer - 1, -1);
                }
                if (historyPointer < 0) {
                    commandField.setText("");
                } else {
                    commandField.setText(commandHistory.get(historyPointer));
                }
            }
        }

        /**
         * New commands go to the front, so index 0 stays the newest, and browsing restarts from
         * there. A repeated command is stored again.
         */
        public void addCommand(String command) {
            commandHistory.addFirst(command);
            historyPointer = null;
        }
    }


}
