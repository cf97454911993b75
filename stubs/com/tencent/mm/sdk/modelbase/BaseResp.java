// Stand-in for the old WeChat SDK: the WeChat app's answer.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /**
     * 0 ok, -1 fail, -2 cancel
     */
    public int errCode;
    private int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    /**
     * 5 is pay
     */
    public int getType() {
        return type;
    }
}
