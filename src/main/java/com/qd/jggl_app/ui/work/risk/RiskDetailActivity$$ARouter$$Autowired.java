package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "id" intent extra into RiskDetailActivity.id. The field is null when the extra is
 * absent.
 */
public class RiskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RiskDetailActivity substitute = (RiskDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
