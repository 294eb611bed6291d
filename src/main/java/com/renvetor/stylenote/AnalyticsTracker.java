/*
 * Static helpers that report activity starts, stops and category/action events to Google Analytics
 * through EasyTracker. Every method fetches the tracker from the stored context, so setContext has
 * to run before any of them.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Map;

public class AnalyticsTracker
{
    /**
     * Shared by all methods and null until setContext is called.
     */
    private static Context appContext;

    public static void setContext(Context context)
    {
        appContext = context;
    }

    public static void startTracking(Activity activity, String name)
    {
        EasyTracker tracker = EasyTracker.getInstance(appContext);
        tracker.activityStart(activity);
    }

    public static void stopTracking(Activity activity)
    {
        EasyTracker tracker = EasyTracker.getInstance(appContext);
        tracker.activityStop(activity);
    }

    public static void trackEvent(String category, String action)
    {
        EasyTracker tracker = EasyTracker.getInstance(appContext);
        Map event = MapBuilder.createEvent(category, action, null, null).build();
        tracker.send(event);
    }

    /**
     * Builds the same event as trackEvent, with null label and value, then copies in every entry
     * of map, replacing any key the event already holds; a null map sends the plain event.
     */
    public static void trackEventWithMap(String category, String action, Map map)
    {
        EasyTracker tracker = EasyTracker.getInstance(appContext);
        Map event = MapBuilder.createEvent(category, action, null, null).build();
        if (map != null)
            event.putAll(map);
        tracker.send(event);
    }
}
