package com.ralvefen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.DataSourceTrackListType;

/**
 * Reads and writes three tables through SkywaHelper. Each row keeps a Gson-serialized object in
 * its *_class column, its position in column_sortid and a current/active flag in column_checked.
 * open() must run before any other call, since database is null until then.
 */
public class DataSource
{
	private SQLiteDatabase database;
	private SkywaHelper dbHelper;
	/**
	 * Methods address columns by index here: 0 id, 1 JSON, 2 sort id, 3 current flag. Reordering
	 * these arrays changes every query.
	 */
	private String[] favoriteColumns = {	"_id",
											"favorite_class",
											"column_sortid",
											"column_checked" };
	private String[] eqColumns = {	"_id", 
							   		"eq_class",
							   		"column_sortid",
							   		"column_checked" };
	private String[] genreColumns = { "_id",
											"genres_class",
											"genres_name",
											"genres_subname",
											"column_sortid",
											"column_checked"} ;
	private Gson gson; 
	
	public DataSource(Context context)
	{
		gson = new Gson();
		dbHelper = new SkywaHelper(context);
	}
	/**
	 * Connect to DB
	 */
	public void open()
	{
		database = dbHelper.getWritableDatabase();
	}
	/**
	 * Close DB
	 */
	public void close()
	{
		if (dbHelper != null)
			dbHelper.close();
	}
	/**
	 * Check if DB is open
	 * @return <b>True</b> - if DB open, <b>False</b> if DB close
	 */
	public boolean checkOpenDB()
	{
		// False before open() and after close(), since close() shuts the helper's database.
		if (this.database != null && this.database.isOpen())
			return true;
		else
			return false;	
	}
	/**
	 *  For debugging
	 * @param message
	 */
	public void Log(String message)
	{
	}
	/******************************************************************************
	 * FavoriteTable
	 ******************************************************************************/
	/**
	 * Get count of track from <b> Favorites table
	 * @return
	 */
	public int getCountDataFromFavorites()
	{
		return (int) database.compileStatement("select count(*) from FavoriteTable").simpleQueryForLong();
	}
	/**
	 * Check if track with specified Id is last in <b>Favorite table</b>
	 * @param track_ID 
	 * @return true if it is last, false otherwise
	 */
	public boolean isLastElement(long track_ID)
	{
		Cursor cursor = database.query(	"FavoriteTable", //TableName
										new String[]{ favoriteColumns[0] }, //column Id
										null, //select column
										null, //array of arguments
										null, //group by row id
										null, //having
										favoriteColumns[2] + " ASC" ); //order by ASC
		boolean check = false;
		if (cursor != null && cursor.moveToFirst())
		{
			// Compares the id of the row with the highest sort id. An empty table returns false.
			cursor.moveToLast();
			long lastId = cursor.getLong(cursor.getColumnIndex(favoriteColumns[0]));
			
			check = lastId == track_ID;
		}
		if (cursor != null) cursor.close();
		return check;
	}
	/**
	 * Get random sort id from <b>Favorite</b> table
	 * @return
	 */
	public long getRandomSortIDFromFavorites()
	{	
		// Long.MAX_VALUE means the table was empty, and callers must check for it.
		String sql = String.format("SELECT %s FROM %s ORDER BY RANDOM() LIMIT 1", favoriteColumns[2],  "FavoriteTable");
		Cursor cursor = database.rawQuery(sql, null);
		long sort_id = Long.MAX_VALUE;
		if (cursor != null && cursor.moveToFirst())
		{
			sort_id = cursor.getLong(cursor.getColumnIndex(favoriteColumns[2]));  
			cursor.close();
		}
		return sort_id;
	}
	/**
	 * Get sort id of the row at the given offset in <b>Favorite</b> table
	 * @param track_ID
	 * @return
	 */
	public long getRandomSortIDFromFavorites(long track_ID )
	{
		// track_ID is used as a zero-based row offset, not an id. With no ORDER BY, the offset
		// follows SQLite's scan order rather than column_sortid. An offset past the end returns
		// Long.MAX_VALUE.
		String sql = String.format("SELECT %s FROM %s LIMIT %d, 1", favoriteColumns[2], "FavoriteTable", track_ID );
		Cursor cursor = database.rawQuery(sql, null);
		long sort_id = Long.MAX_VALUE;
		if (cursor != null && cursor.moveToFirst()){
			sort_id = cursor.getLong(cursor.getColumnIndex(favoriteColumns[2]));  
			cursor.close();
		}
		return sort_id;
	}
	/**
	 *  Get all of tracks from <b>Favorites</b> table
	 * @return
	 */
	public ArrayList<TrackObject> getAllMediaFromFavorites() 
	{
		// Stays null when the table is empty, so callers get null rather than an empty list.
		ArrayList<TrackObject> output = null;
		Cursor cursor = database.query(	"FavoriteTable", //TableName
										null, //all
										null, //select column
										null, //array of arguments
										null, //group by row id
										null, //having
										favoriteColumns[2] + " ASC" ); //order by ASC
		if (cursor != null && cursor.moveToFirst())
		{
			int length = cursor.getCount();
			output = new ArrayList<TrackObject>(length);
			
			// Builds one JSON array from the stored per-row JSON, e.g. rows {"a":1} and {"a":2}
			// give [{"a":1},{"a":2}], and Gson parses it in a single call.
			ArrayList<TrackObject> tracks = new ArrayList<TrackObject>(length);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("[");
			for (int i = 0; i < length; i++) {
				strBuilder.append(cursor.getString(cursor.getColumnIndex(favoriteColumns[1])));
				if (i < length - 1)
					strBuilder.append(",");
				else strBuilder.append("]");
				
				TrackObject track = new TrackObject();
				track.setId(cursor.getLong(cursor.getColumnIndex(favoriteColumns[0])));
				track.setSort_id(cursor.getShort(cursor.getColumnIndex(favoriteColumns[2])));
				track.setCur_track(cursor.getShort(cursor.getColumnIndex(favoriteColumns[3])));
				tracks.add(track);
				cursor.moveToNext();
			}
			cursor.close();
			
			DataSourceTrackListType typeToken = new DataSourceTrackListType(this);
			Type type = typeToken.getType();
			output = gson.fromJson(strBuilder.toString(), type);
			
			// Ids, sort ids and the current flag come from the columns and override whatever the
			// stored JSON holds. Index i matches because both lists follow cursor order.
			for (int i = 0; i < tracks.size(); i++) {
				TrackObject tempTrack = tracks.get(i);
				output.get(i).setId(tempTrack.getId());
				output.get(i).setSort_id(tempTrack.getSort_id());
				output.get(i).setCur_track(tempTrack.getCur_track());
			}			
		}
		return output;		
	}
	/**
	 * Set current track from <b>Favorites</b> table by Id
	 * @param track_id
	 */
	public void setCurrentTrackFromFavorites(long track_id) 
	{
		database.beginTransaction();
		try {
			// The ? gets no argument, so SQLite binds NULL and every row loses the current flag.
			// The next statement then sets 1 on the chosen id only, and the transaction commits
			// both updates together.
			String sql = String.format( "UPDATE %s SET %s=?", "FavoriteTable", favoriteColumns[3]);
			database.execSQL(sql); //reset all
			sql = String.format( "UPDATE %s SET %s=1 WHERE %s=%d", "FavoriteTable", favoriteColumns[3], favoriteColumns[0], track_id);
			database.execSQL(sql); //set current
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}		
	}
	/**
	 *  Get current id from <b>Favorites</b> table
	 * @return
	 */
	public long getCurrentTrackIdFromFavorites() 
	{
		String sql = String.format("SELECT %s FROM %s WHERE %s=1", favoriteColumns[0], "FavoriteTable", favoriteColumns[3]);
		
		Cursor cursor = database.rawQuery(sql, null);
		// Long.MAX_VALUE when no row is flagged current. If several are flagged, the first
		// returned wins.
		long track_id = Long.MAX_VALUE;
		if (cursor != null && cursor.moveToFirst())
		{
			track_id  = cursor.getLong(cursor.getColumnIndex(favoriteColumns[0]));
		}
		if (cursor != null) cursor.close();
		return track_id;
	}
	/**
	 * Get exact track by SortId from <b>Favorites</b> table
	 * @param sort_id
	 * @return
	 */
	public TrackObject getTrackFromFavoritesList(long sort_id)
	{
		TrackObject object = null; 

		// Looks up the row by sort id. Null when none matches. Column values override the ids in
		// the stored JSON.
		Cursor cursor = database.query(	"FavoriteTable", //TableName
				null, //all
				favoriteColumns[2] + " = ?",//column
				new String[]{ String.valueOf(sort_id) }, //array of arguments
				null, //group by row id
				null, //having
				favoriteColumns[2] ); //order by inc
		if (cursor != null && cursor.moveToFirst())
		{
			Log("139 count= " + cursor.getCount());
			object = gson.fromJson(cursor.getString(cursor.getColumnIndex(favoriteColumns[1])), TrackObject.class);
			object.setId(cursor.getLong(cursor.getColumnIndex(favoriteColumns[0])));
			object.setSort_id(cursor.getShort(cursor.getColumnIndex(favoriteColumns[2])));
			object.setCur_track(cursor.getShort(cursor.getColumnIndex(favoriteColumns[3])));
			cursor.close();
		}
		return object;
	}
	/**
	 * Get id from <b>Favorites</b> table by SortId
	 * @param sort_id
	 * @return
	 */
	public String getIdTrackFromFavoritesList(long sort_id)
	{
		String sql = String.format("SELECT %s FROM %s WHERE %s=%d", favoriteColumns[0], "FavoriteTable", 
                										 favoriteColumns[2], sort_id);
		
		Cursor cursor = database.rawQuery(sql, null);
		// Returns the empty string when no row has this sort id.
		String trackId = "";
		if (cursor != null && cursor.moveToFirst())
		{
			trackId = cursor.getString(cursor.getColumnIndex(favoriteColumns[0]));
			cursor.close();
		}
		return trackId;
	}
	/**
	 * Get exact track by Id from <b>Favorites</b> table
	 * @param Id
	 * @return
	 */
	public TrackObject getTrackFromFavoritesListID(long Id)
	{
		TrackObject object = null; 
		Cursor cursor = database.query(	"FavoriteTable", //TableName
				null, //all
				favoriteColumns[0] + " = ?",//column
				new String[]{ String.valueOf(Id) }, //array of arguments
				null, //group by row id
				null, //having
				favoriteColumns[2] ); //order by inc
		if (cursor != null && cursor.moveToFirst())
		{
			object = gson.fromJson(cursor.getString(cursor.getColumnIndex(favoriteColumns[1])), TrackObject.class);
			object.setId(cursor.getLong(cursor.getColumnIndex(favoriteColumns[0])));
			object.setSort_id(cursor.getShort(cursor.getColumnIndex(favoriteColumns[2])));
			object.setCur_track(cursor.getShort(cursor.getColumnIndex(favoriteColumns[3])));
			cursor.close();
		}
		return object;
	}
	/**
	 * Update all <b>Favorites</b> tracks, each in the row of its own id
	 * @param id
	 * @param objects
	 * @return
	 */
	public long updateFavorites(long id, ArrayList<TrackObject> objects) 
	{
		long affectedRows = 0;
		if( objects.size() > 0  ) //not empty
		{	
			for (int j = 0; j < objects.size(); j++) 
			{
				ContentValues args = new ContentValues();
				args.put(favoriteColumns[1], gson.toJson(objects.get(j)));
				database.beginTransaction();
				try {
					affectedRows = database.update("FavoriteTable", args, favoriteColumns[0] + " = ?", new String[]{ String.valueOf(objects.get(j).getId()) });
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}	
		}
		Log("updateFavorites" + Long.toString(affectedRows));
		return affectedRows;
	}
	/**
	 * Delete all (!) tracks from <b>Favorite</b> playlist
	 * @return
	 */
	public long deleteAllMediaFromFavorites()
	{
		long affectedRows = 0;
		database.beginTransaction();
		try 
		{
			affectedRows = database.delete("FavoriteTable", null, null);
			database.setTransactionSuccessful();
		} finally 
		{
			database.endTransaction();
		}
		return affectedRows;	
	}
	/**
	 *  Delete exact track from <b>Favorite</b> playlist
	 * @return
	 */
	public long deleteTrackFromFavorites(long track_id)
	{
		long affectedRows = 0;
		database.beginTransaction();
		try 
		{
			affectedRows = database.delete("FavoriteTable", favoriteColumns[0] + " = " + track_id, null);
			database.setTransactionSuccessful();
		} finally 
		{
			database.endTransaction();
		}
		// Runs after the delete has committed and renumbers the remaining rows to close the gap.
		reorderSortIds(); //update ordering
		return affectedRows;
	}
	/**
	 * Delete selected in mode <b>Delete action</b> tracks
	 * @param track_IDs
	 * @return
	 */
	public long deleteSelectedTrack(String[] track_IDs)
	{
		long affectedRows = 0;
		String ids = buildPlaceholders(track_IDs.length);
		// An empty id array gets the sentinel back, so nothing is deleted and 0 is returned.
		// Otherwise the ids are bound as arguments.
		if(!ids.equals("No placeholders") )
		{
			database.beginTransaction();
			try 
			{
				affectedRows = database.delete("FavoriteTable", favoriteColumns[0] + " in (" + ids + ")", track_IDs);
				database.setTransactionSuccessful();
			} finally 
			{
				database.endTransaction();
			}
			Log("updateFavorites" + Long.toString(affectedRows));
			reorderSortIds(); //update ordering
		}
		return affectedRows;
	}
	/**
	 *	For correct deletion
	 * @param numParams
	 * @return
	 */
	private String buildPlaceholders(int numParams)
	{
		if (numParams >= 1)
		{
			// Capacity is exact: 3 params give "?,?,?", which is 5 characters.
			StringBuilder builder = new StringBuilder(2 * numParams - 1);
			builder.append("?");
			for (int i = 1; i < numParams; i++)
			{
				builder.append(",?");
			}
			return builder.toString();
		}
		else return "No placeholders";
	}
	/**
	 * Reorder SortId after delete tracks from <b>Favorites</b> playlist
	 */
	private void reorderSortIds()
	{
		Cursor cursor = database.query(	"FavoriteTable", //TableName
										new String[]{ favoriteColumns[0] }, //column Id
										null, //select column
										null, //array of arguments
										null, //group by row id
										null, //having
										favoriteColumns[2] //order by inc
										+ " ASC" );
		ArrayList<Long> track_IDs = new ArrayList<Long>();
		if (cursor != null && cursor.moveToFirst())
		{
			for (int i = 0; i < cursor.getCount(); i++) 
			{
				track_IDs.add(cursor.getLong(cursor.getColumnIndex(favoriteColumns[0])));
				cursor.moveToNext();
			}
			cursor.close();
		}
		database.beginTransaction();
		long sort_id = 0;
		for (int i = 0; i < track_IDs.size(); i++) 
		{
			ContentValues args = new ContentValues();
			args.put(favoriteColumns[2], sort_id );
			database.update("FavoriteTable", args, favoriteColumns[0] + "=" + track_IDs.get(i).toString() , null);
			sort_id++;
		}	
		try {database.setTransactionSuccessful();
		} finally {database.endTransaction();}
	}
	/**
	 * Update  an exact track in <b>Favorite</b> playlist
	 * @param track_ID
	 * @param oldSortId
	 * @param newSortId
	 * @return
	 */
	public long updateTrackSortIDFromFavorites(long track_ID, int oldSortId, int newSortId)
	{
		long affectedRows = 0;
		// Moving a track shifts the rows between its old and new place by one. Moving up (old 5,
		// new 2) turns sort ids 2, 3, 4 into 3, 4, 5. Moving down (old 2, new 5) turns 3, 4, 5
		// into 2, 3, 4. Equal values match no rows. Locale.US keeps the %d digits ASCII for SQL.
		String sqlQuery1 = String.format(Locale.US, "UPDATE %s SET %s=%s+1 WHERE (%s %s %d AND %s %s %d)", 
                		"FavoriteTable", favoriteColumns[2],
                		favoriteColumns[2], favoriteColumns[2], ">=", newSortId,
                		favoriteColumns[2], "<", oldSortId);
		
		String sqlQuery2 = sqlQuery1;
		if (oldSortId < newSortId) 
		{
			sqlQuery2 = String.format(Locale.US,"UPDATE %s SET %s=%s-1 WHERE (%s %s %d AND %s %s %d)", 
                			"FavoriteTable", favoriteColumns[2],
                			favoriteColumns[2], favoriteColumns[2], ">", oldSortId,
                			favoriteColumns[2], "<=", newSortId);
		}
		
		// The shift runs on its own, before the transaction that gives the moved row its new sort
		// id.
		database.execSQL(sqlQuery2);
		database.beginTransaction();
		try {
			ContentValues args = new ContentValues();
			args.put(favoriteColumns[2], newSortId);
			affectedRows = database.update("FavoriteTable", args, favoriteColumns[0] + " = " + track_ID, null);
			database.setTransactionSuccessful();
		} finally {database.endTransaction();}
		return affectedRows;
	}
	/**
	 * Update rating of an exact track in <b>Favorite</b> playlist
	 * @param id
	 * @param rating
	 * @return
	 */
	public long updateTrackRatingFromFavorites(long id, int rating) 
	{
		long affectedRows = 0;
		// Reads the row, changes the rating inside its JSON and writes the JSON back. A missing id
		// returns 0.
		TrackObject track = getTrackFromFavoritesListID(id);
		if (track != null) 
		{
			track.setRating(rating);
			ContentValues args = new ContentValues();
			args.put(favoriteColumns[1], gson.toJson(track));
			database.beginTransaction();
			try {
				affectedRows = database.update("FavoriteTable", args, favoriteColumns[0] + " = " + id, null);
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
		Log("updateTrackRatingFromFavorites" + Long.toString(affectedRows));
		return affectedRows;
	}
	/**
	 * Add tracks to <b>Favorite</b> playlist in mode <b>Add to playlist</b>
	 * @param tracks
	 * @return
	 */
	public long addFavorites(ArrayList<TrackObject> tracks ) 
	{
		long insertCount = 0;
		if (tracks.size() > 0)
		{
			for (int i = 0; i < tracks.size(); i++) 
			{
				ContentValues args = new ContentValues();
				// A new row takes the current row count as its sort id, which puts it last while
				// sort ids stay dense 0..n-1. Both count calls run before the insert, so they
				// return the same value.
				tracks.get(i).setSort_id(getCountDataFromFavorites());
				args.put(favoriteColumns[1], gson.toJson(tracks.get(i)));
				args.put(favoriteColumns[2], getCountDataFromFavorites());
				// Each track is inserted in its own transaction. insert returns -1 on failure, and
				// such tracks are not counted.
				database.beginTransaction();
				long affectedRows = 0;
				try {
					  affectedRows = database.insert("FavoriteTable", null, args);
					  database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}	
				if (affectedRows != -1)
					insertCount++;
			}
		}
		Log("addFavorites" + Long.toString(insertCount));
		return insertCount;
	}
	/**
	 * Add track to <b>Favorite</b> playlist in mode <b>Add to playlist</b>
	 * @param track
	 * @return
	 */
	public long addFavorite(TrackObject track) 
	{
		long insertCount = 0;
		if (track != null)
		{
			ContentValues args = new ContentValues();
			track.setSort_id(getCountDataFromFavorites());
			args.put(favoriteColumns[1], gson.toJson(track));
			args.put(favoriteColumns[2], getCountDataFromFavorites());
			database.beginTransaction();
			long affectedRows = 0;
			try 
			{
				  affectedRows = database.insert("FavoriteTable", null, args);
				  database.setTransactionSuccessful();
			} 
			finally 
			{
				database.endTransaction();
			}	
			if (affectedRows != -1)
				insertCount++;
		}
		Log("addFavorite" + Long.toString(insertCount));
		return insertCount;
	}
	
	/**
	 * Add tracks to <b>Favorite</b> playlist in bulk
	 * @param track
	 * @param updateAction - 0 - open transaction, 1 - add in bulk, 2 - end transaction
	 * @return
	 */
	SQLiteStatement favoriteInsertStatement;
	int favoriteCount;
	String insertFavoriteSql = "INSERT INTO " + "FavoriteTable" + "(" + favoriteColumns[1] + 
													"," + favoriteColumns[2] + 
													"," + favoriteColumns[3] + ")" +
								" VALUES (?, ?, ?)";
	/**
	 * Used as 1-based bind positions in insertFavoriteSql, then replaced by the table's 0-based
	 * cursor column indices. The two agree only while _id is the first column and the others
	 * follow in the INSERT order (class, sort id, checked).
	 */
	int favoriteClassIndex = 1, favoriteSortIdIndex = 2, favoriteCheckedIndex = 3;
	/**
	 * Bulk protocol with state held in fields between calls. Action 0 opens a transaction and
	 * compiles the statement, 1 inserts one track, and 2 commits and returns the table's row
	 * count. Action 1 needs a prior 0, and only action 2 returns nonzero.
	 */
	public long addFavorite(TrackObject track, int updateAction ) 
	{
		long insertCount = 0;
		switch (updateAction) 
		{
			case 0: //start updating
					Cursor cursor = database.query(	"FavoriteTable", //TableName
							null, //else column Id
							null, //select column
							null, //array of arguments
							null, //group by row id
							null, //having
							favoriteColumns[2] + " ASC" ); //order by inc
					
					// Indices are refreshed only when the table has a row. On an empty table the
					// 1, 2, 3 defaults are used.
					if (cursor != null && cursor.moveToFirst()) {
						favoriteClassIndex = cursor.getColumnIndex(favoriteColumns[1]);					
						favoriteSortIdIndex = cursor.getColumnIndex(favoriteColumns[2]);					
						favoriteCheckedIndex = cursor.getColumnIndex(favoriteColumns[3]);					
						cursor.close();
					}
					favoriteCount = getCountDataFromFavorites();
					database.beginTransaction();
					favoriteInsertStatement = database.compileStatement(insertFavoriteSql);
					break;
			case 1: //adding
					if (track != null)
				{
					// Sort ids continue from the count taken at action 0, e.g. 4 existing rows
					// give 4, 5, 6 to three added tracks.
					track.setSort_id(favoriteCount);
					favoriteInsertStatement.bindString(favoriteClassIndex, gson.toJson(track));
					favoriteInsertStatement.bindLong(favoriteSortIdIndex, favoriteCount);
					favoriteInsertStatement.bindLong(favoriteCheckedIndex, track.getCur_track());
					favoriteInsertStatement.executeInsert();
					favoriteInsertStatement.clearBindings();
					favoriteCount++;
				}
					break;
			case 2: //end updating
					// If marking success throws, the transaction is ended before rethrowing, so
					// the connection is not left inside it. The count result is discarded.
					try { database.setTransactionSuccessful();
					} catch (Throwable e) {database.endTransaction();
					getCountDataFromFavorites();
					throw e;
					}
					database.endTransaction();
					insertCount = getCountDataFromFavorites();
					break;
			default: break;
		}
		return insertCount;
	}
	/**
	 * Update <b>SortId</b> after changing its order in <b>Favorites</b> playlist
	 * @param tracks
	 */
	public void UpdateSortIdAfterSort(ArrayList<TrackObject> tracks)
	{
		ArrayList<Long> track_IDs = new ArrayList<Long>();
		for (int i = 0; i < tracks.size(); i++) {
			track_IDs.add(tracks.get(i).getId());
		}
		
		database.beginTransaction();
		long sort_id = 0;
		for (int i = 0; i < track_IDs.size(); i++) 
		{
			ContentValues args = new ContentValues();
			args.put(favoriteColumns[2], sort_id );
			database.update("FavoriteTable", args, favoriteColumns[0] + "=" + track_IDs.get(i).toString() , null);
			sort_id++;
		}	
		try {database.setTransactionSuccessful();
		} finally {database.endTransaction();}
	}
	
	
	
	/******************************************************************************
	 * GenresTable
	 ******************************************************************************/
	
	/**
	 * Get count of name genres from <b>GenresTable</b>
	 * @return
	 */
	public int getCountDataFromGenres()
	{
		return (int) database.compileStatement("select count(*) from GenresTable").simpleQueryForLong();
	}
	/**
	 * Get all (!) genres and subgenres from <b>GenresTable</b>
	 * @param <b>mode</b> = 0 to get a list of genres
	 * <b>mode</b> = 1 to get a list of subgenres
	 * @return list of
	 */
	public ArrayList<String> getAllGenresSubgenresFromGenres(int mode, String genreName)
	{
		ArrayList<String> output = null;
		Cursor cursor = null;
		switch (mode) 
		{
			case 0: cursor = database.query(true,//list of *unique* genres
							"GenresTable", //TableName
							new String[]{ genreColumns[2] }, //else columns values
							null, //select column
							null, //array of arguments
							genreColumns[2], //group values by
							null, //having
							genreColumns[4] + " ASC", //order by ASC
							null);
					break;
			// genreName is a LIKE pattern, so % and _ in it act as wildcards. SQLite's LIKE
			// ignores ASCII case.
			case 1: cursor = database.query(true,//list of *unique* subgenres
							"GenresTable", //TableName
							new String[]{ genreColumns[3] }, //else columns values
							genreColumns[2] + " LIKE ?", //select column
							new String[]{ String.valueOf(genreName) }, //array of arguments
							genreColumns[3], //group values by
							null, //having
							genreColumns[4] + " ASC", //order by ASC
							null);
					break;

			default: break;
		}
		
		// Null when no rows match or mode is neither 0 nor 1.
		if (cursor != null && cursor.moveToFirst())
		{
			int length = cursor.getCount();
			output = new ArrayList<String>(length);
			String title = "";
			for (int i = 0; i < length; i++) {
				if (mode == 0) 
					title = cursor.getString(cursor.getColumnIndex(genreColumns[2]));
				else
					title = cursor.getString(cursor.getColumnIndex(genreColumns[3]));
				output.add(title);
				cursor.moveToNext();
			}
			// "All <genre>" always ends up first, e.g. "All Rock" for genre "Rock". It is added
			// even when no row holds that value, and any existing copy is removed so it is not
			// listed twice.
			if (mode == 1) {
				output.remove("All " + genreName);
				output.add(0, "All " + genreName);
			}
		}
		if (cursor != null) cursor.close();
		
		return output;
	}
	/**
	 * Get all (!) urls from a subgenre
	 * @param genre_name
	 * @return
	 */
	public ArrayList<GenreObject> getAllUrlsFromGenres(String genre_name) 
	{
		ArrayList<GenreObject> output = null;
		// Matches on the subgenre column with LIKE, so wildcard and case rules apply. Null when
		// nothing matches.
		Cursor cursor = database.query("GenresTable", //TableName
									null, //values
									genreColumns[3] + " LIKE ?", //select column
									new String[]{ String.valueOf(genre_name) }, //array of arguments
									null, //group values by
									null, //having
									genreColumns[4] + " ASC", //order by ASC
									null);
		if (cursor != null && cursor.moveToFirst())
		{
			int length = cursor.getCount();
			output = new ArrayList<GenreObject>(length);
			GenreObject genre;
			for (int i = 0; i < length; i++)
			{
				genre = gson.fromJson(cursor.getString(cursor.getColumnIndex(genreColumns[1])), GenreObject.class);
				genre.setId(cursor.getLong(cursor.getColumnIndex(genreColumns[0])));
				genre.setSort_id(cursor.getShort(cursor.getColumnIndex(genreColumns[4])));
				output.add(genre);
				cursor.moveToNext();
			}
			cursor.close();	
		}
		return output;
	}
	/**
	 * Delete all (!) information about genres from GenresTable
	 * @return
	 */
	public long deleteAllGenreFromGenres() 
	{
		long affectedRows = 0;
		database.beginTransaction();
		try {
			affectedRows = database.delete("GenresTable", null, null);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return affectedRows;
	}
	/**
	 * Method for updating GenresTable with information from file.
	 * @param genres
	 * @return
	 */
	public long addGenresFromFile(ArrayList<GenreObject> genres) 
	{
		long insertCount = 0;
		if (genres.size() > 0 )
		{
			SQLiteStatement compileStatement = null;
			String insertGenreForFromFileSql = null;
			int count = 0;
			int genreClassIndex = 1, genreNameIndex = 2, genreSubnameIndex = 3, genreSortIdIndex = 4;
			Cursor cursor = database.query(	"GenresTable", //TableName
											null, //else column Id
											null, //select column
											null, //array of arguments
											null, //group by row id
											null, //having
											genreColumns[4] + " ASC" ); //order by ASC
			// getColumnIndex works without rows, so the indices are taken even from an empty
			// table. They then serve as bind positions, as in the favorites bulk insert.
			if (cursor != null) {
				cursor.moveToFirst();
				genreClassIndex = cursor.getColumnIndex(genreColumns[1]);
				genreNameIndex = cursor.getColumnIndex(genreColumns[2]);
				genreSubnameIndex = cursor.getColumnIndex(genreColumns[3]);
				genreSortIdIndex = cursor.getColumnIndex(genreColumns[4]);
				cursor.close();
			}
			insertGenreForFromFileSql = "INSERT INTO " + "GenresTable" + "(" + genreColumns[1] + 
																					  "," + genreColumns[2] + 
																					  "," + genreColumns[3] + "," + 	
																					  genreColumns[4] +	") VALUES (?, ?, ?, ?)";
			count = getCountDataFromGenres();
			database.beginTransaction();
			compileStatement = database.compileStatement(insertGenreForFromFileSql);
			for (int i = 0; i < genres.size(); i++) {
				Log("addGenresFromFile I= " + i);
				// Sort ids continue from the current count, e.g. 10 rows plus three genres give
				// 10, 11, 12.
				genres.get(i).setSort_id(count + i);
				compileStatement.bindString(genreClassIndex, gson.toJson(genres.get(i)));
				compileStatement.bindString(genreNameIndex, genres.get(i).getName_genre());
				compileStatement.bindString(genreSubnameIndex, genres.get(i).getName_subgenre());
				compileStatement.bindLong(genreSortIdIndex, count + i );
				compileStatement.execute();
				compileStatement.clearBindings();
			}	
			try {database.setTransactionSuccessful();
			} finally {database.endTransaction();}
			insertCount = getCountDataFromGenres();
		}
		Log("addGenresFromFile" + Long.toString(insertCount));
			return insertCount;
	}
	String insertGenreSql = "INSERT INTO " + "GenresTable" + "(" + genreColumns[1] + 
			"," + genreColumns[2] + 
			"," + genreColumns[3] + 
			"," + genreColumns[4] +	") VALUES (?, ?, ?, ?)";
	SQLiteStatement genreInsertStatement;
	int genreCount;
	int genreClassIndex = 1, genreNameIndex = 2, genreSubnameIndex = 3, genreSortIdIndex = 4;
	/**
	 * Add genres in bulk
	 * @param updateAction - 0 - open transaction, 1 - add genre, 2 - end transaction
	 * @param plusId - offset of the sort id
	 */
	public long addGenre(GenreObject genre, int updateAction, int plusId  ) 
	{
		long insertCount = 0;
		switch (updateAction) 
		{
		case 0: //start updating
		Cursor cursor = database.query(	"GenresTable", //TableName
										null, //else column Id
										null, //select column
										null, //array of arguments
										null, //group by row id
										null, //having
										genreColumns[4] + " ASC" ); //order by ASC
				if (cursor != null) {
					cursor.moveToFirst();
					genreClassIndex = cursor.getColumnIndex(genreColumns[1]);
					genreNameIndex = cursor.getColumnIndex(genreColumns[2]);
					genreSubnameIndex = cursor.getColumnIndex(genreColumns[3]);
					genreSortIdIndex = cursor.getColumnIndex(genreColumns[4]);
					cursor.close();
				}
				genreCount = getCountDataFromGenres();
				database.beginTransaction();
				genreInsertStatement = database.compileStatement(insertGenreSql);
				break;
		case 1: //adding
			genre.setSort_id(genreCount + plusId);
			genreInsertStatement.bindString(genreClassIndex, gson.toJson(genre));
			genreInsertStatement.bindString(genreNameIndex, genre.getName_genre());
			genreInsertStatement.bindString(genreSubnameIndex, genre.getName_subgenre());
			genreInsertStatement.bindLong(genreSortIdIndex, genreCount + plusId );
			genreInsertStatement.executeInsert();
			genreInsertStatement.clearBindings();

				break;
		case 2: //end updating
					try { database.setTransactionSuccessful();
					} catch (Throwable e) {database.endTransaction();
					getCountDataFromGenres();
					throw e;
					}
					database.endTransaction();
					insertCount = getCountDataFromGenres();
					break;
			default: break;
		}
		return insertCount;

	}
	/******************************************************************************
	 * EqTable
	 ******************************************************************************/					
	/**
	 * Get count of presets from <b>EqTable</b>
	 * @return
	 */
	public long getCountDataFromEQ() 
	{
		return database.compileStatement("select count(*) from EqTable").simpleQueryForLong();
	}
	/**
	 * Get all (!) equalizer presets from <b>EqTable</b>
	 * @return
	 */
	public ArrayList<EQObject> getAllEqsFromEQ() 
	{
		ArrayList<EQObject> output = null;
		Cursor cursor = database.query(	"EqTable", //TableName
									null, //all
									null, //select column
									null, //array of arguments
									null, //group by row id
									null, //having
									eqColumns[2] + " ASC"); //order by ASC
		if (cursor != null && cursor.moveToFirst())
		{
			int length = cursor.getCount();
			output = new ArrayList<EQObject>(length);
	
			EQObject eqObj;
			for (int i = 0; i < length; i++) {
				eqObj = gson.fromJson(cursor.getString(cursor.getColumnIndex(eqColumns[1])), EQObject.class);
				eqObj.setId(cursor.getLong(cursor.getColumnIndex(eqColumns[0])));
				eqObj.setSort_id(cursor.getLong(cursor.getColumnIndex(eqColumns[2])));
				eqObj.setCur_eq(cursor.getLong(cursor.getColumnIndex(eqColumns[3])));
				output.add(eqObj);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return output;
	}
	/**
	 * Get active equalizer preset from <b>EqTable</b>
	 * @return
	 */
	public EQObject getActiveEQObjectFromEQ() 
	{
		EQObject output = null;
		// Returns the first row flagged 1, or null if none is active.
		String sql = String.format("SELECT %s FROM %s WHERE %s=1", "*", "EqTable", eqColumns[3]);
		
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null)
		{
			if( cursor.moveToFirst() ) //column active contain 1
			{
				output = gson.fromJson(cursor.getString(cursor.getColumnIndex(eqColumns[1])), EQObject.class);
				output.setId(cursor.getLong(cursor.getColumnIndex(eqColumns[0])));
				output.setCur_eq(cursor.getLong(cursor.getColumnIndex(eqColumns[3])));
			}
			cursor.close();
		}
		return output;
	}
	/**
	 * Manage a transaction
	 * @param updateAction - 0 - begin if not in transaction, 1 - commit, 2 - end without commit
	 */
	public void setTransactionAction(int updateAction) 
	{
		switch (updateAction) 
		{
		case 0: if (!database.inTransaction())
						database.beginTransaction();
					break;						
		case 1: try { database.setTransactionSuccessful();
					} finally {database.endTransaction();}
					break;
		case 2: 
					database.endTransaction();break;
		default: break;
		}
		
	}
	/**
	 * Method to set active id. 
	 * @param effectType
	 * 	<b>0</b> to set active id and deactivate all others
	 * 	<b>1</b> to save state of equalizer
	 *  <b>2</b> to delete from table eq setting by id.
	 *  <b>3</b> to delete all eq-settings
	 */
	public long setActiveIdFromEQ(long id, int effectType, EQObject eqObj)
	{
		long affectedRows = 0;
		switch (effectType) 
		{
			// Same NULL-then-1 sequence as in Favorites, but with no transaction here, so no
			// preset is active between the two statements.
			case 0:	String sql = String.format( "UPDATE %s SET %s=?", "EqTable", eqColumns[3] );
						database.execSQL(sql); //reset all
						sql = String.format( "UPDATE %s SET %s=1 WHERE %s=%d", "EqTable", eqColumns[3], eqColumns[0], id);
						database.execSQL(sql); //set current
						break;
			// The JSON goes in as a bound argument, so quotes inside it need no escaping.
			case 1: sql = String.format( "UPDATE %s SET %s=? WHERE %s=%d", "EqTable", eqColumns[1], eqColumns[0], id);
						 database.execSQL(sql, new Object[]{ gson.toJson(eqObj) }); //update exact eq-object, for example when generated bandNames or some names already exist
									break;
			case 2: sql = String.format( "DELETE FROM %s WHERE %s=%d", "EqTable",  eqColumns[0], id);
									database.execSQL(sql); //delete entry
									break;
			case 3: sql = String.format( "DELETE FROM %s", "EqTable", eqColumns[0]);
									database.execSQL(sql); //delete all entries
									break;
		}

		// Always returns 0, whichever action ran.
		return affectedRows;
	}
	/**
	 * Delete all (!) equalizer presets from <b>EqTable</b>
	 * @return
	 */
	public long deleteAllEqFromEQ() 
	{
		long affectedRows = 0;
		database.beginTransaction();
		try {
			affectedRows = database.delete("EqTable", null, null);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return affectedRows;
	}
	/**
	 * Add equalizer preset to <b>EqTable</b>
	 * @param eq
	 * @return
	 */
	String insertEqSql = "INSERT INTO " + "EqTable" + "(" + eqColumns[1] + 
															"," + eqColumns[2] + ")" +
								" VALUES (?, ?)";
	SQLiteStatement eqInsertStatement;
	long eqCount;
	/**
	 * Bind positions for insertEqSql (class, sort id). They are replaced by cursor column indices,
	 * which agree only while the table's columns follow that order after _id.
	 */
	int eqClassIndex = 1, eqSortIdIndex = 2;
	public long addEQPresetValue(EQObject eqObj ) 
	{
		long affectedRows = 0;
		Cursor cursor  = database.query(	"EqTable", //TableName
				null, //else column Id
				null, //select column
				null, //array of arguments
				null, //group by row id
				null, //having
				eqColumns[2] + " ASC" ); //order by ASC
		if (cursor != null && cursor.moveToFirst()) {
			eqClassIndex = cursor.getColumnIndex(eqColumns[1]);					
			eqSortIdIndex = cursor.getColumnIndex(eqColumns[2]);					
			cursor.close();
		}
		// EQ sort ids are 1-based, unlike favorites, e.g. 3 presets give the new one 4. The total
		// row count after the insert is returned.
		eqCount = getCountDataFromEQ() + 1;
		database.beginTransaction();
		eqInsertStatement = database.compileStatement(insertEqSql);
		
		eqObj.setSort_id(eqCount);
		eqInsertStatement.bindString(eqClassIndex, gson.toJson(eqObj));
		eqInsertStatement.bindLong(eqSortIdIndex, eqCount);
		eqInsertStatement.executeInsert();
		eqInsertStatement.clearBindings();
		try { database.setTransactionSuccessful();
		} catch (Throwable e) {database.endTransaction();
		getCountDataFromEQ();
		throw e;
		}
		database.endTransaction();
		affectedRows = getCountDataFromEQ();
		
		return affectedRows;
	}
	/**
	 * Method to add default Eq presets in bulk.
	 * @param updateAction
	 * <b>0</b> to open transaction
	 * <b>1</b> to add preset
	 * <b>2</b> to end transaction
	 */
	public long loadDefaultEqPreset(EQObject eqObj, int updateAction, int plusId)
	{
		long affectedRows = 0;
		switch (updateAction) 
		{
		case 0: 
				Cursor cursor  = database.query(	"EqTable", //TableName
						null, //else column Id
						null, //select column
						null, //array of arguments
						null, //group by row id
						null, //having
						eqColumns[2] + " ASC" ); //order by ASC
				if (cursor != null && cursor.moveToFirst()) {
					eqClassIndex = cursor.getColumnIndex(eqColumns[1]);					
					eqSortIdIndex = cursor.getColumnIndex(eqColumns[2]);					
					cursor.close();
				}
				// Numbering restarts at 1 whatever rows already exist, so presets get 1, 2, 3 in
				// call order.
				eqCount = 1;
				database.beginTransaction();
				eqInsertStatement = database.compileStatement(insertEqSql);
				break;						
		case 1: 
				// A blank line of an imported file gives no preset and is skipped.
				if (eqObj == null) break;
				eqObj.setSort_id(eqCount);
				eqInsertStatement.bindString(eqClassIndex, gson.toJson(eqObj));
				eqInsertStatement.bindLong(eqSortIdIndex, eqCount);
				long rowId = eqInsertStatement.executeInsert();
				eqInsertStatement.clearBindings();
				// Keeps the active mark of a preset written back by OK or import.
				if (eqObj.isChecked()) setActiveIdFromEQ(rowId, 0, null);
				eqCount++;
				break;
				
		case 2: 
			try { database.setTransactionSuccessful();
			} catch (Throwable e) {database.endTransaction();
			getCountDataFromEQ();
			throw e;
			}
			database.endTransaction();
			affectedRows = getCountDataFromEQ();
				break;
			default: break;
		}
		
		return affectedRows;
	}
	
}
