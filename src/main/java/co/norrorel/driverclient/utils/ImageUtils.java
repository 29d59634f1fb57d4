/*
 * Prepares images for the app: display-option presets and global setup for the Universal Image
 * Loader, plus downscaling of local photos into JPEG files. compressToCache picks a cache
 * directory and a timestamped file name, then hands off to compressImage, which samples, scales
 * and writes the bitmap. GIF files skip both steps and keep their original path. initImageLoader
 * has to run before the loader is used, and it makes defaultOptions the fallback for display calls
 * made without options.
 */
package co.norrorel.driverclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Applied to every display call without explicit options once initImageLoader has run; RGB_565
     * uses two bytes per pixel and has no alpha channel.
     */
    public static final DisplayImageOptions defaultOptions
            = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .considerExifParams(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Same builder settings as defaultOptions: disk and memory caching, EXIF orientation honoured,
     * RGB_565.
     */
    public static final DisplayImageOptions cachedOptions
            = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .considerExifParams(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * One drawable serves for loading, for an empty URI and for failure, and the result is drawn
     * as a circle; memory caching is not switched on here.
     */
    public static final DisplayImageOptions placeholderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.guide_pic4)
            .showImageForEmptyUri(R.drawable.guide_pic4)
            .showImageOnFail(R.drawable.guide_pic4)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Neither disk nor memory caching is on, and no bitmap config is set, so the loader's default
     * config applies.
     */
    public static final DisplayImageOptions noCacheOptions
            = new DisplayImageOptions.Builder()
            .cacheOnDisk(false)
            .considerExifParams(true)
            .build();

    /**
     * Returns the compressed copy's path, or filePath itself for a GIF or for an image too small
     * to scale, in which case no cache file is written.
     */
    public static String compressToCache(String filePath) throws IOException {
        File file = new File(filePath);
        String type = FileUtils.getFileExtension(file);
        if (!type.equals("gif")) {
            String state = Environment.getExternalStorageState();
            File outDir = null;
            // External cache is tried only when storage is mounted; getExternalCacheDir can still
            // return null, so the internal cache directory is the fallback in both cases.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                outDir = App.getInstance().getExternalCacheDir();
            }
            if (outDir == null) {
                outDir = App.getInstance().getCacheDir();
            }
            String cacheDir = outDir.getAbsolutePath();
            File cacheFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
            filePath = compressImage(filePath, cacheFile.getAbsolutePath());
        }
        return filePath;
    }

    /**
     * Reads the bounds first, then decodes a subsampled bitmap, scales its shorter side to 720 and
     * writes JPEG at quality 90 to desPath; if either side is 720 or less, srcPath is returned
     * untouched. Example: a 4000x3000 photo gets inSampleSize 4, decodes to 1000x750, is scaled by
     * 720/750 = 0.96 and saved as 960x720.
     */
    public static String compressImage(String srcPath, String desPath) throws IOException {
        File file = new File(srcPath);
        String type = FileUtils.getFileExtension(file);
        if (!type.equals("gif")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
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
                // A doubling happens only while both halves over the current factor exceed 720, so
                // the sampled image keeps both sides above 720 and the later scale can only shrink
                // it.
                inSampleSize *= 2;
            }

            final float scale;
            if (width > highSize && height > highSize) {
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;

                Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
                width = bitmap.getWidth();
                height = bitmap.getHeight();

                if (width < height) {
                    scale = highSize / width;
                } else {
                    scale = highSize / height;
                }

                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);

                Bitmap desBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                // Neither bitmap is recycled on any path.
                FileOutputStream fos = new FileOutputStream(desPath);
                // The finally closes the stream even if compress or flush throws; the IOException
                // then reaches the caller.
                try {
                    desBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return desPath;
            }
        }
        return srcPath;
    }

    /**
     * Must run once, before ImageLoader.getInstance() displays anything. Only one decoded size per
     * URI is kept in memory, the memory cache gets 33 percent of the app's memory limit, and the
     * pool has 2n+1 threads, e.g. 9 on a four-core device.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSizePercentage(33)
                .threadPoolSize(Runtime.getRuntime().availableProcessors() * 2 + 1)
                .build();
        ImageLoader.getInstance().init(configuration);
    }
}
