/*
 * Sorts Files so directories come before non-directories, with each group in File.compareTo path
 * order. Elements that are not Files make the casts throw ClassCastException.
 */
package unnamed;

import com.ralvefen.DialogGeneral;

import java.io.File;
import java.util.Comparator;

public class FileSortComparator implements Comparator<Object> {
	
	final DialogGeneral general;
	
	public FileSortComparator(DialogGeneral genDiag) {
		general = genDiag;
	}

	public int compare(Object o1, Object o2) {
		if(((File) o1).isDirectory() && !((File) o2).isDirectory()){
			return -1;
		}else if(!((File) o1).isDirectory() && ((File) o2).isDirectory()){
			return 1;
		}
		return ((File) o1).compareTo(((File) o2));
	}
}
