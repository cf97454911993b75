/*
 * Lets a user rate one order item from one to five stars, write text, attach photos and post the
 * evaluation. initView fills a CreateEvaluationRequestBean from the order item in the launching
 * Intent. The star clicks, the anonymity checkbox and each uploaded photo then update that same
 * bean until action() sends it and closes with RESULT_OK. For photos, the add tile asks for
 * storage and camera permission and a dialog picks camera or gallery. TakePhoto then returns a
 * compressed file through onActivityResult to takeSuccess, which uploads it and adds the server
 * id, a thumbnail tile and a PhotoDetailModel together.
 */
package com.dj.dingjunmall.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.dialog.ImageChooseDialogFragment;
import com.dj.dingjunmall.dialog.ImageDisposeDialogFragment;
import com.dj.dingjunmall.dialog.OnDisposeClickListener;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.bean.user.UploadFileBean;
import com.dj.dingjunmall.http.request_bean.evaluation.CreateEvaluationRequestBean;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.intent.PhotoDetailModel;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as its own TakePhoto result listener, TakePhoto permission InvokeListener and anonymity
 * checkbox listener, so all three callback streams write into the shared request bean and photo
 * list.
 */
public class EvaluationDoActivity extends BaseActivity
        implements TakePhoto.TakeResultListener, InvokeListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Package-private so EvaluationDoActivity_ViewBinding can assign these views from the layout;
     * they are null again after unbind.
     */
    ImageView imageView;
    EditText editTextContent;
    ImageView imageViewPoints1;
    ImageView imageViewPoints2;
    ImageView imageViewPoints3;
    ImageView imageViewPoints4;
    ImageView imageViewPoints5;
    TextView textViewPointsContent;
    CheckBox checkBoxAnonymityFlag;
    FlowLayout flowLayout;

    /**
     * Kept as a field so it can be detached at nine photos and re-attached after a delete;
     * getParent() == null tells whether it is currently shown.
     */
    private View imageAdd = null;
    /**
     * One model per uploaded photo, added in the same order as the image ids in the request bean
     * and the thumbnail tiles; the whole list is also handed to the preview screen.
     */
    private List<PhotoDetailModel> photoDetailModels = null;

    private GetOrderListBean.ItemsBean itemsBean = null;
    /**
     * Built up over the screen's lifetime and sent by action(); it is created in initView, so the
     * listeners that write to it must not fire before then.
     */
    private CreateEvaluationRequestBean createEvaluationRequestBean = null;

    private TakePhoto takePhoto = null;
    /**
     * Set only when TakePhoto's permission check returns WAIT, so onRequestPermissionsResult can
     * hand the pending call back to the library.
     */
    private InvokeParam invokeParam = null;
    /**
     * Destination file for a camera capture, replaced on every takePic call.
     */
    private File takeImageFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        setTitle("评价");
        setActionText("发布");

        // The launcher must put a GetOrderListBean.ItemsBean under INTENT_OBJ; the cover image and
        // the request's ids are all read from it.
        itemsBean = (GetOrderListBean.ItemsBean) getIntent().getSerializableExtra(INTENT_OBJ);
        // The item's cover path is appended to ApiService.BASE_URL to form the image URL.
        Picasso.with(context).load(ApiService.BASE_URL + itemsBean.getCoverImageUrl()).into(imageView);

        createEvaluationRequestBean = new CreateEvaluationRequestBean();
        // Defaults are not anonymous and 5 points, so a user who never taps a star posts a rating
        // of 5.
        createEvaluationRequestBean.setAnonymityFlag(false);
        createEvaluationRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
        createEvaluationRequestBean.setOrderItemId(itemsBean.getId());
        createEvaluationRequestBean.setPoints(5);
        createEvaluationRequestBean.setProductId(itemsBean.getProductId());

        // Set before the listener is attached, so this initial state does not trigger
        // onCheckedChanged.
        checkBoxAnonymityFlag.setChecked(false);
        checkBoxAnonymityFlag.setOnCheckedChangeListener(this);

        photoDetailModels = new ArrayList<>();

        // Inflated without a parent so the same view can be added to and removed from flowLayout
        // repeatedly.
        imageAdd = View.inflate(context, R.layout.item_image_add, null);
        imageAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Storage and camera permissions are requested together under one request code;
                // OnPermissionResult opens the image source dialog when granted and finishes the
                // activity when denied.
                MPermissionUtil.requestPermissionsResult(
                        EvaluationDoActivity.this, 4369,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new OnPermissionResult()
                );
            }
        });
        // The add tile starts as the only child, and photo tiles are always inserted before it, so
        // it stays the last child.
        flowLayout.addView(imageAdd);
    }

    @Override
    public void initData() {}

    @Override
    public boolean isBackRefresh() {return false;}

    @Override
    public int getContentId()
    {
        return R.layout.activity_evaluation_do;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Only mirrors the box into the bean; the value takes effect when action() posts.
        createEvaluationRequestBean.setAnonymityFlag(isChecked);
    }

    @Override
    public void action(View v)
    {
        super.action(v);

        // The text is copied at send time rather than while typing, so the latest edit is what
        // gets posted.
        createEvaluationRequestBean.setContent(editTextContent.getText().toString());
        // On success it shows a toast, returns RESULT_OK with the launching Intent and closes; on
        // failure nothing happens here and the screen stays open with its data.
        RetrofitClient.getInstance().CreateEvaluation(context, createEvaluationRequestBean, new OnHttpResultListener<NoBodyEntity>()
        {
            @Override
            public void onResponse(NoBodyEntity nobody)
            {
                Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {}
        });
    }

    /**
     * Bound to all five star views. Tapping star n fills stars 1 to n, clears the rest with
     * resource 0 (no image), stores n as points and shows that rating's label. Example: tapping
     * the third star sets points to 3 and leaves stars 4 and 5 empty.
     */
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.imageView_points_1:
                imageViewPoints1.setImageResource(R.drawable.ic_star);
                imageViewPoints2.setImageResource(0);
                imageViewPoints3.setImageResource(0);
                imageViewPoints4.setImageResource(0);
                imageViewPoints5.setImageResource(0);
                createEvaluationRequestBean.setPoints(1);
                textViewPointsContent.setText("非常差");
                break;
            case R.id.imageView_points_2:
                imageViewPoints1.setImageResource(R.drawable.ic_star);
                imageViewPoints2.setImageResource(R.drawable.ic_star);
                imageViewPoints3.setImageResource(0);
                imageViewPoints4.setImageResource(0);
                imageViewPoints5.setImageResource(0);
                createEvaluationRequestBean.setPoints(2);
                textViewPointsContent.setText("差");
                break;
            case R.id.imageView_points_3:
                imageViewPoints1.setImageResource(R.drawable.ic_star);
                imageViewPoints2.setImageResource(R.drawable.ic_star);
                imageViewPoints3.setImageResource(R.drawable.ic_star);
                imageViewPoints4.setImageResource(0);
                imageViewPoints5.setImageResource(0);
                createEvaluationRequestBean.setPoints(3);
                textViewPointsContent.setText("一般");
                break;
            case R.id.imageView_points_4:
                imageViewPoints1.setImageResource(R.drawable.ic_star);
                imageViewPoints2.setImageResource(R.drawable.ic_star);
                imageViewPoints3.setImageResource(R.drawable.ic_star);
                imageViewPoints4.setImageResource(R.drawable.ic_star);
                imageViewPoints5.setImageResource(0);
                createEvaluationRequestBean.setPoints(4);
                textViewPointsContent.setText("好");
                break;
            case R.id.imageView_points_5:
                imageViewPoints1.setImageResource(R.drawable.ic_star);
                imageViewPoints2.setImageResource(R.drawable.ic_star);
                imageViewPoints3.setImageResource(R.drawable.ic_star);
                imageViewPoints4.setImageResource(R.drawable.ic_star);
                imageViewPoints5.setImageResource(R.drawable.ic_star);
                createEvaluationRequestBean.setPoints(5);
                textViewPointsContent.setText("非常好");
                break;
            default:break;
        }
    }

    /**
     * Lazily creates one TakePhoto wrapped by TakePhotoInvocationHandler, which passes calls
     * through invoke() for permission checks; every use goes through here so the same instance
     * also receives onActivityResult.
     */
    public TakePhoto getTakePhoto()
    {
        if (takePhoto == null)
        {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result)
    {
        // Uses the compressed copy's path, which exists because takePic and albumPic enable
        // compression before picking.
        String path = result.getImage().getCompressPath();
        final File file = new File(path);

        // The upload is asynchronous; the id, tile and model are added only once the server
        // responds, so a failed upload adds nothing to the screen or the request.
        RetrofitClient.getInstance().UploadFile(context, file, new OnHttpResultListener<List<UploadFileBean>>()
        {
            @Override
            public void onResponse(List<UploadFileBean> response)
            {
                // Only the first returned entry's id is used, one per uploaded file.
                createEvaluationRequestBean.addDetailImageId(response.get(0).getId());

                final PhotoDetailModel photoDetailModel = new PhotoDetailModel();
                photoDetailModel.setFile(file);

                View imageItem = View.inflate(context, R.layout.item_image, null);
                // The model tag links the tile to its list entry for delete and preview; the
                // upload tag is read by the delete branch.
                imageItem.setTag(R.id.model, photoDetailModel);
                imageItem.setTag(R.id.upload, false);
                imageItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        ImageDisposeDialogFragment imageDisposeDialogFragment = new ImageDisposeDialogFragment();
                        imageDisposeDialogFragment.setOnDisposeClickListener(new OnDisposeClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                switch (view.getId())
                                {
                                    case R.id.dialog_textView_delete:
                                        // Deletion is skipped when the tile's upload tag reads
                                        // true.
                                        if (Boolean.valueOf(v.getTag(R.id.upload).toString()))
                                        {
                                            break;
                                        }
                                        flowLayout.removeView(v);
                                        // The image id is removed at the model's index in
                                        // photoDetailModels, so this must run before the model
                                        // leaves that list, and it relies on ids and models being
                                        // kept in the same order.
                                        createEvaluationRequestBean.getDetailImageIds().remove(photoDetailModels.indexOf(v.getTag(R.id.model)));
                                        photoDetailModels.remove(v.getTag(R.id.model));
                                        // the add button is only missing once the limit was reached
                                        if (photoDetailModels.size() < 9 && imageAdd.getParent() == null)
                                        {
                                            flowLayout.addView(imageAdd);
                                        }
                                        break;
                                    case R.id.dialog_textView_preview:
                                        PhotoDetailIntent photoDetailIntent = new PhotoDetailIntent();
                                        // The preview screen receives the full list plus the
                                        // tapped photo's model.
                                        photoDetailIntent.setPhotoDetailModels(photoDetailModels);
                                        photoDetailIntent.setObject(v.getTag(R.id.model));
                                        goActivity(PhotoDetailActivity.class, photoDetailIntent);
                                        break;
                                    default:break;
                                }
                            }
                        });
                        imageDisposeDialogFragment.show(getSupportFragmentManager(), "imageDispose");
                    }
                });
                ((ImageView) imageItem.findViewById(R.id.imageView)).setImageURI(Uri.fromFile(file));
                // Inserts at childCount - 1, just before the add tile. Example: with two photos
                // and the add tile there are 3 children, so the new tile goes to index 2, ahead of
                // the add tile.
                flowLayout.addView(imageItem, flowLayout.getChildCount() - 1);
                photoDetailModels.add(photoDetailModel);

                // At exactly nine photos the add tile is detached; the delete branch re-attaches
                // it once the count drops below nine.
                if (photoDetailModels.size() == 9)
                {
                    flowLayout.removeView(imageAdd);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {}
        });
    }

    /**
     * Failed or cancelled picks add nothing: no id, tile or model.
     */
    @Override
    public void takeFail(TResult result, String msg) {}

    @Override
    public void takeCancel() {}

    /**
     * Converts the system grant result with TakePhoto's PermissionManager and passes back the
     * InvokeParam stored by invoke(), so a TakePhoto call that waited for permission can be
     * handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam)
    {
        // Only a WAIT result stores the param, since only then will onRequestPermissionsResult
        // need it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type))
        {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Callbacks for the storage and camera permission request made by the add tile.
     */
    private class OnPermissionResult implements MPermissionUtil.OnPermissionListener
    {
        @Override
        public void onPermissionGranted()
        {
            ImageChooseDialogFragment imageChooseDialogFragment = new ImageChooseDialogFragment();
            imageChooseDialogFragment.setOnChooseClickListener(new ImageChooseDialogFragment.OnChooseClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    switch (view.getId())
                    {
                        case R.id.dialog_textView_album:
                            albumPic();
                            break;
                        case R.id.dialog_textView_take:
                            takePic();
                            break;
                        default:break;
                    }
                }
            });
            imageChooseDialogFragment.show(getSupportFragmentManager(), "imageChoose");
        }

        @Override
        public void onPermissionDenied()
        {
            // On denial it shows MPermissionUtil's tip dialog and closes the whole screen when
            // that dialog is dismissed.
            MPermissionUtil.showTipsDialog(context, new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    finish();
                }
            });
        }
    }

    /**
     * Captures into a new timestamped IMG_ .jpg file under DCIM/camera on external storage. Pixel
     * compression caps the image at 1200 px and a max size of 2 * 1024 * 1024 = 2097152, and the
     * raw file is not kept.
     */
    private void takePic()
    {
        takeImageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
        takeImageFile = createFile(takeImageFile, "IMG_", ".jpg");
        Uri imageUri = Uri.fromFile(takeImageFile);

        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        CompressConfig compressConfig = new CompressConfig.Builder().enableQualityCompress(false).enablePixelCompress(true).enableReserveRaw(false)
                .setMaxSize(2 * 1024 * 1024).setMaxPixel(1200).create();
        // The second argument turns off TakePhoto's progress dialog while compressing.
        getTakePhoto().onEnableCompress(compressConfig, false);
        TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().setCorrectImage(true).create();
        getTakePhoto().setTakePhotoOptions(takePhotoOptions);
        getTakePhoto().onPickFromCapture(imageUri);
    }

    /**
     * Same compression and options as takePic, but the image comes from the gallery, so no target
     * file is needed.
     */
    private void albumPic()
    {
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        CompressConfig compressConfig = new CompressConfig.Builder().enableQualityCompress(false).enablePixelCompress(true).enableReserveRaw(false)
                .setMaxSize(2 * 1024 * 1024).setMaxPixel(1200).create();
        getTakePhoto().onEnableCompress(compressConfig, false);
        TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().setCorrectImage(true).create();
        getTakePhoto().setTakePhotoOptions(takePhotoOptions);
        getTakePhoto().onPickFromGallery();
    }

    /**
     * Creates the folder if missing and returns a File that is not yet created on disk, named
     * prefix + local time as yyyyMMdd_HHmmss + suffix. Because the time has one-second precision,
     * two calls in the same second return the same name.
     */
    public static File createFile(File folder, String prefix, String suffix)
    {
        if (!folder.exists() || !folder.isDirectory())
        {
            folder.mkdirs();
        }
        String filename = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto receives camera and gallery results only through this forward; takeSuccess
        // depends on it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }
}
