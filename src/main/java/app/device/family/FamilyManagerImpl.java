/*
 * Implements the family-management interface by calling the cloud homegroup, appliance and user
 * APIs and mirroring their answers into the local family, user, user-family relation and device
 * tables. Each asynchronous method starts an AsyncTask on the shared executor. Its doInBackground
 * makes the HTTP calls and writes the tables, keeping any error and result in the task's fields,
 * and its onPostExecute then reports onComplete or onError to the caller's callback. The current
 * user is always identified by the device token from SdkConfig, and a relation role of "1001" is
 * read as ownership. getFamilyListFromLocal reads only the tables, so it returns whatever the last
 * remote calls stored. Deleting or quitting the family recorded as current in SdkConfig also
 * clears the device pool's current selection.
 */
package app.device.family;

import android.os.AsyncTask;
import android.os.Bundle;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceListResult;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceListResult.ApplianceItem;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupIdSearchResult;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupListResult;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupListResult.HomegroupItem;
import com.branoro.msmartsdk.access.cloud.response.family.NamedValue;
import com.branoro.msmartsdk.access.cloud.response.family.SubDeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.family.SubDeviceListResult.SubDeviceItem;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.database.DeviceDao;
import com.branoro.msmartsdk.access.database.FamilyDao;
import com.branoro.msmartsdk.access.database.FamilyDeviceDao;
import com.branoro.msmartsdk.access.database.UserDao;
import com.branoro.msmartsdk.access.database.UserFamilyDao;
import com.branoro.msmartsdk.access.entity.Family;
import com.branoro.msmartsdk.access.entity.FamilyDevice;
import com.branoro.msmartsdk.access.entity.User;
import com.branoro.msmartsdk.access.entity.UserFamily;
import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.access.cloud.request.HomegroupCloudApi;
import com.branoro.msmartsdk.access.cloud.request.UserRequests;
import com.branoro.msmartsdk.access.util.ExecutorProvider;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartFamilyManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds no per-call state; every field is a shared client or DAO fetched when the instance is
 * built, and the DAOs come from the AccessHelper singleton, so any instance reads and writes the
 * same tables.
 */
public class FamilyManagerImpl implements MSmartFamilyManager {

    /**
     * Every task below is started with executeOnExecutor on this service rather than AsyncTask's
     * default executor, so how many tasks run at once depends on what ExecutorProvider hands out.
     */
    private ExecutorService executorService = ExecutorProvider.getExecutorService();
    /**
     * Each request built by these clients is run with execute(null), and its getResult() is read
     * right afterwards, so the code treats a request as finished when execute returns on the
     * worker thread.
     */
    private HomegroupCloudApi homegroupApi = new HomegroupCloudApi();
    private ApplianceCloudApi applianceApi = new ApplianceCloudApi();
    private UserRequests userApi = new UserRequests();
    /**
     * These DAOs cover the device, family-device link, user-family relation, family and user
     * tables; the methods below keep them in step, for example deleting a family also removes its
     * relations, device links and devices.
     */
    private DeviceDao deviceDao = AccessHelper.getInstance().getDeviceDao();
    private FamilyDeviceDao familyDeviceDao = AccessHelper.getInstance().getFamilyDeviceDao();
    private UserFamilyDao userFamilyDao = AccessHelper.getInstance().getUserFamilyDao();
    private FamilyDao familyDao = AccessHelper.getInstance().getFamilyDao();
    private UserDao userDao = AccessHelper.getInstance().getUserDao();

