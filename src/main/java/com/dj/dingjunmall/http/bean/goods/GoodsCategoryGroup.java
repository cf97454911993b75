/*
 * Groups category beans into a fixed array of eight slots, filled one index at a time; slots never
 * set stay null.
 */
package com.dj.dingjunmall.http.bean.goods;

public class GoodsCategoryGroup {
    private GetGoodsCategoryBean[] getGoodsCategoryBeen = null;

    public GoodsCategoryGroup() {
        getGoodsCategoryBeen = new GetGoodsCategoryBean[8];
    }

    /**
     * The index must be 0 to 7 for the default array, or an ArrayIndexOutOfBoundsException is
     * thrown; after setGetGoodsCategoryBeen the bound is the new array's length.
     */
    public void setGoodsCategoryBean(GetGoodsCategoryBean getGoodsCategoryBean, int index) {
        this.getGoodsCategoryBeen[index] = getGoodsCategoryBean;
    }

    public GetGoodsCategoryBean[] getGetGoodsCategoryBeen() {
        return getGoodsCategoryBeen;
    }

    public void setGetGoodsCategoryBeen(GetGoodsCategoryBean[] getGoodsCategoryBeen) {
        this.getGoodsCategoryBeen = getGoodsCategoryBeen;
    }
}
