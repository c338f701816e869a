/*
 * Defines request ids for login, registration, SMS codes, addresses, communities, the profile and
 * prize records, and maps each id to an endpoint. The ids are static finals filled by nextId() as
 * the class initializes, in textual order, so where a declaration sits decides which value it
 * receives. The constructor hands the id and parameter to BaseRequest2. prepare then walks one
 * if-else chain, setting a relative or full URL and, for some ids, form or multipart encoding. An
 * id with no branch leaves the request without a URL from this class.
 */
package app.user.auth;

import app.core.http.BaseRequest2;

import com.framework.lib.net.cookie.PersistentCookieStore;

public class UserApi extends BaseRequest2 {
    public static final int LOGIN = nextId();
    public static final int REGISTER_CODE = nextId(); // 新用户注册发送短信验证码
    public static final int RESET_CODE = nextId(); // 重置密码发送短信验证码
    public static final int VALIDATE_CAPTCHA = nextId(); // 验证手机号和验证码
    public static final int FIND_COMMUNITY = nextId(); // 根据小区名查找小区列表
    public static final int QUERY_COMMUNITY_LIST = nextId(); // 查询小区列表
    public static final int AUTO_INSERT_AUTH_USER =nextId();
    public static final int QUERY_USER_CONDITION =nextId();
    public static final int REGISTER = nextId(); // 新用户注册
    public static final int ADD_LOG_OFF = nextId();
    public static final int LOGOUT = nextId(); // 退出登录
    public static final int GET_USER_INFO = nextId(); // 获取用户信息
    public static final int UPDATE_USER_INFO = nextId(); // 更新用户信息
    public static final int RESET_PWD = nextId(); // 重置密码
    public static final int UPDATE_PWD = nextId(); // 修改用户密码
    public static final int GET_ADDRESS = nextId(); // 获取地址信息
    public static final int DELETE_ADDRESS = nextId(); // 删除地址
    public static final int SET_DEFAULT_ADDRESS = nextId(); // 设置默认地址
    public static final int NEW_ADDRESS = nextId(); // 添加地址
    public static final int FIND_MY_COMMUNITY = nextId(); // 获取小区信息
    public static final int SAVE_COMMUNITY = nextId(); // 订阅小区
    public static final int SWITCH_COMMUNITY = nextId(); // 小区切换
    public static final int DELETE_COMMUNITY = nextId(); // 删除小区
    /**
     * prepare has no branch for this id, so an instance built with it gets no URL here.
     */
    public static final int RESERVED_ID = nextId(); // 未对应任何请求
    public static final int VOICE_SMS = nextId(); // 语音验证码
    public static final int UPDATE_ADDRESS = nextId(); // 更新用户地址
    public static final int BIZ_CONFIG = nextId(); // 获取小区业务配置
    public static final int GET_DEFAULT_COMMUNITY = nextId();
    public static final int PROFILE = nextId(); // 获取个人信息
    public static final int WINNER_RECORD_BY_USER = nextId(); // 个人中心 中奖记录
    public static final int WINNER_RECORD_DETAIL = nextId(); // 个人中心 中奖记录详情
    public static final int SUBMIT_RECHARGE_TEL = nextId();
    public static final int UPDATE_ADDR = nextId();
    public static final int RECEIVE_PRIZE = nextId();
    public static final int CHANGE_TEL = nextId();
    public static final int NOTICE_DETAILS = nextId();
    public static final int CITY_LIST = nextId();
    public static final int CITY_COMMUNITY_LIST = nextId();
    public static final int IMG_CODE = nextId();

    // 占用一个不使用的编号
    static {
        // This call runs between the IMG_CODE and SEND_SMS initializers. The value it draws is
        // bound to no constant, and the constants below receive theirs only after it.
        nextId();
    }

    /**
     * 验证码登录
     */
    public static final int SEND_SMS = nextId();
    /**
     * Together with SEND_SMS above, QUERY_AUTH_INFO through AUTO_AUTH map to uhomecp-sso sms and
     * fast-login paths and to enterprise-app user calls. All of them except QUERY_AUTH_INFO are
     * sent as multipart.
     */
    public static final int QUERY_AUTH_INFO = nextId();
    public static final int SEND_SMS_BY_IMG = nextId();
    public static final int VALID_SMS = nextId();
    public static final int GET_TEL_BY_TOKEN = nextId();
    public static final int LOGIN_BY_TEL = nextId();
    public static final int FAST_REGISTER = nextId();
    public static final int WX_LOGIN = nextId();
    public static final int WX_BIND = nextId();
    public static final int AUTO_AUTH = nextId();

