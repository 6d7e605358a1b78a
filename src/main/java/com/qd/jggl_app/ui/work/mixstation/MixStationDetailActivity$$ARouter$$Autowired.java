/*
 * Fills MixStationDetailActivity's id from the launching Intent's string extra "id" when ARouter
 * injection runs; without that extra, id stays null.
 */
package com.qd.jggl_app.ui.work.mixstation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MixStationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MixStationDetailActivity substitute = (MixStationDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
