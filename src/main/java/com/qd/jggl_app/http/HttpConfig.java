/*
 * Collects the server addresses the app uses as string constants, each made by joining a base URL
 * from the server that ServerManager reports with a fixed path. Four bases appear: the main domain
 * held in RootNetUrl, the safety platform held in PlatSecurityUrl, and the trouble-view and main
 * H5 hosts, which are fetched from ServerManager inside each initializer. All values are computed
 * once, top to bottom, when the class is first initialized. Later changes to ServerManager's
 * server do not reach them for the rest of the process. Some entries are templates that still need
 * an id, a dictionary code or more query text appended.
 */
package com.qd.jggl_app.http;

import com.qd.jggl_app.net.ServerManager;

/**
 * Reading any one constant initializes the whole class, so whatever server ServerManager returns
 * at that moment is fixed into every field below.
 */
public class HttpConfig {
    /**
     * Not a compile-time constant because it comes from a method call, so other classes read it
     * from here at run time instead of inlining it. It must stay above every field that uses it,
     * because static initializers run in textual order. A field that read it earlier through
     * HttpConfig.RootNetUrl would see null, and its URL would start with the text "null". If
     * getServer() returned null, the class would fail with ExceptionInInitializerError, and each
     * later use would throw NoClassDefFoundError.
     */
    public static final String RootNetUrl = ServerManager.getInstance().getServer().getDoMainUrl();//网络url

    /**
     * Same ordering rule as RootNetUrl. Every path joined to it starts with "/", so the base
     * should not end in "/". A base ending in "/" would give a double slash, as in
     * "base//admin/hiddenTroubleInfo/list".
     */
    public static final String PlatSecurityUrl = ServerManager.getInstance().getServer().getPlatSecurityUrl();//安全管理平台url

    /*
     * 登录接口
     * */
    public static final String LOGIN_FOR_USERNAME = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/login";//登录-s
    /**
     * The three login constants share the user_customer prefix and differ only in the last path
     * segment.
     */
    public static final String LOGIN_FOR_CODE = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/captcha_login";//code登录-
    public static final String LOGIN_WX = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/wx_login";

    /*
     * 注册接口
     * */
    public static final String REGISTER_FOR_USERNAME = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/register";//-注册-s
    /**
     * Uses the userCustomerRoleRequest resource, the same one as USER_AUDIT_QUERY_BY_ID further
     * down.
     */
    public static final String REGISTER_FOR_USERTYPE = RootNetUrl + "/jeecg-guozhen/frontend/userCustomerRoleRequest/add";//-用户选择

    /**
     * The password match check and the password change are two separate endpoints under
     * user_customer.
     */
    public static final String CHECK_OLD_PWD = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/password_match";
    public static final String MODIFY_PWD = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/change_password";

    /**
     * The enent_info segment is part of the server path as written, and ACTIVE_ADD, ALL_ACTIVE,
     * MY_ACTIVE and ACTIVE_DETAIL use it too. Editing the spelling changes every one of those
     * requests.
     */
    public static final String MODIFY_ACTIVE_STATE = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/edit_status";//活动修改状态
    public static final String DELETE_ACTIVE_STATE = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/delete";//活动删除
    public static final String DELETE_CAR_APPLY = RootNetUrl + "/jeecg-guozhen/frontend/carRequest/delete";//车辆用运申请删除
    public static final String DELETE_PLANT_REPORT = RootNetUrl + "/jeecg-guozhen/frontend/jgInfoReport/delete";
    public static final String DELETE_MY_POINT = RootNetUrl + "/jeecg-guozhen/frontend/sczd/delete";
    public static final String ACTIVE_ADD = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/add";//发布活动


    /**
     * These two go to the jeecg-system prefix on the main domain rather than jeecg-guozhen: same
     * host, different module path.
     */
    public static final String TYPE_LIST = RootNetUrl + "/jeecg-system/sys/category/load_all_children";//通用类型列表
    public static final String GET_CODE = RootNetUrl + "/jeecg-system/sys/sms_code";//短信发送

    public static final String User_TYPE_LIST = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/event_type";


