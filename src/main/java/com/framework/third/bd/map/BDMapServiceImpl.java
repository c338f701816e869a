/*
 * Wraps a Baidu `MapView` and its `BaiduMap` behind `BDMapService`. It converts the framework's
 * own model types to SDK types through `CustomClassToSdkUtils`, and wraps SDK objects (markers,
 * POI results) back in framework types. `initBaiduMap` must run first: it builds the view and map
 * once, applies gesture settings, and may obtain a location service through the router. Until
 * then, the map, view and location methods return early or return a default value. Listener
 * setters wrap each caller listener in an anonymous SDK listener. All three POI search methods
 * share one lazily created `PoiSearch`. `onDestroy` tears down location, view, search and marker
 * listener.
 */
package com.framework.third.bd.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.router.ARouterHelper;

import com.baidu.mapapi.map.ArcOptions;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineDottedLineType;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.framework.third.service.bd.location.BDLocationCreatorService;
import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.third.service.bd.location.LocationOptions;
import com.framework.third.service.bd.map.BDMapService;
import com.framework.third.service.bd.map.MapOptions;
import com.framework.third.service.bd.map.PoiCitySearchOptions;
import com.framework.third.service.bd.map.PoiNearbySearchOptions;
import com.framework.third.service.bd.map.listener.OnGetPoiDetailListener;
import com.framework.third.service.bd.map.listener.OnGetPoiResultListener;
import com.framework.third.service.bd.map.listener.OnMapClickListener;
import com.framework.third.service.bd.map.listener.OnMapDoubleClickListener;
import com.framework.third.service.bd.map.listener.OnMapLoadedCallback;
import com.framework.third.service.bd.map.listener.OnMapLongClickListener;
import com.framework.third.service.bd.map.listener.OnMapRenderCallback;
import com.framework.third.service.bd.map.listener.OnMapStatusChangeListener;
import com.framework.third.service.bd.map.listener.OnMapTouchListener;
import com.framework.third.service.bd.map.listener.OnMarkerClickListener;
import com.framework.third.service.bd.map.listener.OnPolylineClickListener;
import com.framework.third.service.bd.map.listener.SnapshotReadyCallback;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.MapStatusUpdateInfo;
import com.framework.third.service.bd.map.model.MarkerInterface;

import java.util.List;

public class BDMapServiceImpl implements BDMapService {

  /**
   * Taken from `mMapView` in `initBaiduMap` and nulled with it in `onDestroy`. The null checks in
   * the overlay methods and inside every wrapped listener rely on the two being set and cleared
   * together.
   */
  private BaiduMap mBaiduMap;

  private MapView mMapView;

  /**
   * The options the view was built with. Once the view exists, later `initBaiduMap` calls keep
   * this object and ignore their own options argument.
   */
  private MapOptions mOptions;

  /**
   * Exists only if `initBaiduMap` ran with my-location enabled and the router returned a creator.
   * Every location method checks it first.
   */
  private BDLocationService mLocationService;

  /**
   * Created on the first search and shared by all searches. Each search replaces its result
   * listener, so a result is handled by whichever listener was set most recently when it arrives.
   */
  private PoiSearch mPoiSearch;

  /**
   * Kept so that exactly this SDK listener can be removed later. `setOnMarkerClickListener`
   * replaces it, so at most one is registered through this class.
   */
  private BaiduMap.OnMarkerClickListener mOnMarkerClickListener;

  @Override
  public void addArc(LatLngInfo point, LatLngInfo point1, LatLngInfo point2, int width, int color,
      Bundle extraInfo) {
    // All three points are required. They are passed in order as the arc's three defining points,
    // and nothing is drawn if any is missing or the map is not built.
    if (mBaiduMap == null || point == null || point1 == null || point2 == null) {
      return;
    }
    final ArcOptions options = new ArcOptions();
    options.width(width)
        .color(color)
        .extraInfo(extraInfo)
        .points(CustomClassToSdkUtils.toLatLng(point), CustomClassToSdkUtils.toLatLng(point1),
            CustomClassToSdkUtils.toLatLng(point2));
    mBaiduMap.addOverlay(options);
  }

