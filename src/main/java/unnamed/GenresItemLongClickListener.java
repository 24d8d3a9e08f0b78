/*
 * Opens a popup menu for a URL entry on a long press, but only at level 2. The menu is anchored on
 * the row's overflow view and given the entry's id and position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class GenresItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragmentTabGenres fragment;

    public GenresItemLongClickListener(FragmentTabGenres fragmentTabGenres) {
        this.fragment = fragmentTabGenres;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // At levels 0 and 1 no menu opens and the long press is not consumed.
        if (MainActivity.level == 2) {
            this.fragment.ShowPopupMenu(view.findViewById(R.id.overflow_row), FragmentTabGenres.getAdapter(this.fragment).getItemData().get(i).getId(), i);
        }
        // A press that opened the popup is consumed, so no item click follows on release.
        return MainActivity.level == 2;
    }
}
