/*
 * Keeps an address selection in the "approve_address" preferences store. The setters record the
 * building, unit and house currently being picked, and saveAddress copies that selection into the
 * address and submit_* keys that the submit getters read. Every getter returns an empty string for
 * a key that was never set.
 */
package app.localstore;

import app.prefs.BasePrefs;

public class ApproveAddress extends BasePrefs {
    public static ApproveAddress getInstance() {
        return (ApproveAddress) getInstance(ApproveAddress.class);
    }

    @Override
    protected String getStoreName() {
        return "approve_address";
    }

    public void setBuildId(String buildId) {
        put("build_id",buildId);
    }

    public void setBuildName(String buildName) {
        put("build_name",buildName);
    }

    public void setHouseId(String houseId) {
        put("house_id",houseId);
    }

    public void setHouseName(String houseName) {
        put("house_name",houseName);
    }

    public void setUnitId(String unitId) {
        put("unit_id",unitId);
    }

    public void setUnitName(String unitName) {
        put("unit_name",unitName);
    }

    /**
     * Stays empty until saveAddress has run at least once.
     */
    public String getAddress() {
        return getString("address","");
    }

    public String getBuildId() {
        return getString("build_id","");
    }

    public String getBuildName() {
        return getString("build_name","");
    }

    public String getHouseId() {
        return getString("house_id","");
    }

    public String getHouseName() {
        return getString("house_name","");
    }

    public String getSubmitBuildId() {
        return getString("submit_build_id","");
    }

    public String getSubmitHouseId() {
        return getString("submit_house_id","");
    }

    public String getSubmitUnitId() {
        return getString("submit_unit_id","");
    }

    public String getUnitId() {
        return getString("unit_id","");
    }

    public String getUnitName() {
        return getString("unit_name","");
    }

    /**
     * Takes a snapshot of the current picks. Later setter calls change the working ids, but the
     * submit_* values only change when this runs again.
     */
    public void saveAddress() {
        // Names are joined without separators in building, unit, house order, so "B1", "U2" and
        // "301" give "B1U2301".
        put("address",getBuildName() + getUnitName() + getHouseName());
        put("submit_build_id",getBuildId());
        put("submit_unit_id",getUnitId());
        put("submit_house_id",getHouseId());
    }

}
