// Stand-in for the Dropbox upload error.
package com.dropbox.core.e.f;

public class au extends com.dropbox.core.i {
    public au(String message) {
        super(message);
    }
}
