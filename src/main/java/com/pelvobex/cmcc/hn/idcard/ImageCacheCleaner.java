/*
 * Empties the app's image directory on a background thread, passing each top-level entry to
 * BusiPickUpInfo.deleteFile. A missing directory is left alone.
 */
package com.pelvobex.cmcc.hn.idcard;

import java.io.File;

final class ImageCacheCleaner extends Thread {
	final BusiPickUpInfo pickUpInfo;

	ImageCacheCleaner(BusiPickUpInfo pickUpInfo) {
		this.pickUpInfo = pickUpInfo;
	}

	@Override
	public final void run() {
		File file = new File(App.getImagesDir());
		if (file.exists()) {
			for (File f : file.listFiles()) {
				pickUpInfo.deleteFile(f);
			}
		}
	}

}
