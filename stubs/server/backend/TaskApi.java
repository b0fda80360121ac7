// Stand-in for the TMS backend: home and delivery-task endpoints — dashboard, task lists, start and
// complete, stops (lines), loading details, shop location and check-in, GPS track, temperature
// probes and the car-info (mileage/fuel/toll) collection of a task.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.copy;
import static backend.State.d;
import static backend.State.i;
import static backend.State.l;
import static backend.State.num;
import static backend.State.round;
import static backend.State.s;

final class TaskApi {
    private TaskApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("portal/mobile/info", TaskApi::mainInfo);
        r.put("taskDeliveryOrder/mobile/selectByDriverId", TaskApi::openTasks);
        r.put("deliveryOrder/mobile/send", TaskApi::startTask);
        r.put("taskDeliveryOrder/mobile/completeDeliveryOrder", TaskApi::completeTask);
        r.put("deliveryOrder/mobile/selectHistoryByDriver", c -> {
            List<ObjectNode> rows = views(c, myTasks(c, t -> i(t, "status") >= 41));
            rows.sort(Comparator.comparing((ObjectNode v) -> s(v, "completeTime")).reversed());
            return c.page(rows);
        });
        r.put("taskDeliveryOrder/mobile/selectByDeliveryNo", c -> {
            ObjectNode t = task(c);
            ObjectNode v = c.st.taskView(t);
            v.set("deliveryLogList", State.array(c.st.logs(n -> s(n, "deliveryNo").equals(s(t, "deliveryNo"))
                    && s(n, "orderNo").isEmpty(), true)));
            return v;
        });
        r.put("taskDeliveryLine/mobile/listDataByDeliveryNo", c -> c.page(lineInfos(c, task(c))));
        r.put("taskDeliveryLine/mobile/detailByDeliveryNo", TaskApi::lineDetails);
        r.put("taskDeliveryLine/mobile/selectDeliveryDetail", TaskApi::deliveryDetails);
        r.put("taskOrderMaster/mobile/selectDemandOrderDetail", TaskApi::demandOrders);
        r.put("taskOrderMaster/mobile/getDemandCratingDetail", c -> boxes(c.st, task(c), c.str("demandId")));
        r.put("taskOrderMaster/mobile/listDataByDeliveryNo", TaskApi::taskOrders);
        r.put("taskOrderDetail/mobile/listDataByDeliveryNo", c -> {
            ObjectNode t = task(c);
            return loading(c.st.orders(s(t, "deliveryNo"), null, 1), c.str("sortOrder"));
        });
        r.put("taskDeliveryLine/mobile/checkRouteStatus", c -> {
            ObjectNode t = task(c);
            ObjectNode place = c.st.place(s(c.st.stop(t, c.need("demandId", "门店")), "demandId"));
            ObjectNode out = copy(place, "latitude", "longitude");
            out.put("gpsLocation", s(place, "location"));
            return out;
        });
        r.put("locationCheckRecord/mobile/checkLocation", TaskApi::checkLocation);
        r.put("taskDeliveryLine/mobile/demandCheckIn", TaskApi::checkIn);
        r.put("taskDeliveryOrder/mobile/tipDemandSendNum", TaskApi::shortShipped);
        r.put("locus/mobile/upLocation", TaskApi::upLocation);
        r.put("locus/mobile/selectActualLine", TaskApi::actualLine);
        r.put("humiture/mobile/queryProbeCount", c -> {
            String plate = c.need("plateNumber", "车牌号");
            // the app numbers a car's probes from "0" and shows them one-based
            List<String> codes = new ArrayList<>();
            for (int k = 0; k < c.st.all("probes", p -> s(p, "plateNumber").equals(plate)).size(); k++) {
                codes.add(String.valueOf(k));
            }
            return codes;
        });
        r.put("humiture/mobile/queryData", TaskApi::humiture);
        r.put("deliveryOrder/mobile/selectNowCarInfo", c -> {
            String from = c.str("createTimeBegin");
            String to = c.str("createTimeEnd");
            List<ObjectNode> rows = views(c, myTasks(c, t -> inRange(s(t, "createTime"), from, to)));
            rows.sort(Comparator.comparing((ObjectNode v) -> s(v, "createTime")).reversed());
            return c.page(rows);
        });
        r.put("deliveryOrder/mobile/selectCarInfoCount", c -> {
            String from = c.str("createTimeBegin");
            String to = c.str("createTimeEnd");
            int count = 0;
            for (ObjectNode t : myTasks(c, t -> inRange(s(t, "createTime"), from, to))) {
                ObjectNode info = c.st.one("carInfos", x -> s(x, "deliveryNo").equals(s(t, "deliveryNo")));
                if (info == null || i(info, "status") == 2) {
                    count++;
                }
            }
            return count;
        });
        r.put("carInfo/mobile/selectByDeliveryNo", c -> {
            ObjectNode t = task(c);
            ObjectNode info = c.st.one("carInfos", x -> s(x, "deliveryNo").equals(s(t, "deliveryNo")));
            if (info == null) {
                throw new State.Fail("1265", "该运输任务尚未采集车辆信息");
            }
            return carInfo(c.st, t, info);
        });
        r.put("carInfo/mobile/insertCollectionInfo", c -> saveCarInfo(c, false));
        r.put("carInfo/mobile/reInsertCollectionInfo", c -> saveCarInfo(c, true));
    }

    // ---------------------------------------------------------------- tasks

    interface TaskFilter {
        boolean test(ObjectNode t);
    }

    static List<ObjectNode> myTasks(BackendServer.Call c, TaskFilter f) {
        return c.st.all("tasks", t -> l(t, "groupId") == c.groupId && l(t, "driverId") == c.driverId && f.test(t));
    }

    static List<ObjectNode> views(BackendServer.Call c, List<ObjectNode> tasks) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode t : tasks) {
            out.add(c.st.taskView(t));
        }
        return out;
    }

    /** The task named by deliveryNo, which must belong to the caller's group and driver. */
    static ObjectNode task(BackendServer.Call c) {
        return task(c, c.need("deliveryNo", "运输任务号"));
    }

    static ObjectNode task(BackendServer.Call c, String deliveryNo) {
        ObjectNode t = c.st.task(deliveryNo);
        if (l(t, "groupId") != c.groupId || l(t, "driverId") != c.driverId) {
            throw new State.Fail("1003", "无权操作运输任务" + deliveryNo);
        }
        return t;
    }

    static boolean inRange(String time, String from, String to) {
        String t = time.length() >= 14 ? time.substring(0, 14) : time;
        return (from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0);
    }

    private static Object mainInfo(BackendServer.Call c) {
        List<ObjectNode> tasks = myTasks(c, t -> true);
        double mileage = d(c.user, "baseMileage");
        double oil = d(c.user, "baseOil");
        int finishedTasks = 0;
        int finishedOrders = 0;
        int inTime = 0;
        ObjectNode current = null;
        for (ObjectNode t : tasks) {
            String no = s(t, "deliveryNo");
            if (i(t, "status") >= 41) {
                finishedTasks++;
                mileage += d(t, "mileage");
            } else if (i(t, "status") == 21 && (current == null || s(t, "sendTime").compareTo(s(current, "sendTime")) < 0)) {
                current = t;
            }
            ObjectNode info = c.st.one("carInfos", x -> s(x, "deliveryNo").equals(no));
            for (ObjectNode dt : State.objects(info == null ? null : info.get("carInfoDetailList"))) {
                oil += i(dt, "type") == 1 ? d(dt, "fuelFilling") : 0;
            }
            if (c.orderMode()) {
                for (ObjectNode o : c.st.orders(no, null, 1)) {
                    if (i(o, "status") == 51) {
                        finishedOrders++;
                        String end = s(c.st.stop(t, s(o, "demandId")), "requireTimeEnd");
                        if (end.isEmpty() || s(o, "signTime").compareTo(end) <= 0) {
                            inTime++;
                        }
                    }
                }
            } else {
                for (ObjectNode p : c.st.all("packages", p -> s(p, "deliveryNo").equals(no) && i(p, "status") >= 51)) {
                    finishedOrders++;
                    inTime++;
                }
            }
        }
        ObjectNode out = State.NODES.objectNode();
        out.put("driverId", String.valueOf(c.driverId));
        out.put("mileage", num(mileage));
        out.put("forEarth", State.money(mileage / 40076.0));
        out.put("oilConsumption", num(oil));
        out.put("finishTaskNum", String.valueOf(finishedTasks));
        out.put("finishOrderNum", String.valueOf(finishedOrders));
        out.put("inTimeOrderNum", String.valueOf(inTime));
        out.put("strFinishTaskNum", finishedTasks + "次");
        out.put("strFinishOrderNum", finishedOrders + "单");
        out.put("strInTimeOrderNum", finishedOrders == 0 ? "100%" : (inTime * 100 / finishedOrders) + "%");
        out.put("currentTaskDeliveryNo", current == null ? "" : s(current, "deliveryNo"));
        ObjectNode car = c.st.one("cars", x -> l(x, "driverId") == c.driverId && l(x, "groupId") == c.groupId);
        out.put("plateNumber", current != null ? s(current, "plateNumber") : s(car, "plateNumber"));
        out.put("locationMode", s(c.user, "locationMode"));
        return out;
    }

    private static Object openTasks(BackendServer.Call c) {
        // The driver's unfinished tasks; a completed task leaves the list.
        List<ObjectNode> rows = views(c, myTasks(c, t -> i(t, "status") < 41));
        rows.sort(Comparator.comparingInt((ObjectNode v) -> i(v, "status") == 21 ? 0 : i(v, "status") < 21 ? 1 : 2)
                .thenComparing(v -> s(v, "arrangeDate")));
        return rows;
    }

    private static Object startTask(BackendServer.Call c) {
        ObjectNode t = task(c);
        if (i(t, "status") >= 41) {
            throw new State.Fail("2003", "运输任务已完成");
        }
        if (i(t, "status") >= 21) {
            throw new State.Fail("1003", "运输任务已发车，不能重复开始");
        }
        String now = c.st.now();
        t.put("status", 21);
        t.put("sendTime", now);
        c.st.log(s(t, "deliveryNo"), "", "", "司机" + s(c.user, "driverName") + "已发车");
        return now;
    }

    private static Object completeTask(BackendServer.Call c) {
        ObjectNode t = task(c);
        if (i(t, "status") >= 41) {
            throw new State.Fail("2003", "运输任务已完成，不能重复完成");
        }
        if (i(t, "status") < 21) {
            throw new State.Fail("1003", "运输任务尚未发车，不能完成");
        }
        t.put("status", 41);
        t.put("completeTime", c.st.now());
        c.st.log(s(t, "deliveryNo"), "", "", "运输任务已完成");
        return true;
    }

    // ---------------------------------------------------------------- stops

    static ObjectNode stopRow(State st, ObjectNode t, ObjectNode stop) {
        ObjectNode place = st.place(s(stop, "demandId"));
        ObjectNode row = copy(stop, "demandId", "dockType", "businessType", "sorder", "arriveTime", "requireTime", "requireTimeEnd",
                "checkTime", "realArriveTime", "isBackSign", "ossImg");
        row.put("dockTime", dockMinutes(st, t, stop));
        row.put("deliveryNo", s(t, "deliveryNo"));
        row.put("groupId", l(t, "groupId"));
        row.put("demandName", s(place, "name"));
        row.put("demandLocation", s(place, "location"));
        row.put("latitude", d(place, "latitude"));
        row.put("longitude", d(place, "longitude"));
        row.setAll(st.stopState(t, stop));
        return row;
    }

    /** Minutes the vehicle stood at the stop: from its arrival until it arrived at a later stop, the task ended, or now. */
    static String dockMinutes(State st, ObjectNode t, ObjectNode stop) {
        String from = s(stop, "realArriveTime");
        if (from.equals("0")) {
            return "";
        }
        String to = s(t, "completeTime").isEmpty() ? st.now() : s(t, "completeTime");
        for (ObjectNode other : st.stops(t)) {
            String at = s(other, "realArriveTime");
            if (!at.equals("0") && at.compareTo(from) > 0 && at.compareTo(to) < 0) {
                to = at;
            }
        }
        long minutes = java.time.Duration.between(LocalDateTime.parse(from, State.TIME), LocalDateTime.parse(to, State.TIME)).toMinutes();
        return String.valueOf(Math.max(0, minutes));
    }

    private static List<ObjectNode> lineInfos(BackendServer.Call c, ObjectNode t) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode stop : c.st.stops(t)) {
            rows.add(stopRow(c.st, t, stop));
        }
        return rows;
    }

    private static Object lineDetails(BackendServer.Call c) {
        ObjectNode t = task(c);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode stop : c.st.stops(t)) {
            ObjectNode row = stopRow(c.st, t, stop);
            row.put("sorder", String.valueOf(i(stop, "sorder")));
            rows.add(row);
        }
        if ("desc".equalsIgnoreCase(c.str("sortOrder"))) {
            java.util.Collections.reverse(rows);
        }
        return rows;
    }

    private static Object deliveryDetails(BackendServer.Call c) {
        ObjectNode t = task(c);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode stop : c.st.stops(t)) {
            ObjectNode row = stopRow(c.st, t, stop);
            String id = s(stop, "demandId");
            List<ObjectNode> orders = i(stop, "dockType") == 1 ? c.st.all("orders", o -> s(o, "deliveryNo").equals(s(t, "deliveryNo"))
                    && s(o, "outboundOrgId").equals(id) && i(o, "businessType") == 1) : c.st.orders(s(t, "deliveryNo"), id, 1);
            double goods = 0;
            for (ObjectNode line : State.linesOf(orders)) {
                goods += d(line, "sendNum");
            }
            row.put("id", s(t, "deliveryNo") + "-" + id);
            row.put("orderNo", orders.isEmpty() ? "" : s(orders.get(0), "orderNo"));
            row.put("demandNum", goods);
            row.put("status", String.valueOf(i(row, "status")));
            row.put("sorder", String.valueOf(i(stop, "sorder")));
            row.put("orderNum", num(d(row, "orderNum")));
            row.put("packageNum", num(d(row, "packageNum")));
            row.put("backOrderNum", num(d(row, "backOrderNum")));
            row.put("businessType", String.valueOf(i(stop, "businessType")));
            rows.add(row);
        }
        return rows;
    }

    private static Object demandOrders(BackendServer.Call c) {
        ObjectNode t = task(c);
        String demandId = c.need("demandId", "门店");
        int type = c.str("businessType").isEmpty() ? 0 : (int) c.num("businessType");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : c.st.orders(s(t, "deliveryNo"), demandId, type)) {
            ObjectNode row = copy(o, "orderNo", "status", "businessType", "remark");
            row.put("statusStr", State.orderStatusStr(o));
            ArrayNode details = row.putArray("orderDetailList");
            for (ObjectNode line : State.lines(o)) {
                details.add(copy(line, "barcode", "goodsName", "goodsDesc", "standardUnit", "goodsNum", "sendNum", "supplyNum",
                        "signNum", "status", "orderNo"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** BoxDetailResp rows: the crates of one shop on a task with their goods. */
    static List<ObjectNode> boxes(State st, ObjectNode t, String demandId) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode crate : st.crates(s(t, "deliveryNo"), demandId.isEmpty() ? null : demandId)) {
            ObjectNode row = copy(crate, "cratingBarcode", "cratingType", "cratingName", "cratingNo");
            ArrayNode details = row.putArray("detailList");
            for (ObjectNode item : State.objects(crate.get("items"))) {
                details.add(copy(item, "goodsName", "barcode", "cratingNum", "standardUnit"));
            }
            rows.add(row);
        }
        return rows;
    }

    private static Object taskOrders(BackendServer.Call c) {
        ObjectNode t = task(c);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode o : c.st.orders(s(t, "deliveryNo"), null, 0)) {
            rows.add(OrderApi.orderRow(c.st, o));
        }
        return c.page(rows);
    }

    /** LoadingDetailRes: goods of the orders summed by barcode. */
    static ObjectNode loading(List<ObjectNode> orders, String sortOrder) {
        Map<String, ObjectNode> byBarcode = new LinkedHashMap<>();
        double total = 0;
        double weight = 0;
        double volume = 0;
        for (ObjectNode o : orders) {
            weight += d(o, "weight");
            volume += d(o, "volume");
            for (ObjectNode line : State.lines(o)) {
                ObjectNode row = byBarcode.computeIfAbsent(s(line, "barcode"), k -> {
                    ObjectNode n = copy(line, "barcode", "goodsName", "goodsDesc", "standardUnit");
                    n.put("goodsNum", "0").put("sendNum", "0").put("signNum", "0");
                    return n;
                });
                row.put("goodsNum", num(d(row, "goodsNum") + d(line, "goodsNum")));
                row.put("sendNum", num(d(row, "sendNum") + d(line, "sendNum")));
                row.put("signNum", num(d(row, "signNum") + d(line, "signNum")));
                total += d(line, "sendNum");
            }
        }
        List<ObjectNode> rows = new ArrayList<>(byBarcode.values());
        Comparator<ObjectNode> cmp = Comparator.comparing(n -> s(n, "barcode"));
        rows.sort("desc".equalsIgnoreCase(sortOrder) ? cmp.reversed() : cmp);
        ObjectNode out = State.NODES.objectNode();
        out.set("orderDetailList", State.array(rows));
        out.put("orderTotalNum", num(total));
        out.put("weight", num(weight));
        out.put("volume", num(volume));
        return out;
    }

    // ---------------------------------------------------------------- location

    private static Object checkLocation(BackendServer.Call c) {
        ObjectNode t = task(c);
        String demandId = c.need("demandId", "门店");
        c.st.stop(t, demandId);
        double lat = c.num("latitudeNew");
        double lng = c.num("longitudeNew");
        if (lat == 0 || lng == 0) {
            throw new State.Fail("1004", "未获取到新的门店位置");
        }
        ObjectNode record = c.st.list("locationChecks").addObject();
        record.put("id", c.st.nextNo("LC"));
        record.setAll(copy(c.body, "deliveryNo", "demandId", "demandName", "cityOld", "cityNew", "locationOld", "locationNew",
                "latitudeOld", "longitudeOld", "latitudeNew", "longitudeNew", "remark"));
        record.put("driverId", c.driverId);
        record.put("createTime", c.st.now());
        ObjectNode place = c.st.place(demandId);
        place.put("latitude", lat);
        place.put("longitude", lng);
        if (!c.str("locationNew").isEmpty()) {
            place.put("location", c.str("locationNew"));
        }
        if (!c.str("cityNew").isEmpty()) {
            place.put("city", c.str("cityNew"));
        }
        c.st.log(s(t, "deliveryNo"), demandId, "", "门店位置已校正为：" + s(place, "location"));
        return true;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static final double CHECK_IN_RADIUS = 3000;

    private static Object checkIn(BackendServer.Call c) {
        ObjectNode t = task(c);
        c.st.requireRunning(t);
        ObjectNode stop = c.st.stop(t, c.need("demandId", "门店"));
        if (i(stop, "dockType") != 2) {
            throw new State.Fail("1003", "只有门店站点需要到店登记");
        }
        if (!s(stop, "checkTime").equals("0")) {
            throw new State.Fail("1003", "该门店已到店登记");
        }
        double lat = c.num("currentLatitude");
        double lng = c.num("currentLongitude");
        if (lat == 0 && lng == 0) {
            throw new State.Fail("1004", "未获取到当前位置，请打开定位后重试");
        }
        ObjectNode place = c.st.place(s(stop, "demandId"));
        double far = distance(lat, lng, d(place, "latitude"), d(place, "longitude"));
        if (far > CHECK_IN_RADIUS) {
            throw new State.Fail("1005", "当前位置距离门店" + Math.round(far) + "米，请到店后再登记");
        }
        String now = c.st.now();
        stop.put("checkTime", now);
        stop.put("realArriveTime", now);
        c.st.log(s(t, "deliveryNo"), s(stop, "demandId"), "", "司机已到店登记");
        return true;
    }

    private static Object shortShipped(BackendServer.Call c) {
        ObjectNode t = task(c);
        ArrayNode info = State.NODES.arrayNode();
        for (ObjectNode stop : c.st.stops(t)) {
            if (i(stop, "dockType") != 2) {
                continue;
            }
            ArrayNode names = State.NODES.arrayNode();
            for (ObjectNode line : State.linesOf(c.st.orders(s(t, "deliveryNo"), s(stop, "demandId"), 1))) {
                double missing = d(line, "goodsNum") - d(line, "sendNum");
                if (missing > 0) {
                    names.add(s(line, "goodsName") + "(" + s(line, "barcode") + ") 缺货" + num(missing) + s(line, "standardUnit"));
                }
            }
            if (names.size() > 0) {
                ObjectNode row = info.addObject();
                row.put("demandName", s(c.st.place(s(stop, "demandId")), "name"));
                row.set("goodNames", names);
            }
        }
        ObjectNode out = State.NODES.objectNode();
        out.put("demandSum", String.valueOf(info.size()));
        out.set("info", info);
        return out;
    }

    private static Object upLocation(BackendServer.Call c) {
        String plate = c.need("plateNumber", "车牌号");
        double lat = c.num("latitude");
        double lng = c.num("longitude");
        if (lat == 0 && lng == 0) {
            throw new State.Fail("1004", "定位坐标无效");
        }
        ObjectNode p = c.st.list("gps").addObject();
        p.put("plateNumber", plate);
        p.put("latitude", lat);
        p.put("longitude", lng);
        p.put("time", c.st.now());
        p.put("driverId", c.driverId);
        return true;
    }

    private static Object actualLine(BackendServer.Call c) {
        ObjectNode t = task(c);
        ArrayNode points = State.NODES.arrayNode();
        if (i(t, "status") >= 21) {
            for (JsonNode p : t.withArray("track")) {
                points.add(State.NODES.arrayNode().add(p.get(0).asText()).add(p.get(1).asText()));
            }
            String from = s(t, "sendTime");
            String to = s(t, "completeTime");
            for (ObjectNode g : c.st.all("gps", g -> s(g, "plateNumber").equals(s(t, "plateNumber")))) {
                if (inRange(s(g, "time"), from, to)) {
                    points.add(State.NODES.arrayNode().add(String.valueOf(d(g, "longitude"))).add(String.valueOf(d(g, "latitude"))));
                }
            }
        }
        ObjectNode line = State.NODES.objectNode();
        line.put("deliveryNo", s(t, "deliveryNo"));
        line.put("plateNumber", s(t, "plateNumber"));
        line.set("pointList", points);
        return List.of(line);
    }

    private static Object humiture(BackendServer.Call c) {
        String code = c.need("deviceCode", "探针编号");
        String plate = c.need("plateNumber", "车牌号");
        List<ObjectNode> probes = c.st.all("probes", p -> s(p, "plateNumber").equals(plate));
        ObjectNode probe = code.matches("[0-9]{1,3}") && Integer.parseInt(code) < probes.size() ? probes.get(Integer.parseInt(code)) : null;
        if (probe == null) {
            throw new State.Fail("1002", "探针不存在：" + code);
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = parse(c.str("humEndTime"), now);
        if (end.isAfter(now)) {
            end = now;
        }
        LocalDateTime start = parse(c.str("humStartTime"), end.minusHours(2));
        if (!start.isBefore(end)) {
            return new ArrayList<>();
        }
        long minutes = java.time.Duration.between(start, end).toMinutes();
        long step = Math.max(10, minutes / 200);
        List<ObjectNode> rows = new ArrayList<>();
        for (LocalDateTime at = start; !at.isAfter(end); at = at.plusMinutes(step)) {
            long k = java.time.Duration.between(at.toLocalDate().atStartOfDay(), at).toMinutes() / 10 + s(probe, "deviceCode").hashCode() % 7;
            double temp = round(d(probe, "baseT") + 2.6 * Math.sin(k / 5.0));
            double hum = round(d(probe, "baseH") + 9 * Math.cos(k / 7.0));
            ObjectNode row = State.NODES.objectNode();
            row.put("t", Math.round(temp * 10) / 10.0);
            row.put("h", Math.round(hum * 10) / 10.0);
            row.put("ti", at.format(State.TIME));
            row.put("a", temp > d(probe, "maxT") ? 1 : temp < d(probe, "minT") ? 4 : 0);
            row.put("ha", hum > 80 ? 2 : hum < 30 ? 8 : 0);
            rows.add(row);
        }
        return rows;
    }

    private static LocalDateTime parse(String compact, LocalDateTime fallback) {
        String d = compact.replaceAll("[^0-9]", "");
        try {
            if (d.length() >= 14) {
                return LocalDateTime.parse(d.substring(0, 14), State.TIME);
            }
            if (d.length() >= 12) {
                return LocalDateTime.parse(d.substring(0, 12) + "00", State.TIME);
            }
            if (d.length() >= 8) {
                return java.time.LocalDate.parse(d.substring(0, 8), State.DAY).atStartOfDay();
            }
        } catch (RuntimeException ignored) {
            // an unreadable time falls back
        }
        return fallback;
    }

    // ---------------------------------------------------------------- car info

    static ObjectNode carInfo(State st, ObjectNode t, ObjectNode info) {
        ObjectNode out = info.deepCopy();
        out.put("driverId", l(t, "driverId"));
        out.put("driverName", st.driverName(l(t, "driverId")));
        out.put("groupId", l(t, "groupId"));
        out.put("plateNumber", s(t, "plateNumber"));
        double distance = d(info, "endKilometre") - d(info, "startKilometre");
        double fuel = 0;
        double fuelPrice = 0;
        double toll = 0;
        for (ObjectNode dt : State.objects(info.get("carInfoDetailList"))) {
            if (i(dt, "type") == 1) {
                fuel += d(dt, "fuelFilling");
                fuelPrice += d(dt, "price");
            } else {
                toll += d(dt, "price");
            }
        }
        out.put("driveDistance", num(distance));
        out.put("fuelFillingTotal", num(fuel));
        out.put("fuelFillingTotalPrice", num(fuelPrice));
        out.put("highSpeedTotalPrice", num(toll));
        out.put("fuelConsumption", distance > 0 ? num(fuel * 100 / distance) : "0");
        out.put("fuelConsumptionPrice", distance > 0 ? num(fuelPrice / distance) : "0");
        return out;
    }

    private static Object saveCarInfo(BackendServer.Call c, boolean again) {
        ObjectNode t = task(c);
        if (i(t, "status") < 21) {
            throw new State.Fail("1003", "运输任务尚未发车，不能采集车辆信息");
        }
        String start = c.need("startKilometre", "开始公里数");
        String end = c.need("endKilometre", "结束公里数");
        double from;
        double to;
        try {
            from = Double.parseDouble(start);
            to = Double.parseDouble(end);
        } catch (NumberFormatException e) {
            throw new State.Fail("1004", "公里数格式错误");
        }
        if (to < from) {
            throw new State.Fail("1004", "结束公里数不能小于开始公里数");
        }
        String no = s(t, "deliveryNo");
        ObjectNode info = c.st.one("carInfos", x -> s(x, "deliveryNo").equals(no));
        if (!again && info != null) {
            throw new State.Fail("1003", i(info, "status") == 2 ? "采集信息已被驳回，请修改后重新提交" : "该运输任务已采集车辆信息");
        }
        if (again) {
            if (info == null) {
                throw new State.Fail("1265", "该运输任务尚未采集车辆信息");
            }
            if (i(info, "status") != 2) {
                throw new State.Fail("1003", "采集信息未被驳回，不能重新提交");
            }
        } else {
            info = c.st.list("carInfos").addObject();
            info.put("id", c.st.nextId());
            info.put("deliveryNo", no);
        }
        info.put("status", 1);
        info.put("startKilometre", start);
        info.put("endKilometre", end);
        info.put("freight", c.str("freight"));
        info.put("remark", c.str("remark"));
        info.put("collectionDate", c.st.now());
        ArrayNode details = info.putArray("carInfoDetailList");
        for (ObjectNode dt : State.objects(c.body.get("carInfoDetailList"))) {
            if (i(dt, "type") != 1 && i(dt, "type") != 2) {
                throw new State.Fail("1004", "费用明细类型错误");
            }
            details.add(copy(dt, "type", "fuelFilling", "fuelFillingTime", "price", "startPoint", "endPoint"));
        }
        c.st.log(no, "", "", again ? "司机已重新提交车辆信息采集" : "司机已提交车辆信息采集");
        return true;
    }
}
