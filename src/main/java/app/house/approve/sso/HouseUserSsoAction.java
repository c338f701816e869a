/*
 * Declares the action ids for house-user calls and maps each one to a relative URL under
 * portal-sso/v1/userHouse. ApproveHouseModel uses this class as its handler, so these ids select
 * both the URL and the parser there.
 */
package app.house.approve.sso;

import app.core.http.BaseRequest2;

public class HouseUserSsoAction extends BaseRequest2 {
    public static final int userListByHouseId=nextId();//根据房屋id查询用户列表
    public static final int delHouseUserByUserId=nextId();//根据用户id删除用户
    public static final int submitUserAuth=nextId();//房屋认证
    public static final int submitFailUserAuth=nextId();//房屋拒绝认证
    public static final int myHouseList=nextId();//我的房屋列表
    public static final int setDefaultHouse=nextId();//设为默认房屋

    public HouseUserSsoAction(int id, Object inputArgs) {
        super(id, inputArgs);
    }

    @Override
    public void prepare(int actionId, Object arg) {
        if(userListByHouseId==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/userListByHouseId?");
        }else if(delHouseUserByUserId==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/delHouseUserByUserId").asForm();
        }else if(submitUserAuth==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/submitUserAtuh").asForm();
        }else if(submitFailUserAuth==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/submitFailUserAtuh").asForm();
        }else if(myHouseList==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/myHouseList?");
        }else if(setDefaultHouse==actionId){
            this.setRelativeUrl("portal-sso/v1/userHouse/setDefaultHouse").asForm();
        }
    }
}
