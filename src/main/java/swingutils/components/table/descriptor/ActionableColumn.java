/*
 * Builds a table column that shows no value of its own and instead runs a ColumnAction on the
 * entity of the clicked row. configure wires everything onto the JXTable. A mouse listener maps
 * each click to model indices and calls the action when the column matches. A header renderer
 * shows the action's icon and label. Rollover highlighters paint the icon or the cell text only on
 * the hovered row of this column.
 */
package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.IconHighlighter;

import swingutils.Colors;

public class ActionableColumn<EntityType> implements Column<EntityType, Icon> {
	
	private final ColumnAction<EntityType> columnAction;
	
	public ActionableColumn(ColumnAction<EntityType> columnAction) {
		this.columnAction = columnAction;
	}
	
	@Override
	public Class<Icon> getPropertyType() {
		return Icon.class;
	}
	
	@Override
	public String getTableHeader() {
		return columnAction.label;
	}
	
	@Override
	public boolean isEditable(EntityType entity) {
		return false;
	}
	
	@Override
	public Icon getValue(EntityType entity) {
		// Returns null so the cell renders blank; the icon or text shows up only through the
		// rollover highlighters added in configure.
		return null;
	}
	
	@Override
	public EntityType setValue(EntityType entity, Icon value) {
		// isEditable returns false for every entity, so the table is not expected to route edits
		// here.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void configure(JXTable table, EventList<EntityType> data, int columnIndex) {
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Sorting, filtering or moving columns make view and model indices differ. The row
				// is therefore converted before indexing data, which must be in model row order.
				// The column is converted before comparing it with columnIndex.
				int viewRow = table.rowAtPoint(e.getPoint());
				// A click below the last row hits no row.
				if(viewRow < 0) {
					return;
				}
				int modelRow = table.convertRowIndexToModel(viewRow);
				
				int viewColumn = table.columnAtPoint(e.getPoint());
				int modelColumn = table.convertColumnIndexToModel(viewColumn);
				
				if(modelColumn == columnIndex) {
					columnAction.invokeWith(data.get(modelRow));
				}
			}
		});
		
		// The renderer resets the icon, tooltip and label from the action on every paint call and
		// centers them.
		TableColumn column = table.getColumnModel().getColumn(columnIndex);
		column.setHeaderRenderer(new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				setIcon(columnAction.icon);
				setToolTipText(columnAction.label);
				setText(columnAction.label);
				
				setHorizontalAlignment(SwingConstants.CENTER);
				setBorder(BorderFactory.createLineBorder(Colors.niceGray));
				
				return this;
			}
		});
		
		// With an icon and no label, the column is capped at the icon width plus 6 pixels: a
		// 16-pixel icon gives a 22-pixel maximum.
		if(columnAction.icon != null && columnAction.label == null) {
			column.setMaxWidth(6 + columnAction.icon.getIconWidth());
		}
		
		HighlightPredicate.ColumnHighlightPredicate xColumn = new HighlightPredicate.ColumnHighlightPredicate(
				columnIndex
		);
		// Both highlighters share this predicate, so they touch only cells of this column on the
		// row under the mouse.
		HighlightPredicate.AndHighlightPredicate rolloverColumn = new HighlightPredicate.AndHighlightPredicate(
				xColumn, HighlightPredicate.ROLLOVER_ROW
		);
		if(columnAction.icon != null) {
			table.addHighlighter(
					new IconHighlighter(rolloverColumn, columnAction.icon)
			);
		}
		
		// If both icon and cellText are set, both highlighters are added to the same hovered cell.
		if(columnAction.cellText != null) {
			table.addHighlighter(
					new TextHighlighter(rolloverColumn, columnAction.cellText)
			);
		}
	}
	
	/**
	 * Replaces the hovered cell's text with the fixed cellText, in blue and centered. canHighlight
	 * limits it to JLabel renderers so the casts in doHighlight succeed.
	 */
	static class TextHighlighter extends AbstractHighlighter {
		private final String cellText;
		
		TextHighlighter(HighlightPredicate predicate, String cellText) {
			super(predicate);
			this.cellText = cellText;
		}
		
		@Override
		protected Component doHighlight(Component component, ComponentAdapter adapter) {
			((JLabel) component).setText(cellText);
			component.setForeground(Color.blue);
			((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
			return component;
		}
		
		@Override
		protected boolean canHighlight(Component component, ComponentAdapter adapter) {
			return component instanceof JLabel;
		}
	}
}
