/*
 * Route paths for fragments, looked up through ARouter the same way as the activity routes.
 * WEBVIEW_FRAGMENT sits directly under /app, User paths use their own root, and Work paths sit
 * under /app/work.
 */
package com.qd.jggl_app.router;

public class RouterFragmentPath {
    /**
     * App模块
     */
    private static final String APP = "/app";

    public static final String WEBVIEW_FRAGMENT = APP + "/WebView/Fragment";

    /**
     * User模块
     */
    public static class User {
        /**
         * Not built on APP, so PAGER_USER resolves to /user/User rather than a path starting with
         * /app.
         */
        private static final String USER = "/user";

        public static final String PAGER_USER = USER + "/User";
    }

    public static class Work {
        private static final String WORK = APP + "/work";
        public static final String PAGER_TROUBLE_TODO = WORK + "/trouble/todo";
        public static final String PAGER_TROUBLE_INTRODUCTION = WORK + "/trouble/introduction";
        public static final String PAGER_TROUBLE_RECORD = WORK + "/trouble/record";
        public static final String PAGER_VIDEO_TODO = WORK + "/video/todo";
        /**
         * Joined with no slash, giving /app/workvideo/introduction; PAGER_VIDEO_RECORD follows the
         * same pattern.
         */
        public static final String PAGER_VIDEO_INTRODUCTION = WORK + "video/introduction";
        public static final String PAGER_VIDEO_RECORD = WORK + "video/record";

        public static final String PAGER_RISK_TODO = WORK + "/Risk/todoFragment";
        public static final String PAGER_RISK_INTRODUCTION = WORK + "/Risk/Introduction";
        public static final String PAGER_RISK_RELEVANTINFO = WORK + "/Risk/RelevantInfo";
        public static final String PAGER_RISK_RELATEDDANGERS = WORK + "/Risk/RelatedDangers";

        /**
         * Also joined without a slash, giving /app/workVideoRemote/SurveillanceFragment.
         */
        public static final String PAGER_VIDEO_REMOTE_SURVEILLANCE = WORK + "VideoRemote/SurveillanceFragment";

        public static final String PAGER_GAS_DETAIL = WORK + "/Gas/Detail/Fragment";

        public static final String PAGER_GAS_DEAL_RECORD = WORK + "/Gas/Waring/Deal/Record/Fragment";

        /**
         * Mix station fragment routes, each with a slash after the prefix.
         */
        public static final String PAGER_MIX_RECORDL = WORK + "/Mix/Record/Fragment";
        public static final String PAGER_MIX_PRODUCT= WORK + "/Mix/Product/Fragment";
        public static final String PAGER_MIX_MANAGER= WORK + "/MixStation/Manager/Fragment";
        public static final String PAGER_MIX_PRODUCTION_DYNAMICS= WORK + "/MixStation/Production/Dynamics/Fragment";
        public static final String PAGER_MIX_MATERIAL_DETAIL= WORK + "/Mix/Material/Details/Fragment";


    }
}
