/*
 * Opens a dialog asking for a directory path, prefilled with the browser's current directory, when
 * its view is clicked. The single-line EditText sits in a FrameLayout so horizontal margins can be
 * applied. OK hands the text to PathConfirmListener, and Cancel just closes the dialog.
 */
package com.renvetor.common;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.renvetor.stylenote.StringResources;

class ShowPathDialogListener implements View.OnClickListener {

    final FileBrowserActivity activity;

    ShowPathDialogListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    // Ask the user for a directory path to open
    public void onClick(View v) {
        final EditText pathInput = new EditText(activity);

        FrameLayout dialogFrame = new FrameLayout(activity);
        FrameLayout.LayoutParams textParams =
            new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Converts 16dp to pixels: at density 1.5, 0.5 + 24 = 24.5, which Math.round turns into
        // 25.
        int margin = (int)Math.round(0.5f +
            16 * activity.getResources().getDisplayMetrics().density);
        textParams.leftMargin = textParams.rightMargin = margin;
        pathInput.setLayoutParams(textParams);
        // The frame, not the bare EditText, becomes the dialog view, so the margins take effect.
        dialogFrame.addView(pathInput);
        pathInput.setSingleLine(true);
        pathInput.setText(activity.currentDirectory);

        new AlertDialog.Builder(activity)
            .setMessage(StringResources.file_browser_enter_path)
            .setView(dialogFrame)
            .setPositiveButton(android.R.string.ok,
                    new PathConfirmListener(this, pathInput))
            .setNegativeButton(android.R.string.cancel, null)
            .create().show();
    }
}
