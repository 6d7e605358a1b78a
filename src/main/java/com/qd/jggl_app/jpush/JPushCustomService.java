/*
 * Subclasses the JPush common service and adds nothing, so it keeps the base behaviour unchanged.
 */
package com.qd.jggl_app.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushCustomService extends JCommonService {


}
