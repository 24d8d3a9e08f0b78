/*
 * Comparator for Collections.sort that orders history songs by their info values, in ascending
 * order.
 */
package unnamed;

import com.ralvefen.HistorySongs;

import java.util.Comparator;

class SortByInfoComparator implements Comparator {

    final HistorySortClickListener sortClickListener;

    SortByInfoComparator(final HistorySortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public int compare(Object parm1, Object parm2) {
        return compareByInfo((HistorySongs) parm1, (HistorySongs) parm2);
    }

    /**
     * The ordering is the info values' own compareTo; a null info on o1 throws
     * NullPointerException, which would stop the sort.
     */
    public int compareByInfo(HistorySongs o1, HistorySongs o2) {
        return o1.getInfo().compareTo(o2.getInfo());
    }

}
