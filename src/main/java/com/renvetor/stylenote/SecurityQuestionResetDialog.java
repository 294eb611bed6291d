/*
 * Lets the user remove the master password by answering the stored security question. onCreate
 * reads the transformed question and answer from the default preferences and shows the question
 * after decryptPassword. OK compares the trimmed typed answer with the trimmed result of
 * decryptPassword; on a match it clears the password fields through
 * ResetPasswordDialog.clearMasterPassword and closes. A wrong answer only shows a toast and leaves
 * the dialog open for another try, and Cancel closes it without changes.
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
import android.widget.TextView;
import android.widget.Toast;

public class SecurityQuestionResetDialog extends Dialog implements View.OnClickListener{
    SharedPreferences preferences;

    TextView questionTextView;
    EditText answerEditText;
    Button okButton, cancelButton;
    private final String className = this.getClass().getName();

    String securityQuestion, securityAnswer;

    public SecurityQuestionResetDialog( Context context ) {
        super( context );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, which it does here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( LayoutIds.style_note_reset_password_with_security_question_dialog);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        securityQuestion = preferences.getString("master_password_security_question","");
        securityAnswer = preferences.getString("master_password_security_question_answer","");

        okButton = (Button) findViewById(ViewIds.ok_button);
        cancelButton = (Button) findViewById(ViewIds.cancel_button);

        okButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );

        questionTextView = (TextView) findViewById(ViewIds.security_question_text_view);
        answerEditText = (EditText) findViewById(ViewIds.security_question_answer_edit_text);

        // The question is saved in transformed form, so it is shown only after decryptPassword.
        questionTextView.setText( StylePasswordSettingDialog.decryptPassword( securityQuestion ));
    }

    @Override
    public void onClick(View v) {
        if ( v == okButton ){
            // Checking if security answer is correct
            String answer = answerEditText.getText().toString().trim();
            // Both sides are trimmed, so a typed " blue " matches a stored "blue"; letter case
            // still has to match exactly.
            String realAnswer = StylePasswordSettingDialog.decryptPassword( securityAnswer ).trim();
            if ( answer.equals(realAnswer) ){
                ResetPasswordDialog.clearMasterPassword( preferences );
                Toast.makeText( getContext(), getContext().getString( StringResources.toast_password_removed ), Toast.LENGTH_SHORT ).show();
                this.dismissDialog();
            } else {
                // Security answer is incorrect
                Toast.makeText( getContext(), getContext().getResources().getString( StringResources.toast_security_answer_is_incorrect ), Toast.LENGTH_LONG ).show();
            }
        }
        else if ( v == cancelButton ){
            this.dismissDialog();
        }
    }

    /**
     * Exceptions from dismiss are printed and swallowed so a failed close does not leave onClick.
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
