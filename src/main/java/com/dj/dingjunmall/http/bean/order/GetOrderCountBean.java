/*
 * Holds one order count for each of seven statuses named RECEIVED, UN_PAY, PAYED, DELIVERED,
 * APPLY_REJECTED, CANCEL and REJECTED, with one getter and one setter per count.
 */
package com.dj.dingjunmall.http.bean.order;

public class GetOrderCountBean {

    /**
     * The counts are primitive ints, so a count that is never set reads as 0 rather than null, and
     * a caller cannot tell a missing count from a real zero.
     */
    private int RECEIVED;
    private int UN_PAY;
    private int PAYED;
    private int DELIVERED;
    private int APPLY_REJECTED;
    private int CANCEL;
    private int REJECTED;

    public int getRECEIVED() {
        return RECEIVED;
    }

    public void setRECEIVED(int RECEIVED) {
        this.RECEIVED = RECEIVED;
    }

    public int getUN_PAY() {
        return UN_PAY;
    }

    public void setUN_PAY(int UN_PAY) {
        this.UN_PAY = UN_PAY;
    }

    public int getPAYED() {
        return PAYED;
    }

    public void setPAYED(int PAYED) {
        this.PAYED = PAYED;
    }

    public int getDELIVERED() {
        return DELIVERED;
    }

    public void setDELIVERED(int DELIVERED) {
        this.DELIVERED = DELIVERED;
    }

    public int getAPPLY_REJECTED() {
        return APPLY_REJECTED;
    }

    public void setAPPLY_REJECTED(int APPLY_REJECTED) {
        this.APPLY_REJECTED = APPLY_REJECTED;
    }

    public int getCANCEL() {
        return CANCEL;
    }

    public void setCANCEL(int CANCEL) {
        this.CANCEL = CANCEL;
    }

    public int getREJECTED() {
        return REJECTED;
    }

    public void setREJECTED(int REJECTED) {
        this.REJECTED = REJECTED;
    }
}
