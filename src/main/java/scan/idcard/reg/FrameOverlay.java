/*
 * Draws a red 4-pixel outline, centred in the view, whose sides keep the card ratio 85.6 : 54. It
 * is 70% of the view's width unless that would exceed 80% of its height.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 预览上方的红色身份证取景框（身份证宽高比 85.6 : 54）
 */
public class FrameOverlay extends View {
	private final Paint paint = new Paint();

	public FrameOverlay(Context context) {
		super(context);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() * 0.7f;
		// For 1280x720, width 896 gives height 896 * 54 / 85.6 ≈ 565, under the 576 limit, so it
		// stays.
		float height = width * 54f / 85.6f;
		if (height > getHeight() * 0.8f) {
			// For 1280x500, height 565 exceeds 400, so height becomes 400 and width 400 * 85.6 /
			// 54 ≈ 634.
			height = getHeight() * 0.8f;
			width = height * 85.6f / 54f;
		}
		float left = (getWidth() - width) / 2;
		float top = (getHeight() - height) / 2;
		canvas.drawRect(left, top, left + width, top + height, paint);
	}
}
