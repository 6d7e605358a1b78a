/*
 * Copies the launching intent's "id" string extra into the detail activity's id field when ARouter
 * injects that activity, after first looking up ARouter's serialization service.
 */
package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoWarningDetailActivity$$ARouter$$Autowired
  implements ISyringe
{
  private SerializationService serializationService;

  public void inject(Object target)
  {
    this.serializationService = ((SerializationService)ARouter.getInstance().navigation(SerializationService.class));
    VideoWarningDetailActivity substitute = (VideoWarningDetailActivity)target;
    // A missing extra leaves id null.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
