/*
 * Decodes image files at a reduced power-of-two sample size, and compresses bitmaps to JPEG bytes
 * at quality 80.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 按不小于 width x height 的最大缩小倍数解码图片，宽高为 0 时按原图解码
	 */
	public static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			// Doubles the sample while the next halving still covers both targets. For a 4000x3000
			// file and a 1000x700 target, sample 2 gives 2000x1500 and sample 4 gives 1000x750,
			// both kept; sample 8 would give 500 wide, so the loop stops at 4.
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
