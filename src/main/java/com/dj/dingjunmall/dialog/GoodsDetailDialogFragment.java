/*
 * Bottom-anchored dialog that shows one product and lets the user pick one item from each
 * standards group. Once every group has a choice, it fetches the matching SKU, which then sets the
 * price, stock and image. A buy count is kept at least 1 and, through the plus button, at most the
 * known stock. It is held in currentBuyCount, which both the typed-text watcher and changeCount
 * write. Add-to-cart and buy-now check the SKU choice and login, hand the SKU and count to the
 * listener, then close. The product bean must be set before onCreateDialog runs, and views live
 * only between ButterKnife's bind there and the unbind in onDestroyView.
 */
package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsSkuBean;
import com.dj.dingjunmall.util.DisplayUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsDetailDialogFragment extends DialogFragment {
    /**
     * These view fields are filled by the ButterKnife binding class and set back to null on
     * unbind, so a null here means the dialog's views are gone.
     */
    ImageView imageView;
    TextView textViewName;
    TextView textViewPrice;
    TextView textViewStockCount;
    LinearLayout linearLayoutProductStandards;
    TextView textViewMinus;
    TextView textViewCount;
    TextView textViewAdd;
    LinearLayout linearLayoutYes;
    LinearLayout linearLayoutNo;
    Unbinder unbinder;

    /**
     * Set in onAttach; used for image loading, inflation, toasts and starting login.
     */
    private Context context = null;
    /**
     * Starts at 1 and is never set below 1; this is the count handed to the listener.
     */
    private int currentBuyCount = 1;
    /**
     * Null until a full selection's fetch succeeds, and set back to null if a fetch fails. While a
     * new fetch is pending, the previous SKU stays here.
     */
    private GetGoodsSkuBean getGoodsSkuBean = null;
    /**
     * One slot per standards group, indexed by the group's tag; a slot stays null until that group
     * has a checked item.
     */
    private String[] currentStandardsIds = null;
    private OnGoodsDetailDialogClickListener onGoodsDetailDialogClickListener = null;

    /**
     * Everything onCreateDialog, onViewClicked and changeCount read about the product comes from
     * here.
     */
    private GetGoodsDetailBean getGoodsDetailBean = null;

    /**
     * onCreateDialog reads getGoodsDetailBean, so a dialog built this way needs the bean before it
     * is shown; without it (as when the system rebuilds the fragment) the dialog closes at once.
     */
    public GoodsDetailDialogFragment(){

    }

    /**
     * Keeps the product only in this field, not in the fragment's arguments Bundle.
     */
    public GoodsDetailDialogFragment(GetGoodsDetailBean getGoodsDetailBean){
        this.getGoodsDetailBean = getGoodsDetailBean;
    }

    public OnGoodsDetailDialogClickListener getOnGoodsDetailDialogClickListener() {
        return onGoodsDetailDialogClickListener;
    }

    public void setOnGoodsDetailDialogClickListener(OnGoodsDetailDialogClickListener onGoodsDetailDialogClickListener) {
        this.onGoodsDetailDialogClickListener = onGoodsDetailDialogClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use after attach.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_goods_detail, null);
        // Binding happens before the null check, so onDestroyView always has an unbinder to call,
        // even on the early-dismiss path.
        unbinder = ButterKnife.bind(this, root);
        // rebuilt by the system without its goods: see the empty constructor
        if (getGoodsDetailBean == null) {
            dismiss();
            // Returning the base dialog still satisfies the non-null return while the dismiss
            // takes effect.
            return super.onCreateDialog(savedInstanceState);
        }

        // The cover is loaded from BASE_URL plus a path, while a SKU image uses BASE_IMAGE_URL
        // plus an image id.
        Picasso.with(context).load(ApiService.BASE_URL + getGoodsDetailBean.getCoverImageUrl()).into(imageView);
        textViewName.setText(getGoodsDetailBean.getName());
        textViewPrice.setText("¥" + getGoodsDetailBean.getDisplayPrice());
        textViewCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text drives the count. An empty field, or 0, means 1.
                if (!TextUtils.isEmpty(textViewCount.getText().toString())){
                    // For example, "0" gives max(1, 0) = 1 and "5" gives 5. The field text itself
                    // is not rewritten, so it may show 0 while the count is 1.
                    currentBuyCount = Math.max(1, Integer.parseInt(textViewCount.getText().toString()));
                }else {
                    currentBuyCount = 1;
                }
            }
        });
        // Clears any rows before each standards group is added as a new row.
        linearLayoutProductStandards.removeAllViews();

        List<GetGoodsDetailBean.ProductStandardsBean> productStandards = getGoodsDetailBean.getProductStandards();
        if (productStandards != null && !productStandards.isEmpty()) {
            for (int i = 0; i < productStandards.size(); i++) {
                GetGoodsDetailBean.ProductStandardsBean productStandardsBean = productStandards.get(i);

                View standardsGroupView = View.inflate(context, R.layout.item_standards_group, null);
                TextView textViewStandardsName = standardsGroupView.findViewById(R.id.textView_Standards_name);
                RadioGroup radioGroupStandards = standardsGroupView.findViewById(R.id.radioGroup_Standards);

                textViewStandardsName.setText(productStandardsBean.getName());

                // The index tag ties this group to its slot in currentStandardsIds.
                radioGroupStandards.setTag(i);
                radioGroupStandards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button's tag holds the item id set when the buttons are
                        // built below.
                        View checkedButton = group.findViewById(checkedId);
                        String id = checkedButton.getTag().toString();
                        currentStandardsIds[Integer.parseInt(group.getTag().toString())] = id;
                        StringBuilder ids = new StringBuilder();
                        for (String s : currentStandardsIds) {
                            // With any group still unchosen, nothing is fetched and the count is
                            // not reset. For example, with two groups and only the first picked,
                            // the array is [id, null] and this returns.
                            if (s == null) return;
                            ids.append(s).append(",");
                        }
                        // The ids are joined with commas and the last comma is cut, so ["3", "7"]
                        // gives "3,7," and then "3,7".
                        RetrofitClient.getInstance().GetGoodsSku(context, getGoodsDetailBean.getId(), ids.substring(0, ids.length() - 1), new OnHttpResultListener<GetGoodsSkuBean>() {
                            @Override
                            public void onResponse(GetGoodsSkuBean response) {
                                // closed meanwhile: the views are unbound
                                if (textViewPrice == null) return;
                                getGoodsSkuBean = response;
                                // The SKU image replaces the cover only when the SKU has one.
                                if (getGoodsSkuBean.getCoverImage() != null) {
                                    Picasso.with(context).load(ApiService.BASE_IMAGE_URL + getGoodsSkuBean.getCoverImage().getId()).into(imageView);
                                }
                                textViewPrice.setText("¥" + getGoodsSkuBean.getPrice());
                                textViewStockCount.setText(String.valueOf(getGoodsSkuBean.getStockCount()));
                                // A stock of 0 swaps the yes bar for the no bar; any other stock
                                // shows the yes bar.
                                if (getGoodsSkuBean.getStockCount() == 0){
                                    linearLayoutYes.setVisibility(View.GONE);
                                    linearLayoutNo.setVisibility(View.VISIBLE);
                                }else {
                                    linearLayoutYes.setVisibility(View.VISIBLE);
                                    linearLayoutNo.setVisibility(View.GONE);
                                }
                            }

                            // the SKU of the former choice no longer holds: buying asks for a choice
                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable t) {
                                getGoodsSkuBean = null;
                            }
                        });
                        // The count resets on each full selection as soon as the request is sent,
                        // before any response. Emptying the field makes the watcher read it as 1.
                        currentBuyCount = 1;
                        textViewCount.setText(null);
                    }
                });
                radioGroupStandards.removeAllViews();
                List<GetGoodsDetailBean.ProductStandardsBean.ItemsBean> items = productStandardsBean.getItems();
                if (items != null && !items.isEmpty()) {
                    for (GetGoodsDetailBean.ProductStandardsBean.ItemsBean item : items) {
                        // Each item becomes a radio button tagged with its item id, 25dp high with
                        // a 10dp right margin.
                        RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.item_standards, null);
                        radioButton.setText(item.getName());
                        radioButton.setTag(item.getId());
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(context, 25));
                        layoutParams.setMargins(0, 0, DisplayUtil.dp2px(context,10), 0);
                        radioGroupStandards.addView(radioButton, layoutParams);
                    }
                }

                linearLayoutProductStandards.addView(standardsGroupView);
            }
            // The array is made after every group is built. Listeners touch it only on a check,
            // and no button is checked during building.
            currentStandardsIds = new String[productStandards.size()];
        }else {
            // Without standards, stock comes from the product itself. With standards, it is shown
            // only once a SKU arrives.
            textViewStockCount.setText(String.valueOf(getGoodsDetailBean.getStockCount()));
        }

        // Full width, content height, no decor padding, and anchored to the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        return dialog;
    }

    /**
     * Clicks arrive here from the binding class. Minus and plus change the count, and add-to-cart
     * and buy-now share one path that ends in the listener and a dismiss.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_minus:
                changeCount(-1);
                break;
            case R.id.textView_add:
                changeCount(1);
                break;
            case R.id.textView_add_cart:
            case R.id.textView_buy_now:
                List<GetGoodsDetailBean.ProductStandardsBean> productStandards = getGoodsDetailBean.getProductStandards();
                // A product with standards needs a fetched SKU first. Without one, a toast asks
                // for a choice and the dialog stays open.
                if (productStandards != null && !productStandards.isEmpty()){
                    if (getGoodsSkuBean == null){
                        Toast.makeText(context,"请选择规格",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // When not logged in, a prompt offers the login screen and the dialog stays open
                // without calling the listener.
                if (!SharedPreferencesUtil.getIsLogin()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您尚未登录，是否现在去登录？");
                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.startActivity(context);
                        }
                    });
                    builder.setNegativeButton("取消",null);
                    builder.show();
                    return;
                }
                if (onGoodsDetailDialogClickListener != null) {
                    // The view tells the listener which button was pressed. The SKU is null for a
                    // product without standards, and the count is at least 1.
                    onGoodsDetailDialogClickListener.onClick(view, getGoodsSkuBean,currentBuyCount);
                }
                dismiss();
                break;
        }
    }

    /**
     * Takes -1 for minus or 1 for plus. The stock limit is the SKU's stock once fetched, otherwise
     * the product's own stock.
     */
    private void changeCount(int type){
        List<GetGoodsDetailBean.ProductStandardsBean> productStandards = getGoodsDetailBean.getProductStandards();
        if (productStandards != null && !productStandards.isEmpty()){
            if (getGoodsSkuBean == null){
                Toast.makeText(context,"请选择规格",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty field counts as 1, so minus gives 1 and plus gives 2, or 1 with a stock of 1.
        if (TextUtils.isEmpty(textViewCount.getText().toString())){
            switch (type){
                case -1:
                    currentBuyCount = 1;
                    break;
                case 1:
                    if ((getGoodsSkuBean != null ? getGoodsSkuBean.getStockCount() : getGoodsDetailBean.getStockCount()) <= 1){
                        Toast.makeText(context,"不能大于商品库存",Toast.LENGTH_SHORT).show();
                        currentBuyCount = 1;
                    }else {
                        currentBuyCount = 2;
                    }
                    break;
            }
            textViewCount.setText(String.valueOf(currentBuyCount));
            return;
        }
        switch (type){
            case -1:
                // Minus never goes below 1. For example, a count of 1 stays 1, while 4 becomes 3.
                if (currentBuyCount <= 1){
                    currentBuyCount = 1;
                }else {
                    currentBuyCount -= 1;
                }
                break;
            case 1:
                if (getGoodsSkuBean != null){
                    // For example, with a stock of 3, a count of 3 stays 3 with a toast, while a
                    // count of 2 becomes 3.
                    if (currentBuyCount >= getGoodsSkuBean.getStockCount()){
                        Toast.makeText(context,"不能大于商品库存",Toast.LENGTH_SHORT).show();
                    }else {
                        currentBuyCount += 1;
                    }
                }else {
                    if (currentBuyCount >= getGoodsDetailBean.getStockCount()){
                        Toast.makeText(context,"不能大于商品库存",Toast.LENGTH_SHORT).show();
                    }else {
                        currentBuyCount += 1;
                    }
                }

                break;
        }
        // Writing the text fires the watcher, which parses the same number back.
        textViewCount.setText(String.valueOf(currentBuyCount));
    }

    /**
     * Receives the pressed button, the chosen SKU or null, and a count of at least 1.
     */
    public interface OnGoodsDetailDialogClickListener {
        void onClick(View v, GetGoodsSkuBean getGoodsSkuBean,int currentBuyCount);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so a SKU response arriving later stops at its null
        // check. A second unbind throws.
        unbinder.unbind();
    }
}
