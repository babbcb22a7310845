/*
 * Writes a bitmap to a path as JPEG and returns the File for that path whether or not the write
 * worked. On an I/O failure it only logs the error, plus whether the parent directory exists and
 * is writable.
 */
package kuaishou.perf.crash.exception;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.velbeno.utility.IOUtils;
import com.velbeno.utility.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapUtil {
  public static final Paint paint = new Paint(7);

  public static File saveBitmap(Bitmap viewBitmap, String path, int quality) {
    File file = new File(path);
    BufferedOutputStream bos = null;

    try {
      try {
        bos = new BufferedOutputStream(new FileOutputStream(file));
        // quality goes straight to compress, which takes 0 to 100.
        viewBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        bos.flush();
      } catch (IOException e) {
        Log.e("BitmapUtil", "Unexpected exception " + path + ", " + Log.getStackTraceString(e));
        File fileParent = new File(path).getParentFile();
        if (fileParent == null) {
          Log.e("BitmapUtil", "Not exists file parent " + path);
        } else {
          Log.e("BitmapUtil", "Unexpected exception " + fileParent.exists() + ", " + fileParent.canWrite());
        }
      }
    } finally {
      // Runs whether opening or writing succeeded or failed.
      IOUtils.closeQuietly(bos);
    }

    return file;
  }
}
