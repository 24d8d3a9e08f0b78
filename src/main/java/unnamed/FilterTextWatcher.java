/*
 * Narrows the list dialog's ArrayAdapter as the user types in its search box; only onTextChanged
 * acts, the other callbacks exist because TextWatcher requires them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class FilterTextWatcher implements TextWatcher
{
    final ShowTrackListDialogListener owner;
    private final ArrayAdapter adapter;

    FilterTextWatcher(ShowTrackListDialogListener owner, ArrayAdapter adapter)
    {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Filtering runs asynchronously; ArrayAdapter's default filter keeps entries whose text,
        // or any word in it, starts with the typed prefix, ignoring case.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
