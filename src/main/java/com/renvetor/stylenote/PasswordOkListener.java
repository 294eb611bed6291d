/*
 * Handles OK in the password prompt shown before a shared note is saved to a notebook. It reads
 * master_password from the share activity's preferences; if none is set or the transformed input
 * matches, the note is saved to the notebook id at the chosen list position. A wrong password
 * shows a toast and finishes the activity, so the share is dropped.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final ShareNotebookClickListener itemListener;
    final EditText passwordInput;
    final int position;

    PasswordOkListener(ShareNotebookClickListener itemListener, EditText passwordInput, int position)
    {

        this.itemListener = itemListener;
        this.passwordInput = passwordInput;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String password = itemListener.activity.prefs.getString("master_password", "");
        if(password.equals("") || StylePasswordSettingDialog.encryptPassword(passwordInput.getText().toString()).equals(password))
        {
            this.itemListener.activity.saveSharedNote(this.itemListener.activity.notebookIds.get(position));
        } else
        {
            Toast.makeText(this.itemListener.activity, this.itemListener.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
            this.itemListener.activity.finish();
        }
    }
}
