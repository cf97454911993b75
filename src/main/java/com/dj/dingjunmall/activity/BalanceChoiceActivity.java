/*
 * Lets the user pick how much account balance to apply, and returns that choice to the caller as a
 * BalanceIntent under INTENT_OBJ with RESULT_OK. initData shows the current balance from the
 * stored user info. Each preset amount, and the no-balance option, returns at once. The other
 * option only reveals a field, and the confirm button returns the amount typed there.
 */
package com.dj.dingjunmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.intent.BalanceIntent;

public class BalanceChoiceActivity extends BaseActivity {


    private double currentHasBalance;

    /**
     * Assigned by BalanceChoiceActivity_ViewBinding; linearLayoutOther starts as the layout sets
     * it and is only ever made visible here.
     */
    TextView textViewBalance;
    EditText editTextBalance;
    LinearLayout linearLayoutOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Without stored user info, the balance text keeps whatever the layout gave it.
        GetUserInfoBean userInfo = baseApplication.getUserInfo();
        if (userInfo != null)
            textViewBalance.setText(String.valueOf(userInfo.getBalance()));
    }

    @Override
    public int getContentId() {
        return R.layout.activity_balance_choice;
    }

    /**
     * Every branch that breaks out of the switch falls through to the shared result-and-finish
     * code below; the other option and invalid input return early so the screen stays open.
     */
    public void onViewClicked(View view) {
        BalanceIntent balanceIntent = new BalanceIntent();
        switch (view.getId()) {
            case R.id.textView_100:
                balanceIntent.setUsedBalance(100);
                break;
            case R.id.textView_200:
                balanceIntent.setUsedBalance(200);
                break;
            case R.id.textView_300:
                balanceIntent.setUsedBalance(300);
                break;
            case R.id.textView_400:
                balanceIntent.setUsedBalance(400);
                break;
            case R.id.textView_500:
                balanceIntent.setUsedBalance(500);
                break;
            case R.id.textView_600:
                balanceIntent.setUsedBalance(600);
                break;
            case R.id.textView_other:
                linearLayoutOther.setVisibility(View.VISIBLE);
                return;
            case R.id.textView_no:
                balanceIntent.setUsedBalance(0);
                break;
            case R.id.button_confirm:

                // Empty input is caught before parsing and only shows a prompt.
                if (TextUtils.isEmpty(editTextBalance.getText().toString())) {
                    Toast.makeText(context, "请输入要使用的余额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The typed text becomes the amount, e.g. "150.5" returns 150.5; text that is no
                // number, such as a lone ".", gets the same prompt as empty input.
                try {
                    balanceIntent.setUsedBalance(Double.parseDouble(editTextBalance.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入要使用的余额", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        Intent intent = new Intent();
        intent.putExtra(INTENT_OBJ, balanceIntent);
        // The caller reads the chosen amount from this intent, and finish hands the result back.
        setResult(RESULT_OK, intent);
        finish();

    }
}
