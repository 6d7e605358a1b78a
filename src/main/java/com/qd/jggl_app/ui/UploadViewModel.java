/*
 * Posts one file as the multipart field file to HttpConfig.APP_UPLOAD_FILE and reports the parsed
 * outcome to an UploadListener on the Android main thread.
 */
package com.qd.jggl_app.ui;

import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class UploadViewModel {


    /**
     * Subscribing starts the request and returns at once; the listener is called later, after the
     * response arrives.
     */
    public static void syncUploadFile(File file,UploadListener mUploadListener) {
        RxHttp.postForm(HttpConfig.APP_UPLOAD_FILE)
                .addFile("file", file)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The response body is parsed as BaseResultBean<String>; on success, its
                    // message is passed to onSuccess.
                    BaseResultBean<String> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<String>>() {}.getType());
                    if (bean != null && bean.isSuccess()) {
                        mUploadListener.onSuccess(bean.getMessage());
                    } else {
                        // A null parse result and an unsuccessful bean both end in onFail, as does
                        // any error signalled by the stream.
                        mUploadListener.onFail();
                    }
                }, throwable -> mUploadListener.onFail());



    }

    public interface UploadListener {
        void onProgress(int progress);

        void onSuccess(String s);

        void onFail();
    }


}