    /**
     * Sent as a form to the authc-restapi code service, unlike the multipart sms/sendSms path used
     * by SEND_SMS.
     */
    public static final int SEND_LOGIN_SMS = nextId();

    /**
     * Posts multipart to enterprise-app. CLEAR_ACCOUNT below has no branch in prepare, which fits
     * its note that no network request is made.
     */
    public static final int SYNC_AUTH_USER_INFO = nextId();
    /**
     * 本地操作：清除已保存的账户（AccountResponseHandler.clearAccount），不发网络请求
     */
    public static final int CLEAR_ACCOUNT = nextId();

    /**
     * Passes the id and parameter to BaseRequest2 unchanged. The id must equal one of the
     * constants above for prepare to configure anything.
     */
    public UserApi(int id, Object param) {
        super(id, param);
    }

    /**
     * Each branch picks the path and how the body is encoded: asForm, asMultipart, or no call at
     * all, which leaves the encoding at whatever BaseRequest2 sets. Only the first matching branch
     * runs.
     */
    @Override
    public void prepare(int id, Object param) {
        if (LOGIN == id) { // 登录
            // Every stored cookie is removed before the login URL is set, so cookies from an
            // earlier session are not kept alongside the new login.
            PersistentCookieStore.getInstance().removeAll();
            setRelativeUrl("authc-restapi/v1/user/auth/login").asForm();
        } else if (PROFILE == id) { // 个人中心
            setRelativeUrl("uhomecp-sso/v3/userApp/profile");
        } else if (LOGOUT == id) { // 退出登录
            setRelativeUrl("uhomecp-sso/v3/userApp/logout");
        } else if (REGISTER_CODE == id) {
            // Paths written with a trailing ? carry no query pairs in the string itself. Values
            // such as the phone number are not part of what is set here.
            setRelativeUrl("uhomecp-sso/v1/userApp/getVerCodeForRegister?");
        } else if (VOICE_SMS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/voiceSMS?");
        } else if (RESET_CODE == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/getVerCodeForReset?");
        } else if (VALIDATE_CAPTCHA == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/validateCaptchasByTel").asForm();
        } else if (FIND_COMMUNITY == id) {
            setRelativeUrl("uhomecp-sso/v1/community/findCommunityByName?");
        } else if (QUERY_COMMUNITY_LIST == id) {
            setRelativeUrl("uhomecp-sso/v1/userAppCrLand/queryCommunityListV2").asForm();
        } else if (REGISTER == id) {
            setRelativeUrl("uhomecp-sso/v2/userApp/register").asForm();
        } else if (ADD_LOG_OFF == id) {
            setRelativeUrl("uhomecp-sso/v2/userApp/addUserLogOff").asMultipart();
        }else if (GET_ADDRESS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/getMyAddress");
        } else if (DELETE_ADDRESS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/deleteAddress?");
        } else if (SET_DEFAULT_ADDRESS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/setDefaultAddress?");
        } else if (NEW_ADDRESS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/newAddAddress").asForm();
        } else if (UPDATE_ADDRESS == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/updateAddAddress").asForm();
        } else if (FIND_MY_COMMUNITY == id) {
            setRelativeUrl("uhomecp-sso/v1/community/findMyCommunity");
        } else if (SAVE_COMMUNITY == id) {
            // The URL stops at an empty communityId= pair, so the id value is not part of this
            // string. Switch and delete below use the same pattern.
            setRelativeUrl("uhomecp-sso/v1/community/saveRegisterCommunity?communityId=");
        } else if (SWITCH_COMMUNITY == id) {
            setRelativeUrl("uhomecp-sso/v1/community/switchCommunity?communityId=");
        } else if (DELETE_COMMUNITY == id) {
            setRelativeUrl("uhomecp-sso/v1/community/deleteCommunity?communityId=");
        } else if (RESET_PWD == id) {
            // RESET_PWD goes to uhomecp-sso as a form, while UPDATE_PWD further down goes to
            // authc-restapi as multipart.
            setRelativeUrl("uhomecp-sso/v2/userApp/restPwd").asForm();
        } else if (CHANGE_TEL == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/changeTelByOldTel").asForm();
        } else if (GET_USER_INFO == id) {
            setRelativeUrl("uhomecp-sso/v2/userApp/info/getUserInfo");
        } else if (UPDATE_USER_INFO == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/info/updateUserInfo").asForm();
        } else if (UPDATE_PWD == id) {
            setRelativeUrl("authc-restapi/v1/user/auth/updatePwdV2").asMultipart();
        } else if (BIZ_CONFIG == id) {
            // An absolute URL rather than a path relative to the shared base, so this request does
            // not follow whatever base the others use.
            setFullUrl("https://www.gateway.example/uhomecp-esgateway/rest-api/v1/ocm/getCommunityBizConfig?");
        } else if (CITY_LIST == id) {
            setRelativeUrl("bms-api/city/queryCityList");
        } else if (CITY_COMMUNITY_LIST == id) {
            setRelativeUrl("bms-api/city/queryCommunityList?");
        } else if (IMG_CODE == id) {
            setRelativeUrl("authc-restapi/v1/auth/code/getImgCode");
        } else if (WINNER_RECORD_BY_USER == id) {
            // The winner-record, recharge and address-update calls all use act-api with multipart
            // bodies. RECEIVE_PRIZE below is the prize-related exception, going to cms-api as a
            // form.
            setRelativeUrl("act-api/activityInfo/queryWinnerRecordByUser").asMultipart();
        } else if (WINNER_RECORD_DETAIL == id) {
            setRelativeUrl("act-api/activityInfo/queryWinnerRecordDetail").asMultipart();
        } else if (SUBMIT_RECHARGE_TEL == id) {
            setRelativeUrl("act-api/actvityBehavior/submitRechargeTel").asMultipart();
        } else if (UPDATE_ADDR == id) {
           setRelativeUrl("act-api/actvityBehavior/updateAddr").asMultipart();
        }else if (RECEIVE_PRIZE == id) {
            setRelativeUrl("cms-api/example/receivePrize").asForm();
        } else if (NOTICE_DETAILS == id) {
            setRelativeUrl("cms-api/notice/appNoticeDetails?");
        } else if (SEND_SMS == id) {
            setRelativeUrl("uhomecp-sso/v1/sms/sendSms").asMultipart();
        } else if (QUERY_AUTH_INFO == id) {
            setRelativeUrl("enterprise-app/user/queryAuthInfo?");
        } else if (SEND_SMS_BY_IMG == id) {
            setRelativeUrl("uhomecp-sso/v1/sms/sendSmsByImgCode").asMultipart();
        } else if (VALID_SMS == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/validSms").asMultipart();
        } else if (GET_TEL_BY_TOKEN == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/getTelByJgToken").asMultipart();
        } else if (LOGIN_BY_TEL == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/loginByTel").asMultipart();
        } else if (WX_LOGIN == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/wxCodeToLogin").asMultipart();
        } else if (FAST_REGISTER == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/fastRegister").asMultipart();
        } else if (WX_BIND == id) {
            setRelativeUrl("uhomecp-sso/v1/fast/login/wxBind").asMultipart();
        } else if (AUTO_AUTH == id) {
            setRelativeUrl("enterprise-app/user/automaticAuth").asMultipart();
        } else if(SEND_LOGIN_SMS == id){
            setRelativeUrl("authc-restapi/v1/auth/code/sendLoginSms").asForm();
        } else if (SYNC_AUTH_USER_INFO == id) {
            setRelativeUrl("enterprise-app/user/syncAuthUserInfo").asMultipart();
        } else if (QUERY_USER_CONDITION == id) {
            setRelativeUrl("enterprise-app/user/queryUserCondition");
        } else if (AUTO_INSERT_AUTH_USER == id) {
            setRelativeUrl("enterprise-app/user/automaticInsertAuthUser").asMultipart();
        } else if (GET_DEFAULT_COMMUNITY == id) {
            setRelativeUrl("uhomecp-sso/v2/community/getDefaultCommunity");
        }
    }
}
