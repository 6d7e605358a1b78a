/*
 * Reads the "projectCode" string from the launching intent into a DangerSourceActivity; the field
 * becomes null when that extra is absent. It runs when onCreate calls ARouter's inject.
 */
package com.qd.jggl_app.ui.work;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DangerSourceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DangerSourceActivity substitute = (DangerSourceActivity)target;
    substitute.projectCode = substitute.getIntent().getStringExtra("projectCode");
  }
}
