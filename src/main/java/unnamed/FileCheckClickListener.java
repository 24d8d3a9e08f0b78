/*
 * Toggles a file row's check box and mirrors the new state into the FFObject at that position and
 * into the adapter's selected path list. Checking adds the object's full path to the list, and
 * unchecking removes it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.FFObject;
import com.ralvefen.ListFileAdapter;

public class FileCheckClickListener implements View.OnClickListener {
    final ListFileAdapter adapter;

    /**
     * Index into ListFileAdapter's files, fixed per row listener.
     */
    private final int position;

    public FileCheckClickListener(ListFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

   @Override
    public void onClick(View view) {
        ((CheckedTextView)view).toggle();
        ((FFObject) ListFileAdapter.getFiles(adapter).get(
                position)).setChecked(((CheckedTextView) view).isChecked());
        // Branches on the state after toggling, so the path list change matches what the box now
        // shows.
        if(((CheckedTextView) view).isChecked()) {
            ListFileAdapter.getSelectedPathList(adapter).add(((FFObject) ListFileAdapter.getFiles(adapter).get(
                    position)).getFull_path());
        }
        else {
            ListFileAdapter.getSelectedPathList(adapter).remove(((FFObject) ListFileAdapter.getFiles(adapter).get(
                    position)).getFull_path());
        }
    }
}
