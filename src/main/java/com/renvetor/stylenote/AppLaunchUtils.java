package com.renvetor.stylenote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class AppLaunchUtils {
	/**
	 * Returns true if the version has changed at all (changes in either way)
	 */
	public static boolean hasVersionChanged(Context context, SharedPreferences preferences) {
		boolean hasChanged = true;
		int lastVersion = preferences.getInt("last_app_version_code", -1);
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			// If version code != lastVersionCode, or lastVersionCode = -1 
			if (info.versionCode != lastVersion || lastVersion == -1) {
				// update last version
				preferences.edit()
				.putInt("last_app_version_code", info.versionCode)
				.commit();
			}
			
			if (lastVersion == info.versionCode) hasChanged = false;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			
			if (info != null) {
				// update last version
				preferences.edit()
				.putInt("last_app_version_code", info.versionCode)
				.commit();
			}
		}
		
		return hasChanged;
	}
	
	/**
	 * Returns true if the given interval has passed since the time stored under the key,
	 * and then stores the current time.
	 */
	public static boolean isIntervalElapsed(SharedPreferences preferences, String key, Long time) {
		boolean shouldShow = false;
		long last = preferences.getLong(key, -1);
		long current = Calendar.getInstance().getTimeInMillis();
		
		if (last == -1 || last > current || current >= last + time) {
			shouldShow = true;
			
			// Update last accessed time
			preferences.edit()
			.putLong(key, current)
			.commit();
		}
		
		return shouldShow;
	}
}
