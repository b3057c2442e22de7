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
            final String response = HttpClientUtil.post(url, jsonObject);
            final PackageInfo packageInfo = layout.mMainActivity.getPackageManager()
                    .getPackageInfo(layout.mMainActivity.getPackageName(), 0);
            // Versions are compared part by part as numbers, a missing part counting 0. The update
            // prompt appears only when the local versionName is older than the server text.
            final String[] local = packageInfo.versionName.split("\\."), latest = response.trim().split("\\.");
            int diff = 0;
            for (int i = 0; diff == 0 && i < Math.max(local.length, latest.length); i++) {
                diff = Integer.compare(i < local.length ? Integer.parseInt(local[i]) : 0, i < latest.length ? Integer.parseInt(latest[i]) : 0);
            }
            if (diff < 0) {
                UIHandler.MsgBox("提示信息", "发现新版本，建议立即更新使用！", "更新", "取消",
                        UIHandler.MSG_VERSION_UPDATE, 0);
            }
        } catch (final Exception e) {
            // Any failure, whether in the request, the package lookup or a version part that is not
            // a number, is only printed, and no dialog is shown.
            e.printStackTrace();
        }

    }
}
