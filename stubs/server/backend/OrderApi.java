// Stand-in for the TMS backend: order endpoints — the driver's order lists and search, order detail,
// goods and timeline, single-order sign and rejection, check-in differences, e-receipts, file
// upload, supply (replenishment) orders and cash-on-delivery payment (QR cashier and cash/card).
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.State.copy;
import static backend.State.d;
import static backend.State.i;
import static backend.State.l;
import static backend.State.money;
import static backend.State.num;
import static backend.State.round;
import static backend.State.s;

/**
 * Maps each endpoint path to a handler that reads the call and reads or changes the shared
 * in-memory State. Orders are reached through myOrders or myOrder, which match the order's task to
 * the caller's group and driver id; myOrders also skips status 71. Sign and rejection take a
 * business-type-1 order from status 31 to 51 and recompute its money. Payment moves signed orders
 * from receiveStatus 2 to 3: at once for cash or card, or for QR through a pending pay order that
 * the cashier page settles when opened and that is marked closed when read after 15 minutes.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("taskOrderMaster/mobile/selectByDriver", c -> {
            List<ObjectNode> rows = rows(c, myOrders(c, o -> i(o, "businessType") == 1 ? i(o, "status") < 45
                    : i(o, "status") < 51));
            return c.page(rows);
        });
        r.put("orderMaster/mobile/selectHistoryByDriver", c -> {
            List<ObjectNode> orders = myOrders(c, o -> i(o, "businessType") == 1 ? i(o, "status") >= 45 : i(o, "status") >= 51);
            orders.sort(Comparator.comparing((ObjectNode o) -> s(o, "signTime")).reversed());
            return c.page(rows(c, orders));
        });
        r.put("orderMaster/mobile/selectByOrderNo", c -> {
            String key = c.need("orderNo", "订单号").toUpperCase();
            List<ObjectNode> orders = myOrders(c, o -> s(o, "orderNo").toUpperCase().contains(key));
            orders.sort(Comparator.comparing((ObjectNode o) -> s(o, "orderNo")).reversed());
            return c.page(rows(c, orders));
        });
        r.put("taskOrderMaster/mobile/selectByOrderNo", OrderApi::orderDetail);
        r.put("taskOrderDetail/mobile/selectByOrderNo", c -> TaskApi.loading(List.of(myOrder(c)), c.str("sortOrder")));
        r.put("orderMaster/mobile/selectLogById", OrderApi::logistics);
        r.put("taskOrderMaster/mobile/sign", OrderApi::signOrder);
        r.put("taskOrderMaster/mobile/rejection", OrderApi::rejectOrder);
        r.put("taskOrderMaster/mobile/selectDifference", c -> difference(c.st, myOrder(c)));
        r.put("unusualOrder/mobile/uploadUnusual", OrderApi::uploadUnusual);
        r.put("receiptOrder/mobile/selectByOrderNo", c -> {
            ObjectNode o = myOrder(c);
            ObjectNode rec = c.st.one("receipts", x -> s(x, "orderNo").equals(s(o, "orderNo")));
            return rec == null ? null : copy(rec, "id", "orderNo", "receipt1", "receipt2", "receipt3", "receipt4", "receipt5", "remark");
        });
        r.put("receiptOrder/mobile/insert", c -> saveReceipt(c, false));
        r.put("receiptOrder/mobile/update", c -> saveReceipt(c, true));
        r.put("file/oss/batchUpload", OrderApi::upload);
        r.put("supplyOrder/mobile/queryByBarcode", OrderApi::supplyOfBarcode);
        r.put("supplyOrder/mobile/insert", OrderApi::insertSupply);
        r.put("supplyOrder/mobile/queryData", OrderApi::supplyList);
        r.put("orderMaster/mobile/waitToReceiveCount", c -> unpaid(c, null).size());
        r.put("orderMaster/mobile/selectDemandList", OrderApi::unpaidShops);
        r.put("orderMaster/mobile/selectOrderList", c -> {
            String demandId = c.need("demandId", "门店");
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode o : unpaid(c, demandId)) {
                ObjectNode row = copy(o, "orderNo", "payWay", "shouldReceiveMoney");
                row.put("orderTime", s(o, "signTime"));
                row.put("shopId", s(o, "demandId"));
                row.put("distributionId", l(c.st.group(c.groupId), "distributionId"));
                rows.add(row);
            }
            return rows;
        });
        r.put("orderMaster/mobile/selectPayWayList", c -> {
            boolean online = (int) c.num("payWay") == 1;
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode w : State.objects(c.st.list("payWays"))) {
                if (!online || w.path("scan").asBoolean()) {
                    rows.add(copy(w, "payType", "payMethodName", "imgPath"));
                }
            }
            return c.page(rows);
        });
        r.put("orderMaster/mobile/getIp", c -> c.remote);
        r.put("orderMaster/mobile/confirmPay", OrderApi::scanPay);
        r.put("orderMaster/mobile/getOrderReceiveStatus", OrderApi::payStatus);
        r.put("orderMaster/mobile/confirmPayByCash", OrderApi::cashPay);
    }

    // ---------------------------------------------------------------- orders

    interface OrderFilter {
        boolean test(ObjectNode o);
    }

    /** Orders on the caller's tasks in the caller's group. */
    static List<ObjectNode> myOrders(BackendServer.Call c, OrderFilter f) {
        return c.st.all("orders", o -> {
            ObjectNode t = c.st.findTask(s(o, "deliveryNo"));
            return t != null && l(t, "groupId") == c.groupId && l(t, "driverId") == c.driverId && i(o, "status") != 71 && f.test(o);
        });
    }

    static ObjectNode myOrder(BackendServer.Call c) {
        return myOrder(c, c.need("orderNo", "订单号"));
    }

    static ObjectNode myOrder(BackendServer.Call c, String orderNo) {
        ObjectNode o = c.st.order(orderNo);
        ObjectNode t = c.st.task(s(o, "deliveryNo"));
        if (l(t, "groupId") != c.groupId || l(t, "driverId") != c.driverId) {
            throw new State.Fail("1003", "无权操作订单" + orderNo);
        }
        return o;
    }

    /** OrderListRes / ListDataByDeliveryNoRes / SearchOrderRes of one order. */
    static ObjectNode orderRow(State st, ObjectNode o) {
        ObjectNode place = st.place(s(o, "demandId"));
        ObjectNode t = st.findTask(s(o, "deliveryNo"));
        ObjectNode row = copy(o, "id", "orderNo", "deliveryNo", "demandId", "businessType", "status", "orderCreateBy", "orderPhone",
                "shouldReceiveMoney", "receiveStatus");
        row.put("statusStr", State.orderStatusStr(o));
        row.put("demandName", s(place, "name"));
        row.put("demandLocation", s(place, "location"));
        row.put("distributionId", String.valueOf(l(st.group(l(t, "groupId")), "distributionId")));
        row.put("weight", num(d(o, "weight")));
        row.put("volume", num(d(o, "volume")));
        return row;
    }

    private static List<ObjectNode> rows(BackendServer.Call c, List<ObjectNode> orders) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : orders) {
            out.add(orderRow(c.st, o));
        }
        return out;
    }

    private static Object orderDetail(BackendServer.Call c) {
        ObjectNode o = myOrder(c);
        ObjectNode t = c.st.task(s(o, "deliveryNo"));
        ObjectNode row = orderRow(c.st, o);
        row.put("lineName", s(t, "lineName"));
        row.put("plateNumber", s(t, "plateNumber"));
        row.put("requireArriveDate", s(o, "requireArriveDate"));
        row.put("sorder", String.valueOf(i(c.st.stop(t, s(o, "demandId")), "sorder")));
        row.put("remark", s(o, "remark"));
        return row;
    }

    private static Object logistics(BackendServer.Call c) {
        ObjectNode o = myOrder(c);
        ObjectNode t = c.st.task(s(o, "deliveryNo"));
        ObjectNode driver = c.st.userByDriver(l(t, "driverId"));
        ObjectNode out = State.NODES.objectNode();
        out.put("driverName", s(driver, "driverName"));
        out.put("driverPhoto", s(driver.path("profile"), "driverPhoto"));
        out.put("mobilePhone", s(driver, "mobilePhone"));
        out.put("plateNumber", s(t, "plateNumber"));
        out.put("lineName", s(t, "lineName"));
        double damage = 0;
        for (ObjectNode line : State.lines(o)) {
            damage += d(line, "damageNum") + d(line, "loseNum") + d(line, "rejectionNum");
        }
        out.put("damageNumAll", num(damage));
        out.set("orderLogList", State.array(c.st.logs(n -> s(n, "orderNo").equals(s(o, "orderNo")), true)));
        return out;
    }

    private static Object signOrder(BackendServer.Call c) {
        ObjectNode o = myOrder(c);
        c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
        if (i(o, "businessType") != 1 || i(o, "status") != 31) {
            throw new State.Fail("1003", "订单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能签收");
        }
        for (ObjectNode line : State.lines(o)) {
            line.put("signNum", round(d(line, "sendNum") + d(line, "supplyNum")));
            line.put("status", 51);
        }
        o.put("status", 51);
        o.put("signTime", c.st.now());
        c.st.refreshMoney(o);
        c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "门店已签收");
        return true;
    }

    private static Object rejectOrder(BackendServer.Call c) {
        ObjectNode o = myOrder(c);
        c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
        if (i(o, "businessType") != 1 || i(o, "status") != 31) {
            throw new State.Fail("1003", "订单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能拒收");
        }
        for (ObjectNode line : State.lines(o)) {
            line.put("rejectionNum", round(d(line, "sendNum") + d(line, "supplyNum")));
            line.put("signNum", 0.0);
            line.put("rejectRemark", c.str("remark"));
            line.put("status", 45);
        }
        o.put("status", 51);
        o.put("receiveStatus", 1);
        o.put("signTime", c.st.now());
        c.st.refreshMoney(o);
        ObjectNode u = unusual(c.st, o);
        u.setAll(copy(c.body, "remark", "unusual1", "unusual2", "unusual3", "unusual4", "unusual5"));
        u.put("createBy", s(c.user, "driverName"));
        u.put("createTime", c.st.now());
        c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 3, "门店整单拒收：" + c.str("remark"), c.st.now());
        return true;
    }

    /** The order's difference record, created empty when it has none. */
    private static ObjectNode unusual(State st, ObjectNode o) {
        ObjectNode u = st.one("unusuals", x -> s(x, "orderNo").equals(s(o, "orderNo")));
        if (u == null) {
            u = st.list("unusuals").addObject();
            u.put("id", st.nextNo("U"));
            u.put("orderNo", s(o, "orderNo"));
            u.put("deliveryNo", s(o, "deliveryNo"));
            for (String f : new String[]{"remark", "unusual1", "unusual2", "unusual3", "unusual4", "unusual5", "createBy", "createTime"}) {
                u.put(f, "");
            }
        }
        return u;
    }

    static ObjectNode difference(State st, ObjectNode o) {
        ObjectNode out = copy(o, "orderNo", "deliveryNo");
        double damage = 0;
        double lose = 0;
        double reject = 0;
        double send = 0;
        ArrayNode details = out.putArray("orderDetailList");
        for (ObjectNode line : State.lines(o)) {
            ObjectNode row = copy(line, "barcode", "goodsName", "goodsDesc", "standardUnit", "damageNum", "loseNum", "rejectionNum",
                    "sendNum", "signNum", "supplyNum");
            boolean diff = d(line, "damageNum") != 0 || d(line, "loseNum") != 0 || d(line, "rejectionNum") != 0;
            row.put("unusual", diff ? 2 : 1);
            details.add(row);
            damage += d(line, "damageNum");
            lose += d(line, "loseNum");
            reject += d(line, "rejectionNum");
            send += d(line, "sendNum") + d(line, "supplyNum");
        }
        out.put("damageNumAll", num(damage));
        out.put("loseNumAll", num(lose));
        out.put("rejectionNumAll", num(reject));
        out.put("sendTotalNum", num(send));
        out.put("weight", num(d(o, "weight")));
        out.put("volume", num(d(o, "volume")));
        ObjectNode u = st.one("unusuals", x -> s(x, "orderNo").equals(s(o, "orderNo")));
        ObjectNode uo = copy(u, "id", "createBy", "createTime", "remark", "unusual1", "unusual2", "unusual3", "unusual4", "unusual5");
        for (String f : new String[]{"id", "createBy", "createTime", "remark", "unusual1", "unusual2", "unusual3", "unusual4", "unusual5"}) {
            State.putIfAbsent(uo, f, "");
        }
        out.set("unusualOrder", uo);
        return out;
    }

    private static Object uploadUnusual(BackendServer.Call c) {
        ObjectNode o = myOrder(c);
        if (i(o, "businessType") != 1 || i(o, "status") < 31) {
            throw new State.Fail("1003", "订单尚未装车，不能上报差异");
        }
        List<ObjectNode> reqLines = State.objects(c.body.get("orderDetailList"));
        for (ObjectNode req : reqLines) {
            ObjectNode line = c.st.line(s(o, "orderNo"), s(req, "barcode"));
            if (line == null) {
                throw new State.Fail("1002", "订单中没有商品：" + s(req, "barcode"));
            }
            double damage = d(req, "damageNum");
            double lose = d(req, "loseNum");
            double reject = d(req, "rejectionNum");
            if (damage < 0 || lose < 0 || reject < 0) {
                throw new State.Fail("1004", "差异数量不能小于0");
            }
            if (damage + lose + reject > d(line, "sendNum") + d(line, "supplyNum")) {
                throw new State.Fail("1004", s(line, "goodsName") + "的差异数量不能大于发货数量");
            }
        }
        boolean any = false;
        for (ObjectNode req : reqLines) {
            ObjectNode line = c.st.line(s(o, "orderNo"), s(req, "barcode"));
            line.put("damageNum", d(req, "damageNum"));
            line.put("loseNum", d(req, "loseNum"));
            line.put("rejectionNum", d(req, "rejectionNum"));
            any |= d(req, "damageNum") + d(req, "loseNum") + d(req, "rejectionNum") > 0;
        }
        ObjectNode u = unusual(c.st, o);
        u.setAll(copy(c.body, "remark", "unusual1", "unusual2", "unusual3", "unusual4", "unusual5"));
        u.put("createBy", s(c.user, "driverName"));
        u.put("createTime", c.st.now());
        c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 3,
                any ? "司机已上报到货差异：" + c.str("remark") : "司机已确认到货无差异", c.st.now());
        return true;
    }

    private static Object saveReceipt(BackendServer.Call c, boolean update) {
        ObjectNode o = myOrder(c);
        boolean hasImage = false;
        for (int k = 1; k <= 5; k++) {
            hasImage |= !c.str("receipt" + k).isEmpty();
        }
        if (!hasImage) {
            throw new State.Fail("1004", "请至少上传一张回执单照片");
        }
        ObjectNode rec = c.st.one("receipts", x -> s(x, "orderNo").equals(s(o, "orderNo")));
        if (update) {
            if (rec == null || !c.str("id").isEmpty() && !s(rec, "id").equals(c.str("id"))) {
                throw new State.Fail("1002", "回执单不存在");
            }
        } else {
            if (rec != null) {
                throw new State.Fail("1003", "该订单已上传回执单，请修改");
            }
            rec = c.st.list("receipts").addObject();
            rec.put("id", c.st.nextNo("R"));
            rec.put("orderNo", s(o, "orderNo"));
        }
        for (int k = 1; k <= 5; k++) {
            rec.put("receipt" + k, c.str("receipt" + k));
        }
        rec.put("remark", c.str("remark"));
        rec.put("createTime", c.st.now());
        c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 2,
                update ? "司机已修改电子回执单" : "司机已上传电子回执单", c.st.now());
        return true;
    }

    // ---------------------------------------------------------------- upload

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static Object upload(BackendServer.Call c) {
        byte[] raw = c.raw;
        String boundary = null;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(c.contentType);
        if (c.contentType.contains("multipart") && m.find()) {
            boundary = m.group(1);
        } else {
            String head = new String(raw, 0, Math.min(raw.length, 200), StandardCharsets.ISO_8859_1);
            if (head.startsWith("--")) {
                int eol = head.indexOf("\r\n");
                boundary = head.substring(2, eol < 0 ? head.length() : eol);
            }
        }
        if (boundary == null) {
            throw new State.Fail("1004", "请以表单方式上传文件");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                int bodyStart = headerEnd + 4;
                int bodyEnd = next - 2;
                Matcher name = NAME.matcher(headers);
                Matcher file = FILE.matcher(headers);
                if (name.find() && name.group(1).equals("image") && bodyEnd > bodyStart) {
                    String original = file.find() ? file.group(1) : "image.jpg";
                    String stored = "up" + c.st.nextId() + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
                    byte[] bytes = new byte[bodyEnd - bodyStart];
                    System.arraycopy(raw, bodyStart, bytes, 0, bytes.length);
                    c.st.files.put(stored, bytes);
                    Matcher type = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
                    c.st.fileTypes.put(stored, type.find() ? type.group(1).trim().toLowerCase() : "image/jpeg");
                    urls.add("files/" + stored);
                }
            }
            pos = next;
        }
        if (urls.isEmpty()) {
            throw new State.Fail("1004", "没有收到图片文件");
        }
        return urls;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- supply

    private static ObjectNode supplyGoods(State st, ObjectNode so, ObjectNode line) {
        ObjectNode g = copy(line, "barcode", "goodsName", "standardUnit", "sendNum", "signNum", "supplyNum");
        g.setAll(copy(so, "orderNo", "deliveryNo", "demandId", "goodsNum", "price", "remark", "picture", "createTime"));
        g.put("totalPrice", round(d(so, "goodsNum") * d(so, "price")));
        g.put("ossImg", s(so, "picture"));
        g.put("demandName", s(st.place(s(so, "demandId")), "name"));
        return g;
    }

    private static Object supplyOfBarcode(BackendServer.Call c) {
        String barcode = c.need("barcode", "商品条码");
        ObjectNode o = myOrder(c);
        ObjectNode line = c.st.line(s(o, "orderNo"), barcode);
        if (line == null) {
            throw new State.Fail("1002", "订单" + s(o, "orderNo") + "中没有商品" + barcode);
        }
        List<ObjectNode> rows = new ArrayList<>();
        List<ObjectNode> records = c.st.all("supplyOrders", x -> s(x, "orderNo").equals(s(o, "orderNo")) && s(x, "barcode").equals(barcode));
        records.sort(Comparator.comparing((ObjectNode x) -> s(x, "createTime")).reversed());
        for (ObjectNode so : records) {
            rows.add(supplyGoods(c.st, so, line));
        }
        return rows;
    }

    private static Object insertSupply(BackendServer.Call c) {
        if (!"1".equals(s(c.st.group(c.groupId).get("params"), "TMS_ALLOW_SUPPLY"))) {
            throw new State.Fail("1003", "当前组织未开启补货功能");
        }
        ObjectNode o = myOrder(c);
        c.st.requireRunning(c.st.task(s(o, "deliveryNo")));
        String barcode = c.need("barcode", "商品条码");
        ObjectNode line = c.st.line(s(o, "orderNo"), barcode);
        if (line == null) {
            throw new State.Fail("1002", "订单中没有商品：" + barcode);
        }
        if (i(o, "status") != 31) {
            throw new State.Fail("1003", "订单" + s(o, "orderNo") + "当前状态为" + State.orderStatusStr(o) + "，不能补货");
        }
        double qty = c.num("goodsNum");
        if (qty <= 0) {
            throw new State.Fail("1004", "补货数量必须大于0");
        }
        double price = c.body.has("price") ? c.num("price") : d(line, "price");
        if (price < 0) {
            throw new State.Fail("1004", "补货单价不能小于0");
        }
        ObjectNode so = c.st.one("supplyOrders", x -> s(x, "orderNo").equals(s(o, "orderNo")) && s(x, "barcode").equals(barcode));
        if (so == null) {
            so = c.st.list("supplyOrders").addObject();
            so.put("id", c.st.nextNo("S"));
        }
        so.put("orderNo", s(o, "orderNo"));
        so.put("deliveryNo", s(o, "deliveryNo"));
        so.put("demandId", s(o, "demandId"));
        so.put("barcode", barcode);
        so.put("goodsNum", qty);
        so.put("price", price);
        so.put("remark", c.str("remark"));
        so.put("picture", c.str("picture"));
        so.put("createTime", c.st.now());
        so.put("driverId", c.driverId);
        so.put("groupId", c.groupId);
        line.put("supplyNum", qty);
        c.st.refreshMoney(o);
        c.st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "司机补货：" + s(line, "goodsName") + " " + num(qty) + s(line, "standardUnit"));
        return true;
    }

    private static Object supplyList(BackendServer.Call c) {
        String from = c.str("createTimeBegin");
        String to = c.str("createTimeEnd");
        String demandName = c.str("demandName");
        String orderNo = c.str("orderNo");
        String q = c.str("queryCondition");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode so : c.st.all("supplyOrders", x -> l(x, "driverId") == c.driverId && l(x, "groupId") == c.groupId)) {
            ObjectNode line = c.st.line(s(so, "orderNo"), s(so, "barcode"));
            ObjectNode g = supplyGoods(c.st, so, line == null ? State.NODES.objectNode() : line);
            String text = s(g, "goodsName") + s(g, "barcode") + s(g, "orderNo") + s(g, "demandName");
            if (TaskApi.inRange(s(so, "createTime"), from, to) && s(g, "demandName").contains(demandName)
                    && s(g, "orderNo").contains(orderNo) && text.contains(q)) {
                rows.add(g);
            }
        }
        Comparator<ObjectNode> byTime = Comparator.comparing(g -> s(g, "createTime"));
        rows.sort("asc".equalsIgnoreCase(c.str("sortOrder")) ? byTime : byTime.reversed());
        return c.page(rows);
    }

    // ---------------------------------------------------------------- payment

    /** Signed orders of the caller still waiting for cash-on-delivery money (receiveStatus 2). */
    private static List<ObjectNode> unpaid(BackendServer.Call c, String demandId) {
        return myOrders(c, o -> i(o, "businessType") == 1 && i(o, "status") == 51 && i(o, "receiveStatus") == 2
                && (demandId == null || s(o, "demandId").equals(demandId)));
    }

    private static Object unpaidShops(BackendServer.Call c) {
        Map<String, ObjectNode> shops = new LinkedHashMap<>();
        for (ObjectNode o : unpaid(c, null)) {
            ObjectNode row = shops.computeIfAbsent(s(o, "demandId"), id -> {
                ObjectNode n = State.NODES.objectNode();
                n.put("demandId", id);
                n.put("demandName", s(c.st.place(id), "name"));
                n.put("orderNumber", 0);
                n.put("total", 0.0);
                return n;
            });
            row.put("orderNumber", i(row, "orderNumber") + 1);
            row.put("total", d(row, "total") + d(o, "shouldReceiveMoney"));
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : shops.values()) {
            row.put("shouldReceiveMoney", money(d(row, "total")));
            row.remove("total");
            rows.add(row);
        }
        return rows;
    }

    /** The orders named in "a,b", each of which must still wait for money. */
    private static List<ObjectNode> payable(BackendServer.Call c) {
        String nos = c.need("orderNos", "订单号");
        List<ObjectNode> orders = new ArrayList<>();
        for (String no : nos.split(",")) {
            if (no.trim().isEmpty()) {
                continue;
            }
            ObjectNode o = myOrder(c, no.trim());
            if (i(o, "status") != 51) {
                throw new State.Fail("1003", "订单" + no + "尚未签收，不能收款");
            }
            if (i(o, "receiveStatus") != 2) {
                throw new State.Fail("1003", "订单" + no + (i(o, "receiveStatus") == 3 ? "已收款" : "无需收款"));
            }
            orders.add(o);
        }
        return orders;
    }

    private static void markPaid(State st, List<ObjectNode> orders, String way) {
        for (ObjectNode o : orders) {
            o.put("receiveStatus", 3);
            o.put("paymentWayStr", way);
            o.put("payTime", st.now());
            st.log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), "已收款" + money(d(o, "shouldReceiveMoney")) + "元（" + way + "）");
        }
    }

    private static Object scanPay(BackendServer.Call c) {
        int type = (int) c.num("payType");
        if (type != 3 && type != 4) {
            throw new State.Fail("1004", "请选择微信或支付宝扫码支付");
        }
        List<ObjectNode> orders = payable(c);
        double total = 0;
        ArrayNode nos = State.NODES.arrayNode();
        for (ObjectNode o : orders) {
            total += d(o, "shouldReceiveMoney");
            nos.add(s(o, "orderNo"));
        }
        ObjectNode pay = c.st.list("payOrders").addObject();
        String no = c.st.nextNo("PAY");
        pay.put("payOrderNo", no);
        pay.put("orderKey", java.util.UUID.randomUUID().toString().replace("-", ""));
        pay.set("orderNos", nos);
        pay.put("totalAmount", money(total));
        pay.put("payTypeStr", type == 3 ? "微信扫码" : "支付宝扫码");
        pay.put("status", "pending");
        pay.put("created", c.st.now());
        pay.put("returnUrl", c.str("url"));
        ObjectNode out = copy(pay, "payOrderNo", "orderKey", "totalAmount");
        out.put("cashierUrl", c.host + "/cashier/" + no);
        return out;
    }

    static final int PAY_TIMEOUT_MINUTES = 15;

    private static ObjectNode payOrder(State st, String no) {
        ObjectNode pay = st.one("payOrders", p -> s(p, "payOrderNo").equals(no));
        if (pay != null && "pending".equals(s(pay, "status"))
                && LocalDateTime.parse(s(pay, "created"), State.TIME).plusMinutes(PAY_TIMEOUT_MINUTES).isBefore(LocalDateTime.now())) {
            pay.put("status", "closed");
        }
        return pay;
    }

    private static Object payStatus(BackendServer.Call c) {
        String no = c.str("PayOrderNo").isEmpty() ? c.str("payOrderNo") : c.str("PayOrderNo");
        if (no.isEmpty()) {
            throw new State.Fail("1004", "支付单号不能为空");
        }
        ObjectNode pay = payOrder(c.st, no);
        if (pay == null) {
            throw new State.Fail("1002", "支付单不存在：" + no);
        }
        switch (s(pay, "status")) {
            case "paid":
                return "支付成功";
            case "closed":
                throw new State.Fail("2001", "支付超时，支付单已关闭");
            default:
                throw new State.Fail("2002", "等待顾客扫码支付");
        }
    }

    /** GET /cashier/NO: the page the customer's phone opens from the QR code; opening it pays. */
    static String cashierPage(State st, String no) {
        ObjectNode pay = payOrder(st, no);
        if (pay == null) {
            return "<html><body><h3>支付单不存在</h3></body></html>";
        }
        if ("pending".equals(s(pay, "status"))) {
            List<ObjectNode> orders = new ArrayList<>();
            for (com.fasterxml.jackson.databind.JsonNode n : pay.withArray("orderNos")) {
                ObjectNode o = st.one("orders", x -> s(x, "orderNo").equals(n.asText()));
                if (o != null && i(o, "receiveStatus") == 2) {
                    orders.add(o);
                }
            }
            markPaid(st, orders, s(pay, "payTypeStr"));
            pay.put("status", "paid");
            pay.put("paidTime", st.now());
        }
        String status = "paid".equals(s(pay, "status")) ? "支付成功" : "支付单已关闭";
        return "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                + "<h3>" + status + "</h3><p>支付单号：" + no + "</p><p>金额：￥" + s(pay, "totalAmount") + "</p>"
                + "<p><a href=\"" + st.base + "/supplychain-tms/paid?payOrderNo=" + no + "\">返回</a></p></body></html>";
    }

    private static Object cashPay(BackendServer.Call c) {
        int way = (int) c.num("paymentWay");
        if (way != 3 && way != 4) {
            throw new State.Fail("1004", "请选择现金或刷卡");
        }
        List<ObjectNode> orders = payable(c);
        markPaid(c.st, orders, way == 4 ? "现金" : "银联支付");
        return true;
    }
}
