/*
 * Sorts GenreObjects in ascending order of their url names, using the names' own compareTo. The
 * raw Comparator casts each argument, so any other type throws ClassCastException.
 */
package unnamed;

import com.ralvefen.GenreObject;
import com.ralvefen.ListGenresAdapter;

import java.util.Comparator;

public class GenreNameComparator implements Comparator
{
    final ListGenresAdapter adapter;

    public GenreNameComparator(ListGenresAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public int compare(Object a, Object b) {
        return compareByUrlName((GenreObject) a, (GenreObject) b);
    }

    /**
     * Returns a negative value when a's name orders first and zero when the names compare equal.
     */
    public int compareByUrlName(GenreObject a, GenreObject b) {
        // sort by genre url name
        return a.getGenre_url_name().compareTo(b.getGenre_url_name());
    }

}
