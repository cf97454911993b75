// Stand-in for the TakePhoto library: hands the pick to the system camera and album intents.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private Activity activity;
    private TakeResultListener listener;
    private Uri outPutUri = null;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // Output Uri goes in ClipData with write grant (else the file: Uri is converted at start)
        intent.setClipData(ClipData.newRawUri("", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    /**
     * TakePhoto would compress the picked image by this config before takeSuccess and can show a
     * progress dialog meanwhile; both arguments go unused here.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Saved, not compressed
    }

    /**
     * The options are dropped, while TakePhoto applies them, such as turning a rotated photo
     * upright when setCorrectImage is true.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            listener.takeSuccess(new TResult(new TImage(outPutUri.getPath())));
            return;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            listener.takeSuccess(new TResult(new TImage(uri.getPath())));
            return;
        }
        // Copy content: Uri to cache
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            out.close();
        } catch (IOException e) {
            listener.takeFail(null, e.toString());
            return;
        }
        listener.takeSuccess(new TResult(new TImage(file.getPath())));
    }
}
