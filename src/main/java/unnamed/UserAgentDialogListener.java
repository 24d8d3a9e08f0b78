/*
 * Opens a chooser of preset user-agent strings for the URL dialog's input field. Each row shows a
 * short name and its full string; choosing one writes it into the field through
 * UserAgentItemClickListener, and Cancel closes the chooser through CancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.vallera.theskywa.R;

import java.util.ArrayList;
import java.util.HashMap;

class UserAgentDialogListener implements View.OnClickListener {
    final QuickActionItemListener owner;
    private final EditText input;

    UserAgentDialogListener(QuickActionItemListener itemListener, EditText text) {
        owner = itemListener;
        input = text;
    }

    @Override
    public void onClick(View v) {
        // UA and UAName are parallel arrays: index i pairs a name with its string, and the picked
        // row index is used to look up UA, so both must keep the same order and length.
        String[] UA = {"BASS/2.4", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US)", "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/535.7 (KHTML, like Gecko) Chrome/17.0.919.0 Safari/535.7", "Opera/9.80 (Windows NT 6.1; U; YB/3.5.1; ru) Presto/2.10.229 Version/11.64"};
        String[] UAName = {"Default", "Mozilla", "Chrome", "Opera"};

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < UAName.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Name", UAName[i]);
            map.put("Value", UA[i]);
            list.add(map);
        }
        // The map keys Name and Value feed tv_userName and tv_uaValue in each item_useragent row.
        SimpleAdapter adapter = new SimpleAdapter(owner.playlist, list, R.layout.item_useragent, new String[]{"Name", "Value"},
                new int[]{R.id.tv_userName, R.id.tv_uaValue});

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.playlist);
        builder.setTitle(owner.playlist.getString(R.string.select_user_agent));
        builder.setAdapter(adapter, new UserAgentItemClickListener(this, input, UA));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
        builder.create().show();
    }
}
