/*
 * Defines a property column from a header, a property class and a getter. An optional setter and
 * click handler can be added through the chained setter and onClick methods. Editability follows
 * the setter. When a click handler exists, configure installs a mouse listener that passes the
 * clicked row's entity to it, plus a highlighter that turns this column's text blue on the hovered
 * row. It then replaces the header renderer in either case.
 */
package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import swingutils.Colors;

public class ColumnBuilder<EntityType, PropertyType> implements Column<EntityType, PropertyType> {
	final String header;
	final Class<PropertyType> propertyType;
	final Function<EntityType, PropertyType> getter;
	/**
	 * These two fields are not final, so the chained calls can fill them after construction.
	 * onClick is read only once, in configure, so it must be set before that call.
	 */
	BiConsumer<EntityType, PropertyType> setter;
	Consumer<EntityType> onClick;
	
	public ColumnBuilder(String header, Class<PropertyType> type, Function<EntityType, PropertyType> getter) {
		this.header = header;
		propertyType = type;
		this.getter = getter;
	}
	
	@Override
	public PropertyType getValue(EntityType entity) {
		return getter.apply(entity);
	}
	
	@Override
	public Class<PropertyType> getPropertyType() {
		return propertyType;
	}
	
	@Override
	public String getTableHeader() {
		return header;
	}
	
	@Override
	public boolean isEditable(EntityType entity) {
		return setter != null;
	}
	
	/**
	 * Precondition: a setter was registered, which isEditable reports; otherwise setter is null
	 * here.
	 */
	@Override
	public EntityType setValue(EntityType entity, PropertyType value) {
		setter.accept(entity, value);
		return entity;
	}
	
	@Override
	public void configure(JXTable table, EventList<EntityType> data, int columnIndex) {
		if(onClick != null) {
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Converts the clicked view row to a model row to index data, and the clicked
					// view column to a model index before comparing it with columnIndex.
					int viewRow = table.rowAtPoint(e.getPoint());
					// A click below the last row hits no row.
					if(viewRow < 0) {
						return;
					}
					int modelRow = table.convertRowIndexToModel(viewRow);
					
					int viewColumn = table.columnAtPoint(e.getPoint());
					int modelColumn = table.convertColumnIndexToModel(viewColumn);
					
					if(modelColumn == columnIndex) {
						onClick.accept(data.get(modelRow));
					}
				}
			});
			
			// Matches only cells of this column on the row under the mouse, so clickable cells
			// stand out on hover.
			table.addHighlighter(
					new TextHighlighter(
							new HighlightPredicate.AndHighlightPredicate(
									new HighlightPredicate.ColumnHighlightPredicate(columnIndex),
									HighlightPredicate.ROLLOVER_ROW
							)
					)
			);
		}
		
		// Runs whether or not onClick is set, so every builder column gets the same left-aligned
		// header with a gray border.
		TableColumn column = table.getColumnModel().getColumn(columnIndex);
		column.setHeaderRenderer(new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				setHorizontalAlignment(SwingConstants.LEADING);
				
				setBorder(BorderFactory.createLineBorder(Colors.niceGray));
				return this;
			}
		});
	}
	
	/**
	 * Returns this so the call can be chained after Columns.col.
	 */
	public ColumnBuilder<EntityType, PropertyType> setter(BiConsumer<EntityType, PropertyType> setter) {
		this.setter = setter;
		return this;
	}
	
	public ColumnBuilder<EntityType, PropertyType> onClick(Consumer<EntityType> onClick) {
		this.onClick = onClick;
		return this;
	}
	
	/**
	 * Only recolors the text blue and leaves the getter's value in place; unlike the variant in
	 * ActionableColumn, it takes no replacement text.
	 */
	static class TextHighlighter extends AbstractHighlighter {
		
		TextHighlighter(HighlightPredicate predicate) {
			super(predicate);
		}
		
		@Override
		protected Component doHighlight(Component component, ComponentAdapter adapter) {
			component.setForeground(Color.blue);
			return component;
		}
		
		@Override
		protected boolean canHighlight(Component component, ComponentAdapter adapter) {
			return component instanceof JLabel;
		}
	}
	
}
