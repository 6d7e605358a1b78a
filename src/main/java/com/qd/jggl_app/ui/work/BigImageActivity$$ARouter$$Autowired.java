/*
 * Copies the image URL list and the start index from the launching intent into a BigImageActivity.
 * position keeps its current field value when the intent has no such extra. imgUrls becomes null
 * when its extra is absent.
 */
package com.qd.jggl_app.ui.work;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class BigImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigImageActivity substitute = (BigImageActivity)target;
    substitute.imgUrls = (ArrayList<String>) substitute.getIntent().getSerializableExtra("imgUrls");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
