/*
 * Message dialog built from a custom layout with an icon, a title, a scrollable message, a
 * replaceable content area and up to three buttons. Every button starts hidden; each listener
 * setter sets a button's text, shows it and stores its callback. A click runs the matching
 * callback and then dismisses the dialog. getInstance builds one with the AlertDialog style.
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

public class MessageBoxDialog extends Dialog implements
			View.OnClickListener
{

	/**
	 * Static, so a change applies to setView on every instance of this class.
	 */
	public static int MARGIN_SIZE = 50;
	private Button mPositiveButton = null;

	private Button mNegativeButton = null;

	private Button mNeutralButton = null;

	private View.OnClickListener mPositiveListener = null;

	private View.OnClickListener mNegativeListener = null;

	private View.OnClickListener mNeutralListener = null;

	private TextView mTitleView = null;

	private TextView mMessageView = null;

	private ImageView mIconView = null;

	public MessageBoxDialog(Context context)
	{
		super(context);
		initView();
	}

	public MessageBoxDialog(Context context, int theme)
	{
		super(context, theme);
		initView();
	}
	
	public MessageBoxDialog(Context context, boolean cancelable,
				OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		initView();
	}

	public static MessageBoxDialog getInstance(Context context)
	{
		return new MessageBoxDialog(context, R.style.AlertDialog);
	}

	private void initView()
	{
		// Must precede setContentView; the layout's own title view takes the place of the window
		// title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_box_dialog);
		mIconView = (ImageView) findViewById(R.id.icon);
		mTitleView = (TextView) findViewById(R.id.title);
		mMessageView = (TextView) findViewById(R.id.message);
		mPositiveButton = (Button) findViewById(R.id.positiveButton);
		mNegativeButton = (Button) findViewById(R.id.negativeButton);
		mNeutralButton = (Button) findViewById(R.id.neutralButton);
		mPositiveButton.setOnClickListener(this);
		mNegativeButton.setOnClickListener(this);
		mNeutralButton.setOnClickListener(this);
		mPositiveButton.setVisibility(View.GONE);
		mNegativeButton.setVisibility(View.GONE);
		mNeutralButton.setVisibility(View.GONE);
		// Lets long messages scroll inside the text view.
		mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v)
	{
		
		// A click for which ButtonUtil.isFastDoubleClick returns true with 500 is dropped
		// entirely, with no callback and no dismiss.
		if(!ButtonUtil.isFastDoubleClick(v.getId(), 500)){
			if (v == mPositiveButton && mPositiveListener != null)
			{
				mPositiveListener.onClick(v);
			}
			else if (v == mNegativeButton && mNegativeListener != null)
			{
				mNegativeListener.onClick(v);
			}
			else if (v == mNeutralButton && mNeutralListener != null)
			{
				mNeutralListener.onClick(v);
			}
			// Dismiss follows any accepted click, even one without a callback, so callbacks need
			// not close the dialog; an exception from dismiss is only printed.
			try
			{
				dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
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

	public void setMessage(CharSequence text, int size)
	{
		// The size is in scaled pixels, the default unit of TextView.setTextSize.
		mMessageView.setTextSize(size);
		mMessageView.setText(text);
	}

	public void setNegativeListener(String text, View.OnClickListener listener)
	{
		mNegativeButton.setText(text);
		mNegativeButton.setVisibility(View.VISIBLE);
		mNegativeListener = listener;
	}

	public void setNeutralListener(String text, View.OnClickListener listener)
	{
		mNeutralButton.setText(text);
		mNeutralButton.setVisibility(View.VISIBLE);
		mNeutralListener = listener;
	}

	/**
	 * 
	 * @param strText	文本
	 * @param listener	监听
	 */
	public void setPositiveListener(String strText, View.OnClickListener listener)
	{
		mPositiveButton.setText(strText);
		mPositiveButton.setVisibility(View.VISIBLE);
		mPositiveListener = listener;
	}


	/**
	 * Changes only the text; the button stays hidden unless setPositiveListener has shown it.
	 */
	public void setPositiveText(String text)
	{
		mPositiveButton.setText(text);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// Both are set because the window has no title bar, and the visible title is the layout's
		// text view.
		super.setTitle(title);
		mTitleView.setText(title);
	}

	public void setView(View view)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Example: with MARGIN_SIZE at 50, the view gets 50 pixels left and right and 7 top and
		// bottom.
		layoutParams.setMargins(MARGIN_SIZE, 7, MARGIN_SIZE, 7);
		view.setLayoutParams(layoutParams);
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
		// Earlier content is removed first, so the area holds one view at a time.
		linearLayout.removeAllViewsInLayout();
		linearLayout.addView(view);
	}
}
