package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "attachment" intent extra into ViewDocumentNameActivity.attachment. The field is null
 * when the extra is absent.
 */
public class ViewDocumentNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewDocumentNameActivity substitute = (ViewDocumentNameActivity)target;
    substitute.attachment = substitute.getIntent().getStringExtra("attachment");
  }
}
