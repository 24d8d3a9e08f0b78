/*
 * Groups the title, subtitle, detail, check box, icon and menu button views of one history row in
 * public fields, all null when created.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class HistoryRowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public CheckedTextView checkBox;
    public ImageView iconView;
    public ImageButton menuButton;
    /**
     * Private, so new instances come from the public constructor.
     */
    private HistoryRowHolder() { }

    // the argument is unused
    public HistoryRowHolder(HistoryRowHolder holder) {
        this();
    }
}
