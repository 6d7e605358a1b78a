/*
 * When ARouter injects TroubleHandleActivity, this copies four string extras from the launching
 * Intent into the same-named fields: title, processInstanceId, taskId and hiddenTroubleInfoId. An
 * absent extra sets its field to null, and the serialization service fetched first is not used for
 * these strings.
 */
package com.qd.jggl_app.ui.work;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TroubleHandleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TroubleHandleActivity substitute = (TroubleHandleActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.processInstanceId = substitute.getIntent().getStringExtra("processInstanceId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.hiddenTroubleInfoId = substitute.getIntent().getStringExtra("hiddenTroubleInfoId");
  }
}
