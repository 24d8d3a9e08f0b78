/*
 * Orders TrackObject items by name using String.compareTo, which compares UTF-16 code units, so
 * uppercase sorts before lowercase and "Zed" comes before "alpha".
 */
package unnamed;

import com.ralvefen.TrackObject;

import java.util.Comparator;

class TrackNameComparator2 implements Comparator {
   final SortOptionClickListener2 parent;

   TrackNameComparator2(SortOptionClickListener2 sortOptionClickListener2) {
      this.parent = sortOptionClickListener2;
   }

   @Override
   public int compare(Object first, Object second) {
      return compareByName((TrackObject) first, (TrackObject) second);
   }

   public int compareByName(TrackObject one, TrackObject another) {
      return one.getUrl_name().compareTo(another.getUrl_name());
   }
}
