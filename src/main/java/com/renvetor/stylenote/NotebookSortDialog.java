/*
 * Edits the automatic notebook sort settings. onCreate fills the checkbox, spinner and radio
 * buttons from preferences. OK writes them back, makes the controller reload them, calls the
 * callback and closes; Cancel closes without saving. NotebookOrderingDialog also reads and writes
 * the same three preference keys.
 */
package com.renvetor.stylenote;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

public class NotebookSortDialog extends Dialog implements View.OnClickListener {
	private final String tag = getClass().getName();
	/**
	 * Must be set before OK is pressed, because it is called without a null check.
	 */
	public SortDialogCallback callback;
	
	SharedPreferences preferences;
	CheckBox enableCheckBox;
	Spinner sortBySpinner;
	RadioButton ascendingRadio;
	RadioButton descendingRadio;
	Button okButton;
	Button cancelButton;

	public NotebookSortDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(LayoutIds.notebook_ordering_sort_dialog);
		this.setTitle(StringResources.order_notebook_sort_automatically);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		
		enableCheckBox = (CheckBox) findViewById(ViewIds.enable_checkbox);
		sortBySpinner = (Spinner) findViewById(ViewIds.sort_by_spinner);
		ascendingRadio = (RadioButton) findViewById(ViewIds.ascendingly_radio_button);
		descendingRadio = (RadioButton) findViewById(ViewIds.descendingly_radio_button);
		okButton = (Button) findViewById(ViewIds.ok_button);
		cancelButton = (Button) findViewById(ViewIds.cancel_button);
		
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		loadSettings();
		
		// Attached after loadSettings so that restoring a checked state at startup does not show
		// the warning toast.
		this.enableCheckBox.setOnCheckedChangeListener(new SortEnableCheckListener(this));
	}
	
	private void loadSettings() {
		boolean enableSortAutomatically = preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false);
		int sortBy = preferences.getInt("notebook_sort_sort_by", 0);
		boolean ascending  = preferences.getBoolean("notebook_sort_ascendingly_or_descendingly", true);
		
		enableCheckBox.setChecked(enableSortAutomatically);
		// The stored integer is the spinner position itself, matching what saveSettings stores.
		sortBySpinner.setSelection(sortBy);
		if (ascending) ascendingRadio.setChecked(true);
		else descendingRadio.setChecked(true);
	}

	@Override
	public void onClick(View view) {
		if (view == this.okButton) {
			// Settings are saved before the callback so the ordering dialog's reload sees the new
			// sort.
			saveSettings();
			callback.onSortChanged();
			dismissDialog();
		} else if (view == this.cancelButton) {
			dismissDialog();
		}
	}
	
	private void saveSettings() {
		boolean enableSortAutomatically = enableCheckBox.isChecked();
		int sortBy = sortBySpinner.getSelectedItemPosition();
		// Descending is stored whenever the ascending button is unchecked, whatever the other
		// button's state.
		boolean ascending = ascendingRadio.isChecked();
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("notebook_sort_always_sort_automatically_is_enabled", enableSortAutomatically);
		editor.putInt("notebook_sort_sort_by", sortBy);
		editor.putBoolean("notebook_sort_ascendingly_or_descendingly", ascending);
		editor.commit();
		
		// Runs after commit, which writes synchronously, so the controller reads the new values.
		StyleNoteApplication.controller.loadNotebookSortSettings();
	}
	
	private void dismissDialog() {
		try {
			// Any exception from dismiss is printed and swallowed.
			this.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
