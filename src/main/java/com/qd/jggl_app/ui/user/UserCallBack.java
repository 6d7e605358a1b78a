package com.qd.jggl_app.ui.user;

import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.LoginInfo;

import io.reactivex.functions.Consumer;

/**
 * Login answer callback: a Consumer of the login reply (so it can be passed to
 * UserViewModel.wxLogin) whose implementations only write onResult.
 */
public interface UserCallBack extends Consumer<BaseResultBean<LoginInfo>> {

    void onResult(BaseResultBean bean);

    @Override
    default void accept(BaseResultBean<LoginInfo> result) {
        onResult(result);
    }
}
