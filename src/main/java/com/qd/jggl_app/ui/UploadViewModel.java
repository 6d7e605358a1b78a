package com.qd.jggl_app.ui;

import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class UploadViewModel {


    public static void syncUploadFile(File file,UploadListener mUploadListener) {
        RxHttp.postForm(HttpConfig.APP_UPLOAD_FILE)
                .addFile("file", file)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mUploadListener.onSuccess(  ((BaseResultBean<String>) GsonUtil.fromJson
                            (s,new TypeToken<BaseResultBean<String>>() {}.getType()))
                            .getMessage());

                });



    }

    public interface UploadListener {
        void onProgress(int progress);

        void onSuccess(String s);

        void onFail();
    }


}
