// Stand-in for the Dropbox upload error.
package com.dropbox.core.v2.files;

public class UploadErrorException extends com.dropbox.core.DbxException {
    public UploadErrorException(String message) {
        super(message);
    }
}
