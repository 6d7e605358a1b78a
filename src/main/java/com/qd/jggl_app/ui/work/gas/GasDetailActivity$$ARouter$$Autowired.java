/*
 * Copies the "id" intent extra into GasDetailActivity.id when ARouter injection runs on that
 * activity.
 */
package com.qd.jggl_app.ui.work.gas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasDetailActivity substitute = (GasDetailActivity)target;
    // getStringExtra returns null when the extra is absent, which leaves id null.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
