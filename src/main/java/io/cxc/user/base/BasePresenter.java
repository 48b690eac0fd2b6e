/*
 * Shared presenter base: it builds Retrofit services through the RetrofitClient singleton, turns
 * request objects into string maps by reflection, and runs Rx requests on the io scheduler with
 * results on the main thread, bound to the view's lifecycle. Image handling is a chain.
 * imgCompress reads the picked file's size, decodes it downsampled by computeSize and writes a
 * compressed JPEG to the cache. qiniuUpload then fetches an upload token, and uploadImageToQiniu
 * sends the file and posts an ImageCompressEvent with the key and the caller's type. The token
 * request and the failure toast use the static context shared by all presenters, not the activity
 * passed in.
 */
package io.cxc.user.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import com.qiniu.android.http.ResponseInfo;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.app.RetrofitClient;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.responsebean.QiniuUploadTokenBean;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BasePresenter {

    //创建service和显示提示时使用的Context
    public static Context context;

    /**
     * 构造
     */
    public BasePresenter() {
        // The base constructor calls initService before subclass field initializers run, so
        // subclass fields still hold default values inside it.
        initService();
    }

    /**
     * 计算合适的压缩比例
     *
     * @param w
     * @param h
     * @return
     */
    private int computeSize(int w, int h) {
        // Odd sizes are rounded up to even, e.g. 1081 becomes 1082.
        w = w % 2 == 1 ? w + 1 : w;
        h = h % 2 == 1 ? h + 1 : h;
        int longSide = Math.max(w, h);
        int shortSide = Math.min(w, h);
        float scale = ((float) shortSide / longSide);

        // Near-square images go by long side, e.g. 3000x4000 gives scale 0.75 and long side 4000,
        // so 2.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // Equals ceil(shortSide / 1280), e.g. 1000x3000 gives ceil(0.78) = 1 and 2000x8000
            // gives 2.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    /**
     * converParams
     *
     * @param params
     * @return
     */
    public Map<String, String> converParams(Object params) {
        // A null object yields an empty, unmodifiable map.
        if (params == null) {
            return Collections.emptyMap();
        }
        Class clazz = params.getClass();
        Class superClass = clazz.getSuperclass();
        Field[] declaredFields = clazz.getDeclaredFields();
        Field[] superFields = superClass.getDeclaredFields();
        Map<String, String> map;
        // Only the object's own class is checked here, so a class declaring no fields gives an
        // empty map even when its superclass has fields.
        if (declaredFields == null || declaredFields.length == 0) {
            return Collections.emptyMap();
        }
        map = new HashMap<>();
        try {
            for (Field field : declaredFields) {
                field.setAccessible(true);
                // Null values are left out; others become strings via String.valueOf, and static
                // fields are read too.
                if (field.get(params) != null) {
                    map.put(field.getName(), String.valueOf(field.get(params)));
                }
            }
            // Only one superclass level is read, and a superclass field sharing a name with a
            // subclass field overwrites its entry.
            for (Field field : superFields) {
                field.setAccessible(true);
                if (field.get(params) != null) {
                    map.put(field.getName(), String.valueOf(field.get(params)));
                }
            }
        } catch (IllegalAccessException e) {
            // On a reflection error the map built so far is returned.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * getService
     *
     * @param clazz
     * @param context
     * @param <T>
     * @return
     */
    public <T> T getService(Class<T> clazz, Context context) {
        // Every service comes from the shared RetrofitClient instance.
        return RetrofitClient.getInstance().
                createService(clazz, context);
    }

    /**
     * 图片压缩
     *
     * @param path
     * @param activity
     * @param iBaseView
     * @param type
     */
    public void imgCompress(String path, Activity activity, IBaseView iBaseView, int type) {
        //图片压缩
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        File outFile;
        // A missing file ends the chain quietly, with no progress shown and no event posted.
        if (file.exists()) {
            Log.d("压缩并缩放前", "大小:" + file.length() / 1024 + "K");
            // The original picture path is saved under "PictureFile" before compressing.
            SpUtils.put(activity, "PictureFile", file.getAbsolutePath());
            int outWidth = 0;
            int outHeight = 0;
            FileInputStream fs;
            try {
                fs = new FileInputStream(file);
                BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                // Bounds-only decoding reads width and height without loading pixels.
                onlyBoundsOptions.inJustDecodeBounds = true;
                onlyBoundsOptions.inSampleSize = 1;
                BitmapFactory.decodeStream(fs, null, onlyBoundsOptions);
                fs.close();
                outWidth = onlyBoundsOptions.outWidth;
                outHeight = onlyBoundsOptions.outHeight;

                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = computeSize(outWidth, outHeight);
                // A fresh stream is opened because the first one was consumed by the bounds pass.
                FileInputStream decodeFs = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(decodeFs, null, option);
                decodeFs.close();
                // A timestamped name keeps each compressed copy separate in the external cache
                // directory.
                outFile = new File(activity.getExternalCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                NativeUtil.compressBitmap(bitmap, outFile.getAbsolutePath());

                Log.d("压缩并缩放后加载", "大小:" + outFile.length() / 1024 + "K");
                //七牛云上传
                qiniuUpload(outFile.getAbsolutePath(), iBaseView, type, activity);
            } catch (FileNotFoundException e) {
                // On an IO error nothing is uploaded and no event is posted.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    protected abstract void initService();

    /**
     * isEmpty 判断当前内容是否为空
     *
     * @param baseView
     * @param str
     * @param id
     * @return
     */
    public boolean isEmpty(IBaseView baseView, String str, int id) {
        // Both null and empty count as empty; the toast uses the given string id.
        if (TextUtils.isEmpty(str)) {
            baseView.showToast(id);
            return true;
        }
        return false;
    }

    /**
     * 七牛云上传图片
     */
    public void qiniuUpload(final String path, final IBaseView baseView, final int type, Activity activity) {
        // The token request is built with the static context and tied to the view's lifecycle
        // through subscribe.
        subscribe(baseView, getService(UserApi.class, context).getQiniuUploadToken(), new BaseObserver<QiniuUploadTokenBean>(baseView) {
            @Override
            public void onSubscribe(Disposable d) {
                // Progress shows as soon as the token request starts and is hidden in the upload
                // completion handler.
                baseView.showProgress(R.string.text_uploading);
            }

            @Override
            public void onNext(QiniuUploadTokenBean qiniuUploadBean) {
                // The local file is previewed while it uploads.
                baseView.setTempImg(path);
                uploadImageToQiniu(path, qiniuUploadBean.getData().getUpload_token(), baseView, type, activity);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * subscribe
     *
     * @param baseView
     * @param request
     * @param observer
     * @param <T>
     */
    public <T> void subscribe(final IBaseView baseView, Observable<T> request,
                              Observer<T> observer) {
        request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(baseView.bind()).subscribe(observer);
    }

    /**
     * uploadImageToQiniu 上传图片到七牛云返回图片的url
     *
     * @param filePath
     * @param uploadToken
     * @param baseView
     */
    public void uploadImageToQiniu(final String filePath, String uploadToken, final IBaseView baseView, final int type, Activity activity) {
        // A set upload host takes the place of Qiniu's automatic zone.
        String uploadHost = BaseApplication.getInstance().getUploadHost();
        UploadManager uploader = uploadHost == null ? new UploadManager() : new UploadManager(
                new Configuration.Builder().zone(new FixedZone(new String[]{uploadHost})).useHttps(false).build());
        //生成文件名
        SimpleDateFormat t = new SimpleDateFormat("yyyyMMddHHmmss");
        Log.e("uploader", "user_id:" + SpUtils.get(activity, "USER_ID", 0L));
        // The key is "icon_", the saved user id (0 if none) and a 14-digit timestamp, e.g. user 42
        // gives "icon_42" followed by those digits; the null last argument uses the library's
        // default upload options.
        uploader.put(filePath, "icon_" + SpUtils.get(activity, "USER_ID", 0L) + t.format(new Date()), uploadToken,
                new UpCompletionHandler() {

                    @Override
                    public void complete(String url, ResponseInfo arg1, JSONObject arg2) {
                        // Progress is hidden whether the upload succeeded or failed.
                        baseView.hideProgress();
                        // The key comes back whatever the outcome, so the response tells a failure,
                        // and the user is asked to upload again.
                        if (arg1.isOK()) {
                            // Subscribers receive the uploaded key, not a full address, together
                            // with the type from the original pick.
                            EventBus.getDefault().post(new ImageCompressEvent(url, type));
                        } else {
                            Toast.makeText(context, "上传图片失败,请重新上传", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    /**
     * subscribe
     *
     * @param baseView
     * @param request
     * @param consumer
     * @param <T>
     */
    public <T> void subscribe(final IBaseView baseView, Observable<T> request, Consumer<T> consumer) {
        // Only values reach the consumer; no error or completion handler is supplied here.
        request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(baseView.bind()).subscribe(consumer);
    }

}
