/*
 * Handles the choice of a notebook for a received shared note. The index picks the same entry in
 * the activity's parallel notebookLocked, notebookIds and notebookNames lists. Unlocked notebooks
 * save the note at once, and so do locked ones while no master password is stored. Otherwise a
 * password dialog opens first.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

class ShareNotebookClickListener
    implements com.renvetor.common.OnItemSelectedListener
{

    final StyleNoteShareIntentReceiverActivity activity;

    ShareNotebookClickListener(StyleNoteShareIntentReceiverActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onItemSelected(int i)
    {
        if(activity.notebookLocked.get(i)) {
            // An empty stored master password leaves nothing to check, so the note goes straight
            // into the locked notebook.
            if(activity.prefs.getString("master_password", "").equals("")) {
                activity.saveSharedNote(activity.notebookIds.get(i));
            } else {
                EditText passwordInput = new EditText(activity);
                // The password variation masks what is typed. OK hands the field and the index to
                // PasswordOkListener, and cancelling goes to SharePasswordCancelListener.
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                (new AlertDialog.Builder(activity)).setIcon(DrawableResources.locked_notebook_item_menu_icon).setTitle(activity.notebookNames.get(i)).setMessage(activity.getString(StringResources.question_master_password)).setView(passwordInput).setPositiveButton(android.R.string.ok, new PasswordOkListener(this, passwordInput, i)).setOnCancelListener(new SharePasswordCancelListener( this)).show();
            }
        } else {
            activity.saveSharedNote(activity.notebookIds.get(i));
        }
    }
}
