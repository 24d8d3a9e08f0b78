package com.ralvefen;

import java.io.File;
import java.io.FileFilter;

public class DialogGeneral$MediaFileFilter implements FileFilter {
		final DialogGeneral owner;
		
		public DialogGeneral$MediaFileFilter(DialogGeneral dg) {
			this.owner = dg;
		}
		
		/**
		 * Directories always pass so navigation works. Files must end with a listed extension,
		 * checked against the lower- and upper-cased name.
		 */
		@Override	
		public boolean accept(File file) {
			if (file.isDirectory()) return true;
			
			for (String ext : owner.extensions) {
				if (file.getName().toLowerCase().endsWith(ext)
						|| file.getName().toUpperCase().endsWith(ext)) {
					return true;
				}
			}
			return false;
		}
	}
