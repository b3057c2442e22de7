/*
 * Borderless progress dialog with a horizontal bar or a spinner, percent and count text, and an
 * optional title, message, icon and button. initView builds every view once at construction and
 * hides the title, message, button and horizontal bar, so callers reveal each part through its
 * setter. setIndeterminate switches between the two bars, while setMax and setProgress keep both
 * bars and the text in step.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvobex.cmcc.hn.idcard.R;

public class ProgressDialog extends Dialog implements View.OnClickListener {

	private Button mNegativeButton = null;
	private View.OnClickListener mNegativeListener = null;

	private TextView mTitleView = null;
	private TextView mMessageView = null;
	private TextView mPercentView = null;
	private TextView mCountView = null;
	private ImageView mIconView = null;
	private ProgressBar mLengthBar = null;
	private ProgressBar mCircleBar = null;

	public ProgressDialog(Context context) {
		super(context);
		initView();
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	public ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}

	/**
	 * Factory that applies the app's R.style.dialog theme; each call builds a new dialog.
	 */
	public static ProgressDialog getInstance(Context context) {
		return new ProgressDialog(context, R.style.dialog);
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_progress);

		mTitleView = (TextView) findViewById(R.id.progress_title);
		mMessageView = (TextView) findViewById(R.id.progress_message);
		mPercentView = (TextView) findViewById(R.id.progress_percent);
		mCountView = (TextView) findViewById(R.id.progress_count);

		mNegativeButton = (Button) findViewById(R.id.progress_negative);

		mIconView = (ImageView) findViewById(R.id.progress_icon);

		mLengthBar = (ProgressBar) findViewById(R.id.progress_lenghtbar);
		mCircleBar = (ProgressBar) findViewById(R.id.progress_circlebar);
		// setProgress divides by this max, so it starts at 1 rather than 0.
		mLengthBar.setMax(1);
		mCircleBar.setMax(1);

		mNegativeButton.setOnClickListener(this);
		mNegativeButton.setVisibility(View.GONE);
		mLengthBar.setVisibility(View.GONE);

		mPercentView.setText("0%");
		mCountView.setText("0/0");

		mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mMessageView.setVisibility(View.GONE);
		mTitleView.setVisibility(View.GONE);

		findViewById(R.id.progress_message_scroll_up).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every click dismisses the dialog before the negative listener runs, so the listener sees
		// it already dismissed.
		dismiss();
		if (v == mNegativeButton && mNegativeListener != null) {
			mNegativeListener.onClick(v);
		}
	}

	public void setIcon(int resid) {
		mIconView.setImageResource(resid);
	}

	public void setIcon(Bitmap icon) {
		mIconView.setImageBitmap(icon);
	}

	public void setIcon(Drawable icon) {
		mIconView.setImageDrawable(icon);
	}

	/**
	 * Indeterminate mode shows only the spinner. Determinate mode shows the horizontal bar and the
	 * progress_message_scroll_up view, which initView hides.
	 */
	public void setIndeterminate(boolean indeterminate) {
		if (indeterminate) {
			mLengthBar.setVisibility(View.GONE);
			mCircleBar.setVisibility(View.VISIBLE);
			findViewById(R.id.progress_message_scroll_up).setVisibility(View.GONE);
		} else {
			mCircleBar.setVisibility(View.GONE);
			mLengthBar.setVisibility(View.VISIBLE);

			findViewById(R.id.progress_message_scroll_up).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both bars share one max so that either can be shown after setIndeterminate; the percent and
	 * count text read the max from the horizontal bar.
	 */
	public void setMax(int max) {
		mLengthBar.setMax(max);
		mCircleBar.setMax(max);
	}

	public void setMessage(CharSequence msg) {
		mMessageView.setVisibility(TextView.VISIBLE);
		mMessageView.setText(msg);
	}

	/**
	 * The button starts hidden, and setting its text and listener reveals it; clicks reach the
	 * listener through onClick after the dialog is dismissed.
	 */
	public void setNegetiveListener(String text, View.OnClickListener listener) {
		mNegativeButton.setText(text);
		mNegativeButton.setVisibility(View.VISIBLE);

		mNegativeListener = listener;
	}

	public void setProgress(int value) {
		mLengthBar.setProgress(value);
		mCircleBar.setProgress(value);

		// Integer math truncates the percent: with max 3 and value 2, 200 / 3 gives "66%", and the
		// count reads "2/3".
		mPercentView.setText((value * 100 / mLengthBar.getMax()) + "%");
		mCountView.setText(value + "/" + mLengthBar.getMax());
	}

	/**
	 * The layout's own title view is shown instead, because initView removes the window title bar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitleView.setVisibility(TextView.VISIBLE);
		mTitleView.setText(title);
	}
}
