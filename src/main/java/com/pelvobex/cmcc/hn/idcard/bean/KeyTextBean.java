/*
 * Pairs a key with display text; toString returns only the text, so anything rendering the object
 * through toString shows the text while callers read the key via getKey.
 */
package com.pelvobex.cmcc.hn.idcard.bean;

import java.io.Serializable;

public class KeyTextBean implements Serializable{
    private String mStrKey;
    private String mStrText;

    public KeyTextBean(){

    }

    public KeyTextBean(String strKey, String strText){
        this.mStrKey = strKey;
        this.mStrText = strText;
    }

    public String getKey() {
        return mStrKey;
    }

    public String getText() {
        return mStrText;
    }

    public void setKey(String strKey) {
        this.mStrKey = strKey;
    }

    public void setText(String strText) {
        this.mStrText = strText;
    }

    @Override
    public String toString() {
        // Returns null when the text was never set, as after the no-argument constructor.
        return mStrText;
    }
}
