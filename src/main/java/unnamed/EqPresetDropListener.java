package unnamed;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;

import net.dslv.DragSortListView;

/**
 * Moves a dragged preset in the dialog's list. The new order is written to the database by OK.
 */
public class EqPresetDropListener implements DragSortListView.DropListener {
    final FragmentTabEQ fragment;

    public EqPresetDropListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void drop(int from, int to) {
        fragment.Log("DropTouchListView " + Integer.toString(from) + "/" + Integer.toString(to));
        final EQObject item = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(from);
        FragmentTabEQ.getPresetAdapter(fragment).Remove(from);
        // The target index applies after removal.
        FragmentTabEQ.getPresetAdapter(fragment).Insert(to, item);
        FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
    }
}
