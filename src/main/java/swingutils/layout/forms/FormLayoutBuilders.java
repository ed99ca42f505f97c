package swingutils.layout.forms;

import com.jgoodies.forms.builder.FormBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import swingutils.components.ComponentFactory;

public class FormLayoutBuilders {

    public static SimpleFormBuilder simpleForm() {
        return new SimpleFormBuilder();
    }

    /**
     * Two-column form: each row holds a label and, to its right, a field that takes the rest of
     * the width.
     */
    public static class SimpleFormBuilder {

        private final List<JComponent> labels = new ArrayList<>();
        private final List<JComponent> fields = new ArrayList<>();

        /**
         * Rows appear in the order they are added.
         */
        public SimpleFormBuilder addRow(String label, JComponent field) {
            labels.add(ComponentFactory.label(label));
            fields.add(field);
            return this;
        }

        public JComponent build() {
            // Each row is a preferred-height row and then a 4px gap row, as in LayoutBuilders.vBox. Fields
            // are at least 120px wide, since a JTextField without columns prefers almost none.
            StringBuilder rowSpec = new StringBuilder("");
            labels.forEach(l -> rowSpec.append("p, 4px,"));

            FormBuilder fb = FormBuilder.create()
                .columns("p, 8px, max(120px;p):grow")
                .rows(rowSpec.toString())
                .panel(ComponentFactory.panel(null));

            for (int i = 0; i < labels.size(); i++) {
                fb.add(labels.get(i)).xy(1, 1 + i * 2);
                fb.add(fields.get(i)).xy(3, 1 + i * 2);
            }
            return fb.build();
        }
    }
}