    /**
     * Uses an admin path, while most other jeecg-guozhen entries here use frontend.
     */
    public static final String ALL_TREE_LIST = RootNetUrl + "/jeecg-guozhen/admin/deviceType/treeList";


    //安全平台隐患接口------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final String PLAT_TROUBLE_STATISTIC_COUNT = PlatSecurityUrl + "/admin/hidden_trouble_statistic/count";//隐患检查情况
    public static final String PLAT_TROUBLE_STATISTIC_LIST = PlatSecurityUrl + "/admin/hiddenTroubleInfo/list";//隐患检查情况列表
    /**
     * Unlike its neighbours, built on RootNetUrl rather than PlatSecurityUrl. When the two bases
     * point to different hosts, this request goes to the main domain and the rest of the trouble
     * calls go to the platform.
     */
    public static final String PLAT_TROUBLE_PROJECT_LIST = RootNetUrl + "/sys/common/project/list";//隐患检查情况,工序字典
    public static final String PLAT_TROUBLE_PROJECT_DETAIL = PlatSecurityUrl + "/admin/hiddenTroubleInfo/query_by_id";//隐患检查情况详情
    /**
     * getDictItems paths end in a dictionary code. The entries below bake the code in, while
     * GET_DICTITEMS further down leaves it for the caller.
     */
    public static final String PLAT_TROUBLE_PROCESSSYS_VIEW = PlatSecurityUrl + "/sys/dict/getDictItems/process_sys_view";//任务跟踪
    public static final String PLAT_TROUBLE_ARAB_LEVEL = PlatSecurityUrl + "/sys/dict/getDictItems/rome_arab_level";//隐患等级
    /**
     * A page address on the trouble-view host, not an API. getTroubleViewUrl is called afresh here
     * and in each other such page constant, so ServerManager is queried once per field during
     * initialization.
     */
    public static final String PLAT_TROUBLE_AQGL_HIDDENPERILS = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/hiddenPerils/hiddenStatistics";//跳到安基平台的隐患检查情况
    /**
     * Upload goes to the main domain, although it sits among the platform entries.
     */
    public static final String APP_UPLOAD_FILE = RootNetUrl + "/sys/common/upload";
    /**
     * The apply_task, reject_task and remind trio repeats for videoWarningInfo, gas_warn_info and
     * mix_warn_info. Only the resource segment and, for gas and mix, the /gas or /mixstation
     * prefix differ.
     */
    public static final String PLAT_TROUBLE_APPLY_TASK = PlatSecurityUrl + "/admin/hiddenTroubleInfo/apply_task";//申请整改
    public static final String PLAT_TROUBLE_REJECT_TASK = PlatSecurityUrl + "/admin/hiddenTroubleInfo/reject_task";//驳回
    public static final String PLAT_TROUBLE_REMIND = PlatSecurityUrl + "/admin/hiddenTroubleInfo/remind";//提醒
    public static final String PLAT_TROUBLE_TYPE_TREE = PlatSecurityUrl + "/admin/hidden_trouble_type/get_type_tree";//隐患类别
    public static final String PLAT_TROUBLE_HIDDEN_TYPE_DETAIL = PlatSecurityUrl + "/admin/hidden_trouble_type_detail/list";//隐患细类
    public static final String PLAT_TROUBLE_RISK_SOURCE_LEVEL = PlatSecurityUrl + "/sys/dict/getDictItems/risk_source_level";//风险源级别
    public static final String PLAT_TROUBLE_RISK_SOURCE_BUILD_STATUS = PlatSecurityUrl + "/sys/dict/getDictItems/risk_source_build_status";
    public static final String PLAT_TROUBLE_RISK_SOURCE_LIST = PlatSecurityUrl + "/admin/risk_source/list";
    /**
     * The trouble add endpoint shares the hiddenTroubleInfo resource with list, query_by_id and
     * the task actions above.
     */
    public static final String PLAT_TROUBLE_HIDDENTROUBLEINFO_ADD = PlatSecurityUrl + "/admin/hiddenTroubleInfo/add";//上传隐患
    /**
     * 系统公告
     */
    public static final String SYS_ANNOUNCEMEN = RootNetUrl + "/sys/sysAnnouncementSend/getMyAnnouncementSend";
    /**
     * Both announcement endpoints use the /sys prefix of the main domain, with no jeecg- module
     * segment.
     */
    public static final String SYS_EDIT_BY_ANNTID_AND_USERID = RootNetUrl + "/sys/sysAnnouncementSend/editByAnntIdAndUserId";


