package com.pelvobex.cmcc.hn.idcard;

/**
 * Style ids use type 0x08. The 17 fields hold indexes 0x00 to 0x10 once each, whatever their
 * listing order.
 */
public final class R$style {
  public R$style() {}
  public static final int AppBaseTheme=0x7f080000;
  public static final int AppTheme=0x7f080001;
  public static final int ContentGrayButtonStyle=0x7f080008;
  public static final int PubEditTextStyle=0x7f080007;
  public static final int alertButton=0x7f080005;
  public static final int alertContent=0x7f080003;
  public static final int alertTitle=0x7f080002;
  public static final int animStyle=0x7f080010;
  public static final int btn_common=0x7f08000d;
  public static final int btn_next=0x7f08000e;
  public static final int common_iv_tip=0x7f08000a;
  public static final int common_label=0x7f080006;
  public static final int corner_edit=0x7f080009;
  public static final int corner_edittext=0x7f080004;
  public static final int corner_layout=0x7f08000b;
  public static final int text_style=0x7f08000c;
  public static final int transparent_dialog=0x7f08000f;
}
