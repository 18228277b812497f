/*
 * Replacement for ActiveAndroid's Delete query (the ORM is not served by any registry):
 * new Delete().from(C.class).execute() deletes every row of that table.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Delete {

	private Class<? extends Model> type;

	public Delete from(Class<? extends Model> table) {
		type = table;
		return this;
	}

	public void execute() {
		// No where clause is offered, so every row goes.
		ActiveAndroid.getDatabase().delete(ActiveAndroid.tableOf(type), null, null);
	}
}
