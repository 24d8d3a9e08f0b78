/*
 * Opens the SQLite database file theskywa.sqlite3 at schema version 1 and defines three tables for
 * favorites, equalizer presets and genres. Each table has an autoincrement id, text payload
 * columns, a sort id and a checked flag that defaults to 0. When the database is first created,
 * onCreate builds the tables and seeds the equalizer table with one row per built-in preset,
 * stored as Gson-serialized JSON in the class column. A version change drops every table and
 * reruns onCreate, so stored favorites and genres are discarded and the presets are seeded again.
 */
package com.ralvefen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

public class SkywaHelper extends SQLiteOpenHelper {

	/**
	 * Table and column names are public so other code can build queries against the same schema.
	 */
	public static final String DB_GENRES_TABLE = "GenresTable";
	public static final String DB_EQ_TABLE = "EqTable";
	public static final String DB_FAVORITE_TABLE = "FavoriteTable";

	/**
	 * Primary key column name shared by all three tables.
	 */
	public static final String COLUMN_ID = "_id";

	public static final String COLUMN_GENRES_CLASS = "genres_class";
	public static final String COLUMN_GENRES_GENRE = "genres_name";

	public static final String COLUMN_GENRES_SUBGENRE = "genres_subname";
	/**
	 * Integer ordering column present in all three tables; the presets below are seeded with
	 * increasing values so they read back in array order.
	 */
	public static final String COLUMN_SORTID = "column_sortid";
	public static final String COLUMN_EQ_CLASS = "eq_class";
	public static final String COLUMN_FAVORITE_CLASS = "favorite_class";
	/**
	 * Per-row flag column, stored as an integer and defaulting to 0 in every table.
	 */
	public static final String COLUMN_CHECKED = "column_checked";

