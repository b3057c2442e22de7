/*
 * Runs the ID card information-collection screen: it fills the form from OCR of ID card photos,
 * validates the fields, and submits them with Base64-encoded photos as one JSON object. go()
 * inflates the layout, then initViews and initEvent bind the widgets, and go() sets up a fresh
 * image directory and the product database adapter. Clicks arrive in onClick, which starts camera
 * or scanner activities, helper threads and dialogs. Results come back through onActivityResult
 * and MsgOK, which dispatch by request code or message ID. Shared state includes the EditText
 * fields, mCard, the 0/1/2.jpg files under mStrImageDir and mProData. UIHandler.IS_BACK_TRAIL
 * switches to back-entry mode, which hides the SIM and product controls and changes the submitted
 * keys.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.pelvobex.cmcc.hn.idcard.bean.ProductInfo;
import com.pelvobex.cmcc.hn.idcard.database.ProductInfoDBAdapter;
import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.Base64;
import com.pelvobex.cmcc.hn.idcard.util.BitmapUtil;
import com.pelvobex.cmcc.hn.idcard.util.ButtonUtil;
import com.pelvobex.cmcc.hn.idcard.util.CollectionUtil;
import com.pelvobex.cmcc.hn.idcard.util.DateSetListener;
import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.Log;
import com.pelvobex.cmcc.hn.idcard.util.SharedUtil;
import com.ym.idcard.reg.CameraActivity;
import com.ym.idcard.reg.IdentityCard;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息采集界面
 * 
 */
@SuppressLint("SimpleDateFormat")
public class BusiPickUpInfo extends Busi_Frame {
	
	private final String TITLE_STR = "信息采集提示";
	private final String TAG = "信息采集";
	/**
	 * Request code for the ID card CameraActivity; onActivityResult starts IdCardScanThread only
	 * when this code returns RESULT_OK.
	 */
	private final int MSG_TAKE_IDCARD = 0xf001;
	/**
	 * MsgOK handles these two IDs: success copies mCard into the form through procOcrOk, and
	 * failure shows an alert box.
	 */
	static final int MSG_REG_SUC = 0xf002;
	static final int MSG_REG_FAIL = 0xf003;
	/**
	 * Request code for the system camera face photo, which is written to mStrImageDir + "0.jpg".
	 */
	private static final int TAKE_PHOTO = 2010;
	View mLaySim;
	private View mLaySelectPro;
	private TextView mTvOpenTel;
	private Button mBtnCheckTel;
	EditText mEtSim;
	EditText mEtOpenTel;
	EditText mEtSelectProduct;
	
	ImageView mIvNo;
	private EditText mEtNo;
	ImageView mIvName;
	private EditText mEtName;
	ImageView mIvSex;
	private EditText mEtSex;
	private ImageView mIvFace;
	private EditText mEtNaiton;
	ImageView mIvNation;
	private EditText mEtBirthday;
	ImageView mIvBirthday;
	ImageView mIvAddr;
	private EditText mEtAddr;
	ImageView mIvAuthority;
	private EditText mEtAuthority;
	ImageView mIvStartDate;
	private EditText mEtStartDate;
	ImageView mIvValidDate;
	private EditText mEtValidDate;
	ImageView mIvOpenTel;
	ImageView mIvContactTel;
	private EditText mEtContactTel;
	ImageView mIvContactName;
	private EditText mEtContactName;
	ImageView mIvContactAddr;
	private EditText mEtContactAddr;
	private ImageView mIvIdcard1 = null;
	private ImageView mIvIdcard2 = null;
	/**
	 * Set by procTakeIdcard before the camera starts; it picks the side procOcrOk fills and the
	 * image file index (1.jpg or 2.jpg).
	 */
	int mIdcardType = 1; // 1--正面，2--反面
	/**
	 * OCR result holder; procOcrOk copies its values into the fields, and getPickUpParams reads
	 * its certificate type value.
	 */
	IdentityCard mCard = new IdentityCard();
	/**
	 * Assigned in go() as a timestamped subdirectory ending in "/", so each screen opening gets
	 * its own 0.jpg, 1.jpg and 2.jpg; it is null before go().
	 */
	String mStrImageDir = null;
	Spinner mSpnAgent;
	private RadioGroup mRgSimType;
	private static final int BARCODE_RECOGNISE = 1010;
	/**
	 * Read by procSubmit: mCheckedTel gates offline back-entry submits, and mCheckedSim gates
	 * submits when the NFC SIM type is checked.
	 */
	boolean mCheckedTel;
	boolean mCheckedSim;
	/**
	 * The chosen product; a normal-mode submit is refused while it is null, and getPickUpParams
	 * sends its ID and name.
	 */
	ProductInfo mCurPro;
	
	/**
	 * Bitmaps shown in the face, front and back views, indexed like the image files; each is
	 * recycled before it is replaced and in recycleBitmap.
	 */
	private Bitmap mBitmap0 = null;
	private Bitmap mBitmap1 = null;
	private Bitmap mBitmap2 = null;
	
	/**
	 * Target size used when decoding the saved photos before Base64 upload; the displayed copies
	 * are decoded to their view's size instead.
	 */
	private final int PIC_WIDTH = 300;
	private final int PIC_HEIGHT = 300;
	
