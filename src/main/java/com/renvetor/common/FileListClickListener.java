/*
 * Handles a pick from the file browser's history list: the clicked index selects a path from the
 * activity's history, and the activity navigates there only if it is an existing directory;
 * otherwise a long toast says the directory cannot be read.
 */
package com.renvetor.common;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

import java.io.File;

class FileListClickListener implements DialogInterface.OnClickListener {

    final ShowFileListListener owner;

    FileListClickListener(ShowFileListListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int item) {
        String selectedPath = owner.activity.history.get(item);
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
