/*
 * Router-registered factory for the location service: each create call returns a new
 * BDLocationServiceImpl, and init does nothing with the context it is given.
 */
package com.framework.third.bd.location;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.framework.third.service.bd.location.BDLocationCreatorService;
import com.framework.third.service.bd.location.BDLocationService;

@Route(path = "/third_service/bd_location/api")
public class BDLocationCreatorServiceImpl implements BDLocationCreatorService {
    @Override
    public BDLocationService create() {
        return new BDLocationServiceImpl();
    }

    @Override
    public void init(Context context) {

    }

}
