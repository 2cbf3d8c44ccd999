/*
 * Starts the app from its launch intent, runs the splash's delayed handoff, starts the main
 * activity it asked for, and prints the tab labels, the shown page's URL and the overlay state. It
 * asserts nothing.
 */
package com.example.jangipur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a launcher does and prints what the main screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The launch intent resolves to the splash activity declared as the launcher entry.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity splash = start(launch);
    // All delayed tasks run regardless of the splash delay's length.
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());

    ViewGroup tabs = main.findViewById(R.id.tabContainer);
    for (int i = 0; i < tabs.getChildCount(); i++) {
      System.out.println("Tab " + (i + 1) + ": " + LaunchTest.tabLabel(main, i));
    }
    System.out.println("Active tab's page: " + shadowOf(LaunchTest.shownPage(main)).getLastLoadedUrl());
    boolean offline = main.findViewById(R.id.offlineOverlayInclude).getVisibility() == View.VISIBLE;
    System.out.println("Offline overlay: " + (offline ? "shown" : "hidden"));
  }

  private static Activity start(Intent intent) throws ClassNotFoundException {
    // The activity class is taken from the intent's component, so start serves both the splash and
    // the main activity.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
