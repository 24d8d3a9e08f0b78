/*
 * Opens a title-less picker dialog listing every line of the raw genres resource in sorted order.
 * A row tap copies the row into the target EditText through DialogItemClickListener2, typing in
 * the filter field narrows the rows through FilterTextWatcher2, and the close button dismisses
 * through DismissDialogClickListener2. The shown dialog is then handed to FragmentTabList as its
 * track dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class ShowTrackListDialogListener2 implements View.OnClickListener {

	@Override
	public void onClick(final View v) {
		final Dialog dialog = new Dialog(v.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.list_track_dialog);
		final ListView listView = (ListView) dialog.findViewById(R.id.lv);
		final EditText myFilter = (EditText) dialog.findViewById(R.id.ftrack_url_genre_text);
		BufferedReader in = null;
		ArrayList<String> strings = new ArrayList<String>();
		try {
		    in = new BufferedReader(new InputStreamReader(v.getContext().getResources().openRawResource(R.raw.genres)));
		    String str;
		    // Each line of the resource becomes one row; on an IOException the trace is printed
		    // and the rows read so far are still shown.
		    while ((str = in.readLine()) != null) {
		    	strings.add(str);
		    }
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
		    // The reader is closed in finally whether reading succeeded or failed; a failure while
		    // closing is also only printed.
		    if (in != null) {
		        try {
		            in.close();
		        } catch (IOException e) {
					e.printStackTrace();
				}
		    }
		}
		// Sorting the full sublist sorts strings in place by natural String order, which is case
		// sensitive.
		Collections.sort(strings.subList(0, strings.size()));
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(list.getActivity(), R.layout.list_track_dialog_row, R.id.ftrack_row_text, strings.toArray(new String[strings.size()]));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DialogItemClickListener2(this, text, adapter, dialog));
		myFilter.addTextChangedListener(new FilterTextWatcher2(this, adapter));
		final Button button = (Button) dialog.findViewById(R.id.btn_close);
		button.setOnClickListener(new DismissDialogClickListener2(this, dialog));
		dialog.show();
		// Stored after show, so FragmentTabList holds the open picker.
		FragmentTabList.setTrackDialog(list, dialog);
	}

	public ShowTrackListDialogListener2(final FragmentTabList list, final EditText text) {
		this.list = list;
		this.text = text;
	}

	final FragmentTabList list;
	private final EditText text;
}
