// Stand-in for TakePhoto (org.devio.takephoto): capture through MediaStore.ACTION_IMAGE_CAPTURE into the given
// file (shared through the app's <package>.fileprovider), album pick through ACTION_GET_CONTENT; photos are
// scaled and JPEG-compressed into the cache dir off the main thread (a file that does not decode is kept as is).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE = 1003, PICK = 1008;
    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompress;
    private String mCapturePath;
    private int mLimit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog appears while photos are
        // compressed, unlike the library.
        mCompress = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mCapturePath = outPutUri.getPath();
        Uri out = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            try {
                out = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(mCapturePath));
            } catch (IllegalArgumentException ignored) {
            }
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        mLimit = limit;
        // This uses the system picker instead of the library's own album screen, so the user never
        // sees the limit; picks beyond it are dropped when the result arrives.
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1), PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(new TResult(new ArrayList<TImage>()), e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (requestCode == CAPTURE) {
            uris.add(Uri.fromFile(new File(mCapturePath)));
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && (mLimit <= 0 || i < mLimit); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final ArrayList<TImage> images = new ArrayList<>();
                String error = uris.isEmpty() ? "no photo" : null;
                try {
                    for (Uri uri : uris) {
                        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                        images.add(new TImage(compress(path)));
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String msg = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) mListener.takeSuccess(new TResult(images));
                        else mListener.takeFail(new TResult(images), msg);
                    }
                });
            }
        });
    }

    /** Copies a picked content Uri into the cache dir. */
    private String copy(Uri uri) throws Exception {
        File file = new File(mActivity.getCacheDir(), "takephoto_" + System.nanoTime());
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file.getPath();
    }

    private String compress(String path) throws Exception {
        if (mCompress == null) return path;
        int max = mCompress.getMaxPixel();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= max) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return path;
        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > mCompress.getMaxSize() && quality > 10);
        File file = new File(mActivity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getPath();
    }
}
