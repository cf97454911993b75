/*
 * Edits the user's nickname. The title-bar action checks the text, writes it into the bean held by
 * baseApplication and sends the whole bean with SaveUserInfo. The screen closes with a toast only
 * when the save succeeds.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import butterknife.BindView;

public class UserInfoEditActivity extends BaseActivity {
    @BindView(R.id.editText_name)
    EditText editTextName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("昵称");
        // The action text makes the title bar call action(), where the save happens.
        setActionText("确定");
    }

    @Override
    public void action(View view) {
        super.action(view);
        // TextUtils.isEmpty rejects only null or zero-length text. A name of only spaces passes
        // and is saved as typed.
        if (!TextUtils.isEmpty(editTextName.getText().toString())) {
            GetUserInfoBean getUserInfoBean = baseApplication.getUserInfo();
            // Writes into the bean from baseApplication and sends the whole bean, so the other
            // fields are saved as currently held. With none held it does nothing.
            if (getUserInfoBean == null) return;
            getUserInfoBean.setName(editTextName.getText().toString());
            RetrofitClient.getInstance().SaveUserInfo(context, getUserInfoBean, new OnHttpResultListener<NoBodyEntity>() {
                @Override
                public void onResponse(NoBodyEntity result) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only on success. A failed save keeps the screen open with
                    // the text still entered and shows no message.
                    finish();
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {}
            });
        } else {
            Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {}

    @Override
    public int getContentId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }
}
