/*
 * Lets the user build a new delivery address and post it as the member's default address. The user
 * picks three cascading region levels from lists fetched over the network, then fills in name,
 * phone, detail address and postal code. onViewClicked routes each tap: the three region labels
 * fetch or reuse that level's list and open a picker through the matching showAddress method, and
 * save sends the request. Each level's fetched list and chosen entry are shared fields, and
 * choosing at one level clears everything below it, so a deeper level can only be opened after its
 * parent is chosen. On success the created address is handed back to the caller as the activity
 * result and the screen closes.
 */
package com.dj.dingjunmall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.address.AddressBean;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.address.AddressRequestBean;
import com.dj.dingjunmall.http.request_bean.address.MemberAddressAddRequestBean;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.util.List;

public class AddressAddActivity extends BaseActivity {

    /**
     * These views are filled in by AddressAddActivity_ViewBinding, so they are null until that
     * binding runs and null again after unbind.
     */
    EditText editTextName;
    EditText editTextTel;
    TextView textViewAddress1;
    TextView textViewAddress2;
    TextView textViewAddress3;
    EditText editTextDetailAddress;
    EditText editTextPostalCode;

    /**
     * Entry lists for the three levels as returned by the server. Null means not yet fetched, or
     * dropped because a higher level changed, and the next tap on that label triggers a fetch.
     */
    private List<AddressBean> addressBeen1 = null;
    private List<AddressBean> addressBeen2 = null;
    private List<AddressBean> addressBeen3 = null;

