/*
 * Holds the scrolling title, icon and check box views of one selectable row in public fields that
 * begin as null.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.ralvefen.ScrollingTextView;

public class ScrollRowHolder {
    public ScrollingTextView titleView;
    public ImageView iconView;
    public CheckedTextView checkBox;
    private ScrollRowHolder() { }

    // the argument is unused
    public ScrollRowHolder(ScrollRowHolder holder) {
        this();
    }
}
