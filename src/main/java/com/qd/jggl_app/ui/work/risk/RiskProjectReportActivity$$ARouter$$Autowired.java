package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "id" intent extra (the risk source) into RiskProjectReportActivity.id. The field is
 * null when the extra is absent.
 */
public class RiskProjectReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RiskProjectReportActivity substitute = (RiskProjectReportActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