    /**
     * The entry chosen at each level. Save requires all three but sends only the third, the
     * deepest one, as the address.
     */
    private AddressBean addressBean1 = null;
    private AddressBean addressBean2 = null;
    private AddressBean addressBean3 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {
        setTitle("新建收货地址");
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    /**
     * Shared click handler that the view binding attaches to the three region labels and the save
     * button; any other id falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_address1:
                // The top level has no parent, so it is requested with a fixed id instead of a
                // chosen entry's id. A cached list is reused without another request.
                if (addressBeen1 == null) {
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setId("isNull");
                    RetrofitClient.getInstance().Address(context, new HttpRequest<>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> response) {
                            addressBeen1 = response;
                            showAddress1();
                        }

                        // A failed request leaves the list null, so the next tap requests it
                        // again.
                        @Override
                        public void onFailure(ErrorResult result, Throwable e) {
                        }
                    });
                } else {
                    showAddress1();
                }
                break;
            case R.id.textView_address2:
                // Nothing happens until a top-level entry is chosen, because its id is the parent
                // key for this request.
                if (addressBean1 == null) {
                    return;
                }
                if (addressBeen2 == null) {
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setId(addressBean1.getId());
                    RetrofitClient.getInstance().Address(context, new HttpRequest<>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> response) {
                            // The cities of a province picked over meanwhile are dropped.
                            if (!addressRequestBean.getId().equals(addressBean1.getId())) {
                                return;
                            }
                            addressBeen2 = response;
                            showAddress2();
                        }

                        @Override
                        public void onFailure(ErrorResult result, Throwable e) {
                        }
                    });
                } else {
                    showAddress2();
                }
                break;
            case R.id.textView_address3:
                // The third level is keyed by the second level's id, so it stays closed until both
                // higher levels are chosen.
                if (addressBean1 == null || addressBean2 == null) {
                    return;
                }
                if (addressBeen3 == null) {
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setId(addressBean2.getId());
                    RetrofitClient.getInstance().Address(context, new HttpRequest<>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> response) {
                            addressBeen3 = response;
                            showAddress3();
                        }

                        @Override
                        public void onFailure(ErrorResult result, Throwable e) {
                        }
                    });
                } else {
                    showAddress3();
                }
                break;
            case R.id.textView_save:
                // All three levels must be chosen. The text fields are not checked here and are
                // sent as typed, empty strings included.
                if (addressBean1 == null || addressBean2 == null || addressBean3 == null) {
                    Toast.makeText(context, "请选择地区", Toast.LENGTH_SHORT).show();
                    return;
                }

                MemberAddressAddRequestBean requestBean = new MemberAddressAddRequestBean();
                requestBean.setMemberId(SharedPreferencesUtil.getUserId());
                // Only the deepest chosen entry goes on the request; the higher levels are not set
                // on it.
                requestBean.setAddress(addressBean3);
                requestBean.setName(editTextName.getText().toString());
                requestBean.setTel(editTextTel.getText().toString());
                requestBean.setDetailAddress(editTextDetailAddress.getText().toString());
                requestBean.setPostalCode(editTextPostalCode.getText().toString());
                // Every address created on this screen is flagged as the default.
                requestBean.setDefaultAddress(true);

                RetrofitClient.getInstance().MemberAddressAdd(context, requestBean, new OnHttpResultListener<MemberAddressBean>() {
                    @Override
                    public void onResponse(MemberAddressBean response) {
                        // The created address goes back under INTENT_OBJ with RESULT_OK for the
                        // calling screen. The failure callback does nothing, so the form stays
                        // open for another try.
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_OBJ, response);

                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorResult result, Throwable e) {
                    }
                });
                break;
        }
    }

    /**
     * Opens a dialog-style, single-column picker over addressBeen1. That list must be non-null,
     * which onViewClicked ensures by fetching before calling.
     */
    private void showAddress1() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list passed to setPicker, so it maps straight back to
                // the entry.
                addressBean1 = addressBeen1.get(options1);

                textViewAddress1.setText(addressBean1.getPickerViewText());
                // The index is kept as the view's tag so that reopening the picker starts on the
                // last choice. For example, tag 4 gives setSelectOptions(4); with no tag the
                // picker starts at 0.
                textViewAddress1.setTag(options1);

                // Changing the top level invalidates both lower levels. Their lists are dropped so
                // they are refetched for the new parent, and their labels and tags are cleared so
                // a stale choice can't be saved or preselected.
                addressBean2 = null;
                addressBeen2 = null;
                textViewAddress2.setText(null);
                textViewAddress2.setTag(null);

                addressBean3 = null;
                addressBeen3 = null;
                textViewAddress3.setText(null);
                textViewAddress3.setTag(null);
            }
        }).setSelectOptions(textViewAddress1.getTag() == null ? 0 : Integer.parseInt(textViewAddress1.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("省")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//分割线颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(addressBeen1);//一级选择器
        pvOptions.show(textViewAddress1);

        // Hides any soft keyboard still up from an edit field so it does not sit over the picker.
        hideKeyboard(textViewAddress1);
    }

    /**
     * Same picker as showAddress1, but for the second level. A choice here resets only the third
     * level and keeps the first.
     */
    private void showAddress2() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                addressBean2 = addressBeen2.get(options1);

                textViewAddress2.setText(addressBean2.getPickerViewText());
                textViewAddress2.setTag(options1);

                addressBean3 = null;
                addressBeen3 = null;
                textViewAddress3.setText(null);
                textViewAddress3.setTag(null);
            }
        }).setSelectOptions(textViewAddress2.getTag() == null ? 0 : Integer.parseInt(textViewAddress2.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("市")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//分割线颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(addressBeen2);//一级选择器
        pvOptions.show(textViewAddress2);

        hideKeyboard(textViewAddress2);
    }

    /**
     * Third-level picker. As the last level, a choice only records the entry and its index for
     * preselection; there is nothing below it to reset.
     */
    private void showAddress3() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                addressBean3 = addressBeen3.get(options1);

                textViewAddress3.setText(addressBean3.getPickerViewText());
                textViewAddress3.setTag(options1);
            }
        }).setSelectOptions(textViewAddress3.getTag() == null ? 0 : Integer.parseInt(textViewAddress3.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("区")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//分割线颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(addressBeen3);//一级选择器
        pvOptions.show(textViewAddress3);

        hideKeyboard(textViewAddress3);
    }
}