	/**
	 * Built-in presets written as "Name:v1,v2,...", where the name is everything before the last
	 * colon and comma-separated gain values follow; Default has 19 values. Array order becomes the
	 * sort order when the presets are seeded.
	 */
	public static String[] eqpressets = {
			"Default:0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f",
			"Ballad:0f,-4.74f,-3.16f,0f,1.58f,3.16f,3.95f,4.75f,3.95f,3.16f,2.37f,0f,-1.58f,-3.16f,-3.16f,-3.16f,-4.2f,1.58f,-4.74f",
			"Classic:0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,-2.86f,-5.83f,-5.83f,-6f,-8.1f",
			"Club:0f,0f,0f,0f,0.9f,1.8f,2.1f,2.4f,3.29f,4.2f,4.5f,3.6f,2.4f,2.1f,1.5f,0.9f,0f,0f,0f",
			"Dance:0f,9f,6.59f,4.8f,2.1f,0.6f,0f,0f,-1.2f,-2.1f,-2.7f,-3.9f,-4.2f,-4.2f,-4.2f,-4.5f,-4.2f,0f,0f",
			"Full Bass:0f,7.41f,7.2f,7.2f,7.2f,5.7f,4.2f,0.9f,-0.3f,-1.8f,-3f,-4.2f,-4.5f,-5.1f,-6f,-6.6f,-7.2f,-8.4f,-8.98f",
			"Full Bass & Treble:0f,7.41f,7.2f,7.2f,6.6f,3.9f,0f,-6.05f,-2.1f,-1.5f,0f,1.2f,2.1f,4.2f,6f,7.8f,8.4f,9.21f,9.21f",
			"Full Treble:0f,-7.94f,-7.89f,-7.89f,-7.82f,-6.6f,-6f,-4.55f,-2.4f,0.6f,2.7f,5.1f,8.1f,10.5f,12.3f,12.9f,12.9f,13.11f,12.93f",
			"Headphones:0f,6.7f,6.7f,6.7f,6.7f,6.6f,4.7f,2.4f,-0.5f,-2.3f,-1.7f,-1.2f,-0.4f,0.7f,1.6f,2.6f,3.9f,5.5f,9f",
			"Heavy Metal:0f,-2.07f,2.37f,3.95f,3f,0f,-3.9f,-4.85f,-5.1f,-4.8f,-4.8f,-2.4f,-0.9f,0.6f,2.7f,5.7f,6.6f,6.73f,2.48f",
			"Jazz:0f,3.03f,6.27f,5.15f,3.6f,1.8f,-3.9f,-4.85f,-5.1f,-2.1f,1.2f,4.5f,9f,3f,-1.8f,-4.5f,-2.4f,-0.47f,2.45f",
			"Large hall:0f,6.7f,6.7f,6.7f,6.7f,6.6f,4.9f,3.6f,3.6f,2.7f,0f,-0.6f,-1.6f,-2.9f,-3.2f,-3.2f,-3.2f,-3.2f,0f",
			"Live:0f,-4.2f,-3f,-1.5f,3.3f,4.5f,5.1f,4.8f,4.8f,5.1f,4.2f,3.6f,3f,2.4f,2.4f,2.1f,2.1f,1.8f,1.5f",
			"Party:0f,5.4f,5.4f,5.4f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,5.4f,5.42f",
			"Pop:0f,-1.58f,0.6f,3.9f,5.4f,5.53f,4.5f,2.1f,0.9f,-0.6f,-1.5f,-1.5f,-1.8f,-2.1f,-2.1f,-2.7f,-2.1f,-2.1f,-0.3f",
			"Rap:0f,0f,4.2f,5.34f,2.7f,0f,-3.9f,-4.5f,-3.3f,0.3f,1.5f,-1.8f,-5.4f,-0.6f,2.7f,4.5f,5.1f,2.4f,0f",
			"Reggae:0f,0f,0f,0f,0f,0f,-0.3f,-1f,-2.6f,-2.7f,0f,0.9f,2.2f,4f,4.4f,4.4f,2.9f,0.6f,0f",
			"Rock:0f,5.4f,4.5f,3.6f,-3.65f,-6.3f,-6.6f,-3.6f,-2.7f,-0.3f,2.1f,4.5f,6f,6.9f,7.5f,7.8f,7.8f,7.8f,8.1f",
			"Ska:0f,-1.3f,-1.7f,-2.1f,-2.6f,-3.2f,-3f,-2.6f,-1.4f,0.2f,2.5f,2.7f,3.1f,3.5f,4.2f,5.2f,5.6f,5.8f,5.9f",
			"Soft:0f,3.9f,2.4f,0.9f,0.55f,-1.8f,-3f,-2.1f,-1.5f,0.6f,2.1f,4.5f,6f,6.9f,7.5f,8.1f,8.1f,8.4f,8.1f",
			"Soft Rock:0f,1.8f,2.1f,2.1f,2.05f,0.9f,-0.3f,-1.5f,-2.7f,-4.5f,-3.9f,-4.5f,-3.9f,-3.9f,-2.1f,0f,2.4f,5.4f,8.1f",
			"Techno:0f,5.1f,4.8f,4.5f,4.1f,3.5f,1.5f,-0.5f,-2.4f,-3.5f,-3.2f,-2.6f,-1.6f,-0.3f,1.6f,4.2f,5.2f,5.8f,5.5f",
			"Vocal:0f,-4.8f,-4.5f,-3.9f,-2.1f,-0.3f,1.2f,1.8f,3.6f,6.6f,9f,6.9f,4.5f,2.4f,0.3f,-0.9f,-2.1f,-2.7f,-3f" };

