/*
 * Shows the signed-in user's profile from the bean held by baseApplication and lets each row
 * change it. Gender and birthday go through pickers that write into that same bean and send all of
 * it with SaveUserInfo. The name row opens UserInfoEditActivity, which edits the same bean. The
 * head photo path runs from a storage and camera permission request, through a TakePhoto camera
 * capture with compression, to an upload whose returned id is saved on the bean. Logout clears the
 * login flag and closes the screen.
 */
package com.dj.dingjunmall.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.user.UploadFileBean;
import com.dj.dingjunmall.util.MPermissionUtil;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

public class UserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.imageView_head)
    RoundedImageView imageViewHead;
    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.textView_gender)
    TextView textViewGender;
    @BindView(R.id.textView_birthday)
    TextView textViewBirthday;

    /**
     * Taken from baseApplication in initData. The picker and photo callbacks write into it, and do
     * nothing while none is held.
     */
    private GetUserInfoBean getUserInfoBean = null;
    /**
     * Made on first use by getTakePhoto and reused, so the capture, compression settings and
     * onActivityResult forwarding all act on one instance.
     */
    private TakePhoto takePhoto = null;
    /**
     * Set by invoke only when the permission check answers WAIT. onRequestPermissionsResult hands
     * it back to PermissionManager so the held call can go on once the user answers.
     */
    private InvokeParam invokeParam = null;
    /**
     * The file the camera writes to. It gets a new timestamped name on each granted request.
     */
    private File takeImageFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("个人信息");
    }

    @Override
    public void initData() {
        getUserInfoBean = baseApplication.getUserInfo();

        if (getUserInfoBean != null) {
            // Skipped when no photo id is stored. Otherwise the image URL is the base image
            // address with the id appended.
            if (!TextUtils.isEmpty(getUserInfoBean.getHeadPhotoId()))
                Picasso.with(context).load(ApiService.BASE_IMAGE_URL + getUserInfoBean.getHeadPhotoId()).into(imageViewHead);
            textViewName.setText(getUserInfoBean.getName());
            // Stored gender 1 shows "男"; any other non-null value shows "女". The tag takes the
            // matching picker row, so the picker opens on it.
            if (getUserInfoBean.getGender() != null) {
                textViewGender.setText(getUserInfoBean.getGender() == 1 ? "男" : "女");
                textViewGender.setTag(getUserInfoBean.getGender() == 1 ? 0 : 1);
            }
            // The birthday is held as epoch milliseconds and shown in a year-month-day Chinese
            // pattern such as "2000年01月02日".
            if (getUserInfoBean.getBirthday() != null)
                textViewBirthday.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(getUserInfoBean.getBirthday())));
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @OnClick({R.id.linearLayout_head, R.id.linearLayout_name, R.id.linearLayout_gender, R.id.linearLayout_birthday, R.id.button_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_head:
                // Both permissions must be granted before the camera opens. OnPermissionResult
                // starts the capture on grant, and on denial shows a tips dialog that closes this
                // screen.
                MPermissionUtil.requestPermissionsResult(this, 0x1111, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                        new OnPermissionResult());
                break;
            case R.id.linearLayout_name:
                goActivity(UserInfoEditActivity.class);
                break;
            case R.id.linearLayout_gender:
                List<String> listString = new ArrayList<>();
                listString.add("男");
                listString.add("女");
                OptionsPickerView optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Row 0 ("男") stores gender 1 and row 1 ("女") stores 0. A stored 0
                        // therefore shows "女" again in initData. The tag keeps the row index for
                        // the next opening of the picker.
                        if (getUserInfoBean == null) return;
                        textViewGender.setText(listString.get(options1));
                        textViewGender.setTag(options1);
                        getUserInfoBean.setGender(options1 == 0 ? 1 : 0);
                        // The label is changed before the request is sent, and neither callback
                        // touches it. A failed save leaves the new value on screen while the
                        // server keeps the old one.
                        RetrofitClient.getInstance().SaveUserInfo(context, getUserInfoBean, new OnHttpResultListener<NoBodyEntity>() {
                            @Override
                            public void onResponse(NoBodyEntity result) {}

                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable e) {}
                        });
                    }
                })
                        .setSelectOptions(textViewGender.getTag() == null ? 0 : Integer.parseInt(textViewGender.getTag().toString()))//默认选中项
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("性别")
                        .setSubCalSize(17)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setDividerColor(getResources().getColor(R.color.line))//设置分割线的颜色
                        .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .setContentTextSize(18)//滚轮文字大小
                        .build();
                optionsPicker.setPicker(listString);
                // The gender view is passed to show() as the v argument that onOptionsSelect
                // receives.
                optionsPicker.show(textViewGender);
                break;
            case R.id.linearLayout_birthday:
                // The picked Date is stored as epoch milliseconds through getTime, the same form
                // that initData formats.
                TimePickerView timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (getUserInfoBean == null) return;
                        textViewBirthday.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date));
                        getUserInfoBean.setBirthday(date.getTime());
                        RetrofitClient.getInstance().SaveUserInfo(context, getUserInfoBean, new OnHttpResultListener<NoBodyEntity>() {
                            @Override
                            public void onResponse(NoBodyEntity result) {}

                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable e) {}
                        });
                    }
                })
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("生日")
                        .setSubCalSize(17)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setDividerColor(getResources().getColor(R.color.line))//设置分割线的颜色
                        .setSubmitColor(getResources().getColor(R.color.bg_titlebar))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.bg_titlebar))//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.bg))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .setContentTextSize(18)//滚轮文字大小
                        .build();
                // The picker opens on the current date, not on the stored birthday.
                timePicker.setDate(Calendar.getInstance(Locale.CHINA));
                timePicker.show(textViewBirthday);
                break;
            case R.id.button_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要注销登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the stored login flag is reset and this screen is closed. Nothing
                        // here clears the user bean.
                        SharedPreferencesUtil.setIsLogin(false);
                        finish();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped by TakePhotoInvocationHandler so that its calls can
            // first pass through invoke() for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        if (getUserInfoBean == null) return;
        // The compressed path is read because compression is switched on in onPermissionGranted
        // before the capture. The local file is shown at once, before the upload finishes.
        String path = result.getImage().getCompressPath();
        File file = new File(path);
        imageViewHead.setImageURI(Uri.fromFile(file));

        RetrofitClient.getInstance().UploadFile(context, file, new OnHttpResultListener<List<UploadFileBean>>() {
            @Override
            public void onResponse(List<UploadFileBean> result) {
                // The id of the first uploaded entry becomes the head photo id, so the response
                // must hold at least one entry. The bean is then sent whole, which saves its other
                // fields as currently held.
                getUserInfoBean.setHeadPhotoId(result.get(0).getId());
                RetrofitClient.getInstance().SaveUserInfo(context, getUserInfoBean, new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity result) {}

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {}
                });
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable e) {}
        });
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type and resumes or drops the TakePhoto
        // call stored in invokeParam.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called for the TakePhoto methods that need permission. On WAIT the parameter is kept so
        // onRequestPermissionsResult can resume it after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Creates the folder if it is missing and returns an unwritten File named prefix, then a
     * yyyyMMdd_HHmmss timestamp, then suffix. Two calls in the same second give the same name.
     */
    public static File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) folder.mkdirs();
        String filename = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    private class OnPermissionResult implements MPermissionUtil.OnPermissionListener {
        @Override
        public void onPermissionGranted() {
            // The capture target sits in DCIM/camera under external storage, which is why write
            // permission is requested together with the camera.
            takeImageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            takeImageFile = createFile(takeImageFile, "IMG_", ".jpg");
            Uri imageUri = Uri.fromFile(takeImageFile);

            new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
            // Pixel compression is on and quality compression is off, and the raw file is not
            // kept. Images are capped at 1200 pixels and at 2048 × 1024 = 2,097,152 bytes.
            CompressConfig config = new CompressConfig.Builder().enableQualityCompress(false).enablePixelCompress(true)
                    .enableReserveRaw(false).setMaxSize(2048 * 1024).setMaxPixel(1200).create();
            getTakePhoto().onEnableCompress(config, false);
            TakePhotoOptions takePhotoOptions = null;


            // Asks TakePhoto to correct the image's orientation.
            takePhotoOptions = new TakePhotoOptions.Builder().setCorrectImage(true).create();
            getTakePhoto().setTakePhotoOptions(takePhotoOptions);
            // Opens the camera aimed at imageUri. The outcome returns through onActivityResult and
            // then takeSuccess.
            getTakePhoto().onPickFromCapture(imageUri);
        }

        @Override
        public void onPermissionDenied() {
            // Closing the tips dialog finishes the whole activity, not only the capture attempt.
            MPermissionUtil.showTipsDialog(context, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto needs this forwarding to finish the capture and compression and then call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }
}
