/*
 * Copies the four @Autowired fields of WebViewFragment out of its arguments Bundle when
 * ARouter.inject runs.
 */
package com.qd.jggl_app.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The fragment must have an arguments Bundle; getString leaves a missing key as null.
    WebViewFragment substitute = (WebViewFragment)target;
    substitute.url = substitute.getArguments().getString("url");
    // getBoolean gives false for a missing key, which overwrites the field's initial true.
    substitute.isAddToken = substitute.getArguments().getBoolean("isAddToken");
    substitute.title = substitute.getArguments().getString("title");
    substitute.isShowTitle = substitute.getArguments().getBoolean("isShowTitle");
  }
}
