package com.pelvobex.cmcc.hn.idcard;

/**
 * String ids use type 0x07. The ten fields below take entries 0 to 9 once each, in a different
 * order from the listing.
 */
public final class R$string {
  public R$string() {}
  public static final int app_name=0x7f070000;
  public static final int camera_images_limit=0x7f070007;
  public static final int camera_indicator=0x7f070004;
  public static final int camera_open_error=0x7f070002;
  public static final int camera_sdcard_error=0x7f070005;
  public static final int camera_support_flash_error=0x7f070003;
  public static final int camera_take_picture_error=0x7f070006;
  public static final int network_unavailable=0x7f070001;
  public static final int pub_get=0x7f070008;
  public static final int pub_get_count_down=0x7f070009;
}
