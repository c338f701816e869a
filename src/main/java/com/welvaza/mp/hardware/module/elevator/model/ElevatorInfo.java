/*
 * Data model for elevator groups: an ElevatorInfo holds a building unit label, a keyU value and a
 * list of Elevtor entries; each Elevtor holds an id, name, tag, type, a raw JSONObject and a list
 * of Floors. Some setters return this for chaining and others return void, so chaining works only
 * for buildUnit, elevGroupList, elevType and floors. Lists start empty rather than null, but the
 * list setters store whatever reference they are given, null included.
 */
package com.welvaza.mp.hardware.module.elevator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ElevatorInfo {

    private String buildUnit;
    private String keyU;
    /**
     * getElevGroupList returns this same list, so callers that modify it change the model.
     */
    private List<Elevtor> elevGroupList = new ArrayList<>();

    public String getBuildUnit() {
        return buildUnit;
    }

    public ElevatorInfo setBuildUnit(String buildUnit) {
        this.buildUnit = buildUnit;
        return this;
    }

    public String getKeyU() {
        return keyU;
    }

    public void setKeyU(String keyU) {
        this.keyU = keyU;
    }

    public List<Elevtor> getElevGroupList() {
        return elevGroupList;
    }

    public ElevatorInfo setElevGroupList(List<Elevtor> elevGroupList) {
        this.elevGroupList = elevGroupList;
        return this;
    }

    public static class Elevtor {

        private String elevId;
        private String elevName;
        private String elevTag;
        private String elevType;
        /**
         * Raw JSON for this elevator, kept beside the parsed fields and reached through
         * getJSONData and setJSONData.
         */
        private JSONObject object;
        /**
         * Same as elevGroupList: getFloors exposes this list itself, not a copy.
         */
        private List<Floors> floors = new ArrayList<>();

        public String getElevId() {
            return elevId;
        }

        public void setElevId(String elevId) {
            this.elevId = elevId;
        }

        public String getElevName() {
            return elevName;
        }

        public void setElevName(String elevName) {
            this.elevName = elevName;
        }

        public String getElevTag() {
            return elevTag;
        }

        public void setElevTag(String elevTag) {
            this.elevTag = elevTag;
        }

        public String getElevType() {
            return elevType;
        }

        public Elevtor setElevType(String elevType) {
            this.elevType = elevType;
            return this;
        }

        public List<Floors> getFloors() {
            return floors;
        }

        public Elevtor setFloors(List<Floors> floors) {
            this.floors = floors;
            return this;
        }

        public JSONObject getJSONData() {
            return object;
        }

        public void setJSONData(JSONObject object) {
            this.object = object;
        }

        public static class Floors {

            /**
             * Sent as directionFlag in the floor QR code request built by
             * ElevatorControlPresenter.selectFloor.
             */
            private int directionFlag;
            private String floor;
            private String manufacturerFloor;

            public int getDirectionFlag() {
                return directionFlag;
            }

            public void setDirectionFlag(int directionFlag) {
                this.directionFlag = directionFlag;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getManufacturerFloor() {
                return manufacturerFloor;
            }

            public void setManufacturerFloor(String manufacturerFloor) {
                this.manufacturerFloor = manufacturerFloor;
            }
        }
    }
}
