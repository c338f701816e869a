/*
 * Calls the points module only through its router entry points, as other modules would. It checks
 * that reporting a topic behaviour writes a coin log line. That same notice must then come back
 * first from the record request. Responses from the asynchronous callback reach the test through a
 * one-slot array that the polling wait reads.
 */
package com.welvaza.view.integral.module.router;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.integral.ShareContent;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;

import app.core.http.ResponseCallback;
import app.router.ARouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** The points routes other modules call: /integral/update reports a behaviour, /integral/record reads the ledger's notices. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRoutesTest {

    @Test
    public void reportedBehaviourEarnsPointsListedInTheRecord() throws Exception {
        signIn();
        // The router returns whatever is registered under the path; the cast fails if it is not an
        // UpdateGrowthIntegralUtil.
        UpdateGrowthIntegralUtil update = (UpdateGrowthIntegralUtil) ARouterHelper.getInstance().build("/integral/update").navigation();
        update.updateGrowthIntegral(RuntimeEnvironment.getApplication(), "topic");
        // The topic report must first produce its coin log line before the record is requested, so
        // the read cannot run ahead of the write.
        waitFor(() -> server.Backend.store().find("coinLog", "alert", "发布话题 +5积分") != null);

        IResponse<?>[] got = new IResponse<?>[1];
        HashMap<String, String> page = new HashMap<>();
        page.put("pageNo", "1");
        page.put("pageSize", "30");
        // Both callbacks store the response, so a failure also ends the wait; it then fails on the
        // cast or on the content check.
        ModuleRouter.getIntegralRouter().requestRecord(RuntimeEnvironment.getApplication(), page, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                got[0] = response;
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                got[0] = response;
            }
        });
        waitFor(() -> got[0] != null);
        // Only entry 0 of page 1, with up to 30 entries, is checked against the notice just
        // earned.
        assertEquals("发布话题 +5积分", ((ShareContent) ((List<?>) got[0].getResultData()).get(0)).content);
    }
}
