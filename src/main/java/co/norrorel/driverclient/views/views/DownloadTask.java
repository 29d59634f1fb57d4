/*
 * Downloads the update APK on a background thread and reports progress and the result on the main
 * thread. It streams the URL from the view's AppVersion into the view's apkPath in 8 KB chunks and
 * publishes whole-percent progress against the declared size. At the end it notifies the listener
 * and, on success, hands the file to the installer. Any exception during the transfer, or while
 * closing a stream, gives a false result.
 */
package co.norrorel.driverclient.views.views;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import co.norrorel.driverclient.utils.FileUtils;

class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    final DownloadProgressView view;
    /**
     * Starts at -1 so the first computed percent, even 0, is always published.
     */
    int lastProgress = -1;

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadFile();
    }

    protected Boolean downloadFile() {
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream os = null;
        boolean success;
        try {
            connection = (HttpURLConnection) new URL(view.appUpdate.getUrl()).openConnection();

            File u = new File(view.apkPath);
            // An old file at the path is deleted; otherwise the parent directory is created so the
            // output stream can create the file.
            if (u.exists()) {
                u.delete();
            } else if (!u.getParentFile().exists()) {
                u.getParentFile().mkdirs();
            }

            is = connection.getInputStream();
            os = new FileOutputStream(new File(view.apkPath));
            byte[] bytes = new byte[8192];
            int len;
            double totalLen = 0;
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);

                totalLen += len;
                // The percent is computed in floating point against the declared size. For a size
                // of 2,000,000 bytes, after 8192 bytes it is (int)(100 × 0.004096) = 0, and after
                // 1,000,000 bytes it is 50.
                int cp = (int) (100.0 * (totalLen / view.appUpdate.getSize()));
                // Publishing only on change turns many 8 KB chunks into at most one update per
                // percent step.
                if (cp != lastProgress) {
                    publishProgress(cp);
                }

                lastProgress = cp;
            }

            success = true;
        } catch (Exception e) {
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // a file that could not be closed counts as a failed download
                success = false;
            }
        }
        return success;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    protected void handleResult(Boolean result) {
        // The listener hears the result before installation starts, and it is notified on failure
        // too.
        if (view.downloadListener!= null) {
            view.downloadListener.onDownloadResult(result);
        }

        if (result) {
            FileUtils.installApk(new File(view.apkPath));
        }
    }

    protected void updateProgress(Integer... values) {
        if (null == values || values.length < 0) {
            return;
        }
        // Only the first value is used; each publish sends one.
        int v = values[0];
        // Out-of-range values are dropped. This includes reads past the declared size, and a zero
        // size, which yields a huge cast value.
        if (v < 0 || v > 100) {
            return;
        }
        // 0 is shown as 1, matching the bar's initial value.
        if (v == 0) {
            v = 1;
        }
        if (null != view.downloadListener) {
            this.view.downloadListener.onProgress(v);
        }
        view.progressBar.setProgress(v);

    }

    DownloadTask(DownloadProgressView view) {
        this.view = view;
    }
}
