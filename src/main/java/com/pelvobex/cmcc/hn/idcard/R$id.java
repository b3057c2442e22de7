package com.pelvobex.cmcc.hn.idcard;

/**
 * View ids use type 0x09. OrderQueryLayout.onClick uses these values as switch labels, and two
 * fields with equal values would stop such a switch from compiling.
 */
public final class R$id {
  public R$id() {}
  /**
   * btn_back is one of three ids OrderQueryLayout.onClick handles itself. Any other id falls
   * through to UILogic.onClick.
   */
  public static final int btn_back=0x7f09001a;
  public static final int btn_back_pick_info=0x7f090026;
  public static final int btn_back_pickup=0x7f090011;
  public static final int btn_busi_frame_back=0x7f090012;
  public static final int btn_camera_flash=0x7f090019;
  public static final int btn_camera_shutter=0x7f09001b;
  public static final int btn_cancel=0x7f090005;
  public static final int btn_check_sim=0x7f09005b;
  public static final int btn_check_tel=0x7f09004c;
  public static final int btn_easy_own=0x7f090008;
  public static final int btn_fav=0x7f09006b;
  public static final int btn_favorite=0x7f09005e;
  public static final int btn_get_random=0x7f09001f;
  public static final int btn_go_tone=0x7f090006;
  public static final int btn_login=0x7f090020;
  public static final int btn_mzone=0x7f090007;
  public static final int btn_ok=0x7f090004;
  public static final int btn_pickup_info=0x7f090027;
  public static final int btn_prev=0x7f090061;
  public static final int btn_query_query=0x7f090030;
  public static final int btn_search=0x7f090001;
  public static final int btn_select_agent=0x7f09002d;
  public static final int btn_select_package=0x7f09005f;
  public static final int btn_submit=0x7f090062;
  public static final int busi_frame_stub=0x7f090014;
  public static final int camera_preview=0x7f090016;
  public static final int camera_screen_setting=0x7f090017;
  public static final int cancelButton=0x7f090069;
  public static final int circleProgressBar=0x7f090071;
  public static final int contentLayout=0x7f090065;
  public static final int contentTextView=0x7f090066;
  public static final int countTextView=0x7f090074;
  public static final int et_addr=0x7f090041;
  public static final int et_authority=0x7f090043;
  public static final int et_birthday=0x7f09003f;
  public static final int et_contact_addr=0x7f090051;
  public static final int et_contact_name=0x7f09004f;
  public static final int et_contact_tel=0x7f09004d;
  public static final int et_name=0x7f090037;
  public static final int et_nation=0x7f09003d;
  public static final int et_no=0x7f090035;
  public static final int et_open_tel=0x7f09004a;
  /**
   * Entry indexes do not follow name order: et_query_open_mobile is 0x2e and et_query_date is
   * 0x2f.
   */
  public static final int et_query_date=0x7f09002f;
  public static final int et_query_open_mobile=0x7f09002e;
  public static final int et_random=0x7f09001e;
  /**
   * et_search_con holds entry 0 and tv_toast_text (0x77) the highest. The 120 fields use every
   * index from 0x00 to 0x77 once.
   */
  public static final int et_search_con=0x7f090000;
  public static final int et_select_package=0x7f09005d;
  public static final int et_sex=0x7f09003b;
  public static final int et_sim=0x7f090059;
  public static final int et_start_date=0x7f090045;
  public static final int et_valid_date=0x7f090047;
  public static final int gv_main=0x7f090022;
  public static final int iconImageView=0x7f090063;
  public static final int iv_addr=0x7f090042;
  public static final int iv_authority=0x7f090044;
  public static final int iv_birthday=0x7f090040;
  public static final int iv_contact_addr=0x7f090052;
  public static final int iv_contact_name=0x7f090050;
  public static final int iv_contact_tel=0x7f09004e;
  public static final int iv_face=0x7f09003a;
  public static final int iv_idcard_1=0x7f090033;
  public static final int iv_idcard_2=0x7f090034;
  public static final int iv_item_image=0x7f09000a;
  public static final int iv_name=0x7f090038;
  public static final int iv_nation=0x7f09003e;
  public static final int iv_no=0x7f090036;
  public static final int iv_open_tel=0x7f09004b;
  public static final int iv_scan=0x7f09005a;
  public static final int iv_sex=0x7f09003c;
  public static final int iv_start_date=0x7f090046;
  public static final int iv_status=0x7f09006a;
  public static final int iv_toast_image=0x7f090076;
  public static final int iv_valid_date=0x7f090048;
  public static final int lay_button=0x7f090003;
  public static final int lay_idcard_recog=0x7f090032;
  public static final int lay_info1=0x7f090023;
  public static final int lay_info2=0x7f090024;
  public static final int lay_select_agent=0x7f090060;
  public static final int lay_select_pro=0x7f09005c;
  public static final int lay_sex=0x7f090039;
  public static final int lay_sim_check=0x7f090057;
  public static final int lay_sim_id=0x7f090058;
  public static final int lay_sim_type=0x7f090053;
  public static final int lay_top=0x7f090021;
  public static final int lengthProgressBar=0x7f090070;
  public static final int listView1=0x7f09006f;
  public static final int list_favorite=0x7f090002;
  public static final int list_info=0x7f090025;
  public static final int list_product=0x7f090009;
  public static final int lv_order=0x7f090031;
  public static final int mactv_phone=0x7f09001c;
  public static final int neutralButton=0x7f090068;
  public static final int okButton=0x7f090067;
  public static final int percentLayout=0x7f090072;
  public static final int percentTextView=0x7f090073;
  public static final int rbtn_blank_card=0x7f090055;
  public static final int rbtn_query_back_pickup=0x7f09002b;
  public static final int rbtn_query_pickup=0x7f09002a;
  public static final int rbtn_query_type_all=0x7f090029;
  public static final int rbtn_solid_card=0x7f090056;
  public static final int rg_query_type=0x7f090028;
  public static final int rg_sim_type=0x7f090054;
  public static final int rl_bottom_bar=0x7f090015;
  public static final int selectparent=0x7f09006d;
  public static final int spn_select_agent=0x7f09002c;
  public static final int textView1=0x7f09006c;
  public static final int titleTextView=0x7f090064;
  public static final int toast_layout_root=0x7f090075;
  public static final int tv_bill_id=0x7f09000d;
  public static final int tv_busi_frame_title=0x7f090013;
  public static final int tv_camera_indicator=0x7f090018;
  public static final int tv_item_text=0x7f09000b;
  public static final int tv_name=0x7f09000c;
  public static final int tv_offer_name=0x7f09000f;
  public static final int tv_open_tel=0x7f090049;
  public static final int tv_order_no=0x7f09000e;
  public static final int tv_random=0x7f09001d;
  public static final int tv_state=0x7f090010;
  public static final int tv_toast_text=0x7f090077;
  public static final int widthlayout=0x7f09006e;
}