    //安全平台视频监控接口------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final String VIDEO_WARNING_STATISTIC_COUNT = PlatSecurityUrl + "/admin/video_warning_statistic/count";//视频预警统计
    public static final String VIDEO_WARNING_INFO_LIST = PlatSecurityUrl + "/admin/videoWarningInfo/list";//视频预警列表
    public static final String VIDEO_QUERY_WORK_SITE_MONITORING = PlatSecurityUrl + "/admin/camerainfo/queryWorksiteMonitoring";//工地监控
    public static final String VIDEO_QUERY_WORK_CAMERAINFO_QUERYBYID = PlatSecurityUrl + "/admin/camerainfo/querybyid";//摄像头监控详情
    public static final String VIDEOWARNINGINFO_REMIND = PlatSecurityUrl + "/admin/videoWarningInfo/remind";//视频预警提醒
    public static final String VIDEO_QUERY_WARNING_INFO_LIST = PlatSecurityUrl + "/admin/videoWarningInfo/get_warn_by_camera_id";//摄像头预警列表
    /**
     * Preview addresses come from the cameramanager resource, while the other camera entries use
     * camerainfo.
     */
    public static final String VIDEO_QUERY_CAMERAMANAGER_PREVIEWURLS = PlatSecurityUrl + "/admin/cameramanager/previewurls";//摄像头预览地址
    public static final String PLAT_VIDEO_WARNING_PROJECT_DETAIL = PlatSecurityUrl + "/admin/videoWarningInfo/querybyid";//视频预警详情详情
    public static final String PLAT_WARNING_APPLY_TASK = PlatSecurityUrl + "/admin/videoWarningInfo/apply_task";//申请整改
    public static final String PLAT_WARNING_REJECT_TASK = PlatSecurityUrl + "/admin/videoWarningInfo/reject_task";//驳回
    public static final String H5_VIDEO_VIDEOSTATISTICS = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/video/videoStatistics";//跳到安基平台的视频预警
    public static final String PLAT_VIDEO_CAMERAINFO_LIST = PlatSecurityUrl + "/admin/camerainfo/list";//摄像头列表
    public static final String PLAT_VIDEO_WARNING_TYPE_DETAIL = PlatSecurityUrl + "/admin/videoWarningTypeDetail/list";//摄像头预警类别
    /**
     * Carries the same label as PLAT_VIDEO_WARNING_TYPE_DETAIL but is a different endpoint:
     * get_type_tree on videowarningtype, against a list on videoWarningTypeDetail.
     */
    public static final String GET_WARNING_TYPE_TREE = PlatSecurityUrl + "/admin/videowarningtype/get_type_tree";//摄像头预警类别
    public static final String PLAT_VIDEO_WARNING_VIDEOWARNINGINFO_ADD = PlatSecurityUrl + "/admin/videoWarningInfo/add";//上传视频预警


