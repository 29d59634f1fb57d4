/*
 * Draws a driving path on the map as polylines in the route colour. The constructor stores the map
 * and the path and converts the start and end points. addToMap then walks the path's steps. For
 * each step it draws the step's own line plus short connectors that close gaps between the start
 * point, consecutive steps and the end point. Every line goes into the inherited polylines list,
 * so clear removes them. Step markers are kept in their own list, which clear and setStepsVisible
 * handle on top of the base behaviour.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.utils.DensityUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteOverlay extends BaseRouteOverlay {
//驾车路线覆盖


    private DrivePath drivePath;

    protected List<Marker> stepMarkers = new ArrayList<Marker>();
//步骤标记的一个链表
    protected boolean stepsVisible = true;

    private List<LatLonPoint> viaPoints;

    public DriveRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                             LatLonPoint end) {
        super(context);
        this.map = amap;
//传递过来的地图对象 = amap
        this.drivePath = path;
        startPoint = toLatLng(start);
//开始的地址 = 开始地址转换的纬度经度(LatLng)
        endPoint = toLatLng(end);
//同开始...
    }

    /**
     * Runs the base removal first, then also removes the step markers, which the base class does
     * not track.
     */
    @Override
    public void clear() {
//清除内容
        super.clear();
//清除基础覆盖物
        for (Marker marker:stepMarkers){
//移除步骤标记
            marker.remove();
        }
    }

    /**
     * Toggles only the step markers; the base markers keep their visibility.
     */
    public void setStepsVisible(boolean visible) {
//设置步骤可见(布尔值)
        stepsVisible = visible;
        for (Marker marker : stepMarkers) {
//遍历步骤标记
            marker.setVisible(visible);
//设置标记可见性
        }
        map.postInvalidate();
//地图对象更新
    }

    /**
     * Starts from the same start-to-end box as the base class and widens it by each via point when
     * the list is non-null and non-empty, so zoomToFit frames detours too.
     */
    @Override
    protected LatLngBounds getBounds() {
//获取边界，包含途经点
        LatLngBounds.Builder b = LatLngBounds.builder();
//获取边界创建
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
//边界包括(开始地点的纬度, 开始地点的经度)
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
//...终点地址的
        if (viaPoints != null && viaPoints.size() > 0) {
//如果途经点不为空 并且 其数组长度大于0
            for (int i = 0; i < viaPoints.size(); i++) {
//获取途经点中的 每一个地址 ...
                b.include(new LatLng(viaPoints.get(i).getLatitude(), viaPoints.get(i).getLongitude()));
//...纬度经度
            }
        }
        return b.build();
//返回边界
    }



    /**
     * An empty step list draws nothing. Each step's polyline must hold at least one point, since
     * its first and last points are read.
     */
    public void addToMap() {
        // 把每个驾车步骤的折线以及步骤之间、起终点与路线之间的连接线画到地图上
        List<DriveStep> drivePaths=drivePath.getSteps();
        for (int i=0;i<drivePaths.size();i++){
            DriveStep driveStep=drivePaths.get(i);
            LatLng latLng= toLatLng(driveStep.getPolyline().get(0));
            // For every step except the last, a connector to the next step is drawn only when step
            // i's last point differs from step i+1's first point. With three steps, for example,
            // the lines run start to step0, step0 to step1 if they differ, step1 to step2 if they
            // differ, and step2 to end.
            if (i<drivePaths.size()-1){
                // The start connector is drawn inside the not-last branch. With a single step, no
                // line is drawn from the start point; that step gets only the end connector and
                // its own line.
                if (i==0){
                    Polyline polyline =
                            map.addPolyline(new PolylineOptions().
                                    add(startPoint, latLng).
                                    color(getRouteColor()).
                                    width(getLineWidth()));
                    polylines.add(polyline);
                }
                LatLng latLngLast = toLatLng(driveStep.getPolyline().get(driveStep.getPolyline().size()-1));
                LatLng latLngNext= toLatLng(drivePaths.get(i+1).getPolyline().get(0));
                if (!latLngLast.equals(latLngNext)){
                    Polyline polyline =
                            map.addPolyline(new PolylineOptions().
                                    add(latLngLast,latLngNext).
                                    color(getRouteColor()).
                                    width(getLineWidth()));
                    polylines.add(polyline);
                }
            }else{
                // The last step is always joined to the end point, even when the two points
                // coincide.
                LatLng latLngLast = toLatLng(driveStep.getPolyline().get(driveStep.getPolyline().size()-1));
                Polyline polyline =
                        map.addPolyline(new PolylineOptions().
                                add(latLngLast,endPoint).
                                color(getRouteColor()).
                                width(getLineWidth()));
                polylines.add(polyline);
            }
            // Each step's full polyline is added after its connectors, and for every step.
            Polyline polyline =
                    map.addPolyline(new PolylineOptions().
                            addAll(toLatLngs(driveStep.getPolyline())).
                            color(getRouteColor()).
                            width(getLineWidth()));
            polylines.add(polyline);
        }
    }



    /**
     * A width of 4 dp converted to pixels with the application instance, so lines keep the same
     * physical thickness across screen densities.
     */
    protected float getLineWidth() {
        return DensityUtils.dp2px(4.0F,App.getInstance());
    }



}
