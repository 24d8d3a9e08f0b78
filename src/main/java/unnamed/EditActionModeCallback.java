/*
 * Drives the contextual action bar for editing the favorites list. It inflates the contextual
 * menu, routes delete and edit taps back to the list fragment, and restores the list's normal
 * listeners when the mode ends. Editing reads the first checked entry's id, looks the track up in
 * the data source, and opens the fragment's Add_Change_Dialog prefilled with that track's fields.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.TrackObject;

public class EditActionModeCallback implements ActionMode.Callback {

    final FragmentTabList tabList;
    
	EditActionModeCallback(final FragmentTabList tabList) {
		this.tabList = tabList;
	}
    
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {

		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate (R.menu.fragmenttab_contextual, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the action mode that the menu was not changed here.
        return false; 
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
        case R.id.delete:
        	tabList.ConfirmDelete (1, Long.MAX_VALUE);
            return true;
        case R.id.edit:
        	String[] checked = FragmentTabList.getEditorAdapter(tabList).deleteChecked ();
        	// Only the first checked entry is edited, and its string is parsed as the favorites
        	// id, so an empty array or a non-numeric value throws here.
        	long id = Long.parseLong (checked [0]);
            TrackObject track = SkywaMediaService.dataSource.getTrackFromFavoritesListID (id);
            // A missing track falls back to a new TrackObject, so the dialog still opens for the
            // same id with that object's default fields.
            if (track == null) track = new TrackObject ();
                
            tabList.Add_Change_Dialog (tabList.getSherlockActivity (), 
				track.getUrl_name (), 
				track.getUrl_path (),
				track.getGenre (),
				track.getRating (),
				false,
				id);	        	
            return true;
        default:
            return false;
        }

    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    	// Leaving the mode turns off edit marking, redraws the rows, clears the stored mode,
    	// reattaches the drop and remove listeners to the list view, and cancels a load task if
    	// one is set.
    	FragmentTabList.getEditorAdapter(tabList).setEditItem (false);
		FragmentTabList.getEditorAdapter(tabList).notifyDataSetChanged ();
    	FragmentTabList.setActionMode (tabList, null);				
    	FragmentTabList.getListView(tabList).setDropListener (FragmentTabList.getDropListener(tabList));
		FragmentTabList.getListView(tabList).setRemoveListener (FragmentTabList.getRemoveListener(tabList));
    	if (FragmentTabList.getLoadTask(tabList) != null) FragmentTabList.getLoadTask(tabList).cancel (true);
    }

}
