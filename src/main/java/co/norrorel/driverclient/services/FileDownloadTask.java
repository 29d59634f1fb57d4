/*
 * Downloads a file over plain HTTP on a background thread and, once the whole body is written,
 * installs it as an APK through FileUtils. SimpleDownloadService starts it with execute(url, path)
 * when the system download manager cannot be used. doInBackground calls download, and the boolean
 * result reaches onResult on the main thread through onPostExecute.
 */
package co.norrorel.driverclient.services;

import android.os.AsyncTask;

import co.norrorel.driverclient.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloadTask extends AsyncTask<String, Void, Boolean> {
    final SimpleDownloadService service;

    FileDownloadTask(SimpleDownloadService simpleDownloadService) {
        this.service = simpleDownloadService;
    }

    /**
     * Empty hook that receives true on success and false on any failure; override it to react to
     * the result on the main thread.
     */
    protected void onResult(Boolean aBoolean){

    }

    //http传输方式下载
    //第一个参数是下载文件的url，第二个参数是保存文件到的本地路径
    protected Boolean download(String... params) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String fileDownloadPath = params[0];
        String fileStorePath = params[1];
        boolean isError = true;
        try {
            URL url = new URL(fileDownloadPath);
            connection = (HttpURLConnection) url.openConnection();
            File file = new File(fileStorePath);
            // An old file at the target path is removed first; otherwise the parent folders are
            // created so FileOutputStream can open the path.
            if (file.exists()) {
                file.delete();
            } else if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            inputStream = connection.getInputStream();
            File outFile = new File(fileStorePath);
            fileOutputStream = new FileOutputStream(outFile);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] b = new byte[1024 * 8];
            int len;
            while ((len = inputStream.read(b)) != -1) {
                fileOutputStream.write(b, 0, len);
            }
            isError = false;
        } catch (Exception e) {
            isError = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                // 关闭失败也视为下载失败
                isError = true;
            }
        }
        // Installation starts only after both streams were closed without error.
        if (!isError) {
            File file = new File(fileStorePath);
            FileUtils.installApk(file);
        }
        return !isError;
    }

    //onPreExecute -> doInBackground -> onPostExecute
    @Override
    protected Boolean doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onResult(aBoolean);
    }
}
