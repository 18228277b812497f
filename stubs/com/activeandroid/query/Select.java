/*
 * Replacement for ActiveAndroid's Select query (the ORM is not served by any registry):
 * new Select().from(C.class), optionally .orderBy(column), then .execute() for the rows.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public class Select {

	private Class<? extends Model> type;
	/**
	 * Defaults to Id order, whereas ActiveAndroid sets no ORDER BY.
	 */
	private String orderBy = "Id";

	public Select from(Class<? extends Model> table) {
		type = table;
		return this;
	}

	public Select orderBy(String column) {
		orderBy = column;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		String table = ActiveAndroid.tableOf(type);
		return Model.load((Class<T>) type, ActiveAndroid.getDatabase().query(table, null, null, null, null, null, orderBy));
	}
}
