/*
 * Base for route overlays on a map. It keeps the map, the start and end points, and the markers
 * and polylines that subclasses add, and it removes or shows them as a group. toLatLng and
 * toLatLngs convert search-service points into map coordinates. zoomToFit moves the camera to the
 * box from getBounds, which subclasses may widen. clear removes every drawn item and then recycles
 * any icon bitmaps held.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class BaseRouteOverlay {
//抽象的基本路线覆盖


    private Context context;

    private AssetManager assets;

    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap passIcon;
    private Bitmap carIcon;
    private Bitmap routeIcon;

    protected AMap map;
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected boolean visible = true;

    private Marker startMarker;
    private Marker endMarker;

    public BaseRouteOverlay(Context context) {
        this.context = context;
        this.assets = context.getResources().getAssets();
    }

    /**
     * Each bitmap is recycled and its field set to null, so a repeated call skips it instead of
     * recycling it twice.
     */
    private void recycleIcons() {
//回收图标
        if (startIcon != null) {
//开始图标 如果不等于空
            startIcon.recycle();
//开启图标 回收
            startIcon = null;
//开始图标 = null
        }

        if (endIcon != null) {
//终点图标
            endIcon.recycle();
            endIcon = null;
        }

        if (passIcon != null) {
//经过图标
            passIcon.recycle();
            passIcon = null;
        }

        if (carIcon != null) {
            //车辆图标
            carIcon.recycle();
            carIcon = null;
        }

        if (routeIcon != null) {
            routeIcon.recycle();
            routeIcon = null;
        }
    }

    protected LatLng toLatLng(LatLonPoint point) {
//把LatLonPoint转换为LatLng
        return new LatLng(point.getLatitude(), point.getLongitude());
//新建LatLng(地点对象的纬度，地点对象的经度)
    }

    /**
     * Builds a new list in the same order. An empty input gives an empty list.
     */
    protected List<LatLng> toLatLngs(List<LatLonPoint> points) {
//批量把LatLonPoint转换为LatLng
        List<LatLng> latLngs = new ArrayList<LatLng>();
//新建泛型链表实例
        for (int i = 0; i < points.size(); i++) {
//循环 从传入的参数数组中获取位置信息
            LatLonPoint point = points.get(i);
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
//从点对象中取它的纬度以及经度 添加到结果中
        }
        return latLngs;
    }

    /**
     * Removes the start and end markers when present, then every marker and polyline in the lists,
     * and finally frees the icons. The lists themselves keep their entries.
     */
    public void clear() {
//清除
        if (startMarker != null) {
            startMarker.remove();
        }

        if (endMarker != null) {
            endMarker.remove();
        }

        for (Marker marker : markers) {
            marker.remove();
        }

        for (Polyline line : polylines) {
            line.remove();
        }

        recycleIcons();
    }

    /**
     * Only the markers list is toggled; the polylines and the start and end markers keep their
     * state. The map must already be set, since postInvalidate is called on it to redraw.
     */
    public void setVisible(boolean visible) {
//设置标记可见
        this.visible = visible;

        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
        map.postInvalidate();
//刷新地图
    }

    /**
     * Subclasses draw every route segment in this colour. The parsed value is an ARGB int.
     */
    protected int getRouteColor() {
//获取路线颜色
        return Color.parseColor("#537edc");
//解析颜色 并且 返回关于#537edc 的编码整型变量
    }

    public void zoomToFit() {
//将视角调整至合适的大小，以显示全部路线，
        if (startPoint != null && endPoint != null && map != null) {
//开始地址，结束地址，地图，任意为空则下面的代码段不执行
            LatLngBounds latLngBounds = getBounds();
            // Keeps a padding of 50 between the bounds and the map edge. getBounds can be
            // overridden, so a subclass's larger box is used here.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        }
    }

    /**
     * Both points must be non-null; zoomToFit checks this before calling.
     */
    protected LatLngBounds getBounds() {
//获取边界
        LatLngBounds.Builder builder = LatLngBounds.builder();
//创建LatLngBounds经纬度边界构建者
        builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
//构建者中包含 新建地点(起点的纬度, 起点的经度)
        builder.include(new LatLng(endPoint.latitude, endPoint.longitude));
//构建者中包含 新建地点(终点的纬度, 终点的经度)
        return builder.build();
//构建
    }

}
