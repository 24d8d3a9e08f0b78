/*
 * Drives the contextual action mode of the playlist editor. It fills the mode's menu, passes each
 * item click to the owning activity, and restores the editor when the mode ends. The item handlers
 * read the selected ids from the activity's editor adapter and look tracks up by id in the
 * activity's track list. When several items are selected, the delete-community item hands its work
 * to AddToFavoritesConfirmListener, which reads this callback's playlist field.
 */
package unnamed;

import android.app.AlertDialog;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.TrackObject;

public class PlaylistActionModeCallback implements ActionMode.Callback {
	/**
	 * The owning activity; the static accessors on ActivityMyPlaylist take it to reach its
	 * adapter, tracks, list view and action mode.
	 */
	final ActivityMyPlaylist playlist;

	PlaylistActionModeCallback(ActivityMyPlaylist playlist) {
		this.playlist = playlist;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.contextmenu_favorite, menu);
		// Returning true lets the mode start; false would cancel it.
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports that the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.selectAll:
				playlist.ConfirmDelete(1, Long.MAX_VALUE);
				return true;
			case R.id.Community_Add:
				TrackObject t = new TrackObject();
				// Only the first selected id is used, so at least one item must be selected. The
				// loop stops at the first track with that id; if none matches, the blank
				// TrackObject above goes to the dialog.
				long id = ActivityMyPlaylist.getEditorAdapter(playlist).getSelectedItem()[0];
				for (int i = 0; i < ActivityMyPlaylist.getTracks(playlist).size(); i++) {
					if (((TrackObject) ActivityMyPlaylist.getTracks(playlist).get(i)).getId() == id) {
						t = (TrackObject) ActivityMyPlaylist.getTracks(playlist).get(i);
						break;
					}
				}
				// The third argument is false here, while the single-selection path of the delete
				// item passes true.
				playlist.Add_Change_Dialog(playlist, t, false, id);
				return true;
			case R.id.Community_Del:
				// Any selection asks for confirmation first. The tracks are added in
				// AddToFavoritesConfirmListener.
				if (ActivityMyPlaylist.getEditorAdapter(playlist).getSelectedItem().length >= 1) {
					new AlertDialog.Builder(playlist).setIcon(
							android.R.drawable.ic_dialog_info)
							.setTitle(playlist.getString(R.string.confirm))
							.setMessage(playlist.getString(R.string.deleteall))
							.setPositiveButton(android.R.string.ok,
									new AddToFavoritesConfirmListener(this))
							.setNegativeButton(android.R.string.cancel, null)
							.show();
				} else {
					TrackObject t1 = new TrackObject();
					for (int i = 0; i < ActivityMyPlaylist.getTracks(playlist).size(); i++) {
						if (((TrackObject) ActivityMyPlaylist.getTracks(playlist).get(i)).getId()
								== ActivityMyPlaylist.getEditorAdapter(playlist).getSelectedItem()[0].longValue()) {
							t1 = (TrackObject) ActivityMyPlaylist.getTracks(playlist).get(i);
							break;
						}
					}
					playlist.Add_Change_Dialog(playlist, t1, true,
							ActivityMyPlaylist.getEditorAdapter(playlist).getSelectedItem()[0]);
				}
				return true;

			// Other items return false and stay unhandled by this callback.
			default:
				return false;
		}
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Order matters here. Edit state is turned off and redrawn, then the stored mode is
		// cleared so later null checks see none. After that the listeners are reattached and any
		// running load task is cancelled, interrupting it.
		ActivityMyPlaylist.getEditorAdapter(playlist).setEditItem(false);
		ActivityMyPlaylist.getEditorAdapter(playlist).notifyDataSetChanged();
		ActivityMyPlaylist.setActionMode(playlist, null);
		ActivityMyPlaylist.getListView(playlist).setDropListener(ActivityMyPlaylist.getDropListener(playlist));
		ActivityMyPlaylist.getListView(playlist).setRemoveListener(ActivityMyPlaylist.getRemoveListener(playlist));
		if (ActivityMyPlaylist.getLoadTask(playlist) != null)
			ActivityMyPlaylist.getLoadTask(playlist).cancel(true);
	}
}