  @Override
  public void addCircle(LatLngInfo latLng, int radius, int fillColor, int strokeWidth,
      int strokeColor, Bundle extraInfo) {
    // A zero or negative radius is ignored, so `addCircle(p, 0, c)` draws nothing.
    if (mBaiduMap == null || latLng == null || radius <= 0) {
      return;
    }
    final CircleOptions options = new CircleOptions();
    options.center(CustomClassToSdkUtils.toLatLng(latLng))
        .radius(radius)
        .extraInfo(extraInfo)
        .fillColor(fillColor);
    // A stroke width of 0, which the short overload passes, means no outline at all, so
    // `strokeColor` is then unused.
    if (strokeWidth > 0) {
      options.stroke(new Stroke(strokeWidth, strokeColor));
    }
    mBaiduMap.addOverlay(options);
  }

  @Override
  public void addLine(List<LatLngInfo> points, int width, int color, Bundle extraInfo,
      boolean dottedLine, boolean dottedShape) {
    // A null or empty list draws nothing. The list is converted point by point into SDK `LatLng`s.
    if (mBaiduMap == null || points == null || points.isEmpty()) {
      return;
    }
    final PolylineOptions options = new PolylineOptions();
    options.width(width).color(color).extraInfo(extraInfo).points(CustomClassToSdkUtils.toLatLngs(points));
    // `dottedShape` matters only when `dottedLine` is true. For example, `dottedLine=false,
    // dottedShape=true` still gives a solid line, and `dottedLine=true, dottedShape=false` gives
    // square dots.
    if (dottedLine) {
      options.dottedLine(true);
      options.dottedLineType(
          dottedShape ? PolylineDottedLineType.DOTTED_LINE_CIRCLE : PolylineDottedLineType.DOTTED_LINE_SQUARE);
    }
    mBaiduMap.addOverlay(options);
  }

  @Override
  public MarkerInterface addMarker(LatLngInfo latLngInfo, int icon) {
    // A resource id of 0 is treated as "no icon" and yields null, as does an unbuilt map. Callers
    // must null-check the returned marker.
    if (mBaiduMap == null || latLngInfo == null || icon == 0) {
      return null;
    }
    final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
    final MarkerOptions markerOptions =
        new MarkerOptions().position(CustomClassToSdkUtils.toLatLng(latLngInfo)).icon(bitmap);
    // `MarkerOptions` yields a `Marker` overlay, so the cast holds. The marker is wrapped so
    // callers only see `MarkerInterface`.
    return new MarkerImpl((Marker) mBaiduMap.addOverlay(markerOptions));
  }

  @Override
  public void addPolygon(List<LatLngInfo> points, int fillColor, int strokeWidth, int strokeColor,
      Bundle extraInfo) {
    if (mBaiduMap == null || points == null || points.isEmpty()) {
      return;
    }
    final PolygonOptions options = new PolygonOptions();
    // As with circles, a stroke width of 0 leaves the polygon without an outline.
    options.points(CustomClassToSdkUtils.toLatLngs(points)).extraInfo(extraInfo).fillColor(fillColor);
    if (strokeWidth > 0) {
      options.stroke(new Stroke(strokeWidth, strokeColor));
    }
    mBaiduMap.addOverlay(options);
  }

  @Override
  public void animateMapStatus(MapStatusUpdateInfo info) {
    if (mBaiduMap == null || info == null) {
      return;
    }
    mBaiduMap.animateMapStatus(CustomClassToSdkUtils.toMapStatusUpdate(info));
  }

  @Override
  public void cleanCache(int index) {
    if (mBaiduMap == null) {
      return;
    }
    // The index is passed straight to the SDK. This class does not check its range.
    mBaiduMap.cleanCache(index);
  }

  @Override
  public void clear() {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.clear();
  }

  @Override
  public BDLocationService getBDLocationService() {
    return mLocationService;
  }

