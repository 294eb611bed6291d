// Stand-in for the Dropbox write mode; b overwrites an existing file.
package com.dropbox.core.e.f;

public enum bh {
    b
}
