/*
 * Gson TypeToken subclass whose type argument keeps ArrayList<HistorySongs> for generic
 * deserialization, and which holds a HistorySaveToFile reference.
 */
package unnamed;

import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HistorySaveToFileListType extends TypeToken<ArrayList <HistorySongs>> {
		
	final HistorySaveToFile file;
		
    public HistorySaveToFileListType(HistorySaveToFile historySaveToFile) {
		file = historySaveToFile;
	}
}
