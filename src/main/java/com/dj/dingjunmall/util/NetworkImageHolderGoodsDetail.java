/*
 * Banner page holder that builds one ImageView per page and fills it from the network with
 * Picasso, using ApiService.BASE_URL followed by the item string.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.squareup.picasso.Picasso;

/**
 * Goods banner; data: a styleImageUrls path
 */
public class NetworkImageHolderGoodsDetail implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view in both directions, ignoring its aspect ratio;
        // the white background shows until the load finishes.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Loads into the view made in createView, so createView must have run for this holder
        // first.
        Picasso.with(context).load(ApiService.BASE_URL + data).into(imageView);
    }
}
