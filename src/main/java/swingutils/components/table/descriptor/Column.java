/*
 * Describes one table column over an entity type: how to read and write its property, its header
 * and editability, and a hook that installs column-specific behaviour on the table.
 */
package swingutils.components.table.descriptor;

import ca.odell.glazedlists.EventList;

import org.jdesktop.swingx.JXTable;

public interface Column<EntityType, PropertyType> {
	PropertyType getValue(EntityType entity);
	
	Class<PropertyType> getPropertyType();
	
	String getTableHeader();
	
	boolean isEditable(EntityType entity);
	
	EntityType setValue(EntityType entity, PropertyType value);
	
	void configure(JXTable table, EventList<EntityType> data, int columnIndex);
}
