/*
 * Exercises the flea-market screens: the goods list, the goods-class chooser and the post form for
 * each kind of post. The helpers build on each other. market starts a list and add opens a kind's
 * form from the add popup. fill completes the form by feeding the class chooser's and album
 * picker's results back by hand, and post submits the form and checks the stored record. Goods
 * stored by one test stay in the Backend store for the others, so the listing test switches to a
 * tab before looking.
 */
package com.welvaza.view.social.module.idle;

import static cn.raltero.uhome.ScreenKit.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import com.welvaza.view.social.module.idle.activity.AddIdleActivity;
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

    private static IdleListActivity market() {
        // Each call starts a fresh list screen, so it shows the store as it stands at that moment.
        return start(IdleListActivity.class, new Intent("com.ganglian.uhome.action.EXCHANGE"));
    }

    /** The market's add button -> the kind of post chosen in its popup -> that kind's form. */
    private static AddIdleActivity add(String kind) throws Exception {
        IdleListActivity list = market();
        tap(view(list, "add"));
        tap(popupText(kind));
        // The form is the screen the list started after the popup choice; follow runs that intent.
        return follow(nextStarted(list));
    }

    /** Chooses the goods class, types title and description, adds a picture and agrees. */
    private static void fill(AddIdleActivity add, String title) throws Exception {
        tap(view(add, "select_idle_type_view"));
        Intent choose = nextStarted(add);
        // The chooser is started from the very intent the form sent. Its result is then delivered
        // to the form by hand, since Robolectric does not route results.
        IdleGoodsTypeActivity chooser = start(IdleGoodsTypeActivity.class, choose);
        tap(withText(chooser.getWindow().getDecorView(), "家用电器"));
        // The chooser finishes after a pick, so waiting for that ensures its result code and
        // intent are set before they are read.
        waitFor(chooser::isFinishing);
        shadowOf(add).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Lets the form apply the returned class before typing continues.
        settle();
        type(add, "idle_title", title);
        type(add, "idle_goods_desc_et", "用了半年，功能完好");
        // The "+" tile opens the picture popup, and its album entry asks for a picker whose intent
        // is captured below so the test can answer it.
        tap(withText(add, "+"));
        tap(inPopup("album_tv"));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Writes the decoded bytes to a temp .png so the form receives a real file path under
        // select_iv_list, the extra an album pick returns.
        java.io.File photo = java.io.File.createTempFile("goods", ".png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_iv_list", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        ((CheckBox) view(add, "release_agree")).setChecked(true);
    }

    /** Fills the form, posts it and returns what the stand-in stored. */
    private static JsonObject post(AddIdleActivity add, String title) throws Exception {
        fill(add, title);
        tap(view(add, "RButton"));
        // Saving runs as an asynchronous request, so the store is polled until the title appears
        // before it is read.
        waitFor(() -> server.Backend.store().find("idleGoods", "title", title) != null);
        JsonObject goods = server.Backend.store().find("idleGoods", "title", title);
        assertEquals(userId(), goods.get("userId").getAsString());
        assertEquals("家用电器", goods.get("className").getAsString());
        // The picture field must contain upload/, which shows the file was uploaded before the
        // goods were saved. The URL is passed as the failure message.
        assertTrue(goods.get("img").getAsString(), goods.get("img").getAsString().contains("upload/"));
        return goods;
    }

    @Test
    public void marketListsTheEstatesGoods() {
        IdleListActivity list = market();
        tap(withText(list, "二手")); // the tab: posts of other tests in this class come first under 全部
        waitForText(list, "九成新儿童自行车");
    }

    @Test
    public void goodsClassesShowTopLevelTypes() {
        IdleGoodsTypeActivity screen = start(IdleGoodsTypeActivity.class, new Intent());
        waitForText(screen, "家用电器");
        waitForText(screen, "家具");
    }

    @Test
    public void postingSecondHandGoodsUploadsThePictureAndStoresTheGoods() throws Exception {
        AddIdleActivity add = add("二手");
        type(add, "idle_now_price", "80");
        assertEquals("80", post(add, "九成新电饭煲").get("salePrice").getAsString());
        IdleListActivity list = market();
        waitForText(list, "九成新电饭煲");
        android.view.View row = withText(list, "九成新电饭煲");
        // Climbs from the title's view through its parents until it reaches the row that holds the
        // idle_pic container.
        while (row.findViewById(id("idle_pic")) == null) {
            row = (android.view.View) row.getParent();
        }
        // The image sits two levels inside idle_pic, at child 0 of child 0.
        android.widget.ImageView pic = (android.widget.ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                row.findViewById(id("idle_pic"))).getChildAt(0)).getChildAt(0);
        waitFor(() -> pic.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); // the uploaded picture, not the placeholder
    }

    /** 赠送, 租借 and 生意 post through the same form and request; each sends its kind and its own price fields. */
    @Test
    public void giftRentAndBusinessPostsAreStoredAndListed() throws Exception {
        JsonObject gift = post(add("赠送"), "闲置婴儿推车");
        AddIdleActivity rent = add("租借");
        type(rent, "idle_rent_price", "30");
        // Picks the monthly unit. The stored rent is later expected to carry rentUnit 2 and
        // unitName 月.
        tap(withText(rent.getWindow().getDecorView(), "月"));
        JsonObject lent = post(rent, "出租露营帐篷");
        AddIdleActivity bus = add("生意");
        type(bus, "idle_price", "15");
        JsonObject sale = post(bus, "自制手工蛋糕");
        // Fields are joined with | so one assert checks several at once. A gift stores type 3 with
        // sale price 0, a rent stores type 4 with price 30 and its unit, and a business post
        // stores type 1 with price 15.
        assertEquals("3|0", gift.get("type").getAsString() + "|" + gift.get("salePrice").getAsString());
        assertEquals("4|30|2|月", lent.get("type").getAsString() + "|" + lent.get("rent").getAsString() + "|"
                + lent.get("rentUnit").getAsString() + "|" + lent.get("unitName").getAsString());
        assertEquals("1|15", sale.get("type").getAsString() + "|" + sale.get("salePrice").getAsString());
        IdleListActivity list = market();
        // Each row is a tab label followed by the texts that must show under that tab. For
        // example, the rent tab must show the title and "30月", the price joined to its unit.
        for (String[] tab : new String[][]{{"赠送", "闲置婴儿推车"}, {"租借", "出租露营帐篷", "30月"}, {"生意", "自制手工蛋糕", "15元"}}) {
            tap(withText(list, tab[0]));
            for (int i = 1; i < tab.length; i++) {
                waitForText(list, tab[i]);
            }
        }
    }

    @Test
    public void rentWithoutAPriceOrWithANineDigitPriceIsNotPosted() throws Exception {
        AddIdleActivity rent = add("租借");
        fill(rent, "出租儿童推车");
        tap(view(rent, "RButton"));
        waitForToast("请输入价格");
        // Spaces the two toasts apart, as other tests do with a one-second sleep, so the second
        // message can show.
        toastGap();
        // Nine digits, one more than the eight the message allows.
        type(rent, "idle_rent_price", "123456789");
        tap(view(rent, "RButton"));
        waitForToast("价格不能超过8位");
        // Neither rejected attempt may reach the store.
        assertNull(server.Backend.store().find("idleGoods", "title", "出租儿童推车"));
    }

    @Test
    public void goodsWithAShortTitleOrWithoutAPictureAreNotPosted() throws Exception {
        AddIdleActivity add = add("二手");
        // Counted once the form is open, so goods stored earlier in the class do not affect the
        // comparison.
        int before = server.Backend.store().list("idleGoods").size();
        // A three-character title, under the five-character minimum the toast names.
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
