package common.net.advert.request;

import app.advert.request.AdvertRequest;

/**
 * The advert request under the name app.request.api.AdvertRequest imports (that class's own name
 * hides app.advert.request.AdvertRequest there): the same action ids and endpoints.
 */
public class AdvertApiRequest extends AdvertRequest {

    public AdvertApiRequest(int id, Object tag) {
        super(id, tag);
    }
}
