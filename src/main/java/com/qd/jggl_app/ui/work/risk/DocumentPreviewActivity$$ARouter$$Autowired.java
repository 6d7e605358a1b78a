package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "downLoadUrl" intent extra into DocumentPreviewActivity.downLoadUrl. The field is null
 * when the extra is absent.
 */
public class DocumentPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocumentPreviewActivity substitute = (DocumentPreviewActivity)target;
    substitute.downLoadUrl = substitute.getIntent().getStringExtra("downLoadUrl");
  }
}
