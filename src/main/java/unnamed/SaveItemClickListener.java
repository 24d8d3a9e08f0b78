/*
 * Passes the tapped row's FFObject from the save dialog's file list to the helper's SelectItem.
 * Unlike the open-add item listener, it sends no position or checked flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.FFObject;
import com.ralvefen.SaveDialogPls;

public class SaveItemClickListener implements AdapterView.OnItemClickListener {
    final SaveDialogPls dialog;

    public SaveItemClickListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list index is used as given, so the files list must line up with the adapter rows.
        SaveDialogPls.getDialog(dialog).SelectItem((FFObject) SaveDialogPls.getFiles(dialog).get(position));
    }
}
