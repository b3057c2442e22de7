/*
 * Maps a tapped popup row to a message id, stores it in UIHandler.mMsgID, hands it to the frame's
 * MsgOK and then dismisses mSelectPop.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.View;
import android.widget.AdapterView;

import com.pelvobex.cmcc.hn.idcard.uilogic.UIHandler;

final class BusiFrameItemClickListener implements AdapterView.OnItemClickListener {

    final Busi_Frame frame;
    /**
     * Indexed by row position, so it needs one entry per row.
     */
    private final int[] msgIds;

    BusiFrameItemClickListener(Busi_Frame busiFrame, int[] objects) {
        this.frame = busiFrame;
        msgIds = objects;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        UIHandler.mMsgID = msgIds[position];
        frame.MsgOK(UIHandler.mMsgID);
        frame.mSelectPop.dismiss();
    }
}
