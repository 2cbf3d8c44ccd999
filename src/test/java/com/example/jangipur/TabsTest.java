/*
 * Drives tab behavior through the shared chrome client: opening windows up to MAX_TABS, refusing
 * one more, retitling, switching, pulling to refresh, and closing the active and an inactive tab.
 * requestWindow, assertMarked and close act on the tab bar the way the activity and a user would.
 */
package com.example.jangipur;

import static com.example.jangipur.LaunchTest.shownPage;
import static com.example.jangipur.LaunchTest.tabLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
  /** A page in `from` asks for a new window; returns the WebView handed back, or null. */
  private static WebView requestWindow(WebView from) {
    // The transport is an inner class of WebView, so it is built from the requesting view.
    WebView.WebViewTransport transport = from.new WebViewTransport();
    // sendToTarget in onCreateWindow posts this message to the main looper.
    Message resultMsg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
    boolean opened = shadowOf(from).getWebChromeClient().onCreateWindow(from, false, true, resultMsg);
    return opened ? transport.getWebView() : null;
  }

  private static void assertMarked(ViewGroup tabBar, int active) {
    for (int i = 0; i < tabBar.getChildCount(); i++) {
      int expected = i == active ? R.drawable.tab_active_glow : R.drawable.tab_inactive;
      // Robolectric's drawable shadow records the resource that each tab's background came from.
      assertEquals(expected, shadowOf(tabBar.getChildAt(i).getBackground()).getCreatedFromResId());
    }
  }

  private static void close(ViewGroup tabBar, int index) {
    ((ViewGroup) tabBar.getChildAt(index)).getChildAt(1).performClick();
  }

  @Test
  public void newWindowsOpenTabsUpToTheLimitThatSwitchAndClose() throws Exception {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    ViewGroup tabBar = main.findViewById(R.id.tabContainer);
    List<WebView> pages = new ArrayList<>(List.of(shownPage(main)));
    // Each window is opened from the previous page, giving the tabs labeled "2" to "5", and each
    // new tab is shown and marked.
    for (int i = 1; i < MainActivity.MAX_TABS; i++) {
      WebView page = requestWindow(pages.get(i - 1));
      assertSame(page, shownPage(main));
      assertMarked(tabBar, i);
      assertEquals(String.valueOf(i + 1), tabLabel(main, i));
      assertTrue(page.getSettings().getJavaScriptEnabled());
      pages.add(page);
    }
    // A sixth tab is refused, even when the request comes from the home page.
    assertNull(requestWindow(pages.get(0)));
    assertEquals(MainActivity.MAX_TABS, tabBar.getChildCount());
    assertEquals(main.getString(R.string.max_tabs_reached), ShadowToast.getTextOfLatestToast());

    shadowOf(pages.get(1)).getWebChromeClient().onReceivedTitle(pages.get(1), "Raghunathganj");
    assertEquals("Raghunathganj", tabLabel(main, 1));
    // Only the label is present on the home tab.
    assertEquals(1, ((ViewGroup) tabBar.getChildAt(0)).getChildCount()); // home: no close control

    tabBar.getChildAt(2).performClick();
    assertSame(pages.get(2), shownPage(main));
    assertMarked(tabBar, 2);
    LaunchTest.pull(main);
    assertEquals(1, shadowOf(pages.get(2)).getReloadInvocations());
    // Only the shown tab reloads on a pull.
    assertEquals(0, shadowOf(pages.get(0)).getReloadInvocations());

    // Closing the active tab at index 2 moves the view to the tab before it.
    close(tabBar, 2);
    assertTrue(shadowOf(pages.get(2)).wasDestroyCalled());
    assertSame(pages.get(1), shownPage(main));
    assertMarked(tabBar, 1);

    // After the first close, index 2 holds the former fourth tab.
    close(tabBar, 2); // an inactive tab: the shown one stays
    assertTrue(shadowOf(pages.get(3)).wasDestroyCalled());
    assertSame(pages.get(1), shownPage(main));
    assertEquals(3, tabBar.getChildCount());
    assertMarked(tabBar, 1);
  }
}