    /**
     * Creates a homegroup remotely, stores it locally with the current user as its "1001"
     * relation, then fetches the full family list to find the new entry's server-side fields and
     * flags. The family row and relation are written before the list request, so a failed list
     * request still leaves them stored while the callback receives an error.
     */
    @Override
    public void createFamily(final String homegroupName, final String homegroupDescription, final String homegroupAddress, final String homegroupCoordinate, final MSmartDataCallback<Bundle> callback) {
        // doInBackground runs on executorService, and AsyncTask passes its return value to
        // onPostExecute on the main thread, so the callback fires there; the task's fields carry
        // the results between the two.
        new AsyncTask<Void, Void, MSmartErrorMessage>() {

            MSmartErrorMessage error = null;
            // Starts empty and is only set after creation succeeds; the list loop compares each
            // entry's familyId against it.
            String m_homegroupId = "";
            HomegroupItem item;
            // Either the row built from the create response or, when the list has a matching
            // entry, the row rebuilt from that entry; this is what the bundle reports.
            Family family;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                // The returned NamedValue carries the new family's ID in name and its number in
                // value, which is how the copy below reads it.
                HttpCall<NamedValue> response = homegroupApi.createHomegroup(homegroupName, homegroupDescription, homegroupAddress, homegroupCoordinate).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "create family success!");
                    // This local NamedValue shadows the task's family field, which is why the
                    // Family row is assigned through this.family two lines further on.
                    NamedValue family = response.getResult().getData();
                    m_homegroupId = family.name;
                    //  插入家庭表
                    Family local = new Family();
                    local.setFamilyID(family.name);
                    local.setFamilyNumber(family.value);
                    local.setFamilyName(homegroupName);
                    local.setFamilyDescription(homegroupDescription);
                    local.setFamilyAddress(homegroupAddress);
                    local.setFamilyCoordinate(homegroupCoordinate);
                    familyDao.save(local);
                    this.family = local;

                    //清除当前用户与此家庭的旧关系
                    userFamilyDao.deleteByFamilyAndUser(family.name, SdkConfig.getInstance().getDeviceToken());

                    //创建家庭中用户关系表
                    UserFamily userFamily = new UserFamily();
                    // The relation is keyed by the family ID from the create response and the
                    // device token, the same key used by the delete just above, so the insert
                    // starts with no existing row for this pair.
                    userFamily.setFamilyID(family.name);
                    userFamily.setUserID(SdkConfig.getInstance().getDeviceToken());
                    // Role "1001" is the value getFamilyList assigns when the current user owns
                    // the family, so the creator is stored as owner.
                    userFamily.setRoleID("1001");
                    userFamilyDao.insert(userFamily);

                    // A second request; its success is required for the call to report success,
                    // even though the family was already created and saved.
                    HttpCall<HomegroupListResult> res = homegroupApi.getHomegroupList().execute(null);
                    res.getResult();
                    if (res.getResult().isSuccess()) {
                        LogUtils.info("MSmartFamilyManagerImpl", "quit family : get family list success!");
                        // A null or empty entry list leaves item null, which onPostExecute then
                        // treats as no matching entry.
                        List<HomegroupItem> entries = res.getResult().getData().entries;
                        if ((entries != null) && !entries.isEmpty()) {
                            for (HomegroupItem entry : entries) {
                                // item stays null, and family keeps the locally stored values,
                                // when the new ID is absent from the returned list.
                                if (m_homegroupId.equals(entry.familyId)) {
                                    item = entry;
                                    // Replacing this.family makes the bundle carry the server's
                                    // creation time, which the locally saved row never set; the
                                    // saved row itself is not rewritten here.
                                    this.family = new Family(item.familyId, item.familyNumber, item.familyName, item.familyDescription, item.familyAddress, item.familyCoordinate, item.familyCreateTime);
                                    break;
                                }
                            }
                        }
                    } else {
                        // At this point the family exists both remotely and in the tables, yet the
                        // callback receives this error.
                        error = BundleMapper.toErrorMessage(res.getResult());
                        LogUtils.error("MSmartFamilyManagerImpl", "quit family : get family list failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    }
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "create family  failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }

                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                // Example of the matched case: an entry with defaultFlag "1" and an ownerId
                // different from the device token gives default true and owner false; defaultFlag
                // "0" with ownerId equal to the token gives default false and owner true.
                super.onPostExecute(aVoid);
                // The default and owner flags come from the list entry, not from the relation
                // stored above. Without an entry, the creator is reported as owner, not default.
                if (aVoid == null)
                    callback.onComplete(BundleMapper.toFamilyBundle(family, item != null && item.defaultFlag.equals("1"), item == null || SdkConfig.getInstance().getDeviceToken().equals(item.ownerId)));
                else {
                    callback.onError(aVoid);
                }
            }

        }.executeOnExecutor(executorService);
    }