    //安全平台风险源接口------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final String RISK_SOURCE_COUNT = PlatSecurityUrl + "/admin/risk_source/count_chart";//风险源统计
    /**
     * Page on the trouble-view host; the API counterpart is RISK_SOURCE_COUNT on the platform.
     */
    public static final String H5_RISK_STATISTICS = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/risk/riskStatistics";//跳到安基平台的风险统计
    public static final String RISK_SOURCE_LIST_IMPORT_SOURCE = PlatSecurityUrl + "/admin/risk_source/list_import_source";//风险源管理列表
    public static final String RISK_SOURCE_QUERYBYID = PlatSecurityUrl + "/admin/risk_source/queryById";//风险源管理详情
    public static final String RISK_PLAN_SUBMIT_INFO = PlatSecurityUrl + "/admin/plan_submit_info/list";//计划申报审批列表
    /**
     * Contains a literal "{id}" that nothing here fills in. For example, replacing it with "123"
     * gives PlatSecurityUrl + "/admin/risk_source/123/list_hidden_trouble". If it is not replaced,
     * the braces stay in the path.
     */
    public static final String RISK_LIST_HIDDEN_TROUBLE = PlatSecurityUrl + "/admin/risk_source/{id}/list_hidden_trouble";//风险源隐患列表列表
    /**
     * Same "{id}" placeholder, this time in the plan_submit_info path before "/opinion".
     */
    public static final String RISK_LIST_PLAN_SUBMIT_INFO = PlatSecurityUrl + "/admin/plan_submit_info/{id}/opinion";//风险源领导审批意见列表
    /**
     * alert and deal both post to plan_submit_info, the resource behind the approval list.
     * RISK_PLAN_SUBMIT_INFO_ADD, declared much lower, uses it too.
     */
    public static final String RISK_PLAN_SUBMIT_INFO_ALERT = PlatSecurityUrl + "/admin/plan_submit_info/alert";//风险源重新修改
    public static final String RISK_PLAN_SUBMIT_INFO_DEAL = PlatSecurityUrl + "/admin/plan_submit_info/deal";//风险源重新修改-领导审批

    //安全平台人员定位接口------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final String H5_POSTION_TUNNELOVERVIEW = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/tunnelPersonnel/tunnelOverview";//隧道人员概览
    /**
     * Both tunnel personnel pages sit under /pages/aqgl/tunnelPersonnel on the trouble-view host.
     */
    public static final String H5_POSTION_TUNNELPERSONNEL_LOCATION = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/tunnelPersonnel/location";//隧道人员定位
    //安全平台有毒有害气体接口
    public static final String H5_GAS_TOXICSTATISTICS = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/toxicHarmfulGases/toxicStatistics";//有毒有害气体统计
    /**
     * The gas statistics and detail pages share the toxicHarmfulGases folder.
     */
    public static final String H5_GAS_TOXICDETAIL = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/toxicHarmfulGases/toxicDetail";//有毒有害气体详情
    //安全平台环境监测
    public static final String H5_ENVIRONMENTALMONITORING_ENVIRONMENTSTATISTICS = ServerManager.getInstance().getServer().getTroubleViewUrl() + "/pages/aqgl/environmentalMonitoring/environmentStatistics";//环境监测统计


    /**
     * Uses the /mobile prefix on the main domain. H5_Feedback further down is a page address for
     * feedback on the main H5 host.
     */
    public static final String FEEDBACK_ADD = RootNetUrl + "/mobile/feedback/add";//意见反馈

    /*气体预警相关接口
     */
    public static final String GAS_WARN_INFO = PlatSecurityUrl + "/gas/gas_warn_info/query_by_id";//气体预警详情
    /**
     * Gas warning endpoints sit under /gas on the platform, not /admin like the trouble and video
     * groups.
     */
    public static final String GAS_WARN_INFO_PROCESS = PlatSecurityUrl + "/gas/gas_warn_info/get_process_info";//气体预警处理信息
    public static final String GAS_WARN_INFO_APPLY_TASK = PlatSecurityUrl + "/gas/gas_warn_info/apply_task";//气体预警申请整改
    public static final String GAS_WARN_INFO_REJECT_TASK = PlatSecurityUrl + "/gas/gas_warn_info/reject_task";//气体预警驳回
    public static final String GAS_WARN_INFO_REMIND = PlatSecurityUrl + "/gas/gas_warn_info/remind";//气体预警提醒


    /*
     *   修改个人信息
     * */
    public static final String USER_EDIT = RootNetUrl + "/frontend/user/edit";
    /*
     * 公共接口--数据字典
     */
    public static final String DICT = RootNetUrl + "/jeecg-system/sys/dictItem/find_sys_dict_item";
    /*
     * 我的-危废平台-积分接口
     */
    public static final String POINTS = RootNetUrl + "/jeecg-guozhen/frontend/sczd/ownList";
    /*
     * 我的-危废平台-运输结算列表
     */
    public static final String TransportSettle = RootNetUrl + "/jeecg-guozhen/frontend/sczzSupplierAccount/ownlist";
    /*
     * 我的-危废平台-运输结算统计
     */
    public static final String TransportSettleStatistics = RootNetUrl + "/jeecg-guozhen/frontend/sczzSupplierAccount/ownAllMessage";
    /*
     * 注册动态获取厂家资源
     */
    public static final String CGLY_LIST = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/getCgly";

