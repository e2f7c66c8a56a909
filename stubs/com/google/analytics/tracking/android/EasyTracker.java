/*
 * Logs each activity start and stop under tag EasyTracker for tests to read.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for EasyTracker of Google's Analytics v3 SDK, which no registry serves: it sends
 * nothing and only logs each activity's start and stop.
 */
public class EasyTracker {

   private static final String TAG = "EasyTracker";
   private static final EasyTracker INSTANCE = new EasyTracker();

   public static EasyTracker getInstance(Context context) {
      return INSTANCE;
   }

   public void activityStart(Activity activity) {
      Log.i(TAG, "activityStart " + activity.getLocalClassName());
   }

   public void activityStop(Activity activity) {
      Log.i(TAG, "activityStop " + activity.getLocalClassName());
   }
}
