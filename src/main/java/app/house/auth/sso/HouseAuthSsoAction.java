/*
 * Declares the action ids for house authorisation, customer, dictionary and SMS calls and maps
 * each one, in prepare, to a relative URL. Most paths are under portal-sso/v2/userHouse. The
 * exceptions are SMS on v1, the dictionary on user/manager/v2, the owner-auth check on v3, and two
 * portal-app .json endpoints.
 */
package app.house.auth.sso;

import app.core.http.BaseRequest2;

public class HouseAuthSsoAction extends BaseRequest2 {
    public static final int queryCustomerListByHouseId=nextId();//根据房屋id获取房屋人员的信息
    public static final int submitPropertyOwnerAuth=nextId();//提交业主认证接口
    public static final int queryIsAuth=nextId();//查询是否已认证
    public static final int sendSmsCodeNoImgCode=nextId();//获取的短信验证码
    public static final int getDictList=nextId();//根据字典类型查询字典列表
    public static final int submitOwnerAuthApproval=nextId();//提交业主认证
    public static final int submitArtificialAuth=nextId();//提交人工认证
    public static final int queryAuthDetail=nextId();//查询认证详情
    public static final int getHouseUserList = nextId();
    public static final int delHouseUserByUserIdJson = nextId();

    //检查输入的电话号码是否已被绑定
    public static final int queryCustomerTelExist = nextId();
    public static final int queryHouseIsOwnerAuth = nextId();//查询房屋业主认证
    //查询认证图片
    public static final int queryAuthPic = nextId();

    public HouseAuthSsoAction(int id, Object inputArgs) {
        super(id, inputArgs);
    }

    @Override
    public void prepare(int actionId, Object arg) {
        if (queryCustomerListByHouseId == actionId) {//根据房屋id获取房屋人员的信息
            this.setRelativeUrl("portal-sso/v2/userHouse/queryCustomerListByHouseId");
        } else if (submitPropertyOwnerAuth == actionId) {//提交业主认证接口
            this.setRelativeUrl("portal-sso/v2/userHouse/submitPropertyOwnerAtuh").asMultipart();
        } else if (queryIsAuth == actionId) {//查询是否已认证
            this.setRelativeUrl("portal-sso/v2/userHouse/queryIsAuth");
        } else if (sendSmsCodeNoImgCode == actionId) {//获取的短信验证码
            this.setRelativeUrl("portal-sso/v1/sms/sendSmsCodeNoImgCode").asMultipart();
        } else if (getDictList == actionId) {//根据字典类型查询字典列表
            this.setRelativeUrl("portal-sso/user/manager/v2/getDictList");
        } else if (submitOwnerAuthApproval == actionId) {//提交业主认证
            this.setRelativeUrl("portal-sso/v2/userHouse/submitOwnerAtuhApproval").asForm();
        } else if (submitArtificialAuth == actionId) {//提交人工认证接口
            this.setRelativeUrl("portal-sso/v2/userHouse/submitArtificialAuth").asForm();
        } else if (queryAuthDetail == actionId) {//查询认证详情
            this.setRelativeUrl("portal-sso/v2/userHouse/queryAuthDetail");
        } else if (getHouseUserList == actionId) {
            // The two portal-app endpoints carry a .json suffix and use the default body style.
            this.setRelativeUrl("portal-app/digital/userHouse/getHouseUserList.json");
        } else if (delHouseUserByUserIdJson == actionId) {
            this.setRelativeUrl("portal-app/digital/userHouse/delHouseUserByUserId.json");
        } else if (queryCustomerTelExist == actionId) {
            this.setRelativeUrl("portal-sso/v2/userHouse/queryCustomerTelExist").asMultipart();
        } else if (queryHouseIsOwnerAuth == actionId) {//查询房屋业主认证
            this.setRelativeUrl("portal-sso/v3/userHouse/queryHouseIsOwnerAuth");
        }else if (queryAuthPic == actionId) {
            this.setRelativeUrl("portal-sso/v2/userHouse/queryAuthPic");
        }
    }
}
