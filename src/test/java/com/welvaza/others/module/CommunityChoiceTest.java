package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvaza.view.must.community.ui.CommunityManagerActivityNew;
import com.welvaza.view.must.community.ui.CommunitySearchFragment;
import com.welvaza.view.must.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Backend;

/** 选择社区 (city/ adapters): the resident's other community chosen from the list; a community found by its name becomes the resident's; a city narrows the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityChoiceTest {

    @Test
    public void communityFoundByNameIsSwitchedTo() throws Exception {
        signIn();
        JsonObject me = Backend.store().find("users", "userId", userId());
        try {
            CommunityManagerActivityNew screen = start(CommunityManagerActivityNew.class, new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
            waitForText(screen, "阳光花园"); // the resident's community
            type(screen, "search_et", "翠湖"); // two characters start the search
            waitForText(screen, "翠湖苑");
            tap(screen, "翠湖苑");
            waitFor(() -> "1002".equals(me.get("communityId").getAsString()));
            waitForToast("切换到：翠湖苑"); // the toast names the community chosen
        } finally { // the other tests live in 阳光花园
            me.addProperty("communityId", "1001");
            me.add("communityIds", JsonParser.parseString("[\"1001\",\"1002\"]"));
        }
    }

    @Test
    public void theResidentsOtherCommunityIsChosenFromTheList() throws Exception {
        signIn();
        JsonObject me = Backend.store().find("users", "userId", userId());
        try {
            MainActivity main = mainScreen(1); // 服务
            waitForText(main, "切换小区"); // the 服务 tab's title bar
            tap(main, "切换小区");
            CommunityManagerActivityNew screen = follow(nextStarted(main));
            waitForText(screen, "翠湖苑"); // joined before; the current one (the profile's communityId) is left out
            tap(screen, "翠湖苑"); // the row's name chooses it (its delete mark removes it)
            waitFor(() -> "1002".equals(me.get("communityId").getAsString()));
            waitForToast("切换到：翠湖苑");
        } finally {
            me.addProperty("communityId", "1001");
        }
    }

    @Test
    public void aCityChosenFromTheListNarrowsTheSearchToItsCommunities() throws Exception {
        signIn();
        CommunityManagerActivityNew screen = start(CommunityManagerActivityNew.class, new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
        type(screen, "search_et", "花园");
        View results = screen.getSupportFragmentManager().findFragmentByTag(CommunitySearchFragment.class.getName()).getView();
        withText(results, "阳光花园"); // any city's
        tap(view(screen, "city_ll")); // the city list, by initial: G 广州, S 深圳
        tap(withText(screen.getWindow().getDecorView(), "广州市")); // a hot city: the app's own code (257)
        waitFor(() -> !shown(results).contains("阳光花园"));
        withText(results, "珠江花园");
        type(screen, "search_et", "湖畔"); // nothing of that name: the rows go and the empty page says so
        waitFor(() -> !shown(results).contains("珠江花园"));
        withText(results, "没有找到相关结果");
    }

    @Test
    public void theCityListIndexesTheInitialsOfItsCities() throws Exception {
        signIn();
        CommunityManagerActivityNew screen = start(CommunityManagerActivityNew.class, new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
        tap(view(screen, "city_ll")); // 广州 and 深圳: no city under A
        View bar = view(screen, "letterlist");
        waitFor(() -> !letters(bar).isEmpty());
        assertEquals(Arrays.asList("G", "S"), letters(bar));
    }

    /** The letters that the index bar draws, top to bottom. */
    private static List<String> letters(View bar) {
        List<String> drawn = new ArrayList<>();
        bar.draw(new Canvas(Bitmap.createBitmap(40, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }
}
