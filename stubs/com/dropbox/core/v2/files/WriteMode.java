// Stand-in for the Dropbox write mode; OVERWRITE replaces an existing file.
package com.dropbox.core.v2.files;

public enum WriteMode {
    OVERWRITE
}
