/*
 * Decodes, resizes, rotates and encodes Android bitmaps. decodeSampledBitmap is the main pipeline:
 * a bounds-only decode feeds calculateInSampleSize, the subsampled result is shrunk further by
 * scaleBitmap if it is still too large, and readExifRotation plus rotateBitmap turn it upright.
 * The byte-array and save helpers go the other way through Bitmap.compress. Several methods
 * recycle their input bitmap, so callers must not reuse a source after passing it in with
 * recycling on.
 */
package com.kwai.common.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import com.kwai.common.android.async.ThreadUtils;
import com.kwai.common.io.CloseUtils;
import com.kwai.common.io.FileUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.util.Preconditions2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Maps the EXIF orientation tag to clockwise degrees: 3 gives 180, 6 gives 90 and 8 gives 270.
     * The default 1, the mirrored values and an unreadable file all give 0.
     */
    public static int readExifRotation(String picturePath) {
        int rotation = 0;
        try {
            int exifOrientation = new ExifInterface(picturePath).getAttributeInt("Orientation", 1);
            if (exifOrientation == 3) {
                rotation = 180;
            } else if (exifOrientation == 6) {
                rotation = 90;
            } else if (exifOrientation == 8) {
                rotation = 270;
            }
            return rotation;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotateAngle) {
        return rotateBitmap(sourceBitmap, rotateAngle, true);
    }

    /**
     * When createBitmap returns the source object itself, the source is not recycled, since that
     * would also recycle the returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotateAngle, boolean recycleSrc) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotateAngle);
        Bitmap finalBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        if (finalBitmap != sourceBitmap && recycleSrc && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        return finalBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap srcBitmap, int desWidth, int desHeight) {
        return scaleBitmap(srcBitmap, desWidth, desHeight, true);
    }

    /**
     * With keepProportion, the factor is the smaller axis ratio capped at 1, so images are only
     * shrunk. For example, 2000x1000 into 1000x1000 gives 0.5 and a 1000x500 result, while 800x600
     * into 1000x1000 caps at 1 and returns srcBitmap itself. Without keepProportion, each axis is
     * stretched by its own ratio, enlarging if needed. srcBitmap is never recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, int desWidth, int desHeight, boolean keepProportion) {
        Preconditions2.checkNotNull(srcBitmap);
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        float scaleWidth = ((float) desWidth) / ((float) srcWidth);
        float scaleHeight = ((float) desHeight) / ((float) srcHeight);
        float minScale = Math.min(scaleWidth, scaleHeight);
        float maxScale = Math.min(minScale, 1.0f);
        if (keepProportion && maxScale == 1.0f) {
            return srcBitmap;
        }
        Matrix matrix = new Matrix();
        if (keepProportion) {
            matrix.setScale(maxScale, maxScale);
        } else {
            matrix.setScale(scaleWidth, scaleHeight);
        }
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    @Deprecated
    public static Bitmap scaleBitmapLegacy(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * Decodes, shrinks to fit and re-encodes as JPEG at quality 85; any exception along the way
     * returns the input bytes unchanged. The encoder call recycles the scaled bitmap, and the
     * decoded one is recycled right after.
     */
    public static byte[] scaleByteArray(byte[] arrayBytes, int width, int height) {
        try {
            Bitmap bitmap = decodeBitmapFromBytes(arrayBytes);
            byte[] scaleBytes = bitmapToJpegBytes(scaleBitmap(bitmap, width, height), true);
            bitmap.recycle();
            return scaleBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayBytes;
        }
    }

    @Deprecated
    public static byte[] scaleByteArrayLegacy(byte[] arrayBytes, int width, int height) {
        return scaleByteArray(arrayBytes, width, height);
    }

    @Deprecated
    public static Bitmap decodeBitmapBytesLegacy(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    @Deprecated
    public static Bitmap decodeSampledBitmapLegacy(String filePath, int width, int height) {
        return decodeSampledBitmap(filePath, width, height, false);
    }

    /**
     * Returns null when the file is missing or does not decode. The bounds pass fills outWidth and
     * outHeight without allocating pixels. The decoder may round the sample size down to a power
     * of two, so 3000x3000 requested at 1000x1000 gives ratio 3 but may decode at 1500x1500, which
     * scaleBitmap then brings to 1000x1000. Rotation runs after scaling, so the limits apply to
     * the stored orientation.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int width, int height, boolean auto_rotate) {
        if (!FileUtils.isFileExists(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null || getBitmapByteSize(bitmap) <= 0) {
            return null;
        }
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            bitmap = scaleBitmap(bitmap, width, height);
        }
        if (!auto_rotate) {
            return bitmap;
        }
        int rotation = readExifRotation(filePath);
        if (rotation <= 0) {
            return bitmap;
        }
        return rotateBitmap(bitmap, rotation);
    }

    /**
     * Decodes at full resolution with optional EXIF rotation and returns null for an unreadable
     * file; when a rotation happens, the unrotated bitmap is recycled.
     */
    public static Bitmap decodeBitmapFileWithRotation(String filePath, boolean rotate) {
        Preconditions2.checkNotNull(filePath);
        ThreadUtils.checkNotMainThread();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null || getBitmapByteSize(bitmap) <= 0) {
            return null;
        }
        if (!rotate) {
            return bitmap;
        }
        int rotation = readExifRotation(filePath);
        if (rotation <= 0) {
            return bitmap;
        }
        return rotateBitmap(bitmap, rotation);
    }

    public static Bitmap decodeBitmapFile(String filePath) {
        return decodeBitmapFileWithRotation(filePath, false);
    }

    public static Bitmap decodeBitmapFromBytes(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Picks the larger of the rounded per-axis ratios, or 1 when the image already fits: 4000x3000
     * for 1000x1000 gives max(3, 4) = 4. Rounding can leave the result larger than requested; a
     * width of 1400 against 1000 rounds to 1, which is why decodeSampledBitmap scales afterwards.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int ratio;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio > widthRatio) {
                ratio = heightRatio;
            } else {
                ratio = widthRatio;
            }
            return ratio;
        }
        return 1;
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // getByteCount exists only from API 12 (HONEYCOMB_MR1); before that, the same value is row
        // stride times height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        return bitmap.getByteCount();
    }

    /**
     * Returns path when compress reports success. Returns null when compress reports failure, the
     * file can't be opened, or an Exception or OutOfMemoryError is thrown; other throwables are
     * rethrown after closing. quality is compress's 0 to 100 setting, which lossless formats such
     * as PNG ignore.
     */
    public static String saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        FileOutputStream fos;
        ThreadUtils.checkNotMainThread();
        Preconditions2.checkNotNull(bitmap);
        FileOutputStream stream = null;
        try {
            fos = new FileOutputStream(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            CloseUtils.close(stream);
            return null;
        } catch (OutOfMemoryError e) {
            CloseUtils.close(stream);
            return null;
        } catch (Throwable th) {
            CloseUtils.close(stream);
            throw th;
        }
        try {
            boolean compressed = bitmap.compress(format, quality, fos);
            CloseUtils.close(fos);
            return compressed ? path : null;
        } catch (Exception e) {
            stream = fos;
            e.printStackTrace();
            CloseUtils.close(stream);
            return null;
        } catch (OutOfMemoryError e) {
            stream = fos;
            CloseUtils.close(stream);
            return null;
        } catch (Throwable th) {
            stream = fos;
            CloseUtils.close(stream);
            throw th;
        }
    }

    public static String saveBitmap(Bitmap bitmap, String path, int quality) {
        return saveBitmap(bitmap, path, quality, Bitmap.CompressFormat.JPEG);
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycle) {
        return bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, 85, recycle);
    }

    /**
     * The bitmap is recycled after compress but before toByteArray, so the returned bytes depend
     * only on the stream. Returns null if compress or the copy throws an Exception.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        ByteArrayOutputStream outputStream;
        Preconditions2.checkNotNull(bitmap);
        ByteArrayOutputStream stream = null;
        try {
            outputStream = new ByteArrayOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
            CloseUtils.close(stream);
            return null;
        } catch (Throwable th) {
            CloseUtils.close(stream);
            throw th;
        }
        try {
            bitmap.compress(format, quality, outputStream);
            if (recycle) {
                bitmap.recycle();
            }
            byte[] data = outputStream.toByteArray();
            CloseUtils.close(outputStream);
            return data;
        } catch (Exception e) {
            stream = outputStream;
            e.printStackTrace();
            CloseUtils.close(stream);
            return null;
        } catch (Throwable th) {
            stream = outputStream;
            CloseUtils.close(stream);
            throw th;
        }
    }

    /**
     * Reads only the header, so no pixels are allocated. If the file can't be decoded,
     * BitmapFactory leaves the out fields at -1, and those values go straight into the result.
     */
    public static Size3 getImageSize(String picturePath) {
        Preconditions2.checkArgument(StringUtils.isNotEmpty(picturePath), "picturePath is empty");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        return new Size3(options.outWidth, options.outHeight);
    }
}
