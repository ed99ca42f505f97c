/*
 * Holds what an actionable column shows (header label, optional icon, optional cell text) and the
 * callback that invokeWith runs with the clicked row's entity.
 */
package swingutils.components.table.descriptor;

import java.util.function.Consumer;

import javax.swing.Icon;

public class ColumnAction<EntityType> {

	final Icon icon;
	final String label;
	final String cellText;
	private final Consumer<EntityType> action;
	
	public ColumnAction(String label, Icon icon, String cellText, Consumer<EntityType> action) {
		this.icon = icon;
		this.label = label;
		this.cellText = cellText;
		this.action = action;
		
	}
	
	void invokeWith(EntityType entity) {
		action.accept(entity);
	}
}
