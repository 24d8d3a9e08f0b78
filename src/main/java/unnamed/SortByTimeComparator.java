/*
 * Comparator for Collections.sort that orders history songs by the time each was added, earliest
 * first.
 */
package unnamed;

import com.ralvefen.HistorySongs;

import java.util.Comparator;

class SortByTimeComparator implements Comparator {

    final HistorySortClickListener sortClickListener;

    SortByTimeComparator(final HistorySortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public int compare(Object parm1, Object parm2) {
        return compareByTimeAdded((HistorySongs) parm1, (HistorySongs) parm2);
    }

    /**
     * Returns -1, 0 or 1: times 5 and 9 give -1, 9 and 9 give 0, and 9 and 5 give 1, so an
     * ascending sort puts the earliest-added song first.
     */
    public int compareByTimeAdded(HistorySongs o1, HistorySongs o2) {
        // Compare without subtracting, so large gaps cannot overflow an int
        return o1.getTimeAdd() < o2.getTimeAdd() ? -1 : (o1.getTimeAdd() == o2.getTimeAdd() ? 0 : 1);
    }

}
