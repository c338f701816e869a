/*
 * Robolectric tests for a signed-in resident's screens: community list, house members, addresses
 * and suggestions. Each test seeds or counts rows in the backend store, drives a screen through
 * the ScreenKit helpers, and then checks the screen, a toast, or the store. Several tests find a
 * list row by its text and climb to the ListView's direct child. That way findViewById reaches
 * only that row's buttons and not another row's.
 */
package com.welvaza.view.options;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvaza.view.must.community.ui.CommunityManagerActivityNew;
import com.welvaza.view.options.address.ui.AddAddressActivity;
import com.welvaza.view.options.address.ui.AddressListActivity;
import com.welvaza.view.options.approve.housemanage.AuthenticateManageActivity;
import com.welvaza.view.options.approve.membermanage.HouseMemberManageActivity;
import com.welvaza.view.options.suggest.ui.SuggestDetailActivity;
import com.welvaza.view.options.suggest.ui.SuggestListActivity;
import com.welvaza.view.options.suggest.ui.SuggestSubmitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in resident's screens: community, houses, address, suggestions. */
@RunWith(RobolectricTestRunner.class)
public class ResidentScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void communityListShowsTheCitysEstates() {
        CommunityManagerActivityNew screen = start(CommunityManagerActivityNew.class,
                new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
        // The estate name appears only once the city's community list has loaded.
        waitForText(screen, "阳光花园");
    }

    @Test
    public void ownerRemovesAMemberOfTheHouse() throws Exception {
        // A member row is added to house 2001 so the owner has someone to remove. Its relId 9201
        // is what the final wait checks for.
        server.Backend.store().add("houseMembers", com.google.gson.JsonParser.parseString(
                "{\"relId\":\"9201\",\"houseId\":\"2001\",\"userId\":\"10002\",\"type\":\"family\",\"name\":\"李四\"}").getAsJsonObject());
        AuthenticateManageActivity houses = start(AuthenticateManageActivity.class, new Intent());
        waitForText(houses, "1栋1单元101");
        tap(houses, "1栋1单元101");
        HouseMemberManageActivity members = follow(nextStarted(houses));
        waitForText(members, "业主成员");
        android.view.View row = withText(members, "李四");
        // The climb stops at the view whose parent is the ListView, which is the whole row.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        tap(row.findViewById(id("member_delete")));
        // Deletion waits for the confirmation dialog. The store row disappears only after
        // confirm().
        confirm();
        waitFor(() -> server.Backend.store().where("houseMembers", "relId", "9201").isEmpty());
    }

    @Test
    public void addressIsListedAndANewOneStored() {
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        waitForText(list, "深圳市南山区阳光花园1栋1单元101");
        // The address count is taken first, so the check holds whatever addresses earlier tests
        // left for this resident.
        int before = server.Backend.store().where("addresses", "userId", "10001").size();
        AddAddressActivity add = start(AddAddressActivity.class, new Intent());
        type(add, "user_name", "张三");
        type(add, "phone", "13800000001");
        type(add, "adress", "深圳市南山区阳光花园2栋1单元201");
        tap(view(add, "btn_save"));
        // Saving is asynchronous, so the test polls until exactly one more address belongs to the
        // resident.
        waitFor(() -> server.Backend.store().where("addresses", "userId", "10001").size() == before + 1);
    }

    @Test
    public void addressIsDeletedFromItsEditScreen() throws Exception {
        // userId() is used instead of a literal so the seeded address belongs to whoever is signed
        // in.
        server.Backend.store().add("addresses", com.google.gson.JsonParser.parseString(
                "{\"userId\":\"" + userId() + "\",\"userAddress\":\"深圳市南山区阳光花园5栋1单元501\",\"contactName\":\"张三\",\"contactPhone\":\"13800000001\",\"defaultType\":0}").getAsJsonObject());
        AddressListActivity list = start(AddressListActivity.class, new Intent().putExtra("extr_from", 0));
        waitForText(list, "深圳市南山区阳光花园5栋1单元501");
        android.view.View row = withText(list, "深圳市南山区阳光花园5栋1单元501");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        tap(row.findViewById(id("edit_address")));
        AddAddressActivity edit = follow(nextStarted(list));
        // The edit screen's RButton deletes the address, as the wait for its removal from the
        // store shows.
        tap(view(edit, "RButton"));
        waitFor(() -> server.Backend.store().where("addresses", "userAddress", "深圳市南山区阳光花园5栋1单元501").isEmpty());
    }

    @Test
    public void deletingAnAddressAlreadyGoneShowsTheServersMessage() {
        server.Backend.store().add("addresses", com.google.gson.JsonParser.parseString(
                "{\"userId\":\"" + userId() + "\",\"userAddress\":\"深圳市南山区阳光花园3栋2单元302\",\"contactName\":\"张三\",\"contactPhone\":\"13800000001\",\"defaultType\":0}").getAsJsonObject());
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        waitForText(list, "深圳市南山区阳光花园3栋2单元302");
        android.view.View row = withText(list, "深圳市南山区阳光花园3栋2单元302");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        // The row is located before the store entry is removed. The list therefore still shows the
        // address, and the delete request meets the server's not-found reply.
        server.Backend.store().remove("addresses", "userAddress", "深圳市南山区阳光花园3栋2单元302"); // deleted on another phone
        tap(row.findViewById(id("delete_address")));
        waitForToast("地址不存在");
    }

    @Test
    public void suggestionIsSubmittedListedAndAnswered() throws Exception {
        SuggestSubmitActivity submit = start(SuggestSubmitActivity.class, new Intent());
        type(submit, "suggest_et", "小区路灯坏了，请尽快维修");
        tap(view(submit, "RButton"));
        // Submission is asynchronous. The list screen is opened only after the store holds a
        // suggestion.
        waitFor(() -> server.Backend.store().list("suggestions").size() > 0);
        SuggestListActivity list = start(SuggestListActivity.class, new Intent());
        waitForText(list, "小区路灯坏了，请尽快维修");
        tap(list, "小区路灯坏了，请尽快维修");
        SuggestDetailActivity detail = follow(nextStarted(list));
        waitForText(detail, "小区路灯坏了，请尽快维修");
        type(detail, "content_et", "今晚还是不亮");
        tap(view(detail, "send_content"));
        // The reply appears on the detail screen once sent.
        waitForText(detail, "今晚还是不亮");
    }

    @Test
    public void formsKeepWhatIsIncomplete() {
        int before = server.Backend.store().where("addresses", "userId", userId()).size();
        AddAddressActivity add = start(AddAddressActivity.class, new Intent());
        // An empty form is refused with the first missing-field toast, the contact name.
        tap(view(add, "btn_save"));
        waitForToast("请输入联系人");
        type(add, "user_name", "张三");
        type(add, "phone", "1380000000"); // ten digits
        type(add, "adress", "深圳市南山区阳光花园2栋1单元201");
        tap(view(add, "btn_save"));
        // Pending work finishes before counting, so a late save would still show in the count.
        settle();
        assertEquals(before, server.Backend.store().where("addresses", "userId", userId()).size());
        // The gap keeps the next screen's toast from being confused with this one.
        toastGap();
        int suggestions = server.Backend.store().list("suggestions").size();
        SuggestSubmitActivity submit = start(SuggestSubmitActivity.class, new Intent());
        tap(view(submit, "RButton"));
        waitForToast("请输入建议内容");
        // A blank suggestion is refused without adding anything to the store.
        assertEquals(suggestions, server.Backend.store().list("suggestions").size());
    }
}
