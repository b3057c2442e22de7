/*
 * Two-button variant of the message dialog, with its own layout: an icon, a title, a scrollable
 * message, a replaceable content area, and OK and cancel buttons that stay hidden until their
 * listener setters show them. Unlike the three-button dialog, a click only runs the matching
 * callback and never dismisses. Callbacks must therefore close the dialog themselves.
 */
package com.pelvobex.cmcc.hn.idcard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.R;
import com.pelvobex.cmcc.hn.idcard.util.ButtonUtil;

public class MessageBoxDialogTextView extends Dialog implements
			View.OnClickListener
{
	private Button mButtonOK = null;

	private Button mButtonCancel = null;

	private View.OnClickListener mListenerOK = null;

	private View.OnClickListener mListenerCancel = null;

	private TextView mTitleView = null;

	private TextView mMessageView = null;

	private ImageView mIconView = null;

	/**
	 * Package-private and separate from the other dialog's margin; setView on every instance reads
	 * it.
	 */
	static int MARGIN_SIZE = 50;

	public MessageBoxDialogTextView(Context context)
	{
		super(context);
		initView();
	}

	public MessageBoxDialogTextView(Context context, int theme)
	{
		super(context, theme);
		initView();
	}

	public MessageBoxDialogTextView(Context context, boolean cancelable,
				OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		initView();
	}

	public static MessageBoxDialogTextView getInstance(Context context)
	{
		return new MessageBoxDialogTextView(context, R.style.AlertDialog);
	}

	private void initView()
	{
		// Requested before setContentView, as window features cannot be added once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_box_single_dialog);
		mIconView = (ImageView) findViewById(R.id.icon);
		mTitleView = (TextView) findViewById(R.id.title);
		mMessageView = (TextView) findViewById(R.id.message);
		mButtonOK = (Button) findViewById(R.id.positiveButton);
		mButtonCancel = (Button) findViewById(R.id.negativeButton);
		mButtonOK.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
		mButtonOK.setVisibility(View.GONE);
		mButtonCancel.setVisibility(View.GONE);
		mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v)
	{
		// Clicks that ButtonUtil.isFastDoubleClick flags for this view id with 500 are ignored.
		if(!ButtonUtil.isFastDoubleClick(v.getId(), 500)){
			// A button without a stored callback does nothing, and the dialog stays open in every
			// case.
			if (v == mButtonOK && mListenerOK != null)
			{
				mListenerOK.onClick(v);
			}
			else if (v == mButtonCancel && mListenerCancel != null)
			{
				mListenerCancel.onClick(v);
			}
		}
		
	}

	/**
	 * 设置取消按键的文本与监听
	 * @param strText
	 * @param listener
	 */
	public void setButtonCancelListener(String strText, View.OnClickListener listener)
	{
		mButtonCancel.setText(strText);
		mButtonCancel.setVisibility(View.VISIBLE);
		mListenerCancel = listener;
	}

	/**
	 * Text only; the button remains hidden unless setButtonCancelListener has made it visible.
	 */
	public void setButtonCancelText(String strText)
	{
		mButtonCancel.setText(strText);
	}


	/**
	 * 设置确认按键的文本与监听
	 * @param strText 显示文本
	 * @param listener 监听
	 */
	public void setButtonOKListener(String strText, View.OnClickListener listener)
	{
		mButtonOK.setText(strText);
		mButtonOK.setVisibility(View.VISIBLE);
		mListenerOK = listener;
	}


	/**
	 * Text only, as with the cancel text setter; visibility comes from setButtonOKListener.
	 */
	public void setButtonOKText(String strText)
	{
		mButtonOK.setText(strText);
	}


	public void setIcon(int resid)
	{
		mIconView.setImageResource(resid);
	}

	public void setIcon(Bitmap bitmap)
	{
		mIconView.setImageBitmap(bitmap);
	}

	public void setIcon(Drawable drawable)
	{
		mIconView.setImageDrawable(drawable);
	}

	public void setMessage(CharSequence text)
	{
		mMessageView.setText(text);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// The window title is set too, but with the title feature off, the layout's text view is
		// what shows.
		super.setTitle(title);
		mTitleView.setText(title);
	}
	
	public void setView(View view)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Example: MARGIN_SIZE at 50 leaves the view 100 pixels narrower than the area, with 7
		// pixels above and below.
		layoutParams.setMargins(MARGIN_SIZE, 7, MARGIN_SIZE, 7);
		view.setLayoutParams(layoutParams);
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
		// Earlier content is cleared, so only the new view remains.
		linearLayout.removeAllViewsInLayout();
		linearLayout.addView(view);
	}
}
