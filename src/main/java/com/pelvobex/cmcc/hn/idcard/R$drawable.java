package com.pelvobex.cmcc.hn.idcard;

/**
 * Ids take the form 0xPPTTEEEE: 0x7f for the app package, 0x02 for drawables, then the entry
 * index. Every field is a compile-time constant, so code that uses it carries the number inlined.
 */
public final class R$drawable {
  public R$drawable() {}
  public static final int bg_edittext_disable=0x7f020000;
  public static final int bg_edittext_focused=0x7f020001;
  public static final int bg_edittext_normal=0x7f020002;
  public static final int bg_edittext_selector=0x7f020003;
  public static final int bg_et=0x7f020004;
  public static final int bg_et_focused_blue=0x7f020005;
  public static final int bg_et_selector_blue=0x7f020006;
  public static final int bg_lay_select=0x7f020007;
  public static final int bg_login=0x7f020008;
  /**
   * btn_back=0x7f020009 is entry 9 of type 0x02. R$id.btn_back=0x7f09001a is a separate id under
   * type 0x09, so the same name in two classes does not collide.
   */
  public static final int btn_back=0x7f020009;
  public static final int btn_back_pressed=0x7f02000a;
  public static final int btn_back_selector=0x7f02000b;
  public static final int btn_camera_normal=0x7f02000c;
  public static final int btn_camera_pressed=0x7f02000d;
  public static final int btn_camera_selector=0x7f02000e;
  public static final int btn_cancel=0x7f02000f;
  public static final int btn_common=0x7f020010;
  public static final int btn_common_blue_selector=0x7f020011;
  public static final int btn_common_pressed=0x7f020012;
  public static final int btn_common_selector=0x7f020013;
  public static final int btn_common_white_selector=0x7f020014;
  public static final int btn_content_gray_normal=0x7f020015;
  public static final int btn_content_gray_pressed=0x7f020016;
  public static final int btn_content_gray_selector=0x7f020017;
  public static final int btn_dgdd=0x7f020018;
  public static final int btn_dgdd_selected=0x7f020019;
  public static final int btn_favorite_normal=0x7f02001a;
  public static final int btn_favorite_pressed=0x7f02001b;
  public static final int btn_favorite_selector=0x7f02001c;
  public static final int btn_flash_auto=0x7f02001d;
  public static final int btn_flash_off=0x7f02001e;
  public static final int btn_flash_on=0x7f02001f;
  public static final int btn_gray_normal=0x7f020020;
  public static final int btn_gray_pressed=0x7f020021;
  public static final int btn_gray_selector=0x7f020022;
  public static final int btn_login=0x7f020023;
  public static final int btn_login_pressed=0x7f020024;
  public static final int btn_login_selector=0x7f020025;
  public static final int btn_next_normal=0x7f020026;
  public static final int btn_next_pressed=0x7f020027;
  public static final int btn_next_selector=0x7f020028;
  public static final int btn_ok=0x7f020029;
  public static final int btn_pub_disable=0x7f02002a;
  public static final int btn_qqt=0x7f02002b;
  public static final int btn_qqt_selected=0x7f02002c;
  public static final int btn_szx=0x7f02002d;
  public static final int btn_szx_selected=0x7f02002e;
  public static final int camera_bar_bg=0x7f02002f;
  public static final int chb_checked=0x7f020030;
  public static final int chb_normal=0x7f020031;
  public static final int chb_selector=0x7f020032;
  public static final int corner=0x7f020033;
  public static final int corner_edittext_selector=0x7f020034;
  public static final int corner_focus=0x7f020035;
  public static final int corner_shadow=0x7f020036;
  public static final int divider=0x7f020037;
  public static final int ibtn_exit_normal=0x7f020038;
  public static final int ibtn_exit_pressed=0x7f020039;
  public static final int ibtn_exit_selector=0x7f02003a;
  public static final int ibtn_grid_item_normal=0x7f02003b;
  public static final int ibtn_grid_item_pressed=0x7f02003c;
  public static final int ibtn_grid_item_selector=0x7f02003d;
  public static final int ic_correct=0x7f02003e;
  public static final int ic_error=0x7f02003f;
  public static final int ic_launcher=0x7f020040;
  public static final int icon_busi_frame_header=0x7f020041;
  public static final int icon_confirm=0x7f020042;
  /**
   * icon_error (0x7f020043) is the icon OrderQueryLayout passes with its validation messages.
   * IdNoTextWatcher switches between ic_error and ic_correct instead.
   */
  public static final int icon_error=0x7f020043;
  public static final int icon_success=0x7f020044;
  public static final int icon_warn=0x7f020045;
  public static final int img_back_pickup=0x7f020046;
  public static final int img_face=0x7f020047;
  public static final int img_login_logo=0x7f020048;
  public static final int img_order_query=0x7f020049;
  public static final int img_pickup_info=0x7f02004a;
  public static final int img_scan=0x7f02004b;
  public static final int menu_popup=0x7f02004c;
  public static final int messageboxdialog_bottom=0x7f02004d;
  public static final int messageboxdialog_middle=0x7f02004e;
  public static final int messageboxdialog_up=0x7f02004f;
  public static final int msg_icon=0x7f020050;
  public static final int note=0x7f020051;
  public static final int photo_1=0x7f020052;
  public static final int photo_2=0x7f020053;
  public static final int progress=0x7f020054;
  public static final int progress_img00=0x7f020055;
  public static final int progress_img01=0x7f020056;
  public static final int progress_img02=0x7f020057;
  public static final int progress_img03=0x7f020058;
  public static final int progress_img04=0x7f020059;
  public static final int progress_img05=0x7f02005a;
  public static final int progress_img06=0x7f02005b;
  /**
   * Entries are contiguous, so progress_img08 takes 0x5c right after progress_img06 at 0x5b. An
   * offset from progress_img00 matches the frame number only up to img06.
   */
  public static final int progress_img08=0x7f02005c;
  public static final int progress_img09=0x7f02005d;
  public static final int progress_img10=0x7f02005e;
  public static final int progress_img11=0x7f02005f;
  public static final int progress_img12=0x7f020060;
  public static final int progress_img13=0x7f020061;
  public static final int progress_img14=0x7f020062;
  public static final int progress_img15=0x7f020063;
  public static final int progress_img16=0x7f020064;
  public static final int progress_img17=0x7f020065;
  public static final int progress_img18=0x7f020066;
  public static final int progress_img19=0x7f020067;
  public static final int progress_img20=0x7f020068;
  public static final int progress_img21=0x7f020069;
  public static final int progress_img22=0x7f02006a;
  public static final int progressdialog_bk_down=0x7f02006b;
  public static final int progressdialog_bk_text=0x7f02006c;
  /**
   * project_icon at 0x6d is the last entry, so there are 110 drawables with indexes 0x00 to 0x6d.
   */
  public static final int project_icon=0x7f02006d;
}
