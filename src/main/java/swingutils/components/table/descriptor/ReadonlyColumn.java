package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import java.util.function.Function;

import org.jdesktop.swingx.JXTable;

/**
 * A simple implementation of the {@link Column} interface allowing no property editing.
 *
 * @param <EntityType>
 *            The type of the entity represented with the row
 * @param <PropertyType>
 *            The type of the one single property of the entity
 * @see EditableColumn
 * @see EventListUpdatingEditableColumn
 */
public class ReadonlyColumn<EntityType, PropertyType> //
		implements Column<EntityType, PropertyType> {
	
	private final Class<PropertyType> propertyType;
	private final String tableHeader;
	private final Function<EntityType, PropertyType> getter;
	
	public ReadonlyColumn(final String tableHeader,
	        final Class<PropertyType> propertyType,
	        final Function<EntityType, PropertyType> getter) {
		// No argument is checked for null. A null getter fails only on the first getValue call.
		this.tableHeader = tableHeader;
		this.propertyType = propertyType;
		this.getter = getter;
	}
	
	@Override
	public Class<PropertyType> getPropertyType() {
		return this.propertyType;
	}
	
	@Override
	public String getTableHeader() {
		return this.tableHeader;
	}
	
	@Override
	public boolean isEditable(final EntityType entity) {
		// False for every entity. setValue below always throws, so callers must check this first.
		return false;
	}
	
	@Override
	public PropertyType getValue(final EntityType entity) {
		// Whatever the getter returns, including null, is passed through unchanged.
		return this.getter.apply(entity);
	}
	
	/**
	 * @throws UnsupportedOperationException
	 *             Always. Property editing is not allowed in
	 *             {@link ReadonlyColumn}. See {@link EditableColumn} for an
	 *             editable implementation.
	 */
	@Override
	public EntityType setValue(final EntityType entity, final PropertyType value) {
		// Not allowed in readonly tables
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void configure(final JXTable table, final EventList<EntityType> data, final int columnIndex) {
		// Only a dummy readonly column - no configuration needed
	}
	
}
