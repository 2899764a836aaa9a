/*
 * Asks the user to confirm, then zips the files of the app's logs folder into a cache file on an
 * IO thread, uploads it through OssUploadTask, copies the returned URL to the clipboard and
 * reports the outcome in a toast. Control runs from the confirm button through a loading dialog,
 * the zip Observable, a flatMap into the upload Observable and finally an Observer on the main
 * thread that dismisses the loading dialog. The zip sits at a fixed cache path and is rewritten on
 * each run, so entries from an earlier upload are not carried over.
 */
package logupload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.commonbase.util.DialogClickListener;
import com.renlaro.android.commonbase.util.LoadingDialogUtils;
import com.renlaro.android.hhostore.R;

import util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.observable.ObservableCreate;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import java.util.Map;

/**
 * to upload log files to aliyun.
 */
public class LogUploadDialog {


    /**
     * The confirm dialog is built only while the activity is alive; otherwise the call does
     * nothing and no upload can start. It is not cancelable, so it closes only through one of its
     * two buttons.
     */
    public static void showUploadDialog(Activity activity) {
        String message = com.blankj.utilcode.util.StringUtils.getString(R.string.logs_upload_confirm);
        String positive = com.blankj.utilcode.util.StringUtils.getString(R.string.hho_ok);
        String negative = com.blankj.utilcode.util.StringUtils.getString(R.string.hho_cancel);

        // Runs only on a confirm press; the loading dialog it shows first is dismissed by the
        // Observer in both onComplete and onError, so each upload ends with it closed.
        DialogInterface.OnClickListener positiveListener = (DialogInterface.OnClickListener) (dialog, which) -> {

            // show loading dialog
            LoadingDialogUtils.show(activity, com.blankj.utilcode.util.StringUtils.getString(R.string.logs_uploading), false, 0);

            // zips all files of the logs folder into logs.zip in the cache folder
            ObservableOnSubscribe<File> zipTask = new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws IOException {
                    File externalFilesDir = activity.getExternalFilesDir(null);
                    // getExternalFilesDir returns null when external storage is unavailable, so
                    // the logs folder then resolves to the internal files folder plus "logs".
                    File filesDir = externalFilesDir == null ? activity.getFilesDir() : externalFilesDir;
                    File zipFile = new File(activity.getCacheDir(), "logs.zip");
                    String logDirPath = new File(filesDir, "logs").getAbsolutePath();
                    String zipPath = zipFile.getAbsolutePath();
                    File logDir = new File(logDirPath);
                    // A missing logs folder is not treated as empty: this IOException reaches
                    // onError, so the user gets the failure toast with this message appended.
                    if (!logDir.exists() || !logDir.isDirectory()) {
                        throw new IOException(StringUtils.concat("Folder ", logDirPath,
                                " does't exist or isn't a directory"));
                    }
                    File zipTarget = new File(zipPath);
                    // A missing zip file gets its cache parent created first, then the file
                    // itself; an existing one is truncated when the FileOutputStream opens it.
                    if (!zipTarget.exists()) {
                        File parentFile = zipTarget.getParentFile();
                        if (!parentFile.exists() && !parentFile.mkdirs()) {
                            throw new IOException(new StringBuilder("Zip folder ")
                                    .append(parentFile.getAbsolutePath()).append(" not created").toString());
                        }
                        if (!zipTarget.createNewFile()) {
                            throw new IOException(StringUtils.concat("Zip file ", zipPath, " not created"));
                        }
                    }
                    ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipTarget)));
                    try {
                        byte[] buffer = new byte[8192];
                        // Only regular files directly inside the logs folder are zipped;
                        // subfolders are skipped, so the archive is flat and each entry is named
                        // after its file.
                        for (String name : logDir.list()) {
                            if (name.equals(".") || name.equals("..")) {
                                continue;
                            }
                            File logFile = new File(logDir, name);
                            if (!logFile.isFile()) {
                                continue;
                            }
                            // Each file is copied in 8192-byte chunks through the shared buffer;
                            // the finally closes the input even if a read fails, but that failure
                            // still aborts the whole zip.
                            BufferedInputStream input = new BufferedInputStream(new FileInputStream(logFile), 8192);
                            try {
                                zipStream.putNextEntry(new ZipEntry(name));
                                int read;
                                while ((read = input.read(buffer, 0, 8192)) != -1) {
                                    zipStream.write(buffer, 0, read);
                                }
                            } finally {
                                try {
                                    input.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        // Closing here writes the zip's central directory and lets a failure at
                        // that point fail the task; the close in finally covers early exits and
                        // swallows its exception.
                        zipStream.close();
                    } finally {
                        try {
                            zipStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    ObservableEmitter<File> taskEmitter = emitter;
                    // Exactly one File is emitted before completion, so the flatMap below starts
                    // exactly one upload.
                    taskEmitter.onNext(zipFile);
                    taskEmitter.onComplete();
                }
            };
            // subscribeOn(io) keeps zipping off the main thread, the upload is subscribed on the
            // main thread, and observeOn delivers results there so the Observer can touch the
            // clipboard and UI. With delayErrors false an error from either stage reaches onError
            // at once.
            new ObservableCreate<>(zipTask).subscribeOn(Schedulers.io())
                    .flatMap(new Function() {
                        @Override
                        public Object apply(Object o) {
                            File file = (File) o;
                            // The Function passed as the first argument is not kept by
                            // OssUploadTask; only the zip file is used.
                            OssUploadTask uploadTask = new OssUploadTask(this, file);
                            return RxJavaPlugins.onAssembly(new ObservableCreate<>(uploadTask)).subscribeOn(AndroidSchedulers.mainThread());
                        }
                    }, false, Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The value is the URL string emitted by OssUploadTask; placing it on
                            // the clipboard lets the user paste the link to the uploaded logs.
                            String path = (String) o;
                            // copy to clipborad.
                            ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService("clipboard");
                            ClipData clip = ClipData.newPlainText(Utils.getApp().getPackageName(), path);
                            clipboard.setPrimaryClip(clip);
                        }

                        @Override
                        public void onComplete() {
                            // Called after the URL has been emitted, so the clipboard already
                            // holds it when the success toast appears.
                            LoadingDialogUtils.dismiss(activity);
                            ToastUtils.showShort(com.blankj.utilcode.util.StringUtils.getString(R.string.logs_upload_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialogUtils.dismiss(activity);
                            // The exception's message is appended to the failure text, so the user
                            // sees whether zipping or uploading failed.
                            ToastUtils.showShort(com.blankj.utilcode.util.StringUtils.getString(R.string.logs_upload_fail) + " " + e.getMessage());
                        }
                    });
        };

        Map<Activity, Dialog> loadingDialogs = LoadingDialogUtils.dialogs;
        if (ActivityUtils.isActivityAlive(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            builder.setMessage(message);
            DialogClickListener negativeListener = new DialogClickListener(null, 1);
            builder.setNegativeButton(negative, negativeListener);
            DialogClickListener confirmListener = new DialogClickListener(positiveListener, 2);
            builder.setPositiveButton(positive, confirmListener);
            builder.setCancelable(false);
            builder.show();
        }
    }
}