	/**
	 * Maps a product type tag to a List of ProductInfo; the last PRODUCT_TYPE tag holds the
	 * favourites list that initFavButton reads.
	 */
	Map mProData = new HashMap();
	ProductInfoDBAdapter mProInfoDB;
	/**
	 * Agent codes that MsgOK binds to mSpnAgent when MSG_GET_BOSS_CODE_SUCCESS arrives.
	 */
	List mLstOptrId = new ArrayList();
	/**
	 * go() makes this parser non-lenient, so isValiteDate rejects impossible days instead of
	 * rolling them over; todayHadLoad also formats today's date with it.
	 */
	SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");
	
	public BusiPickUpInfo(MainActivity mainActivity) {
		super(mainActivity);
	}

	/**
	 * 校验身份证信息
	 * @return
	 */
	private String checkIdinfo(){
		// Dates are compared as zero-padded yyyy-MM-dd strings, whose lexicographic order matches
		// calendar order, so compareTo gives a date comparison.
		final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
		// Collects the label of each failing field followed by "、"; an empty buffer at the end
		// means every check passed.
		StringBuffer sb = new StringBuffer();
		String name = mEtName.getText().toString().trim();
		String no = mEtNo.getText().toString().trim();
		String sex = mEtSex.getText().toString().trim();
		String nation = mEtNaiton.getText().toString().trim();
		String birthday = mEtBirthday.getText().toString().trim();
		String addr = mEtAddr.getText().toString().trim();
		String authori = mEtAuthority.getText().toString().trim();
		String startDate = mEtStartDate.getText().toString().trim();
		String validDate = mEtValidDate.getText().toString().trim();
		String openTel = mEtOpenTel.getText().toString().trim();
		String contactTel = mEtContactTel.getText().toString().trim();
		String contactName = mEtContactName.getText().toString().trim();
		String contactAddr = mEtContactAddr.getText().toString().trim();
		// Required fields fail both when empty and when the IDCardUtils check rejects them, and
		// both cases append the same label.
		if (TextUtils.isEmpty(no))
			sb.append("证件号码、");
		else if(!IDCardUtils.isNoValid("01", no))
			sb.append("证件号码、");
		if (TextUtils.isEmpty(name))
			sb.append("姓名、");
		else if(!IDCardUtils.isNameValid("01", name))
			sb.append("姓名、");
		if(TextUtils.isEmpty(sex)){
			sb.append("性别、");
		}else if(!"男".equals(sex) && !"女".equals(sex)){
			sb.append("性别、");
		}
		if(TextUtils.isEmpty(nation)){
			sb.append("民族、");
		}else if(!IDCardUtils.isNationValid(nation)){
			sb.append("民族、");
		}
		// The birthday must be strictly before TODAY, so a birthday equal to today's string fails.
		if(TextUtils.isEmpty(birthday)){
			sb.append("生日、");
		}else if(!(TODAY.compareTo(birthday) > 0)){
			sb.append("生日、");
		}
		if (TextUtils.isEmpty(addr))
			sb.append("地址、");
		else if(!(IDCardUtils.isAddressValid("01", addr) == 0))
			sb.append("地址、");
		// The issuing authority is optional, but when present it needs at least 4 Chinese
		// characters.
		if(!TextUtils.isEmpty(authori)){
			if(IDCardUtils.getChineseCount(authori) < 4){
				sb.append("签发机关、");
			}
		}
		// The start date is optional but must be before today; the expiry date below is optional
		// but must be after today.
		if(!TextUtils.isEmpty(startDate) && !(TODAY.compareTo(startDate) > 0)){
			sb.append("生效日期、");
		}
		if(!TextUtils.isEmpty(validDate) && !(TODAY.compareTo(validDate) < 0)){
			sb.append("失效日期、");
		}
		// Phone numbers must be exactly 11 characters; the label depends on the mode so the
		// message matches the field caption that initViews sets.
		if (TextUtils.isEmpty(openTel) || (openTel.length() != 11))
			sb.append(UIHandler.IS_BACK_TRAIL ? "补录电话、" :  "开户电话、");
		if (TextUtils.isEmpty(contactTel) || (contactTel.length() != 11))
			sb.append("联系电话、");
		if (TextUtils.isEmpty(contactName)) 
			sb.append("联系人姓名、");
		else if(!IDCardUtils.isNameValid("01", contactName))
			sb.append("联系人姓名、");
		if (TextUtils.isEmpty(contactAddr)) 
			sb.append("通信地址、");
		else if(!(IDCardUtils.isAddressValid("01", contactAddr) == 0))
			sb.append("通信地址、");
		// The last "、" becomes "。", e.g. "姓名、性别、" turns into "姓名、性别。"; procSubmit shows this text
		// after its prompt.
		if(!TextUtils.isEmpty(sb.toString())) {
			if(sb.toString().endsWith("、")){
				return sb.toString().trim().substring(0, sb.toString().trim().length() - 1) + "。";
			}else{
				return sb.toString().trim() + "。";
			}
		}
		// Returns the empty string when all fields pass, which procSubmit treats as valid.
		return sb.toString();
	}

	/**
	 * 校验开户电话
	 */
	private void checkTelNum() {
		// Only presence and an 11-character length are checked here; the real check runs on
		// PhoneCheckThread while the progress dialog is shown.
		String telNo = mEtOpenTel.getText().toString().trim();
		if(TextUtils.isEmpty(telNo)){
			UIHandler.MsgBoxOne("请输入补录号码！");
		}else{
			if(telNo.length() != 11){
				UIHandler.MsgBoxOne("补录号码输入有误！");
			}else{
				UIHandler.initProgressStart("补录号码校验", "正在校验...");
				new PhoneCheckThread(this).start();
			}
		}
	}

