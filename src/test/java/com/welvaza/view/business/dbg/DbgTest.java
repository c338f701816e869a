package com.welvaza.view.business.dbg;

import static com.welvaza.view.business.KTestKit.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvaza.view.business.module.alrenix.ui.rentsalelist.AlreNixListActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() {
        ShadowLog.stream = System.out;
        signIn();
        AlreNixListActivityV3 screen = start(AlreNixListActivityV3.class, new Intent("com.ganglian.uhome.action.HOUSE_RENT"));
        System.out.println("DBG perm " + java.util.Arrays.toString(shadowOf(screen).getLastRequestedPermission().requestedPermissions) + " code " + shadowOf(screen).getLastRequestedPermission().requestCode);
        System.out.println("DBG frags " + screen.getSupportFragmentManager().getFragments());
        answerPermissions(screen, false);
        System.out.println("DBG frags " + screen.getSupportFragmentManager().getFragments());
        System.out.println("DBG toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        System.out.println("DBG dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        idle(); idle(); idle();
        System.out.println("DBG screen\n" + texts(screen));
        androidx.recyclerview.widget.RecyclerView rv = screen.findViewById(app.res3.ViewIds.recycle_view);
        System.out.println("DBG rv " + rv + " adapter " + (rv == null ? null : rv.getAdapter()) + " count " + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + (rv == null ? -1 : rv.getChildCount()) + " h " + (rv == null ? -1 : rv.getHeight()));
        try {
            java.net.URL u = new java.net.URL(server.Backend.baseUrl() + "bms-api/rental/rentalList?pageNo=1&pageLimit=20&cityCode=&rentalType=0");
            System.out.println("DBG direct " + new String(u.openStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) { e.printStackTrace(); }
    }
}
