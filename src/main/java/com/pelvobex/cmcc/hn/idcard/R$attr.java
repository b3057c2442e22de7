package com.pelvobex.cmcc.hn.idcard;

public final class R$attr {
  /**
   * No attribute resources are declared, so only the constructor is here.
   */
  public R$attr() {}
}
