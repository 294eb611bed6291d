/*
 * Handles a click in the file browser activity. In directory mode it returns the current
 * directory. Otherwise it checks the typed name and builds the file in the current directory with
 * the filter suffix, asking before an existing file is overwritten.
 */
package com.renvetor.common;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

import java.io.File;

class SaveClickListener implements View.OnClickListener {
	
	final FileBrowserActivity activity;

	SaveClickListener(FileBrowserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.chooseDirectoryMode) {
			String fileName = activity.fileNameEdit.getText().toString();
			if (!activity.isValidName(fileName)) {
				Toast.makeText(activity, activity.getString(StringResources.file_browser_toast_invalid_filename), 
						Toast.LENGTH_SHORT).show();
	    	} else {
	    		// Strips a typed suffix so it isn't doubled. With filter ".txt", "Notes.TXT"
	    		// becomes "Notes" and then "Notes.txt", since the check lowercases the name.
	    		if (fileName.toLowerCase().endsWith(activity.filter)) {
	    			fileName = fileName.substring(0, fileName.length() - activity.filter.length());
	    		}
	    		File file = new File(activity.currentDirectory, fileName + activity.filter);
	    		// An existing file needs the Yes answer, handled by OverwriteConfirmListener; No
	    		// just closes the question.
	    		if (file.exists()) {
	    			new AlertDialog.Builder(activity)
	    				.setIcon(android.R.drawable.ic_dialog_alert)
	    				.setTitle(fileName)
		                .setMessage(StringResources.file_browser_question_overwrite_existing_file)
		                .setPositiveButton(android.R.string.yes, new OverwriteConfirmListener(this))
		                .setNegativeButton(android.R.string.no, null)
		                .show();
	    		} else {
	    			activity.returnFilePath();
	    		}
	    	}
		} else {
	    	activity.returnDirectory();
		}
	}
	
}
