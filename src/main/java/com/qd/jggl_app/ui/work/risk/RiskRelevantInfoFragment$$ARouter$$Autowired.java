/*
 * Fills the fragment's id field from the "id" string in its arguments Bundle when ARouter.inject
 * is called on it.
 */
package com.qd.jggl_app.ui.work.risk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RiskRelevantInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RiskRelevantInfoFragment substitute = (RiskRelevantInfoFragment)target;
    // getArguments() must be non-null here, or this throws before id is set.
    substitute.id = substitute.getArguments().getString("id");
  }
}
