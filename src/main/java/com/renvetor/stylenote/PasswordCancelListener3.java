package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class PasswordCancelListener3
    implements android.content.DialogInterface.OnCancelListener
{

    final NotebookItemClickListener2 itemListener;

    PasswordCancelListener3(NotebookItemClickListener2 notebookitemclicklistener2)
    {

        this.itemListener = notebookitemclicklistener2;

    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        Toast.makeText(this.itemListener.activity, this.itemListener.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
        this.itemListener.activity.finish();
    }
}