	/**
	 * 清空拍照图片缓存文件
	 * @param file
	 */
	final void deleteFile(File file) {
		// Deletes depth-first, children before their directory, because File.delete cannot remove
		// a non-empty directory.
		if(file != null && file.exists()){ 
			if(file.isDirectory()){ // 处理目录
				File files[] = file.listFiles();
				for(File f : files){
					this.deleteFile(f);
				}
			}
			file.delete();
		}
	}

	/**
	 * 获取boss代码
	 */
	private void getBossCode() {
		// The progress dialog stays up while BossCodeLoader runs; the spinner is filled and
		// enabled later in MsgOK.
		UIHandler.initProgressStart("获取代销商列表", "正在获取列表...");
		new BossCodeLoader(this).start();
	}

	final JSONObject  getPickUpParams(){
		// Builds the submit payload from trimmed field text; a JSONException is caught, so the
		// object may come back with only the keys put before the failure.
		JSONObject obj = new JSONObject();
		try {
			// PROV_CODE and REGION_ID are fixed constants, and NOTES is always sent empty.
			obj.put("PROV_CODE", "371");  // 省分编码
			obj.put("BILL_ID", mEtOpenTel.getText().toString().trim());  // 客户接续号码
			obj.put("CUST_NAME", mEtName.getText().toString().trim());  // 客户名称
			obj.put("CUST_CERT_TYPE", mCard.getTypeValue());  // 客户证件类型
			obj.put("CUST_CERT_NO", mEtNo.getText().toString().trim());  // 客户证件号
			// GENDER is "1" for 男 and "0" otherwise; checkIdinfo has already limited the field to
			// 男 or 女.
			obj.put("GENDER", "男".equals(mEtSex.getText().toString().trim()) ? "1" : "0");  // 性别
			obj.put("NATION", mEtNaiton.getText().toString().trim());  // 民族
			// BIRTHDAY is left out when empty, while the other optional dates are sent as empty
			// strings.
			if(!TextUtils.isEmpty(mEtBirthday.getText().toString().trim())){
				obj.put("BIRTHDAY", mEtBirthday.getText().toString().trim());  // 出生日期
			}
			obj.put("CUST_CERT_ADDR", mEtAddr.getText().toString().trim());  // 证件上的地址
			obj.put("CERT_VALIDDATE", mEtStartDate.getText().toString().trim());  // 证件生效时间
			obj.put("CERT_EXPDATE", mEtValidDate.getText().toString().trim());  // 证件失效时间
			obj.put("ISSUING_AUTHORITY", mEtAuthority.getText().toString().trim());  // 签发机关
			obj.put("NOTES", "");  // 备注信息
			obj.put("MS_TEL", App.svcNum);  // 服务号码
			obj.put("CONT_NAME", mEtContactName.getText().toString().trim());  // 客户联系人
			obj.put("CONT_MOBILE", mEtContactTel.getText().toString().trim());  // 联系人电话
			obj.put("CONT_ADDR", mEtContactAddr.getText().toString().trim());  // 联系人地址
			obj.put("SIM_CARD_NO", mEtSim.getText().toString().trim());  // sim卡号
			// OP_CODE and OPTRID both take the spinner's selected code; getSelectedItem needs a
			// non-empty spinner, which procSubmit checks first.
			obj.put("OP_CODE", mSpnAgent.getSelectedItem().toString());  // 代销商编码
			obj.put("OPTRID", mSpnAgent.getSelectedItem().toString());  // 操作员ID
			obj.put("REGION_ID", "A");  // 地市区域标志
			System.out.println("obj = " + obj.names());
			// Online back-entry (orderBean present) sends SEC with the order's product, ID and
			// today's date; offline back-entry sends NEW with BUSITYPE; normal mode sends NEW plus
			// the chosen product.
			if(UIHandler.IS_BACK_TRAIL){
				obj.put("OPER_MODE", App.orderBean == null ? "NEW" : "SEC");  // 操作标志
				if(App.orderBean != null){
					obj.put("OFFER_CODE", App.orderBean.getOfferCode());  // 产品ID
					obj.put("OFFER_NAME", App.orderBean.getOfferName());  // 产品描述
					obj.put("BOSS_ID", App.orderBean.getBossId());  // 订单编号
					obj.put("CREATE_DATE", new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));  // 订单时间
					obj.put("CUST_SERV_ID", App.orderBean.getCustServId());
				}else{
					obj.put("BUSITYPE", "XXBL");  // 业务类型
					obj.put("ANDROID", "ANDROID");
				}
			}else{
				obj.put("OPER_MODE", "NEW");  // 操作标志
				if(mCurPro != null) {
					obj.put("OFFER_CODE", mCurPro.getID());  // 产品ID
					obj.put("OFFER_NAME", mCurPro.getName());  // 产品描述
				}
			}
			// Images in mStrImageDir are named by index: 0 is the face photo, 1 the front and 2
			// the back. Face and back are sent only if their files exist; the front is always
			// decoded, as procSubmit starts no submit without it. Each bitmap is recycled right
			// after encoding, so only one is held at a time.
			if(new File(mStrImageDir + "0.jpg").exists()){  // 需要上传人像图片时
				Bitmap barMap = BitmapUtil.decodeFile(mStrImageDir + "0.jpg", PIC_WIDTH, PIC_HEIGHT);
				String imgFaceStr = Base64.encode(BitmapUtil.Bitmap2Bytes(barMap));
				barMap.recycle();
				obj.put("FTP_URL_PIC", imgFaceStr);  // 人像照片
			}
			Bitmap barMap = BitmapUtil.decodeFile(mStrImageDir + "1.jpg", PIC_WIDTH, PIC_HEIGHT);
			String imgStr = Base64.encode(BitmapUtil.Bitmap2Bytes(barMap));
			barMap.recycle();
			obj.put("FTP_URL_Z", imgStr);  // 正面照
			if(new File(mStrImageDir + "2.jpg").exists()){  // 反面照不存在时不上传反面图片
				barMap = BitmapUtil.decodeFile(mStrImageDir + "2.jpg", PIC_WIDTH, PIC_HEIGHT);
				imgStr = Base64.encode(BitmapUtil.Bitmap2Bytes(barMap));
				barMap.recycle();
				obj.put("FTP_URL_F", imgStr);  // 背面照
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 解析获取到的数据
	 * @param obj
	 * @param tag
	 * @throws JSONException 
	 */
	final void getProFormJson(JSONObject obj, String tag) throws JSONException {
		// Reads the "beans" array; getJSONArray throws JSONException when the key is missing, and
		// the exception goes to the caller.
		Log.e(TAG, "开始解析json...");
		JSONArray jsonArr = obj.getJSONArray("beans");
		if(jsonArr != null){
			List lst = parsePro(jsonArr, tag);
			if(lst == null){
				lst = new ArrayList();
			}
			Log.e(TAG, tag + "个数：" + lst.size());
			// Replaces any list already stored under this tag.
			mProData.put(tag, lst);
		}
		Log.e(TAG, "解析json完成...");
	}

	/**
	 * 获取产品列表
	 */
	private void getProList() {
		// Cleared first, so lists from an earlier load never mix with the new ones.
		mProData.clear();
		if(mSpnAgent.getCount() <= 0){
			UIHandler.MsgBoxOne("请先选择代销商！");
		}else{
			UIHandler.initProgressStart("获取套餐列表", "正在获取列表...");
			// When the list was loaded today, each type is read from the local database,
			// favourites are marked, and MSG_GET_PROLIST_SUC makes MsgOK open BusiProductDialog;
			// otherwise ProductListLoader fetches from the server.
			if(todayHadLoad()){  // 今日已加载过列表，从数据库读取
				Log.e(TAG, "今日已经加载过列表，从数据库读取...");
				mProInfoDB.open();
				for(String s : ProductInfo.PRODUCT_TYPE){
					mProData.put(s, mProInfoDB.fetchDataByTag(s));
				}
				mProInfoDB.close();
				initFavButton();
				if(!CollectionUtil.isEmptyOrNull(mProData)){
					UIHandler.InitProgressStop();
					Log.e(TAG, "从数据库读取成功...");
					UIHandler.sendMessage(UIHandler.MSG_GET_PROLIST_SUC);
				}else{
					UIHandler.MsgBoxOne("获取列表失败，失败原因：\n本地数据库未空！");
				}
			}else{  // 加载网络列表
				Log.e(TAG, "今日还未加载过列表，从服务器读取...");
				new ProductListLoader(this).start();
			}
		}
	}

	/**
	 * 绑定事件
	 */
	private void initEvent() {
		// Each field gets its own watcher built with this controller; initViews must run first, or
		// these fields are still null.
		mEtNo.addTextChangedListener(new IdNoTextWatcher(this));
		mEtName.addTextChangedListener(new NameTextWatcher(this));
		mEtSex.addTextChangedListener(new SexTextWatcher(this));
		mEtNaiton.addTextChangedListener(new NationTextWatcher(this));
		mEtBirthday.addTextChangedListener(new BirthdayTextWatcher(this));
		mEtAddr.addTextChangedListener(new AddressTextWatcher(this));
		mEtAuthority.addTextChangedListener(new AuthorityTextWatcher(this));
		mEtStartDate.addTextChangedListener(new StartDateTextWatcher(this));
		mEtValidDate.addTextChangedListener(new ValidDateTextWatcher(this));
		mEtOpenTel.addTextChangedListener(new BusiPickUpPhoneWatcher(this));
		mEtContactTel.addTextChangedListener(new BusiPickUpContactTelWatcher(this));
		mEtContactName.addTextChangedListener(new BusiPickUpContactNameWatcher(this));
		mEtContactAddr.addTextChangedListener(new BusiPickUpContactAddrWatcher(this));
		mEtSim.addTextChangedListener(new BusiPickUpSimWatcher(this));
		mRgSimType.setOnCheckedChangeListener(new BusiPickUpSimRadioListener(this));
		// Every button and photo view routes its clicks to onClick, which switches on the view ID.
		mBtnCheckTel.setOnClickListener(this);
		mIvIdcard1.setOnClickListener(this);
		mIvIdcard2.setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_back).setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_submit).setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_scan_sim).setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_boss_code_query).setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_prod_fav).setOnClickListener(this);
		mIvFace.setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_check).setOnClickListener(this);
		mMainActivity.findViewById(R.id.btn_prod_query).setOnClickListener(this);
		// Date fields open a picker producing yyyy-MM-dd, the same format that checkIdinfo's
		// string comparisons expect.
		mEtBirthday.setOnClickListener(new DateSetListener(mMainActivity, "yyyy-MM-dd"));
		mEtStartDate.setOnClickListener(new DateSetListener(mMainActivity, "yyyy-MM-dd"));
		mEtValidDate.setOnClickListener(new DateSetListener(mMainActivity, "yyyy-MM-dd"));
	}

	/**
	 * 初始化收藏按钮背景
	 */
	final void initFavButton() {
		// The last PRODUCT_TYPE entry is the favourites list; each other type's list has any item
		// equal to a favourite flagged through setFavorite(true), so dialogs can show the state.
		List lstFav = (List) mProData.get(ProductInfo.PRODUCT_TYPE[ProductInfo.PRODUCT_TYPE.length - 1]);
		for(int i = 0; i < (ProductInfo.PRODUCT_TYPE.length - 1); i++){
			List lst = (List) mProData.get(ProductInfo.PRODUCT_TYPE[i]);
			if(lst != null && !lst.isEmpty()){
				for(ProductInfo proInfo : (List<ProductInfo>) lstFav){
					if(lst.contains(proInfo)){
						((ProductInfo) lst.get(lst.indexOf(proInfo))).setFavorite(true);  // 将收藏的产品收藏状态置为true
					}
				}
			}
		}
	}

	/**
	 * 判断当前时间是否超过某日，即判断日期是否跨天
	 * @param cur : 当前日期
	 * @param last : 需要判断的日期
	 * @return ：true--跨天了；false--未跨天
	 */
	private boolean isOverDate(String cur, String last){
		// True when any single field of cur is greater than the same field of last, compared as
		// year, month and day separately; for a stored day 9 and a current day 10 in the same
		// month it returns true, and for identical dates it returns false.
		Log.e(TAG, "cur:" + cur + " last:" + last);
		String[] curArr = cur.split("-");
		String[] lastArr = last.split("-");
		return (Integer.parseInt(curArr[0]) > Integer.parseInt(lastArr[0])
				|| Integer.parseInt(curArr[1]) > Integer.parseInt(lastArr[1])
				|| Integer.parseInt(curArr[2]) > Integer.parseInt(lastArr[2]));
		
	}

	final boolean isValiteDate(String aDate){
		// True when mSdf can parse the text; because go() made mSdf non-lenient, a day beyond the
		// month's length gives false.
		boolean flag = true ;
        try {
        	mSdf.parse(aDate);
        } catch (ParseException e) {
            flag = false ;
            e.printStackTrace();
        }
        return flag ;
    }

	/**
	 * 解析产品列表
	 * @param jsonArr
	 * @param tag
	 * @return
	 * @throws JSONException
	 */
	private List parsePro(JSONArray jsonArr, String tag) throws JSONException {
		// Each element needs BaseProdId, BaseProdName and BaseProdDesc, since getString throws
		// JSONException when one is missing and that aborts the whole parse.
		List lst = new ArrayList();
		for(int i = 0; i < jsonArr.length(); i++){
			JSONObject jsonObj = jsonArr.getJSONObject(i);
			ProductInfo proInfo = new ProductInfo();
			proInfo.setID(jsonObj.getString("BaseProdId"));
			proInfo.setName(jsonObj.getString("BaseProdName"));
			proInfo.setDesc(jsonObj.getString("BaseProdDesc"));
			proInfo.setType(tag);
			lst.add(proInfo);
		}
		return lst;
	}

	/**
	 * 校验sim号码
	 */
	private void procCheck() {
		// The SIM number, the opening phone and a loaded agent list are all required before
		// SimCheckTask starts.
		String simNo = mEtSim.getText().toString().trim();
		String phoneNo = mEtOpenTel.getText().toString().trim();
		if(TextUtils.isEmpty(simNo)){
			UIHandler.MsgBoxOne("请输入sim号码！");
		}else if(TextUtils.isEmpty(phoneNo)){
			UIHandler.MsgBoxOne("请输入开户电话！");
		}else if(mSpnAgent.getCount() <= 0){
			UIHandler.MsgBoxOne("请先选择代销商！");
		}else{
			UIHandler.initProgressStart("sim校验", "正在校验...");
			new SimCheckTask(this, simNo, phoneNo).start();
		}
	}

	/**
	 * 身份证读取成功后的回调
	 */
	private void procOcrOk() {
		// Side 1 is the front: it fills the personal fields and defaults the contact fields from
		// the card.
		if (mIdcardType == 1) {
			mEtNo.setText(mCard.getNo());
			mEtName.setText(mCard.getName());
			mEtSex.setText(mCard.getSex());
			mEtNaiton.setText(mCard.getFlok());
			if(!TextUtils.isEmpty(mCard.getBirthday())){
				// Turns a "Y年M月D日" birthday into "Y-M-D" and drops the first space, matching the
				// yyyy-MM-dd form that checkIdinfo compares.
				String strBirthday = mCard.getBirthday().replace("年", "-").replace("月", "-").replace("日", "").replaceFirst(" ", "");
				mEtBirthday.setText(strBirthday);
			}
			mEtAddr.setText(mCard.getAddress());
			// 联系人默认为身份证上的名字，联系地址为身份证上地址
			mEtContactName.setText(mCard.getName());
			mEtContactAddr.setText(mCard.getAddress());
			// The old bitmap is recycled before the new one is decoded to the view's current size,
			// so at most one front bitmap is held.
			if (mBitmap1 != null) {
				mBitmap1.recycle();
				mBitmap1 = null;
			}
			mBitmap1 = BitmapUtil.decodeFile(mStrImageDir + "1.jpg", mIvIdcard1.getWidth(), mIvIdcard1.getHeight());
			if(mBitmap1 != null){
				mIvIdcard1.setImageBitmap(mBitmap1);
			}
		} else if (mIdcardType == 2) {
			// Side 2 is the back: the validity text "A.B.C-D.E.F" splits on "-" into a start of
			// "A-B-C" and an expiry of "D-E-F".
			mEtAuthority.setText(mCard.getIssueAuthority());
			Log.e("BusiPickUpInfo", "证件有效期为: " + mCard.getValidPreod());
			if(!TextUtils.isEmpty(mCard.getValidPreod())){
				String[] strValid = mCard.getValidPreod().trim().split("-");
				if(strValid.length > 0){
					mEtStartDate.setText(strValid[0].replaceAll("\\.", "-").trim());
				}
				if(strValid.length > 1 && !TextUtils.isEmpty(strValid[1])) {
					// A "长期" expiry has no end date, so a fixed far-future date is written, which
					// passes the after-today check.
					if("长期".equals(strValid[1].trim())){
						mEtValidDate.setText("2099-12-31");
					}else{
						mEtValidDate.setText(strValid[1].replaceAll("\\.", "-").trim());
					}
				}
			}
			if (mBitmap2 != null) {
				mBitmap2.recycle();
				mBitmap2 = null;
			}
			mBitmap2 = BitmapUtil.decodeFile(mStrImageDir + "2.jpg", mIvIdcard2.getWidth(), mIvIdcard2.getHeight());
			if(mBitmap2 != null){
				mIvIdcard2.setImageBitmap(mBitmap2);
			}
		}
	}

	/**
	 * 提交身份信息
	 */
	private void procSubmit() {
		// Checks run in this order: field format, then the mode-specific check (phone check for
		// offline back-trail, SIM check for NFC), then product choice (normal mode only), then the
		// agent list, then the ID card front photo, which getPickUpParams always sends.
		String strCheckID = checkIdinfo();
		// A non-empty result lists the failing fields, and nothing later in this method runs.
		if(!TextUtils.isEmpty(strCheckID)){
			UIHandler.MsgBoxOne("以下信息未正确填写：\n" + strCheckID);
		}else{
			if(UIHandler.IS_BACK_TRAIL){
				// Online back-entry (orderBean present) needs no phone check, because the phone
				// comes from the order and is locked.
				if(App.orderBean == null && !mCheckedTel){
					UIHandler.MsgBoxOne("请先校验补录电话！");
					return;
				}
			}else if(mRgSimType.getCheckedRadioButtonId() == R.id.rb_nfc && !mCheckedSim){
				UIHandler.MsgBoxOne("请先校验sim卡号！");
				return;
			}
			if(!UIHandler.IS_BACK_TRAIL && mCurPro == null){
				UIHandler.MsgBoxOne("请先选择套餐！");
			}else if(mSpnAgent.getCount() <= 0){
				UIHandler.MsgBoxOne("请先选择代销商！");
			}else if(!new File(mStrImageDir + "1.jpg").exists()){
				UIHandler.MsgBoxOne("请先拍摄身份证正面！");
			}else{
				UIHandler.initProgressStart("证件信息提交", "正在提交...");
				new RealNameSubmitTask(this).start();
			}
		}
	}

	/**
	 * 照相获取证件
	 */
	private void procTakeIdcard(int type) {
		// mIdcardType is set before launching, so procOcrOk later knows which side came back; the
		// target path (1.jpg or 2.jpg) is passed as the IMAGE_NAME extra.
		mIdcardType = type;
		Intent intent = new Intent(mMainActivity, CameraActivity.class);
		intent.putExtra("IMAGE_NAME", mStrImageDir + mIdcardType + ".jpg");
		mMainActivity.startActivityForResult(intent, MSG_TAKE_IDCARD);
	}

	/**
	 * 回收拍照得到的图片
	 */
	final void recycleBitmap() {
		// Each bitmap is nulled after recycling, so a second call, or a later replacement in
		// procOcrOk or onActivityResult, never recycles it twice.
		if(mBitmap0 != null){
			mBitmap0.recycle();
			mBitmap0 = null;
		}
		if (mBitmap1 != null) {
			mBitmap1.recycle();
			mBitmap1 = null;
		}
		if (mBitmap2 != null) {
			mBitmap2.recycle();
			mBitmap2 = null;
		}
	}

	/**
	 * 存入数据库
	 * @param map
	 */
	final void saveToDB(Map map){
		// Clears the table first, then inserts every ProductInfo from every list in the map, so
		// the database ends up holding exactly the map's contents.
		mProInfoDB.open();
		mProInfoDB.clear();
		for(Iterator iter = map.entrySet().iterator(); iter.hasNext();){
			List lst = (List) ((Map.Entry)iter.next()).getValue();
			for(ProductInfo pro : (List<ProductInfo>)lst){
				mProInfoDB.insert(pro);
			}
		}
		mProInfoDB.close();
	}
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
		// The directory is created first, because the camera app writes directly to the
		// EXTRA_OUTPUT file (0.jpg), which getPickUpParams later checks for.
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		File dirFile = new File(mStrImageDir);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mStrImageDir + "0.jpg")));
		mMainActivity.startActivityForResult(intent, TAKE_PHOTO);
	}

	/**
	 * 判断今日是否已加载过列表
	 * @return true：未跨天，已加载；false：跨天或未加载过
	 */
	private boolean todayHadLoad(){
		// Reads the date of the last list load from the "config" preferences; an empty value means
		// no load has happened yet, so it returns false.
		String today = mSdf.format(System.currentTimeMillis());
		String lastEditDate = SharedUtil.getString("config", mMainActivity, App.LAST_EDIT_TIME, "");
		if(!TextUtils.isEmpty(lastEditDate)){
			if(isOverDate(today, lastEditDate)){  // 跨天了，需要下载列表
				return false;
			}else{
				return true;  // 未跨天，从数据库读取
			}
		}
		return false;
	}

	/**
	 * 接收myHandle的消息处理后调用，参数msgId：接收到的消息ID
	 */
	@Override
	public void MsgOK(int nMsgID) {
		// Dispatches on the message ID; IDs not listed here are ignored.
		switch(nMsgID){
		case UIHandler.MSG_GET_PROLIST_SUC:
			new BusiProductDialog(this, mMainActivity, mProData).show();
			break;
		case UIHandler.MSG_COMMIT_SUC:
			Log.e(TAG, "to lay_main");
			App.orderBean = null;  // 客户经理人工选择套餐开户时将缓存的订单对象设为null
			mMainActivity.goto_Layout(R.layout.lay_main);
			break;
		case UIHandler.MSG_GET_BOSS_CODE_SUCCESS:
			// The spinner is enabled only here; initViews disables it until the agent list
			// arrives.
			ArrayAdapter adapter = new ArrayAdapter<String>(mMainActivity, android.R.layout.simple_spinner_item, mLstOptrId);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpnAgent.setAdapter(adapter);
			mSpnAgent.setEnabled(true);
			break;
			
		case MSG_REG_SUC:
			procOcrOk();
			break;
		case MSG_REG_FAIL:
			MsgBoxOne(TITLE_STR, "身份证识别失败！", 0, R.drawable.alert_fail);
			break;
		}
	}

	/**
	 * busi子类实现显示界面
	 */
	@Override
	public void go() {
		// The layout must be inflated before initViews, whose findViewById calls need the views,
		// and initEvent needs the fields that initViews set.
		super.go();
		mMainViewStub.setLayoutResource(R.layout.lay_content_pickupinfo);
		mMainViewStub.inflate();
		mTvBusiFrameTitle.setText(UIHandler.IS_BACK_TRAIL ? "信息补录" : "信息采集");
		mSdf.setLenient(false);
		initViews();
		initEvent();
		mStrImageDir = App.getImagesDir() + System.currentTimeMillis() + "/";
		mProInfoDB = new ProductInfoDBAdapter(mMainActivity);
	}

	/**
	 * initViews
	 */
	@Override
	public void initViews() {
		// The fields found here are the ones initEvent and the validation and submit methods read;
		// they are null until this runs.
		mLaySim = mMainActivity.findViewById(R.id.lay_sim_num);
		mLaySelectPro = mMainActivity.findViewById(R.id.lay_select_product);
		mTvOpenTel = (TextView) mMainActivity.findViewById(R.id.tv_open_tel);
		mBtnCheckTel = (Button) mMainActivity.findViewById(R.id.btn_tel_check);
		mEtSim = (EditText) mMainActivity.findViewById(R.id.et_sim_num);
		mEtSelectProduct = (EditText) mMainActivity.findViewById(R.id.et_selected_product);
		
		mIvNo = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_no);
		mEtNo = (EditText) mMainActivity.findViewById(R.id.et_pick_up_id_no);
		mIvName = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_name);
		mEtName = (EditText) mMainActivity.findViewById(R.id.et_pick_up_name);
		mIvSex = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_sex);
		mEtSex = (EditText) mMainActivity.findViewById(R.id.et_pick_up_sex);
		mIvFace = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_photo);
		mEtNaiton = (EditText) mMainActivity.findViewById(R.id.et_pick_up_nation);
		mIvNation = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_nation);
		mEtBirthday = (EditText) mMainActivity.findViewById(R.id.et_pick_up_birthday);
		mIvBirthday = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_birthday);
		mIvAddr = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_addr);
		mEtAddr = (EditText) mMainActivity.findViewById(R.id.et_pick_up_addr);
		mIvAuthority = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_issue_authority);
		mEtAuthority = (EditText) mMainActivity.findViewById(R.id.et_pick_up_issue_authority);
		mIvStartDate = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_start_date);
		mEtStartDate = (EditText) mMainActivity.findViewById(R.id.et_pick_up_start_date);
		mIvValidDate = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_valid_date);
		mEtValidDate = (EditText) mMainActivity.findViewById(R.id.et_pick_up_valid_date);
		mIvOpenTel = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_open_tel);
		mEtOpenTel = (EditText) mMainActivity.findViewById(R.id.et_pick_up_phone);
		mIvContactTel = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_contact);
		mEtContactTel = (EditText) mMainActivity.findViewById(R.id.et_pick_up_contact);
		mIvContactName = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_contact_name);
		mEtContactName = (EditText) mMainActivity.findViewById(R.id.et_pick_up_contact_name);
		mIvContactAddr = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_info_contact_addr);
		mEtContactAddr = (EditText) mMainActivity.findViewById(R.id.et_pick_up_contact_addr);
		mIvIdcard1 = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_id_card_front);
		mIvIdcard2 = (ImageView) mMainActivity.findViewById(R.id.iv_pickup_id_card_back);
		// Back-entry hides the product query, SIM check, scanning and SIM type controls; online
		// back-entry pre-fills and locks the phone from the order, while offline back-entry hides
		// the SIM and product rows and shows the phone check button.
		if(UIHandler.IS_BACK_TRAIL){  // 当业务为补录时，没有非接触模式
			mMainActivity.findViewById(R.id.btn_prod_query).setVisibility(View.GONE);
			mMainActivity.findViewById(R.id.btn_check).setVisibility(View.GONE);
			mTvOpenTel.setText("补录电话: ");
			mMainActivity.findViewById(R.id.lay_select_sim).setBackgroundResource(R.drawable.shape_et_border_solid_gray);
			mEtSim.setBackgroundResource(android.R.drawable.edit_text);
			mEtSim.setEnabled(false);
			mMainActivity.findViewById(R.id.btn_scan_sim).setVisibility(View.GONE);
			mMainActivity.findViewById(R.id.lay_sim_type).setVisibility(View.GONE);
			if(App.orderBean != null){  // 在线补录下，无套餐选择
				mEtOpenTel.setText(App.orderBean.getBillId());
				mEtSim.setText(App.orderBean.getSimCardNo());
				mEtSelectProduct.setText(App.orderBean.getOfferName());
				mEtOpenTel.setEnabled(false);
			}else{  // 离线补录下，无sim卡
				mLaySim.setVisibility(View.GONE);
				mLaySelectPro.setVisibility(View.GONE);
				mBtnCheckTel.setVisibility(View.VISIBLE);
			}
		}
		// The SIM type group and the agent spinner are looked up in both modes; the spinner stays
		// disabled until MSG_GET_BOSS_CODE_SUCCESS.
		mRgSimType = (RadioGroup) mMainActivity.findViewById(R.id.rg_sim_type);
		mSpnAgent = (Spinner)mMainActivity.findViewById(R.id.spin_agent_boss_code);
		mSpnAgent.setEnabled(false);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the ID card camera, OCR runs on IdCardScanThread only on RESULT_OK, and this branch
		// returns true without reaching the base class.
		if (requestCode == MSG_TAKE_IDCARD) {  // 拍照获取身份证
			if (resultCode == Activity.RESULT_OK) {
				new IdCardScanThread(this).start();
			}
			return true;
		} else if (requestCode == BARCODE_RECOGNISE) {  // 一维码识别返回结果
			switch (resultCode) {
            case Activity.RESULT_OK:
                Log.i(TAG, "一维码识别成功");
                // The scanned SIM number is read from a static field on the scanner library's
                // UIHandler rather than from the result Intent.
                mEtSim.setText(com.google.zxing.client.android.UIHandler.mBarCodeStr.trim());
                break;
            case Activity.RESULT_CANCELED:
                Log.i(TAG, "一维码识别取消");
                break;
            default:
                break;
            }
		} else if(requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK){  // 拍照获取人像成功
			// The face bitmap is recycled before 0.jpg is decoded again to the face view's size.
			if(mBitmap0 != null){
				mBitmap0.recycle();
				mBitmap0 = null;
			}
			mBitmap0 = BitmapUtil.decodeFile(mStrImageDir + "0.jpg", mIvFace.getWidth(), mIvFace.getHeight());
			if(mBitmap0 != null){
				mIvFace.setImageBitmap(mBitmap0);
			}
		}
		// Barcode results, face photo results and unknown request codes all go on to the base
		// class.
		return super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		// Repeated fast clicks on the same view ID are dropped, so a double tap cannot start two
		// tasks or two camera activities.
		if (ButtonUtil.isFastDoubleClick(v.getId())) {
			return;
		}
		switch(v.getId()){
		case R.id.iv_pickup_id_card_front:  // 拍摄身份证正面
			procTakeIdcard(1);
			break;
		case R.id.iv_pickup_id_card_back:  // 拍摄身份证反面
			procTakeIdcard(2);
			break;
		case R.id.btn_prod_fav:  // 选择已收藏的套餐
			mProInfoDB.open();
			// Reads the favourites tag straight from the database, so it works without a product
			// list load in this session.
			List lst = mProInfoDB.fetchDataByTag(ProductInfo.PRODUCT_TYPE[3]);
			mProInfoDB.close();
			if(lst != null && !lst.isEmpty()){
				new ProductSelectDialog(this, mMainActivity, lst).show();
			}else{
				UIHandler.MsgBoxOne("套餐收藏列表为空，请先收藏套餐！");
			}
			break;
		case R.id.btn_prod_query:  // 刷新产品列表
			getProList();
			break;
		case R.id.iv_pickup_info_photo:  // 拍照
			takePhoto();
			break;
		case R.id.btn_boss_code_query:  // 刷新代销商列表
			getBossCode();
			break;
		case R.id.btn_scan_sim:  // 扫一扫获取sim号
			Intent cameIntent = new Intent(mMainActivity, CaptureActivity.class);
			cameIntent.putExtra("xml", R.xml.product_activity);
			mMainActivity.startActivityForResult(cameIntent, BARCODE_RECOGNISE);
			break;
		case R.id.btn_check:  // 校验sim号
			procCheck();
			break;
		// This back button recycles the bitmaps before leaving; btn_back below only changes the
		// layout.
		case R.id.btn_busi_frame_back:  // 回收图片后返回
			recycleBitmap();
			mMainActivity.goto_Layout(R.layout.lay_main);
			break;
		case R.id.btn_back:  // 返回
			mMainActivity.goto_Layout(R.layout.lay_main);
			break;
		case R.id.btn_submit:  // 提交信息
			procSubmit();
			break;
		case R.id.btn_tel_check:  // 校验开户电话
			checkTelNum();
			break;
		// IDs not handled here go to Busi_Frame's onClick.
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onClose() {
		// The cached order is cleared, so the next opening of this screen is not in online
		// back-entry mode; ImageCacheCleaner is started on its own thread before the base class
		// closes.
		App.orderBean = null;
		ImageCacheCleaner cacheCleaner = new ImageCacheCleaner(this);
		cacheCleaner.start();
		super.onClose();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed: the bitmaps are recycled and the main layout is shown, and
		// returning true keeps the base class from also handling it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			recycleBitmap();
			mMainActivity.goto_Layout(R.layout.lay_main);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
