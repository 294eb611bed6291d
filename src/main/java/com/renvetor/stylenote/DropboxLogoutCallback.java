/*
 * Checks the account with the current client in the background, clears the error text on failure,
 * and then drops the shared client.
 */
package com.renvetor.stylenote;

final class DropboxLogoutCallback implements com.renvetor.common.TaskCallback
{
    @Override
    public boolean runInBackground(com.renvetor.common.Cancelable cancelable)
    {
        return DropboxSync.verifyAccount();
    }

    @Override
    public void onTaskFinished(boolean success)
    {
        if(!success)
            DropboxSync.errorMessage = "";

        DropboxSync.dropboxClient = null;
    }
}
