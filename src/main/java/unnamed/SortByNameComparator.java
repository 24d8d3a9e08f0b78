/*
 * Comparator for Collections.sort that orders history songs by their song names, in ascending
 * order.
 */
package unnamed;

import com.ralvefen.HistorySongs;

import java.util.Comparator;

class SortByNameComparator implements Comparator {

    final HistorySortClickListener sortClickListener;

    SortByNameComparator(final HistorySortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public int compare(Object parm1, Object parm2) {
        return compareByName((HistorySongs) parm1, (HistorySongs) parm2);
    }

    /**
     * The ordering is the names' own compareTo; a null name on o1 throws NullPointerException,
     * which would stop the sort.
     */
    public int compareByName(HistorySongs o1, HistorySongs o2) {
        return o1.getNameSong().compareTo(o2.getNameSong());
    }

}
