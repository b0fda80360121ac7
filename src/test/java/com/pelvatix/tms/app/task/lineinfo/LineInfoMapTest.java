package com.pelvatix.tms.app.task.lineinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The stops map of the task under way (YS…002): the planned route through its stops and the track driven so far. */
@RunWith(RobolectricTestRunner.class)
public class LineInfoMapTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @SuppressWarnings("unchecked")
    private List<Polyline> lines() throws ReflectiveOperationException {
        AMap map = ((TextureMapView) app.view("mapView")).getMap();
        Field field = AMap.class.getDeclaredField("polylines");
        field.setAccessible(true);
        return new ArrayList<>((List<Polyline>) field.get(map));
    }

    @Test
    public void mapHoldsThePlannedRouteAndTheDrivenTrack() throws ReflectiveOperationException {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content");
        List<Polyline> lines = lines();
        Polyline route = null;
        Polyline track = null;
        for (Polyline line : lines) {
            if (line.getOptions().getCustomTextureList() != null) {
                track = line;
            } else {
                route = line;
            }
        }
        assertEquals(lines.toString(), 2, lines.size());
        // the route runs from the warehouse 上海浦东配送中心 to the last shop, past 华联超市(金桥店)
        List<LatLng> path = route.getPoints();
        assertEquals(31.1958, path.get(0).latitude, 1e-6);
        assertTrue(path.toString(), path.toString().contains("(31.2561,121.5908)"));
        assertEquals(31.2397, path.get(path.size() - 1).latitude, 1e-6);
        // the camera is brought to the route: its centre lies within the route's span
        LatLng target = ((TextureMapView) app.view("mapView")).getMap().getCameraPosition().target;
        assertTrue(target.toString(), path.stream().anyMatch(p -> p.latitude <= target.latitude)
                && path.stream().anyMatch(p -> p.latitude >= target.latitude)
                && path.stream().anyMatch(p -> p.longitude <= target.longitude)
                && path.stream().anyMatch(p -> p.longitude >= target.longitude));
        // the track: the points the car sent since it set out, first at the warehouse
        assertTrue(track.getPoints().size() >= 7);
        assertEquals(31.1958, track.getPoints().get(0).latitude, 1e-6);
        assertEquals(121.689, track.getPoints().get(0).longitude, 1e-6);
    }

    /** The next task on the home list has not set out: no track is loaded. */
    @Test
    public void aTaskNotYetUnderWayShowsOnlyTheRoute() throws ReflectiveOperationException {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content=1");
        List<Polyline> lines = lines();
        assertEquals(1, lines.size());
        assertEquals(null, lines.get(0).getOptions().getCustomTextureList());
    }
}
