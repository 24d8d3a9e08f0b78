/*
 * Comparator for sorting TrackObject lists by genre with String.compareTo, which is
 * case-sensitive, so "Rock" sorts before "jazz".
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackGenreComparator2 implements Comparator {
   final SortOptionClickListener2 parent;

   TrackGenreComparator2(SortOptionClickListener2 sortOptionClickListener2) {
      this.parent = sortOptionClickListener2;
   }

   @Override
   public int compare(Object first, Object second) {
      return compareByGenre((TrackObject) first, (TrackObject) second);
   }

   public int compareByGenre(TrackObject one, TrackObject another) {
      return one.getGenre().compareTo(another.getGenre());
   }
}
