/*
 * Replacement for the ActiveAndroid ORM (not served by any registry): holds the app's SQLite
 * database, makes a model's table the first time the model is used, and runs transactions.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

	private static SQLiteDatabase database;
	private static final Set<Class<?>> createdTables = new HashSet<Class<?>>();

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		database = context.openOrCreateDatabase(context.getPackageName() + ".db", Context.MODE_PRIVATE, null);
		createdTables.clear();
	}

	public static void beginTransaction() {
		database.beginTransaction();
	}

	public static void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public static void endTransaction() {
		database.endTransaction();
	}

	/** Gives the model's table name, making the table on the model's first use. */
	public static synchronized String tableOf(Class<? extends Model> type) {
		String table = type.getAnnotation(Table.class).name();
		if (createdTables.add(type)) {
			// Tables are made lazily here, on a model's first use, whereas ActiveAndroid makes
			// every model's table when it creates the database.
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : Model.columns(type)) {
				sql.append(", ").append(field.getAnnotation(Column.class).name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
			}
			database.execSQL(sql.append(")").toString());
		}
		return table;
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}
}
