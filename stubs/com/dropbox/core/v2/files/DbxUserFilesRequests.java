// Stand-in for the Dropbox file requests: paths are files under the local store's folder.
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxDownloader;

import java.io.File;

public class DbxUserFilesRequests {
    private final File root;

    public DbxUserFilesRequests(File root) {
        this.root = root;
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(new File(root, path));
    }

    public DbxDownloader download(String path, String rev) {
        return new DbxDownloader(new File(root, path));
    }
}
