/*
 * Holds one advertisement image as an image id in the nested ImageBean, plus a productId and a
 * url; it has the same shape as GetHomeImagesBean but, with its ImageBean, implements Serializable
 * so it can be written with Java serialization.
 */
package com.dj.dingjunmall.http.bean.user;

import java.io.Serializable;

public class AdvertisementImgBean implements Serializable {
    private ImageBean image;
    private String productId;
    private String url;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class ImageBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