    /**
     * Deletes the homegroup remotely and, only after the server accepts, purges everything local
     * tied to it: the relations, other members' user rows, the family row, its device links and
     * its devices. A failed request leaves every table untouched and reports the error.
     */
    @Override
    public void deleteFamily(final String familyId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {

            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {

                HttpCall<Void> response = homegroupApi.deleteHomegroup(familyId).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "delete family success!");
                    // Each member other than the current user loses their user row outright, with
                    // no check for other families they still belong to; for the current user only
                    // the relation is removed, so the device-token user row survives.
                    List<UserFamily> users = userFamilyDao.listByFamily(familyId);
                    for (UserFamily userFamily : users) {
                        if (!SdkConfig.getInstance().getDeviceToken().equals(userFamily.getUserID()))
                            userDao.delete(new User(userFamily.getUserID()));
                        userFamilyDao.delete(userFamily);
                    }

                    // The family row is deleted through a Family built from the ID alone, so the
                    // DAO must match on the ID.
                    familyDao.delete(new Family(familyId));

                    // Each device linked to this family is unlinked and its device row deleted by
                    // serial number, with no check for another family linking the same serial.
                    List<FamilyDevice> devices = familyDeviceDao.listByFamilyId(familyId);
                    for (FamilyDevice e : devices) {
                        familyDeviceDao.deleteDevice(e);
                        deviceDao.deleteBySn(e.getDeviceSN());
                    }

                    // The current family is the ID SdkConfig holds, set by setDefaultFamily; with
                    // none set, String.valueOf turns null into the text "null", so the match fails
                    // for any real ID and the comparison never throws.
                    String curFamilyId = getCurrentFamilyId();
                    if (familyId.equalsIgnoreCase(String.valueOf(curFamilyId))) {
                        // Runs only when the deleted family is the current one, compared
                        // case-insensitively.
                        clearLocalFamilyState();
                    }

                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "delete family failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());

                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else {
                    callback.onError(aVoid);
                }
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Removes targetUserId from familyId on the server and then locally. Example: a user in
     * families A and B who is removed from A keeps the user row together with the relation to B;
     * removed from B later, the user row goes too.
     */
    @Override
    public void deleteFamilyMember(final String targetUserId, final String familyId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {

            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<Void> response = homegroupApi.removeMember(familyId, targetUserId).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "delete family member success!");
                    // Only the relation to familyId is removed; the user row goes once no
                    // relation remains.
                    userFamilyDao.deleteByFamilyAndUser(familyId, targetUserId);
                    // A null and an empty result are both treated as having no relation left.
                    List<UserFamily> remaining = userFamilyDao.listByUser(targetUserId);
                    if (remaining == null || remaining.isEmpty())
                        userDao.delete(new User(targetUserId));
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "delete family member failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());

                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else
                    callback.onError(aVoid);

            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Fetches the whole family list and looks for familyId; the matching entry updates the current
     * user's relation with its default flag and role, and the families seen so far are cached in
     * the family table.
     */
    @Override
    public void getFamilyByID(final String familyId, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            Family family = null;
            UserFamily userFamily = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<HomegroupListResult> response = homegroupApi.getHomegroupList().execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "get family by id : get family list success!");
                    HomegroupListResult listResult = response.getResult().getData();
                    List<HomegroupItem> homegroupItemList = listResult.entries;
                    // Collects families only up to and including the match, because the loop
                    // breaks there. Example: list [A, B, C] searched for B caches A and B but not
                    // C; with no match all three are cached.
                    List<Family> familyList = new ArrayList<>();
                    boolean bFound = false;

                    if ((homegroupItemList != null) && !homegroupItemList.isEmpty()) {
                        for (HomegroupItem item : homegroupItemList) {
                            Family homegroup = item.toFamily();
                            familyList.add(homegroup);
                            if (!familyId.equals(item.familyId)) continue;
                            bFound = true;
                            // Built from the token and familyId rather than read from the table,
                            // so the relation passed to update holds just the default flag and
                            // role copied from the entry.
                            userFamily = new UserFamily(SdkConfig.getInstance().getDeviceToken(), familyId);
                            userFamily.setDefaultFamily(item.isDefault());
                            userFamily.setRoleID(item.roleId);
                            userFamilyDao.update(userFamily);
                            family = homegroup;
                            break;
                        }
                        // Runs whether or not the family was found, so the list is still cached
                        // before the not-found error is returned.
                        familyDao.insertAll(familyList);
                    }

                    // 列表为空或未找到该家庭时返回错误
                    if (!bFound) {
                        error = BundleMapper.notFoundError();
                    }
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "get family by id : get family list failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                // A null error here means bFound was true, so userFamily was set in the loop;
                // owner is read as the entry's roleId being "1001".
                if (aVoid == null)
                    callback.onComplete(BundleMapper.toFamilyBundle(family, userFamily.isDefaultFamily(), userFamily.getRoleID().equals("1001")));
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Replaces the current user's relations with the server's list and returns one bundle per
     * family. The default flag comes from defaultFlag "1", and ownership from ownerId matching the
     * device token, which is stored as role "1001" or else "1002".
     */
    @Override
    public void getFamilyList(final MSmartDataCallback<List<Bundle>> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error;
            // Filled in doInBackground and handed over whole in onPostExecute; it stays empty when
            // the server returns no entries, which still counts as success.
            List<Bundle> familyBundles = new ArrayList<>();

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<HomegroupListResult> response = homegroupApi.getHomegroupList().execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "get family list success!");
                    HomegroupListResult listResult = response.getResult().getData();
                    List<HomegroupItem> homegroupItemList = listResult.entries;

                    // A missing or empty list skips the refresh entirely, so the old relations
                    // stay in the tables while the caller receives an empty list.
                    if ((homegroupItemList != null) && !homegroupItemList.isEmpty()) {
                        List<Family> familyList = new ArrayList<>();
                        List<UserFamily> userFamilyList = new ArrayList<>();

                        //首先清除本地列表
                        userFamilyDao.deleteByUser(SdkConfig.getInstance().getDeviceToken());
                        // The current user's relations were deleted just before this loop, so the
                        // ones rebuilt here form the complete set; a family dropped on the server
                        // loses its relation but its family row stays.
                        for (HomegroupItem item : homegroupItemList) {
                            Family family = item.toFamily();
                            familyList.add(family);

                            UserFamily userFamily = new UserFamily();
                            userFamily.setFamilyID(item.familyId);
                            userFamily.setUserID(SdkConfig.getInstance().getDeviceToken());
                            userFamily.setDefaultFamily(item.defaultFlag.equals("1"));
                            // Example: an ownerId equal to the device token gives role "1001" and
                            // owner true in the bundle; any other ownerId, including null, gives
                            // "1002" and owner false.
                            userFamily.setRoleID(SdkConfig.getInstance().getDeviceToken().equals(item.ownerId) ? "1001" : "1002");
                            userFamilyList.add(userFamily);
                            familyBundles.add(BundleMapper.toFamilyBundle(family, item.defaultFlag.equals("1"), SdkConfig.getInstance().getDeviceToken().equals(item.ownerId)));

                        }
                        // Both batch writes happen after the loop, so the tables are only written
                        // once every bundle has been built.
                        familyDao.insertAll(familyList);
                        userFamilyDao.insertAll(userFamilyList);

                    }
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "get family list  failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    return error;
                }
                // Reached on success, including an empty list, so onPostExecute delivers
                // familyBundles.
                return null;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete(familyBundles);
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);
    }

