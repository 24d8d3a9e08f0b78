/*
 * Holds a scrolling title view and an icon view for one list item, both null until assigned.
 */
package unnamed;

import android.widget.ImageView;

import com.ralvefen.ScrollingTextView;

public class ScrollItemHolder {
    public ScrollingTextView titleView;
    public ImageView iconView;
    private ScrollItemHolder() { }

    // the argument is unused
    public ScrollItemHolder(ScrollItemHolder holder) {
        this();
    }
}
