/*
 * Handles the OK button of the master-password prompt opened from ResetPasswordDialog. If the
 * typed text, run through StylePasswordSettingDialog.encryptPassword, equals the stored
 * master_password value, the password and security fields are cleared; otherwise a toast says the
 * password is wrong.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordCheckListener
    implements android.content.DialogInterface.OnClickListener
{

    final ResetPasswordDialog dialog;
    final EditText passwordInput;

    PasswordCheckListener(ResetPasswordDialog dialog, EditText passwordInput)
    {

        this.dialog = dialog;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which)
    {
        String password = dialog.preferences.getString("master_password", "");
        // Both sides are in transformed form, so the stored value must have been made by the same
        // transform for a match.
        if(StylePasswordSettingDialog.encryptPassword(passwordInput.getText().toString()).equals(password))
        {
            ResetPasswordDialog.clearMasterPassword(dialog.preferences);
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(StringResources.toast_password_removed), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
        }
    }
}
