/*
 * Comparator for the sort dialog's genre option: orders TrackObjects by genre with
 * String.compareTo, which is case-sensitive, so "Rock" sorts before "jazz".
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackGenreComparator implements Comparator {
    final SortOptionClickListener owner;

    TrackGenreComparator(SortOptionClickListener sortListener) {
        owner = sortListener;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTracks((TrackObject) o1, (TrackObject) o2);
    }

    public int compareTracks(TrackObject ob1, TrackObject ob2) {
        return ob1.getGenre().compareTo(ob2.getGenre());
    }
}
