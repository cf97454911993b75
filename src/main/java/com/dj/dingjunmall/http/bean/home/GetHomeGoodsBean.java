/*
 * Carries two lists of GoodsListBean, one for recommended products and one for active products;
 * each list stays null until its setter runs, so readers may get null as well as an empty list.
 */
package com.dj.dingjunmall.http.bean.home;

import com.dj.dingjunmall.http.bean.goods.GoodsListBean;

import java.util.List;

public class GetHomeGoodsBean {
    private List<GoodsListBean> recommendProduct;
    private List<GoodsListBean> activeProduct;

    public List<GoodsListBean> getRecommendProduct() {
        return recommendProduct;
    }

    public void setRecommendProduct(List<GoodsListBean> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public List<GoodsListBean> getActiveProduct() {
        return activeProduct;
    }

    public void setActiveProduct(List<GoodsListBean> activeProduct) {
        this.activeProduct = activeProduct;
    }
}
