/*
 * Lets business code on any thread drive the UI owned by the current UILogic. Each static method
 * writes its arguments into shared static fields and posts a message whose what code names the
 * action; UILogic.handleMessage later reads those fields on the handler's thread. The message
 * carries no data of its own, so if a second call of the same kind runs before the first is
 * handled, the later values are the ones shown. mHandler must already be set, which UILogic's
 * constructor does, before any method here is called.
 */
package com.pelvobex.cmcc.hn.idcard.uilogic;

import android.os.Handler;
import android.os.Message;

import com.pelvobex.cmcc.hn.idcard.R;

public class UIHandler {
	public static final boolean IS_DEBUG = false; // 是否为调试版本
	public static boolean IS_BACK_TRAIL = false; // 是否后台轨迹跟踪
	// 消息图标
	public final static int MSG_CONFIRM = R.drawable.btn_send;
	public final static int MSG_ERROR = R.drawable.btn_done; // 错误信息
	public final static int MSG_SUCCESS = R.drawable.btn_about; // 成功信息
	public final static int MSG_WARN = R.drawable.red_btn; // 警告信息
	public final static int MSG_INFO = R.drawable.toast; // 提示信息
	/**
	 * Codes 1 to 10 have no case in UILogic.handleMessage, so when posted through sendMessage(int)
	 * they arrive at MsgOK(what). They can also be given as a box's msgID and come back through
	 * MsgOK or MsgCancle when a button is tapped.
	 */
	public static final int MSG_GET_RANDOM_SUCCESS = 1; // 获取登录随机数成功
	public static final int MSG_LOGIN_SUCCESS = 2; // 登录成功
	public static final int MSG_COMMIT = 3;
	public static final int MSG_PRO_SELECTED = 4; // 省份选择结束
	public static final int MSG_GET_PROLIST_SUC = 5;
	public static final int MSG_COMMIT_SUC = 6;
	public static final int MSG_SYSTEM_EXIT = 7; // 系统出错,退出
	public static final int MSG_ORDER_QUERY_SUCCESS = 8;// 查询订单
	public static final int MSG_VERSION_UPDATE = 9;// 版本升级
	public static final int MSG_GET_BOSS_CODE_SUCCESS = 10;// 获取BOSS系统工号成功

	/**
	 * Default maximum that initBusiStart(String) uses for a determinate progress bar.
	 */
	public static final int PRO_MAX_VALUE = 100;

	// Handler消息编号
	public final static int MSG_CUSTOM = 61698; // 61698 自定义消息
	public final static int MSG_TOAST = 61697; // Toast Message
	public final static int MSG_PRO_START = 61699; // 启动进度条
	public final static int MSG_PRO_STEP = 61700; // 进度条更新步骤
	public final static int MSG_PRO_STOP = 61701; // 停止进度条
	public final static int MSG_PRO_START_SPINNER = 61702; // 显示spinner进度条
	public final static int MSGBOX_NONE = 61703; // 仅显示消息框
	public final static int MSGBOX_ONE = 61704; // 单一按钮的消息框
	public final static int MSGBOX_NORMAL = 61705; // 普通的带有两个按钮的消息框
	public final static int MSGBOX_CUSTOM = 61706; // 自定义两个按钮消息框
	public final static int MSGBOX_TWO = 61707; // 两个按钮消息框
	/**
	 * Shared fields written by the senders below and read by UILogic.handleMessage; each send
	 * overwrites whatever the previous one left.
	 */
	public static String mTitleStr = null;
	public static String mMsgStr = null;
	public static int mMsgID = 0;
	public static int mMsgLevel = 0;
	public static String mMsgBtnName1 = null;
	public static String mMsgBtnName2 = null;
	/**
	 * mMsgID1 and mMsgID2 are written only by the five-argument MsgBox.
	 */
	public static int mMsgID1 = 0;
	public static int mMsgID2 = 0;
	public static String mToastStr = null;
	public static String mProTitleStr = null;
	public static String mProMsgStr = null;
	public static int mProMaxValue = 0;
	public static int mProValue = 0;

	/**
	 * Set by each UILogic constructor, so messages go to the most recently created logic. It is
	 * null until then, and every send here would throw NullPointerException.
	 */
	public static Handler mHandler = null; // 接收UI消息的Handler

