package com.ralvefen;

import android.view.View;

/**
 * Receives the anchor view, item id and position for a genre row's popup.
 */
public interface ListGenresAdapter$ContextualListener {
  public void ShowPopupMenu(View anchorView, long track_id, int position);
}
