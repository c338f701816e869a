package com.raltero.analysis;

import static org.junit.Assert.assertTrue;

import app.logupload.LogUploader;
import com.raltero.analysis.service.SegiAnalysisService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;

/** The analysis service stops the log uploader's threads when the app's task goes away. */
@RunWith(RobolectricTestRunner.class)
public class SegiAnalysisServiceTest {

    @Test
    public void stopsTheLogUploaderWhenTheTaskIsRemoved() throws Exception {
        SegiAnalysisService service = Robolectric.buildService(SegiAnalysisService.class).create().get();
        service.onTaskRemoved(null);
        java.lang.reflect.Field f = LogUploader.class.getDeclaredField("executor");
        f.setAccessible(true);
        assertTrue(((ExecutorService) f.get(LogUploader.getInstance())).isShutdown());
    }
}
