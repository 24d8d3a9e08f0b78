/*
 * Bundles the artist, album, title, date, duration, count, check, rating, cover and menu views of
 * one editor row into public fields that callers fill and read directly.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class EditorRowHolder {
    public TextView artistView;
    public TextView albumView;
    public TextView titleView;
    public TextView dateView;
    public TextView durationView;
    public TextView countView;
    public CheckedTextView checkBox;
    public RatingBar ratingBar;
    public ImageView coverImage;
    public ImageButton menuButton;
    /**
     * Private, so outside code creates instances through the public constructor, which leaves
     * every field null.
     */
    private EditorRowHolder() { }

    // the argument is unused
    public EditorRowHolder(EditorRowHolder holder) {
        this();
    }
}
