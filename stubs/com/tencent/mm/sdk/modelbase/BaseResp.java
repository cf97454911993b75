// Stand-in for the old WeChat SDK: the WeChat app's answer.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /**
     * 0 成功，-1 失败，-2 取消
     */
    public int errCode;
    private int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    /**
     * 5 为支付
     */
    public int getType() {
        return type;
    }
}
