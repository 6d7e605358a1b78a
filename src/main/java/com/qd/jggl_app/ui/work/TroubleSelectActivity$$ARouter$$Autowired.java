/*
 * Fills TroubleSelectActivity's projectCode from the "projectCode" string extra of the launching
 * intent when the activity calls ARouter's inject; an absent extra leaves projectCode null.
 */
package com.qd.jggl_app.ui.work;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TroubleSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TroubleSelectActivity substitute = (TroubleSelectActivity)target;
    substitute.projectCode = substitute.getIntent().getStringExtra("projectCode");
  }
}
