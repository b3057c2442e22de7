package com.pelvobex.cmcc.hn.idcard;

public final class R$array {
  public R$array() {}
  /**
   * Ids take the form 0xPPTTEEEE: package 0x7f, type 0x05, entry 0.
   */
  public static final int country_codes=0x7f050000;
}
