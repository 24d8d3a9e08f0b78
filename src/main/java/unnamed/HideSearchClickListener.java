/*
 * Closes the search panel. It hides the soft keyboard using the search input's window token, sets
 * the search layout to GONE, and switches the editor adapter's filter off when that adapter
 * exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vallera.theskywa.FragmentTabList;

public class HideSearchClickListener implements View.OnClickListener  {
   final FragmentTabList fragment;

   public HideSearchClickListener(FragmentTabList fragmentTabList) {
      this.fragment = fragmentTabList;
   }

   @Override
   public void onClick(View view) {
      InputMethodManager imm = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // Flag 0 hides the keyboard with no extra conditions.
      imm.hideSoftInputFromWindow(FragmentTabList.getSearchInput(this.fragment).getWindowToken(), 0);
      FragmentTabList.getSearchLayout(this.fragment).setVisibility(View.GONE);
      // Turn filtering off when the search panel is closed
      if (FragmentTabList.getEditorAdapter(this.fragment) != null) {
         FragmentTabList.getEditorAdapter(this.fragment).setFilter(false);
      }
   }
}
