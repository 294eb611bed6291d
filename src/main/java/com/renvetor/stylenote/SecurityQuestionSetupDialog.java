/*
 * Collects a security question and answer for resetting the master password later. OK requires
 * both fields to be non-blank after trimming; otherwise it shows a toast and stays open. Valid
 * input goes through StylePasswordSettingDialog.encryptPassword and is saved under the two keys
 * that ResetPasswordDialog and SecurityQuestionResetDialog read; it is then committed, confirmed
 * by a toast and the dialog is dismissed. Cancel dismisses it without saving.
 */
package com.renvetor.stylenote;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SecurityQuestionSetupDialog extends Dialog implements View.OnClickListener{
    SharedPreferences preferences;

    EditText questionEditText, answerEditText;
    Button okButton, cancelButton;
    private final String className = this.getClass().getName();

    public SecurityQuestionSetupDialog( Context context ){
        super( context );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( LayoutIds.style_note_security_question_setup_dialog);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        okButton = (Button) findViewById(ViewIds.ok_button);
        cancelButton = (Button) findViewById(ViewIds.cancel_button);

        okButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );

        questionEditText = (EditText) findViewById(ViewIds.security_question_edit_text);
        answerEditText = (EditText) findViewById(ViewIds.security_question_answer_edit_text);
    }

    @Override
    public void onClick(View v) {
        if ( v == okButton ){
            // The raw text is kept and trim is used only for the emptiness test, so surrounding
            // spaces are saved and later stripped again by the trimmed comparison in
            // SecurityQuestionResetDialog.
            String question = questionEditText.getText().toString();
            String answer = answerEditText.getText().toString();

            // Checking if security question and answer are created
            if ( question.trim().equals("") || answer.trim().equals("") ){
                // They are not created -> displaying message
                Toast.makeText( getContext(), getContext().getResources().getString( StringResources.toast_must_enter_security_question_and_answer ), Toast.LENGTH_LONG ).show();
            } else {
                // They are created -> saving "encrypted" values
                // and closing dialog

                SharedPreferences.Editor editor = preferences.edit();
                // Overwrites any earlier question and answer; the master_password key itself is
                // left as it is.
                editor.putString( "master_password_security_question", StylePasswordSettingDialog.encryptPassword(question) );
                editor.putString( "master_password_security_question_answer", StylePasswordSettingDialog.encryptPassword(answer) );
                // commit writes synchronously, so both values are stored before the dialog closes.
                editor.commit();
                Toast.makeText( getContext(), getContext().getResources().getString( StringResources.toast_security_question_and_answer_created ), Toast.LENGTH_LONG ).show();
                this.dismissDialog();
            }
        }
        else if ( v == cancelButton ){
            this.dismissDialog();
        }
    }


    /**
     * Errors from dismiss are printed and ignored, so closing never throws out of onClick.
     */
    public void dismissDialog(){
        try {
            this.dismiss();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
