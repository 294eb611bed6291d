/*
 * Answers each list binding with a new StyleNoteMemoRemoteViewsFactory built from the application
 * context and the request intent.
 */
package com.renvetor.stylenote;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StyleNoteMemoWidgetRemoteViewsService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(final Intent intent) {
		return new StyleNoteMemoRemoteViewsFactory(this.getApplicationContext(), intent);
	}
}
