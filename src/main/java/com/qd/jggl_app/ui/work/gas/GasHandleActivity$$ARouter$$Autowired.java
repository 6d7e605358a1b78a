/*
 * Fills the @Autowired fields of GasHandleActivity from its launching Intent when
 * ARouter.getInstance().inject is called on that activity. Each field reads the string extra with
 * the same name, and an absent extra leaves that field null.
 */
package com.qd.jggl_app.ui.work.gas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasHandleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasHandleActivity substitute = (GasHandleActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.processInstanceId = substitute.getIntent().getStringExtra("processInstanceId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.hiddenTroubleInfoId = substitute.getIntent().getStringExtra("hiddenTroubleInfoId");
  }
}
