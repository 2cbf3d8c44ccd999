/*
 * Walks one activity through an offline start, a failed retry, a successful retry, a lost
 * connection and destruction, checking the overlay, the loaded URL and the network callbacks at
 * each step.
 */
package com.example.jangipur;

import static com.example.jangipur.LaunchTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
  @Test
  public void offlineOverlayShowsRetriesAndTellsOfALostConnection() {
    ConnectivityManager connectivity =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // The shadow's default connected info is saved so it can be restored later.
    NetworkInfo connected = connectivity.getActiveNetworkInfo();
    // A null active network makes loadIfOnline show the overlay and skip loading.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    View overlay = main.findViewById(R.id.offlineOverlayInclude);
    View retry = main.findViewById(R.id.btnRetry);
    WebView home = shownPage(main);
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertNull(shadowOf(home).getLastLoadedUrl());

    retry.performClick();
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertNull(shadowOf(home).getLastLoadedUrl());

    shadowOf(connectivity).setActiveNetworkInfo(connected);
    // Now online, the retry hides the overlay and loads HOME_URL, because the tab has no URL yet.
    retry.performClick();
    assertEquals(View.GONE, overlay.getVisibility());
    assertEquals(MainActivity.HOME_URL, shadowOf(home).getLastLoadedUrl());

    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      // Each registered callback is told of a loss, while the shadow still reports a network. The
      // overlay shows anyway, because onLost does not check it.
      callback.onLost(connectivity.getActiveNetwork());
    }
    assertEquals(main.getString(R.string.internet_connection_lost), ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, overlay.getVisibility());

    controller.destroy();
    // destroy runs onDestroy, which must unregister the callback.
    assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
  }
}
