/*
 * Comparator for the sort dialog's name option: orders TrackObjects by URL name with the
 * case-sensitive String.compareTo, so "B" precedes "a".
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackNameComparator implements Comparator {
    final SortOptionClickListener owner;

    TrackNameComparator(SortOptionClickListener sortListener) {
        owner = sortListener;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTracks((TrackObject) o1, (TrackObject) o2);
    }

    public int compareTracks(TrackObject ob1, TrackObject ob2) {
        return ob1.getUrl_name().compareTo(ob2.getUrl_name());
    }
}
