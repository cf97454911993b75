package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * 选择积分的结果，usedPoint 为 0 表示不使用积分
 */
public class PointIntent implements Serializable {
    private int usedPoint;

    public int getUsedPoint() {
        return usedPoint;
    }

    public void setUsedPoint(int usedPoint) {
        this.usedPoint = usedPoint;
    }
}
