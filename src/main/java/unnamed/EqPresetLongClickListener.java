package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.R;

/**
 * A long press opens the preset's popup menu, anchored on the row's menu button.
 */
public class EqPresetLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragmentTabEQ fragment;

    public EqPresetLongClickListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final EQObject preset = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(position);
        fragment.ShowPopupMenu(view.findViewById(R.id.menu_button), preset.getId(), position);
        // Consumed, so the press does not also apply the preset.
        return true;
    }
}
