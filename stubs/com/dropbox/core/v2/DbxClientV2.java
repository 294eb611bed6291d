// Stand-in for the Dropbox client: a small working file store in a local folder. The folder is the
// system property stylenote.dropbox.dir, by default stylenote-dropbox under the system temp folder.
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.users.DbxUserUsersRequests;

import java.io.File;

public class DbxClientV2 {
    private final String accessToken;

    public DbxClientV2(DbxRequestConfig config, String accessToken) {
        this.accessToken = accessToken;
    }

    static File root() {
        return new File(System.getProperty("stylenote.dropbox.dir",
                new File(System.getProperty("java.io.tmpdir"), "stylenote-dropbox").getPath()));
    }

    public DbxUserUsersRequests users() {
        return new DbxUserUsersRequests(accessToken);
    }

    public DbxUserFilesRequests files() {
        return new DbxUserFilesRequests(root());
    }
}
