/*
 * Shows a message in an alert dialog whose single neutral button just closes it.
 */
package com.renvetor.common;

import android.app.AlertDialog;
import android.content.Context;

import com.renvetor.stylenote.StringResources;

public class MessageDialog {
	
	public static void show(Context context, String message) {
		new AlertDialog.Builder(context)
		.setMessage(message)
		.setNeutralButton(context.getString(StringResources.ok), null)
		.show();
	}
	
}
