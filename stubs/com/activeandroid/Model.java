/*
 * Replacement for ActiveAndroid's Model (the ORM is not served by any registry): a row of the
 * table that the subclass's @Table names, with its @Column fields (String, int or boolean).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

	/** The row id; null until the row is first stored. */
	private Long id;

	/** Inserts a new row, or updates the row this object was stored in or loaded from. */
	public final void save() {
		// Unlike ActiveAndroid's save, which returns the row id, this returns nothing, and Model
		// offers no getId or delete.
		String table = ActiveAndroid.tableOf(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value instanceof Boolean) {
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else {
					values.put(name, (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (id == null) {
			id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
		} else {
			ActiveAndroid.getDatabase().update(table, values, "Id = ?", new String[] { id.toString() });
		}
	}

	/** Reads every row of the cursor into a new object of the type, and closes the cursor. */
	public static <T extends Model> List<T> load(Class<T> type, Cursor cursor) {
		List<T> rows = new ArrayList<T>();
		List<Field> fields = columns(type);
		try {
			while (cursor.moveToNext()) {
				T row = type.getDeclaredConstructor().newInstance();
				((Model) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : fields) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					if (field.getType() == String.class) {
						field.set(row, cursor.getString(index));
					} else if (field.getType() == boolean.class) {
						field.setBoolean(row, cursor.getInt(index) != 0);
					} else {
						field.setInt(row, cursor.getInt(index));
					}
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
