/*
 * Banner page holder that shows a local drawable resource in a stretched ImageView, with no
 * network load.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Guide page: a drawable id each
 */
public class NetworkImageHolderGuide implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // The Integer is unboxed to an int resource id, so a null item throws
        // NullPointerException.
        imageView.setImageResource(data);
    }
}
