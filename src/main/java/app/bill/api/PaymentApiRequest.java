/*
 * Turns a request id into the endpoint URL and body encoding for the billing and paperless-bill
 * services. Each public id is taken from nextId when the class loads. prepare compares the given
 * id against them one by one and sets the full URL to AppConfig.h5BaseUrl plus a fixed path.
 */
package app.bill.api;

import app.core.http.BaseRequest2;
import com.welvaza.baselib.config.AppConfig;

public class PaymentApiRequest extends BaseRequest2 {

    /**
     * Ids are compared by value only, so callers must pass these constants rather than literal
     * numbers.
     */
    public static final int noPaperConfig = nextId();

    public static final int setNoPaperByHouseId = nextId();//无纸化变更

    public static final int monthBill = nextId();

    public static final int owesBill = nextId();

    public static final int futureBill = nextId();

    public static final int discRuleMatch = nextId();

    public static final int payLogByApp = nextId();

    public static final int payLogDetailByApp = nextId();

    public static final int discRuleQuery = nextId();

    public PaymentApiRequest(int httpRequestId, Object data) {
        super(httpRequestId, data);
    }

    @Override
    public void prepare(int httpRequestId, Object data) {

        // Every branch sends multipart bodies except setNoPaperByHouseId, which is sent
        // form-encoded to a different service path.
        if (httpRequestId == monthBill) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/monthBillV2").asMultipart();
        } else if (httpRequestId == owesBill) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/owesBillV2").asMultipart();
        } else if (httpRequestId == futureBill) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/futureBillV2").asMultipart();
        } else if (httpRequestId == discRuleMatch) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/discRuleMatch").asMultipart();
        } else if (httpRequestId == payLogByApp) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/getPayLogByApp").asMultipart();
        } else if (httpRequestId == payLogDetailByApp) {
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/getPayLogDetailByApp").asMultipart();
        } else if (httpRequestId == noPaperConfig) {
            //无纸化搜索键--判断是否开启无纸化开关
            setFullUrl(AppConfig.h5BaseUrl + "charging-user-api/rest-api/v1/nopaper/getNoPaperConfig").asMultipart();
        } else if (httpRequestId == setNoPaperByHouseId) {
            //修改无纸化--房屋模块
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-esgateway/rest-api/v1/nopaper/setNoPaperByHouseId.json").asForm();
        } else if (httpRequestId == discRuleQuery) {
            // discRuleQuery is the last branch, so an id that matches none of the constants leaves
            // the URL unset.
            setFullUrl(AppConfig.h5BaseUrl + "charging-api/rest-api/v3/ysPaymentApiController/discRuleQuery").asMultipart();
        }
    }


}
