/*
 * String route paths used to register and open activities through ARouter. Each nested class
 * builds its paths by plain concatenation on a private prefix derived from APP, so Home paths
 * start with /app/home, User paths with /app/user and Work paths with /app/work. A route matches
 * only when the string given to @Route on the target equals the one passed to build(), so both
 * sides must use these constants. Everything here is a compile-time constant and there is no
 * state.
 */
package com.qd.jggl_app.router;

public class RouterActivityPath {
    /**
     * App模块
     */
    private static final String APP = "/app";

    /**
     * Routes under /app/home, e.g. STRAW_TRANSPORT_LIST resolves to
     * /app/home/straw/transport/List; case matters, since both List and list endings appear.
     */
    public static class Home {
        /**
         * Private, so callers only see the full constants below.
         */
        private static final String HOME = APP + "/home";
        public static final String STRAW_TRANSPORT_LIST = HOME + "/straw/transport/List";
        public static final String CAR_REQUEST_LIST = HOME + "/car/request/List";
        public static final String CAR_AVTIVE_LIST = HOME + "/car/active/List";
        public static final String Plant_Publish_LIST = HOME + "/car/plant/publish/list";

        public static final String PAGER_ACTIVE_ADD = HOME + "/Address/Active/ADD/Activity";
        public static final String PAGER_POINT_Edit = HOME + "/Address/Active/Point/Edit";
        public static final String PAGER_RQ_CODE = HOME + "/Address/Active/QRCODE";
        public static final String PAGER_CGLY_LIST = HOME + "/village/Active/List";
        public static final String PAGER_HOME = HOME + "/main";
        public static final String PAGER_ADDRESS_BOOK_CHILD = HOME + "/Address/Book/Child/Activity";

    }

    /**
     * Routes under /app/user, e.g. PAGER_LOGIN_USER is /app/user/login.
     */
    public static class User {
        private static final String USER = APP + "/user";
        public static final String PAGER_LOGIN_USER = USER + "/login";
        public static final String PAGER_REGISTER_USER_TYPE = USER + "/register_type";
        public static final String PAGER_REGISTER_USER = USER + "/register";
        public static final String PAGER_User_Type = USER + "/User/UserType";
        public static final String PAGER_User_Type_Select = USER + "/User/UserTypeSelect";
        public static final String PAGER_Address_Select = USER + "/User/AddressSelect";
        public static final String PAGER_Mut_Address_Select = USER + "/User/MutAddressSelect";
        public static final String PAGER_USER_TYPE = USER + "/USERTYPE/Activity";
        public static final String PAGER_USER_INFO = USER + "/User/InfoActivity";
        public static final String PAGER_SPLASH = USER + "/splash";
        public static final String PAGER_SWITCH = USER + "/switch";

        /**
         * Two separate steps of the password change flow, each with its own route.
         */
        public static final String PAGER_MODIFY_SETUP1 = USER + "/pwd/modify1";
        public static final String PAGER_MODIFY_SETUP2 = USER + "/pwd/modify2";
        public static final String PAGER_SETTING = USER + "/Setting/Activity";
        public static final String PAGER_ATTENTION = USER + "/attention";

        public static final String PAGER_USER_FEEDBACK =  USER + "/Feedback/Activity";
        public static final String PAGER_ABOUT_US =  USER + "/about/us";

    }


    /**
     * Routes under /app/work; the prefix field is named HOME here too, but it holds /app/work, not
     * the Home prefix.
     */
    public static class Work {
        private static final String HOME = APP + "/work";
        public static final String PAGER_WOEK_RISK_MAIN = HOME + "/risk/main";
        public static final String PAGER_WOEK_RISK_DETAIL = HOME + "/risk/detail";
        public static final String PAGER_WOEK_PROJECT_REPORT = HOME + "/Risk/ProjectReport/Activity";
        public static final String PAGER_WOEK_POSITION_MAIN = HOME + "/position/main";
        public static final String PAGER_TROUBLE_SELECT = HOME + "/trouble/select";
        public static final String PAGER_TROUBLE_UPLOAD = HOME + "/trouble/upload";
        public static final String PAGER_WORK_FILTER_TREE = HOME + "/filter/tree";
        public static final String PAGER_WORK_TROUBLE = HOME + "/trouble";
        public static final String PAGER_WORK_DANGER_SOURCE = HOME + "/trouble/danger/source";
        public static final String PAGE_TROUBLE_LOACTION = HOME + "/trouble/loaction";
        public static final String PAGE_TROUBLE_MESAGE = HOME + "/trouble/message";
        public static final String PAGER_WORK_TROUBLE_HANDLE = HOME + "/trouble/handle";
        public static final String PAGER_WORK_TROUBLE_DETAIL = HOME + "/trouble/detail";//详情页

        public static final String PAGE_VIDEO_SURVEILLANCE = HOME + "/Video/Surveillance";//视频监控
        /**
         * These constants join the prefix with no slash, so this one resolves to
         * /app/workWaring/Content/Activity; the target activity must declare exactly that string.
         */
        public static final String PAGER_WOEK_VIDEO_WARING_CONTENTL = HOME + "Waring/Content/Activity";
        public static final String PAGER_WOEK_VIDEO_WARNING_DETAIL = HOME + "Video/Warning/Detail/Activity";
        public static final String PAGER_WOEK_VIDEO_DETAIL = HOME + "Video/DetailActivity";
        public static final String PAGER_WOEK_VIDEO_HANDLE_WARING = HOME + "Video/Handle/Activity";

        /**
         * Also joined without a slash, e.g. /app/workDocument/Approval/Activity.
         */
        public static final String PAGER_WOEK_DOCUMENT_APPROVAL = HOME + "Document/Approval/Activity";
        public static final String PAGER_WOEK_DOCUMENT_PREVIEW = HOME + "Document/Preview/Activity";
        public static final String PAGER_WOEK_VIEW_DOCUMENT = HOME + "View/Document/Activity";

        /**
         * The gas routes mix both forms: this gives /app/work/Gas/Main/Activity, while
         * PAGER_WOEK_GAS_HANDLE gives /app/workGas/Handle/Activity.
         */
        public static final String PAGER_WOEK_GAS_MAIN = HOME + "/Gas/Main/Activity";
        /**
         * Opened from page script through JsInterface.dealWith, with id, projectId and projectCode
         * extras.
         */
        public static final String PAGER_WOEK_GAS_DETAILA = HOME + "/Gas/Detail/Activity";
        public static final String PAGER_WOEK_ENVIRONMENTAL_MAIN = HOME + "Environmental/Activity";
        public static final String PAGER_WOEK_GAS_HANDLE = HOME + "Gas/Handle/Activity";
        /**
         * Opened by the web view fragment's title bar when it reports action 3.
         */
        public static final String PAGER_WOEK_VIDEO_VIDEOREPORT_WARNING = HOME + "/VideoReport/Warning";
        public static final String PAGER_WOEK_BIGIMAGE = HOME + "Big/Image/Activity";
        /**
         * Resolves to /app/workPreviewActivity.
         */
        public static final String Text = HOME + "PreviewActivity";
        /**
         * Mix station routes, each with a slash after the prefix.
         */
        public static final String PAGER_WOEK_MIXSTATION_MAIN= HOME + "/Mixstation/MainActivity";
        public static final String PAGER_WOEK_MIX_HANDLE = HOME + "/Mix/Handle/Activity";
        public static final String PAGER_WOEK_MIX_RECORD = HOME + "/MixDetail/Record/Activity";
        public static final String PAGER_WOEK_MIXS_TATION_DETAIL = HOME + "/Mix/Station/Detail/Activity";


    }

}
