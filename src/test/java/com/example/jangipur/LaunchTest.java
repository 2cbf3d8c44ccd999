/*
 * Robolectric tests of launch: the splash hands on to the main screen, the home tab loads
 * HOME_URL, a pull reloads it, and every R field resolves to its named resource. The helpers
 * tabLabel, shownPage and pull are shared with the other test classes.
 */
package com.example.jangipur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  /** The tab button's label at index i of tabContainer. */
  static String tabLabel(MainActivity main, int i) {
    ViewGroup tabs = main.findViewById(R.id.tabContainer);
    // The label is the first child of each tab button.
    return ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString();
  }

  static WebView shownPage(MainActivity main) {
    ViewGroup container = main.findViewById(R.id.webviewContainer);
    // showTab keeps exactly one WebView in the container, and this check enforces that in every
    // caller.
    assertEquals(1, container.getChildCount());
    return (WebView) container.getChildAt(0);
  }

  /** Pulls the page down as a user would, through the listener the activity registered. */
  static SwipeRefreshLayout pull(MainActivity main) throws Exception {
    SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
    // The listener is read by reflection from the private mListener field and called directly,
    // standing in for a touch gesture.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    // Refreshing is set first so that a later onPageFinished can be seen to clear it.
    swipe.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    return swipe;
  }

  @Test
  public void splashHandsOnToMainAndFinishes() {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // Advancing the main looper by the delay runs the posted handoff.
    ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void homeTabLoadsItsAddressAndPullReloadsIt() throws Exception {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    WebView home = shownPage(main);
    assertEquals("Jangipur", tabLabel(main, 0));
    assertEquals(MainActivity.HOME_URL, shadowOf(home).getLastLoadedUrl());
    assertTrue(home.getSettings().getJavaScriptEnabled());
    assertEquals(View.GONE, main.findViewById(R.id.offlineOverlayInclude).getVisibility());

    SwipeRefreshLayout swipe = pull(main);
    assertEquals(1, shadowOf(home).getReloadInvocations());
    // Robolectric does not load pages, so the test calls the client's finish callback itself.
    shadowOf(home).getWebViewClient().onPageFinished(home, MainActivity.HOME_URL);
    assertFalse(swipe.isRefreshing());
  }

  @Test
  public void everyResourceIndexFieldNamesItsPackagedResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        String name = field.getName();
        // Style names use dots where their R field names use underscores, so a field A_B names the
        // style A.B.
        if (type == R.style.class) {
          name = name.replace('_', '.');
        }
        String expected = "com.example.jangipur:" + type.getSimpleName() + "/" + name;
        // getResourceName returns the form package:type/name.
        assertEquals(expected, res.getResourceName(field.getInt(null)));
      }
    }
  }
}