	/**
	 * 从业务线程中的需要返回消息给UI线程，使用这个直接显示结束消息框
	 * 
	 * @param msg
	 */
	public static void MsgBoxNone(String msg) {
		// Uses a fixed title, action id 0 and the info icon; UILogic.MsgBoxNone shows this box
		// without any button listeners.
		mTitleStr = "提示信息";
		mMsgStr = msg;
		mMsgID = 0;
		mMsgLevel = MSG_INFO;
		Message message = mHandler.obtainMessage();
		message.what = MSGBOX_NONE;
		mHandler.sendMessage(message);
	}

	/**
	 * 向主线程发送消息
	 * 
	 * @param msgid
	 *            消息编号
	 * @param msg
	 *            消息值
	 */
	public static void sendMessage(int msgid, String msg) {
		// Only MSG_TOAST reads mToastStr; with any other code the text is stored, but the handler
		// passes on only the code.
		mToastStr = msg;
		sendMessage(msgid);
	}

	/**
	 * 给UI线程发送含有信息ID的消息
	 * 
	 * @param msgid
	 */
	public static void sendMessage(int msgid) {

		Message message = mHandler.obtainMessage();
		message.what = msgid;
		mHandler.sendMessage(message);
	}

	/**
	 * 发送含有byte字符信息的消息
	 * 
	 * @param msgid
	 * @param msg
	 */
	public static void sendMessageByte(int msgid, Byte[] msg) {
		// Unlike the other senders, this one puts the array in the Message's obj field instead of
		// a static.
		mHandler.obtainMessage(msgid, msg).sendToTarget();
	}

	/**
	 * 初始化进度条实现第1步,默认总步数100
	 * 
	 * @param totalStr
	 *            进度条标语句
	 */
	public static void initBusiStart(String totalStr) {
		// Fills in a maximum of PRO_MAX_VALUE, 100, then defers to the two-argument form, which
		// adds the default progress text.
		initBusiStart(totalStr, PRO_MAX_VALUE);
	}

	/**
	 * 初始化进度条实现第1步,默认消息语句
	 * 
	 * @param totalStr
	 *            进度条标语句
	 */
	public static void initBusiStart(String totalStr, int i) {
		initBusiStart(totalStr, i, "开始进行业务办理");
	}

	/**
	 * 初始化进度条实现第1步
	 * 
	 * @param totalStr
	 *            进度条标语句
	 * @param step
	 *            进度条最大值
	 * @param msg
	 *            进度条执行中显示的语句信息
	 */
	public static void initBusiStart(String totalStr, int step, String msg) {
		mProTitleStr = totalStr;
		mProMsgStr = msg;
		mProMaxValue = step;
		// The handler opens a determinate dialog with this maximum, or reuses an open one after
		// resetting its progress to 0.
		Message message = mHandler.obtainMessage();
		message.what = MSG_PRO_START;
		mHandler.sendMessage(message);
	}

	/**
	 * 进行进度条执行步骤
	 * 
	 * @param msg
	 *            提示信息
	 * @param page
	 *            进度值
	 */
	public static void initBusiStep(String msg, int page) {
		// Reuses the title from the last start or step call; before any such call, mProTitleStr is
		// null.
		initBusiStep(mProTitleStr, msg, page);
	}

	/**
	 * 进行进度条执行步骤
	 * 
	 * @param totalStr
	 *            进度标题用标语句
	 * @param msg
	 *            进度进行时提示语句
	 * @param step
	 *            进度值
	 */
	public static void initBusiStep(String totalStr, String msg, int step) {
		mProTitleStr = totalStr;
		mProMsgStr = msg;
		// Only the message and value reach the dialog. UILogic.setProgress ignores the title and
		// does nothing unless a progress dialog is showing.
		mProValue = step;
		Message message = mHandler.obtainMessage();
		message.what = MSG_PRO_STEP;
		mHandler.sendMessage(message);
	}

	/**
	 * 进行进度条执行步骤
	 * 
	 * @param totalStr
	 *            进度标题用标语句
	 * @param msg
	 *            进度进行时提示语句
	 * @param pageStr
	 *            进度值字符
	 */
	public static void initBusiStep(String totalStr, String msg,
			String pageStr) {
		// For text that is not a whole number, such as "5%", parseInt throws NumberFormatException
		// on the calling thread before any message is posted.
		initBusiStep(totalStr, msg, Integer.parseInt(pageStr));
	}

	/**
	 * 停止业务进度条实现任务
	 */
	public static void initBusiStop() {
		// Cancels whichever progress dialog is open, determinate or spinner.
		Message message = mHandler.obtainMessage();
		message.what = MSG_PRO_STOP;
		mHandler.sendMessage(message);
	}