  @Override
  public int getMapLevel() {
    // Returns 0 before `initBaiduMap` or after `onDestroy`, and the getters below likewise return
    // 0, null or false then.
    if (mMapView == null) {
      return 0;
    }
    return mMapView.getMapLevel();
  }

  @Override
  public Point getScaleControlPosition() {
    if (mMapView == null) {
      return null;
    }
    return mMapView.getScaleControlPosition();
  }

  @Override
  public int getScaleControlViewHeight() {
    if (mMapView == null) {
      return 0;
    }
    return mMapView.getScaleControlViewHeight();
  }

  @Override
  public int getScaleControlViewWidth() {
    if (mMapView == null) {
      return 0;
    }
    return mMapView.getScaleControlViewWidth();
  }

  @Override
  public Point getZoomControlsPosition() {
    if (mMapView == null) {
      return null;
    }
    return mMapView.getZoomControlsPosition();
  }

  @Override
  public void gotoMyLocationSite(LocationInfo location, float zoom) {
    if (mBaiduMap == null || location == null) {
      return;
    }
    // Latitude and longitude are used as given, with no coordinate conversion.
    LatLng ll = new LatLng(location.latitude, location.longitude);
    final MapStatus.Builder status = new MapStatus.Builder().target(ll);
    // Only zoom levels from 4 to 21 are applied. For example, 15 zooms and recenters, while 0 or
    // 25 only recenters and keeps the current zoom.
    if (zoom >= 4 && zoom <= 21) {
      status.zoom(zoom);
    }
    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()));
  }

  @Override
  public boolean inRangeOfView(float x, float y) {
    if (mMapView == null) {
      return false;
    }
    return mMapView.inRangeOfView(x, y);
  }

  @Override
  public View initBaiduMap(Context context, MapOptions options) {
    if (mMapView == null) {
      if (options == null) {
        // With no options, the factory defaults are used, and those decide every setting below.
        mOptions = MapOptions.factory();
      } else {
        mOptions = options;
      }
      mMapView = new MapView(context, CustomClassToSdkUtils.toBaiduMapOptions(mOptions));
      mBaiduMap = mMapView.getMap();
      // These gesture settings are applied once, when the view is created, and are not refreshed
      // on later calls.
      final UiSettings settings = mBaiduMap.getUiSettings();
      settings.setTwoTouchClickZoomEnabled(mOptions.isTwoTouchClickZoomEnabled());
      settings.setDoubleClickZoomEnabled(mOptions.isDoubleClickZoomEnabled());
      settings.setEnlargeCenterWithDoubleClickEnable(mOptions.isEnlargeCenterWithDoubleClickEnable());
    }
    // Runs on every call, so it re-applies the stored options' POI visibility each time.
    mBaiduMap.showMapPoi(mOptions.isShowMapPoi());
    if (mOptions.isMyLocationEnabled()) {
      mBaiduMap.setMyLocationEnabled(true);
      // The service is looked up and created only once. If the router returns nothing, the
      // location features stay inactive and the location methods return early.
      if (mLocationService == null) {
        // Location service is looked up through the router by its path
        BDLocationCreatorService service = (BDLocationCreatorService) ARouterHelper.getInstance()
            .build("/third_service/bd_location/api")
            .navigation();
        if (service != null) {
          mLocationService = service.create();
        }
        if (mLocationService != null) {
          if (mOptions.getLocationOptions() != null) {
            // The coordinate type is forced to `BD09ll` on the caller's location options before
            // init, so fixes come in the map's `BD09ll` system.
            mLocationService.init(mOptions.getLocationOptions().setCoorType(LocationOptions.CoorType.BD09ll));
          } else {
            mLocationService.init();
          }
        }
      }
    } else if (mLocationService != null) {
      // The destroyed service stays in the field. `startLocation`'s `isDestroy` check keeps it
      // from being started again, while `stopLocation` and `setLocationCallBack` still reach it.
      mLocationService.destroy();
    }
    // The same view is returned on every call. The caller is expected to add it to a layout, and
    // `onDestroy` detaches it from that parent.
    return mMapView;
  }

  @Override
  public View initBaiduMap(Context context) {
    // Same as passing null options, so the defaults apply if the view is not built yet.
    return initBaiduMap(context, null);
  }

  @Override
  public boolean isShowScaleControl() {
    if (mMapView == null) {
      return false;
    }
    return mMapView.isShowScaleControl();
  }

  @Override
  public void onDestroy() {
    if (mLocationService != null) {
      mLocationService.destroy();
      mLocationService = null;
    }
    if (mMapView != null) {
      // `mBaiduMap` is non-null here because it is always set together with `mMapView`.
      mBaiduMap.setMyLocationEnabled(false);
      ViewParent parent = mMapView.getParent();
      // The view is detached from its parent before it is destroyed, so the layout no longer holds
      // it. A later `initBaiduMap` then builds a fresh view.
      if (parent instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) parent;
        group.removeView(mMapView);
      }
      // Clearing the options means `startLocation` returns early until the map is built again.
      mOptions = null;
      mMapView.onDestroy();
      mBaiduMap = null;
      mMapView = null;
    }
    if (mPoiSearch != null) {
      mPoiSearch.destroy();
      mPoiSearch = null;
    }
    if (mOnMarkerClickListener != null) {
      removeMarkerClickListener();
    }
  }

  @Override
  public void onPause() {
    if (mMapView == null) {
      return;
    }
    mMapView.onPause();
  }

  @Override
  public void onResume() {
    if (mMapView == null) {
      return;
    }
    mMapView.onResume();
  }

  @Override
  public void removeBaiduMap() {
    // Removing the map is the full teardown in `onDestroy`, including location and search.
    onDestroy();
  }

  @Override
  public void removeMarkerClickListener() {
    if (mBaiduMap == null) {
      return;
    }
    // Unregisters the listener stored by `setOnMarkerClickListener`, then forgets it so the next
    // setter starts clean.
    mBaiduMap.removeMarkerClickListener(mOnMarkerClickListener);
    mOnMarkerClickListener = null;
  }

  @Override
  public void searchInCity(PoiCitySearchOptions options, OnGetPoiResultListener listener) {
    // Only null options are rejected. The search does not need the map to be built.
    if (options == null) {
      return;
    }
    if (mPoiSearch == null) {
      mPoiSearch = PoiSearch.newInstance();
    }
    // The listener is replaced before every search, so only the latest caller is notified.
    mPoiSearch.setOnGetPoiSearchResultListener(getOnGetPoiResultListener(listener));
    final PoiCitySearchOption option = new PoiCitySearchOption();
    // scope 2 returns detailed results, 1 basic ones
    option.city(options.getCity())
        .keyword(options.getKeyword())
        .pageNum(options.getPageNum())
        .pageCapacity(options.getPageCapacity())
        .tag(options.getTag())
        .scope(options.isNeedDetail() ? 2 : 1)
        .cityLimit(options.isCityLimit());
    mPoiSearch.searchInCity(option);
  }

  @Override
  public void searchNearby(PoiNearbySearchOptions options, OnGetPoiResultListener listener) {
    if (options == null) {
      return;
    }
    if (mPoiSearch == null) {
      mPoiSearch = PoiSearch.newInstance();
    }
    mPoiSearch.setOnGetPoiSearchResultListener(getOnGetPoiResultListener(listener));
    PoiNearbySearchOption option = new PoiNearbySearchOption();
    // Uses the same scope rule as the city search: detailed results when `isNeedDetail()` is true.
    option.location(new LatLng(options.getLatitude(), options.getLongitude()))
        .keyword(options.getKeyword())
        .radius(options.getRadius())
        .radiusLimit(options.isRadiusLimit())
        .pageNum(options.getPageNum())
        .pageCapacity(options.getPageCapacity())
        .scope(options.isNeedDetail() ? 2 : 1)
        .tag(options.getTag());
    mPoiSearch.searchNearby(option);
  }

  @Override
  public void searchPoiDetails(String poiUids, OnGetPoiDetailListener listener) {
    // Null or empty ids return at once, and the listener is never called.
    if (TextUtils.isEmpty(poiUids)) {
      return;
    }
    if (mPoiSearch == null) {
      mPoiSearch = PoiSearch.newInstance();
    }
    // This listener forwards only detail results, so a pending city or nearby result that arrives
    // afterwards is dropped.
    mPoiSearch.setOnGetPoiSearchResultListener(getOnGetPoiDetailListener(listener));
    final PoiDetailSearchOption option = new PoiDetailSearchOption().poiUids(poiUids);
    mPoiSearch.searchPoiDetail(option);
  }

  @Override
  public void setBaiduHeatMapEnabled(boolean enabled) {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.setBaiduHeatMapEnabled(enabled);
  }

  @Override
  public void setLocationCallBack(LocationCallBack callBack) {
    // Has no effect until a location service exists, and the callback is not stored for later, so
    // call it after `initBaiduMap` with my-location enabled.
    if (mLocationService == null || callBack == null) {
      return;
    }
    mLocationService.setLocationCallBack(callBack);
  }

  @Override
  public void setMapType(int type) {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.setMapType(type);
  }

  @Override
  public void setMyLocationData(LocationInfo info) {
    if (mBaiduMap == null || info == null) {
      return;
    }
    // The framework location is converted to SDK `MyLocationData`, which drives the map's location
    // marker.
    final MyLocationData data = CustomClassToSdkUtils.toMyLocationData(info);
    mBaiduMap.setMyLocationData(data);
  }

  @Override
  public void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
    // A null listener returns without clearing an existing one. A call before the map exists is
    // dropped, not queued. The same holds for every listener setter below.
    if (onMapClickListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
          // The `mBaiduMap` check drops events that arrive after `onDestroy` has released the map.
          // The other wrapped listeners repeat this check.
          if (onMapClickListener == null || mBaiduMap == null) {
            return;
          }
          onMapClickListener.onMapClick(CustomClassToSdkUtils.toLatLngInfo(latLng));
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
          if (onMapClickListener == null || mBaiduMap == null) {
            return;
          }
          onMapClickListener.onMapPoiClick(CustomClassToSdkUtils.toMapPoiInfo(mapPoi));
        }
      });
    }
  }

  @Override
  public void setOnMapDoubleClickListener(final OnMapDoubleClickListener onMapDoubleClickListener) {
    if (onMapDoubleClickListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
        @Override
        public void onMapDoubleClick(LatLng latLng) {
          if (onMapDoubleClickListener == null || mBaiduMap == null) {
            return;
          }
          onMapDoubleClickListener.onMapDoubleClick(CustomClassToSdkUtils.toLatLngInfo(latLng));
        }
      });
    }
  }

  @Override
  public void setOnMapLoadedCallback(final OnMapLoadedCallback onMapLoadedCallback) {
    if (onMapLoadedCallback == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
          if (onMapLoadedCallback == null || mBaiduMap == null) {
            return;
          }
          onMapLoadedCallback.onMapLoaded();
        }
      });
    }
  }

  @Override
  public void setOnMapLongClickListener(final OnMapLongClickListener onMapLongClickListener) {
    if (onMapLongClickListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(LatLng latLng) {
          if (onMapLongClickListener == null || mBaiduMap == null) {
            return;
          }
          onMapLongClickListener.onMapLongClick(CustomClassToSdkUtils.toLatLngInfo(latLng));
        }
      });
    }
  }

  @Override
  public void setOnMapRenderCallback(final OnMapRenderCallback onMapRenderCallback) {
    if (onMapRenderCallback == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
        @Override
        public void onMapRenderFinished() {
          if (onMapRenderCallback == null || mBaiduMap == null) {
            return;
          }
          onMapRenderCallback.onMapRenderFinished();
        }
      });
    }
  }

  @Override
  public void setOnMapStatusChangeListener(
      final OnMapStatusChangeListener onMapStatusChangeListener) {
    if (onMapStatusChangeListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
          if (onMapStatusChangeListener == null || mBaiduMap == null) {
            return;
          }
          onMapStatusChangeListener.onMapStatusChange(CustomClassToSdkUtils.toMapStatusInfo(mapStatus));
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
          if (onMapStatusChangeListener == null || mBaiduMap == null) {
            return;
          }
          onMapStatusChangeListener.onMapStatusChangeFinish(CustomClassToSdkUtils.toMapStatusInfo(mapStatus));
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
          if (onMapStatusChangeListener == null || mBaiduMap == null) {
            return;
          }
          onMapStatusChangeListener.onMapStatusChangeStart(CustomClassToSdkUtils.toMapStatusInfo(mapStatus));
        }

        // This overload forwards the SDK's extra int argument unchanged, alongside the converted
        // status.
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
          if (onMapStatusChangeListener == null || mBaiduMap == null) {
            return;
          }
          onMapStatusChangeListener.onMapStatusChangeStart(CustomClassToSdkUtils.toMapStatusInfo(mapStatus),
              i);
        }
      });
    }
  }

  @Override
  public void setOnMapTouchListener(final OnMapTouchListener onMapTouchListener) {
    if (onMapTouchListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
          if (onMapTouchListener == null || mBaiduMap == null) {
            return;
          }
          onMapTouchListener.onTouch(motionEvent);
        }
      });
    }
  }

  @Override
  public void setOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
    if (onMarkerClickListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      // The previous listener is removed first, so exactly one marker listener from this class is
      // registered.
      removeMarkerClickListener();
      mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
          if (onMarkerClickListener == null || mBaiduMap == null || marker == null) {
            return false;
          }
          // Each click builds a new `MarkerImpl` wrapper, so the wrapper is a different object
          // from the one `addMarker` returned. The caller's boolean is returned to the SDK.
          return onMarkerClickListener.onMarkerClick(new MarkerImpl(marker));
        }
      };
      mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener);
    }
  }

  @Override
  public void setOnPolylineClickListener(final OnPolylineClickListener onPolylineClickListener) {
    if (onPolylineClickListener == null) {
      return;
    }
    if (mBaiduMap != null) {
      mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
        @Override
        public boolean onPolylineClick(Polyline polyline) {

          if (onPolylineClickListener == null || mBaiduMap == null || polyline == null) {
            return false;
          }

          // The polyline's points are converted back to `LatLngInfo`s and passed with its extra
          // `Bundle`. This is how callers tell lines apart, using the `extraInfo` given to
          // `addLine`.
          onPolylineClickListener.onPolylineClick(
              CustomClassToSdkUtils.toLatLngInfos(polyline.getPoints()),
              polyline.getExtraInfo());

          // Returns false to the SDK whatever the caller's listener does.
          return false;
        }
      });
    }
  }

  @Override
  public void setTrafficEnabled(boolean enabled) {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.setTrafficEnabled(enabled);
  }

  @Override
  public void snapshotScope(Rect rect, final SnapshotReadyCallback callback) {
    // Only `mMapView` is checked, but `mBaiduMap` is used below. This works because the two are
    // set and cleared together.
    if (mMapView == null || callback == null) {
      return;
    }
    BaiduMap.SnapshotReadyCallback mCallback = new BaiduMap.SnapshotReadyCallback() {
      @Override
      public void onSnapshotReady(Bitmap bitmap) {
        callback.onSnapshotReady(bitmap);
      }
    };
    // A null `rect` captures the whole map, while a given `rect` captures only that region.
    if (rect == null) {
      mBaiduMap.snapshot(mCallback);
    } else {
      mBaiduMap.snapshotScope(rect, mCallback);
    }
  }

  @Override
  public void startLocation() {
    // Starts only if a service exists, the stored options still enable my-location, and the
    // service was not destroyed, for example by a later `initBaiduMap` that turned location off.
    if (mLocationService == null) {
      return;
    }
    if (mOptions == null || !mOptions.isMyLocationEnabled()) {
      return;
    }
    if (mLocationService.isDestroy()) {
      return;
    }
    mLocationService.start();
  }

  @Override
  public void stopLocation() {
    if (mLocationService == null) {
      return;
    }
    // Unlike `startLocation`, this does not check the options, so it still stops a service after
    // location was turned off.
    mLocationService.stop();
  }

  @Override
  public void zoomIn() {
    if (mBaiduMap == null) {
      return;
    }
    // Zoom steps go through `MapStatusUpdateInfo` and the shared converter, so they animate just
    // like `animateMapStatus`.
    mBaiduMap.animateMapStatus(CustomClassToSdkUtils.toMapStatusUpdate(MapStatusUpdateInfo.zoomIn()));
  }

  @Override
  public void zoomOut() {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.animateMapStatus(CustomClassToSdkUtils.toMapStatusUpdate(MapStatusUpdateInfo.zoomOut()));
  }

  @Override
  public void zoomTo(float level) {
    if (mBaiduMap == null) {
      return;
    }
    mBaiduMap.animateMapStatus(CustomClassToSdkUtils.toMapStatusUpdate(MapStatusUpdateInfo.zoomTo(level)));
  }

  @Override
  public MarkerInterface addMarker(com.framework.third.service.bd.map.MarkerOptions options) {
    if (mBaiduMap == null || options == null) {
      return null;
    }
    // The framework's marker options are converted in full, icon included. Only null options or an
    // unbuilt map give null.
    return new MarkerImpl((Marker) mBaiduMap.addOverlay(CustomClassToSdkUtils.toMarkerOptions(options)));
  }

  @Override
  public void addPolygon(List<LatLngInfo> points, int fillColor) {
    // Fill only, with stroke width 0 so no outline and no extra info.
    addPolygon(points, fillColor, 0, 0, null);
  }

  @Override
  public void addCircle(LatLngInfo latLng, int radius, int fillColor) {
    addCircle(latLng, radius, fillColor, 0, 0, null);
  }

  @Override
  public void addLine(List<LatLngInfo> points, int width, int color) {
    // A solid line with no extra info, since `dottedLine` is false.
    addLine(points, width, color, null, false, false);
  }

  @Override
  public void addArc(LatLngInfo point, LatLngInfo point1, LatLngInfo point2, int width, int color) {
    addArc(point, point1, point2, width, color, null);
  }

  /**
   * Only the list result is forwarded. The detail and indoor callbacks are left empty for this
   * kind of search.
   */
  private OnGetPoiSearchResultListener getOnGetPoiResultListener(OnGetPoiResultListener listener) {
    return new OnGetPoiSearchResultListener() {
      @Override
      public void onGetPoiResult(PoiResult result) {
        // `mPoiSearch` is null after `onDestroy`, so results arriving after teardown are dropped
        // and never reach the caller.
        if (mPoiSearch == null) {
          return;
        }
        if (listener != null) {
          listener.onGetPoiResult(new PoiResultImpl(result));
        }
      }

      @Override
      public void onGetPoiDetailResult(PoiDetailResult result) {

      }

      @Override
      public void onGetPoiDetailResult(PoiDetailSearchResult result) {

      }

      @Override
      public void onGetPoiIndoorResult(PoiIndoorResult result) {

      }

    };
  }

  /**
   * Only the newer `PoiDetailSearchResult` callback is forwarded. The older `PoiDetailResult`,
   * list and indoor callbacks are ignored.
   */
  private OnGetPoiSearchResultListener getOnGetPoiDetailListener(OnGetPoiDetailListener listener) {
    return new OnGetPoiSearchResultListener() {
      @Override
      public void onGetPoiResult(PoiResult result) {

      }

      @Override
      public void onGetPoiDetailResult(PoiDetailResult result) {

      }

      @Override
      public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        // As for list results, a detail result that arrives after `onDestroy` is dropped.
        if (mPoiSearch == null) {
          return;
        }
        if (listener != null) {
          listener.onGetPoiDetailResult(new PoiDetailSearchResultImpl(result));
        }
      }

      @Override
      public void onGetPoiIndoorResult(PoiIndoorResult result) {

      }

    };
  }

}
