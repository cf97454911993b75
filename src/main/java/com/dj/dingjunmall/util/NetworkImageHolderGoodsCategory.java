/*
 * Fills one banner page with up to eight goods categories, each a clickable slot showing an icon
 * and a name, and reports which category was tapped. createView inflates the page layout once and
 * caches the eight slot views in fields. UpdateUI binds a GoodsCategoryGroup to those cached
 * views, so createView must run first on the same instance. A bound slot stores its category id as
 * the view tag and sends clicks to onClick, which passes that id to the listener given to the
 * constructor.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.bean.goods.GetGoodsCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsCategoryGroup;
import com.squareup.picasso.Picasso;

/**
 * Description:商品分类
 */
public class NetworkImageHolderGoodsCategory implements Holder<GoodsCategoryGroup>, View.OnClickListener {
    /**
     * Root of the inflated page; the slot views below are looked up inside it, so they belong to
     * the view this holder returned.
     */
    private View view;
    /**
     * Slot containers, one per category position: array index 0 maps to linearLayout1 and index 7
     * to linearLayout8. Each one is the click target and carries its category id as its tag.
     */
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
            linearLayout7, linearLayout8;
    /**
     * Cover images, filled asynchronously by Picasso in UpdateUI.
     */
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8;
    private TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8;

    /**
     * Receives tapped category ids; when it is null, onClick ignores taps.
     */
    private OnCategoryClickListener onCategoryClickListener = null;

    /**
     * Only attached to slots bound to a non-null category, so the tag read here is the id stored
     * in UpdateUI. toString turns whatever id object was stored into the String the listener
     * takes.
     */
    @Override
    public void onClick(View v) {
        if (onCategoryClickListener != null) {
            onCategoryClickListener.onCategoryClick(v.getTag().toString());
        }
    }

    /**
     * Implemented by the page's owner; it gets the id of the tapped category as text.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(String goodsCategoryId);
    }

    public NetworkImageHolderGoodsCategory(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    /**
     * Inflates item_home_goods_category with no parent and looks up all 24 slot views by id. The
     * casts assume the layout declares those ids with these widget types; otherwise findViewById
     * returns null or the cast throws.
     */
    @Override
    public View createView(Context context) {
        view = View.inflate(context, R.layout.item_home_goods_category, null);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
        imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        textView1 = (TextView) view.findViewById(R.id.textView1);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.linearLayout3);
        imageView3 = (ImageView) view.findViewById(R.id.imageView3);
        textView3 = (TextView) view.findViewById(R.id.textView3);
        linearLayout4 = (LinearLayout) view.findViewById(R.id.linearLayout4);
        imageView4 = (ImageView) view.findViewById(R.id.imageView4);
        textView4 = (TextView) view.findViewById(R.id.textView4);
        linearLayout5 = (LinearLayout) view.findViewById(R.id.linearLayout5);
        imageView5 = (ImageView) view.findViewById(R.id.imageView5);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        linearLayout6 = (LinearLayout) view.findViewById(R.id.linearLayout6);
        imageView6 = (ImageView) view.findViewById(R.id.imageView6);
        textView6 = (TextView) view.findViewById(R.id.textView6);
        linearLayout7 = (LinearLayout) view.findViewById(R.id.linearLayout7);
        imageView7 = (ImageView) view.findViewById(R.id.imageView7);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        linearLayout8 = (LinearLayout) view.findViewById(R.id.linearLayout8);
        imageView8 = (ImageView) view.findViewById(R.id.imageView8);
        textView8 = (TextView) view.findViewById(R.id.textView8);

        return view;
    }

    /**
     * Binds slot i to array element i for i from 0 to 7. The array must hold at least eight
     * entries, or the fixed index access throws ArrayIndexOutOfBoundsException, and a null entry
     * marks an empty slot. For a non-null entry the slot becomes clickable, its image loads from
     * ApiService.BASE_URL with the cover path appended directly, its name is shown and its id
     * becomes the tag.
     */
    @Override
    public void UpdateUI(Context context, int position, GoodsCategoryGroup data) {
        GetGoodsCategoryBean[] getGoodsCategoryBeen = data.getGetGoodsCategoryBeen();
        // Example: with five categories and entries 5 to 7 null, slots 1 to 5 show content and
        // respond to taps, while slots 6 to 8 ignore taps.
        if (getGoodsCategoryBeen[0]!=null) {
            linearLayout1.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[0].getCoverImageUrl()).into(imageView1);
            textView1.setText(getGoodsCategoryBeen[0].getName());
            // The tag is the only link from a tapped view back to its category; onClick reads it.
            linearLayout1.setTag(getGoodsCategoryBeen[0].getId());
        }else{
            // For a null entry only the listener is cleared, so if UpdateUI runs again on this
            // holder, a slot that once had a category no longer routes taps.
            linearLayout1.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[1]!=null) {
            linearLayout2.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[1].getCoverImageUrl()).into(imageView2);
            textView2.setText(getGoodsCategoryBeen[1].getName());
            linearLayout2.setTag(getGoodsCategoryBeen[1].getId());
        }else{
            linearLayout2.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[2]!=null) {
            linearLayout3.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[2].getCoverImageUrl()).into(imageView3);
            textView3.setText(getGoodsCategoryBeen[2].getName());
            linearLayout3.setTag(getGoodsCategoryBeen[2].getId());
        }else{
            linearLayout3.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[3]!=null) {
            linearLayout4.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[3].getCoverImageUrl()).into(imageView4);
            textView4.setText(getGoodsCategoryBeen[3].getName());
            linearLayout4.setTag(getGoodsCategoryBeen[3].getId());
        }else{
            linearLayout4.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[4]!=null) {
            linearLayout5.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[4].getCoverImageUrl()).into(imageView5);
            textView5.setText(getGoodsCategoryBeen[4].getName());
            linearLayout5.setTag(getGoodsCategoryBeen[4].getId());
        }else{
            linearLayout5.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[5]!=null) {
            linearLayout6.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[5].getCoverImageUrl()).into(imageView6);
            textView6.setText(getGoodsCategoryBeen[5].getName());
            linearLayout6.setTag(getGoodsCategoryBeen[5].getId());
        }else{
            linearLayout6.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[6]!=null) {
            linearLayout7.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[6].getCoverImageUrl()).into(imageView7);
            textView7.setText(getGoodsCategoryBeen[6].getName());
            linearLayout7.setTag(getGoodsCategoryBeen[6].getId());
        }else{
            linearLayout7.setOnClickListener(null);
        }
        if (getGoodsCategoryBeen[7]!=null) {
            linearLayout8.setOnClickListener(this);
            Picasso.with(context).load(ApiService.BASE_URL + getGoodsCategoryBeen[7].getCoverImageUrl()).into(imageView8);
            textView8.setText(getGoodsCategoryBeen[7].getName());
            linearLayout8.setTag(getGoodsCategoryBeen[7].getId());
        }else{
            linearLayout8.setOnClickListener(null);
        }
    }
}
