/*
 * Shows web pages in tabs whose buttons sit in tabContainer, keeping the tabs list and
 * tabContainer's children in the same order so an index in one names the same tab in the other.
 * openTab builds a WebView and its button, adds both, and shows it. showTab puts that one WebView
 * in webviewContainer and marks its button. closeTab removes the tab from both lists. onCreate
 * opens the home tab before loadIfOnline, so activeTab is set before the refresh, retry and load
 * paths read it. A network callback registered in onCreate and unregistered in onDestroy shows the
 * offline overlay when the connection is lost.
 */
package com.example.jangipur;

import android.app.Activity;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;

/** Web pages in tabs along a bottom bar; the first tab is the home page. */
public class MainActivity extends Activity {
  /**
   * Loaded by loadIfOnline when the active tab has no URL yet, which is the case on the first
   * load.
   */
  static final String HOME_URL = "https://en.wikipedia.org/wiki/Jangipur";
  /**
   * Counts the home tab, so with 5 at most four new-window tabs can open.
   */
  static final int MAX_TABS = 5;

  /** Each tab's WebView, in the order of their buttons in tabContainer. */
  private final List<WebView> tabs = new ArrayList<>();
  /**
   * Set only by showTab, and read at call time by the refresh listener, loadIfOnline and closeTab.
   */
  private WebView activeTab;
  private FrameLayout webviewContainer;
  private LinearLayout tabContainer;
  private SwipeRefreshLayout swipeRefresh;
  private View offlineOverlay;
  private ConnectivityManager connectivity;

