/*
 * Confirms the remove-all-locked-notebooks reset. When at least one locked notebook was deleted,
 * it clears the master password and security fields and commits the __efb__force_reload_notebooks
 * flag as true; when none was found or the query gave no cursor, nothing is cleared and a failure
 * toast shows.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class RemoveNotebooksListener implements android.content.DialogInterface.OnClickListener {
    final ResetPasswordDialog dialog;

    RemoveNotebooksListener(ResetPasswordDialog dialog)
    {
        this.dialog = dialog;

    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which)
    {
        if (ResetPasswordDialog.removeLockedNotebooks()) {
            ResetPasswordDialog.clearMasterPassword(dialog.preferences);
            dialog.preferences.edit().putBoolean("__efb__force_reload_notebooks", true).commit();
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(StringResources.toast_password_removed), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(StringResources.toast_operation_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
