package com.pelvobex.cmcc.hn.idcard;

public final class R$xml {
  public R$xml() {}
  /**
   * Type 0x04 holds only this one entry, index 0.
   */
  public static final int preferences=0x7f040000;
}
