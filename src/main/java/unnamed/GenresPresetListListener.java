/*
 * Opens a picker dialog listing the lines of the genres raw resource in sorted order and writes
 * the chosen line into the given EditText. The click builds a title-less dialog, reads the
 * resource line by line and sorts the list. It then sets an ArrayAdapter on the dialog's list,
 * wires an item listener that fills the text and a cancel button that dismisses, and resizes the
 * dialog after showing it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class GenresPresetListListener implements View.OnClickListener {
    final FragmentTabGenres fragment;
    private final EditText targetText;

    public GenresPresetListListener(FragmentTabGenres fragmentTabGenres, EditText editText) {
        this.fragment = fragmentTabGenres;
        this.targetText = editText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.genre_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lvGenres);
        BufferedReader bufferedReader = null;
        ArrayList arrayList = new ArrayList();
        // read the entries of the raw resource, one per line
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(view.getContext().getResources().openRawResource(R.raw.genres)));
            // Reading stops when readLine returns null at the end of the stream. An IOException
            // also stops it and keeps the lines read so far.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether or not reading failed. It stays null if
            // building it threw first.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Sorting the full sublist sorts the list itself in natural String order. The adapter's
        // array and the list passed to the item listener are then in the same order, so position i
        // names the same line in both.
        Collections.sort(arrayList.subList(0, arrayList.size()));
        listView.setAdapter(new ArrayAdapter(this.fragment.getActivity(), R.layout.genrelist_row, R.id.namegenres, (String[]) arrayList.toArray(new String[arrayList.size()])));
        listView.setOnItemClickListener(new PresetPickItemClickListener(this, this.targetText, arrayList, dialog));
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new PresetDialogDismissListener(this, dialog));
        dialog.show();
        FragmentTabGenres.resizeDialog(this.fragment, dialog);
    }
}
