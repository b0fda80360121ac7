// Stand-in for the TMS backend: order-mode stop work — warehouse pick (by shop area, by box, by
// line; undo), delivery requirements, shop hand-over (by order or by box, photos, inspection mode)
// and returns (shop pick-up of return orders, hand-over of returns at the warehouse).
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.State.copy;
import static backend.State.d;
import static backend.State.i;
import static backend.State.l;
import static backend.State.num;
import static backend.State.round;
import static backend.State.s;

final class PickApi {
    private PickApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("taskDeliveryLine/mobile/selectPickData", PickApi::pickOverview);
        r.put("taskDeliveryLine/mobile/selectDemandPickData", PickApi::demandPick);
        r.put("taskOrderMaster/mobile/confirmPickGoods", PickApi::confirmPickGoods);
        r.put("taskDeliveryLine/mobile/getCratingPickData", PickApi::boxPick);
        r.put("taskOrderMaster/mobile/confirmCratingPick", PickApi::confirmBoxPick);
        r.put("crating/mobile/getCratingInfo", c -> {
            String key = c.need("deliveryNo", "运输任务号");
            ObjectNode t = c.st.findTask(key);
            if (t != null) {
                return c.page(TaskApi.boxes(c.st, TaskApi.task(c, key), c.str("demandId")));
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode task : TaskApi.myTasks(c, x -> true)) {
                for (ObjectNode box : TaskApi.boxes(c.st, task, c.str("demandId"))) {
                    ObjectNode crate = c.st.one("cratings", x -> s(x, "cratingNo").equals(s(box, "cratingNo")));
                    if (s(crate, "shippingAreaCode").equals(key)) {
                        rows.add(box);
                    }
                }
            }
            return c.page(rows);
        });
        r.put("taskDeliveryLine/mobile/selectLinePickDataV2", PickApi::linePick);
        r.put("taskOrderMaster/mobile/confirmLinePick", PickApi::confirmLinePick);
        r.put("taskOrderMaster/mobile/cancelPickGoods", PickApi::cancelPick);
        r.put("taskOrderMaster/mobile/deliveryTip", PickApi::deliveryTips);
        r.put("taskDeliveryLine/mobile/selectDemandSignData", PickApi::signData);
        r.put("taskOrderMaster/mobile/inspectWay", c -> {
            String shop = c.need("shopId", "门店");
            String way = s(c.st.place(shop), "inspectWay");
            return way.isEmpty() ? "司机交接" : way;
        });
        r.put("taskOrderMaster/mobile/signAll", PickApi::signAll);
        r.put("taskDeliveryLine/mobile/getCratingSignData", PickApi::boxSignData);
        r.put("taskOrderMaster/mobile/cratingSignAll", PickApi::boxSignAll);
        r.put("taskDeliveryLine/mobile/uploadPicture", c -> {
            ObjectNode t = TaskApi.task(c);
            ObjectNode stop = c.st.stop(t, c.need("demandId", "门店"));
            String pictures = c.need("picture", "签收照片");
            if (pictures.split(",").length > 9) {
                throw new State.Fail("1004", "签收照片最多9张");
            }
            stop.put("ossImg", pictures);
            c.st.log(s(t, "deliveryNo"), s(stop, "demandId"), "", "司机已上传签收照片" + pictures.split(",").length + "张");
            return true;
        });
        r.put("taskDeliveryLine/mobile/selectBackSignData", PickApi::backSignShops);
        r.put("taskDeliveryLine/mobile/selectDemandBackPickData", PickApi::backPickData);
        r.put("taskOrderMaster/mobile/confirmBackPickGoods", PickApi::confirmBackPick);
        r.put("taskOrderMaster/mobile/cancelBackOrder", PickApi::cancelBackOrder);
        r.put("taskOrderMaster/mobile/confirmBackSign", PickApi::confirmBackSign);
    }

    // ---------------------------------------------------------------- pick

    private static String pickText(int status) {
        return status == 31 ? "已提货" : status == 30 ? "待提货(已下发)" : "待提货";
    }

    /** Areas of a task from one warehouse: shop areas first (by stop order), then line areas. */
    private static Map<String, List<String>> areasByDemand(State st, ObjectNode t, String warehouse) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (ObjectNode stop : st.stops(t)) {
            for (ObjectNode o : st.orders(s(t, "deliveryNo"), s(stop, "demandId"), 1)) {
                String code = s(o, "shippingAreaCode");
                if (s(o, "outboundOrgId").equals(warehouse) && !st.isLineArea(s(t, "deliveryNo"), code)) {
                    List<String> codes = out.computeIfAbsent(s(stop, "demandId"), k -> new ArrayList<>());
                    if (!codes.contains(code)) {
                        codes.add(code);
                    }
                }
            }
        }
        return out;
    }

    private static boolean cancellable(State st, String deliveryNo, String code) {
        for (ObjectNode o : st.areaOrders(deliveryNo, code)) {
            if (i(o, "status") >= 45) {
                return false;
            }
        }
        for (ObjectNode crate : st.areaCrates(deliveryNo, code)) {
            if (s(crate, "handoverStatus").equals("1")) {
                return false;
            }
        }
        return true;
    }

    private static ObjectNode areaCode(State st, String deliveryNo, String code) {
        int status = State.pickStatus(State.linesOf(st.areaOrders(deliveryNo, code)), st.areaCrates(deliveryNo, code));
        ObjectNode n = State.NODES.objectNode();
        n.put("shippingAreaCode", code);
        n.put("status", pickText(status));
        n.put("statusCode", String.valueOf(status));
        return n;
    }

    private static Object pickOverview(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        String warehouse = c.need("demandId", "仓库");
        List<ObjectNode> rows = new ArrayList<>();
        List<ObjectNode> delivery = c.st.all("orders", o -> s(o, "deliveryNo").equals(no) && i(o, "businessType") == 1
                && s(o, "outboundOrgId").equals(warehouse));
        List<ObjectNode> boxes = c.st.all("cratings", x -> s(x, "deliveryNo").equals(no) && s(x, "outboundOrgId").equals(warehouse));
        Set<String> shops = new LinkedHashSet<>();
        for (ObjectNode o : delivery) {
            shops.add(s(o, "demandId"));
        }
        int whole = State.pickStatus(State.linesOf(delivery), boxes);
        ObjectNode head = State.NODES.objectNode();
        head.put("demandId", warehouse);
        head.put("demandName", s(c.st.place(warehouse), "name"));
        head.put("dockType", 1);
        head.put("dataType", "WAREHOUSE");
        head.put("demandNum", String.valueOf(shops.size()));
        head.put("orderNum", (double) delivery.size());
        head.put("packageNum", (double) boxes.size());
        head.put("status", String.valueOf(whole));
        head.put("statusStr", pickText(whole));
        rows.add(head);
        for (Map.Entry<String, List<String>> e : areasByDemand(c.st, t, warehouse).entrySet()) {
            rows.add(pickEntry(c.st, no, e.getKey(), s(c.st.place(e.getKey()), "name"), 2, "DEMAND", e.getValue()));
        }
        for (ObjectNode area : c.st.all("lineAreas", a -> s(a, "deliveryNo").equals(no) && s(a, "outboundOrgId").equals(warehouse))) {
            rows.add(pickEntry(c.st, no, s(area, "demandId"), s(area, "name"), 3, "LINE", List.of(s(area, "shippingAreaCode"))));
        }
        return rows;
    }

    private static ObjectNode pickEntry(State st, String no, String demandId, String name, int dockType, String dataType, List<String> codes) {
        List<ObjectNode> orders = new ArrayList<>();
        List<ObjectNode> boxes = new ArrayList<>();
        ArrayNode list = State.NODES.arrayNode();
        for (String code : codes) {
            for (ObjectNode o : st.areaOrders(no, code)) {
                if (dockType == 3 || s(o, "demandId").equals(demandId)) {
                    orders.add(o);
                }
            }
            boxes.addAll(st.areaCrates(no, code));
            list.add(areaCode(st, no, code));
        }
        int status = State.pickStatus(State.linesOf(orders), boxes);
        ObjectNode n = State.NODES.objectNode();
        n.put("demandId", demandId);
        n.put("demandName", name);
        n.put("dockType", dockType);
        n.put("dataType", dataType);
        n.put("orderNum", (double) orders.size());
        n.put("packageNum", (double) boxes.size());
        n.put("status", String.valueOf(status));
        n.put("statusCode", String.valueOf(status));
        n.put("statusStr", pickText(status));
        n.put("shippingAreaCodes", String.join(",", codes));
        n.set("jsonObjectList", list);
        return n;
    }

    /** The area codes asked for, or every area of the shop (or line) on the task. */
    private static List<String> askedAreas(BackendServer.Call c, ObjectNode t, String demandId) {
        List<String> codes = new ArrayList<>();
        for (String code : c.str("shippingAreaCodes").split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        if (codes.isEmpty()) {
            for (ObjectNode o : c.st.orders(s(t, "deliveryNo"), null, 1)) {
                boolean line = c.st.isLineArea(s(t, "deliveryNo"), s(o, "shippingAreaCode"));
                ObjectNode area = c.st.one("lineAreas", a -> s(a, "shippingAreaCode").equals(s(o, "shippingAreaCode")));
                if ((s(o, "demandId").equals(demandId) || line && s(area, "demandId").equals(demandId))
                        && !codes.contains(s(o, "shippingAreaCode"))) {
                    codes.add(s(o, "shippingAreaCode"));
                }
            }
        }
        return codes;
    }

    private static Comparator<ObjectNode> goodsOrder(String sortType) {
        if ("chinese".equals(sortType)) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            return (a, b) -> collator.compare(s(a, "goodsName"), s(b, "goodsName"));
        }
        return Comparator.comparing(n -> s(n, "barcode"));
    }

    private static Object demandPick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        String demandId = c.str("demandId");
        String distribution = String.valueOf(l(c.st.group(c.groupId), "distributionId"));
        List<ObjectNode> rows = new ArrayList<>();
        for (String code : askedAreas(c, t, demandId)) {
            boolean lineArea = c.st.isLineArea(no, code);
            List<ObjectNode> orders = new ArrayList<>();
            for (ObjectNode o : c.st.areaOrders(no, code)) {
                if (lineArea || demandId.isEmpty() || s(o, "demandId").equals(demandId)) {
                    orders.add(o);
                }
            }
            List<ObjectNode> boxes = c.st.areaCrates(no, code);
            int status = State.pickStatus(State.linesOf(orders), new ArrayList<>());
            ObjectNode rec = State.NODES.objectNode();
            rec.put("dataType", lineArea ? "LINE" : "DEMAND");
            rec.put("shippingAreaCodes", code);
            rec.put("deliveryNo", no);
            rec.put("demandId", demandId);
            rec.put("demandName", lineArea ? s(c.st.one("lineAreas", a -> s(a, "shippingAreaCode").equals(code)), "name")
                    : s(c.st.place(demandId), "name"));
            rec.put("status", status);
            rec.put("statusStr", pickText(status));
            rec.put("showCancelFlag", status == 31 && cancellable(c.st, no, code) ? "1" : "0");
            rec.put("orderNum", (double) orders.size());
            rec.put("packageNum", (double) boxes.size());
            ArrayNode list = rec.putArray("jsonObjectList");
            for (ObjectNode o : orders) {
                ObjectNode on = list.addObject();
                on.put("orderNo", s(o, "orderNo"));
                on.put("remark", s(o, "remark"));
                List<ObjectNode> details = new ArrayList<>();
                for (ObjectNode line : State.lines(o)) {
                    ObjectNode dn = copy(line, "barcode", "goodsName", "goodsNum", "orderNo", "sendNum", "standardUnit", "status");
                    dn.put("distributionId", distribution);
                    details.add(dn);
                }
                details.sort(goodsOrder(c.str("sortType")));
                on.set("orderDetailList", State.array(details));
            }
            rows.add(rec);
        }
        return c.page(rows);
    }

    /** Marks goods lines (and crates) picked, honouring the warehouse's WMS release rule. */
    private static int pickItems(State st, List<ObjectNode> items, String warehouse) {
        boolean wms = st.wmsOpen(warehouse) == 1;
        int picked = 0;
        for (ObjectNode n : items) {
            int status = i(n, "status");
            if (status == 29 && wms) {
                throw new State.Fail("1003", "WMS尚未下发" + (n.has("goodsName") ? s(n, "goodsName") : s(n, "cratingName")) + "，暂不能提货");
            }
            if (status == 29 || status == 30) {
                n.put("status", 31);
                picked++;
            }
        }
        return picked;
    }

    /** After a pick: order statuses follow their lines; an area whose goods are all picked takes its crates along. */
    private static void afterPick(State st, String no, Set<String> areas, Set<ObjectNode> orders, String what) {
        for (ObjectNode o : orders) {
            st.refreshOrder(o);
            if (i(o, "status") == 31) {
                st.log(no, s(o, "demandId"), s(o, "orderNo"), "订单已出库装车");
            }
        }
        for (String code : areas) {
            if (State.pickStatus(State.linesOf(st.areaOrders(no, code)), new ArrayList<>()) == 31) {
                for (ObjectNode crate : st.areaCrates(no, code)) {
                    if (i(crate, "status") == 29 || i(crate, "status") == 30) {
                        crate.put("status", 31);
                    }
                }
            }
            st.log(no, "", "", what + "：集货位" + code);
        }
    }

    private static Object confirmPickGoods(BackendServer.Call c) {
        List<ObjectNode> data = State.objects(c.body.get("data"));
        if (data.isEmpty()) {
            throw new State.Fail("1004", "暂无可提货数据");
        }
        String warehouse = c.need("outboundOrgId", "仓库");
        ObjectNode t = TaskApi.task(c, s(data.get(0), "deliveryNo"));
        c.st.requireRunning(t);
        List<ObjectNode> lines = new ArrayList<>();
        Set<ObjectNode> orders = new LinkedHashSet<>();
        Set<String> areas = new LinkedHashSet<>();
        for (ObjectNode req : data) {
            ObjectNode o = OrderApi.myOrder(c, s(req, "orderNo"));
            if (!s(o, "deliveryNo").equals(s(t, "deliveryNo")) || i(o, "businessType") != 1) {
                throw new State.Fail("1003", "订单" + s(o, "orderNo") + "不属于该运输任务");
            }
            orders.add(o);
            areas.add(s(o, "shippingAreaCode"));
            for (ObjectNode g : State.objects(req.get("orderDetailList"))) {
                ObjectNode line = c.st.line(s(o, "orderNo"), s(g, "barcode"));
                if (line == null) {
                    throw new State.Fail("1002", "订单" + s(o, "orderNo") + "中没有商品" + s(g, "barcode"));
                }
                lines.add(line);
            }
        }
        if (pickItems(c.st, lines, warehouse) == 0) {
            throw new State.Fail("1003", "所选商品均已提货");
        }
        afterPick(c.st, s(t, "deliveryNo"), areas, orders, "仓库提货完成");
        return true;
    }

    private static Object boxPick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        String demandId = c.str("demandId");
        List<ObjectNode> rows = new ArrayList<>();
        for (String code : askedAreas(c, t, demandId)) {
            List<ObjectNode> orders = new ArrayList<>();
            for (ObjectNode o : c.st.areaOrders(no, code)) {
                if (demandId.isEmpty() || s(o, "demandId").equals(demandId) || c.st.isLineArea(no, code)) {
                    orders.add(o);
                }
            }
            List<ObjectNode> boxes = c.st.areaCrates(no, code);
            List<ObjectNode> lines = State.linesOf(orders);
            int status = State.pickStatus(lines, boxes);
            double send = 0;
            for (ObjectNode line : lines) {
                send += d(line, "sendNum");
            }
            ObjectNode rec = State.NODES.objectNode();
            rec.put("status", status);
            rec.put("shippingAreaCodes", code);
            rec.put("demandName", s(c.st.place(demandId), "name"));
            rec.put("packageNum", (double) boxes.size());
            rec.put("orderNum", (double) orders.size());
            rec.put("sendNum", num(send));
            rec.put("distributionId", String.valueOf(l(c.st.group(c.groupId), "distributionId")));
            ObjectNode data = rec.putObject("cratingPickData");
            Map<String, ObjectNode> crateGroups = new LinkedHashMap<>();
            for (ObjectNode crate : boxes) {
                ObjectNode g = crateGroups.computeIfAbsent(s(crate, "cratingName") + "#" + i(crate, "status"), k -> {
                    ObjectNode n = State.NODES.objectNode();
                    n.put("cratingName", s(crate, "cratingName"));
                    n.putArray("cratingNos");
                    ObjectNode dn = n.putArray("detailList").addObject();
                    dn.put("distributionId", s(rec, "distributionId"));
                    dn.put("status", i(crate, "status"));
                    return n;
                });
                g.withArray("cratingNos").add(s(crate, "cratingNo"));
                g.put("sendNum", String.valueOf(g.withArray("cratingNos").size()));
            }
            data.set("crating", State.array(crateGroups.values()));
            Map<String, ObjectNode> goodsGroups = new LinkedHashMap<>();
            List<ObjectNode> sorted = new ArrayList<>(lines);
            sorted.sort(goodsOrder(c.str("sortType")));
            for (ObjectNode line : sorted) {
                ObjectNode g = goodsGroups.computeIfAbsent(s(line, "barcode") + "#" + i(line, "status"), k -> {
                    ObjectNode n = copy(line, "barcode", "goodsName", "standardUnit");
                    n.put("total", 0.0);
                    n.putArray("orderDetail");
                    return n;
                });
                g.put("total", d(g, "total") + d(line, "sendNum"));
                g.put("sendNum", num(d(g, "total")));
                g.withArray("orderDetail").add(copy(line, "orderNo", "sendNum", "status"));
            }
            for (ObjectNode g : goodsGroups.values()) {
                g.remove("total");
            }
            data.set("goods", State.array(goodsGroups.values()));
            rows.add(rec);
        }
        return c.page(rows);
    }

    private static Object confirmBoxPick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        c.st.requireRunning(t);
        String no = s(t, "deliveryNo");
        String code = c.need("shippingAreaCode", "集货位");
        String demandId = c.str("demandId");
        String warehouse = c.need("outboundOrgId", "仓库");
        List<ObjectNode> items = new ArrayList<>();
        for (com.fasterxml.jackson.databind.JsonNode n : c.body.withArray("cratingNo")) {
            ObjectNode crate = c.st.one("cratings", x -> s(x, "deliveryNo").equals(no) && s(x, "cratingNo").equals(n.asText()));
            if (crate == null) {
                throw new State.Fail("1002", "周转箱不存在：" + n.asText());
            }
            items.add(crate);
        }
        Set<String> barcodes = new HashSet<>();
        for (com.fasterxml.jackson.databind.JsonNode n : c.body.withArray("barcode")) {
            barcodes.add(n.asText());
        }
        Set<ObjectNode> orders = new LinkedHashSet<>();
        for (ObjectNode o : c.st.areaOrders(no, code)) {
            if (!demandId.isEmpty() && !s(o, "demandId").equals(demandId) && !c.st.isLineArea(no, code)) {
                continue;
            }
            for (ObjectNode line : State.lines(o)) {
                if (barcodes.contains(s(line, "barcode"))) {
                    items.add(line);
                    orders.add(o);
                }
            }
        }
        if (items.isEmpty() || pickItems(c.st, items, warehouse) == 0) {
            throw new State.Fail("1003", "暂无可以提货的数据");
        }
        Set<String> areas = new LinkedHashSet<>();
        areas.add(code);
        afterPick(c.st, no, areas, orders, "按箱提货完成");
        return true;
    }

    private static Object linePick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        List<ObjectNode> rows = new ArrayList<>();
        for (String code : c.need("shippingAreaCodes", "集货位").split(",")) {
            List<ObjectNode> orders = c.st.areaOrders(no, code.trim());
            List<ObjectNode> lines = State.linesOf(orders);
            int status = State.pickStatus(lines, new ArrayList<>());
            ObjectNode rec = State.NODES.objectNode();
            rec.put("shippingAreaCode", code.trim());
            rec.put("status", status);
            rec.put("statusStr", pickText(status));
            rec.put("showCancelFlag", status == 31 && cancellable(c.st, no, code.trim()) ? "1" : "0");
            Map<String, List<ObjectNode>> byBarcode = new LinkedHashMap<>();
            List<ObjectNode> sorted = new ArrayList<>(lines);
            sorted.sort(Comparator.comparing(n -> s(n, "barcode")));
            for (ObjectNode line : sorted) {
                byBarcode.computeIfAbsent(s(line, "barcode"), k -> new ArrayList<>()).add(line);
            }
            ArrayNode detail = rec.putArray("detail");
            for (List<ObjectNode> group : byBarcode.values()) {
                double goods = 0;
                double send = 0;
                for (ObjectNode line : group) {
                    goods += d(line, "goodsNum");
                    send += d(line, "sendNum");
                }
                ObjectNode first = group.get(0);
                ObjectNode dn = copy(first, "barcode", "goodsName", "goodsDesc", "standardUnit", "orderNo");
                dn.put("deliveryNo", no);
                dn.put("status", State.pickStatus(group, new ArrayList<>()));
                dn.put("totalGoodsNum", round(goods));
                dn.put("totalSendNum", round(send));
                ArrayNode shops = dn.putArray("detailList");
                for (ObjectNode line : group) {
                    ObjectNode o = c.st.order(s(line, "orderNo"));
                    ObjectNode sn = copy(line, "barcode", "goodsName", "goodsNum", "orderNo", "sendNum", "standardUnit", "status");
                    sn.put("deliveryNo", no);
                    sn.put("demandName", s(c.st.place(s(o, "demandId")), "name"));
                    sn.put("totalGoodsNum", round(goods));
                    sn.put("totalSendNum", round(send));
                    shops.add(sn);
                }
                detail.add(dn);
            }
            rows.add(rec);
        }
        return c.page(rows);
    }

    private static Object confirmLinePick(BackendServer.Call c) {
        List<ObjectNode> reqs = State.objects(c.body.get("orderDetailList"));
        if (reqs.isEmpty()) {
            throw new State.Fail("1004", "请选择要提货的商品");
        }
        String warehouse = c.need("outboundOrgId", "仓库");
        ObjectNode t = TaskApi.task(c, s(reqs.get(0), "deliveryNo"));
        c.st.requireRunning(t);
        List<ObjectNode> lines = new ArrayList<>();
        Set<ObjectNode> orders = new LinkedHashSet<>();
        for (ObjectNode req : reqs) {
            ObjectNode o = OrderApi.myOrder(c, s(req, "orderNo"));
            ObjectNode line = c.st.line(s(o, "orderNo"), s(req, "barcode"));
            if (line == null || !s(o, "deliveryNo").equals(s(t, "deliveryNo"))) {
                throw new State.Fail("1002", "运输任务中没有商品" + s(req, "barcode"));
            }
            lines.add(line);
            orders.add(o);
        }
        if (pickItems(c.st, lines, warehouse) == 0) {
            throw new State.Fail("1003", "所选商品均已提货");
        }
        Set<String> areas = new LinkedHashSet<>();
        areas.add(c.str("shippingAreaCode").isEmpty() ? s(orders.iterator().next(), "shippingAreaCode") : c.str("shippingAreaCode"));
        afterPick(c.st, s(t, "deliveryNo"), areas, orders, "线路提货完成");
        return true;
    }

    private static Object cancelPick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        c.st.requireRunning(t);
        String no = s(t, "deliveryNo");
        String code = c.need("shippingAreaCode", "集货位");
        if (!cancellable(c.st, no, code)) {
            throw new State.Fail("1003", "集货位" + code + "已有订单在门店交接，不能撤销提货");
        }
        int back = c.st.wmsOpen(c.str("outboundOrgId").isEmpty() ? s(c.st.stops(t).get(0), "demandId") : c.str("outboundOrgId")) == 1 ? 30 : 29;
        int undone = 0;
        List<ObjectNode> orders = c.st.areaOrders(no, code);
        for (ObjectNode line : State.linesOf(orders)) {
            if (i(line, "status") == 31) {
                line.put("status", back);
                undone++;
            }
        }
        for (ObjectNode crate : c.st.areaCrates(no, code)) {
            if (i(crate, "status") == 31) {
                crate.put("status", back);
                undone++;
            }
        }
        if (undone == 0) {
            throw new State.Fail("1003", "集货位" + code + "尚未提货");
        }
        for (ObjectNode o : orders) {
            c.st.refreshOrder(o);
        }
        c.st.log(no, "", "", "撤销提货：集货位" + code);
        return true;
    }

    private static Object deliveryTips(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String demandId = c.need("demandId", "门店");
        List<ObjectNode> orders = c.st.orders(s(t, "deliveryNo"), demandId, 1);
        if (orders.isEmpty()) {
            orders = c.st.all("orders", o -> s(o, "deliveryNo").equals(s(t, "deliveryNo")) && s(o, "outboundOrgId").equals(demandId));
        }
        List<ObjectNode> rows = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ObjectNode o : orders) {
            for (ObjectNode tip : State.objects(c.st.place(s(o, "demandId")).get("tips"))) {
                for (ObjectNode line : State.lines(o)) {
                    if (s(line, "barcode").equals(s(tip, "barcode")) && seen.add(s(o, "demandId") + s(tip, "barcode"))) {
                        ObjectNode row = copy(tip, "barcode", "tips");
                        row.put("goodsName", s(line, "goodsName"));
                        ArrayNode urls = row.putArray("urls");
                        for (String url : s(tip, "urls").split(",")) {
                            if (!url.trim().isEmpty()) {
                                urls.add(url.trim());
                            }
                        }
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- shop hand-over

    static ObjectNode goodsOf(State st, ObjectNode o, ObjectNode line) {
        ObjectNode g = copy(line, "barcode", "goodsName", "standardUnit", "sendNum", "goodsNum", "price", "signNum", "supplyNum",
                "rejectReason", "rejectReasonStr", "rejectRemark", "orderNo");
        ObjectNode t = st.findTask(s(o, "deliveryNo"));
        g.put("billDemandID", l(o, "demandId"));
        g.put("billStatus", i(line, "status"));
        g.put("subBillCategory", i(o, "subBillCategory"));
        g.put("demandId", l(o, "demandId"));
        g.put("groupId", l(t, "groupId"));
        g.put("demandName", s(st.place(s(o, "demandId")), "name"));
        g.put("driverName", st.driverName(l(t, "driverId")));
        g.put("deliveryNo", s(o, "deliveryNo"));
        g.put("shippingAreaCode", s(o, "shippingAreaCode"));
        g.put("packageNo", "");
        g.put("remark", "");
        g.put("loseNum", d(line, "rejectionNum"));
        g.put("totalPrice", round(d(line, "sendNum") * d(line, "price")));
        State.putIfAbsent(g, "rejectReason", "");
        State.putIfAbsent(g, "rejectReasonStr", "");
        State.putIfAbsent(g, "rejectRemark", "");
        g.put("ossImg", "");
        g.put("picture", "");
        return g;
    }

    static ObjectNode taskOrderBean(State st, ObjectNode o) {
        ObjectNode t = st.findTask(s(o, "deliveryNo"));
        ObjectNode b = copy(o, "deliveryNo", "orderNo", "remark", "orderTotalPrice", "payWay", "receiveStatus", "shouldReceiveMoney",
                "status", "outboundOrgId");
        b.put("demandId", l(o, "demandId"));
        b.put("shopId", s(o, "demandId"));
        b.put("driverId", l(t, "driverId"));
        b.put("distributionId", l(st.group(l(t, "groupId")), "distributionId"));
        b.put("groupId", l(t, "groupId"));
        b.put("handoverType", 1);
        b.put("subbillCategory", i(o, "subBillCategory"));
        b.put("statusStr", State.orderStatusStr(o));
        ArrayNode goods = b.putArray("orderDetailList");
        for (ObjectNode line : State.lines(o)) {
            goods.add(goodsOf(st, o, line));
        }
        return b;
    }

    private static ObjectNode crateInfo(ObjectNode crate) {
        ObjectNode n = State.NODES.objectNode();
        n.put("delivery_no", s(crate, "deliveryNo"));
        n.put("outbound_org_id", s(crate, "outboundOrgId"));
        n.put("related_bill_no", s(crate, "relatedBillNo"));
        n.put("crating_code", s(crate, "cratingCode"));
        n.put("crating_name", s(crate, "cratingName"));
        n.put("handover_status", s(crate, "handoverStatus"));
        n.put("demand_id", s(crate, "demandId"));
        n.put("sign_num", d(crate, "signNum"));
        n.put("loseNum", d(crate, "rejectionNum"));
        n.put("send_num", d(crate, "sendNum"));
        n.put("reject_reason", s(crate, "rejectReason"));
        n.put("reject_reason_str", s(crate, "rejectReasonStr"));
        n.put("reject_remark", s(crate, "rejectRemark"));
        return n;
    }

    /** The shop's name and hand-over state, heading both sign screens' data. */
    private static ObjectNode stopHeader(BackendServer.Call c, ObjectNode t, ObjectNode stop) {
        ObjectNode state = c.st.stopState(t, stop);
        ObjectNode out = State.NODES.objectNode();
        out.put("demandName", s(c.st.place(s(stop, "demandId")), "name"));
        out.put("status", i(state, "status"));
        out.put("statusStr", s(state, "statusStr"));
        out.put("orderNum", d(state, "orderNum"));
        out.put("packageNum", d(state, "packageNum"));
        out.put("shippingAreaCodes", s(state, "shippingAreaCodes"));
        out.put("ossImg", s(stop, "ossImg"));
        return out;
    }

    private static Object signData(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        ObjectNode stop = c.st.stop(t, c.need("demandId", "门店"));
        ObjectNode out = stopHeader(c, t, stop);
        ArrayNode orders = out.putArray("taskOrderMasterVos");
        for (ObjectNode o : c.st.orders(s(t, "deliveryNo"), s(stop, "demandId"), 1)) {
            if (i(o, "status") >= 31) {
                orders.add(taskOrderBean(c.st, o));
            }
        }
        ArrayNode crates = out.putArray("cratingInfos");
        for (ObjectNode crate : c.st.crates(s(t, "deliveryNo"), s(stop, "demandId"))) {
            if (i(crate, "status") != 29 && i(crate, "status") != 30) {
                crates.add(crateInfo(crate));
            }
        }
        return out;
    }

    private static String reasonName(State st, String code) {
        for (ObjectNode item : State.objects(st.db.path("dictionaries").path("S044"))) {
            if (s(item, "itemCode").equals(code)) {
                return s(item, "itemName");
            }
        }
        throw new State.Fail("1004", "差异原因不存在：" + code);
    }

    private static Object signAll(BackendServer.Call c) {
        List<ObjectNode> beans = c.items();
        if (beans.isEmpty()) {
            throw new State.Fail("1004", "没有可以交接的任务");
        }
        ObjectNode t = TaskApi.task(c, s(beans.get(0), "deliveryNo"));
        c.st.requireRunning(t);
        String no = s(t, "deliveryNo");
        List<Runnable> writes = new ArrayList<>();
        for (ObjectNode bean : beans) {
            List<ObjectNode> goods = State.objects(bean.get("orderDetailList"));
            if (i(bean, "handoverType") == 2) {
                for (ObjectNode g : goods) {
                    ObjectNode crate = c.st.one("cratings", x -> s(x, "deliveryNo").equals(no) && s(x, "cratingCode").equals(s(g, "barcode")));
                    if (crate == null || !s(crate, "relatedBillNo").equals(s(bean, "orderNo"))) {
                        throw new State.Fail("1002", "周转箱不存在：" + s(g, "barcode"));
                    }
                    if (s(crate, "handoverStatus").equals("1")) {
                        continue;
                    }
                    double sign = d(g, "signNum");
                    double diff = round(d(crate, "sendNum") - sign);
                    check(c.st, s(crate, "cratingName"), sign, d(crate, "sendNum"), diff, s(g, "rejectReason"));
                    writes.add(() -> {
                        crate.put("signNum", sign);
                        crate.put("rejectionNum", diff);
                        crate.put("handoverStatus", "1");
                        crate.put("status", diff > 0 ? 21 : 51);
                        crate.put("rejectReason", diff > 0 ? s(g, "rejectReason") : "");
                        crate.put("rejectReasonStr", diff > 0 ? reasonName(c.st, s(g, "rejectReason")) : "");
                        crate.put("rejectRemark", diff > 0 ? s(g, "rejectRemark") : "");
                    });
                }
                continue;
            }
            ObjectNode o = OrderApi.myOrder(c, s(bean, "orderNo"));
            if (!s(o, "deliveryNo").equals(no) || i(o, "businessType") != 1) {
                throw new State.Fail("1003", "订单" + s(o, "orderNo") + "不属于该运输任务");
            }
            if (i(o, "status") != 31) {
                throw new State.Fail("1003", "订单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能交接");
            }
            for (ObjectNode line : State.lines(o)) {
                ObjectNode g = null;
                for (ObjectNode x : goods) {
                    if (s(x, "barcode").equals(s(line, "barcode"))) {
                        g = x;
                    }
                }
                double full = round(d(line, "sendNum") + d(line, "supplyNum"));
                double sign = g == null ? full : d(g, "signNum");
                double diff = round(full - sign);
                ObjectNode req = g == null ? State.NODES.objectNode() : g;
                check(c.st, s(line, "goodsName"), sign, full, diff, s(req, "rejectReason"));
                writes.add(() -> {
                    line.put("signNum", sign);
                    line.put("rejectionNum", diff);
                    line.put("status", diff > 0 ? 45 : 51);
                    line.put("rejectReason", diff > 0 ? s(req, "rejectReason") : "");
                    line.put("rejectReasonStr", diff > 0 ? reasonName(c.st, s(req, "rejectReason")) : "");
                    line.put("rejectRemark", diff > 0 ? s(req, "rejectRemark") : "");
                });
            }
            writes.add(() -> {
                boolean anySigned = false;
                for (ObjectNode line : State.lines(o)) {
                    anySigned |= d(line, "signNum") > 0;
                }
                o.put("status", 51);
                if (!anySigned) {
                    o.put("receiveStatus", 1);
                }
                o.put("signTime", c.st.now());
                c.st.refreshMoney(o);
                c.st.log(no, s(o, "demandId"), s(o, "orderNo"), anySigned ? "门店已签收" : "门店整单拒收");
            });
        }
        writes.forEach(Runnable::run);
        arrived(c.st, t, s(beans.get(0), "demandId"));
        return "签收成功";
    }

    private static void check(State st, String name, double sign, double full, double diff, String reason) {
        if (sign < 0 || sign > full) {
            throw new State.Fail("1004", name + "的签收数量应在0到" + num(full) + "之间");
        }
        if (diff > 0) {
            if (reason.isEmpty()) {
                throw new State.Fail("1004", name + "存在差异，请选择差异原因");
            }
            reasonName(st, reason);
        }
    }

    /** The first hand-over at a shop also records the arrival time when no check-in did. */
    private static void arrived(State st, ObjectNode t, String demandId) {
        for (ObjectNode stop : st.stops(t)) {
            if (s(stop, "demandId").equals(demandId) && s(stop, "realArriveTime").equals("0")) {
                stop.put("realArriveTime", st.now());
            }
        }
    }

    private static ObjectNode detailBean(ObjectNode n, boolean crate) {
        ObjectNode dn = State.NODES.objectNode();
        dn.put("signNum", d(n, "signNum"));
        dn.put("sendNum", d(n, "sendNum"));
        dn.put("supplyNum", crate ? 0.0 : d(n, "supplyNum"));
        dn.put("status", i(n, "status"));
        dn.put("handoverStatus", crate ? s(n, "handoverStatus") : i(n, "status") >= 45 ? "1" : "0");
        return dn;
    }

    private static Object boxSignData(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        ObjectNode stop = c.st.stop(t, c.need("demandId", "门店"));
        ObjectNode out = stopHeader(c, t, stop);
        ObjectNode data = out.putObject("cratingSignData");
        Map<String, ObjectNode> goods = new LinkedHashMap<>();
        for (ObjectNode o : c.st.orders(s(t, "deliveryNo"), s(stop, "demandId"), 1)) {
            if (i(o, "status") < 31) {
                continue;
            }
            for (ObjectNode line : State.lines(o)) {
                ObjectNode g = goods.computeIfAbsent(s(line, "barcode"), k -> {
                    ObjectNode n = copy(line, "barcode", "goodsName", "standardUnit");
                    n.put("type", 0);
                    n.put("sendNum", 0.0).put("signNum", 0.0).put("supplyNum", 0.0).put("rejectionNum", 0.0);
                    n.put("sign", true);
                    n.putArray("orderDetail");
                    return n;
                });
                g.put("sendNum", round(d(g, "sendNum") + d(line, "sendNum")));
                g.put("signNum", round(d(g, "signNum") + d(line, "signNum")));
                g.put("supplyNum", round(d(g, "supplyNum") + d(line, "supplyNum")));
                g.put("rejectionNum", round(d(g, "rejectionNum") + d(line, "rejectionNum")));
                g.put("sign", g.path("sign").asBoolean() && i(line, "status") >= 45);
                g.withArray("orderDetail").add(detailBean(line, false));
            }
        }
        data.set("goods", State.array(goods.values()));
        Map<String, ObjectNode> crates = new LinkedHashMap<>();
        for (ObjectNode crate : c.st.crates(s(t, "deliveryNo"), s(stop, "demandId"))) {
            if (i(crate, "status") == 29 || i(crate, "status") == 30) {
                continue;
            }
            ObjectNode g = crates.computeIfAbsent(s(crate, "cratingName"), k -> {
                ObjectNode n = State.NODES.objectNode();
                n.put("cratingName", k);
                n.put("type", 1);
                n.put("sendNum", 0.0).put("signNum", 0.0).put("supplyNum", 0.0).put("rejectionNum", 0.0);
                n.putArray("cratingList");
                return n;
            });
            g.put("sendNum", round(d(g, "sendNum") + d(crate, "sendNum")));
            g.put("signNum", round(d(g, "signNum") + d(crate, "signNum")));
            g.put("rejectionNum", round(d(g, "rejectionNum") + d(crate, "rejectionNum")));
            g.withArray("cratingList").add(detailBean(crate, true));
        }
        data.set("crating", State.array(crates.values()));
        return out;
    }

    private static Object boxSignAll(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        c.st.requireRunning(t);
        ObjectNode stop = c.st.stop(t, c.need("demandId", "门店"));
        String isReject = c.need("isReject", "交接方式");
        if (!isReject.equals("0") && !isReject.equals("1")) {
            throw new State.Fail("1004", "交接方式错误：" + isReject);
        }
        boolean reject = isReject.equals("1");
        String reason = c.str("rejectReason");
        String reasonStr = reject ? reasonName(c.st, c.need("rejectReason", "拒收原因")) : "";
        String no = s(t, "deliveryNo");
        int changed = 0;
        for (ObjectNode o : c.st.orders(no, s(stop, "demandId"), 1)) {
            if (i(o, "status") != 31) {
                continue;
            }
            for (ObjectNode line : State.lines(o)) {
                double full = round(d(line, "sendNum") + d(line, "supplyNum"));
                line.put("signNum", reject ? 0.0 : full);
                line.put("rejectionNum", reject ? full : 0.0);
                line.put("status", reject ? 45 : 51);
                line.put("rejectReason", reject ? reason : "");
                line.put("rejectReasonStr", reasonStr);
                line.put("rejectRemark", reject ? c.str("rejectRemark") : "");
            }
            o.put("status", 51);
            if (reject) {
                o.put("receiveStatus", 1);
            }
            o.put("signTime", c.st.now());
            c.st.refreshMoney(o);
            c.st.log(no, s(o, "demandId"), s(o, "orderNo"), reject ? "门店整单拒收：" + reasonStr : "门店已签收");
            changed++;
        }
        for (ObjectNode crate : c.st.crates(no, s(stop, "demandId"))) {
            if (i(crate, "status") != 31 || s(crate, "handoverStatus").equals("1")) {
                continue;
            }
            crate.put("handoverStatus", "1");
            crate.put("signNum", reject ? 0.0 : d(crate, "sendNum"));
            crate.put("rejectionNum", reject ? d(crate, "sendNum") : 0.0);
            crate.put("status", reject ? 21 : 51);
            crate.put("rejectReason", reject ? reason : "");
            crate.put("rejectReasonStr", reasonStr);
            crate.put("rejectRemark", reject ? c.str("rejectRemark") : "");
            changed++;
        }
        if (changed == 0) {
            throw new State.Fail("1003", "该门店没有可交接的数据");
        }
        arrived(c.st, t, s(stop, "demandId"));
        return reject ? "拒收成功" : "签收成功";
    }

    // ---------------------------------------------------------------- returns

    private static Object backSignShops(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode stop : c.st.stops(t)) {
            if (i(stop, "dockType") != 2) {
                continue;
            }
            String id = s(stop, "demandId");
            int[] back = c.st.backState(no, id);
            if (back[0] == 0) {
                continue;
            }
            ObjectNode row = State.NODES.objectNode();
            row.put("deliveryNo", no);
            row.put("demandId", id);
            row.put("demandName", s(c.st.place(id), "name"));
            row.put("dockType", 2);
            row.put("backStatus", back[0]);
            row.put("backStatusStr", State.backStatusStr(back[0]));
            row.put("backOrderNum", (double) backOrders(c.st, no, id).size());
            row.put("demandNum", back[1] + back[2]);
            rows.add(row);
        }
        return rows;
    }

    /** Orders with something to take back from a shop: return orders, and delivery orders with rejected goods. */
    private static List<ObjectNode> backOrders(State st, String no, String demandId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : st.orders(no, demandId, 0)) {
            if (i(o, "businessType") == 2) {
                if (i(o, "status") != 71) {
                    out.add(o);
                }
            } else {
                for (ObjectNode line : State.lines(o)) {
                    if (i(line, "status") == 45 || i(line, "status") == 61 || i(line, "status") == 81) {
                        out.add(o);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static ObjectNode master(State st, ObjectNode o, boolean rejectedOnly) {
        ObjectNode m = copy(o, "orderNo", "deliveryNo", "businessType", "status", "remark", "outboundOrgId");
        ObjectNode t = st.findTask(s(o, "deliveryNo"));
        m.put("demandId", s(o, "demandId"));
        m.put("demandName", s(st.place(s(o, "demandId")), "name"));
        m.put("groupId", l(t, "groupId"));
        m.put("statusStr", State.orderStatusStr(o));
        m.put("backStatusStr", State.orderStatusStr(o));
        List<ObjectNode> details = new ArrayList<>();
        for (ObjectNode line : State.lines(o)) {
            int ls = i(line, "status");
            if (rejectedOnly && ls != 45 && ls != 61 && ls != 81) {
                continue;
            }
            ObjectNode dn = copy(line, "barcode", "goodsName", "goodsDesc", "standardUnit", "status", "goodsNum", "sendNum", "signNum");
            dn.put("loseNum", d(line, "rejectionNum"));
            details.add(dn);
        }
        details.sort(Comparator.comparingInt(n -> i(n, "status") == 45 ? 0 : 1));
        m.set("orderDetailList", State.array(details));
        return m;
    }

    private static Object backPickData(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String no = s(t, "deliveryNo");
        String id = c.need("demandId", "门店");
        String type = c.need("type", "类型");
        ObjectNode out = State.NODES.objectNode();
        out.put("demandId", id);
        out.put("demandName", s(c.st.place(id), "name"));
        ArrayNode masters = out.putArray("taskOrderMasterVos");
        ArrayNode records = out.putArray("cratingRecordVos");
        int backStatus;
        if (type.equals("1")) {
            List<ObjectNode> returns = c.st.orders(no, id, 2);
            int waiting = 0;
            int done = 0;
            for (ObjectNode o : returns) {
                masters.add(master(c.st, o, false));
                waiting += i(o, "status") == 29 ? 1 : 0;
                done += i(o, "status") == 31 || i(o, "status") == 51 ? 1 : 0;
            }
            backStatus = waiting > 0 ? 29 : done > 0 ? 31 : 0;
            out.put("backStatusStr", waiting > 0 ? "待提货" : done > 0 ? "已提货" : "无提货单");
            out.put("backOrderNum", (double) returns.size());
        } else if (type.equals("2")) {
            List<ObjectNode> back = backOrders(c.st, no, id);
            for (ObjectNode o : back) {
                if (i(o, "businessType") == 2 && i(o, "status") == 29) {
                    continue;
                }
                masters.add(master(c.st, o, i(o, "businessType") == 1));
            }
            for (ObjectNode crate : c.st.crates(no, id)) {
                if (i(crate, "status") == 21 || i(crate, "status") == 81) {
                    ObjectNode rec = copy(crate, "cratingCode", "cratingName", "deliveryNo", "relatedBillNo", "status", "rejectionNum");
                    rec.put("demandId", l(crate, "demandId"));
                    rec.put("groupId", l(t, "groupId"));
                    rec.put("statusStr", State.crateStatusStr(crate));
                    records.add(rec);
                }
            }
            backStatus = c.st.backState(no, id)[0];
            out.put("backStatusStr", State.backStatusStr(backStatus));
            out.put("backOrderNum", (double) masters.size());
        } else {
            throw new State.Fail("1004", "类型错误：" + type);
        }
        out.put("backStatus", backStatus);
        return out;
    }

    private static Object confirmBackPick(BackendServer.Call c) {
        List<ObjectNode> items = c.items();
        if (items.isEmpty()) {
            throw new State.Fail("1004", "请选择要提货的提货单");
        }
        List<Runnable> writes = new ArrayList<>();
        for (ObjectNode item : items) {
            ObjectNode o = OrderApi.myOrder(c, s(item, "orderNo"));
            c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
            if (i(o, "businessType") != 2 || i(o, "status") != 29) {
                throw new State.Fail("1003", "提货单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能提货");
            }
            for (ObjectNode line : State.lines(o)) {
                double qty = d(line, "goodsNum");
                for (ObjectNode req : State.objects(item.get("orderDetailList"))) {
                    if (s(req, "barcode").equals(s(line, "barcode"))) {
                        qty = d(req, "sendNum");
                    }
                }
                if (qty < 0 || qty > d(line, "goodsNum")) {
                    throw new State.Fail("1004", s(line, "goodsName") + "的提货数量应在0到" + num(d(line, "goodsNum")) + "之间");
                }
                double picked = qty;
                writes.add(() -> {
                    line.put("sendNum", picked);
                    line.put("status", 31);
                });
            }
            writes.add(() -> {
                o.put("status", 31);
                o.put("pickTime", c.st.now());
                c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "门店退货已提货");
            });
        }
        writes.forEach(Runnable::run);
        return true;
    }

    private static Object cancelBackOrder(BackendServer.Call c) {
        List<ObjectNode> items = c.items();
        if (items.isEmpty()) {
            throw new State.Fail("1004", "请选择要取消的提货单");
        }
        for (ObjectNode item : items) {
            ObjectNode o = OrderApi.myOrder(c, s(item, "orderNo"));
            c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
            if (i(o, "businessType") != 2 || i(o, "status") != 29) {
                throw new State.Fail("1003", "提货单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能取消");
            }
        }
        for (ObjectNode item : items) {
            ObjectNode o = c.st.order(s(item, "orderNo"));
            o.put("status", 71);
            for (ObjectNode line : State.lines(o)) {
                line.put("status", 71);
            }
            c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "司机已取消门店提货");
        }
        return true;
    }

    private static Object confirmBackSign(BackendServer.Call c) {
        List<ObjectNode> items = c.items();
        if (items.isEmpty()) {
            throw new State.Fail("1003", "没有可以交接的返仓数据");
        }
        List<Runnable> writes = new ArrayList<>();
        for (ObjectNode item : items) {
            String backType = s(item, "backType");
            if (backType.equals("2") || i(item, "businessType") == 3) {
                String no = s(item, "deliveryNo");
                ObjectNode t = TaskApi.task(c, no);
                c.st.requireRunning(t);
                List<ObjectNode> crates = c.st.all("cratings", x -> s(x, "deliveryNo").equals(no)
                        && s(x, "relatedBillNo").equals(s(item, "orderNo")) && i(x, "status") == 21);
                if (crates.isEmpty()) {
                    throw new State.Fail("1003", "周转箱" + s(item, "orderNo") + "没有待返仓的箱子");
                }
                writes.add(() -> {
                    for (ObjectNode crate : crates) {
                        crate.put("status", 81);
                    }
                    c.st.log(no, s(crates.get(0), "demandId"), "", "拒收周转箱已返仓交接" + crates.size() + "个");
                });
                continue;
            }
            ObjectNode o = OrderApi.myOrder(c, s(item, "orderNo"));
            c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
            if (i(o, "businessType") == 2) {
                if (i(o, "status") != 31) {
                    throw new State.Fail("1003", "提货单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能返仓交接");
                }
                writes.add(() -> {
                    for (ObjectNode line : State.lines(o)) {
                        double sign = d(line, "sendNum");
                        for (ObjectNode req : State.objects(item.get("orderDetailList"))) {
                            if (s(req, "barcode").equals(s(line, "barcode")) && req.has("signNum")) {
                                sign = Math.max(0, Math.min(d(req, "signNum"), d(line, "sendNum")));
                            }
                        }
                        line.put("signNum", sign);
                        line.put("status", 51);
                    }
                    o.put("status", 51);
                    c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "退货已返仓签收");
                });
            } else {
                boolean pending = false;
                for (ObjectNode line : State.lines(o)) {
                    pending |= i(line, "status") == 45;
                }
                if (!pending) {
                    throw new State.Fail("1003", "订单" + s(o, "orderNo") + "没有待返仓的拒收商品");
                }
                writes.add(() -> {
                    for (ObjectNode line : State.lines(o)) {
                        if (i(line, "status") == 45) {
                            line.put("status", d(line, "signNum") > 0 ? 81 : 61);
                        }
                    }
                    c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "拒收商品已返仓交接");
                });
            }
        }
        writes.forEach(Runnable::run);
        return true;
    }
}
