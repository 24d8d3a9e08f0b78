/*
 * Gson TypeToken subclass whose type argument keeps ArrayList<HistorySongs> for generic
 * deserialization, and which holds a HistorySettings reference.
 */
package unnamed;

import com.ralvefen.HistorySettings;
import com.ralvefen.HistorySongs;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HistorySettingsListType extends TypeToken<ArrayList <HistorySongs>> {

	final HistorySettings settings;
		
	public HistorySettingsListType(HistorySettings historySettings) {
		settings = historySettings;
	}
}
