package ca.alderex.equitracker.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores horse photos in the app's private files and loads them into image views.
 */
public class ETImageHelper {

    private static final String TAG = "ETImageHelper";

    public boolean isImagePathValid(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Writes the bitmap as a JPEG file and returns its path, or null when it could not be written.
     */
    public String saveImage(Context context, Bitmap bitmap) {
        File file = new File(context.getFilesDir(), "horse_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveImage: " + e.getMessage());
            return null;
        }
    }

    public void deleteImage(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }

    public void loadImageFromPath(Context context, ImageView imageView, String path) {
        loadImageFromPath(context, imageView, path, null);
    }

    public void loadImageFromPath(Context context, ImageView imageView, String path, final ImageLoadListener listener) {
        Glide.with(context)
                .load(Uri.fromFile(new File(path)))
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        super.setResource(bitmap);
                        if (listener != null) {
                            listener.onHorseImageLoaded(bitmap);
                        }
                    }
                });
    }
}
