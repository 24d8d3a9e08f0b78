/*
 * Keeps the title, subtitle, detail and menu button views of one genre row in public fields, null
 * until assigned.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

public class GenreRowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public ImageButton menuButton;

    private GenreRowHolder() { }

    // the argument is unused
    public GenreRowHolder(GenreRowHolder holder) {
        this();
    }
}
