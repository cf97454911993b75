/*
 * Serializable holder of one double, usedBalance, which reads 0.0 until it is set.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;

public class BalanceIntent implements Serializable {
    private double usedBalance;

    public double getUsedBalance() {
        return usedBalance;
    }

    public void setUsedBalance(double usedBalance) {
        this.usedBalance = usedBalance;
    }
}
