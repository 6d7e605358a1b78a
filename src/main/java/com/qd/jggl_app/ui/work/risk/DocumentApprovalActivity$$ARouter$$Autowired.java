package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "id" and "checkStatus_dictText" intent extras into DocumentApprovalActivity. A field
 * is null when its extra is absent.
 */
public class DocumentApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocumentApprovalActivity substitute = (DocumentApprovalActivity)target;
    substitute.checkStatus_dictText = substitute.getIntent().getStringExtra("checkStatus_dictText");
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
