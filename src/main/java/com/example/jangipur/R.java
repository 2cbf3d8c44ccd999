package com.example.jangipur;

public final class R {
  private R() {}

  public static final class color {
    public static int background_dark = 0x7f05001d;

    public static int black = 0x7f050022;

    public static int card_dark = 0x7f05002d;

    public static int gold_dark = 0x7f050036;

    public static int gold_light = 0x7f050037;

    public static int gold_primary = 0x7f050038;

    public static int nav_bar = 0x7f050047;

    public static int purple_200 = 0x7f050052;

    public static int purple_500 = 0x7f050053;

    public static int purple_700 = 0x7f050054;

    public static int status_bar = 0x7f05005b;

    public static int surface_dark = 0x7f05005c;

    public static int teal_200 = 0x7f050063;

    public static int teal_700 = 0x7f050064;

    public static int white = 0x7f050067;

    public static int yellow_accent = 0x7f050068;

    private color() {}
  }

  public static final class dimen {
    public static int bottom_bar_height = 0x7f060051;

    public static int bottom_bar_padding_horizontal = 0x7f060052;

    public static int bottom_bar_padding_vertical = 0x7f060053;

    public static int spacing_large = 0x7f060073;

    public static int spacing_medium = 0x7f060074;

    public static int spacing_small = 0x7f060075;

    public static int tab_button_margin = 0x7f060076;

    public static int tab_button_padding_h = 0x7f060077;

    public static int tab_button_size = 0x7f060078;

    public static int tab_button_text_size = 0x7f060079;

    public static int tab_close_size = 0x7f06007a;

    private dimen() {}
  }

  public static final class drawable {
    public static int bottom_bar_background = 0x7f070050;

    public static int btn_retry_style = 0x7f070059;

    public static int ic_app_logo = 0x7f07005a;

    public static int ic_launcher_background = 0x7f070061;

    public static int ic_launcher_foreground = 0x7f070062;

    public static int ic_launcher_foreground_logo = 0x7f070063;

    public static int ic_no_internet = 0x7f070064;

    public static int tab_active_glow = 0x7f070071;

    public static int tab_close_button_bg = 0x7f070072;

    public static int tab_inactive = 0x7f070073;

    private drawable() {}
  }

  public static final class id {
    public static int bottomBar = 0x7f080058;

    public static int btnRetry = 0x7f08005d;

    public static int offlineOverlay = 0x7f0800c6;

    public static int offlineOverlayInclude = 0x7f0800c7;

    public static int splashLogo = 0x7f0800f8;

    public static int swipeRefresh = 0x7f08010c;

    public static int tabContainer = 0x7f08010d;

    public static int tabScrollView = 0x7f08010f;

    public static int webviewContainer = 0x7f080137;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0b001c;

    public static int activity_splash = 0x7f0b001d;

    public static int offline_error_overlay = 0x7f0b0025;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_round = 0x7f0c0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0d001c;

    public static int check_connection_message = 0x7f0d0024;

    public static int internet_connection_lost = 0x7f0d0025;

    public static int max_tabs_reached = 0x7f0d0026;

    public static int no_internet = 0x7f0d0027;

    public static int tab_jangipur = 0x7f0d002a;

    public static int try_again = 0x7f0d002b;

    private string() {}
  }

  public static final class style {
    public static int Theme_Jangipur = 0x7f0e010a;

    public static int Theme_Jangipur_Splash = 0x7f0e010b;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f100000;

    public static int data_extraction_rules = 0x7f100001;

    private xml() {}
  }
}
