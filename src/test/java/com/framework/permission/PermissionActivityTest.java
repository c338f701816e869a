/*
 * Checks that starting the location service hands the location request to PermissionActivity and
 * that the outcome decides whether the client starts. startLocating calls init and start, captures
 * the intent launched on the application and checks its target, its new-task flag and the two
 * location permissions in permission_group; each test then builds PermissionActivity from that
 * intent. The three cases grant the permissions before building, deny them through
 * onRequestPermissionsResult, or destroy the service before granting. In every case the proxy must
 * be finishing afterwards.
 */
package com.framework.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.framework.third.service.bd.location.BDLocationService;
import com.welvaza.baselib.router.ModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The location service (the community screens' locator) asks for location without an activity, so the request
 * goes through PermissionActivity; the location client starts only when the user grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * The Robolectric application, whose shadow records the started activities and granted
     * permissions these tests rely on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent startLocating(BDLocationService location) {
        // The service is initialised and then started, in the order the app uses; start is what
        // launches the permission screen while nothing is granted.
        location.init();
        location.start();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The list is compared in order, fine location first, as the request must carry it.
        assertEquals(java.util.Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), started.getStringArrayListExtra("permission_group"));
        return started;
    }

    @Test
    public void grantedLocationStartsTheClientAndTheProxyCloses() throws Exception {
        BDLocationService location = ModuleRouter.getLocationServiceFactory().create();
        Intent started = startLocating(location);
        // Right after start the client is still stopped, since it waits for the permission
        // outcome.
        assertFalse(location.isStarted());

        // Permissions are granted before the proxy is built, so it finds them held at setup;
        // idling the looper then runs any work it queued.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionActivity proxy = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(location.isStarted());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void deniedLocationLeavesTheClientStopped() throws Exception {
        BDLocationService location = ModuleRouter.getLocationServiceFactory().create();
        Intent started = startLocating(location);
        PermissionActivity proxy = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        // With nothing granted the proxy asks for both permissions itself; the recorded request
        // supplies the request code and names to answer with.
        ShadowActivity.PermissionsRequest asked = shadowOf(proxy).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
        // The denial is delivered by calling onRequestPermissionsResult directly with the proxy's
        // own request code.
        proxy.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(location.isStarted());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void locationDestroyedWhileAskingStaysStoppedWhenGranted() throws Exception {
        BDLocationService location = ModuleRouter.getLocationServiceFactory().create();
        Intent started = startLocating(location);
        // Destroying the service while the proxy is still pending must keep a later grant from
        // starting the client.
        location.destroy();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionActivity proxy = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(location.isStarted());
        assertTrue(proxy.isFinishing());
    }
}