    /**
     * Synchronous and reads only the tables, on whatever thread calls it. It returns null when the
     * relation query returns null, an empty list when the user has no relations, and it skips any
     * relation whose family row is missing.
     */
    @Override
    public List<Bundle> getFamilyListFromLocal() {

        List<Bundle> familyBundles = new ArrayList<>();
        List<UserFamily> userFamilies = userFamilyDao.listByUser(SdkConfig.getInstance().getDeviceToken());

        if (userFamilies == null)
            return null;
        for (UserFamily userFamily : userFamilies) {
            Family family = familyDao.findById(userFamily.getFamilyID());
            if (family != null) {
                // Owner is read from the stored role being "1001", the value getFamilyList and
                // createFamily store for an owned family.
                Bundle bundle = BundleMapper.toFamilyBundle(family, userFamily.isDefaultFamily(), userFamily.getRoleID().equals("1001"));
                familyBundles.add(bundle);
            }
        }
        return familyBundles;
    }


    /**
     * Fetches the members of familyId, rewrites their user rows and the family's relations, and
     * returns one bundle per member. Each bundle's owner flag is true when the member's name field
     * is "1001", the same value that is stored as the member's role.
     */
    @Override
    public void getFamilyMemberList(final String familyId, final MSmartDataCallback<List<Bundle>> callback) {

        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            List<Bundle> memberList = new ArrayList<Bundle>();

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {

                HttpCall<SubDeviceListResult> response = homegroupApi.getHomegroupMembers(familyId).execute(null);

                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "get family member list success!");
                    SubDeviceListResult result = response.getResult().getData();
                    List<SubDeviceItem> entries = result.entries;

                    if ((entries != null) && !entries.isEmpty()) {
                        // Every relation for the family is dropped, the current user's included.
                        // Each one is then rewritten, keeping only the current user's stored
                        // default flag.
                        UserFamily own = userFamilyDao.findByFamilyAndUser(familyId, SdkConfig.getInstance().getDeviceToken());
                        // The current user's relation was read into own before this delete,
                        // because the delete removes the row holding that user's default flag.
                        userFamilyDao.deleteByFamily(familyId);
                        List<User> userList = new ArrayList<>();
                        List<UserFamily> userFamilyList = new ArrayList<>();

                        // Walks result.entries, the same list the null and empty check above
                        // tested through entries.
                        for (SubDeviceItem member : result.entries) {
                            // Each member item's fields are copied as they stand: deviceId becomes
                            // the user ID, and encryptedSn, type and subtype fill email, mobile
                            // and nickname.
                            User user = new User(member.deviceId);
                            user.setUserEmail(member.encryptedSn);
                            user.setUserMobile(member.type);
                            user.setUserNickName(member.subtype);

                            userList.add(user);

                            UserFamily userFamily = new UserFamily();
                            userFamily.setUserID(member.deviceId);
                            userFamily.setFamilyID(familyId);
                            userFamily.setRoleID(member.name);
                            // Example: if the current user's stored relation was default, the
                            // member whose deviceId equals that relation's user ID gets true and
                            // every other member false; with no stored relation, every member gets
                            // false.
                            userFamily.setDefaultFamily(own != null && own.isDefaultFamily() && own.getUserID().equals(member.deviceId));

                            userFamilyList.add(userFamily);
                            memberList.add(BundleMapper.toMemberBundle(user, "1001".equals(member.name)));

                        }
                        // Written in batch after the loop. A missing or empty member list skips
                        // the delete above, leaving relations unchanged and returning an empty
                        // list.
                        userDao.insertAll(userList);
                        userFamilyDao.insertAll(userFamilyList);

                    }
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                }

                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null) {
                    callback.onComplete(memberList);
                } else {
                    callback.onError(aVoid);
                }
            }
        }.executeOnExecutor(executorService);
    }

    /**
     * Sends the invitation only; nothing is written to the local tables.
     */
    @Override
    public void inviteFamilyMember(final String familyId, final String memberAccount, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<Void> response = homegroupApi.addMember(familyId, memberAccount).execute(null);

                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "invite family member success!");
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "invite family member failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Sends the user's answer to an invitation and, on agree, refreshes the family row, every
     * member's user row and relation, and the family's device links. Those three follow-up
     * requests are independent: each failure is only logged, and the callback still gets
     * onComplete once the answer itself was accepted.
     */
    @Override
    public void inviteFamilyMemberResponse(final String familyId, final boolean agree, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {

                HttpCall<Void> response = homegroupApi.respondToMemberAdd(familyId, agree).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "response invite family member success!");
                    //更新家庭信息，家庭成员表
                    if (agree) {
                        //获取家庭信息
                        HttpCall<HomegroupIdSearchResult> homegroupResponse = homegroupApi.searchHomegroupById(familyId).execute(null);
                        // A failed lookup skips only the family row; member and device sync below
                        // still run.
                        if (homegroupResponse.getResult().isSuccess()) {
                            LogUtils.info("MSmartFamilyManagerImpl", "response invite family member ：search home info success!");
                            HomegroupIdSearchResult result = homegroupResponse.getResult().getData();
                            //存入家庭表
                            Family family = new Family();
                            family.setFamilyID(result.detail.familyId);
                            family.setFamilyNumber(result.detail.familyNumber);
                            family.setFamilyName(result.detail.familyName);
                            family.setFamilyDescription(result.detail.familyDescription);
                            family.setFamilyAddress(result.detail.familyAddress);
                            family.setFamilyCoordinate(result.detail.familyCoordinate);
                            family.setFamilyCreateTime(result.detail.familyCreateTime);
                            // save is used here, where joinFamilyResponse uses insert only when no
                            // row exists, so a cached row for this family is overwritten with the
                            // server's details.
                            familyDao.save(family);
                        } else {
                            MSmartErrorMessage err = BundleMapper.toErrorMessage(homegroupResponse.getResult());
                            LogUtils.error("MSmartFamilyManagerImpl", "response invite family member  ：search home info  failed! errorCode =" + err.getErrorCode() + "message = " + err.getErrorMessage());
                        }

                        //更新家庭新成员信息，更新家庭成员表,用户信息表
                        HttpCall<SubDeviceListResult> res = homegroupApi.getHomegroupMembers(familyId).execute(null);
                        if (res.getResult().isSuccess()) {
                            LogUtils.info("MSmartFamilyManagerImpl", "response invite family member ：get member List success!");
                            List<SubDeviceItem> memberList = res.getResult().getData().entries;
                            if ((memberList != null) && !memberList.isEmpty()) {
                                for (SubDeviceItem m : memberList) {
                                    //用户信息表
                                    User user = new User(m.deviceId);
                                    user.setUserEmail(m.encryptedSn);
                                    user.setUserMobile(m.type);
                                    user.setUserNickName(m.subtype);
                                    // Saved for every member, the current user included, so the
                                    // device-token user row is also rewritten from the member
                                    // list.
                                    userDao.save(user);

                                    //删除沙盒与此用户关联的用户家庭关系,保存最新的
                                    userFamilyDao.deleteByFamilyAndUser(familyId, m.deviceId);
                                    // Delete-then-insert per member replaces any earlier relation
                                    // for that pair; the new relation sets no default flag, so a
                                    // previous default for this family is not carried over.
                                    UserFamily usf = new UserFamily();
                                    usf.setRoleID(m.name);
                                    usf.setUserID(m.deviceId);
                                    usf.setFamilyID(familyId);
                                    userFamilyDao.insert(usf);

                                }
                            }

                        } else {
                            MSmartErrorMessage err = BundleMapper.toErrorMessage(res.getResult());
                            LogUtils.error("MSmartFamilyManagerImpl", "response invite family member : member List failed! errorCode =" + err.getErrorCode() + "message = " + err.getErrorMessage());

                        }

                        //更新设备信息，家庭设备表
                        HttpCall<ApplianceListResult> devResponse = applianceApi.getApplianceList(familyId).execute(null);
                        // Device sync runs even when the two requests above failed.
                        if (devResponse.getResult().isSuccess()) {
                            LogUtils.info("MSmartFamilyManagerImpl", "response invite family member：get family deviceList success!");
                            ApplianceListResult result = devResponse.getResult().getData();
                            List<ApplianceItem> devList = result.entries;
                            if ((devList != null) && !devList.isEmpty()) {
                                for (ApplianceItem build : devList) {

                                    //沙盒中先删除,在新增
                                    deviceDao.save(build.toDevice());
                                    // The device row is saved first; then any link between this
                                    // family and the serial is removed and a fresh one is
                                    // inserted, so each serial ends up with a single link per
                                    // family.
                                    familyDeviceDao.deleteDevice(new FamilyDevice(familyId, build.toDevice().getDeviceSN()));

                                    FamilyDevice familyDevice = new FamilyDevice();
                                    familyDevice.setFamilyID(familyId);
                                    // Activated only when enabledFlag is "1"; any other value
                                    // gives false.
                                    familyDevice.setActivated(build.enabledFlag.equals("1"));
                                    familyDevice.setDeviceSN(build.toDevice().getDeviceSN());
                                    familyDeviceDao.insert(familyDevice);
                                }
                            }

                        } else {
                            MSmartErrorMessage err = BundleMapper.toErrorMessage(devResponse.getResult());
                            LogUtils.error("MSmartFamilyManagerImpl", "response invite family member: family deviceList failed! errorCode =" + err.getErrorCode() + "message = " + err.getErrorMessage());

                        }

                    }

                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "response invite family member failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    return error;
                }

                // On the agree path error is never assigned, so success is reported even when
                // follow-up requests failed.
                return error;

            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);

    }


    /**
     * Sends a join request only; nothing is stored locally until a response is handled.
     */
    @Override
    public void joinFamily(final String familyId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<Void> response = homegroupApi.joinHomegroup(familyId).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "Join family success!");
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "Join family failed,errorCode :" + error.getSubErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Approves or rejects another account's request to join familyId. The account is first
     * resolved to a user ID through searchAccount, because respondToJoin takes that ID. On agree,
     * the family row is fetched if it is absent, the target gets a non-default "1002" relation if
     * none exists, and their user row is filled from the account lookup.
     */
    @Override
    public void joinFamilyResponse(final boolean agree, final String familyId, final String targetAccount, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {

                HttpCall<UserInfoResponse> res = userApi.searchAccount(targetAccount).execute(null);

                if (res.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "joinFamilyResponse : get userAccount success!");
                    // The user ID from the lookup is used both for the server answer and as the
                    // key for the local relation and user rows.
                    String targetUser = res.getResult().getData().userId;
                    HttpCall<Void> response = homegroupApi.respondToJoin(familyId, targetUser, agree).execute(null);
                    if (response.getResult().isSuccess()) {
                        LogUtils.info("MSmartFamilyManagerImpl", "joinFamilyResponse success!");

                        if (agree) {
                            // The family is fetched only when no local row exists and is then
                            // inserted; a failed fetch is skipped without an error, and the
                            // relation and user writes below still run.
                            if (familyDao.findById(familyId) == null) {
                                HttpCall<HomegroupIdSearchResult> homegroupResponse = homegroupApi.searchHomegroupById(familyId).execute(null);
                                if (homegroupResponse.getResult().isSuccess()) {
                                    HomegroupIdSearchResult homegroupIdSearchResult = homegroupResponse.getResult().getData();
                                    Family family = new Family();
                                    family.setFamilyID(homegroupIdSearchResult.detail.familyId);
                                    family.setFamilyNumber(homegroupIdSearchResult.detail.familyNumber);
                                    family.setFamilyName(homegroupIdSearchResult.detail.familyName);
                                    family.setFamilyDescription(homegroupIdSearchResult.detail.familyDescription);
                                    family.setFamilyAddress(homegroupIdSearchResult.detail.familyAddress);
                                    family.setFamilyCoordinate(homegroupIdSearchResult.detail.familyCoordinate);
                                    family.setFamilyCreateTime(homegroupIdSearchResult.detail.familyCreateTime);
                                    familyDao.insert(family);
                                }
                            }

                            // Checking first keeps a second relation from being added for the same
                            // user and family when the approval is repeated.
                            if (userFamilyDao.findByFamilyAndUser(familyId, targetUser) == null) {
                                UserFamily uf = new UserFamily();
                                uf.setUserID(targetUser);
                                uf.setFamilyID(familyId);
                                uf.setDefaultFamily(false);
                                uf.setRoleID("1002");
                                userFamilyDao.insert(uf);
                            }

                            // An existing user row is updated in place, otherwise a new User is
                            // filled; in both cases every profile field is set from the lookup
                            // result before saving.
                            User user = userDao.findById(targetUser);
                            if (user == null)
                                user = new User();
                            UserInfoResponse result = res.getResult().getData();
                            user.setUserID(result.userId);
                            user.setUserMobile(result.mobile);
                            user.setUserEmail(result.email);
                            user.setUserAddress(result.address);
                            user.setUserAge(result.age);
                            user.setUserNickName(result.nickName);
                            user.setUserSex(result.sex);
                            user.setUserTelephone(result.telephone);
                            user.setUserSignature(result.signature);
                            user.setUserPicUrl(result.picUrl);
                            userDao.save(user);
                        }
                    } else {
                        error = BundleMapper.toErrorMessage(response.getResult());
                        LogUtils.error("MSmartFamilyManagerImpl", "joinFamilyResponse failed! errorCode =" + error.toString());

                        // Both failure branches return early, so local tables are written only
                        // after the lookup and the answer both succeed.
                        return error;
                    }
                } else {
                    error = BundleMapper.toErrorMessage(res.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "joinFamilyResponse : get userAccount failed," + error.toString());

                    return error;
                }

                return null;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else {
                    callback.onError(aVoid);
                }
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Changes the name and description remotely, then updates the cached family row if one exists.
     * The bundle's flags come from the current user's stored relation.
     */
    @Override
    public void modifyFamilyInfo(final String familyId, final String familyName, final String familyDescription, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            Family family = null;
            // Both flags keep Java's default of false when no relation is stored for the current
            // user.
            boolean isDefaultFamily;
            boolean isOwner;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<Void> response = homegroupApi.modifyHomegroupInfo(familyId, familyName, familyDescription).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "modify family  success!");
                    //更新本地数据库
                    family = familyDao.findById(familyId);
                    if (family != null) {
                        family.setFamilyName(familyName);
                        family.setFamilyDescription(familyDescription);
                        familyDao.save(family);
                    }

                    UserFamily relation = userFamilyDao.findByFamilyAndUser(familyId, SdkConfig.getInstance().getDeviceToken());
                    if (relation != null) {
                        isDefaultFamily = relation.isDefaultFamily();
                        // String.valueOf(1001) is "1001", so this is the same owner test the other
                        // methods use.
                        isOwner = relation.getRoleID().equals(String.valueOf(1001));
                    }


                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "modify family failed ! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete(BundleMapper.toFamilyBundle(family, isDefaultFamily, isOwner));
                else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * Leaves the homegroup remotely and then runs the same local purge as deleteFamily: relations,
     * other members' user rows, the family row, device links and devices. Only a server-side
     * success triggers it.
     */
    @Override
    public void quitFamily(final String familyId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {

                HttpCall<Void> response = homegroupApi.quitHomegroup(familyId).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "quite family success!");
                    List<UserFamily> users = userFamilyDao.listByFamily(familyId);
                    for (UserFamily userFamily : users) {

                        if (!SdkConfig.getInstance().getDeviceToken().equals(userFamily.getUserID()))
                            userDao.delete(new User(userFamily.getUserID()));
                        userFamilyDao.delete(userFamily);
                    }

                    familyDao.delete(new Family(familyId));

                    List<FamilyDevice> devices = familyDeviceDao.listByFamilyId(familyId);
                    for (FamilyDevice e : devices) {
                        familyDeviceDao.deleteDevice(e);
                        deviceDao.deleteBySn(e.getDeviceSN());
                    }

                    String curFamilyId = getCurrentFamilyId();
                    // curFamilyId is passed without String.valueOf here; equalsIgnoreCase returns
                    // false for a null argument, so an unset current family leaves the pool alone.
                    if (familyId.equalsIgnoreCase(curFamilyId)) {
                        clearLocalFamilyState();

                    }

                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "quit family failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());

                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null)
                    callback.onComplete();
                else
                    callback.onError(aVoid);

            }
        }.executeOnExecutor(executorService);
    }

    /**
     * Resets only the device pool's current selection; the family ID stored in SdkConfig is not
     * touched here.
     */
    private void clearLocalFamilyState() {
        DevicePoolManager.getInstance().clearCurrent();
    }

    /**
     * Looks up a family by ID remotely and writes no table; the bundle carries the server's
     * default, owner and admin flags exactly as returned.
     */
    @Override
    public void searchFamilyByFamilyId(final String familyId, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            HomegroupIdSearchResult result = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<HomegroupIdSearchResult> response = homegroupApi.searchHomegroupById(familyId).execute(null);
                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "search  family by ID success!");
                    // Kept in a task field so onPostExecute, which builds the Family on the main
                    // thread, can read it; with an error it stays null and is never read.
                    result = response.getResult().getData();
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "search  family by ID  failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }


            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                if (aVoid == null) {
                    Family family = new Family();
                    family.setFamilyID(result.detail.familyId);
                    family.setFamilyName(result.detail.familyName);
                    family.setFamilyNumber(result.detail.familyNumber);
                    family.setFamilyDescription(result.detail.familyDescription);
                    family.setFamilyAddress(result.detail.familyAddress);
                    family.setFamilyCoordinate(result.detail.familyCoordinate);
                    family.setFamilyCreateTime(result.detail.familyCreateTime);
                    callback.onComplete(BundleMapper.toSearchedFamilyBundle(family, result.detail.defaultFlag, result.detail.ownerFlag, result.detail.adminFlag));
                } else
                    callback.onError(aVoid);
            }
        }.executeOnExecutor(executorService);

    }

    /**
     * Makes familyId the default remotely, records it as the current family in SdkConfig, and
     * marks the current user's relation as default.
     */
    @Override
    public void setDefaultFamily(final String familyId, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            Family family = null;
            UserFamily userFamily;

            @Override
            protected MSmartErrorMessage doInBackground(Void... params) {
                HttpCall<Void> response = homegroupApi.setDefaultHomegroup(familyId).execute(null);

                if (response.getResult().isSuccess()) {
                    LogUtils.info("MSmartFamilyManagerImpl", "set default family success!");
                    // This is the value getCurrentFamilyId returns, so afterwards deleteFamily and
                    // quitFamily treat familyId as the current family.
                    SdkConfig.getInstance().setFamilyId(familyId);
                    family = familyDao.findById(familyId);
                    userFamily = userFamilyDao.findByFamilyAndUser(familyId, SdkConfig.getInstance().getDeviceToken());
                    // A missing relation is created here. Only this relation is flagged default;
                    // the flag is cleared on the user's other relations.
                    List<UserFamily> others = userFamilyDao.listByUser(SdkConfig.getInstance().getDeviceToken());
                    // Example: relations A (default) and B; setting B clears A's flag and saves
                    // it, leaves B untouched in this loop, and then saves B with the flag set
                    // below.
                    if (others != null) {
                        for (UserFamily other : others) {
                            if (other.isDefaultFamily() && !familyId.equals(other.getFamilyID())) {
                                other.setDefaultFamily(false);
                                userFamilyDao.save(other);
                            }
                        }
                    }
                    // A relation created here has only the token, family ID and default flag set.
                    if (userFamily == null)
                        userFamily = new UserFamily(SdkConfig.getInstance().getDeviceToken(), familyId);
                    userFamily.setDefaultFamily(true);
                    userFamilyDao.save(userFamily);
                } else {
                    error = BundleMapper.toErrorMessage(response.getResult());
                    LogUtils.error("MSmartFamilyManagerImpl", "set default family failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }

                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage aVoid) {
                super.onPostExecute(aVoid);
                // Only this method checks the callback for null; without one, the result and any
                // error are dropped.
                if (callback != null) {
                    if (aVoid == null) {
                        // Default is reported as true outright because the server accepted the
                        // change; owner comes from the relation's role being "1001".
                        callback.onComplete(BundleMapper.toFamilyBundle(family, true, userFamily.getRoleID().equals("1001")));
                    } else
                        callback.onError(aVoid);

                }
            }
        }.executeOnExecutor(executorService);
    }


    /**
     * The current family is the ID stored in SdkConfig, written by setDefaultFamily and compared
     * by deleteFamily and quitFamily.
     */
    private String getCurrentFamilyId() {
        return SdkConfig.getInstance().getFamilyId();
    }
}