    /**
     * Shares the user_customer prefix with login, registration and the password endpoints.
     */
    public static final String ChangeUserType = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/change_usertype";
    /*
     * 鹰眼鹰目的区域数据
     */
    public static final String ADDRESS = RootNetUrl + "/jeecg-guozhen/common/sysArea/all";
    /*
     * 危废平台跳转查看三个运输统计的接口
     */
    public static final String TOTAL_JG_INFO = RootNetUrl + "/jeecg-guozhen/frontend/sczd/get_current_sczd_info";
    /*
     * 诚信积分里面  车辆运输
     */
    public static final String TOTAL_Device_INFO = RootNetUrl + "/jeecg-guozhen/frontend/userDevice/list";

    /*
     * 根据用户ID获取用户详细信息
     */
    public static final String USER_QUERY_BY_ID = RootNetUrl + "/jeecg-guozhen/frontend/user_customer/info";
    /**
     * 变更用户类型
     */
    public static final String USER_AUDIT_QUERY_BY_ID = RootNetUrl + "/jeecg-guozhen/frontend/userCustomerRoleRequest/query_checking_role";
    /**
     * 检查App版本信息
     */
    public static final String VERSION = RootNetUrl + "/jeecg-guozhen/frontend/appVersionCustomer/list";

    /**
     * Articles use an admin path and banners a common path, both under jeecg-guozhen.
     */
    public static final String ArticleList = RootNetUrl + "/jeecg-guozhen/admin/sysArticle/list";

    public static final String BannerList = RootNetUrl + "/jeecg-guozhen/common/sysAdvertise/list";

    /**
     * data_borad and data_borad_device are field names as spelled. Their paths go to the sczd and
     * userDevice resources.
     */
    public static final String data_borad = RootNetUrl + "/jeecg-guozhen/frontend/sczd/getData";//积分接口

    public static final String data_borad_device = RootNetUrl + "/jeecg-guozhen/frontend/userDevice/zfry_get_device";//设备接口

    public static final String get_worktime = RootNetUrl + "/jeecg-guozhen/frontend/user_lbs/get_worktime";//工时

    /**
     * Shares the user_lbs resource with get_worktime above.
     */
    public static final String update_worker_location = RootNetUrl + "/jeecg-guozhen/frontend/user_lbs/update_worker_location";//上传经纬度

    /**
     * Ends in "/", so a dictionary code is appended directly. For example, adding
     * "risk_source_level" gives RootNetUrl + "/sys/dict/getDictItems/risk_source_level". That is
     * the same path as PLAT_TROUBLE_RISK_SOURCE_LEVEL, but on the main domain base.
     */
    public static final String GET_DICTITEMS = RootNetUrl + "/sys/dict/getDictItems/";//获取dic

    /**
     * Joins the plan_submit_info group declared further up (list, opinion, alert, deal), all on
     * PlatSecurityUrl.
     */
    public static final String RISK_PLAN_SUBMIT_INFO_ADD = PlatSecurityUrl + "/admin/plan_submit_info/add";//计划申报

    /**
     * Department tree and department user list both use the /sys prefix of the main domain.
     */
    public static final String QUERY_MY_DEPT_TREELIST = RootNetUrl + "/sys/sysDepart/queryMyDeptTreeList";//查询树

    public static final String QUERY_DEPART_USERLIST = RootNetUrl + "/sys/user/departUserList";//查询某个部门

    public static final String ALL_ACTIVE = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/list";//所有活动的接口

    /**
     * Each of the report, car request and activity resources has a list and an own_list endpoint
     * side by side.
     */
    public static final String PLAN_PUBLISH_LIST = RootNetUrl + "/jeecg-guozhen/frontend/jgInfoReport/list";//所有上报列表

