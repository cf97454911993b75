/*
 * Holds the full detail of one goods item: scalar fields for price, freight, stock and counts, two
 * lists of image URLs, and a list of product standards, each naming a group and holding its items.
 * The whole tree implements Serializable, so one instance can be written with Java serialization
 * as long as every list it holds is itself serializable. Fields are plain state with no checks;
 * unset references stay null and primitives read as 0.
 */
package com.dj.dingjunmall.http.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GetGoodsDetailBean implements Serializable {
    private String id;
    private String name;
    /**
     * displayPrice, points and evaluationCount are kept as strings while freight is a double and
     * stockCount an int, so any arithmetic on the string fields needs a parse first.
     */
    private String displayPrice;
    private double freight;
    private String internal;
    private String points;
    private String evaluationCount;
    /**
     * The list setters store the given list itself, so later changes to that list show through the
     * getters.
     */
    private List<String> styleImageUrls;
    private List<String> detailImageUrls;
    private String coverImageUrl;
    private int stockCount;
    private List<ProductStandardsBean> productStandards;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getInternal() {
        return internal;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(String evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public List<String> getStyleImageUrls() {
        return styleImageUrls;
    }

    public void setStyleImageUrls(List<String> styleImageUrls) {
        this.styleImageUrls = styleImageUrls;
    }

    public List<String> getDetailImageUrls() {
        return detailImageUrls;
    }

    public void setDetailImageUrls(List<String> detailImageUrls) {
        this.detailImageUrls = detailImageUrls;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<ProductStandardsBean> getProductStandards() {
        return productStandards;
    }

    public void setProductStandards(List<ProductStandardsBean> productStandards) {
        this.productStandards = productStandards;
    }

    /**
     * Both nested classes implement Serializable because writing the outer bean walks into its
     * ProductStandardsBean and ItemsBean objects and would throw NotSerializableException
     * otherwise.
     */
    public static class ProductStandardsBean implements Serializable {
        private String name;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * ItemsBean is one entry within a standard, holding only an id and a name.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
