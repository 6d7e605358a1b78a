/*
 * Copies the string extras title, processInstanceId, taskId and hiddenTroubleInfoId from the
 * launching Intent into the matching fields of a VideoHandleActivity when ARouter injection runs
 * on it. An extra that is absent from the Intent leaves its field null. Injection also looks up
 * ARouter's SerializationService into a field.
 */
package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoHandleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoHandleActivity substitute = (VideoHandleActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.processInstanceId = substitute.getIntent().getStringExtra("processInstanceId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.hiddenTroubleInfoId = substitute.getIntent().getStringExtra("hiddenTroubleInfoId");
  }
}
