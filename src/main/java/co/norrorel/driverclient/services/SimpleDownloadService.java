/*
 * Downloads a file, normally an APK, from a URL given in the start intent and installs it when
 * done. onStartCommand reads the "url" and "name" extras and hands them to startDownload, which
 * queues the file with the system DownloadManager and then drops older unfinished tasks for the
 * same URL. The receiver registered in onCreate calls back into onDownloadComplete, which installs
 * the file if it finished and ends in ".apk". If queueing throws, FileDownloadTask fetches the
 * file over HTTP itself and installs it.
 */
package co.norrorel.driverclient.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import co.norrorel.driverclient.utils.FileUtils;

import java.io.File;

public class SimpleDownloadService extends Service {

    /**
     * Registered in onCreate, so completion broadcasts reach onDownloadComplete from the service's
     * start onward.
     */
    BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);

    /**
     * Looks up the one download with this id and installs only when its status is successful and
     * its local URI is non-empty and ends with ".apk", so other completed downloads are ignored.
     * The cursor is closed on every path.
     */
    final void onDownloadComplete(long id) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null && cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (status == DownloadManager.STATUS_SUCCESSFUL && !TextUtils.isEmpty(uriString) && uriString.endsWith(".apk")) {
                Uri uri = Uri.parse(uriString);
                FileUtils.installApk(uri);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 删除下载列表中与url相同、未完成且id不同的其他任务
     */
    private void removeOtherDownloads(final String url, final long id) {
        // Example: if task 5 for this URL is still running when task 7 is queued, calling this
        // with id 7 removes task 5. Any status other than successful counts as unfinished:
        // pending, running, paused or failed.
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query());
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            long taskId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                if (url.equals(uriString)) {
                    if (id != taskId) {
                        manager.remove(taskId);
                    }
                }
            }
        }
        cursor.close();
    }

    //通过系统下载器下载
    private void startDownload(String url, String title) {
        // Does nothing when either extra is null or empty, since the title is also the saved file
        // name.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            try {
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Allowed over Wi-Fi or mobile data, but not while roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedOverRoaming(false);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // The MIME type comes from the URL's extension, e.g. "app.apk" gives "apk" and the
                // package-archive type that the installer expects.
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String type = mimeTypeMap.getMimeTypeFromExtension(extension);
                request.setMimeType(type);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                // Saved under the public Downloads folder with the title as the file name, listed
                // in the downloads UI and announced in a notification while running and after
                // completion.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
                request.setTitle(title);
                long id = manager.enqueue(request);
                // Runs after enqueue so that the new id is known and kept while duplicates are
                // removed.
                removeOtherDownloads(url, id);
            } catch (Exception e) {
                // Fallback when queueing throws: the file goes into the app's external "download"
                // folder under a fixed name, and FileDownloadTask replaces any earlier copy there.
                File file = new File(getExternalFilesDir("download"), "\u793a\u4f8b\u53f8\u673a\u7aef.apk");
                String path = file.getAbsolutePath();
                FileDownloadTask task = new FileDownloadTask(this);
                task.execute(url, path);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(completeReceiver, intentFilter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String name = intent.getStringExtra("name");
            startDownload(url, name);
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }
}
