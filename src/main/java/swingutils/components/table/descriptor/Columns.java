/*
 * Collects the column descriptors for one entity type through chained calls and later applies them
 * all to a table. The static col and action factories build a ColumnBuilder or an
 * ActionableColumn. The instance methods append columns in call order. configure hands each column
 * the table, the data list and its position in the list, and that position becomes the column
 * index it configures.
 */
package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jdesktop.swingx.JXTable;

public class Columns<EntityType> {

	final Class<EntityType> entityClass;
	List<Column<EntityType, ?>> columns = new ArrayList<>();

	public Columns(Class<EntityType> entityClass) {
		this.entityClass = entityClass;
	}

	public static <EntityType, PropertyType> ColumnBuilder<EntityType, PropertyType> col(
			String tableHeader,
			Class<PropertyType> propertyType,
			Function<EntityType, PropertyType> getter
	) {
		return new ColumnBuilder<>(tableHeader, propertyType, getter);
	}
	
	public static <EntityType> Column<EntityType, ?> action(ColumnAction<EntityType> action) {
		return new ActionableColumn<>(action);
	}
	
	public static <EntityType> Columns<EntityType> create(Class<EntityType> entityClass) {
		return new Columns<>(entityClass);
	}
	
	public <PropertyType> Columns<EntityType> column(String header, Class<PropertyType> propertyClass, Function<EntityType, PropertyType> getter) {
		columns.add(col(header, propertyClass, getter));
		return this;
	}

	public <PropertyType> Columns<EntityType> column(
			String header, Class<PropertyType> propertyClass,
			Function<EntityType, PropertyType> getter, BiConsumer<EntityType, PropertyType> setter
	) {
		columns.add(col(header, propertyClass, getter).setter(setter));
		return this;
	}
	
	public Columns<EntityType> actionable(String label, Icon icon, Consumer<EntityType> action) {
		// Icon-only action: cellText is null, so no text highlighter is added, and the column is
		// width-capped if label is also null.
		return actionable(new ColumnAction<>(label, icon, null, action));
	}

	public Columns<EntityType> actionable(String label, String cellText, Consumer<EntityType> action) {
		// Text-only action: icon is null, so the header shows just the label and hovered cells
		// show cellText.
		return actionable(new ColumnAction<>(label, null, cellText, action));
	}
	
	public Columns<EntityType> actionable(ColumnAction<EntityType> action) {
		columns.add(action(action));
		return this;
	}
	
	public <PropertyType> Columns<EntityType> column(Column<EntityType, PropertyType> column) {
		columns.add(column);
		return this;
	}
	
	/**
	 * Returns the backing list itself, so changes made through it alter what configure will apply.
	 */
	public List<Column<EntityType, ?>> get() {
		return columns;
	}

	public void configure(JXTable table, EventList<EntityType> data) {
		// indexOf returns the first matching entry, so an instance added at positions 0 and 2
		// configures column 0 twice.
		columns.forEach(c -> c.configure(table, data, columns.indexOf(c)));
	}
}
