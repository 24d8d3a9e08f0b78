/*
 * Copies the entry tapped in the list dialog built by ShowTrackListDialogListener into the
 * caller's search field, then closes that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

class DialogItemClickListener implements AdapterView.OnItemClickListener
{
    final ShowTrackListDialogListener owner;
    private final EditText searchInput;
    private final ArrayAdapter adapter;
    private final Dialog dialog;

    DialogItemClickListener(ShowTrackListDialogListener owner, EditText searchInput, ArrayAdapter adapter, Dialog dialog)
    {
        this.owner = owner;
        this.searchInput = searchInput;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The text comes from the adapter, not the full list, so after FilterTextWatcher narrows
        // it the position counts filtered rows; e.g. with two matches left, position 1 gives the
        // second match.
        searchInput.setText((CharSequence) adapter.getItem(position));

        dialog.dismiss();
    }
}
