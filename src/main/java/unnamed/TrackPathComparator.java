/*
 * Comparator for the sort dialog's path option: orders TrackObjects by URL path with
 * String.compareTo, character by character, so "a/b" precedes "a/c".
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackPathComparator implements Comparator {
    final SortOptionClickListener owner;

    TrackPathComparator(SortOptionClickListener sortListener) {
        owner = sortListener;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTracks((TrackObject) o1, (TrackObject) o2);
    }

    public int compareTracks(TrackObject ob1, TrackObject ob2) {
        return ob1.getUrl_path().compareTo(ob2.getUrl_path());
    }
}
