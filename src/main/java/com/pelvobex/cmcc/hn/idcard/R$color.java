package com.pelvobex.cmcc.hn.idcard;

public final class R$color {
  public R$color() {}
  public static final int black=0x7f060000;
  public static final int gray=0x7f060002;
  public static final int bg_gray=0x7f060003;
  public static final int text_blue=0x7f060004;
  public static final int transparent=0x7f060005;
  /**
   * white is entry 1 though it is listed last. Only the value matters, not the field order.
   */
  public static final int white=0x7f060001;
}
