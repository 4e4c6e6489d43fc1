/*
 * Loads an image from a content Uri as a bitmap, downsampled when either side exceeds a maximum
 * and rotated upright from its EXIF orientation tag. getCorrectlyOrientedImage first decodes only
 * the bounds, then asks getOrientationFromExif for the rotation, then decodes the pixels. Each of
 * these three reads opens a new stream from the content resolver, because a decode consumes its
 * stream.
 */
package jewellery.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

class AdjustBitmap {

    // Returns the rotation in degrees stored in the EXIF data, or -1 if unknown
    private static int getOrientationFromExif(Context context, Uri uri) {
        // Stays 0 when the tag is missing or ORIENTATION_NORMAL, so no rotation is applied.
        int rotation = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ExifInterface exifInterface = new ExifInterface(in);
            int attributeInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (attributeInt != ExifInterface.ORIENTATION_NORMAL) {
                if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation = 180;
                } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation = 90;
                } else if (attributeInt != ExifInterface.ORIENTATION_ROTATE_270) {
                    // Any other tag value, such as a mirrored orientation, is reported as -1
                    // rather than as an angle.
                    rotation = -1;
                } else {
                    rotation = 270;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read also gives -1, which the caller treats the same as no rotation.
            rotation = -1;
        }
        return rotation;
    }

    static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight without allocating pixels, so a very large
        // image can be measured cheaply.
        options.inJustDecodeBounds = true;
        boolean needsScaling = false;
        BitmapFactory.decodeStream(openInputStream, null, options);
        openInputStream.close();
        int orientationFromExif = getOrientationFromExif(context, uri);
        // For 90 or 270 degrees the stored sides are swapped, so the maxSize check applies to the
        // upright image: a 3000x4000 file tagged 90 is checked as 4000x3000.
        int width = (orientationFromExif == 90 || orientationFromExif == 270) ? options.outHeight : options.outWidth;
        int height = (orientationFromExif == 90 || orientationFromExif == 270) ? options.outWidth : options.outHeight;
        // The bounds pass consumed the first stream, so a fresh one is needed for the real decode.
        openInputStream = context.getContentResolver().openInputStream(uri);
        if (width > maxSize || height > maxSize) {
            needsScaling = true;
        }
        Bitmap bitmap;
        if (needsScaling) {
            float ratio = Math.max(width, height) / (float) maxSize;
            options = new BitmapFactory.Options();
            // The ratio is rounded up: 4000 px with maxSize 1024 gives 3.9, so the sample size is
            // 4.
            options.inSampleSize = (int) Math.ceil(ratio);
            bitmap = BitmapFactory.decodeStream(openInputStream, null, options);
        } else {
            bitmap = BitmapFactory.decodeStream(openInputStream);
        }
        openInputStream.close();
        // Skips both 0 and the -1 "unknown" result, so only 90, 180 and 270 cause a rotated copy
        // to be made.
        if (orientationFromExif > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientationFromExif);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
}
