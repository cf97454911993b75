/*
 * Supplies banner pages for advertisement images: createView builds one stretched ImageView per
 * holder and keeps it, and UpdateUI later loads the ad's image into that same view, so createView
 * must run first.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.squareup.picasso.Picasso;

public class NetworkImageHolderAdvertising implements Holder<AdvertisementImgBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdvertisementImgBean data) {
        // The URL is ApiService.BASE_IMAGE_URL followed by the image's id, and Picasso loads it
        // asynchronously into the kept view.
        Picasso.with(context).load(ApiService.BASE_IMAGE_URL + data.getImage().getId()).into(imageView);
    }
}
