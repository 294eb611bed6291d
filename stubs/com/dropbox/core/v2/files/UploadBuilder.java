// Stand-in for the Dropbox upload: writes the stream to the local store's file.
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadBuilder {
    private final File file;
    private WriteMode mode;

    UploadBuilder(File file) {
        this.file = file;
    }

    public UploadBuilder withMode(WriteMode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Returns nothing, whereas the Dropbox SDK's uploadAndFinish returns the uploaded file's
     * metadata.
     */
    public void uploadAndFinish(InputStream in) throws UploadErrorException, DbxException, IOException {
        if (file.exists() && mode != WriteMode.OVERWRITE)
            throw new UploadErrorException("file exists: " + file.getName());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
    }
}
