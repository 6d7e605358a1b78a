/*
 * Fills an AddressBookChildActivity's title, depId and sysDepartInfo fields from the extras of the
 * intent that launched it, when ARouter injects that activity.
 */
package com.qd.jggl_app.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;

public class AddressBookChildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressBookChildActivity substitute = (AddressBookChildActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.depId = substitute.getIntent().getStringExtra("depId");
    // getSerializableExtra returns null when the extra is absent, so sysDepartInfo can be null and
    // later code has to check it.
    substitute.sysDepartInfo = (SysDepartInfo) substitute.getIntent().getSerializableExtra("sysDepartInfo");
  }
}
