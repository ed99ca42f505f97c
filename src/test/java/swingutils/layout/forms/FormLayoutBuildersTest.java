/*
 * Checks that a simple form puts each label in its own row, followed by a field that is wider than
 * the label and reaches the form's right edge. The form is sized to 400 wide and laid out
 * explicitly on the event dispatch thread before any position is read.
 */
package swingutils.layout.forms;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static swingutils.layout.forms.FormLayoutBuilders.simpleForm;

class FormLayoutBuildersTest {

    @Test
    void eachRowHoldsItsLabelAndAFieldFillingTheRestOfTheWidth() throws Exception {
        Swing.onEdt(() -> {
            JTextField first = new JTextField();
            JTextField second = new JTextField();
            JComponent form = simpleForm().addRow("First", first).addRow("Second", second).build();
            form.setSize(400, 100);
            // Positions are only valid after doLayout, because the form is never shown.
            form.doLayout();

            // The labels are collected in component order, which here is row order.
            List<JLabel> labels = Swing.all(form, JLabel.class, l -> true);
            assertEquals(List.of("First", "Second"), labels.stream().map(JLabel::getText).toList());
            JTextField[] fields = {first, second};
            for (int i = 0; i < 2; i++) {
                JLabel label = labels.get(i);
                assertTrue(fields[i].getX() >= label.getX() + label.getWidth());
                assertTrue(fields[i].getWidth() > label.getWidth());
                // With a width of 400, each field ends exactly at x = 400, so it fills the rest of
                // the row.
                assertEquals(400, fields[i].getX() + fields[i].getWidth());
            }
            // The second row lies below the first for both fields and labels.
            assertTrue(second.getY() >= first.getY() + first.getHeight());
            assertTrue(labels.get(1).getY() > labels.get(0).getY());
        });
    }
}