	public SkywaHelper(Context context) {
		// A null cursor factory selects the default cursor; raising the version number from 1 is
		// what makes onUpgrade run on existing installs.
		super(context, "theskywa.sqlite3", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		final String SQL_CREATE_TABLE_FAVORITE = "create table IF NOT EXISTS "
				+ DB_FAVORITE_TABLE
				+ "("
				+ COLUMN_ID
				+ " integer primary key autoincrement, "
				+ COLUMN_FAVORITE_CLASS
				+ " text, "
				+ COLUMN_SORTID
				+ " integer, " + COLUMN_CHECKED + " integer DEFAULT 0);";
		final String SQL_CREATE_TABLE_EQUALIZER = "create table IF NOT EXISTS "
				+ DB_EQ_TABLE
				+ "("
				+ COLUMN_ID
				+ " integer primary key autoincrement, "
				+ COLUMN_EQ_CLASS
				+ " text, "
				+ COLUMN_SORTID
				+ " integer, " + COLUMN_CHECKED + " integer DEFAULT 0);";
		final String SQL_CREATE_TABLE_GENRES = "create table IF NOT EXISTS "
				+ DB_GENRES_TABLE
				+ "("
				+ COLUMN_ID
				+ " integer primary key autoincrement, "
				+ COLUMN_GENRES_CLASS
				+ " text, "
				+ COLUMN_GENRES_GENRE
				+ " text, "
				+ COLUMN_GENRES_SUBGENRE
				+ " text, "
				+ COLUMN_SORTID
				+ " integer, " + COLUMN_CHECKED + " integer DEFAULT 0);";
		// Tables must exist before the query and inserts below, which would fail on a missing
		// table.
		db.execSQL(SQL_CREATE_TABLE_FAVORITE);
		db.execSQL(SQL_CREATE_TABLE_EQUALIZER);
		db.execSQL(SQL_CREATE_TABLE_GENRES);

		// Default bind positions for the INSERT's two placeholders: the class value is first and
		// the sort id second.
		int positionClass = 1;
		int positionSort = 2;
		String table = DB_EQ_TABLE;

		// Existing preset rows are read, ordered by sort id, only to look up the column positions.
		Cursor ret = db.query(table, null, null, null, null, null,
				COLUMN_SORTID + " ASC"); // sort by sort id
		// On a fresh database the table was just created empty, so moveToFirst fails and the
		// defaults above are kept.
		if (ret != null && ret.moveToFirst()) { // found in base and can read

			positionClass = ret.getColumnIndex(COLUMN_EQ_CLASS);
			positionSort = ret.getColumnIndex(COLUMN_SORTID);
		}
		// The cursor is closed before the insert loop because it is not needed further.
		if (ret != null) ret.close(); // release this cursor

		Gson gson = new Gson();
		// All preset inserts run in one transaction, so they are committed together rather than as
		// separate writes.
		db.beginTransaction();
		// Compiled once and reused for every preset.
		SQLiteStatement stmt = db
				.compileStatement("INSERT INTO "
						+ DB_EQ_TABLE
						+ "("
						+ COLUMN_EQ_CLASS
						+ "," + COLUMN_SORTID + ") VALUES (?, ?)");
		for (int i = 0; i < eqpressets.length; i++) {
			EQObject eqinsdata = new EQObject();
			// Sort ids start at 1, so Default gets 1 and Vocal, the 23rd entry, gets 23.
			eqinsdata.setSort_id(i + 1);
			// Example: "Full Bass & Treble:0f,7.41f,..." yields the name "Full Bass & Treble", and
			// the text after the colon is split into one string per gain value.
			eqinsdata.setName_eq(eqpressets[i].substring(0,
					eqpressets[i].lastIndexOf(":")));
			eqinsdata.AddEQValue(eqpressets[i].substring(
					eqpressets[i].lastIndexOf(":") + 1).split(","));
			// The whole preset object, name and values included, is stored as one JSON string.
			stmt.bindString(positionClass, gson.toJson(eqinsdata));
			stmt.bindLong(positionSort, i + 1);
			stmt.executeInsert();
			// Cleared after each insert so no value carries over into the next row's bindings.
			stmt.clearBindings();
		}
		stmt.close();
		try {
			// Success must be marked before endTransaction, which otherwise rolls the inserts
			// back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped on any version change, so user rows are lost before onCreate
		// rebuilds and reseeds.
		db.execSQL("DROP TABLE IF EXISTS " + DB_FAVORITE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DB_EQ_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DB_GENRES_TABLE);
		onCreate(db);
	}

}
