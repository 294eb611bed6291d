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

    PasswordOkListener(ShareNotebookClickListener notebookitemclicklistener2, EditText edittext, int i)
    {

        this.itemListener = notebookitemclicklistener2;
        passwordInput = edittext;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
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
