/*
 * Serializable holder for a single int of used points passed between screens; it is 0 until
 * setUsedPoint is called.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * Chosen points; usedPoint 0 means none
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
