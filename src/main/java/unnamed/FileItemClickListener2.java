/*
 * Handles a tap on a file list row by passing that row's FFObject, its position and the opposite
 * of its current checked flag to the helper's SelectItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.FFObject;
import com.ralvefen.OpenAddDialog;

public class FileItemClickListener2 implements AdapterView.OnItemClickListener {
    final OpenAddDialog dialog;

    public FileItemClickListener2(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passing the inverted checked field makes each tap request a flip of the row's state.
        OpenAddDialog.getDialog(dialog).SelectItem((FFObject) OpenAddDialog.getFiles(dialog).get(position), position, !((FFObject) OpenAddDialog.getFiles(dialog).get(position)).checked);
    }
}
