/*
 * Stores activity records in a SQLite table and reads them back as ActivityInfo objects, using the
 * schema from buildTableSchema and the database handle from getDatabase. Writes go through several
 * ContentValues builders, each covering a different subset of columns. Inserting or updating with
 * one builder therefore leaves the other columns at NULL, at their default, or at their previous
 * value. Rows are keyed by serviceId, and most queries split them by comparing userId with the
 * logged-in user's id and by the isAttend flag. Failures are swallowed: write methods return -1,
 * and read methods return null or false.
 */
package app.activity.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.account.response.AccountResponseHandler;
import app.db.MessageDbHelper;
import app.db.table.BaseDao;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;
import app.userdata.UserDataStore;

import com.welvaza.baselib.bean.common.IntRange;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityDao extends BaseDao<ActivityInfo> {

    public static ActivityDao getInstance() {
        return (ActivityDao) getInstance(ActivityDao.class);
    }

    /**
     * Inserts every column that buildValues fills, including the caller's serviceId, so no key is
     * generated here. version, top and isRead are left out and take their default 0. Returns the
     * new row id, or -1 if the insert fails or throws; a serviceId that already exists makes the
     * insert fail.
     */
    public long insertActivity(final ActivityInfo activity) {
        try {
            return getDatabase().insert(getTableName(), null, buildValues(activity));
        } catch (Exception ignored) {
            return -1;
        }
    }

    @Override
    protected TableDefinition buildTableSchema() {
        TableDefinition table = TableDefinition.create("act");
        table.setVersion(1);

        TableColumn col = TableColumn.create("serviceId");
        col.setType("INTEGER");
        // serviceId is an INTEGER PRIMARY KEY, so it is the row id itself. Every builder below
        // puts it explicitly, so rows keep the id the caller supplies.
        col.setConstraint("PRIMARY KEY AUTOINCREMENT");
        table.addColumn(col);

        col = TableColumn.create("serviceTypeId");
        col.setType("INTEGER");
        table.addColumn(col);

        col = TableColumn.create("serviceName");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("brief");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("description");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("userId");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("userName");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("userIco");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("startDate");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("endDate");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("price");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("status");
        col.setType("INTEGER");
        table.addColumn(col);

        col = TableColumn.create("pic1");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("pic2");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("pic3");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("pic4");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("pic5");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("issueTime");
        col.setType("TIMESTAMP");
        table.addColumn(col);

        col = TableColumn.create("updateTime");
        col.setType("TIMESTAMP");
        table.addColumn(col);

        col = TableColumn.create("place");
        col.setType("TEXT");
        table.addColumn(col);

        col = TableColumn.create("activityNum");
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        // NOT NULL with default 0 matters here because buildSummaryValues and buildFullValues omit
        // personNum, so rows inserted through insertSummary or insertFull get 0.
        col = TableColumn.create("personNum");
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        col = TableColumn.create("upPersionNum");
        col.setType("INTEGER");
        table.addColumn(col);

        col = TableColumn.create("createGroupFlg");//是否已创建接龙群组
        col.setType("INTEGER");
        table.addColumn(col);

        col = TableColumn.create("serviceGroup");// 群组id
        col.setType("TEXT");
        table.addColumn(col);

        //是否参与的活动
        col = TableColumn.create("isAttend");
        // The queries treat 0 as not attending and any other value as attending;
        // getAttendedActivities tests isAttend != 0.
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        col = TableColumn.create("buildId");
        col.setType("TEXT");
        table.addColumn(col);

        //activity version
        col = TableColumn.create("version");
        // Only buildFullValues writes version, so rows from insertActivity or insertSummary start
        // at 0. readActivity does not copy it; readBrief does.
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        //是否已读
        col = TableColumn.create("isRead");
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        //是否置顶
        col = TableColumn.create("top");
        // Only buildFullValues writes top. It leads the ORDER BY of every list query, so rows with
        // larger values come first.
        col.setType("INTEGER");
        col.setNotNull();
        col.setDefaultValue("0");
        table.addColumn(col);

        return table;
    }

    @Override
    protected ActivityInfo readActivity(Cursor c) {
        ActivityInfo activity = new ActivityInfo();
        String img = getString(c, "pic1");
        activity.serviceId = getInt(c, "serviceId");
        activity.name = getString(c, "serviceName");
        activity.description = getString(c, "description");
        activity.issuePerson = getString(c, "userId");
        activity.contact = getString(c, "userName");
        activity.contactImg = getString(c, "userIco");
        activity.startDate = getString(c, "startDate");
        activity.endDate = getString(c, "endDate");
        activity.status = getInt(c, "status");
        // A NULL or empty pic1 leaves activity.image at whatever ActivityInfo starts with, instead
        // of overwriting it.
        if (null != img && !img.equals("")) activity.image = img;
        activity.issueTime = getString(c, "issueTime");
        activity.updateTime = getString(c, "updateTime");
        activity.playTime = getString(c, "place");
        activity.activityNum = getInt(c, "activityNum");
        activity.personNum = getInt(c, "personNum");
        activity.activityGroup = getString(c, "serviceGroup");
        activity.isAttend = getInt(c, "isAttend");

        //isTop
        activity.isTop = getInt(c, "top");
        activity.isRead = getInt(c, "isRead");
        return activity;
    }

    /**
     * Rewrites the buildDetailValues columns, such as description, place, personNum and
     * updateTime, of the row with this serviceId; status, userId, isAttend and activityNum are
     * untouched. Returns the number of rows changed: 0 when no row has that id, -1 on an
     * exception.
     */
    public int updateDetails(final ActivityInfo activity) {
        try {
            return getDatabase().update(getTableName(), buildDetailValues(activity), "serviceId=?",
                    new String[]{String.valueOf(activity.serviceId)});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Matches and returns like updateDetails but writes the summary set. status, userId,
     * issueTime, isAttend and activityNum change, while description, place, personNum and
     * updateTime keep their stored values.
     */
    public int updateSummary(final ActivityInfo activity) {
        try {
            return getDatabase().update(getTableName(), buildSummaryValues(activity), "serviceId=?",
                    new String[]{String.valueOf(activity.serviceId)});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Writes the summary columns plus updateTime, version and top, making it the only update that
     * changes version or top.
     */
    public int updateFull(final ActivityInfo activity) {
        try {
            return getDatabase().update(getTableName(), buildFullValues(activity), "serviceId=?",
                    new String[]{String.valueOf(activity.serviceId)});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A superset of buildSummaryValues with updateTime, version and top added; on update, the
     * serviceId entry rewrites the key to the same value.
     */
    private ContentValues buildFullValues(ActivityInfo activity) {
        ContentValues cv = new ContentValues();
        cv.put("serviceId", activity.serviceId);
        cv.put("serviceName", activity.name);
        cv.put("startDate", activity.startDate);
        cv.put("endDate", activity.endDate);
        cv.put("status", activity.status);
        cv.put("pic1", activity.image);
        cv.put("userId", activity.issuePerson);
        cv.put("issueTime", activity.issueTime);
        cv.put("updateTime", activity.updateTime);
        cv.put("serviceGroup", activity.activityGroup);
        cv.put("isAttend", activity.isAttend); //0:没有参与，1:已经参加
        cv.put("activityNum", activity.activityNum);
        cv.put("version", activity.version);
        cv.put("top", activity.isTop);
        return cv;
    }

    public ContentValues buildDetailValues(ActivityInfo activity) {
        ContentValues cv = new ContentValues();
        cv.put("serviceId", activity.serviceId);
        cv.put("serviceName", activity.name);
        cv.put("description", activity.description);
        cv.put("startDate", activity.startDate);
        cv.put("endDate", activity.endDate);
        cv.put("pic1", activity.image);
        cv.put("updateTime", activity.updateTime);
        cv.put("place", activity.playTime);
        cv.put("personNum", activity.personNum);
        cv.put("serviceGroup", activity.activityGroup);
        return cv;
    }

    /**
     * activityNum is an int and is always put, so a summary carrying 0 overwrites a stored
     * non-zero count.
     */
    public ContentValues buildSummaryValues(ActivityInfo activity) {
        ContentValues cv = new ContentValues();
        cv.put("serviceId", activity.serviceId);
        cv.put("serviceName", activity.name);
        cv.put("startDate", activity.startDate);
        cv.put("endDate", activity.endDate);
        cv.put("status", activity.status);
        cv.put("pic1", activity.image);
        cv.put("userId", activity.issuePerson);
        cv.put("issueTime", activity.issueTime);
        cv.put("serviceGroup", activity.activityGroup);
        cv.put("isAttend", activity.isAttend); //0:没有参与，1:己经参加
        cv.put("activityNum", activity.activityNum);
        return cv;
    }

    @Override
    public ContentValues buildValues(ActivityInfo activity) {
        ContentValues cv = new ContentValues();
        cv.put("serviceId", activity.serviceId);
        cv.put("serviceName", activity.name);
        cv.put("description", activity.description);
        cv.put("userId", activity.issuePerson);
        cv.put("userName", activity.contact);
        cv.put("userIco", activity.contactImg);
        cv.put("startDate", activity.startDate);
        cv.put("endDate", activity.endDate);
        cv.put("status", activity.status);
        cv.put("pic1", activity.image);
        cv.put("issueTime", activity.issueTime);
        cv.put("updateTime", activity.updateTime);
        cv.put("place", activity.playTime);
        cv.put("activityNum", activity.activityNum);
        cv.put("personNum", activity.personNum);
        cv.put("serviceGroup", activity.activityGroup);
        cv.put("isAttend", activity.isAttend);
        return cv;
    }

    /**
     * A null groupId stores NULL in serviceGroup rather than leaving the old value.
     */
    public ContentValues buildStatusValues(int status, String groupId) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("serviceGroup", groupId);
        return cv;
    }

    public ContentValues buildAttendValues(int isAttend, int activityNum) {
        ContentValues cv = new ContentValues();
        cv.put("isAttend", isAttend); //0:没有参与， 1:已参与
        cv.put("activityNum", activityNum);
        return cv;
    }

    /**
     * Returns the row whose serviceId equals the argument, or null when no row matches or the
     * query throws; the cursor is closed in every case.
     */
    public ActivityInfo getById(int serviceId) {
        Cursor c = null;
        ActivityInfo activity = null;
        try {
            c = getDatabase().query(getTableName(), null, "serviceId" + " =? ", new String[]{String.valueOf(serviceId)}, null, null, null);
            if (c != null && c.moveToFirst()) {
                activity = new ActivityInfo();
                activity = readActivity(c);
            }
        } catch (Exception e) {
        } finally {
            closeCursor(c);
        }
        return activity;
    }

    /**
     * serviceId arrives as a String here, and SQLite applies the column's INTEGER affinity to the
     * bound text, so "42" matches row 42. Returns the number of rows changed, or -1 on an
     * exception.
     */
    public int updateStatusAndGroup(int status, String groupId, String serviceId) {
        try {
            return getDatabase().update(getTableName(), buildStatusValues(status, groupId), "serviceId=?", new String[]{serviceId});

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Sets only isAttend and activityNum for the matching row and leaves every other column;
     * return values are as in updateStatusAndGroup.
     */
    public int updateAttendance(int isAttend, int activityNum, String serviceId) {
        try {
            return getDatabase().update(getTableName(), buildAttendValues(isAttend, activityNum), "serviceId=?", new String[]{serviceId});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * serviceId is the primary key, so the result is 1 when the id exists, 0 when it does not, and
     * -1 on an exception.
     */
    public int deleteById(String serviceId) {
        try {
            return getDatabase().delete(getTableName(), "serviceId=?", new String[]{serviceId});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Deletes the rows whose userId equals the id returned by getUserInfo(); rows from other
     * users are left untouched.
     */
    public int deleteMyActivities() {
        // If getUserInfo() returns null, the NullPointerException is caught and -1 is returned
        // with nothing deleted.
        try {
            return getDatabase().delete(getTableName(), "userId=?",
                    new String[]{AccountResponseHandler.getInstance().getUserInfo().userId});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Uses the same filter as getOtherActivities, removing other users' rows with isAttend 0, but
     * takes the user id from AccountResponseHandler, whereas the list queries read it from
     * UserDataStore. Attended rows and the user's own rows remain.
     */
    public int deleteOtherActivities() {
        try {
            return getDatabase().delete(getTableName(), "userId!=? AND isAttend = 0 ",
                    new String[]{AccountResponseHandler.getInstance().getUserInfo().userId});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 根据isTop 获取列表数据
     *
     * @param isTop 是否top标识
     * @return 活动列表
     */
    public List<ActivityInfo> getActivitiesByTop(String isTop) {
        Cursor c = null;
        ArrayList<ActivityInfo> activityList = null;
        try {
            SQLiteDatabase db = getDatabase();
            // An empty or null isTop drops the top filter, returning all unattended rows of other
            // users. Otherwise isTop is bound as text and compared with the INTEGER top column, so
            // "1" matches rows whose top is 1.
            if (TextUtils.isEmpty(isTop)) {
                c = db.query(getTableName(), null, "userId!=? AND isAttend = 0 ", new String[]{UserDataStore.getInstance().getUser().userId}, null, null, "top DESC, updateTime DESC ");
            } else {
                // Every row in this branch has the same top, so the order reduces to updateTime
                // DESC.
                c = db.query(getTableName(), null, "userId!=? AND top =? AND isAttend = 0 ", new String[]{UserDataStore.getInstance().getUser().userId, isTop}, null, null, "top DESC, updateTime DESC ");
            }
            // The list stays null, not empty, when no row matches, so callers must check for null.
            if (c != null && c.moveToFirst()) {
                activityList = new ArrayList<ActivityInfo>();
                ActivityInfo activity;
                do {
                    activity = readActivity(c);
                    if (activity != null) {
                        activityList.add(activity);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(c);
        }
        return activityList;
    }

    /**
     * Same filter and order as getActivitiesByTop with an empty isTop, but each row is reduced to
     * an id and version pair by readBrief; returns null when nothing matches.
     */
    public ArrayList<IntRange> getOtherActivities() {
        Cursor c = null;
        ArrayList<IntRange> activityList = null;
        try {
            SQLiteDatabase db = getDatabase();
            String loginUserId = UserDataStore.getInstance().getUser().userId;
            c = db.query(getTableName(), null, "userId!=? AND isAttend = 0", new String[]{loginUserId}, null, null, "top DESC, updateTime DESC ");
            if (c != null && c.moveToFirst()) {
                activityList = new ArrayList<IntRange>();
                IntRange activity;
                do {
                    activity = readBrief(c);
                    if (activity != null) {
                        activityList.add(activity);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            closeCursor(c);
        }
        return activityList;
    }

    /**
     * Packs two separate ints into IntRange: start holds serviceId and end holds version.
     */
    private IntRange readBrief(Cursor c) {
        IntRange brief = new IntRange();
        brief.start = getInt(c, "serviceId");
        brief.end = getInt(c, "version");
        return brief;
    }

    /**
     * Only the summary columns are written, so description, place, userName, userIco and
     * updateTime stay NULL and personNum, version, top and isRead stay 0. Returns the row id or
     * -1.
     */
    public long insertSummary(ActivityInfo activity) {
        try {
            return getDatabase().insert(getTableName(), null, buildSummaryValues(activity));
        } catch (Exception ignored) {
            return -1;
        }
    }

    /**
     * Like insertSummary, but updateTime, version and top are written as well; description, place,
     * userName and userIco stay NULL, and personNum stays 0.
     */
    public long insertFull(ActivityInfo activity) {
        try {
            return getDatabase().insert(getTableName(), null, buildFullValues(activity));
        } catch (Exception ignored) {
            return -1;
        }
    }

    /**
     * Lists the logged-in user's own rows except those with status 5, with no isAttend filter; it
     * returns null when none match.
     */
    public List<ActivityInfo> getMyActivities() {
        Cursor c = null;
        ArrayList<ActivityInfo> activityList = null;
        try {
            SQLiteDatabase db = getDatabase();
            String loginUserId = UserDataStore.getInstance().getUser().userId;
            c = db.query(getTableName(), null, "userId =? AND status != ?", new String[]{loginUserId, String.valueOf(5)}, null, null, "top DESC, updateTime DESC");
            if (c != null && c.moveToFirst()) {
                activityList = new ArrayList<ActivityInfo>();
                ActivityInfo activity;
                do {
                    activity = readActivity(c);
                    if (activity != null) {
                        activityList.add(activity);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            closeCursor(c);
        }
        return activityList;
    }

    /**
     * Lists other users' rows with any non-zero isAttend, also skipping status 5. These are the
     * other users' rows left out by the isAttend = 0 filter of getOtherActivities, minus the
     * status 5 ones.
     */
    public List<ActivityInfo> getAttendedActivities() {
        Cursor c = null;
        ArrayList<ActivityInfo> activityList = null;
        try {
            SQLiteDatabase db = getDatabase();
            String loginUserId = UserDataStore.getInstance().getUser().userId;
            c = db.query(getTableName(), null, "userId != ? AND status != ? AND isAttend != 0", new String[]{loginUserId, String.valueOf(5)}, null, null, "top DESC, updateTime DESC");
            if (c != null && c.moveToFirst()) {
                activityList = new ArrayList<ActivityInfo>();
                ActivityInfo activity;
                do {
                    activity = readActivity(c);
                    if (activity != null) {
                        activityList.add(activity);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            closeCursor(c);
        }
        return activityList;
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        return MessageDbHelper.getInstance().getWritableDatabase();
    }

    /**
     * Projects only serviceId and reports whether at least one row matched. A thrown exception
     * also yields false, so an error looks the same as a missing row.
     */
    public boolean exists(String serviceId) {
        Cursor c = null;
        try {
            c = getDatabase().query(getTableName(), new String[]{"serviceId"}, "serviceId=?",
                    new String[]{serviceId}, null, null, null);

            return c != null && c.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            closeCursor(c);
        }
    }
}
