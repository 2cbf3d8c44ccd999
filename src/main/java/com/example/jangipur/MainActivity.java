package com.example.jangipur;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;

/** Web pages in tabs along a bottom bar; the first tab is the home page. */
public class MainActivity extends Activity {
  static final String HOME_URL = "https://en.wikipedia.org/wiki/Jangipur";

  /** Each tab's WebView, in the order of their buttons in tabContainer. */
  private final List<WebView> tabs = new ArrayList<>();
  private WebView activeTab;
  private FrameLayout webviewContainer;
  private LinearLayout tabContainer;
  private SwipeRefreshLayout swipeRefresh;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    webviewContainer = findViewById(R.id.webviewContainer);
    tabContainer = findViewById(R.id.tabContainer);
    swipeRefresh = findViewById(R.id.swipeRefresh);
    swipeRefresh.setOnRefreshListener(() -> activeTab.reload());
    openTab(getString(R.string.tab_jangipur)).loadUrl(HOME_URL);
  }

  private WebView openTab(String title) {
    WebView web = new WebView(this);
    WebSettings settings = web.getSettings();
    settings.setJavaScriptEnabled(true);
    web.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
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
    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.tab_button_text_size));
    LinearLayout button = new LinearLayout(this);
    button.setGravity(Gravity.CENTER_VERTICAL);
    button.setPadding(padding, 0, padding, 0);
    button.addView(label);
    button.setOnClickListener(v -> showTab(web));
    tabs.add(web);
    tabContainer.addView(button, params);
    showTab(web);
    return web;
  }

  private void showTab(WebView web) {
    activeTab = web;
    webviewContainer.removeAllViews();
    webviewContainer.addView(web);
    for (int i = 0; i < tabs.size(); i++) {
      tabContainer.getChildAt(i).setBackgroundResource(
          tabs.get(i) == web ? R.drawable.tab_active_glow : R.drawable.tab_inactive);
    }
  }
}
