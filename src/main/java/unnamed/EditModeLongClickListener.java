/*
 * Turns a long press on a list row into the start of multi-select edit mode. The first long press
 * switches the fragment's editor adapter into edit mode, marks the pressed row's track as checked,
 * and turns off drag-and-drop and removal on the list. It then opens a contextual action bar
 * titled with the count of selected items. While edit mode is already on, further long presses
 * change nothing but are still consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;

public class EditModeLongClickListener implements AdapterView.OnItemLongClickListener {
   final FragmentTabList fragment;

   public EditModeLongClickListener(FragmentTabList fragmentTabList) {
      this.fragment = fragmentTabList;
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
      if (!FragmentTabList.getEditorAdapter(this.fragment).isEditItem()) {
         FragmentTabList.getListView(this.fragment).setDropListener(null); // Drag-n-drop disabled
         FragmentTabList.getListView(this.fragment).setRemoveListener(null); // Remove list item from list disabled
         FragmentTabList.getEditorAdapter(this.fragment).setEditItem(true);
         // The row position is turned into its track id through the adapter, and that id, narrowed
         // to int, is what gets checked.
         FragmentTabList.getEditorAdapter(this.fragment).OnOffChecked((int) FragmentTabList.getEditorAdapter(this.fragment).getTrackId(i), true);
         FragmentTabList.getEditorAdapter(this.fragment).notifyDataSetChanged();
         if (FragmentTabList.getEditorAdapter(this.fragment).isEditItem() && FragmentTabList.getActionMode(this.fragment) == null) {
            // Start ActionBar when user hold finger on item
            FragmentTabList.setActionMode(this.fragment, this.fragment.getSherlockActivity().startActionMode(new EditActionModeCallback(this.fragment)));
         } else if (!FragmentTabList.getEditorAdapter(this.fragment).isEditItem() && FragmentTabList.getActionMode(this.fragment) != null) {
            FragmentTabList.getActionMode(this.fragment).finish();
         }
         if (FragmentTabList.getActionMode(this.fragment) != null) {
            // If ActionBar already starts, so we change his label to count of selected by long click items
            FragmentTabList.getActionMode(this.fragment).setTitle(String.format(this.fragment.getString(R.string.selectedAll), Integer.toString(FragmentTabList.getEditorAdapter(this.fragment).getCountSelected())));
         }
         this.fragment.Log("ListView long click = " + i);
      }
      // Returning true consumes the long press, so a plain item click does not also fire after it.
      return true;
   }
}
