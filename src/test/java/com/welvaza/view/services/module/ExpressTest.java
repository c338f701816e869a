/*
 * Runs on a tall screen so that long lists are laid out, and signs in inside each test. The first
 * test follows a received parcel from the express home list to its detail and on to the QR screen,
 * checking the extras each Intent carries. The second opens a sent parcel's detail straight from
 * its action with the parcel id.
 */
package com.welvaza.view.services.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.welvaza.view.services.module.express.ui.ExpressHomePage;
import com.welvaza.view.services.module.express.ui.ExpressQRCodeActivity;
import com.welvaza.view.services.module.express.ui.ExpressReceiveDetailActivity;
import com.welvaza.view.services.module.express.ui.ExpressSendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 快递: parcels waiting at the desk, one's detail and its pick-up QR code; a parcel sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExpressTest {

    @Test
    public void parcelListOpensTheDetailAndItsPickUpCode() throws Exception {
        signIn();
        ExpressHomePage home = start(ExpressHomePage.class, new Intent());
        waitForText(home, "顺丰速运");
        tap(home, "顺丰速运");
        Intent opened = nextStarted(home);
        // The list passes the parcel id as an int extra; a missing extra would read as the default
        // 0.
        assertEquals(3101, opened.getIntExtra("extra_data1", 0));

        ExpressReceiveDetailActivity detail = follow(opened);
        waitForText(detail, "SF1234567890");
        waitForText(detail, "阳光花园1栋1单元101");
        tap(view(detail, "RButton"));
        Intent qr = nextStarted(detail);
        // The QR content is the parcel's pick-up code, passed as the content extra.
        assertEquals("PICK-3101-8836", qr.getStringExtra("content"));

        ExpressQRCodeActivity code = follow(qr);
        ImageView image = (ImageView) view(code, "qrCode");
        // A non-null bitmap shows the code was drawn, and the cast fails if the view holds another
        // drawable type.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void sentParcelShowsItsReceiver() throws Exception {
        signIn();
        Intent i = new Intent("com.ganglian.uhome.action.EXPRESS_SEND");
        i.putExtra("extra_data1", 3102);
        ExpressSendDetailActivity detail = start(ExpressSendDetailActivity.class, i);
        waitForText(detail, "王五");
        waitForText(detail, "中通快递");
    }
}
