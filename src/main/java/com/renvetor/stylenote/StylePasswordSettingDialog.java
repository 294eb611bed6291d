/*
 * Sets, changes or removes the master password, which is kept in default preferences in the form
 * produced by encryptPassword. onCreate reads the stored value and hides the old-password row when
 * none is set. The update button then checks the old password and requires the new one to match
 * its confirmation. It either clears the password or stores the new one and opens
 * SecurityQuestionSetupDialog.
 */
package com.renvetor.stylenote;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class StylePasswordSettingDialog extends Dialog implements View.OnClickListener {
	private final String tag = getClass().getName();
	/**
	 * Passed on only to the follow-up security question dialog, so it is not called when the
	 * password is removed.
	 */
	DialogInterface.OnDismissListener dismissListener = null;
	SharedPreferences preferences;
	Button updatePasswordButton;
	/**
	 * Stored form of the current password, read once in onCreate; an empty string takes the
	 * no-password path.
	 */
	String masterPassword;
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;

	public StylePasswordSettingDialog(Context context) {
		super(context);
	}
	
	public StylePasswordSettingDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
		super(context);
		this.dismissListener = dismissListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutIds.style_note_password_setting_dialog);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		masterPassword = preferences.getString("master_password", "");
		updatePasswordButton = (Button) findViewById(ViewIds.update_password_button);
		updatePasswordButton.setOnClickListener(this);
		
		oldPasswordEdit = (EditText) findViewById(ViewIds.old_password_edit_text);
		newPasswordEdit = (EditText) findViewById(ViewIds.new_password_edit_text);
		confirmPasswordEdit = (EditText) findViewById(ViewIds.confirm_password_edit_text);
		
		TextView oldPasswordLabel = (TextView) findViewById(ViewIds.old_password_text_view);
		if (masterPassword.equals("")) {
			oldPasswordLabel.setVisibility(View.GONE);
			oldPasswordEdit.setVisibility(View.GONE);
		} else {
			oldPasswordLabel.setVisibility(View.VISIBLE);
			oldPasswordEdit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == updatePasswordButton) {
			//check old password first
			if (!masterPassword.equals("")) {
				// Compared in stored form, so the entry goes through the same transformation as
				// when it was saved.
				String oldPasswordChecksum = encryptPassword(oldPasswordEdit.getText().toString());
				
				// If old password does not match
				if (!masterPassword.equals(oldPasswordChecksum)) {
					Toast.makeText(getContext(), getContext().getResources().getString(StringResources.toast_incorrect_old_password), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			
			// Check if new password matches with the confirm password
			String newPassword = newPasswordEdit.getText().toString();
			if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
				Toast.makeText(getContext(), getContext().getResources().getString(StringResources.toast_new_password_mismatch), Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Matching empty fields remove the password through ResetPasswordDialog instead of
			// saving an empty transformed value.
			if (newPassword.equals("")) {
				ResetPasswordDialog.clearMasterPassword(preferences);
				Toast.makeText(getContext(), getContext().getString(StringResources.toast_password_removed), Toast.LENGTH_SHORT).show();
			} else {
				//save new password
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("master_password", encryptPassword(newPassword));
				// A new password always clears the stored security question and answer.
				editor.putString("master_password_security_question", "");
				editor.putString("master_password_security_question_answer", "");
				editor.commit();
				
				Toast.makeText(getContext(), getContext().getResources().getString(StringResources.toast_password_updated), Toast.LENGTH_SHORT).show();

				SecurityQuestionSetupDialog dialog = new SecurityQuestionSetupDialog(getContext());
		        if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
		        dialog.show();
			}
			
			// This dialog closes only on the two success paths; the failed checks above return and
			// leave it open.
			try {
				dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	// Shifts each character by a fixed offset plus its position
	public static String encryptPassword(String password) {
		String checksum = "";
		for (int i = 0; i < password.length(); i++) {
			// Example: 'a' (97) at position 0 becomes 51328, and at position 1 becomes 51329. The
			// modulo keeps large sums inside the char range, and the output is as long as the
			// input.
			checksum += (char) ((51231 + i + password.charAt(i))%65536);
		}
		return checksum;
	}
	
	public static String decryptPassword(String encrypted) {
		String decrypted = "";
		for (int i=0; i<encrypted.length(); i++) {
			// Inverts encryptPassword: 51328 at position 0 gives 97. When the first step wrapped,
			// the difference here is negative, and the char cast adds 65536 back, so the original
			// character still returns.
			decrypted += (char) ((encrypted.charAt(i)-51231-i)%65536);
		}
		return decrypted;
	}

}