	/**
	 * spinner样式的进度条启动
	 * 
	 * @param totalStr
	 *            进度条标语句
	 * @param msg
	 *            进度持续时的过程语句
	 */
	public static void initProgressStart(String totalStr, String msg) {
		mProTitleStr = totalStr;
		mProMsgStr = msg;
		Message message = mHandler.obtainMessage();
		message.what = MSG_PRO_START_SPINNER;
		mHandler.sendMessage(message);
	}

	/**
	 * spinner样式的进度条停止
	 */
	public static void InitProgressStop() {
		// Sends the same message as initBusiStop; the handler closes either dialog style the same
		// way.
		initBusiStop();
	}

	/**
	 * 编号：消息确定框，只有确定/取消按钮
	 * 
	 * @param msg
	 *            提示语句
	 * @param msgID
	 *            消息编号
	 */
	public static void MsgBox(String msg, int msgID) {
		// Fills in the default title, then the next form adds the info icon; the result shows two
		// buttons that both return msgID.
		MsgBox("提示信息", msg, msgID);
	}

	/**
	 * 编号：消息确定框，有标题，只有确定/取消按钮
	 * 
	 * 
	 */
	public static void MsgBox(String titleStr, String msg, int msgID) {
		MsgBox(titleStr, msg, msgID, MSG_INFO);
	}

	/**
	 * 编号：有标题，只有确定/取消按钮的信息框，自定义左侧图标
	 * 
	 * 
	 */
	public static void MsgBox(String titleStr, String msg, int msgID,
			int msgLevel) {
		mTitleStr = titleStr;
		mMsgStr = msg;
		mMsgID = msgID;
		mMsgLevel = msgLevel;
		// sendEmptyMessage does in one call the same obtain-and-send that the methods above do in
		// steps.
		mHandler.sendEmptyMessage(MSGBOX_NORMAL);
	}

	/**
	 * 编号：单一"确定"按钮的信息框
	 * 
	 * 
	 */
	public static void MsgBoxOne(String msg) {
		// Uses action id 0 and the info icon, so the single button still reaches MsgOK(0), which
		// UILogic itself ignores.
		MsgBoxOne("提示信息", msg, 0, MSG_INFO);
	}

	/**
	 * 编号：有消息标题，单一"确定"按钮的信息框
	 * 
	 * 
	 */
	public static void MsgBoxOne(String titleStr, String msg, int msgID) {
		MsgBoxOne(titleStr, msg, msgID, MSG_INFO);
	}
	/**
	 * 编号：有消息标题，单一"确定"按钮的信息框
	 * 
	 * 
	 */
	public static void MsgBoxOne(String titleStr, String msg) {
		MsgBoxOne(titleStr, msg,0);
	}

	/**
	 * 编号：有消息标题，自定义标题和消息图标，单一"确定"按钮的信息框
	 * 
	 * 
	 */
	public static void MsgBoxOne(String titleStr, String msg, int msgID,
			int msgLevel) {
		mTitleStr = titleStr;
		mMsgStr = msg;
		mMsgID = msgID;
		mMsgLevel = msgLevel;
		mHandler.sendEmptyMessage(MSGBOX_ONE);
	}

	/**
	 * 编号：自定义消息按钮名，显示图标和标题名，可以取消的消息框
	 * 
	 * 
	 */
	public static void MsgBox(String titleStr, String msg, String btnName1,
			String btnName2, int msgID, int msgLevel) {
		mTitleStr = titleStr;
		mMsgStr = msg;
		mMsgBtnName1 = btnName1;
		mMsgBtnName2 = btnName2;
		mMsgID = msgID;
		mMsgLevel = msgLevel;

		// The handler builds the two-button box with these names; both buttons carry the same
		// msgID, and the button tapped decides between MsgOK and MsgCancle.
		mHandler.sendEmptyMessage(MSGBOX_TWO);
	}

	/**
	 * 编号：自定义两个按钮名称和信息ID号
	 * 
	 * 
	 */
	public static void MsgBox(String msg, String btnName1, int msgID1,
			String btnName2, int msgID2) {
		// Title and level are not set here, so the values left in mTitleStr and mMsgLevel stay.
		// UILogic's handler has no case for MSGBOX_CUSTOM and passes the code to MsgOK.
		mMsgStr = msg;
		mMsgBtnName1 = btnName1;
		mMsgBtnName2 = btnName2;
		mMsgID1 = msgID1;
		mMsgID2 = msgID2;
		mHandler.sendEmptyMessage(MSGBOX_CUSTOM);
	}

}
