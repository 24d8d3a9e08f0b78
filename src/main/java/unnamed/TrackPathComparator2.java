package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

/**
 * Orders tracks by path with String.compareTo, which is case-sensitive. Paths must not be null.
 */
class TrackPathComparator2 implements Comparator {
   final SortOptionClickListener2 parent;

   TrackPathComparator2(SortOptionClickListener2 sortOptionClickListener2) {
      this.parent = sortOptionClickListener2;
   }

   @Override
   public int compare(Object first, Object second) {
      return compareByPath((TrackObject) first, (TrackObject) second);
   }

   public int compareByPath(TrackObject one, TrackObject another) {
      return one.getUrl_path().compareTo(another.getUrl_path());
   }
}
