package swingutils.components.table.descriptor;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A simple {@link ReadonlyColumn} allowing property editing.
 *
 * @param <EntityType>
 *            The type of the entity represented with the row
 * @param <PropertyType>
 *            The type of the one single property of the entity
 * @see ReadonlyColumn
 * @see EventListUpdatingEditableColumn
 */
public class EditableColumn<EntityType, PropertyType> //
		extends ReadonlyColumn<EntityType, PropertyType> {
	
	private final BiConsumer<EntityType, PropertyType> setter;
	
	public EditableColumn(final String tableHeader,
	        final Class<PropertyType> propertyType,
	        final Function<EntityType, PropertyType> getter,
	        final BiConsumer<EntityType, PropertyType> setter) {
		super(tableHeader, propertyType, getter);
		this.setter = setter;
	}
	
	@Override
	public boolean isEditable(final EntityType entity) {
		// Every entity is editable. A subclass can override this to decide per entity.
		return true;
	}
	
	@Override
	public EntityType setValue(final EntityType entity, final PropertyType value) {
		// Changes the given entity in place. The returned value is that same instance, not a copy.
		this.setter.accept(entity, value);
		return entity;
	}
}
