/*
 * Supplies one full-width advertising image per banner page. createView builds a white-backed
 * ImageView stretched with FIT_XY, and UpdateUI loads into it the image at
 * ApiService.BASE_IMAGE_URL followed by the entry's image id. data and its image must be non-null.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.bean.home.GetHomeImagesBean;
import com.squareup.picasso.Picasso;

/**
 * Description:首页广告图片
 */
public class NetworkImageHolderHome implements Holder<GetHomeImagesBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, GetHomeImagesBean data) {
        Picasso.with(context).load(ApiService.BASE_IMAGE_URL + data.getImage().getId()).into(imageView);
    }
}
