package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * An abstract extension of {@link EditableColumn}, that also replaces the
 * row object in the event list upon modification.
 *
 * @param <EntityType>
 *            The type of the entity represented with the row
 * @param <PropertyType>
 *            The type of the one single property of the entity
 * @see ReadonlyColumn
 * @see EditableColumn
 */
public abstract class EventListUpdatingEditableColumn<EntityType, PropertyType> //
		extends EditableColumn<EntityType, PropertyType> {
	
	private final EventList<EntityType> data;
	
	public EventListUpdatingEditableColumn(final EventList<EntityType> data,
	        final String header, final Class<PropertyType> propertyType,
	        final Function<EntityType, PropertyType> getter,
	        final BiConsumer<EntityType, PropertyType> setter) {
		super(header, propertyType, getter, setter);
		this.data = data;
	}
	
	@Override
	public EntityType setValue(final EntityType entity, final PropertyType value) {
		// The index is found before the setter runs, because the change may alter equals and make
		// indexOf miss the row. The entity must be in data. If it appears twice, the first equal
		// element is used.
		final int index = this.data.indexOf(entity);
		super.setValue(entity, value);
		// Putting the same object back at its index makes the event list report that row as
		// changed.
		this.data.set(index, entity);
		return entity;
	}
}
