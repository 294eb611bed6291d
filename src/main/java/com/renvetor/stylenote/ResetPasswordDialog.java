/*
 * Offers up to three ways to drop a forgotten master password: entering it, answering the security
 * question, or deleting every locked notebook. onCreate loads the stored question and answer from
 * the default preferences and hides the question button when either one is empty. A button click
 * opens the matching follow-up dialog and then dismisses this one. PasswordCheckListener and
 * RemoveNotebooksListener read this dialog's preferences field and call the static
 * clearMasterPassword, while removeLockedNotebooks does the deleting.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Dialog implementation used  to select option how user change forgotten password
 */
public class ResetPasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * Default shared preferences, assigned only in onCreate; the follow-up listeners read it after
     * this dialog has been dismissed.
     */
    SharedPreferences preferences;

    Button resetByPasswordButton, securityQuestionButton, removeNotebooksButton;
    private final String className = this.getClass().getName();

    /**
     * Stored in transformed form; here they are only tested for emptiness.
     */
    String securityQuestion, securityAnswer;

    public ResetPasswordDialog( Context context ) {
        super( context );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android throws if a feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( LayoutIds.style_note_reset_password_dialog);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        securityQuestion = preferences.getString("master_password_security_question","");
        securityAnswer = preferences.getString("master_password_security_question_answer","");

        resetByPasswordButton = (Button) findViewById(ViewIds.reset_password_by_entering_the_password_button);
        securityQuestionButton = (Button) findViewById(ViewIds.reset_password_with_security_question_button);
        removeNotebooksButton = (Button) findViewById(ViewIds.reset_password_by_removing_all_locked_notebooks_button);

        resetByPasswordButton.setOnClickListener( this );
        securityQuestionButton.setOnClickListener( this );
        removeNotebooksButton.setOnClickListener( this );

        if ( securityQuestion.equals("") || securityAnswer.equals("") ) {
            // Security question & answer are not created
            // don't show option
            securityQuestionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // If user want to reset password by entering it, show dialog asking for the master password
        if ( v == resetByPasswordButton ){
            askMasterPassword();
            AnalyticsTracker.trackEvent("ResetPassword", "resetPasswordByEnteringThePasswordButton");
            // Dismissing after the follow-up is shown does not close it, because the follow-up is
            // a separate dialog built on the same context.
            this.dismissDialog();
        }
        // If user want to reset password by answering security question
        else if ( v == securityQuestionButton ){
            showSecurityQuestionReset();
            AnalyticsTracker.trackEvent("ResetPassword", "resetPasswordByAnsweringSecurityQuestionButton");
            this.dismissDialog();
        }
        // If user want remove all locked notebooks
        else if ( v == removeNotebooksButton ){
            confirmRemoveNotebooks();
            AnalyticsTracker.trackEvent("ResetPassword", "resetPasswordByRemovingAllLockedNotebooksButton");
            this.dismissDialog();
        }
    }
    /**
     * shows a security question and answer box
     */
    private void showSecurityQuestionReset(){
        new SecurityQuestionResetDialog( getContext() ).show();
    }

    /**
     * Asks for confirmation before anything is deleted; Yes runs RemoveNotebooksListener and No
     * runs ResetCancelListener.
     */
    private void confirmRemoveNotebooks() {
        new AlertDialog.Builder( getContext() )
                .setIcon( DrawableResources.delete_note_button_on )
                .setTitle( StringResources.password_dialog_reset_password_by_removing_all_locked_notebooks_button_text )
                .setMessage( StringResources.password_dialog_reset_password_by_removing_all_locked_notebooks_warning )
                .setPositiveButton( StringResources.yes, new RemoveNotebooksListener(this))
                .setNegativeButton( StringResources.no, new ResetCancelListener( this ) )
                .show();
    }

    /**
     * Displays a dialog asking for the master password
     */
    private void askMasterPassword() {
        final EditText passwordInput = new EditText( getContext() );
        passwordInput.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );

        new AlertDialog.Builder( getContext() )
                .setMessage( StringResources.question_master_password )
                .setView( passwordInput )
                .setPositiveButton( android.R.string.ok, new PasswordCheckListener( this, passwordInput ) )
                .show();
    }

    /**
     * dismiss can throw, for example when the window is no longer attached; the exception is
     * printed and ignored so the click handler carries on.
     */
    public void dismissDialog(){
        try {
            this.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties the master password and both security fields in one commit; the other dialogs treat
     * an empty master_password or question as not set.
     */
    public static void clearMasterPassword( SharedPreferences preferences ){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString( "master_password", "" );
        editor.putString( "master_password_security_question", "" );
        editor.putString( "master_password_security_question_answer", "" );
        editor.commit();
    }

    /**
     * Deletes every notebook whose locked column is 1 and returns true only if at least one was
     * deleted; a null cursor or no locked rows returns false.
     */
    public static boolean removeLockedNotebooks(){
        boolean removedSomething = false;
        ArrayList<Long> lockedNotebookIds = new ArrayList<>();
        // Removing all locked notebooks
        Cursor cursor = StyleNoteApplication.controller.queryAllNotebooks();


        if (cursor!=null){
            // Ids are collected first and the cursor is closed before any delete, so no rows are
            // removed while the cursor still walks over them.
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a missing column, so the notebook query has to
                    // include both locked and _id.
                    if (cursor.getInt(cursor.getColumnIndex("locked")) == 1) {
                        lockedNotebookIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();


            if ( lockedNotebookIds.size() > 0 ){
                for ( Long l: lockedNotebookIds ){
                    StyleNoteApplication.controller.deleteNotebook(l);
                }
                removedSomething = true;
            }
        }
        return removedSomething;
    }
}
