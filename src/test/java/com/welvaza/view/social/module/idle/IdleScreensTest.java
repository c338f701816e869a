package com.welvaza.view.social.module.idle;

import static com.welvaza.view.social.HTestKit.*;

import android.content.Intent;

import com.welvaza.view.social.module.idle.activity.IdleGoodsTypeActivity;
import com.welvaza.view.social.module.idle.activity.IdleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 跳蚤市场: the estate's goods and the goods classes. */
@RunWith(RobolectricTestRunner.class)
public class IdleScreensTest {

    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void marketListsTheEstatesGoods() {
        IdleListActivity screen = start(IdleListActivity.class, new Intent("com.ganglian.uhome.action.EXCHANGE"));
        waitForText(screen, "九成新儿童自行车");
    }

    @Test
    public void goodsClassesShowTopLevelTypes() {
        IdleGoodsTypeActivity screen = start(IdleGoodsTypeActivity.class, new Intent());
        waitForText(screen, "家用电器");
        waitForText(screen, "家具");
    }
}
