/*
 * Shows a long toast with the out-of-memory message for large-data operations. It is a Runnable so
 * it can be posted to a Handler.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.widget.Toast;

final class OutOfMemoryToastRunnable implements Runnable {
	private final Context context;
	
	OutOfMemoryToastRunnable(Context context){
		this.context = context;
	}
	public void run(){
		Toast.makeText(context, context.getString(R.string.out_of_memory_for_operation_involving_lots_of_data_error_message),
				Toast.LENGTH_LONG).show();
	}
}
