package com.ralvefen;

import android.view.View;

/**
 * Hides the contextual menu, or shows a popup for a history row.
 */
public interface ListHistoryAdapter$ContextualListener {
  public void HideContextualMenu();
  
  public void ShowPopupMenu(View anchorView, long track_id, int position);
}
