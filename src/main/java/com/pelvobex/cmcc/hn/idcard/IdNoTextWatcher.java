/*
 * Checks an ID number as it is typed and shows the result in pickUpInfo's mIvNo icon: hidden while
 * empty, otherwise an error or correct image from IDCardUtils.isNoValid.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.text.TextUtils;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.IDCardUtils;
import com.pelvobex.cmcc.hn.idcard.util.SimpleTextWatcher;

/**
 * 证件号码实时校验
 */
final class IdNoTextWatcher extends SimpleTextWatcher {

    final BusiPickUpInfo pickUpInfo;

    IdNoTextWatcher(BusiPickUpInfo busiPickUpInfo) {
        this.pickUpInfo = busiPickUpInfo;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's layout space, so the field does not shift.
        if (TextUtils.isEmpty(s.toString())) {
            pickUpInfo.mIvNo.setVisibility(View.INVISIBLE);
        } else {
            pickUpInfo.mIvNo.setVisibility(View.VISIBLE);
            // The type code is fixed as "01" here.
            final boolean isValid = IDCardUtils.isNoValid("01", s.toString());
            if (!isValid) {
                pickUpInfo.mIvNo.setImageResource(R.drawable.ic_error);
            } else {
                pickUpInfo.mIvNo.setImageResource(R.drawable.ic_correct);
            }
        }
    }
}
