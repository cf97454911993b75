/*
 * Lets the user choose how many sale points to spend: a fixed 100 to 600, none, or a typed amount.
 * The choice is handed back to the caller as a PointIntent. initData reads the available points
 * from the application's user info into currentSalePoint and shows them. onViewClicked then
 * refuses any choice above that value. When the choice is accepted, it stores the PointIntent
 * under INTENT_OBJ with RESULT_OK and closes the screen. The three view fields are filled in by
 * PointChoiceActivity_ViewBinding.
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
import com.dj.dingjunmall.intent.PointIntent;

public class PointChoiceActivity extends BaseActivity {

    TextView textViewPoint;
    EditText editTextPoint;
    LinearLayout linearLayoutOther;

    /**
     * Stays 0 when the application has no user info, so every choice except "no" (0) is then
     * refused by onViewClicked.
     */
    private int currentSalePoint = 0;// 可用积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Runs before any click can be checked, so the displayed number and the limit used by
        // onViewClicked come from the same read.
        GetUserInfoBean getUserInfoBean = baseApplication.getUserInfo();
        if (getUserInfoBean != null) {
            currentSalePoint = getUserInfoBean.getSalePoint();
            textViewPoint.setText(String.valueOf(currentSalePoint));
        }
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_point_choice;
    }

    /**
     * Each branch either sets usedPoint and falls through to the shared limit check, or returns
     * early without finishing. "other" only reveals the input row; the typed value is read later,
     * when the confirm button is tapped. For example, with 250 points available, tapping 300 shows
     * the refusal toast, while tapping 200 returns 200 to the caller.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        PointIntent pointIntent = new PointIntent();
        switch (view.getId()) {
            case R.id.textView_100:
                pointIntent.setUsedPoint(100);
                break;
            case R.id.textView_200:
                pointIntent.setUsedPoint(200);
                break;
            case R.id.textView_300:
                pointIntent.setUsedPoint(300);
                break;
            case R.id.textView_400:
                pointIntent.setUsedPoint(400);
                break;
            case R.id.textView_500:
                pointIntent.setUsedPoint(500);
                break;
            case R.id.textView_600:
                pointIntent.setUsedPoint(600);
                break;
            case R.id.textView_other:
                linearLayoutOther.setVisibility(View.VISIBLE);
                return;
            case R.id.textView_no:
                pointIntent.setUsedPoint(0);
                break;
            case R.id.button_confirm:
                // Checked before parsing because Integer.parseInt on an empty string throws, and
                // that case gets its own prompt rather than the too-many-points message.
                if (TextUtils.isEmpty(editTextPoint.getText().toString())) {
                    Toast.makeText(context, "请输入要使用的积分", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A number too long for an int is more than any sale points, and refused the same way.
                try {
                    pointIntent.setUsedPoint(Integer.parseInt(editTextPoint.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "要使用的积分大于可用积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }

        int usedPoint = pointIntent.getUsedPoint();
        // Strictly greater is refused, so spending exactly the available amount passes; choosing
        // 250 of 250 finishes with 250.
        if (usedPoint > currentSalePoint) {
            Toast.makeText(context, "要使用的积分大于可用积分", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only reached after a valid choice. The caller receives RESULT_OK with the PointIntent
        // under INTENT_OBJ; the early returns leave the screen open.
        intent = new Intent();
        intent.putExtra(INTENT_OBJ, pointIntent);
        setResult(RESULT_OK, intent);
        finish();
    }
}
