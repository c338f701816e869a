/*
 * Supplies the endpoint for each of four parking actions: prepare compares the action id against
 * the static ids, sets a full or relative URL, and marks three of them as multipart.
 */
package app.parking.api;

import app.core.http.BaseRequest2;

import com.welvaza.baselib.config.AppConfig;

public class ParkingApiRequest extends BaseRequest2 {
    /**
     * Each id comes from nextId() during class initialization, so its value follows declaration
     * order; compare against these constants rather than literal numbers.
     */
    public static final int carNumbers = nextId();

    public static final int payLog = nextId();

    public static final int carInfo = nextId();

    public static final int paymentCharge = nextId();


    public ParkingApiRequest(int actionId, Object param) {
        super(actionId, param);
    }

    @Override
    public void prepare(int actionId, Object param) {
        // An action id that matches none of the four branches leaves the URL unset.
        if (actionId == carNumbers) {
            setFullUrl(AppConfig.h5BaseUrl + "car-parking-api/rest-api/v1/parkingAdminServiceController/getCarNumbers.json?communityId=");
        } else if (actionId == payLog) {
            setFullUrl(AppConfig.h5BaseUrl + "car-parking-api/rest-api/v1/parkingAdminServiceController/getPayLogList.json").asMultipart();
        } else if (actionId == carInfo) {
            setRelativeUrl("car-payment-api/rest-api/v1/parkingPayRestApiController/getCarInfo.json").asMultipart();
        } else if(actionId == paymentCharge) {
            setRelativeUrl("car-payment-api/rest-api/v1/parkingPayRestApiController/getPaymentCharge.json").asMultipart();
        }
    }
}
