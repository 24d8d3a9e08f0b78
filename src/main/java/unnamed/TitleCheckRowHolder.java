/*
 * Holds a title view and a check box view for one row as public fields, left null at creation.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.TextView;

public class TitleCheckRowHolder {
    public TextView titleView;
    public CheckedTextView checkBox;
    private TitleCheckRowHolder() { }

    // the argument is unused
    public TitleCheckRowHolder(TitleCheckRowHolder holder) {
        this();
    }
}
