package app.core.net.http;

import app.core.http.BaseRequest2;

/**
 * A request definition (id, path and encoding chosen in prepare); the same type as
 * {@link BaseRequest2}, under the name the home-service order requests use.
 */
public abstract class BaseRequest extends BaseRequest2 {

    public BaseRequest(int id, Object param) {
        super(id, param);
    }
}