    public static final String MY_PLAN_PUBLISH_LIST = RootNetUrl + "/jeecg-guozhen/frontend/jgInfoReport/own_list";//我的上报列表

    public static final String CAR_APPLY_LIST = RootNetUrl + "/jeecg-guozhen/frontend/carRequest/list";//所有车辆申请的接口

    public static final String MY_CAR_APPLY_LIST = RootNetUrl + "/jeecg-guozhen/frontend/carRequest/own_list";//我的车辆申请

    public static final String MY_ACTIVE = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/own_list";//我的活动的接口

    public static final String ACTIVE_DETAIL = RootNetUrl + "/jeecg-guozhen/frontend/enent_info/queryById";//活动详情

    /**
     * Mix station counts use /admin/mix_station_statistic, while data, devices and warnings use
     * the /mixstation prefix.
     */
    public static final String MIX_STATION_STATISTIC_COUNT = PlatSecurityUrl + "/admin/mix_station_statistic/count";//mixstation

    public static final String MIX_STATION_DATA_LIST = PlatSecurityUrl + "/mixstation/mix_station_data/list";//mixstation_list

    public static final String MIX_STATION_MATERIAL_COUNT = PlatSecurityUrl + "/admin/mix_station_statistic/material_count";//mixstation

    public static final String MIX_DEVICE_INFO = PlatSecurityUrl + "/mixstation/mix_device_info/list";//mixstation

    /**
     * From here on, page constants use getDoMainH5Url, a host separate from the trouble-view host
     * used by the platform pages.
     */
    public static final String H5_MAP = ServerManager.getInstance().getServer().getDoMainH5Url() + "/map"; //地图
    public static final String H5_policy_detail = ServerManager.getInstance().getServer().getDoMainH5Url() + "/policy/detail";//法令

    public static final String H5_Statutory = ServerManager.getInstance().getServer().getDoMainH5Url() + "/policy"; //法令


    public static final String H5_cropReport = ServerManager.getInstance().getServer().getDoMainH5Url() + "/cropReport"; //jgdd

    public static final String H5_cropOrder = ServerManager.getInstance().getServer().getDoMainH5Url() + "/cropOrder"; //jgdd

    public static final String H5_addcarapply = ServerManager.getInstance().getServer().getDoMainH5Url() + "/addcarapply"; //jgdd 新建车辆申请

    public static final String carapplydetails = ServerManager.getInstance().getServer().getDoMainH5Url() + "/carapplydetails"; //车辆申请详情

    public static final String H5_aboutus = ServerManager.getInstance().getServer().getDoMainH5Url() + "/aboutus"; //关于


    public static final String MIX_WARN_INFO = PlatSecurityUrl + "/mixstation/mix_warn_info/list";//mixwarninfo列表

    public static final String MIX_WARN_INFO_DETAIL = PlatSecurityUrl + "/mixstation/mix_warn_info/query_by_id";//mixwarninfodetail

    public static final String MIX_STATION_DATA_DETAIL = PlatSecurityUrl + "/mixstation/mix_station_data/query_by_id"; //mixwarndatadetail

    /**
     * Takes the main record's id. The detail and material tables come from two endpoints under
     * mix_station_data.
     */
    public static final String MIX_MATERIAL_INFO_BY_MAIN_ID = PlatSecurityUrl + "/mixstation/mix_station_data/query_mix_material_info_by_main_id"; //mixdatadetailtables


    public static final String MIX_GET_PROCESS_INFO = PlatSecurityUrl + "/mixstation/mix_warn_info/get_process_info"; //bottommixinfo

    public static final String MIX_WARN_INFO_REMIN = PlatSecurityUrl + "/mixstation/mix_warn_info/remind"; //提醒

    public static final String MIX_WARN_INFO_APPLY_TASK = PlatSecurityUrl + "/mixstation/mix_warn_info/apply_task";//申请整改

    public static final String MIX_WARN_INFO_REJECT_TASK = PlatSecurityUrl + "/mixstation/mix_warn_info/reject_task";//驳回

    public static final String H5_Feedback = ServerManager.getInstance().getServer().getDoMainH5Url() + "/feedback"; //意见反馈

