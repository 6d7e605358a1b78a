/*
 * Fills MixRecordFragment's mixWarnInfoId from its argument Bundle under the key "mixWarnInfoId"
 * when ARouter injection runs on it; the fragment's arguments must be set before that.
 */
package com.qd.jggl_app.ui.work.mixstation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MixRecordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MixRecordFragment substitute = (MixRecordFragment)target;
    substitute.mixWarnInfoId = substitute.getArguments().getString("mixWarnInfoId");
  }
}
