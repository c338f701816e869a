/*
 * Drives the house-authentication screens under Robolectric against the in-process store reached
 * through server.Backend, after a sign-in before each test. Most flows open a form, pick a house
 * through chooseHouse, type the fields and tap the submit button. chooseHouse walks the build,
 * unit and room choosers and then resumes the form so it reads the pick. Results are checked in
 * the store, not on screen: granted counts houseMembers rows for the signed-in user, and tests
 * compare that count, or the pending houseApplications count, before and after a tap, so rows left
 * by earlier tests do not matter. Album supplies MediaStore rows and PNG files for the photo
 * picker.
 */
package com.welvaza.view.options.approve;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.welvaza.view.must.common.photo.SelectMorePhotoActivity;
import com.welvaza.view.options.approve.approve.ArtificialApproveActivity;
import com.welvaza.view.options.approve.approve.BaseApproveActivity;
import com.welvaza.view.options.approve.approve.ResidentApproveActivity;
import com.welvaza.view.options.elberel.bchenum.RentTypeEnum;
import com.welvaza.view.options.elberel.ui.ApproveSuccessActivity;
import com.welvaza.view.options.elberel.ui.ChangePhoneActivity;
import com.welvaza.view.options.elberel.ui.ElbeRelActivity;
import com.welvaza.view.options.elberel.ui.HouseHoldApplyCheckActivity;
import com.welvaza.view.options.elberel.ui.InputPhoneActivity;
import com.welvaza.view.options.elberel.ui.SubmitApproveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Authenticating a house: choosing build, unit and room; owner's name; manual review; owner approval (elberel). */
@RunWith(RobolectricTestRunner.class)
public class HouseApproveTest {

    /**
     * Every test needs a signed-in session, because the forms submit for that user and granted
     * filters on userId().
     */
    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /**
     * Returns the ActivityController rather than only the activity, so a caller can later pause
     * and resume the screen, as chooseHouse does to make the form reread a choice.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // The component is set on the caller's Intent in place, so an action-only Intent such as
        // RESIDENT_APPROVE still builds exactly this class.
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        // setup() runs create, start, postCreate, resume and visible in order; settle follows it
        // once so work posted while the screen starts can run before the caller reads the screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return c;
    }

    /** Build, unit and room through the three choosers; the screen reads the choice when it comes back. */
    private static void chooseHouse(ActivityController<? extends Activity> screen, String idName, String build, String room)
            throws Exception {
        toastGap(); // the form drops a tap within a second of the one before (ClickThrottle)
        // idName is the view that opens the building chooser: btn_build on the resident and manual
        // forms, and choose_house_et on SubmitApproveActivity.
        tap(view(screen.get(), idName));
        // Each chooser is started from the Intent the previous screen fired, so the three are
        // chained: building list, then unit list, then room list.
        Activity builds = follow(nextStarted(screen.get()));
        // Waiting for the label first keeps the tap from running before the list shows it.
        waitForText(builds, build);
        tap(builds, build);
        Activity units = follow(nextStarted(builds));
        // Every house used here is in 1单元, so the unit is fixed rather than passed in.
        waitForText(units, "1单元");
        tap(units, "1单元");
        Activity rooms = follow(nextStarted(units));
        waitForText(rooms, room);
        tap(rooms, room);
        // Tapping a room must close the room chooser; the choice then travels back to the form.
        assertTrue(rooms.isFinishing());
        // Cycling the form through pause and resume is what makes it pick up the chosen house, as
        // the Javadoc above says; without it the last wait for the room text would fail.
        screen.pause().resume();
        settle();
        waitForText(screen.get(), room);
    }

