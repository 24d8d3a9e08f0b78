/*
 * Orders TrackObject items by rating, lowest first, by returning the difference, so ratings 2 and
 * 5 give -3. Ties return 0 and keep their order under Collections.sort.
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackRatingComparator2 implements Comparator {
   final SortOptionClickListener2 parent;

   TrackRatingComparator2(SortOptionClickListener2 sortOptionClickListener2) {
      this.parent = sortOptionClickListener2;
   }

   @Override
   public int compare(Object first, Object second) {
      return compareByRating((TrackObject) first, (TrackObject) second);
   }

   public int compareByRating(TrackObject one, TrackObject another) {
      return (one.getRating() - another.getRating());
   }
}
