/*
 * Marks table cells green when they hold a positive number in one of the chosen columns. The
 * predicate decides cell by cell. createHighlighter wraps it in a highlighter that keeps the cell
 * background (null) and uses DARK_GREEN as the foreground.
 */
package swingutils.components.table;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

public class PositiveNumberHighlighterPredicate implements HighlightPredicate {

    /**
     * The green channel is 200 rather than 255, so the text color is darker than pure green.
     */
    static final Color DARK_GREEN = new Color(0, 200, 0);

    private Set<Integer> columns;

    public PositiveNumberHighlighterPredicate(Integer... columns) {
        this.columns = new HashSet<>(Arrays.asList(columns));
    }

    public static AbstractHighlighter createHighlighter(Integer... columnsToHighlight) {
        return new ColorHighlighter(new PositiveNumberHighlighterPredicate(columnsToHighlight), null, DARK_GREEN);
    }

    @Override
    public boolean isHighlighted(Component component, ComponentAdapter componentAdapter) {
        // Cells in the listed columns must hold a Number or null, because the value is cast. Null,
        // zero and NaN all fail the check. For example, 0.01 turns green but 0 and NaN do not.
        if (columns.contains(componentAdapter.column)) {
            Number number = (Number) componentAdapter.getValue();
            if (number != null) {
                if (number.doubleValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

}
