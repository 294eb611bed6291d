/*
 * Handles the OK button of the path entry dialog. It trims the typed text and opens it in the file
 * browser only when it names an existing directory; any other input shows a long toast saying the
 * directory cannot be read.
 */
package com.renvetor.common;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

import java.io.File;

class PathConfirmListener implements DialogInterface.OnClickListener {

    final ShowPathDialogListener owner;
    final EditText input;

    PathConfirmListener(ShowPathDialogListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        String selectedPath = input.getText().toString().trim();

        File selectedFile = new File(selectedPath);
        if (selectedFile.exists() && selectedFile.isDirectory()) {
            owner.activity.navigateTo(selectedPath);
        } else {
            Toast.makeText(owner.activity,
                StringResources.file_browser_toast_directory_cannot_be_read,
                Toast.LENGTH_LONG).show();
        }
    }
}