  /** Tells of a connection lost while the app is open. */
  private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
    @Override
    public void onLost(Network network) {
      Toast.makeText(MainActivity.this, R.string.internet_connection_lost, Toast.LENGTH_SHORT).show();
      // Only loss is handled here; the overlay is hidden again only when the retry button finds a
      // connection.
      offlineOverlay.setVisibility(View.VISIBLE);
    }
  };

  /** Opens a page's new window in a tab of its own, and labels that tab with the page's title. */
  private final WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      // Refused requests leave the tab bar unchanged and only show a toast.
      if (tabs.size() >= MAX_TABS) {
        Toast.makeText(MainActivity.this, R.string.max_tabs_reached, Toast.LENGTH_SHORT).show();
        // Returning false tells the WebView that no window was created.
        return false;
      }
      // The new WebView must be set on the transport before the message is sent, so the requesting
      // page receives it. openTab labels the tab with its 1-based position (with 2 tabs open, the
      // new one is "3") and shows it at once.
      WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
      transport.setWebView(openTab(String.valueOf(tabs.size() + 1)));
      resultMsg.sendToTarget();
      return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      // The index is -1 for a WebView already closed, so the check also skips late titles from
      // closed tabs.
      int index = tabs.indexOf(view);
      if (index > 0) { // the home tab keeps its name
        // The label is child 0 because openTab adds it before any close control.
        ViewGroup button = (ViewGroup) tabContainer.getChildAt(index);
        ((TextView) button.getChildAt(0)).setText(title);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    webviewContainer = findViewById(R.id.webviewContainer);
    tabContainer = findViewById(R.id.tabContainer);
    swipeRefresh = findViewById(R.id.swipeRefresh);
    // The lambda reads activeTab when the pull happens, so it reloads whichever tab is shown then.
    swipeRefresh.setOnRefreshListener(() -> activeTab.reload());
    offlineOverlay = findViewById(R.id.offlineOverlayInclude);
    findViewById(R.id.btnRetry).setOnClickListener(v -> loadIfOnline());
    connectivity = getSystemService(ConnectivityManager.class);
    // The callback runs on the main looper, so it can change the overlay view directly.
    connectivity.registerDefaultNetworkCallback(networkCallback, new Handler(Looper.getMainLooper()));
    // Opened while tabs is empty, so it gets no close control and becomes activeTab before
    // loadIfOnline runs.
    openTab(getString(R.string.tab_jangipur));
    loadIfOnline();
  }

  @Override
  protected void onDestroy() {
    // Pairs with the registration in onCreate.
    connectivity.unregisterNetworkCallback(networkCallback);
    super.onDestroy();
  }

  /** With a connection, hides the offline overlay and loads the active tab's page; else shows it. */
  private void loadIfOnline() {
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // A null NetworkInfo means no active network, which is treated as offline.
    boolean online = network != null && network.isConnected();
    offlineOverlay.setVisibility(online ? View.GONE : View.VISIBLE);
    if (online) {
      // getUrl is null before the first load, so the first load goes to HOME_URL, and later
      // retries reload the current page.
      String url = activeTab.getUrl();
      activeTab.loadUrl(url != null ? url : HOME_URL);
    }
  }

  /**
   * Every tab shares chromeClient, so new windows and titles from any tab flow back through the
   * same tabs list.
   */
  private WebView openTab(String title) {
    WebView web = new WebView(this);
    WebSettings settings = web.getSettings();
    settings.setJavaScriptEnabled(true);
    // Both window settings are needed for a page's new window to reach onCreateWindow instead of
    // opening in the same view.
    settings.setSupportMultipleWindows(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    web.setWebChromeClient(chromeClient);
    web.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // The spinner stops when any tab finishes a page, not only the active tab.
        swipeRefresh.setRefreshing(false);
      }
    });

    Resources res = getResources();
    int margin = res.getDimensionPixelSize(R.dimen.tab_button_margin);
    int padding = res.getDimensionPixelSize(R.dimen.tab_button_padding_h);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, res.getDimensionPixelSize(R.dimen.tab_button_size));
    params.setMargins(margin, 0, margin, 0);
    TextView label = new TextView(this);
    label.setText(title);
    label.setTextColor(getColor(R.color.white));
    // getDimension already returns pixels, so the size is given in pixels to avoid scaling it
    // twice.
    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.tab_button_text_size));
    LinearLayout button = new LinearLayout(this);
    button.setGravity(Gravity.CENTER_VERTICAL);
    button.setPadding(padding, 0, padding, 0);
    button.addView(label);
    // The list is empty only for the first call, the home tab, so closeTab never receives index 0.
    if (!tabs.isEmpty()) { // every tab but the home tab can be closed
      int size = res.getDimensionPixelSize(R.dimen.tab_close_size);
      LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(size, size);
      closeParams.setMarginStart(margin);
      TextView close = new TextView(this);
      close.setText("\u00d7");
      close.setGravity(Gravity.CENTER);
      close.setTextColor(getColor(R.color.black));
      close.setBackgroundResource(R.drawable.tab_close_button_bg);
      // Closing by WebView reference stays correct after earlier closes shift the indices.
      close.setOnClickListener(v -> closeTab(web));
      button.addView(close, closeParams);
    }
    button.setOnClickListener(v -> showTab(web));
    // Both the list entry and the button must exist before showTab, whose loop pairs tabs.get(i)
    // with child i.
    tabs.add(web);
    tabContainer.addView(button, params);
    showTab(web);
    return web;
  }

  private void showTab(WebView web) {
    activeTab = web;
    // Detaching the previous WebView without destroying it lets it keep its page for later.
    webviewContainer.removeAllViews();
    webviewContainer.addView(web);
    for (int i = 0; i < tabs.size(); i++) {
      tabContainer.getChildAt(i).setBackgroundResource(
          tabs.get(i) == web ? R.drawable.tab_active_glow : R.drawable.tab_inactive);
    }
  }

  private void closeTab(WebView web) {
    int index = tabs.indexOf(web);
    tabs.remove(index);
    tabContainer.removeViewAt(index);
    if (web == activeTab) {
      // The index is at least 1 because home cannot be closed, so index - 1 exists. For example,
      // closing the active tab 2 shows tab 1.
      showTab(tabs.get(index - 1));
    }
    // The view is destroyed only after another tab has replaced it in the container.
    web.destroy();
  }
}
