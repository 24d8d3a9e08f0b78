/*
 * Tapping a row in the sort-options list passes its position to the sort adapter's UpdateList;
 * SortOptionClickListener2 later reads the chosen option back through getPos.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabList;

public class PlaylistItemClickListener2 implements AdapterView.OnItemClickListener {
   final FragmentTabList fragment;

   public PlaylistItemClickListener2(FragmentTabList fragmentTabList) {
      this.fragment = fragmentTabList;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      FragmentTabList.getSortAdapter(this.fragment).UpdateList(i);
   }
}
