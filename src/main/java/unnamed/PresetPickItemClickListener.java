/*
 * Copies the tapped line of the genre picker into the target EditText and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;

class PresetPickItemClickListener implements AdapterView.OnItemClickListener {
    final GenresPresetListListener listener;
    private final EditText targetText;
    private final ArrayList items;
    private final Dialog dialog;

    PresetPickItemClickListener(GenresPresetListListener genresPresetListListener, EditText editText, ArrayList arrayList, Dialog dialog) {
        this.listener = genresPresetListListener;
        this.targetText = editText;
        this.items = arrayList;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes the same sorted list the adapter's array was built from, so row and
        // text match. For example, the third row puts items.get(2) into the field.
        this.targetText.setText((CharSequence) this.items.get(i));
        this.dialog.dismiss();
    }
}
