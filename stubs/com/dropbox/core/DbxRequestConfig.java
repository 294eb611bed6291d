// Stand-in for the Dropbox request configuration.
package com.dropbox.core;

public class DbxRequestConfig {
    /**
     * A public field here; Dropbox's class offers getClientIdentifier() instead.
     */
    public final String clientIdentifier;

    DbxRequestConfig(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public static Builder newBuilder(String clientIdentifier) {
        return new Builder(clientIdentifier);
    }

    public static class Builder {
        private final String clientIdentifier;

        Builder(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        public DbxRequestConfig build() {
            return new DbxRequestConfig(clientIdentifier);
        }
    }
}
