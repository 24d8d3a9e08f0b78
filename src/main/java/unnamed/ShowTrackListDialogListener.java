/*
 * Opens a title-less dialog listing the sorted lines of the raw genres resource, with a search box
 * that filters the list as the user types. Tapping a row copies it into the searchInput field
 * passed to the constructor and closes the dialog; the OK button only closes it. The shown dialog
 * is then registered on the activity through setPopupDialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class ShowTrackListDialogListener implements View.OnClickListener
{
    final ActivityMyPlaylist playlist;
    private final EditText searchInput;

    public ShowTrackListDialogListener(ActivityMyPlaylist playlist, EditText searchInput)
    {
        this.playlist = playlist;
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View v)
    {
        // Create dialog and show
        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.track_list_select);
        final ListView trackselect = (ListView) dialog.findViewById(R.id.trackselect);
        final EditText textsearch = (EditText) dialog.findViewById(R.id.tracksearch);
        BufferedReader bufferedReader = null;
        final ArrayList<String> listData = new ArrayList<String>();

        try
        {
            // Each line of the resource becomes one entry with its terminator stripped; blank
            // lines inside the file become empty entries, but a final newline adds none.
            bufferedReader = new BufferedReader(new InputStreamReader(v.getContext().getResources().openRawResource(R.raw.genres)));
            String line;
            while((line = bufferedReader.readLine()) != null)
            {
                listData.add(line);
            }
        }
        catch(final IOException ex)
        {
            // A read failure is only logged; lines read before it are kept, so the dialog may show
            // a partial or empty list.
            ex.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the resource stream on both success and failure; a
            // failing close is also only logged.
            if(bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch(final IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

        // Sorting a subList spanning the whole list sorts listData itself in String natural order,
        // which is case-sensitive; e.g. "Rock" sorts before "blues".
        Collections.sort(listData.subList(0, listData.size()));

        // The adapter gets an array copy of the sorted list, so its filtering never changes
        // listData.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(playlist, R.layout.list_item_select, R.id.list_content, listData.toArray(new String[listData.size()]));

        trackselect.setAdapter(adapter);
        // Row clicks write into searchInput, the activity's field, not into the dialog's own
        // textsearch box.
        trackselect.setOnItemClickListener(new DialogItemClickListener(this, searchInput, adapter, dialog));

        // Typing in the dialog's textsearch box filters the adapter through FilterTextWatcher.
        textsearch.addTextChangedListener(new FilterTextWatcher(this, adapter));

        final Button dismissButton = (Button) dialog.findViewById(R.id.okbutton);

        dismissButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.show();

        // setPopupDialog receives the dialog only after show(); each click creates and registers a
        // new dialog.
        ActivityMyPlaylist.setPopupDialog(playlist, dialog);
    }
}
