/*
 * Handler that shows a long toast for the string resource id carried in a message's arg1, using
 * the NoteDatabase's context. Messages are handled on the looper of the thread that created the
 * handler.
 */
package com.renvetor.stylenote;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final NoteDatabase host;

    ToastHandler(NoteDatabase host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        Toast.makeText(this.host.context.getApplicationContext(),
                this.host.context.getString(message.arg1), Toast.LENGTH_LONG).show();
    }
}
