/*
 * Dispatches taps on the quick-action popup for one playlist row, known by its list position and
 * id. Slot 0 plays the row by simulating a list item click, 1 and 2 open Add_Change_Dialog for the
 * current track as a new entry or an edit, 3 asks to delete the row unless the editor adapter is
 * in edit mode, and 4 opens a dialog for the track's user agent string. That dialog wires
 * ClearTextOnTouchListener4, UrlAgentOkListener, DismissClickListener and UserAgentDialogListener
 * to its views.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;

import net.londatiga.android.QuickActionGeneral;

public class QuickActionItemListener implements QuickActionGeneral.OnActionItemClickListener
{
    final ActivityMyPlaylist playlist;
    private final int position;
    private final long id;

    public QuickActionItemListener(ActivityMyPlaylist playlist, int position, long id)
    {
        this.playlist = playlist;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onItemClick(QuickActionGeneral source, int pos)
    {
        switch(pos)
        {
            // performItemClick needs the row view, found by turning the absolute position into a
            // child index: position 12 with first visible 10 gives child 2; a row off screen gives
            // null.
            case 0:
                // Play Track
                ActivityMyPlaylist.getListView(playlist).performItemClick(ActivityMyPlaylist.getListView(playlist).getChildAt(position - ActivityMyPlaylist.getListView(playlist).getFirstVisiblePosition()), position, id);
                // Dismiss the popup
                playlist.popupMenu.dismiss();
                break;
            case 1:
                // Open the dialog to add the track as a new one
                playlist.Add_Change_Dialog(playlist, playlist.currentTrack, true, id);
                // Dismiss the popup
                playlist.popupMenu.dismiss();
                break;
            // Unlike slots 0 and 1, the edit slot leaves the popup open.
            case 2:
                // Edit the track
                playlist.Add_Change_Dialog(playlist, playlist.currentTrack, false, id);
                break;
            // While the editor adapter is in edit mode the tap is ignored and the popup stays
            // open.
            case 3:
                // Check if we are in edit mode
                if(ActivityMyPlaylist.getEditorAdapter(playlist).isEditItem() == false)
                {
                    // Delete the track
                    playlist.ConfirmDelete(0, id);
                    // Dismiss the popup
                    playlist.popupMenu.dismiss();
                }
                break;
            case 4:
                // A new agent dialog is built on every tap of slot 4 and is not stored on the
                // activity.
                final Dialog agentDialog = new Dialog(playlist);

                // Clear the title
                agentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Set the view
                agentDialog.setContentView(R.layout.user_agent_layout);

                // Set the image
                ((ImageView) agentDialog.findViewById(R.id.useragent_logo)).setImageResource(R.drawable.ic_dialog_help);

                final EditText agentEdit = (EditText) agentDialog.findViewById(R.id.useragentinput);

                final TextView nameClear = (TextView) agentDialog.findViewById(R.id.nameclear);

                // The nameclear view works as a clear button: ClearTextOnTouchListener4 empties
                // agentEdit on release.
                nameClear.setOnTouchListener(new ClearTextOnTouchListener4(this, agentEdit));

                // Set the existing value
                agentEdit.setText(playlist.currentTrack.getUrl_agent());

                // okbuttonagent goes to UrlAgentOkListener and okbutton to DismissClickListener;
                // both receive agentDialog.
                final Button okButton = (Button) agentDialog.findViewById(R.id.okbuttonagent);

                okButton.setOnClickListener(new UrlAgentOkListener(this, agentEdit, agentDialog));

                final Button dismissButton = (Button) agentDialog.findViewById(R.id.okbutton);

                dismissButton.setOnClickListener(new DismissClickListener(this, agentDialog));

                // Add an on click listener for the web button
                ImageButton webBrowser = (ImageButton) agentDialog.findViewById(R.id.web_agent);

                // The web button gets the agent edit field rather than the dialog.
                webBrowser.setOnClickListener(new UserAgentDialogListener(this, agentEdit));

                agentDialog.show();

                break;
            default:
                break;
        }
    }
}
