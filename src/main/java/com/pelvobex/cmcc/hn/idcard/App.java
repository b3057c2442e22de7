/*
 * Keeps process-wide state. onCreate stores the application context and resources in statics,
 * rewrites the package-dependent paths, creates the storage folders and installs CrashHandler.
 * Every helper that calls context(), such as the preference, toast and display methods, works only
 * after onCreate has run. Screen size and pause time persist in one private preference file. Image
 * paths and server endpoints are built by string concatenation, and the storage helpers query the
 * external card through StatFs, reporting -1 when it is not mounted.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvobex.cmcc.hn.idcard.bean.OrderBean;

import java.io.File;

public class App extends Application {

	/**
	 * Application context set in onCreate; it is null until then, so context() and everything
	 * built on it fail if called earlier.
	 */
	private static Context context;
	private static Resources res;
	
	/**
	 * 外部sd卡存储根目录
	 */
	public final static String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();

	/**
	 * 外部sd卡存储应用目录
	 */
	public static final String SDCARD_BASE_PATH = SDCARD_ROOT_PATH + "/idcard";

	/**
	 * 外部sd卡字库路径
	 */
	public static final String FONT_PATH = SDCARD_ROOT_PATH + "/mini/font/";
	
	/**
	 * 字体图形库文件  组成是：主文件  配置文件
	 */
	public static final String[] FONT_FILE = {"HCBCR18b2u_mob.png","ScanBcr_mob.cfg"};
	
	public static final String ICON_FOLDER = "/icons";
	public static final String ICON_PREFIX = "/icon_";
	
	public static final String IMAGE_FOLDER = "/images";

	/**
	 * 应用所在手机存储 目录
	 */
	private static String APP_PATH = "/data/data/scan.bcr";
	/**
	 * 应用所在手机存储 包名
	 */
	private static String APP_PACKAGE_NAME = "scan.bcr";
	
	
	/**
	 * Static slot that lets any screen reach the same OrderBean; it lasts as long as the process,
	 * not any one screen.
	 */
	public static OrderBean orderBean;
	public static final String FSPACE = "  ";
	public static final String SPACE = " ";
	public static final String TAB = "    ";

	/***
	 * 应用数据文件保存目录
	 */
	public static String FIELD_DIR = "/data/data/scan.bcr/tmp";
	
	
	public static final String PROVINCE_CODE = "371";

	public static final int ICON_WIDTH = 80;

	public static final int ICON_HEIGHT = 60;
	
	public static final String SHARED_FILE_NAME = "config";

	public static String LAST_EDIT_TIME = "last_edit_time";
	
	/**
	 * 登录时已经输入过的手机号码
	 */
	public static String LOGIN_NUMBERS = "login_numbers";
	/***
	 * 最近一次登录的手机号码
	 */
	public static String LAST_LOGIN  = "last_login";

	public @Override
	void onCreate() {
		super.onCreate();
		App.context = getApplicationContext();
		App.res = getResources();
		// The real package name replaces the initial fixed value, so APP_PATH and getAppLibPath
		// follow the installed package.
		App.APP_PACKAGE_NAME = getPackageName();
		App.APP_PATH = "/data/data/" + App.APP_PACKAGE_NAME;
		// FIELD_DIR is rewritten before initDir runs, so the tmp folder is made under
		// getFilesDir() rather than at the initial fixed path.
		App.FIELD_DIR = getFilesDir()+"/tmp";
		
		initDir();
		// Replaces the default handler for uncaught exceptions on every thread of the process.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	public static void saveDisplaySize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		SharedPreferences preferences = getPreferences();
		Editor editor = preferences.edit();
		editor.putInt("screen_width", dm.widthPixels);
		editor.putInt("screen_height", dm.heightPixels);
		editor.putFloat("density", dm.density);
		// commit writes synchronously before returning, so a following getDisplaySize sees these
		// values.
		editor.commit();
		
	}
	public static int[] getDisplaySize(Context context) {
		SharedPreferences p = getPreferences();
		// Falls back to 480 by 854 when saveDisplaySize has never run.
		int width = p.getInt("screen_width", 480);
		int height = p.getInt("screen_height", 854);
		return new int[] { width, height };
	}
	public static DisplayMetrics getDisplayMetrics(){
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	/**
	 * 设置APP最后暂停的时间
	 */
	public static void setLastPauseTime(long l){
		SharedPreferences p = getPreferences();
		Editor e = p.edit();
		e.putLong("PAUSE_TIME", l);
		e.commit();
	}
	
	/**
	 * 获取APP最后暂停的时间
	 */
	public static long getLastPauseTime(){
		SharedPreferences p = getPreferences();
		// Returns 0 when setLastPauseTime has never been called.
		return p.getLong("PAUSE_TIME", 0);
	}

	public static String getBaseDir() {
		return SDCARD_BASE_PATH;
	}

	public static String getImagesDir() {
		return SDCARD_BASE_PATH + IMAGE_FOLDER + "/";
	}

	public static String getImagePath(String fileName) {
		return SDCARD_BASE_PATH + IMAGE_FOLDER + "/" + fileName;
	}

	public static boolean checkExternalMemoryAvailable() {
		// Integer division truncates: 3,145,728 free bytes give 3 and pass, 900,000 bytes give 0
		// and fail, and the -1 for an unmounted card also becomes 0, so at least one whole MiB is
		// needed.
		return getExternalMemoryAvailableSize() / 1024 / 1024 >= 1;
	}

	public static long getExternalMemoryAvailableSize() {
		long result = -1;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Free space is available blocks times block size, e.g. 2,000 blocks of 4,096 bytes
			// give 8,192,000 bytes; both are held in long so the product does not overflow int.
			result = availableBlocks * blockSize;
		}
		return result;
	}

	public static long getExternalMemoryTotalSize() {
		long result = -1;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getBlockCount();
			// Uses the total block count instead of the free count, so this is the card's full
			// capacity in bytes, or -1 when unmounted.
			result = availableBlocks * blockSize;
		}
		return result;
	}

	public static Resources resources() {
		return res;
	}

	public static float dpToPixel(float dp) {
		// densityDpi over the 160 baseline gives the scale: at 240 dpi it is 1.5, so 10 dp becomes
		// 15 px.
		float density = getDisplayMetrics().densityDpi / 160f;
		return dp * density;
	}
	
	public static Context context() {
		return context;
	}
	
	public static void showToast(String msg){
		Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(int msg){
		Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 统一的SharedPreference 方法
	 * 
	 * @return 共享文件
	 */
	public static SharedPreferences getPreferences() {
		// Private preference file named "idcard", separate from the SHARED_FILE_NAME file that
		// LoginLayout reads through SharedUtil; display size and pause time live here.
		return context().getSharedPreferences("idcard", Context.MODE_PRIVATE);
	}
	/**
	 * 初始化目录
	 */
	private void initDir() {
		File f = new File(App.getImagesDir());
		if (!f.exists()) {
			// mkdirs creates missing parents too, so the idcard folder and its images folder
			// appear together.
			f.mkdirs();
		}
		
		//应用数据文件保存目录
		File tmpFolder = new File(App.FIELD_DIR);
		if(!tmpFolder.exists()){
			// mkdir creates only the last level; its parent is the app files directory from
			// getFilesDir.
			tmpFolder.mkdir();
		}
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	public static String getAppPackageName(){
		return APP_PACKAGE_NAME;
	}
	public static String getAppLibPath(){
		return APP_PATH+"/lib";
	}
	public static String getAppPath(){
		return APP_PATH;
	}
	
	// base_url==========================================================
	
	public static final String BASE_URL = System.getProperty("idcard.base_url", "http://203.0.113.10:8080");

	// URL==========================================================
	
	/**
	 * 验证手机号码 是否合令
	 */
	public static final String URL_CHECK_PHONE = BASE_URL+"/front/realname/prnca!checkPhoneNum";
	
	/**
	 * 提交获取随机数
	 */
	public static final String URL_GET_RANDOM_CODE = BASE_URL+"/front/realname/prnca!login";
	
	/**
	 * 提交随机数验证码
	 */
	public static final String URL_CHECK_RANDOM_CODE = BASE_URL+"/front/realname/prnca!checkRandomCode";
	
	/***
	 * 验证SIM卡即ICCID与手机号码是否一致
	 */
	public static final String URL_CHECK_SIM = BASE_URL+"/front/realname/prnca!checkSimNum";
	
	/***
	 * 套餐列表查询	
	 */
	public static final String URL_GET_PACKAGE_LIST = BASE_URL+"/front/realname/prnca!getTcList";
	
	/***
	 * 现场补录用户信息提交	
	 */
	public static final String URL_PICKUP_SUBMIT = BASE_URL+"/front/realname/prnca!realNameValidate";
	
	/***
	 * 用户信息补录查询	
	 */
	public static final String URL_QUERY_ORDER = BASE_URL+"/front/realname/prnca!realNameInfoQuery";

	/**
	 * 获取最新版本
	 */
	public static final String URL_GET_APK_VERSION = BASE_URL+"/front/realname/prnca!getVersionRn";
	
	/**
	 * 下载最新版本
	 */
	public static final String URL_DOWNLOAD_APK = BASE_URL+"/G3/apk/CMiniIDCard.apk";

	/**
	 * 根据手机号码查询用户Boss套包
	 */
	public static final String URL_GET_BOSS_CODE =BASE_URL+"/front/realname/prnca!queryBossCodeBySvcnum";
	
	public static String svcNum="13800000000";
}
