package co.norrorel.driverclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static final d_2 defaultOptions
            = new f_2()
            .b(true)
            .c(true)
            .a(true)
            .a(Bitmap.Config.RGB_565)
            .a();

    public static final d_2 cachedOptions
            = new f_2()
            .b(true)
            .c(true)
            .a(true)
            .a(Bitmap.Config.RGB_565)
            .a();

    public static final d_2 placeholderOptions = new f_2()
            .a(R.drawable.guide_pic4)
            .b(R.drawable.guide_pic4)
            .c(R.drawable.guide_pic4)
            .b(true)
            .c(true)
            .a(new com.c.a.b.c.b_2())
            .a(Bitmap.Config.RGB_565)
            .a();

    public static final d_2 noCacheOptions
            = new f_2()
            .b(false)
            .c(true)
            .a();

    public static String compressToCache(String filePath) throws IOException {
        File file = new File(filePath);
        String type = FileUtils.getFileExtension(file);
        // GIFs are returned untouched, because re-encoding one as JPEG would drop its animation.
        if (!type.equals("gif")) {
            String state = Environment.getExternalStorageState();
            File outDir = null;
            // The external cache is used only while storage is mounted; otherwise, or if it
            // returns null, the internal cache is used.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                outDir = App.getInstance().getExternalCacheDir();
            }
            if (outDir == null) {
                outDir = App.getInstance().getCacheDir();
            }
            String cacheDir = outDir.getAbsolutePath();
            // Output name is the current time in milliseconds, so two calls in the same
            // millisecond write to the same file.
            File cacheFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
            filePath = compressImage(filePath, cacheFile.getAbsolutePath());
        }
        return filePath;
    }

    public static String compressImage(String srcPath, String desPath) throws IOException {
        File file = new File(srcPath);
        String type = FileUtils.getFileExtension(file);
        if (!type.equals("gif")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the dimensions, so no pixel memory is allocated before the
            // sample size is chosen.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);

            float highSize = 720F;

            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) > highSize && (halfHeight / inSampleSize) > highSize) {
                inSampleSize *= 2;
            }

            final float scale;
            // Images whose shorter side is 720 or less skip re-encoding, and the source path is
            // returned unchanged.
            if (width > highSize && height > highSize) {
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;

                Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
                width = bitmap.getWidth();
                height = bitmap.getHeight();

                // The scale makes the shorter side exactly 720. For 1000x750 that is 720/750 =
                // 0.96, giving 960x720.
                if (width < height) {
                    scale = highSize / width;
                } else {
                    scale = highSize / height;
                }

                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);

                Bitmap desBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                // If compress throws, this stream is not closed, and neither bitmap is recycled on
                // any path.
                FileOutputStream fos = new FileOutputStream(desPath);
                desBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                return desPath;
            }
        }
        return srcPath;
    }

    /**
     * The thread pool size is twice the processor count plus one, so 4 cores give 9 threads.
     */
    public static void initImageLoader(Context context) {
        com.c.a.b.h configuration = new com.c.a.b.j(context)
                .a()
                .a(defaultOptions)
                .b(33)
                .a(Runtime.getRuntime().availableProcessors() * 2 + 1)
                .b();
        g_2.a().a(configuration);
    }
}
