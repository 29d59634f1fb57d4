/*
 * Upload-pipeline filter that passes a path only while its file still exists on disk.
 */
package co.norrorel.driverclient.request.driver;

import java.io.File;

import rx.functions.Func1;

final class FileExistsFunc implements Func1<String, Boolean> {
    @Override
    public Boolean call(String filePath) {
        return new File(filePath).exists();
    }
}
