package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.vallera.theskywa.FragmentTabGenres;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows a picker built from a raw resource and copies the chosen line into the target field.
 */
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
        // 1 is FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(2130903079);
        ListView listView = (ListView) dialog.findViewById(2131427484);
        BufferedReader bufferedReader = null;
        ArrayList arrayList = new ArrayList();
        // read the entries of the raw resource, one per line
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(view.getContext().getResources().openRawResource(2131099648)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            // After a read error, the lines read so far are still listed.
            e.printStackTrace();
        } finally {
            // The reader is closed in every case, even after an error.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Sorts the list itself in place, case-sensitively. The adapter array is copied after
        // this, so its rows line up with the list.
        Collections.sort(arrayList.subList(0, arrayList.size()));
        listView.setAdapter(new ArrayAdapter(this.fragment.getActivity(), 2130903080, 2131427485, (String[]) arrayList.toArray(new String[arrayList.size()])));
        // The click listener indexes the same sorted list, so a row position picks the matching
        // line.
        listView.setOnItemClickListener(new PresetPickItemClickListener(this, this.targetText, arrayList, dialog));
        ((Button) dialog.findViewById(2131427412)).setOnClickListener(new PresetDialogDismissListener(this, dialog));
        dialog.show();
        FragmentTabGenres.resizeDialog(this.fragment, dialog);
    }
}
