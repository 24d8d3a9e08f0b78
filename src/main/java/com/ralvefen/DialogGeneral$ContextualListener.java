package com.ralvefen;

import java.util.ArrayList;

/**
 * Callbacks through which DialogGeneral hands paths, names, listings and check changes out.
 */
public interface DialogGeneral$ContextualListener {
	public void DGSetPath(String path);
	public void DGSetName(String name);
	public void DGShowHideButtonPanel(boolean show);
	public void DGSetListFiles(ArrayList<FFObject> objList);
	public void DGSetCheckedItem(int position, boolean checked);
}
