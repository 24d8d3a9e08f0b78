/*
 * Opens a list dialog of stored user-agents for the per-track user-agent field. Each tap rereads
 * the list from storage through GeneralWriteRead into the fragment's mapList. Each entry is shown
 * with its "Name" and "Value" in one row, and clicks go to UserAgentItemClickListener3.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.vallera.theskywa.R;
import com.ralvefen.GeneralWriteRead;

import java.util.ArrayList;

class UserAgentPickerClickListener implements View.OnClickListener {
   final FavoriteItemActionListener parent;
   private final EditText userAgentEditText;

   UserAgentPickerClickListener(FavoriteItemActionListener favoriteItemActionListener, EditText editText) {
      this.parent = favoriteItemActionListener;
      this.userAgentEditText = editText;
   }

   @Override
   public void onClick(View view) {
      this.parent.fragment.mapList = new ArrayList<>();
      final GeneralWriteRead gwr = new GeneralWriteRead(this.parent.fragment.getSherlockActivity());
      // Row i of the adapter is entry i of this list, and the item click looks rows up by that
      // index, so mapList must stay unchanged while the dialog is open.
      this.parent.fragment.mapList = gwr.ReadListUserAgents(); // Read stored list of user-agents
      final SimpleAdapter adapter = new SimpleAdapter(this.parent.fragment.getSherlockActivity(), this.parent.fragment.mapList, R.layout.agent_picker_item, new String[]{ "Name", "Value" }, new int[]{ R.id.agentPickerItemName, R.id.agentPickerItemValue }); // Create list of simple items

      AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.fragment.getSherlockActivity());
      builder.setTitle(this.parent.fragment.getString(R.string.agent_picker_title)); // Dialog title
      builder.setAdapter(adapter, new UserAgentItemClickListener3(this, userAgentEditText));
      builder.setNegativeButton(android.R.string.cancel, new CancelDialogClickListener2(this)); // Cancel button
      AlertDialog dialog = builder.create();
      dialog.show();
   }
}
