/*
 * Gson TypeToken subclass whose type argument keeps ArrayList<TrackObject> for generic
 * deserialization, and which holds a DataSource reference.
 */
package unnamed;

import com.ralvefen.DataSource;
import com.ralvefen.TrackObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DataSourceTrackListType extends TypeToken<ArrayList<TrackObject>> {
	
	final DataSource source;
	
	public DataSourceTrackListType(DataSource dataSource) {
		source = dataSource;
	}
}
