package com.pelvobex.cmcc.hn.idcard;

import android.content.pm.PackageInfo;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;
import com.pelvobex.cmcc.hn.idcard.util.HttpClientUtil;

import org.json.JSONObject;

/**
 * 版本校验
 */
final class VersionCheckThread extends Thread {

    final LoginLayout layout;

    VersionCheckThread(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    @Override
    public final void run() {
        try {
            final String url = App.URL_GET_APK_VERSION;
            final JSONObject jsonObject = new JSONObject();

            // The request body is an empty JSON object. The response text is taken as the latest
            // version name.
            final String callback = HttpClientUtil.post(url, jsonObject);
            final PackageInfo packageInfo = layout.mMainActivity.getPackageManager()
                    .getPackageInfo(layout.mMainActivity.getPackageName(), 0);
            // Versions are compared as strings with compareTo. The update prompt appears only when
            // the local versionName sorts before the server text.
            if (packageInfo.versionName.compareTo(callback) < 0) {
                UIHandler.MsgBox("提示信息", "发现新版本，建议立即更新使用！", "更新", "取消",
                        9, 0);
            }
        } catch (final Exception e) {
            // Any failure, whether in the request or the package lookup, is only printed, and no
            // dialog is shown.
            e.printStackTrace();
        }

    }
}
