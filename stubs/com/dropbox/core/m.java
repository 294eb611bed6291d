// Stand-in for the Dropbox request configuration, under the names the app calls.
package com.dropbox.core;

public class m {
    public final String clientIdentifier;

    m(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public static Builder a(String clientIdentifier) {
        return new Builder(clientIdentifier);
    }

    public static class Builder {
        private final String clientIdentifier;

        Builder(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        public m a() {
            return new m(clientIdentifier);
        }
    }
}
