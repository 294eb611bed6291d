// Stand-in for the Dropbox download: reads the local store's file back.
package com.dropbox.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbxDownloader {
    private final File file;

    public DbxDownloader(File file) {
        this.file = file;
    }

    public void download(OutputStream out) throws DbxException, IOException {
        // A missing file fails here, not at request time as in Dropbox.
        if (!file.isFile())
            throw new DbxException("not found: " + file.getName());
        try (InputStream in = new FileInputStream(file)) {
            in.transferTo(out);
        }
    }
}
