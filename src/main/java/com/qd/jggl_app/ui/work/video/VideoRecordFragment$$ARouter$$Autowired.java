/*
 * Fills the autowired fields of a VideoRecordFragment: it casts the target, copies the "id" string
 * from the fragment's argument bundle into its id field, and also looks up the serialization
 * service.
 */
package com.qd.jggl_app.ui.work.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoRecordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoRecordFragment substitute = (VideoRecordFragment)target;
    substitute.id = substitute.getArguments().getString("id");
  }
}
