package com.ralvefen;

import android.view.View;

/**
 * Callbacks from row controls to the host screen, passing the track id and the row position.
 */
public interface ListEditorAdapter$ContextualListener{
	void ShowPopupMenu(View view, long track_id, int pos);
	void UpdateRating(long track_id, int rating, int pos);
	void HideContextualMenu();
}
