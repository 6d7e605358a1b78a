/*
 * Fills TroubleDetailActivity's id field from the launching Intent's "id" string extra when
 * ARouter injects the activity, which onCreate does before the first detail request reads id.
 */
package com.qd.jggl_app.ui.work;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TroubleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TroubleDetailActivity substitute = (TroubleDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
