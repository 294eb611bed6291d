// Stand-in for the Dropbox account requests: the account is the access token itself.
package com.dropbox.core.v2.users;

import com.dropbox.core.DbxException;

public class DbxUserUsersRequests {
    private final String accessToken;

    public DbxUserUsersRequests(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCurrentAccount() throws DbxException {
        if (accessToken == null || accessToken.length() == 0)
            throw new DbxException("no access token");
        return accessToken;
    }
}
