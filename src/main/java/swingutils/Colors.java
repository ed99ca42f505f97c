/*
 * Shared colour palette and ready-made SwingX row highlighters built from it. Interface fields are
 * implicitly public static final, so every implementer and importer sees the same instances.
 */
package swingutils;

import java.awt.Color;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

public interface Colors {
	Color niceBlue = new Color(153, 180, 209);
	Color niceLightBlue = new Color(173, 200, 229);
	Color niceGray = new Color(240, 240, 240);
	Color niceOrange = new Color(255, 200, 0);
	Color oddRowColor = new Color(243, 243, 254);
	Color oddEditableRowColor = new Color(243, 243, 217);
	Color evenRowColor = Color.white;
	Color evenEditableRowColor = new Color(255, 255, 238);

	AbstractHighlighter EVEN_ROW_HIGHLIGHTER = new ColorHighlighter(HighlightPredicate.EVEN,
			Colors.evenRowColor, Color.black);
	AbstractHighlighter ODD_ROW_HIGHLIGHTER = new ColorHighlighter(HighlightPredicate.ODD,
			Colors.oddRowColor, Color.black);
	/**
	 * AndHighlightPredicate combines parity with EDITABLE, so only editable rows of that parity
	 * get the yellowish tint. Non-editable rows are left to the plain EVEN/ODD highlighters.
	 */
	AbstractHighlighter EDITABLE_EVEN_ROW_HIGHLIGHTER = new ColorHighlighter(
			new HighlightPredicate.AndHighlightPredicate(HighlightPredicate.EVEN,
					HighlightPredicate.EDITABLE), Colors.evenEditableRowColor, Color.black);
	AbstractHighlighter EDITABLE_ODD_ROW_HIGHLIGHTER = new ColorHighlighter(
			new HighlightPredicate.AndHighlightPredicate(HighlightPredicate.ODD,
					HighlightPredicate.EDITABLE), Colors.oddEditableRowColor, Color.black);
	/**
	 * Rollover rows reuse niceBlue, the same blue LAFSettings applies to Button.background.
	 */
	AbstractHighlighter ROLLOVER_HIGHLIGHTER = new ColorHighlighter(HighlightPredicate.ROLLOVER_ROW,
			Colors.niceBlue, Color.black);
}
