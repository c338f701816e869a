package com.welvaza.view.social.module.idle;

import static cn.raltero.uhome.ScreenKit.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import com.welvaza.view.social.module.idle.activity.AddSecondHandActivity;
import com.welvaza.view.social.module.idle.activity.IdleGoodsTypeActivity;
import com.welvaza.view.social.module.idle.activity.IdleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 跳蚤市场: the estate's goods and the goods classes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the lists show all their rows
public class IdleScreensTest {

    @Before
    public void signedIn() throws Exception {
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

    @Test
    public void postingSecondHandGoodsUploadsThePictureAndStoresTheGoods() throws Exception {
        AddSecondHandActivity add = start(AddSecondHandActivity.class, new Intent());
        tap(view(add, "select_idle_type_view"));
        Intent choose = nextStarted(add);
        IdleGoodsTypeActivity chooser = start(IdleGoodsTypeActivity.class, choose);
        waitForText(chooser, "家用电器");
        tap(withText(chooser, "家用电器"));
        waitFor(chooser::isFinishing);
        shadowOf(add).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        type(add, "idle_title", "九成新电饭煲");
        type(add, "idle_goods_desc_et", "用了半年，功能完好");
        type(add, "idle_now_price", "80");
        tap(withText(add, "+"));
        tap(inPopup("album_tv"));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("goods", ".png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_iv_list", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        ((CheckBox) view(add, "release_agree")).setChecked(true);
        tap(view(add, "RButton"));
        waitFor(() -> server.Backend.store().find("idleGoods", "title", "九成新电饭煲") != null);
        JsonObject goods = server.Backend.store().find("idleGoods", "title", "九成新电饭煲");
        assertEquals(userId(), goods.get("userId").getAsString());
        assertEquals("80", goods.get("salePrice").getAsString());
        assertEquals("家用电器", goods.get("className").getAsString());
        assertTrue(goods.get("img").getAsString(), goods.get("img").getAsString().contains("upload/"));
    }

    @Test
    public void goodsWithAShortTitleOrWithoutAPictureAreNotPosted() throws InterruptedException {
        int before = server.Backend.store().list("idleGoods").size();
        AddSecondHandActivity add = start(AddSecondHandActivity.class, new Intent());
        type(add, "idle_title", "电饭煲");
        type(add, "idle_goods_desc_et", "用了半年，功能完好");
        tap(view(add, "RButton"));
        waitForToast("标题不能少于5个字");
        Thread.sleep(1100); // ToastUtil and ClickThrottle let one toast/tap through a second (wall clock)
        type(add, "idle_title", "九成新电饭煲");
        tap(view(add, "RButton"));
        waitForToast("请上传图片");
        assertEquals(before, server.Backend.store().list("idleGoods").size());
    }
}
