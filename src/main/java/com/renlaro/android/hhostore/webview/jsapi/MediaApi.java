/*
 * Gives a web page, through a JavaScript bridge, ways to pick or capture images and videos, to
 * download an image, and to upload a base64 image or picked media to object storage. chooseImage
 * and chooseVideo first ask for permissions. They then insert an empty media store row as the
 * camera's output, store the page's callback in imageCallback or videoCallback, and start a
 * chooser with request code 222 or 333. onResult, registered with the host in the constructor,
 * reads the returned URIs, rewrites each content URI as an hhoresource URL and completes the
 * stored callback. Every URL handed out this way is kept in pickedLocalUrls, and uploadImage and
 * uploadVideo skip any entry not found there, so an upload only works after a pick made through
 * this same instance. Each bridge method does its work on the UI thread and completes its callback
 * with JsResult values built from JSON.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.commonbase.util.LoadingDialogUtils;
import com.renlaro.android.hhostore.HHOStoreApplication;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.upload.model.ImageUploadResult;
import io.reactivex.disposables.Disposable;
import download.DownloadRequest;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.Functions;
import app.handler.ActionHandler;
import contract.labels.Labeled;
import app.tallara.SlsLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observer.ActionObserver;
import oss.upload.Base64UploadTask;
import oss.upload.ImageUploadTask;
import oss.upload.OssManager;
import oss.upload.VideoUploadTask;
import ui.fragment.PageHost;
import permission.RxPermissions;
import io.reactivex.Observer;
import io.reactivex.Observable;
import bridge.JsResult;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import wendu.dsbridge.CompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives activity results from the host and reports the label "media" through Labeled.
 */
