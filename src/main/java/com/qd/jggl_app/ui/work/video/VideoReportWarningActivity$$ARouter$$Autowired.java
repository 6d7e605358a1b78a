/*
 * Copies eight string extras from the launching Intent into the matching fields of a
 * VideoReportWarningActivity, using the same keys that its @Autowired annotations declare. The
 * activity triggers this through ARouter.inject in onCreate. An extra that is absent leaves its
 * field null.
 */
package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoReportWarningActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be this activity; any other object throws ClassCastException
    // before a field is touched.
    VideoReportWarningActivity substitute = (VideoReportWarningActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.cameraInfoId = substitute.getIntent().getStringExtra("cameraInfoId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.projectCode = substitute.getIntent().getStringExtra("projectCode");
    substitute.projectTitle = substitute.getIntent().getStringExtra("projectTitle");
    substitute.cameraName = substitute.getIntent().getStringExtra("cameraName");
    substitute.picPath = substitute.getIntent().getStringExtra("picPath");
  }
}
