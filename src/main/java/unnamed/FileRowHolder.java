/*
 * Holds the name, check box and menu button views of one file row in public fields that start as
 * null.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

public class FileRowHolder {
    public TextView nameView;
    public CheckedTextView checkBox;
    public ImageButton menuButton;
    /**
     * Private, so instances come from the public constructor.
     */
    private FileRowHolder() { }

    // the argument is unused
    public FileRowHolder(FileRowHolder holder) {
        this();
    }
}
