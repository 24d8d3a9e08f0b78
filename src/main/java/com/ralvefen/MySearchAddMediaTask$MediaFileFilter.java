package com.ralvefen;

import java.io.File;
import java.io.FileFilter;

public class MySearchAddMediaTask$MediaFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            // Directories always pass so the walk can descend into them.
            if (file.isDirectory()) return true;
            for (String type : MySearchAddMediaTask.mediaExtensions) {
                // Testing both the lower- and upper-cased name lets an all-lower or all-upper
                // extension match any name casing.
                if (file.getName().toLowerCase().endsWith(type) || file.getName().toUpperCase().endsWith(type)) {
                    return true;

                }
            }
            return false;
        }
    }
