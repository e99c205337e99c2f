/*
 * Static helpers for Baidu Map: hiding the zoom controls, setting the zoom level, removing map
 * child views, and saving and restoring the map center for each screen in SharedPreferences. They
 * also fit the view to two points, add a marker with an optional hop animation, and remove a
 * marker by index. setStartCenter and getStartCenter must agree on the preference file and key
 * names chosen by whichNum 1 to 3. Coordinates are stored as strings and parsed back.
 */
package com.jallalor.bid.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

public class BaiduInfo {

	public static void zoomInAndOut(MapView mapView)
	{
		// Hides the built-in zoom buttons.
		mapView.showZoomControls(false);
	}
	public static void setPercent(BaiduMap mapView,float position)
	{
		// zoomTo sets an absolute zoom level, not a relative step.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(position);//这个是地图的比例
		mapView.setMapStatus(msu);		
	}
	
	public static void removeView(MapView mapView)
	{

		// After the first removal the children shift down, so the second call removes the view
		// that was at index 3.
		mapView.removeViewAt(1);
		mapView.removeViewAt(2);
	}
	
	public static void removeViewLogo(MapView mapView)
	{
		mapView.removeViewAt(1);
	}
	
	/**
	 * whichNum 1, 2 and 3 select the maincenter, replay_center and mor_center files; any other
	 * value writes nothing.
	 */
	public static void setStartCenter(Context context,int whichNum,LatLng latlng)
	{
		if (whichNum == 1) {
			SharedPreferences sp = context.getSharedPreferences(
					"maincenter", 0);
			SharedPreferences.Editor editor = sp.edit();
			// String concatenation stores the decimal text that getStartCenter later parses with
			// parseDouble.
			editor.putString("mainlat", latlng.latitude + "");
			editor.putString("mainlon", latlng.longitude + "");
			// commit writes synchronously on the calling thread.
			editor.commit();
		} else if (whichNum == 2) {
			SharedPreferences sp = context.getSharedPreferences(
					"replay_center", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("replay_lat", latlng.latitude + "");
			editor.putString("replay_lon", latlng.longitude + "");
			editor.commit();
		} else if (whichNum == 3) {
			SharedPreferences sp = context.getSharedPreferences(
					"mor_center", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("mor_lat", latlng.latitude + "");
			editor.putString("mor_lon", latlng.longitude + "");
			editor.commit();
		}
	}
	
	public static void getStartCenter(BaiduMap baiduMap,Context context,int whichNum)
	{
		// Unparsable stored text is swallowed here and leaves the map unmoved; unsaved keys fall
		// back to the same fixed default coordinates.
		try{
		if (whichNum == 1) {// 主页面的位置数据
			SharedPreferences sp = context.getSharedPreferences(
					"maincenter", 0);
			LatLng latlng = new LatLng(Double.parseDouble(sp.getString("mainlat", "39.912057")),
					Double.parseDouble(sp.getString("mainlon", "116.417204")));
			setCenter(latlng,baiduMap);

		} else if (whichNum == 2) {// 历史回放页面的位置数据
			SharedPreferences sp = context.getSharedPreferences(
					"replay_center", 0);
			LatLng latlng = new LatLng(Double.parseDouble(sp.getString(
					"replay_lat", "39.912057")), Double.parseDouble(sp
					.getString("replay_lon", "116.417204")));
			setCenter(latlng,baiduMap);
			
		}  else if (whichNum == 3) {// 更多页面的位置数据
			SharedPreferences sp = context.getSharedPreferences(
					"mor_center", 0);
			LatLng latlng = new LatLng(Double.parseDouble(sp
					.getString("mor_lat", "39.912057")), Double.parseDouble(sp
					.getString("mor_lon", "116.417204")));
			setCenter(latlng,baiduMap);
		}
		}catch(Exception ex)
		{
		}
	}
	
	public static void setCenter(LatLng lat,BaiduMap baiduMap)
	{
		// Moves only the center and keeps the current zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(lat);//这个是地图的中心点
		baiduMap.setMapStatus(msu);
	}
	
	/**
	 * 设置起点和终点到地图上（缩放地图和屏幕）
	 * 
	 * @param startPoint
	 * @param endPoint
	 */
	public static void setStartAndEndToMap(LatLng startPoint, LatLng endPoint,
			BaiduMap baiduMap) {
		// If either point is null, the map is left unchanged.
		if (startPoint == null) {
			return;
		}
		if (endPoint == null) {
			return;
		}

		double southWestLatitude = 0.0;// 西南纬度

		// The corners take the min and max of each axis. Example: start (30, 120) and end (31,
		// 119) give SW (30, 119) and NE (31, 120).
		if (startPoint.latitude >= endPoint.latitude) {
			southWestLatitude = endPoint.latitude;
		} else {
			southWestLatitude = startPoint.latitude;
		}
		double northEastLatitude = 0.0;// 东北纬度
		if (startPoint.latitude >= endPoint.latitude) {
			northEastLatitude = startPoint.latitude;
		} else {
			northEastLatitude = endPoint.latitude;
		}

		double southWestLongitude = 0.0;// 西南经度
		if (startPoint.longitude >= endPoint.longitude) {
			southWestLongitude = endPoint.longitude;
		} else {
			southWestLongitude = startPoint.longitude;
		}
		double northEastLongitude = 0.0;// 东北经度
		if (startPoint.longitude >= endPoint.longitude) {
			northEastLongitude = startPoint.longitude;
		} else {
			northEastLongitude = endPoint.longitude;
		}
		LatLng latlngNE = new LatLng(northEastLatitude, northEastLongitude);
		LatLng latlngSW = new LatLng(southWestLatitude, southWestLongitude);

		LatLngBounds bounds = new LatLngBounds.Builder().include(latlngNE)
				.include(latlngSW).build();

		// newLatLngBounds picks a center and zoom that fit the box on screen.
		MapStatusUpdate update = MapStatusUpdateFactory
				.newLatLngBounds(bounds);
		baiduMap.setMapStatus(update);

	}
	
	/**
	 * 点标记
	 * 
	 * @param icMarker
	 */
	public static Marker setMapPoint(LatLng latLng, int icMarker, BaiduMap baiduMap,
			boolean ani) {
		if (latLng == null) {
			return null;
		}
		try {
			BitmapDescriptor bd = null;
			bd = BitmapDescriptorFactory
					.fromResource(icMarker);// 这个是点的属性图片
			MarkerOptions options = new MarkerOptions().position(latLng)
					.icon(bd).zIndex(9).draggable(true);
			Marker TagMarker = (Marker) baiduMap.addOverlay(options);
			if (ani) {
				// The hop is built from the current projection, so the map should already be laid
				// out.
				Animation moveanim = getTransformation(baiduMap,latLng);
				TagMarker.setAnimation(moveanim);
				TagMarker.startAnimation();
			}
			return TagMarker;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static Animation getTransformation(BaiduMap baiduMap,LatLng loc01)
	{
		Projection p = baiduMap.getProjection();
		Point point = null;
		if (p != null) {
			point = p.toScreenLocation(loc01);
			// Screen y grows downward, so subtracting 100 pixels gives a point above the marker.
			point.y -= 100;
			LatLng loc02 = baiduMap.getProjection().fromScreenLocation(
					new Point(point.x, point.y));
			
			// The path goes from loc01 to the raised point and back, making a single 500 ms hop
			// because the repeat count is 0.
			Transformation animation = new Transformation(loc01,
					loc02, loc01);

			animation.setDuration(500);
			animation.setRepeatMode(Animation.RepeatMode.RESTART);
			animation.setRepeatCount(0);
			// Every listener callback is empty.
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationRepeat() {
				}

				@Override
				public void onAnimationEnd() {

				}

				@Override
				public void onAnimationCancel() {
				}
			});
			return animation;
		}
		// Returned when the map has no projection yet.
		return null;
	}
	
	public static void clearLatlngMarker(int which,
			List<Marker> markerList) {
		
		// A null list or an index past the end does nothing.
		if (markerList == null || which > markerList.size() - 1) {
			return;
		}
		Marker marker = markerList
				.get(which);

		if (marker != null) {
			// Removes the marker from the map only; the list keeps its entry.
			marker.remove();
		}
	}

	
}
