/*
 * Keeps a per-driver on-disk queue of order photos and drives the RxJava pipeline that uploads
 * them. A file named by its order id in the driver's external upload directory marks that order as
 * pending. pendingIds mirrors that directory and is rebuilt by reloadPending, while the
 * "upload_queue" SharedPreferences hold a true flag per finished order id. startUploads chains
 * QueueSubscribeAction, FilePathFunc, FileExistsFunc and PhotoUploadFunc on the io scheduler.
 * UploadResultObserver settles each result and schedules a delayed rescan when the stream ends or
 * fails.
 */
package co.norrorel.driverclient.request.driver;

import android.content.Context;
import android.content.SharedPreferences;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.TimerUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class UploadQueue {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    /**
     * Handle on the running pipeline; createSource unsubscribes it before a new one is built.
     */
    private static Subscription subscription;
    /**
     * Order ids with a pending file; only positive ids are added. Shared with
     * QueueSubscribeAction, QueueRefreshTask and UploadResultObserver through the static methods.
     */
    static final ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * Set by QueueSubscribeAction and read by enqueue, which pushes new ids straight into the
     * running stream.
     */
    static Subscriber<? super Integer> subscriber;

    public static synchronized void startUploads() {
        // The upload directory is named after the logged-in driver, so nothing starts without a
        // session.
        if (!DriverSession.isLoggedIn()) {
            return;
        }
        reloadPending();
        // createSource runs before the new subscription is stored, so a restart replaces the
        // running chain instead of adding a second one.
        subscription = Observable.create(createSource())
                // 转成绝对路径
                .map(new FilePathFunc())
                // 过滤下文件不存在的
                .filter(new FileExistsFunc())
                // 发起上传请求
                .flatMap(new PhotoUploadFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new UploadResultObserver());
    }

    public static boolean isQueued(Order order) {
        reloadPending();
        // True when the upload already finished (the flag is set) or when the order's file is
        // still waiting in the directory.
        return isFlagged(order.getOrderId()) || containsId(order.getOrderId());
    }

    /**
     * Renames the file into the upload directory under the order id, then queues that id. If the
     * file is missing or the rename fails, nothing is queued and false is returned.
     */
    public static synchronized boolean moveToUploading(File file, Order order) {
        if (file.exists()) {
            File uploadingFile = new File(getFilePath(order.getOrderId()));
            if (file.renameTo(uploadingFile)) {
                enqueue(order.getOrderId());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the numeric file name only for an existing file directly inside the upload
     * directory, so "<upload dir>/1234" gives 1234. A missing file, another parent directory, or a
     * name like "12a" (logged) all give -1.
     */
    static int parseOrderId(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.getParentFile().equals(getUploadDir())) {
            try {
                int orderId = Integer.valueOf(file.getName()).intValue();
                return orderId;
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
        return -1;
    }

    /**
     * With no pipeline yet, or with its subscriber gone, the full restart rescans the directory
     * and finds the renamed file. With a live subscriber, the id is added and emitted directly.
     */
    private synchronized static void enqueue(int orderId) {
        if (subscription == null) {
            startUploads();
        } else if (subscriber != null && !subscriber.isUnsubscribed()) {
            pendingIds.add(orderId);
            subscriber.onNext(orderId);
        } else {
            startUploads();
        }
    }

    private synchronized static boolean containsId(int orderId) {
        for (int i = 0; i < pendingIds.size(); i++) {
            // The Integer is unboxed against the int, so the comparison is numeric.
            if (pendingIds.get(i) == orderId) {
                return true;
            }
        }
        return false;
    }

    static void scheduleRetry() {
        // Hands a fresh QueueRefreshTask to TimerUtils with a delay of 5 * 60 * 1000 = 300000.
        TimerUtils.scheduleDelayed(new QueueRefreshTask(), 5 * 60 * 1000);
    }

    /**
     * Ignores non-positive ids such as the -1 from parseOrderId. Otherwise it marks a cached order
     * uploaded, saves the flag so isQueued stays true once the file is gone, deletes the file, and
     * drops every copy of the id from memory.
     */
    static synchronized void finishUpload(int orderId) {
        if (orderId > 0) {
            Order order = OrderCache.getOrder(orderId);
            if (order != null) {
                order.setUploaded(true);
                order.saveAndPostUpdate();
            }
            saveFlag(orderId);
            File file = new File(getFilePath(orderId));
            if (file.exists()) {
                file.delete();
            }
            // Walks backwards so each removal does not shift the entries still to be checked.
            for (int i = pendingIds.size() - 1; i >= 0; i--) {
                if (pendingIds.get(i) == orderId) {
                    pendingIds.remove(i);
                }
            }
        }
    }

    /**
     * Throws away the in-memory list and rebuilds it from the directory, skipping entries that do
     * not parse to a positive id.
     */
    static synchronized void reloadPending() {
        pendingIds.clear();
        File dir = getUploadDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                int orderId = parseOrderId(file.getAbsolutePath());
                if (orderId > 0) {
                    pendingIds.add(orderId);
                }
            }
        }
    }

    /**
     * Drops the id from memory only. The file stays, so the next reloadPending, such as the one in
     * the scheduled QueueRefreshTask, queues it again.
     */
    static synchronized void removePending(int orderId) {
        if (orderId > 0) {
            for (int i = pendingIds.size() - 1; i >= 0; i--) {
                if (pendingIds.get(i) == orderId) {
                    pendingIds.remove(i);
                }
            }
        }
    }

    private static synchronized File getUploadDir() {
        // The directory name includes the driver name, which keeps each driver's queue apart.
        // getExternalFilesDir may return null, in which case reloadPending finds no files.
        File dir = App.getInstance().getExternalFilesDir("cargo_uploading_" + DriverSession.getDriverName());
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (dir != null && dir.exists() && dir.isFile()) {
            // a plain file is in the way: replace it with the directory
            dir.delete();
            dir.mkdirs();
        }
        return dir;
    }

    static String getFilePath(int orderId) {
        return new File(getUploadDir(), String.valueOf(orderId)).getAbsolutePath();
    }

    private synchronized static Observable.OnSubscribe<Integer> createSource() {
        // Stops any earlier pipeline before a new source is handed out.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        return new QueueSubscribeAction();
    }

    private static boolean saveFlag(int orderId) {
        // Reuses the one cached editor, and commit writes synchronously, returning whether the
        // write succeeded.
        getEditor().putBoolean(String.valueOf(orderId), true);
        return getEditor().commit();
    }

    /**
     * Lazily opens the private "upload_queue" preferences once and caches them.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences("upload_queue", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static boolean isFlagged(int orderId) {
        return getPrefs().getBoolean(String.valueOf(orderId), false);
    }

    private static SharedPreferences.Editor getEditor() {
        if (prefsEditor == null) {
            prefsEditor = getPrefs().edit();
        }
        return prefsEditor;
    }
}
