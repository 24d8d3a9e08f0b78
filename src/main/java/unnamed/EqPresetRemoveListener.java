/*
 * The drag-sort list calls remove with the index of the swiped row. The preset is dropped from the
 * adapter, its id goes to the data source with code 2, and the list is redrawn.
 */
package unnamed;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

import net.dslv.DragSortListView;

/**
 * Removes a swiped-away preset from the list and, inside the dialog's transaction, from the
 * database.
 */
public class EqPresetRemoveListener implements DragSortListView.RemoveListener {
    final FragmentTabEQ fragment;

    public EqPresetRemoveListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void remove(int which) {
        fragment.Log("TouchListView Remove");
        // Read before Remove, because afterwards this index holds the next preset or lies past the
        // end.
        final EQObject item = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(which);
        FragmentTabEQ.getPresetAdapter(fragment).Remove(which);
        // Code 2 is the same one the popup's delete action uses.
        SkywaMediaService.dataSource.setActiveIdFromEQ(item.getId(), 2, null);
        FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
    }
}