    /** The device's album as MediaStore serves it: three photos in the camera folder, their rows and their bytes. */
    public static class Album extends android.content.ContentProvider {
        /**
         * Writes a new 60x60 ARGB_8888 bitmap as PNG to IMG_<id>.png in the cache dir on every
         * call, overwriting any earlier copy. query uses the file for _size and openFile for the
         * bytes, so the two agree; id 2 gives IMG_2.png.
         */
        private static java.io.File photo(long id) {
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + id + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                // A write failure becomes an AssertionError, which fails the test at the point the
                // album was read.
                throw new AssertionError(e);
            }
            return f;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            // The columns mirror the MediaStore image columns the picker reads: id, file name,
            // MIME type, size, bucket or folder, and modified time.
            android.database.MatrixCursor c = new android.database.MatrixCursor(
                    new String[] {"_id", "_display_name", "mime_type", "_size", "bucket_display_name", "date_modified"});
            // Ids run from 1 to 3, so the picker's grid gets exactly three cells.
            for (long id = 1; id <= 3; id++) {
                // args[0] is compared as text, so a first argument that is not 1, 2 or 3 gives an
                // empty cursor; uri, columns, where and order are ignored.
                if (args == null || args[0].equals(String.valueOf(id))) { // all, or one by "_id=?"
                    // Each row's modified time is one base value plus its id, so ids 1, 2 and 3
                    // get increasing times.
                    c.addRow(new Object[] {id, "IMG_" + id + ".png", "image/png", photo(id).length(), "Camera", 1700000000 + id});
                }
            }
            return c;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseId reads the trailing number of the URI, so a URI ending in 3 opens IMG_3.png
            // read-only; a URI with no numeric last segment makes parseId throw.
            return android.os.ParcelFileDescriptor.open(photo(android.content.ContentUris.parseId(uri)),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state to set up.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        /**
         * The album is read-only here: insert returns null, and delete and update affect zero
         * rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** How often the resident was granted the house as this member type. */
    private static int granted(String houseId, String type) {
        // Counts rows rather than testing for one, so callers compare before and after a submit,
        // where a grant adds exactly one row; type is the member kind as the store records it,
        // such as family or owner.
        return server.Backend.store().where("houseMembers", m -> m.get("houseId").getAsString().equals(houseId)
                && m.get("userId").getAsString().equals(userId()) && m.get("type").getAsString().equals(type)).size();
    }

    @Test
    public void residentIsApprovedWithTheOwnersName() throws Exception {
        ActivityController<ResidentApproveActivity> c = open(ResidentApproveActivity.class,
                new Intent("com.ganglian.uhome.action.RESIDENT_APPROVE"));
        chooseHouse(c, "btn_build", "2栋", "201");
        ResidentApproveActivity screen = c.get();
        type(screen, "et_name", "张三");
        type(screen, "et_phone", "13800000001");
        // This is the owner's name for 2栋 201, the same one ownerCheck uses for that house;
        // wrongOwnersNameIsRefused repeats these steps with another name and expects no grant.
        type(screen, "apply_owner_et_name", "赵六");
        // Room 201 of 2栋 is counted as houseId 2003, and the count is taken before the tap so only
        // this submission is measured.
        int before = granted("2003", "family");
        tap(view(screen, "RButton"));
        // The grant is not in place when the tap returns, so the test polls until the count has
        // risen by one.
        waitFor(() -> granted("2003", "family") == before + 1);
    }

    @Test
    public void theFormsTitleButtonLeadsBack() {
        // Started with an empty Intent and no house chosen; the title bar's left button alone must
        // finish the form.
        BaseApproveActivity form = start(BaseApproveActivity.class, new Intent());
        tap(view(form, "LButton"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRoleCodeNamesItsRole() {
        // toTagName takes the code as a string; these two cases pin one owner code and one
        // tenant-member code.
        assertEquals("业主", RentTypeEnum.toTagName("1000"));
        assertEquals("租户成员", RentTypeEnum.toTagName("2001"));
    }

    @Test
    public void manualReviewWaitsForTheStaff() throws Exception {
        ActivityController<ArtificialApproveActivity> c = open(ArtificialApproveActivity.class,
                new Intent("com.ganglian.uhome.action.ARTIFICIAL_APPROVE"));
        // Room 102 of 1栋 is counted as houseId 2002 in granted below.
        chooseHouse(c, "btn_build", "1栋", "102");
        ArtificialApproveActivity screen = c.get();
        type(screen, "apply_owner_et_name", "王五");
        // two of the three photos in the device's album (SelectMorePhotoActivity reads them from MediaStore)
        Robolectric.setupContentProvider(Album.class, "media");
        // The + cell opens a popup, and its album_tv entry starts the picker for a result.
        tap(withText(screen, "+"));
        tap(inPopup("album_tv"));
        // Robolectric records the picker's Intent without starting it, so the picker is started by
        // hand from a copy and the same pick Intent is kept to route the result back.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectMorePhotoActivity album = start(SelectMorePhotoActivity.class, new Intent(pick));
        GridView grid = (GridView) view(album, "more_photo_gr");
        waitFor(() -> grid.getChildCount() == 3);
        // Cells 0 and 2 are picked and the middle photo is left out, so two pictures reach the
        // form.
        tap(grid.getChildAt(0));
        tap(grid.getChildAt(2));
        tap(view(album, "RButton"));
        waitFor(album::isFinishing);
        // receiveResult hands the picker's result Intent to the form under the original request,
        // as onActivityResult would receive it after the picker closes.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        int pending = server.Backend.store().where("houseApplications", "status", "pending").size();
        int before = granted("2002", "family");
        tap(view(screen, "RButton"));
        waitFor(() -> server.Backend.store().where("houseApplications", "status", "pending").size() == pending + 1);
        // where returns matches in store order, so index pending is the application this submit
        // appended.
        JsonObject applied = server.Backend.store().where("houseApplications", "status", "pending").get(pending);
        // Both photo fields must be non-empty, which shows the two picked pictures were uploaded;
        // the record's text is the failure message.
        assertTrue(applied.toString(), !applied.get("pic1").getAsString().isEmpty() && !applied.get("pic2").getAsString().isEmpty());
        // A manual application by itself grants nothing.
        assertEquals(before, granted("2002", "family"));
        // HouseAuthApi.approve acts as the staff's decision on this relId and returns true on
        // success; only then does the family grant appear.
        assertTrue(server.HouseAuthApi.approve(server.Backend.store(), applied.get("relId").getAsString(), true));
        assertEquals(before + 1, granted("2002", "family"));
    }

    /** ElbeRel -> owner -> house, name and last six of the id card -> the owner's phone's last four: the code dialog. */
    private static InputPhoneActivity ownerCheck(String build, String room, String name, String idEnd, String telEnd)
            throws Exception {
        // go_approve_tv takes the owner path, while lessee_go_approve_tv in
        // familyMemberAppliesAndWaitsForTheOwner takes the member path.
        ElbeRelActivity types = start(ElbeRelActivity.class, new Intent());
        toastGap(); // ClickThrottle: a second after the last tap
        tap(view(types, "go_approve_tv"));
        // The form is opened through open so that chooseHouse can pause and resume it.
        ActivityController<SubmitApproveActivity> c = open(SubmitApproveActivity.class, nextStarted(types));
        chooseHouse(c, "choose_house_et", build, room);
        SubmitApproveActivity submit = c.get();
        type(submit, "input_name", name);
        // idEnd holds only the last six characters of the id card, checked together with the name.
        type(submit, "input_identity_num", idEnd);
        tap(view(submit, "next_tv"));
        // A matching name and id card start InputPhoneActivity; a mismatch shows a toast and
        // starts nothing, as ownerCheckRefusesAWrongIdCardOrPhone checks.
        InputPhoneActivity phone = follow(nextStarted(submit));
        type(phone, "input_phone_num_et", telEnd);
        // Confirm checks telEnd against the owner's phone on record, and a match opens the code
        // dialog that callers reach through dialogView.
        tap(view(phone, "confirm"));
        return phone;
    }

    @Test
    public void ownerIsCheckedByNameIdCardAndPhone() throws Exception {
        // The owner of 2栋 201 (house 2003), whose phone on record ends in 0003, so the SMS code is
        // looked up under that full number below.
        InputPhoneActivity phone = ownerCheck("2栋", "201", "赵六", "011234", "0003");
        tap(dialogView("get_verification_code"));
        // Asking for a code makes the store hold one for the owner's number; polling waits until
        // it exists.
        waitFor(() -> server.Backend.store().smsCode("13800000003") != null);
        String code = server.Backend.store().smsCode("13800000003");
        int before = granted("2003", "owner");
        ((android.widget.EditText) dialogView("input_code_tv")).setText(String.join("    ", code.split("")) + "    ");
        settle();
        // Success starts ApproveSuccessActivity and adds exactly one owner grant.
        assertEquals(ApproveSuccessActivity.class.getName(), nextStarted(phone).getComponent().getClassName());
        assertEquals(before + 1, granted("2003", "owner"));
    }

    @Test
    public void ownerWithANewPhoneIsCheckedThroughIt() throws Exception {
        // The owner of 1栋 102 (house 2002), whose phone ends in 0002; the dialog's change-number
        // row is taken instead of asking for a code.
        InputPhoneActivity phone = ownerCheck("1栋", "102", "王五", "052468", "0002");
        tap(dialogView("change_num_tv_rl"));
        ChangePhoneActivity change = follow(nextStarted(phone));
        // The code is sent to the new number typed here, not to the one on record.
        type(change, "new_phone_et", "13900000009");
        tap(view(change, "get_sms_code_tv"));
        waitFor(() -> server.Backend.store().smsCode("13900000009") != null);
        type(change, "sms_code_et", server.Backend.store().smsCode("13900000009"));
        int before = granted("2002", "owner");
        tap(view(change, "submit"));
        // Both results are checked right after the tap with no waiting, so the success screen and
        // the grant are in place by the time submit returns.
        assertEquals(ApproveSuccessActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertEquals(before + 1, granted("2002", "owner"));
    }

    @Test
    public void ownerPassesANeighboursApplication() {
        // Counts memberships of user 10002, another resident, in house 2001, so the owner's
        // approval should add exactly one.
        int before = server.Backend.store().where("houseMembers", m -> m.get("userId").getAsString().equals("10002")
                && m.get("houseId").getAsString().equals("2001")).size();
        // apply_id names the application, which the store keeps under relId 9101.
        HouseHoldApplyCheckActivity check = start(HouseHoldApplyCheckActivity.class, intent("apply_id", "9101"));
        waitForText(check, "李四");
        tap(view(check, "tv_apply_check_success"));
        // Approval also needs the confirm dialog's positive button after the pass button.
        tap(dialogView("positive"));
        // The wait ends once the application's status reads approved.
        waitFor(() -> "approved".equals(server.Backend.store().find("houseApplications", "relId", "9101").get("status").getAsString()));
        assertEquals(before + 1, server.Backend.store().where("houseMembers", m -> m.get("userId").getAsString().equals("10002")
                && m.get("houseId").getAsString().equals("2001")).size());
    }

    @Test
    public void wrongOwnersNameIsRefused() throws Exception {
        ActivityController<ResidentApproveActivity> c = open(ResidentApproveActivity.class,
                new Intent("com.ganglian.uhome.action.RESIDENT_APPROVE"));
        chooseHouse(c, "btn_build", "2栋", "201");
        ResidentApproveActivity screen = c.get();
        type(screen, "et_name", "张三");
        type(screen, "et_phone", "13800000001");
        // Any name other than the owner's on record must give 认证失败 and leave the family count
        // unchanged.
        type(screen, "apply_owner_et_name", "某某");
        int before = granted("2003", "family");
        tap(view(screen, "RButton"));
        waitForText(screen, "认证失败");
        assertEquals(before, granted("2003", "family"));
    }

    @Test
    public void ownerCheckRefusesAWrongIdCardOrPhone() throws Exception {
        ElbeRelActivity types = start(ElbeRelActivity.class, new Intent());
        tap(view(types, "go_approve_tv"));
        ActivityController<SubmitApproveActivity> c = open(SubmitApproveActivity.class, nextStarted(types));
        chooseHouse(c, "choose_house_et", "2栋", "201");
        type(c.get(), "input_name", "赵六");
        // An id-card ending that matches no resident gives the toast, and no screen is started.
        type(c.get(), "input_identity_num", "999999");
        tap(view(c.get(), "next_tv"));
        waitForToast("未找到住户信息");
        // getNextStartedActivity returns null when nothing was started, which shows the form
        // stayed where it was.
        assertEquals(null, org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity());
        // A correct name and id card now reach the phone screen, which must refuse the wrong
        // ending 9999.
        InputPhoneActivity phone = ownerCheck("2栋", "201", "赵六", "011234", "9999");
        waitForText(phone, "手机号验证失败");
    }

    @Test
    public void ownersPhoneOfAnotherLengthIsRefusedNotCrashed() {
        com.welvaza.mp.options.elberel.model.CustInfo owner = new com.welvaza.mp.options.elberel.model.CustInfo();
        owner.custTel = "26000003"; // a landline on record
        Intent i = new Intent();
        i.putExtra("auth_user_info", owner);
        // The CustInfo built here, sent as auth_user_info, skips the house lookup. Its eight-digit
        // number ends in the same 0003 that is typed, yet the screen must still refuse it, so the
        // check is more than a match on the last four digits.
        InputPhoneActivity phone = start(InputPhoneActivity.class, i);
        type(phone, "input_phone_num_et", "0003");
        tap(view(phone, "confirm"));
        waitForText(phone, "手机号验证失败");
    }

    @Test
    public void familyMemberAppliesAndWaitsForTheOwner() throws Exception {
        ElbeRelActivity types = start(ElbeRelActivity.class, new Intent());
        // lessee_go_approve_tv takes the member path, which files an application instead of
        // granting.
        tap(view(types, "lessee_go_approve_tv"));
        ActivityController<SubmitApproveActivity> c = open(SubmitApproveActivity.class, nextStarted(types));
        chooseHouse(c, "choose_house_et", "2栋", "201");
        SubmitApproveActivity submit = c.get();
        type(submit, "input_name", "张三");
        tap(view(submit, "lessee_type_rl"));
        tap(dialogView("tv_wheel_right")); // the first type: 业主成员
        waitForText(submit, "业主成员");
        // Pending applications by this user for house 2003 are counted first; next_tv should add
        // exactly one, left for the owner to pass as in ownerPassesANeighboursApplication.
        int pending = server.Backend.store().where("houseApplications", a -> a.get("status").getAsString().equals("pending")
                && a.get("houseId").getAsString().equals("2003") && a.get("userId").getAsString().equals(userId())).size();
        tap(view(submit, "next_tv"));
        waitFor(() -> server.Backend.store().where("houseApplications", a -> a.get("status").getAsString().equals("pending")
                && a.get("houseId").getAsString().equals("2003") && a.get("userId").getAsString().equals(userId())).size() == pending + 1);
    }
}
