/*
 * Holds one banner entry as a remark string plus an image referenced by id through the nested
 * ImageBean; when the image is unset getImage() returns null, so reading its id needs a null check
 * first.
 */
package com.dj.dingjunmall.http.bean.home;

public class BannerImgBean {
    private String remark;
    private ImageBean image;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public static class ImageBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
