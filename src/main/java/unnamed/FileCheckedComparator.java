/*
 * Orders FFObjects so that checked files come before unchecked ones, using the adapter's boolToInt
 * to turn each checked flag into a number.
 */
package unnamed;

import com.ralvefen.FFObject;
import com.ralvefen.ListFileAdapter;

import java.util.Comparator;

public class FileCheckedComparator implements Comparator
{
    final ListFileAdapter adapter;

    public FileCheckedComparator(ListFileAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public int compare(Object a, Object b) {
        return compareByChecked((FFObject) a, (FFObject) b);
    }

    public int compareByChecked(FFObject a, FFObject b) {
        // Subtracting a's value from b's gives descending order, so whichever flag boolToInt maps
        // higher sorts first, and equal flags compare as zero.
        return adapter.boolToInt(b.isChecked()) - adapter.boolToInt(a.isChecked()); // sort first by checked
    }

}
