package com.pelvobex.cmcc.hn.idcard;

public final class R$layout {
  public R$layout() {}
  public static final int dlg_favorite=0x7f030000;
  public static final int dlg_select_package=0x7f030001;
  public static final int drop_item=0x7f030002;
  public static final int item_grid=0x7f030003;
  public static final int item_order=0x7f030004;
  public static final int lay_busi_frame=0x7f030005;
  public static final int lay_camera=0x7f030006;
  public static final int lay_login=0x7f030007;
  public static final int lay_main=0x7f030008;
  public static final int lay_mainmenu=0x7f030009;
  /**
   * lay_order_query (0x7f03000a) is installed by OrderQueryLayout.go before its views are looked
   * up. lay_main is where that screen's back actions return.
   */
  public static final int lay_order_query=0x7f03000a;
  public static final int lay_pickup_info=0x7f03000b;
  public static final int messagebox_dialog=0x7f03000c;
  public static final int messagebox_dialog_textview=0x7f03000d;
  public static final int pack_list_item=0x7f03000e;
  public static final int pop_item=0x7f03000f;
  public static final int pop_set=0x7f030010;
  public static final int progress_dialog=0x7f030011;
  public static final int toast_layout=0x7f030012;
}