public class MediaApi
        implements Labeled, PageHost.ActivityResultListener {
    private static final File IMAGE_CACHE_DIR = new File(Utils.getApp().getCacheDir(), "image_cache");

    /**
     * Supplies the fragment used for permission requests, for starting the choosers, and for the
     * activity that owns the loading dialog.
     */
    public final PageHost host;

    /**
     * Row inserted for the camera by the latest granted chooseImage. onResult reports it when the
     * result carries no picked URI, and deletes it when a gallery pick is used instead.
     */
    public Uri imageUri;
    /**
     * Row inserted for the camera by the latest granted chooseVideo. onResult uses it when the
     * result intent is null and deletes it when the result points elsewhere or the pick is
     * cancelled.
     */
    public Uri videoUri;

    /**
     * Only the latest granted chooseImage call is kept here, so a second call made before a result
     * arrives takes over the result of the first.
     */
    public CompletionHandler<Object> imageCallback;
    /**
     * Set only after the video permissions are granted. onResult completes it for request code
     * 333, and each of those paths checks it for null.
     */
    public CompletionHandler<Object> videoCallback;

    /**
     * Holds every hhoresource URL returned to the page by toLocalUrl. It works as the allow list
     * for the two upload methods. It only grows here and is never cleared.
     */
    private final Set<String> pickedLocalUrls = Collections.synchronizedSet(new HashSet<>());

    /**
     * Registering as a result listener is what lets the chooser results for codes 222 and 333
     * reach onResult.
     */
    public MediaApi(PageHost host) {
        this.host = host;
        host.addResultListener(this);
    }

    /**
     * Inserts an empty media store row, in the video table for a recording and in the image table
     * otherwise, to get a URI the camera app can write its output to. It uses the external volume
     * when storage is mounted and the internal one otherwise. insert may return null, which leaves
     * the capture URI null.
     */
    public static Uri insertMediaUri(MediaApi mediaApi, Context context, boolean video) {
        // With EXTRA_OUTPUT set to this URI, the camera app writes into the row, and onResult can
        // report the URI even when the result intent is null.
        Uri capturedUri;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            capturedUri = context.getContentResolver()
                    .insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            //如果没有SD 卡，则把图片放到内部
            capturedUri = context.getContentResolver()
                    .insert(video ? MediaStore.Video.Media.INTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
        return capturedUri;
    }

    private String toLocalUrl(Uri uri) {
        String localUrl = uri.toString().replaceFirst("content:\\/\\/", "hhoresource://");
        pickedLocalUrls.add(localUrl);
        return localUrl;
    }

    // Removes the row inserted by chooseImage or chooseVideo when the result does not point at it.
    private void deleteUnusedUri(Uri insertedUri, Uri usedUri) {
        // Passing null as usedUri deletes any inserted row, which the multi-select and cancel
        // paths rely on. A camera result equal to the inserted URI keeps the row.
        if (insertedUri != null && !insertedUri.equals(usedUri)) {
            Utils.getApp().getContentResolver().delete(insertedUri, null, null);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Result of the video chooser started by chooseVideo with code 333.
        if (requestCode == 333) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("MediaApi", "video,mVideoUri" + videoUri + ",intent:" + data);
                // A non-null intent means either a single URI from getData or a multiple selection
                // in ClipData. A null intent means the camera wrote to videoUri.
                if (data != null) {
                    final Uri vdUri = data.getData();
                    if (vdUri != null) {
                        // The camera row is removed before validation, so it is deleted whenever
                        // the returned URI differs, even if that video is then rejected.
                        deleteUnusedUri(videoUri, vdUri);
                        if (!isValidVideo(vdUri)) {
                            if (videoCallback != null) {
                                videoCallback.complete(JsResult.fail());
                            }
                        } else {
                            try {
                                JSONObject result = new JSONObject();
                                JSONArray videos = new JSONArray();
                                JSONObject video = new JSONObject();
                                video.put("localUrl", toLocalUrl(vdUri));
                                videos.put(video);
                                result.put("videos", videos);
                                if (videoCallback != null) {
                                    videoCallback.complete(JsResult.success(result));
                                }
                            } catch (Exception x) {
                                x.printStackTrace();
                                if (videoCallback != null) {
                                    videoCallback.complete(JsResult.fail());
                                }
                            }
                        }
                    } else {
                        // 处理多选情况
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            // A multiple selection never uses the camera row, so it is removed at
                            // once.
                            deleteUnusedUri(videoUri, null);
                            try {
                                JSONObject result = new JSONObject();
                                JSONArray videos = new JSONArray();
                                int count = clipData.getItemCount();
                                boolean allValid = true;
                                // The loop stops at the first invalid video and fails the whole
                                // selection. URLs of earlier valid items have already been added
                                // to pickedLocalUrls by toLocalUrl.
                                for (int i = 0; i < count; i++) {
                                    // 获取每一个视频的Uri
                                    Uri uri = clipData.getItemAt(i).getUri();
                                    if (!isValidVideo(uri)) {
                                        if (videoCallback != null) {
                                            videoCallback.complete(JsResult.fail());
                                        }
                                        allValid = false;
                                        break;
                                    } else {
                                        JSONObject video = new JSONObject();
                                        video.put("localUrl", toLocalUrl(uri));
                                        videos.put(video);
                                    }
                                }
                                // allValid stays false after a rejection, whose fail result the
                                // loop has already sent, so the callback is not completed a second
                                // time.
                                if (allValid) {
                                    result.put("videos", videos);
                                    Log.d("MediaApi", "uri: ClipData:" + result);
                                    if (videoCallback != null) {
                                        videoCallback.complete(JsResult.success(result));
                                    }
                                }
                            } catch (Exception x) {
                                x.printStackTrace();
                                if (videoCallback != null) {
                                    videoCallback.complete(JsResult.fail());
                                }
                            }
                        }
                        // Neither a URI nor a ClipData came back, so the page receives fail. In
                        // the image branch, this same case falls back to the camera URI instead.
                        if (clipData == null && videoCallback != null) {
                            videoCallback.complete(JsResult.fail());
                        }
                    }
                } else if (videoUri != null) {
                    if (!isValidVideo(videoUri)) {
                        if (videoCallback != null) {
                            videoCallback.complete(JsResult.fail());
                        }
                    } else {
                        try {
                            JSONObject result = new JSONObject();
                            JSONArray videos = new JSONArray();
                            JSONObject video = new JSONObject();
                            video.put("localUrl", toLocalUrl(videoUri));
                            videos.put(video);
                            result.put("videos", videos);
                            Log.d("MediaApi", "videos,mVideoUri" + videoUri + ",result:" + result);
                            if (videoCallback != null) {
                                videoCallback.complete(JsResult.success(result));
                            }
                        } catch (Exception x) {
                            x.printStackTrace();
                            if (videoCallback != null) {
                                videoCallback.complete(JsResult.fail());
                            }
                        }
                    }
                } else {
                    if (videoCallback != null) {
                        videoCallback.complete(JsResult.fail());
                    }
                }
            } else {
                // Cancelled or any non-OK result: drop the unused camera row and fail the call.
                deleteUnusedUri(videoUri, null);
                if (videoCallback != null) {
                    videoCallback.complete(JsResult.fail());
                }
            }
        }

        // Result of the image chooser started by chooseImage with code 222. Unlike videos, images
        // get no length or type check.
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    final Uri imgUri = data.getData();
                    if (imgUri != null) {
                        // On success this branch returns at once. If building the JSON throws, the
                        // catch does not return, so control reaches the imageUri fallback below.
                        try {
                            JSONObject result = new JSONObject();
                            JSONArray images = new JSONArray();
                            JSONObject image = new JSONObject();
                            image.put("localUrl", toLocalUrl(imgUri));
                            images.put(image);
                            result.put("images", images);
                            if (imageCallback != null) {
                                imageCallback.complete(JsResult.success(result));
                            }
                            // The camera row is deleted only after the callback, and only when the
                            // picked image is a different URI.
                            deleteUnusedUri(imageUri, imgUri);
                            return;
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    } else {
                        // 处理多选情况
                        ClipData clipData = data.getClipData();
                        // Multiple selection: every item is turned into a localUrl entry, in
                        // ClipData order.
                        if (clipData != null) {
                            try {
                                JSONObject result = new JSONObject();
                                JSONArray images = new JSONArray();
                                int count = clipData.getItemCount();
                                for (int i = 0; i < count; i++) {
                                    // 获取每一张图片的Uri
                                    Uri uri = clipData.getItemAt(i).getUri();
                                    JSONObject image = new JSONObject();
                                    image.put("localUrl", toLocalUrl(uri));
                                    images.put(image);
                                }
                                result.put("images", images);
                                if (imageCallback != null) {
                                    imageCallback.complete(JsResult.success(result));
                                }
                                // After a multiple selection the camera row is never the result,
                                // so it is deleted.
                                deleteUnusedUri(imageUri, null);
                                return;
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        }
                    }
                }
                // Reached when the intent is null, when it holds neither a URI nor a ClipData, or
                // when an earlier branch threw. The camera output URI is reported as the picked
                // image.
                if (imageUri != null) {
                    try {
                        JSONObject result = new JSONObject();
                        JSONArray images = new JSONArray();
                        JSONObject image = new JSONObject();
                        image.put("localUrl", toLocalUrl(imageUri));
                        images.put(image);
                        result.put("images", images);
                        Log.d("MediaApi", "images,mPhotoUri" + imageUri + ",result:" + result);
                        if (imageCallback != null) {
                            imageCallback.complete(JsResult.success(result));
                        }
                        return;
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
                // Only reached when imageUri is null or the fallback's JSON building threw.
                if (imageCallback != null) {
                    imageCallback.complete(JsResult.fail());
                }
            } else {
                // A non-OK result deletes the camera row and fails the call.
                deleteUnusedUri(imageUri, null);
                if (imageCallback != null) {
                    imageCallback.complete(JsResult.fail());
                }
            }
        }
    }

    /**
     * Returns true when the video may be handed to the page: at most 15 whole seconds long, and an
     * mp4 on the fallback path. Rejection for length or type shows the toast asking for an mp4
     * within 15 seconds. On every rejection the caller completes videoCallback with fail.
     */
    public final boolean isValidVideo(Uri uri) {
        // Any exception in the checks, including a missing column, ends in the outer catch and
        // returns false without a toast.
        try {
            // 定义你想查询的媒体类型（这里是视频）
            String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION
                    , MediaStore.Video.Media.SIZE};

            // 使用content resolver查询媒体文件
            Cursor cursor = Utils.getApp().getContentResolver().query(uri, projection, null, null, null);
            long duration;
            String type;
            long size;
            String data;
            try {
                // The return value of moveToFirst is ignored. On an empty cursor the getLong call
                // throws, and the video is rejected.
                cursor.moveToFirst();
                duration =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Log.d("MediaApi", "duration:" + duration + ",type:" + type + ",size:" + size + ",data:" + data);

            // 判断视频时长是否超过 15 秒（时长以毫秒为单位）
            if (duration / 1000 > 15) {
                ToastUtils.showShort("15 秒以内のmp4 ファイルを選択してください");
                return false;
            } else {
                // A stored duration of 0 moves the check to the file itself: its metadata is read
                // through the DATA path.
                if (duration == 0) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String mime;
                    String mediaDuration;
                    try {
                        // setDataSource takes the file path from the DATA column. A null or
                        // unreadable path throws and leads to false.
                        retriever.setDataSource(data);

                        mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                        mediaDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        // The retriever is released in finally, so it is freed even when
                        // setDataSource throws.
                        retriever.release();
                    }
                    Log.d("MediaApi", "mediaDuration:" + mediaDuration + ",mime:" + mime);
                    // The && binds tighter than ||, so the test reads: duration present AND
                    // (numeric and over 15 s, OR MIME not containing video/mp4). For example,
                    // "20000" is rejected, and "9000" with video/mp4 passes. A null duration
                    // passes whatever the MIME is. A null MIME with a non-null duration throws,
                    // and the outer catch gives false.
                    if (mediaDuration != null
                            && (TextUtils.isDigitsOnly(mediaDuration) && Long.parseLong(mediaDuration) / 1000 > 15
                            || !mime.contains("video/mp4"))) {
                        ToastUtils.showShort("15 秒以内のmp4 ファイルを選択してください");
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception x) {
            x.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    @Keep
    public void chooseImage(Object params, CompletionHandler<Object> callback) {
        // The fragment, the permission request and startActivityForResult are all used from the UI
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fragment without a context cannot request permissions or start the chooser.
                // The call is logged as an event, a toast is shown, and the call ends with error.
                if (host.getFragment().getContext() == null) {
                    SlsLogger.getInstance().sendEvent("MediaApi_error", "chooseImage", "mFragment.getFragment().getContext() == null");
                    ToastUtils.showShort(R.string.error_code_100);
                    callback.complete(JsResult.error());
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(host.getFragment());
                // RxPermissions.request emits one boolean for the whole group, and it is true only
                // when both storage and camera are granted.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(
                                granted -> {
                                    if (granted) {
                                        // The callback is stored only after permission is granted,
                                        // so a denied request leaves any pending imageCallback in
                                        // place and is completed directly with fail.
                                        imageCallback = callback;
                                        // Count defaults to 1 when params is not a JSONObject or
                                        // has no "count" key. A value such as {"count":3} only
                                        // switches on EXTRA_ALLOW_MULTIPLE and is not used as a
                                        // limit.
                                        int count = 1;
                                        if (params instanceof JSONObject) {
                                            count = ((JSONObject) params).optInt("count", 1);
                                        }
                                        // 相册
                                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                                        intentFromGallery.setType("image/*"); // 设置文件类型
                                        if (count > 1) {
                                            intentFromGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                        }

                                        // 照片
                                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Every granted call inserts a new row and overwrites
                                        // imageUri. onResult only deals with the row stored last.
                                        imageUri = insertMediaUri(MediaApi.this, Utils.getApp(), false);
                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                                        // The chooser offers the gallery pick, with camera capture
                                        // added as an extra initial choice. Whichever is chosen,
                                        // the result comes back to onResult with code 222.
                                        Intent chooserIntent = Intent.createChooser(intentFromGallery, StringUtils.getString(R.string.webview_choose_image_title));
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentFromCapture});

                                        host.getFragment().startActivityForResult(chooserIntent, 222);
                                    } else {
                                        if (callback != null) {
                                            callback.complete(JsResult.fail());
                                        }
                                    }
                                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void chooseVideo(Object params, CompletionHandler<Object> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same guard as chooseImage, except that here the callback is checked for null
                // before it is completed.
                if (host.getFragment().getContext() == null) {
                    SlsLogger.getInstance().sendEvent("MediaApi_error", "chooseImage", "mFragment.getFragment().getContext() == null");
                    ToastUtils.showShort(R.string.error_code_100);
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(host.getFragment());
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(
                                granted -> {
                                    if (granted) {
                                        // As in chooseImage, the callback is replaced only after a
                                        // grant, and a denial fails just this call.
                                        videoCallback = callback;
                                        int count = 1;
                                        if (params instanceof JSONObject) {
                                            count = ((JSONObject) params).optInt("count", 1);
                                        }
                                        // 相册
                                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                                        // The gallery is limited to video/mp4, but camera
                                        // recordings and their type still go through isValidVideo
                                        // in onResult.
                                        intentFromGallery.setType("video/mp4"); // 设置文件类型
                                        if (count > 1) {
                                            intentFromGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                        }

                                        // 录像
                                        videoUri = insertMediaUri(MediaApi.this, Utils.getApp(), true);
                                        Intent intentFromCapture = new Intent(
                                                MediaStore.ACTION_VIDEO_CAPTURE);
                                        intentFromCapture.putExtra(
                                                MediaStore.EXTRA_OUTPUT, videoUri);

                                        Intent chooserIntent = Intent.createChooser(intentFromGallery, StringUtils.getString(R.string.webview_choose_video_title));
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentFromCapture});

                                        // Code 333 sends the result to the video branch of
                                        // onResult.
                                        host.getFragment().startActivityForResult(chooserIntent, 333);
                                    } else {
                                        if (callback != null) {
                                            callback.complete(JsResult.fail());
                                        }
                                    }
                                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void downloadImageToPhotosAlbum(Object params, CompletionHandler<Object> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without an attached activity the call ends with error before any permission is
                // requested.
                FragmentActivity activity = host.getFragment().getActivity();
                if (activity == null) {
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                // params must be a JSONObject with a non-empty "url"; optString returns an empty
                // string for a missing key, so both cases end with invalidParams.
                if (!(params instanceof JSONObject)) {
                    if (callback != null) {
                        callback.complete(JsResult.invalidParams());
                    }
                    return;
                }
                String url = ((JSONObject) params).optString("url");
                if (TextUtils.isEmpty(url)) {
                    if (callback != null) {
                        callback.complete(JsResult.invalidParams());
                    }
                    return;
                }
                // Only storage permission is needed to save into the album, so the camera is not
                // requested here.
                new RxPermissions(host.getFragment())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                HHOStoreApplication baseApp = HHOStoreApplication.instance;
                                final CompletionHandler<Object> success = callback;
                                // The callback goes to ActionHandler, and completing it after the
                                // download is left to ActionObserver and that handler rather than
                                // done in this method.
                                ActionHandler action = new ActionHandler(success);
                                DownloadRequest downloadRequest = new DownloadRequest(url, 6);
                                // onAssembly applies any registered RxJava assembly hook to the
                                // hand-built ObservableCreate. The download runs on the io
                                // scheduler and is observed on the main thread.
                                RxJavaPlugins.onAssembly(new ObservableCreate<>(downloadRequest))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ActionObserver(action));
                            } else {
                                // errorMsg starts as null, so the page always gets code "120" with
                                // the localized error_code_120 text when permission is denied.
                                String errorMsg = null;
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = StringUtils.getString(R.string.error_code_120);
                                }
                                if (callback != null) {
                                    callback.complete(JsResult.errorWithCode("120", errorMsg));
                                }
                            }
                        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void uploadBase64Image(Object params, CompletionHandler<Object> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = host.getFragment().getActivity();
                // A non-JSON params or a detached activity both end with error rather than
                // invalidParams.
                if (!(params instanceof JSONObject) || activity == null) {
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                JSONObject jsonObj = (JSONObject) params;
                String base64Image = jsonObj.optString("base64Image");
                String objectKey = jsonObj.optString("objectKey");
                String bucket = jsonObj.optString("bucket");
                // All three fields must be non-empty; a missing key reads as an empty string
                // through optString, so it fails here too.
                if (TextUtils.isEmpty(base64Image)
                        || TextUtils.isEmpty(objectKey)
                        || TextUtils.isEmpty(bucket)) {
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                OssManager ossManager = OssManager.getInstance();
                Base64UploadTask base64UploadTask =
                        new Base64UploadTask(ossManager, bucket, objectKey, base64Image);
                // The upload task runs on the computation scheduler, and its callbacks are
                // delivered on the main thread.
                new ObservableCreate<>(base64UploadTask)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer() {

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // onSubscribe runs on the subscribing thread, which is the
                                        // UI thread here, so the loading dialog appears before the
                                        // upload starts.
                                        LoadingDialogUtils.showLoading(host.getFragment().getActivity(),
                                                StringUtils.getString(R.string.webview_images_uploading), false, 0);
                                    }

                                    @Override
                                    public void onNext(Object object) {
                                        // The first result dismisses the dialog and answers with
                                        // {"remoteUrl":...}. If putting the value fails, the page
                                        // still gets success with an empty object.
                                        final ImageUploadResult imageUploadResult = (ImageUploadResult) object;
                                        LoadingDialogUtils.dismissLoading(host.getFragment().getActivity());
                                        JSONObject result = new JSONObject();
                                        try {
                                            result.put("remoteUrl", imageUploadResult.remoteUrl);
                                        } catch (Exception x) {
                                            x.printStackTrace();
                                        }
                                        if (callback != null) {
                                            callback.complete(JsResult.success(result));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // An upload error dismisses the dialog and completes with
                                        // error, not fail.
                                        LoadingDialogUtils.dismissLoading(host.getFragment().getActivity());
                                        if (callback != null) {
                                            callback.complete(JsResult.error());
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void uploadImage(Object params, CompletionHandler<Object> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = host.getFragment().getActivity();
                if (!(params instanceof JSONObject) || activity == null) {
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                JSONObject jsonObj = (JSONObject) params;
                // "images" is required and "bucket" is optional; without the array the call fails.
                final JSONArray images = jsonObj.optJSONArray("images");
                final String bucket = jsonObj.optString("bucket");
                Log.d("MediaApi", "uploadImage: params:" + jsonObj);
                if (images != null) {
                    int count = images.length();
                    List<Object> uploadTasks = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        JSONObject image = images.optJSONObject(i);
                        String localUrl = image.optString("localUrl");
                        // Only URLs earlier returned by toLocalUrl are uploaded. Any other entry,
                        // such as one invented by the page, is skipped without an error.
                        if (!pickedLocalUrls.contains(localUrl)) {
                            continue;
                        }
                        Uri imageUri = null;
                        try {
                            imageUri = Uri.parse(localUrl.replaceFirst("hhoresource:\\/\\/", "content://"));
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                        if (imageUri != null) {
                            // An empty or missing bucket falls back to the fixed name
                            // "n-order-refund".
                            if (TextUtils.isEmpty(bucket)) {
                                OssManager ossManager = OssManager.getInstance();
                                ImageUploadTask imageUploadTask = new ImageUploadTask(ossManager, activity, imageUri, "n-order-refund");
                                // Each task gets its own io subscription, so once merged the
                                // uploads run at the same time.
                                uploadTasks.add(new ObservableCreate<>(imageUploadTask).subscribeOn(Schedulers.io()));
                            } else {
                                OssManager ossManager = OssManager.getInstance();
                                ImageUploadTask imageUploadTask = new ImageUploadTask(ossManager, activity, imageUri, bucket);
                                uploadTasks.add(new ObservableCreate<>(imageUploadTask).subscribeOn(Schedulers.io()));
                            }
                        }
                    }
                    // The list is empty when no entry passed the allow list, and that call fails.
                    if (!uploadTasks.isEmpty()) {
                        // flatMap with the identity function merges every upload observable at
                        // once, because the concurrency is Integer.MAX_VALUE. delayErrors true
                        // lets the other uploads finish even when one fails, and the error arrives
                        // only after all of them are done.
                        Observable.fromArray(uploadTasks.toArray())
                                .flatMap((io.reactivex.functions.Function) Functions.identity(), true, Integer.MAX_VALUE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Observer() {

                                            // Results are collected on the main thread, since
                                            // observeOn comes before the subscribe.
                                            private final List<ImageUploadResult> results =
                                                    new ArrayList<>();

                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                LoadingDialogUtils.showLoading(host.getFragment().getActivity(),
                                                        StringUtils.getString(R.string.webview_images_uploading), false, 0);
                                            }

                                            @Override
                                            public void onNext(Object object) {
                                                final ImageUploadResult imageUploadResult = (ImageUploadResult) object;
                                                results.add(imageUploadResult);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // An error is treated as completion, so the page
                                                // gets success with only the finished uploads; for
                                                // example, three images with one failure give two
                                                // entries.
                                                onComplete();
                                            }

                                            @Override
                                            public void onComplete() {
                                                JSONObject result = new JSONObject();
                                                JSONArray imagesResult = new JSONArray();
                                                try {
                                                    for (ImageUploadResult uploadResult : results) {
                                                        JSONObject image = new JSONObject();
                                                        // localUrl is rebuilt from the task's URI so the
                                                        // page can match each remoteUrl to its input.
                                                        // Entries follow completion order, not input order.
                                                        image.put("localUrl", uploadResult.localUri.toString().replaceFirst("content:\\/\\/", "hhoresource://"));
                                                        image.put("remoteUrl", uploadResult.remoteUrl);
                                                        imagesResult.put(image);
                                                    }
                                                    result.put("images", imagesResult);
                                                } catch (Exception x) {
                                                    x.printStackTrace();
                                                }
                                                Log.d("MediaApi", "uploadImage: result:" + result);
                                                if (callback != null) {
                                                    callback.complete(JsResult.success(result));
                                                }
                                                // The dialog is dismissed after the callback on both
                                                // the success and the error path.
                                                LoadingDialogUtils.dismissLoading(host.getFragment().getActivity());
                                            }
                                        });
                    } else {
                        // None of the entries matched a picked URL, so the page gets fail.
                        if (callback != null) {
                            callback.complete(JsResult.fail());
                        }
                    }
                } else {
                    // The "images" array was missing or not an array.
                    if (callback != null) {
                        callback.complete(JsResult.fail());
                    }
                }
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void uploadVideo(Object params, CompletionHandler<Object> callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = host.getFragment().getActivity();
                if (!(params instanceof JSONObject) || activity == null) {
                    if (callback != null) {
                        callback.complete(JsResult.error());
                    }
                    return;
                }
                JSONObject jsonObj = (JSONObject) params;
                // "videos" is required, and an empty "bucket" again means "n-order-refund".
                final JSONArray videos = jsonObj.optJSONArray("videos");
                final String bucket = jsonObj.optString("bucket");
                if (videos != null) {
                    int count = videos.length();
                    List<Object> uploadTasks = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        JSONObject video = videos.optJSONObject(i);
                        String localUrl = video.optString("localUrl");
                        // The same allow list as for images applies, so only video URLs returned
                        // by onResult are uploaded.
                        if (!pickedLocalUrls.contains(localUrl)) {
                            continue;
                        }
                        Uri videoUri = null;
                        try {
                            // Turns the hhoresource URL back into the content URI that the picker
                            // returned.
                            videoUri = Uri.parse(localUrl.replaceFirst("hhoresource:\\/\\/", "content://"));
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                        if (videoUri != null) {
                            if (TextUtils.isEmpty(bucket)) {
                                OssManager ossManager = OssManager.getInstance();
                                // VideoUploadTask takes the bucket before the URI and, unlike
                                // ImageUploadTask, no activity.
                                VideoUploadTask videoUploadTask = new VideoUploadTask(ossManager, "n-order-refund", videoUri);
                                uploadTasks.add(new ObservableCreate<>(videoUploadTask).subscribeOn(Schedulers.io()));
                            } else {
                                OssManager ossManager = OssManager.getInstance();
                                VideoUploadTask videoUploadTask = new VideoUploadTask(ossManager, bucket, videoUri);
                                uploadTasks.add(new ObservableCreate<>(videoUploadTask).subscribeOn(Schedulers.io()));
                            }
                        }
                    }
                    if (!uploadTasks.isEmpty()) {
                        // Same merge as uploadImage: everything starts at once, errors are
                        // delayed, and results come back on the main thread.
                        Observable.fromArray(uploadTasks.toArray())
                                .flatMap((io.reactivex.functions.Function) Functions.identity(), true, Integer.MAX_VALUE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Observer() {

                                            private final List<ImageUploadResult> results =
                                                    new ArrayList<>();

                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                LoadingDialogUtils.showLoading(host.getFragment().getActivity(),
                                                        StringUtils.getString(R.string.webview_images_uploading), false, 0);
                                            }

                                            @Override
                                            public void onNext(Object object) {
                                                // Video upload results are read as
                                                // ImageUploadResult, and their localUri and
                                                // remoteUrl fields fill the reply.
                                                final ImageUploadResult imageUploadResult = (ImageUploadResult) object;
                                                results.add(imageUploadResult);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed upload still ends with success, listing
                                                // only the videos that finished.
                                                onComplete();
                                            }

                                            @Override
                                            public void onComplete() {
                                                JSONObject result = new JSONObject();
                                                JSONArray videosResult = new JSONArray();
                                                try {
                                                    for (ImageUploadResult uploadResult : results) {
                                                        JSONObject video = new JSONObject();
                                                        // Rebuilds the hhoresource form, so the page can
                                                        // match each returned entry to the URL it sent.
                                                        video.put("localUrl", uploadResult.localUri.toString().replaceFirst("content:\\/\\/", "hhoresource://"));
                                                        video.put("remoteUrl", uploadResult.remoteUrl);
                                                        videosResult.put(video);
                                                    }
                                                    result.put("videos", videosResult);
                                                } catch (Exception x) {
                                                    x.printStackTrace();
                                                }
                                                Log.d("MediaApi", "uploadVideo: result:" + result);
                                                if (callback != null) {
                                                    callback.complete(JsResult.success(result));
                                                }
                                                // The loading dialog shown in onSubscribe closes
                                                // after the callback.
                                                LoadingDialogUtils.dismissLoading(host.getFragment().getActivity());
                                            }
                                        });
                    } else {
                        if (callback != null) {
                            callback.complete(JsResult.fail());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.complete(JsResult.fail());
                    }
                }
            }
        });

    }

    @Override
    public String getLabel() {
        // Returns the label "media".
        return "media";
    }
}
