/*
 * Text watcher that narrows the genre picker's rows on each edit of the filter field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class FilterTextWatcher2 implements TextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ArrayAdapter's filter runs off the UI thread and publishes results later; an empty
        // string brings back all rows.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    FilterTextWatcher2(final ShowTrackListDialogListener2 owner, final ArrayAdapter<String> adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    final ShowTrackListDialogListener2 owner;
    private final ArrayAdapter<String> adapter;

}
