/*
 * Comparator for the sort dialog's rating option: orders TrackObjects by ascending rating, e.g.
 * ratings 3 and 5 give -2, so 3 comes first.
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackRatingComparator implements Comparator {
    final SortOptionClickListener owner;

    TrackRatingComparator(SortOptionClickListener sortListener) {
        owner = sortListener;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTracks((TrackObject) o1, (TrackObject) o2);
    }

    public int compareTracks(TrackObject ob1, TrackObject ob2) {
        return ob1.getRating() - ob2.getRating();
    }
}
