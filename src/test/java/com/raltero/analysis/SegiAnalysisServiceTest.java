/*
 * Checks two behaviours of the LogUploader singleton. One is the shutdown reached through the
 * analysis service's task-removed callback. The other is a refused upload surfacing the server's
 * description as a toast. Both tests go through LogUploader.getInstance(), so they share one
 * uploader.
 */
package com.raltero.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.logupload.LogUploader;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.service.SegiAnalysisService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;

/** The analysis service stops the log uploader's threads when the app's task goes away. */
@RunWith(RobolectricTestRunner.class)
public class SegiAnalysisServiceTest {

    @Test
    public void stopsTheLogUploaderWhenTheTaskIsRemoved() throws Exception {
        SegiAnalysisService service = Robolectric.buildService(SegiAnalysisService.class).create().get();
        // The removed task's intent is passed as null, so the handler must not read it.
        service.onTaskRemoved(null);
        // The executor is read by reflection because the test has no other way to see whether it
        // was shut down.
        java.lang.reflect.Field f = LogUploader.class.getDeclaredField("executor");
        f.setAccessible(true);
        assertTrue(((ExecutorService) f.get(LogUploader.getInstance())).isShutdown());
    }

    @Test
    public void aRefusedLogUploadShowsTheServersReason() {
        IResponse response = new IResponse();
        // Result code 1 together with a description is the refusal case; the toast text is taken
        // from resultDesc unchanged.
        response.setResultCode(1);
        response.setResultDesc("日志上传失败");
        LogUploader.getInstance().onFailure(new IRequest("log"), response);
        assertEquals("日志上传失败", ShadowToast.getTextOfLatestToast());
    }
}
