// Stand-in for the Dropbox API exception.
package com.dropbox.core;

public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
