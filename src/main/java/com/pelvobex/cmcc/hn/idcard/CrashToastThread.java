/*
 * Shows a long crash toast naming the crash log folder from a worker thread, using the crash
 * handler's context.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {
    final CrashHandler handler;

    CrashToastThread(CrashHandler crashHandler) {
        handler = crashHandler;
    }

    @Override
    public final void run() {
        // A Toast needs a Looper on its thread; loop() below then runs it.
        Looper.prepare();
        Toast.makeText(handler.mContext,
                "很抱歉,程序出现异常,即将退出." +
                        "错误日志位置:"
                        + "/sdcard/idcard/crash/", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
