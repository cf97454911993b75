/*
 * Lets the user edit a delivery address passed in through the intent and send it back to the
 * server. initData fills the form from that address and walks its region's parent links to fill
 * three region levels. Each region text view opens a picker whose list is fetched from the server
 * on first use and cached in addressBeen1, addressBeen2 or addressBeen3. Choosing a value at one
 * level clears every level below it, both the chosen bean and the cached list, so the next lower
 * list is fetched again for the new parent. Saving needs all three levels chosen and sends the
 * form with the original address id.
 */
package com.dj.dingjunmall.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 收货地址编辑
 */
public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.editText_name)
    EditText editTextName;
    @BindView(R.id.editText_tel)
    EditText editTextTel;
    @BindView(R.id.textView_address1)
    TextView textViewAddress1;
    @BindView(R.id.textView_address2)
    TextView textViewAddress2;
    @BindView(R.id.textView_address3)
    TextView textViewAddress3;
    @BindView(R.id.editText_detailAddress)
    EditText editTextDetailAddress;
    @BindView(R.id.editText_postalCode)
    EditText editTextPostalCode;

    /**
     * Cached option lists for the three picker levels. Null means the list is not yet fetched, or
     * was discarded because a higher level changed. They start null even when editing, so the
     * first tap on each level loads its list from the server.
     */
    private List<AddressBean> addressBeen1 = null;
    private List<AddressBean> addressBeen2 = null;
    private List<AddressBean> addressBeen3 = null;
    /**
     * The chosen bean at each level, first filled from the intent's address in initData. Levels 1
     * and 2 supply the parent id used to load the next list; only addressBean3 goes into the save
     * request.
     */
    private AddressBean addressBean1 = null;
    private AddressBean addressBean2 = null;
    private AddressBean addressBean3 = null;
    /**
     * The address being edited, read from the intent. Its id and default flag are copied into the
     * save request.
     */
    private MemberAddressBean memberAddressBean = null;

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initView() {
        setTitle("编辑收货地址");
    }

    @Override
    public void initData() {
        // Expects a MemberAddressBean under INTENT_OBJ. Its address is the lowest region level,
        // and the next two lines read two parents up with no null checks, so both ancestors must
        // be present.
        memberAddressBean = (MemberAddressBean) getIntent().getSerializableExtra(INTENT_OBJ);
        editTextName.setText(memberAddressBean.getName());
        editTextTel.setText(memberAddressBean.getTel());
        addressBean3 = memberAddressBean.getAddress();
        addressBean2 = addressBean3.getParent();
        addressBean1 = addressBean2.getParent();
        textViewAddress3.setText(addressBean3.getName());
        textViewAddress2.setText(addressBean2.getName());
        textViewAddress1.setText(addressBean1.getName());
        editTextDetailAddress.setText(memberAddressBean.getDetailAddress());
        editTextPostalCode.setText(memberAddressBean.getPostalCode());
    }

    @OnClick({R.id.textView_address1, R.id.textView_address2, R.id.textView_address3, R.id.textView_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_address1:
                // The province list is fetched once and reused after that. A failed request leaves
                // it null, so the next tap requests it again.
                if (addressBeen1 == null) {
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    // The top level is requested with the literal id "isNull" instead of a
                    // parent's id.
                    addressRequestBean.setId("isNull");
                    RetrofitClient.getInstance().Address(context, new HttpRequest<AddressRequestBean>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> addressBeen) {
                            addressBeen1 = addressBeen;
                            showAddress1();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                } else {
                    showAddress1();
                }

                break;
            case R.id.textView_address2:
                // A city list needs a chosen province, so the tap is ignored without one. After
                // initData, one is already set from the intent.
                if (addressBean1 == null) {
                    return;
                }
                if (addressBeen2 == null) {
                    // The request holds the province id at tap time, and the callback captures it
                    // for the stale-response check below.
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setId(addressBean1.getId());
                    RetrofitClient.getInstance().Address(context, new HttpRequest<AddressRequestBean>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> addressBeen) {
                            // The cities of a province picked over meanwhile are dropped.
                            if (!addressRequestBean.getId().equals(addressBean1.getId())) {
                                return;
                            }
                            addressBeen2 = addressBeen;
                            showAddress2();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                } else {
                    showAddress2();
                }
                break;
            case R.id.textView_address3:
                // Districts need both higher levels chosen, so the tap is ignored otherwise.
                if (addressBean1 == null || addressBean2 == null) {
                    return;
                }
                if (addressBeen3 == null) {
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setId(addressBean2.getId());
                    RetrofitClient.getInstance().Address(context, new HttpRequest<AddressRequestBean>(addressRequestBean), new OnHttpResultListener<List<AddressBean>>() {
                        @Override
                        public void onResponse(List<AddressBean> addressBeen) {
                            addressBeen3 = addressBeen;
                            showAddress3();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                } else {
                    showAddress3();
                }
                break;
            case R.id.textView_save:
                // Only the region levels are checked. The text fields are sent as typed, including
                // empty strings.
                if (addressBean1 == null || addressBean2 == null || addressBean3 == null) {
                    Toast.makeText(context, "请选择地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                MemberAddressAddRequestBean memberAddressAddRequestBean = new MemberAddressAddRequestBean();
                // The id from the intent ties the request to the address being edited. memberId
                // comes from the stored user id.
                memberAddressAddRequestBean.setId(memberAddressBean.getId());
                memberAddressAddRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
                // Only the district bean is set on the request. The province and city choices are
                // not sent as separate fields.
                memberAddressAddRequestBean.setAddress(addressBean3);
                memberAddressAddRequestBean.setName(editTextName.getText().toString());
                memberAddressAddRequestBean.setTel(editTextTel.getText().toString());
                memberAddressAddRequestBean.setDetailAddress(editTextDetailAddress.getText().toString());
                memberAddressAddRequestBean.setPostalCode(editTextPostalCode.getText().toString());
                // The edited address keeps its own default flag.
                memberAddressAddRequestBean.setDefaultAddress(memberAddressBean.isDefaultAddress());
                RetrofitClient.getInstance().MemberAddressAdd(context, memberAddressAddRequestBean, new OnHttpResultListener<MemberAddressBean>() {
                    @Override
                    public void onResponse(MemberAddressBean memberAddressBean) {
                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on a successful response. On failure, nothing is
                        // shown and the form stays open with its input.
                        AddressEditActivity.this.finish();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
                break;
        }
    }

    /**
     * Builds a new picker on each call over addressBeen1, which both callers have filled before
     * calling. The wheel starts at the row index stored in the view's tag, or at 0 if there is
     * none.
     */
    private void showAddress1() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                // position indexes addressBeen1 as passed to setPicker below. It is stored as the
                // view's tag so the next opening starts on it: picking row 5 makes the next picker
                // open at row 5.
                addressBean1 = addressBeen1.get(position);
                textViewAddress1.setText(addressBean1.getPickerViewText());
                textViewAddress1.setTag(position);
                // Any confirmed province choice clears the city and district choices and their
                // cached lists, even when the same province is picked again. Save is then refused
                // until both are picked again.
                addressBean2 = null;
                addressBeen2 = null;
                textViewAddress2.setText(null);
                textViewAddress2.setTag(null);
                addressBean3 = null;
                addressBeen3 = null;
                textViewAddress3.setText(null);
                textViewAddress3.setTag(null);
            }
        })
                .setSelectOptions(textViewAddress1.getTag() == null ? 0 :
                        Integer.parseInt(textViewAddress1.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("省")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//设置分割线的颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvOptions.setPicker(addressBeen1);//一级选择器
        pvOptions.show(textViewAddress1);
    }

    /**
     * Works like showAddress1 but for cities over addressBeen2. A choice here clears only the
     * district level.
     */
    private void showAddress2() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                addressBean2 = addressBeen2.get(position);
                textViewAddress2.setText(addressBean2.getPickerViewText());
                textViewAddress2.setTag(position);
                // The cached districts belong to the previous city, so they are dropped. The next
                // tap on the district view fetches them for addressBean2.
                addressBean3 = null;
                addressBeen3 = null;
                textViewAddress3.setText(null);
                textViewAddress3.setTag(null);
            }
        })
                .setSelectOptions(textViewAddress2.getTag() == null ? 0 :
                        Integer.parseInt(textViewAddress2.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("市")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//设置分割线的颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(addressBeen2);//二级选择器
        pvOptions.show(textViewAddress2);
    }

    /**
     * Lowest level over addressBeen3. A choice here sets addressBean3 and its tag and clears
     * nothing.
     */
    private void showAddress3() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                addressBean3 = addressBeen3.get(position);
                textViewAddress3.setText(addressBean3.getPickerViewText());
                textViewAddress3.setTag(position);
            }
        })
                .setSelectOptions(textViewAddress3.getTag() == null ? 0 :
                        Integer.parseInt(textViewAddress3.getTag().toString()))
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("区")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.line))//设置分割线的颜色
                .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(addressBeen3);//三级选择器
        pvOptions.show(textViewAddress3);
    }
}
