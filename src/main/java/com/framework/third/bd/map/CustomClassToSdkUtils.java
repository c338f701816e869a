/*
 * Converts between the framework's own map model types and the Baidu map SDK types, in both
 * directions, as static package-private helpers. The option, marker, location and status-update
 * converters build SDK objects from framework values, while the Info converters copy SDK
 * coordinates, bounds, status and POIs back into framework models. Coordinate conversion underlies
 * the rest: the bounds, status, marker, POI and update converters call toLatLng or toLatLngInfo
 * for nested points. Every method except toBaiduMapOptions returns null for null input; that one
 * returns default SDK options.
 */
package com.framework.third.bd.map;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.third.service.bd.map.MapOptions;
import com.framework.third.service.bd.map.model.LatLngBoundsInfo;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.MapPoiInfo;
import com.framework.third.service.bd.map.model.MapStatusInfo;
import com.framework.third.service.bd.map.model.MapStatusUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Class与SDK对应的Class转换工具类,不要将此接口暴露给用户!!!
 */
final class CustomClassToSdkUtils
{
    /**
     * A null argument yields untouched SDK defaults. The logo position is an int code: 0 to 5 map
     * onto left-bottom, left-top, right-bottom, right-top, center-bottom and center-top. Any other
     * code leaves the SDK's default logo position; for example, a code of 3 sets
     * logoPostionRightTop.
     */
    static com.baidu.mapapi.map.BaiduMapOptions toBaiduMapOptions(MapOptions mapOptions)
    {
        com.baidu.mapapi.map.BaiduMapOptions sdkMapOptions = new BaiduMapOptions();
        if(mapOptions == null)
        {
            return new BaiduMapOptions();
        }
        // The map status is only set when one is given, so the SDK keeps its own default status
        // otherwise.
        if(mapOptions.getMapStatus() != null)
        {
            sdkMapOptions.mapStatus(toMapStatus(mapOptions.getMapStatus()));
        }
        // The flags and control positions are copied unconditionally, so the framework option
        // values always replace the SDK defaults.
        sdkMapOptions.compassEnabled(mapOptions.isCompassEnabled());
        sdkMapOptions.mapType(mapOptions.getMapType());
        sdkMapOptions.rotateGesturesEnabled(mapOptions.isRotateGesturesEnabled());
        sdkMapOptions.scrollGesturesEnabled(mapOptions.isScrollGesturesEnabled());
        sdkMapOptions.overlookingGesturesEnabled(mapOptions.isOverlookingGesturesEnabled());
        sdkMapOptions.zoomControlsEnabled(mapOptions.isZoomControlsEnabled());
        sdkMapOptions.zoomGesturesEnabled(mapOptions.isZoomGesturesEnabled());
        sdkMapOptions.scaleControlEnabled(mapOptions.isScaleControlEnabled());
        sdkMapOptions.scaleControlPosition(mapOptions.getScaleControlPosition());
        sdkMapOptions.zoomControlsPosition(mapOptions.getZoomControlsPosition());
        if(0 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionleftBottom);
        }
        else if(1 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionleftTop);
        }
        else if(2 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionRightBottom);
        }
        else if(3 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionRightTop);
        }
        else if(4 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        }
        else if(5 == mapOptions.getLogoPosition())
        {
            sdkMapOptions.logoPosition(LogoPosition.logoPostionCenterTop);
        }
        return sdkMapOptions;
    }

    /**
     * Null passes through as null, so callers converting optional nested points need no check of
     * their own.
     */
    static com.baidu.mapapi.model.LatLng toLatLng(LatLngInfo latLngInfo)
    {
        if(latLngInfo == null)
        {
            return null;
        }

        return new LatLng(latLngInfo.latitude, latLngInfo.longitude);
    }

    /**
     * Both corners go through toLatLng and are handed to the builder's include, so the builder
     * decides the resulting box.
     */
    static com.baidu.mapapi.model.LatLngBounds toLatLngBounds(LatLngBoundsInfo latLngBoundsInfo)
    {
        if(latLngBoundsInfo == null)
        {
            return null;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng latLng = toLatLng(latLngBoundsInfo.northeast);
        builder.include(latLng);
        latLng = toLatLng(latLngBoundsInfo.southwest);
        builder.include(latLng);
        return builder.build();
    }

    /**
     * This is the reverse of toLatLngBounds: each corner is copied through toLatLngInfo, so a null
     * corner stays null.
     */
    static LatLngBoundsInfo toLatLngBoundsInfo(com.baidu.mapapi.model.LatLngBounds latLngBounds)
    {
        if(latLngBounds == null)
        {
            return null;
        }

        return new LatLngBoundsInfo(toLatLngInfo(latLngBounds.northeast), toLatLngInfo(latLngBounds.southwest));
    }

    /**
     * Latitude and longitude are copied field by field into a fresh LatLngInfo.
     */
    static LatLngInfo toLatLngInfo(com.baidu.mapapi.model.LatLng latLng)
    {
        if(latLng == null)
        {
            return null;
        }

        LatLngInfo latLngInfo = new LatLngInfo();
        latLngInfo.latitude = latLng.latitude;
        latLngInfo.longitude = latLng.longitude;

        return latLngInfo;
    }

    /**
     * The list is converted element by element, keeping its order. Both a null and an empty list
     * return null rather than an empty list, so callers must null-check, and a null element
     * becomes a null entry. For example, a list of two points yields a two-element LatLngInfo list
     * in the same order.
     */
    static List<LatLngInfo> toLatLngInfos(List<com.baidu.mapapi.model.LatLng> latLngList)
    {
        if(latLngList == null || latLngList.isEmpty())
        {
            return null;
        }
        List<LatLngInfo> latLngInfos = new ArrayList<>(latLngList.size());
        for(com.baidu.mapapi.model.LatLng latLng : latLngList)
        {
            latLngInfos.add(toLatLngInfo(latLng));
        }

        return latLngInfos;
    }

    /**
     * This mirrors toLatLngInfos with the same rules: null or empty input returns null, order is
     * kept, and null elements map to null entries.
     */
    static List<com.baidu.mapapi.model.LatLng> toLatLngs(List<LatLngInfo> latLngInfos)
    {
        if(latLngInfos == null || latLngInfos.isEmpty())
        {
            return null;
        }

        List<LatLng> latLngs = new ArrayList<>(latLngInfos.size());
        for(LatLngInfo latLngInfo : latLngInfos)
        {
            latLngs.add(toLatLng(latLngInfo));
        }

        return latLngs;
    }

    /**
     * Copies the name, uid and position of an SDK map POI; the position goes through toLatLngInfo,
     * so a missing position stays null.
     */
    static MapPoiInfo toMapPoiInfo(com.baidu.mapapi.map.MapPoi mapPoi)
    {
        if(mapPoi == null)
        {
            return null;
        }

        MapPoiInfo mapPoiInfo = new MapPoiInfo();
        mapPoiInfo.name = mapPoi.getName();
        mapPoiInfo.position = toLatLngInfo(mapPoi.getPosition());
        mapPoiInfo.uid = mapPoi.getUid();

        return mapPoiInfo;
    }

    /**
     * Builds the SDK status from overlook, rotate, target, target screen point and zoom. The bound
     * field of MapStatusInfo is not read here.
     */
    static MapStatus toMapStatus(MapStatusInfo mapStatusInfo)
    {
        if(mapStatusInfo == null)
        {
            return null;
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(mapStatusInfo.overlook);
        builder.rotate(mapStatusInfo.rotate);
        builder.target(toLatLng(mapStatusInfo.target));
        builder.targetScreen(mapStatusInfo.targetScreen);
        builder.zoom(mapStatusInfo.zoom);
        return builder.build();
    }

    /**
     * Copies the status back, including the bound converted via toLatLngBoundsInfo; toMapStatus
     * ignores that bound, so a round trip does not carry it.
     */
    static MapStatusInfo toMapStatusInfo(MapStatus sdkMapStatus)
    {
        if(sdkMapStatus == null)
        {
            return null;
        }

        MapStatusInfo mapStatusInfo = new MapStatusInfo();
        mapStatusInfo.bound = toLatLngBoundsInfo(sdkMapStatus.bound);
        mapStatusInfo.overlook = sdkMapStatus.overlook;
        mapStatusInfo.rotate = sdkMapStatus.rotate;
        mapStatusInfo.target = toLatLngInfo(sdkMapStatus.target);
        mapStatusInfo.targetScreen = sdkMapStatus.targetScreen;
        mapStatusInfo.zoom = sdkMapStatus.zoom;

        return mapStatusInfo;
    }

    /**
     * Chooses the SDK factory method by the index code and reads only the fields that code uses: 1
     * full status, 2 point, 3 bounds, 4 point with zoom, 5 scroll by pixels, 6 zoom by amount, 7
     * zoom by amount about a focus point, 8 zoom to a level, 9 bounds with width and height, 10
     * bounds with padding, 11 newLatLngZoom with bounds and padding. For example, index 8 with
     * zoom 15 becomes zoomTo(15).
     */
    static MapStatusUpdate toMapStatusUpdate(MapStatusUpdateInfo mapStatusUpdateInfo)
    {
        if(mapStatusUpdateInfo == null)
        {
            return null;
        }

        if(1 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newMapStatus(toMapStatus(mapStatusUpdateInfo.mapStatus));
        }
        else if(2 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLng(toLatLng(mapStatusUpdateInfo.latLng));
        }
        else if(3 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLngBounds(toLatLngBounds(mapStatusUpdateInfo.latLngBounds));
        }
        else if(4 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLngZoom(toLatLng(mapStatusUpdateInfo.latLng), mapStatusUpdateInfo.zoom);
        }
        else if(5 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.scrollBy(mapStatusUpdateInfo.xPixel, mapStatusUpdateInfo.yPixel);
        }
        else if(6 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.zoomBy(mapStatusUpdateInfo.amount);
        }
        else if(7 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.zoomBy(mapStatusUpdateInfo.amount, mapStatusUpdateInfo.focus);
        }
        else if(8 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.zoomTo(mapStatusUpdateInfo.zoom);
        }
        else if(9 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLngBounds(toLatLngBounds(mapStatusUpdateInfo.latLngBounds),
                    mapStatusUpdateInfo.width, mapStatusUpdateInfo.height);
        }
        else if(10 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLngBounds(toLatLngBounds(mapStatusUpdateInfo.latLngBounds),
                    mapStatusUpdateInfo.paddingLeft, mapStatusUpdateInfo.paddingTop, mapStatusUpdateInfo.paddingRight,
                    mapStatusUpdateInfo.paddingBottom);
        }
        else if(11 == mapStatusUpdateInfo.index)
        {
            return MapStatusUpdateFactory.newLatLngZoom(toLatLngBounds(mapStatusUpdateInfo.latLngBounds),
                    mapStatusUpdateInfo.paddingLeft, mapStatusUpdateInfo.paddingTop, mapStatusUpdateInfo.paddingRight,
                    mapStatusUpdateInfo.paddingBottom);
        }
        // Unrecognised index codes, such as 0, fall through to here, so callers get null instead
        // of an update.
        return null;
    }

    /**
     * Carries each framework marker setting into the SDK builder chain, converting the position
     * with toLatLng.
     */
    static com.baidu.mapapi.map.MarkerOptions toMarkerOptions(
            com.framework.third.service.bd.map.MarkerOptions markerOptions)
    {
        if(markerOptions == null)
        {
            return null;
        }

        com.baidu.mapapi.map.MarkerOptions sdkMarkerOption = new com.baidu.mapapi.map.MarkerOptions()
                .alpha(markerOptions.getAlpha()).anchor(markerOptions.getAnchorX(), markerOptions.getAnchorY())
                .clickable(markerOptions.isClickable()).draggable(markerOptions.isDraggable())
                .extraInfo(markerOptions.getExtraInfo()).flat(markerOptions.isFlat())
                .perspective(markerOptions.isPerspective()).scaleX(markerOptions.getScaleX())
                .scaleY(markerOptions.getScaleY()).zIndex(markerOptions.getZIndex())
                .yOffset(markerOptions.getyOffset()).visible(markerOptions.isVisible())
                .rotate(markerOptions.getRotate()).position(toLatLng(markerOptions.getPosition()));

        // The fixed screen point is only applied when one is set; otherwise the SDK's own setting
        // is left untouched.
        if(markerOptions.getPoint() != null)
        {
            sdkMarkerOption.fixedScreenPosition(markerOptions.getPoint());
        }

        // The icon is always looked up as a resource id, and the descriptor is only applied when
        // the factory returns one.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(markerOptions.getIcon());
        if(bitmapDescriptor != null)
        {
            sdkMarkerOption.icon(bitmapDescriptor);
        }
        // The period is passed on only when it is positive, so zero or a negative value keeps the
        // SDK default.
        if(markerOptions.getPeriod() > 0)
        {
            sdkMarkerOption.period(markerOptions.getPeriod());
        }
        // Codes 1, 2 and 3 select drop, grow and jump; every other value, including 0, sets none
        // explicitly.
        if(markerOptions.getAnimateType() == 1)
        {
            sdkMarkerOption.animateType(com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.drop);
        }
        else if(markerOptions.getAnimateType() == 2)
        {
            sdkMarkerOption.animateType(com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.grow);
        }
        else if(markerOptions.getAnimateType() == 3)
        {
            sdkMarkerOption.animateType(com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.jump);
        }
        else
        {
            sdkMarkerOption.animateType(com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.none);
        }
        return sdkMarkerOption;
    }

    /**
     * Builds SDK location data: radius becomes accuracy and satelliteNumber becomes satellitesNum,
     * while latitude, longitude, direction and speed map by name.
     */
    static MyLocationData toMyLocationData(LocationInfo locationInfo)
    {
        if(locationInfo == null)
        {
            return null;
        }
        return new MyLocationData.Builder().latitude(locationInfo.latitude).longitude(locationInfo.longitude)
                .accuracy(locationInfo.radius).direction(locationInfo.direction)
                .satellitesNum(locationInfo.satelliteNumber).speed(locationInfo.speed).build();
    }
}
