package com.example.jangipur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Shows the logo for a moment, then hands on to the main screen. */
public class SplashActivity extends Activity {
  static final long SPLASH_DELAY_MS = 1500;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }, SPLASH_DELAY_MS);
  }
}
