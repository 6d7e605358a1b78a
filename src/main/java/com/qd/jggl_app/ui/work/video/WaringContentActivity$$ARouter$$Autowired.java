/*
 * Fills a WaringContentActivity's projectCode and projectId fields from the string extras of the
 * same keys in the intent that launched it, when ARouter injection runs on that activity.
 */
package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaringContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaringContentActivity substitute = (WaringContentActivity)target;
    // A missing extra leaves the field null, and that value is then sent as-is with the list and
    // type requests.
    substitute.projectCode = substitute.getIntent().getStringExtra("projectCode");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
  }
}
