package com.ralvefen;

import android.view.View;

/**
 * Callbacks from preset rows to the host screen: one opens the row menu, the other reports the
 * selected preset.
 */
public interface ListEqAdapter$ContextualListener{
	void ShowPopupMenu(View view, long track_id, int pos);
	void SetSelectId(long track_id, int pos);
}
