package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route's "level", "indexCode" and "id" extras into VideoDetailActivity. A field is null
 * when its extra is absent. The project extras the camera list also sends are read by the activity
 * itself.
 */
public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    substitute.level = substitute.getIntent().getStringExtra("level");
    substitute.indexCode = substitute.getIntent().getStringExtra("indexCode");
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
