package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.vallera.theskywa.FragmentTabList;

/**
 * URL field of the track dialog: the name-fetch button is shown while the field holds text
 * other than blanks, and hidden when it is empty.
 */
public class FetchButtonWatcher implements TextWatcher {
    final FragmentTabList list;
    private final ImageButton fetchButton;

    public FetchButtonWatcher(final FragmentTabList list, final ImageButton fetchButton) {
        this.list = list;
        this.fetchButton = fetchButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fetchButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