    public static final String H5_Device = ServerManager.getInstance().getServer().getDoMainH5Url() + "/user/device"; //设备跳转

    public static final String H5_Add_Qr = ServerManager.getInstance().getServer().getDoMainH5Url() + "/addqrcode"; //添加二维码

    /**
     * An API on the main domain placed among the H5 page constants.
     */
    public static final String Supply_of_material = RootNetUrl + "/jeecg-guozhen/frontend/sczdJgOrder/list";

    public static final String H5_jgorder = ServerManager.getInstance().getServer().getDoMainH5Url() + "/jgorder"; //我的jgorder

    public static final String H5_jgorder_post = ServerManager.getInstance().getServer().getDoMainH5Url() + "/jgreport";

    public static final String H5_user_edit = ServerManager.getInstance().getServer().getDoMainH5Url() + "/user/editmaterials"; //修改用材

    public static final String H5_enterStock = ServerManager.getInstance().getServer().getDoMainH5Url() + "/enterStock"; //入库

    public static final String H5_outStock = ServerManager.getInstance().getServer().getDoMainH5Url() + "/outStock"; //出库

    public static final String H5_inventoryrecord = ServerManager.getInstance().getServer().getDoMainH5Url() + "/inventoryrecord"; //库存记录

    public static final String H5_supplyInfo = ServerManager.getInstance().getServer().getDoMainH5Url() + "/supplyinfo"; //供应单位信息

    public static final String H5_equipmentMall = ServerManager.getInstance().getServer().getDoMainH5Url() + "/equipmentMall"; //设备商城

    public static final String H5_bookKeepList = ServerManager.getInstance().getServer().getDoMainH5Url() + "/bookKeepList"; //今日记账

    /**
     * Already carries a query string, so more parameters need "&" rather than "?". For example,
     * adding "&id=5" gives H5 host + "/carOwner?type=deliverGoods&id=5".
     */
    public static final String H5_shdd = ServerManager.getInstance().getServer().getDoMainH5Url() + "/carOwner?type=deliverGoods"; //送货订单

    /**
     * Same page as H5_shdd; only the type value in the query differs.
     */
    public static final String H5_shgl = ServerManager.getInstance().getServer().getDoMainH5Url() + "/carOwner?type=receipt"; //收货订单

    public static final String H5_jcsz = ServerManager.getInstance().getServer().getDoMainH5Url() + "/capacity"; //稼动设置

    public static final String H5_ysgl = ServerManager.getInstance().getServer().getDoMainH5Url() + "/transport"; //运输管理

    public static final String H5_yszb = ServerManager.getInstance().getServer().getDoMainH5Url() + "/tender"; //容量标书

    public static final String H5_tjzd = ServerManager.getInstance().getServer().getDoMainH5Url() + "/stationhead"; //调价指定

    /**
     * H5_jgxq and H5_ycsq both resolve to the H5 host followed by "/", so the two strings are
     * equal. Any page path has to be appended.
     */
    public static final String H5_jgxq = ServerManager.getInstance().getServer().getDoMainH5Url() + "/"; //集港详情

    public static final String H5_ycsq = ServerManager.getInstance().getServer().getDoMainH5Url() + "/"; //用车申请

    public static final String H5_khgl = ServerManager.getInstance().getServer().getDoMainH5Url() + "/customer"; //客户管理

    public static final String H5_download = ServerManager.getInstance().getServer().getDoMainH5Url() + "/download";//下载连接
    /**
     * Query parameters go after the path. For example, adding "?jgwlId=1" gives H5 host +
     * "/search?jgwlId=1".
     */
    public static final String H5_search = ServerManager.getInstance().getServer().getDoMainH5Url() + "/search";//产品搜索 search?jgwlId=1

    public static final String H5_integral = ServerManager.getInstance().getServer().getDoMainH5Url() + "/integral";//积分

    /**
     * A page under /user on the main H5 host, alongside H5_Device and H5_user_edit.
     */
    public static final String H5_mycar = ServerManager.getInstance().getServer().getDoMainH5Url() + "/user/driverList";//my car

}
