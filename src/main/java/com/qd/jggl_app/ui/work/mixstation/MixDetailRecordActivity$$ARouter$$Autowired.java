/*
 * When ARouter injects a MixDetailRecordActivity, its id field is filled from the launching
 * Intent's "id" string extra.
 */
package com.qd.jggl_app.ui.work.mixstation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MixDetailRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MixDetailRecordActivity substitute = (MixDetailRecordActivity)target;
    // Stays null when the Intent carries no such extra.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
