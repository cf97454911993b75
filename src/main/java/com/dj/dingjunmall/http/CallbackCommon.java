/*
 * Handles every Retrofit response in one place and passes on only the outcome. It hides the
 * loading dialog, sends a non-null successful body to the listener, and turns an error body into
 * an ErrorResult that is shown in an alert. Transport failures and empty bodies produce a "check
 * network" toast. A dialog is shown at construction when a message is given, so create the
 * callback just before enqueuing the call. Set the TAG and the listener before the response
 * arrives, because both are read only when it does.
 */
package com.dj.dingjunmall.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description:网络请求回调的通用方法，重写 onResponse 和 onFailure方法，只对请求到的内容区分，成功还是失败
 */
public class CallbackCommon<T> implements Callback<T> {
    /**
     * Only the value "LOGIN" matters: it swaps the server's 406 message for a fixed
     * wrong-credentials message.
     */
    private String TAG = null;
    private Context context = null;
    /**
     * 加载进度提示框
     */
    private ProgressDialog progressDialog = null;
    /**
     * The listener may be null. The UI feedback still happens, but the result is then dropped.
     */
    private OnHttpResultListener<T> onHttpResultListener = null;

    /**
     * A null or empty message skips the dialog entirely. Any other message shows it at once, so
     * this must run on the UI thread.
     */
    public CallbackCommon(Context c, String message) {
        this.context = c;
        if (!TextUtils.isEmpty(message)) showProgressDialog(message);
    }

    public CallbackCommon(Context c) {
        this(c, null);
    }

    /**
     * One dialog is created lazily and reused, so a second call only changes the text. Back can
     * close it but a touch outside cannot, and closing it does not cancel the request.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The dialog is dismissed before branching, so it is hidden whatever the outcome.
        dismissProgressDialog();
        if (response.isSuccessful()) {
            T t = response.body();
            // A 2xx response with no body (Retrofit gives null, for example, on a 204) is treated
            // like a network problem: a toast is shown and the listener is not called.
            if (t != null) {
                if (onHttpResultListener != null) onHttpResultListener.onResponse(t);
            } else {
                toastError();
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // string() consumes the body, so it can be read only this once.
                    String errorString = errorBody.string();
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw, which lands in the catch below. Gson
                    // returns null for an empty string, and the default branch of doFailure then
                    // fails on result.getMessage(), which also reaches the catch.
                    ErrorResult result = gson.fromJson(errorString, ErrorResult.class);
                    //失败的请求数据
                    doFailure(response.code(), result);
                    // The listener is called after the alert is shown and receives the parsed
                    // result with a null throwable.
                    if (onHttpResultListener != null)
                        onHttpResultListener.onFailure(result, null);
                }
            } catch (Exception e) {
                // On any read, parse or display error, the listener gets onFailure(null, null),
                // and no alert is shown unless doFailure already showed one.
                e.printStackTrace();
                if (onHttpResultListener != null) onHttpResultListener.onFailure(null, null);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dismissProgressDialog();
        // This path means no HTTP response arrived at all, so only the throwable is passed on and
        // errorResult stays null.
        toastError();
        if (onHttpResultListener != null) onHttpResultListener.onFailure(null, t);
    }

    /**
     * The context must be able to host an AlertDialog. Every branch needs that.
     */
    private void doFailure(int code, ErrorResult result) {
        switch (code) {
            // 401 ignores the result. The dialog cannot be cancelled, so it closes only through
            // the button, and that dismissal clears the login flag and opens the login screen.
            case 401: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("您没有登录，或是登录过期，请重新登录。");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //登陆配置设置为false
                        SharedPreferencesUtil.setIsLogin(false);
                        LoginActivity.startActivity(context);
                    }
                });
                builder.show();
                break;
            }
            case 406: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                String message;
                // For example, a login request with TAG "LOGIN" that gets a 406 shows the fixed
                // text, while any other request shows the server's message.
                if (getTAG() != null && getTAG().equals("LOGIN")) {
                    message = "用户名或密码错误";
                } else {
                    message = result.getMessage();
                }
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(result.getMessage());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
            }
        }
    }

    private void toastError() {
        // Shown both for transport failures and for successful responses with an empty body.
        Toast.makeText(context, "请检查网络状态", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces any earlier listener. Only the last one set receives the result.
     */
    public void setOnHttpResultListener(OnHttpResultListener<T> listener) {
        this.onHttpResultListener = listener;
    }
}
