/*
 * Row click listener for the genre picker: the tapped row's text is copied into the target
 * EditText and the picker dialog is closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

class DialogItemClickListener2 implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The row is read from the adapter, so while a filter is applied pos indexes the filtered
        // rows, not the full list.
        text.setText(adapter.getItem(pos));
        dialog.dismiss();
    }

    DialogItemClickListener2(final ShowTrackListDialogListener2 owner, final EditText text,
            final ArrayAdapter<String> adapter, final Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    final ShowTrackListDialogListener2 owner;
    private final EditText text;
    private final ArrayAdapter<String> adapter;
    private final Dialog dialog;
}
