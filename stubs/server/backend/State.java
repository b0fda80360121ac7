// Stand-in for the TMS backend: the in-memory state, loaded from seed.json with dates relative to
// today, plus the lookups and derived values (statuses, totals, logs) the endpoint handlers share.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {
    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(D[+-]?\\d+|BASE)\\}");

    /** A refused request: the code and message go into the answer's wrapper. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String base;
    final LocalDate today = LocalDate.now();
    final ObjectNode db;
    final Map<String, ObjectNode> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long seq = 1;

    State(String base) throws IOException {
        this.base = base;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new FileNotFoundException("/backend/seed.json");
            }
            db = (ObjectNode) resolve(JSON.readTree(in));
        }
        db.remove("_comment");
        prepare();
    }

    // ---------------------------------------------------------------- loading

    private JsonNode resolve(JsonNode node) {
        if (node.isTextual()) {
            Matcher m = PLACEHOLDER.matcher(node.asText());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                String key = m.group(1);
                String value = key.equals("BASE") ? base
                        : today.plusDays(Long.parseLong(key.substring(1).replace("+", ""))).format(DAY);
                m.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            m.appendTail(out);
            return new TextNode(out.toString());
        }
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = node.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                e.setValue(resolve(e.getValue()));
            }
        } else if (node.isArray()) {
            ArrayNode a = (ArrayNode) node;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        }
        return node;
    }

    /** Fills the defaults the seed leaves out and derives arranges, supply quantities and logs. */
    private void prepare() {
        // the seed's tasks under way left at least two hours before the seed is read, at any time of day
        String twoHoursAgo = LocalDateTime.now().minusHours(2).format(TIME);
        for (ObjectNode t : rows("tasks")) {
            if (i(t, "status") == 21 && s(t, "sendTime").compareTo(twoHoursAgo) > 0) {
                t.put("sendTime", twoHoursAgo);
            }
        }
        for (ObjectNode o : rows("orders")) {
            o.put("id", seq++);
            for (ObjectNode line : lines(o)) {
                ObjectNode g = one("goods", x -> s(x, "barcode").equals(s(line, "barcode")));
                if (g != null) {
                    g.fields().forEachRemaining(e -> {
                        if (!line.has(e.getKey())) {
                            line.set(e.getKey(), e.getValue().deepCopy());
                        }
                    });
                }
                for (String f : new String[]{"supplyNum", "loseNum", "damageNum", "rejectionNum"}) {
                    if (!line.has(f)) {
                        line.put(f, 0.0);
                    }
                }
                line.put("orderNo", s(o, "orderNo"));
            }
        }
        for (ObjectNode so : rows("supplyOrders")) {
            ObjectNode line = line(s(so, "orderNo"), s(so, "barcode"));
            if (line != null) {
                line.put("supplyNum", d(line, "supplyNum") + d(so, "goodsNum"));
            }
        }
        for (ObjectNode o : rows("orders")) {
            for (ObjectNode line : lines(o)) {
                if (!line.has("signNum")) {
                    line.put("signNum", i(line, "status") >= 51 && i(line, "status") < 71
                            ? d(line, "sendNum") + d(line, "supplyNum") : 0.0);
                }
            }
            refreshMoney(o);
        }
        for (ObjectNode c : rows("cratings")) {
            putIfAbsent(c, "cratingCode", s(c, "cratingNo"));
            putIfAbsent(c, "cratingBarcode", "ZX" + s(c, "cratingNo").replaceAll("\\D", ""));
            putIfAbsent(c, "cratingType", s(c, "cratingName").contains("大") ? "1" : "2");
            putIfAbsent(c, "handoverStatus", "0");
            if (!c.has("sendNum")) {
                c.put("sendNum", 1.0);
            }
            c.put("signNum", d(c, "signNum"));
            c.put("rejectionNum", d(c, "rejectionNum"));
            for (ObjectNode item : objects(c.withArray("items"))) {
                ObjectNode g = one("goods", x -> s(x, "barcode").equals(s(item, "barcode")));
                if (g != null) {
                    item.put("goodsName", s(g, "goodsName"));
                    item.put("standardUnit", s(g, "standardUnit"));
                }
            }
        }
        for (ObjectNode p : rows("packages")) {
            int st = i(p, "status");
            putIfAbsent(p, "pickRemark", "");
            for (ObjectNode dt : objects(p.withArray("details"))) {
                double send = d(dt, "sendNum");
                dt.put("pickNum", st >= 21 ? send : 0.0);
                dt.put("signNum", st >= 51 ? send : 0.0);
                dt.put("rejectionNum", 0.0);
                dt.put("loseNum", 0.0);
            }
        }
        for (ObjectNode p : rows("backPackages")) {
            int st = i(p, "backStatus");
            putIfAbsent(p, "pickRemark", "");
            for (ObjectNode dt : objects(p.withArray("details"))) {
                double send = d(dt, "backSendNum");
                dt.put("backPickNum", st >= 21 ? send : 0.0);
                dt.put("backSignNum", st >= 51 ? send : 0.0);
                dt.put("backLoseNum", 0.0);
            }
        }
        for (ObjectNode t : rows("tasks")) {
            for (ObjectNode stop : objects(t.withArray("stops"))) {
                putIfAbsent(stop, "checkTime", "0");
                putIfAbsent(stop, "realArriveTime", "0");
                putIfAbsent(stop, "requireTime", "0");
                putIfAbsent(stop, "requireTimeEnd", "");
                putIfAbsent(stop, "isBackSign", "0");
                putIfAbsent(stop, "ossImg", "");
            }
        }
        expandArranges();
        seedLogs();
    }

    private void expandArranges() {
        ArrayNode out = db.putArray("arranges");
        LocalDate first = today.withDayOfMonth(1).minusDays(7);
        LocalDate last = today.withDayOfMonth(today.lengthOfMonth()).plusDays(7);
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            int weekday = day.getDayOfWeek().getValue();
            for (ObjectNode rule : rows("arrangeRules")) {
                boolean match = false;
                for (JsonNode w : rule.withArray("weekdays")) {
                    match |= w.asInt() == weekday;
                }
                if (!match) {
                    continue;
                }
                ObjectNode a = out.addObject();
                a.put("driverId", l(rule, "driverId"));
                a.put("groupId", l(rule, "groupId"));
                a.put("arrangeDate", day.format(DAY));
                a.put("type", i(rule, "type"));
                a.put("plateNumber", s(rule, "plateNumber"));
                a.put("dutyDriverName", s(rule, "dutyDriverName"));
                a.put("dutyDriverMobilePhone", s(rule, "dutyDriverMobilePhone"));
                ArrayNode details = a.putArray("lineDetailList");
                for (JsonNode demand : rule.withArray("demands")) {
                    ObjectNode dl = details.addObject();
                    dl.put("lineName", s(rule, "lineName"));
                    dl.put("arriveTime", s(rule, "arriveTime"));
                    dl.put("demandName", s(place(demand.asText()), "name"));
                }
                if (details.size() == 0) {
                    ObjectNode dl = details.addObject();
                    dl.put("lineName", "值班");
                    dl.put("arriveTime", "");
                    dl.put("demandName", "");
                }
            }
        }
    }

    private void seedLogs() {
        for (ObjectNode t : rows("tasks")) {
            String no = s(t, "deliveryNo");
            log(no, "", "", 1, "运输任务已生成，线路：" + s(t, "lineName"), s(t, "createTime"));
            if (!s(t, "sendTime").isEmpty()) {
                log(no, "", "", 1, "司机" + driverName(l(t, "driverId")) + "已发车", s(t, "sendTime"));
            }
            if (!s(t, "completeTime").isEmpty()) {
                log(no, "", "", 1, "运输任务已完成", s(t, "completeTime"));
            }
            for (ObjectNode stop : objects(t.withArray("stops"))) {
                if (!s(stop, "checkTime").equals("0")) {
                    log(no, s(stop, "demandId"), "", 1, "司机已到店登记", s(stop, "checkTime"));
                }
            }
        }
        for (ObjectNode o : rows("orders")) {
            ObjectNode t = findTask(s(o, "deliveryNo"));
            String created = t == null ? now() : s(t, "createTime");
            log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 1, "订单已分配运输任务" + s(o, "deliveryNo"), created);
            if (i(o, "status") >= 31 && t != null) {
                String picked = s(t, "sendTime").isEmpty() ? created : s(t, "sendTime");
                log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 1, "订单已出库装车", picked);
            }
            if (i(o, "status") == 51) {
                log(s(o, "deliveryNo"), s(o, "demandId"), s(o, "orderNo"), 1, "门店已签收", s(o, "signTime"));
            }
        }
        for (ObjectNode r : rows("receipts")) {
            log("", "", s(r, "orderNo"), 2, "司机已上传电子回执单", s(r, "createTime"));
        }
        for (ObjectNode u : rows("unusuals")) {
            log(s(u, "deliveryNo"), "", s(u, "orderNo"), 3, "司机已上报到货差异：" + s(u, "remark"), s(u, "createTime"));
        }
        for (ObjectNode p : rows("packages")) {
            ObjectNode t = findTask(s(p, "deliveryNo"));
            if (t != null && i(p, "status") >= 21) {
                log(s(p, "deliveryNo"), s(p, "demandId"), "", 1, "包裹" + s(p, "packageNo") + "已提货", s(t, "sendTime"));
            }
            if (t != null && i(p, "status") >= 51) {
                log(s(p, "deliveryNo"), s(p, "demandId"), "", 1, "包裹" + s(p, "packageNo") + "门店已签收",
                        s(t, "completeTime").isEmpty() ? s(t, "sendTime") : s(t, "completeTime"));
            }
        }
    }

    // ---------------------------------------------------------------- plain helpers

    static String s(JsonNode n, String f) {
        JsonNode v = n == null ? null : n.get(f);
        return v == null || v.isNull() ? "" : v.asText();
    }

    static double d(JsonNode n, String f) {
        JsonNode v = n == null ? null : n.get(f);
        if (v == null || v.isNull()) {
            return 0;
        }
        if (v.isNumber() || v.isBoolean()) {
            return v.asDouble();
        }
        try {
            return Double.parseDouble(v.asText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonNode n, String f) {
        return (int) d(n, f);
    }

    static long l(JsonNode n, String f) {
        return (long) d(n, f);
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static void putIfAbsent(ObjectNode n, String f, String v) {
        if (!n.hasNonNull(f)) {
            n.put(f, v);
        }
    }

    static List<ObjectNode> objects(JsonNode array) {
        List<ObjectNode> out = new ArrayList<>();
        if (array != null) {
            for (JsonNode n : array) {
                if (n instanceof ObjectNode) {
                    out.add((ObjectNode) n);
                }
            }
        }
        return out;
    }

    static ArrayNode array(Collection<? extends JsonNode> nodes) {
        ArrayNode a = NODES.arrayNode();
        a.addAll(nodes);
        return a;
    }

    /** A new object with the named fields of src (only those present). */
    static ObjectNode copy(JsonNode src, String... fields) {
        ObjectNode out = NODES.objectNode();
        for (String f : fields) {
            if (src != null && src.has(f)) {
                out.set(f, src.get(f).deepCopy());
            }
        }
        return out;
    }

    static boolean in(String value, String commaList) {
        for (String p : commaList.split(",")) {
            if (p.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    String now() {
        return LocalDateTime.now().format(TIME);
    }

    String nextNo(String prefix) {
        return prefix + today.format(DAY) + String.format("%04d", seq++);
    }

    long nextId() {
        return 100000 + seq++;
    }

    List<ObjectNode> rows(String name) {
        return objects(list(name));
    }

    ArrayNode list(String name) {
        return db.withArray(name);
    }

    List<ObjectNode> all(String name, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : objects(list(name))) {
            if (p.test(n)) {
                out.add(n);
            }
        }
        return out;
    }

    ObjectNode one(String name, Predicate<ObjectNode> p) {
        for (ObjectNode n : objects(list(name))) {
            if (p.test(n)) {
                return n;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- entities

    ObjectNode group(long groupId) {
        return one("groups", g -> l(g, "groupId") == groupId);
    }

    boolean orderMode(long groupId) {
        return "1".equals(s(group(groupId).get("params"), "TMS_TRANSACTION_TASK"));
    }

    ObjectNode user(long id) {
        return one("users", u -> l(u, "id") == id);
    }

    ObjectNode userByDriver(long driverId) {
        return one("users", u -> l(u, "driverId") == driverId && driverId != 0);
    }

    String driverName(long driverId) {
        ObjectNode u = userByDriver(driverId);
        return u == null ? "" : s(u, "driverName");
    }

    ObjectNode membership(ObjectNode user, long groupId) {
        for (ObjectNode m : objects(user.withArray("groups"))) {
            if (l(m, "groupId") == groupId) {
                return m;
            }
        }
        return null;
    }

    ObjectNode place(String id) {
        ObjectNode p = one("places", x -> s(x, "id").equals(id));
        if (p == null) {
            ObjectNode area = one("lineAreas", x -> s(x, "demandId").equals(id));
            p = NODES.objectNode().put("id", id).put("name", area == null ? "" : s(area, "name")).put("location", "")
                    .put("city", "").put("latitude", 0.0).put("longitude", 0.0);
        }
        return p;
    }

    ObjectNode findTask(String deliveryNo) {
        return one("tasks", t -> s(t, "deliveryNo").equals(deliveryNo));
    }

    ObjectNode task(String deliveryNo) {
        ObjectNode t = findTask(deliveryNo);
        if (t == null) {
            throw new Fail("1002", "运输任务不存在：" + deliveryNo);
        }
        return t;
    }

    ObjectNode stop(ObjectNode task, String demandId) {
        for (ObjectNode st : objects(task.withArray("stops"))) {
            if (s(st, "demandId").equals(demandId)) {
                return st;
            }
        }
        throw new Fail("1002", "运输任务" + s(task, "deliveryNo") + "中没有该站点");
    }

    List<ObjectNode> stops(ObjectNode task) {
        List<ObjectNode> out = objects(task.withArray("stops"));
        out.sort(Comparator.comparingInt(x -> i(x, "sorder")));
        return out;
    }

    /** Refuses writes on a task that has not departed or is already finished. */
    void requireRunning(ObjectNode task) {
        int st = i(task, "status");
        if (st >= 41) {
            throw new Fail("2003", "运输任务" + s(task, "deliveryNo") + "已完成，不能再操作");
        }
        if (st < 21) {
            throw new Fail("1003", "运输任务尚未发车，请先开始任务");
        }
    }

    ObjectNode order(String orderNo) {
        ObjectNode o = one("orders", x -> s(x, "orderNo").equals(orderNo));
        if (o == null) {
            throw new Fail("1002", "订单不存在：" + orderNo);
        }
        return o;
    }

    /** Orders of a task; demandId and businessType narrow it when given (null / 0 = any). */
    List<ObjectNode> orders(String deliveryNo, String demandId, int businessType) {
        return all("orders", o -> s(o, "deliveryNo").equals(deliveryNo)
                && (demandId == null || s(o, "demandId").equals(demandId))
                && (businessType == 0 || i(o, "businessType") == businessType));
    }

    static List<ObjectNode> lines(ObjectNode order) {
        return objects(order.withArray("goods"));
    }

    ObjectNode line(String orderNo, String barcode) {
        ObjectNode o = one("orders", x -> s(x, "orderNo").equals(orderNo));
        if (o == null) {
            return null;
        }
        for (ObjectNode line : lines(o)) {
            if (s(line, "barcode").equals(barcode)) {
                return line;
            }
        }
        return null;
    }

    List<ObjectNode> crates(String deliveryNo, String demandId) {
        return all("cratings", c -> s(c, "deliveryNo").equals(deliveryNo) && (demandId == null || s(c, "demandId").equals(demandId)));
    }

    /** Orders and crates of a shipping area on a task: delivery orders only. */
    List<ObjectNode> areaOrders(String deliveryNo, String code) {
        return all("orders", o -> s(o, "deliveryNo").equals(deliveryNo) && i(o, "businessType") == 1
                && s(o, "shippingAreaCode").equals(code));
    }

    List<ObjectNode> areaCrates(String deliveryNo, String code) {
        return all("cratings", c -> s(c, "deliveryNo").equals(deliveryNo) && s(c, "shippingAreaCode").equals(code));
    }

    boolean isLineArea(String deliveryNo, String code) {
        return one("lineAreas", a -> s(a, "deliveryNo").equals(deliveryNo) && s(a, "shippingAreaCode").equals(code)) != null;
    }

    int wmsOpen(String outboundOrgId) {
        return i(place(outboundOrgId), "wmsOpen");
    }

    // ---------------------------------------------------------------- statuses

    static String goodsStatusStr(int status) {
        switch (status) {
            case 21: return "待运输";
            case 29: return "待提货";
            case 30: return "核货交接";
            case 31: return "已提货";
            case 41: return "交接中";
            case 45: return "待返仓";
            case 51: return "已签收";
            case 61: return "拒收";
            case 71: return "已取消";
            case 81: return "已完成";
            default: return "";
        }
    }

    static String orderStatusStr(ObjectNode o) {
        int st = i(o, "status");
        if (i(o, "businessType") == 2) {
            switch (st) {
                case 29: return "待提货";
                case 31: return "已提货";
                case 51: return "已返仓";
                case 71: return "已取消";
                default: return goodsStatusStr(st);
            }
        }
        // A wholly refused order is handed over (51) and shows where its refused goods are.
        boolean refused = st == 51 && !lines(o).isEmpty();
        for (ObjectNode line : lines(o)) {
            refused &= d(line, "signNum") == 0;
        }
        return goodsStatusStr(refused ? i(lines(o).get(0), "status") : st);
    }

    static String crateStatusStr(ObjectNode c) {
        switch (i(c, "status")) {
            case 21: return "待返仓";
            case 81: return "已返仓";
            default: return goodsStatusStr(i(c, "status"));
        }
    }

    static String taskStatusStr(int status) {
        return status >= 41 ? "已完成" : status >= 21 ? "运输中" : "待发车";
    }

    /** Pick status of goods lines and crates: 31 all picked, 30 all open ones released by WMS, else 29. */
    static int pickStatus(List<ObjectNode> lines, List<ObjectNode> crates) {
        boolean open = false;
        boolean waiting = false;
        List<ObjectNode> items = new ArrayList<>(lines);
        items.addAll(crates);
        for (ObjectNode n : items) {
            int st = i(n, "status");
            if (st == 29) {
                waiting = true;
            } else if (st == 30) {
                open = true;
            }
        }
        return waiting ? 29 : open ? 30 : 31;
    }

    static List<ObjectNode> linesOf(List<ObjectNode> orders) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : orders) {
            out.addAll(lines(o));
        }
        return out;
    }

    /** The order status follows its lines until it is handed over at the shop. */
    void refreshOrder(ObjectNode o) {
        int st = i(o, "status");
        if (i(o, "businessType") == 1 && st < 45) {
            o.put("status", pickStatus(lines(o), new ArrayList<>()));
        }
        refreshMoney(o);
    }

    void refreshMoney(ObjectNode o) {
        double total = 0;
        double due = 0;
        double weight = 0;
        double volume = 0;
        boolean signed = i(o, "status") >= 45;
        for (ObjectNode line : lines(o)) {
            total += d(line, "goodsNum") * d(line, "price");
            double qty = signed ? d(line, "signNum") : d(line, "sendNum") + d(line, "supplyNum");
            due += qty * d(line, "price");
            weight += d(line, "sendNum") * d(line, "weight");
            volume += d(line, "sendNum") * d(line, "volume");
        }
        o.put("orderTotalPrice", round(total));
        o.put("shouldReceiveMoney", i(o, "receiveStatus") >= 2 ? Double.parseDouble(money(due)) : 0.0);
        o.put("weight", round(weight));
        o.put("volume", round(volume));
    }

    /** Computed view of a stop: status, statusStr, backStatus, backStatusStr, demandBackStatusStr, counts. */
    ObjectNode stopState(ObjectNode task, ObjectNode stop) {
        String no = s(task, "deliveryNo");
        String id = s(stop, "demandId");
        boolean warehouse = i(stop, "dockType") == 1;
        ObjectNode out = NODES.objectNode();
        int status;
        String statusStr;
        int back = 0;
        String backStr = "";
        String demandBack = "";
        double orderNum = 0;
        double packageNum = 0;
        double backOrderNum = 0;
        Set<String> areas = new LinkedHashSet<>();
        if (orderMode(l(task, "groupId"))) {
            List<ObjectNode> delivery = all("orders", o -> s(o, "deliveryNo").equals(no) && i(o, "businessType") == 1
                    && s(o, warehouse ? "outboundOrgId" : "demandId").equals(id));
            List<ObjectNode> boxes = all("cratings", c -> s(c, "deliveryNo").equals(no) && s(c, warehouse ? "outboundOrgId" : "demandId").equals(id));
            List<ObjectNode> returns = all("orders", o -> s(o, "deliveryNo").equals(no) && i(o, "businessType") == 2
                    && i(o, "status") != 71 && (warehouse || s(o, "demandId").equals(id)));
            for (ObjectNode o : delivery) {
                areas.add(s(o, "shippingAreaCode"));
            }
            orderNum = delivery.size();
            packageNum = boxes.size();
            backOrderNum = returns.size();
            int pick = pickStatus(linesOf(delivery), boxes);
            if (warehouse) {
                status = pick == 31 ? 31 : 29;
                statusStr = status == 31 ? "已提货" : "待提货";
            } else {
                boolean handed = !delivery.isEmpty();
                for (ObjectNode o : delivery) {
                    handed &= i(o, "status") >= 45;
                }
                for (ObjectNode c : boxes) {
                    handed &= s(c, "handoverStatus").equals("1");
                }
                status = handed ? 51 : pick == 31 ? 31 : 29;
                statusStr = handed ? "已交接" : status == 31 ? "已装车" : "待提货";
            }
            int[] b = backState(no, warehouse ? null : id);
            back = b[0];
            backStr = backStatusStr(back);
        } else {
            List<ObjectNode> packs = all("packages", p -> s(p, "deliveryNo").equals(no) && s(p, warehouse ? "outboundOrgId" : "demandId").equals(id));
            List<ObjectNode> backs = all("backPackages", p -> s(p, "deliveryNo").equals(no) && s(p, warehouse ? "outboundOrgId" : "demandId").equals(id));
            orderNum = packs.size();
            packageNum = packs.size();
            backOrderNum = backs.size();
            boolean picked = true;
            boolean signed = !packs.isEmpty();
            for (ObjectNode p : packs) {
                picked &= i(p, "status") >= 21;
                signed &= i(p, "status") >= 51;
            }
            if (warehouse) {
                status = picked ? 31 : 11;
                statusStr = picked ? "已提货" : "待提货";
            } else {
                status = signed ? 51 : picked ? 31 : 11;
                statusStr = signed ? "已签收" : picked ? "已装车" : "待提货";
            }
            boolean backPicked = !backs.isEmpty();
            boolean backSigned = !backs.isEmpty();
            for (ObjectNode p : backs) {
                backPicked &= i(p, "backStatus") >= 21;
                backSigned &= i(p, "backStatus") >= 51;
            }
            back = backs.isEmpty() ? 0 : backSigned ? 51 : backPicked ? 31 : 11;
            backStr = backs.isEmpty() ? "无返仓" : backSigned ? "已返仓" : backPicked ? "已提货" : "待提货";
            demandBack = backs.isEmpty() ? "无返仓" : backPicked ? "已签收" : "待提货";
        }
        out.put("status", status);
        out.put("statusStr", statusStr);
        out.put("backStatus", back);
        out.put("backStatusStr", backStr);
        out.put("demandBackStatusStr", demandBack);
        out.put("orderNum", orderNum);
        out.put("packageNum", packageNum);
        out.put("backOrderNum", backOrderNum);
        out.put("shippingAreaCodes", String.join(",", areas));
        return out;
    }

    static String backStatusStr(int back) {
        switch (back) {
            case 0: return "无退货";
            case 29: return "待提货";
            case 31: return "待返仓";
            default: return "已返仓";
        }
    }

    /**
     * Return state of a shop (or the whole task when demandId is null) in order mode:
     * [backStatus, pending count, done count]. 29 = return orders still at the shop, 31 = items on
     * the truck waiting for the warehouse hand-over, 51 = all handed over, 0 = nothing to return.
     */
    int[] backState(String deliveryNo, String demandId) {
        int atShop = 0;
        int pending = 0;
        int done = 0;
        for (ObjectNode o : orders(deliveryNo, demandId, 0)) {
            int st = i(o, "status");
            if (i(o, "businessType") == 2) {
                if (st == 29) {
                    atShop++;
                } else if (st == 31) {
                    pending++;
                } else if (st == 51) {
                    done++;
                }
            } else {
                for (ObjectNode line : lines(o)) {
                    int ls = i(line, "status");
                    if (ls == 45) {
                        pending++;
                    } else if (ls == 61 || ls == 81) {
                        done++;
                    }
                }
            }
        }
        for (ObjectNode c : crates(deliveryNo, demandId)) {
            if (i(c, "status") == 21) {
                pending++;
            } else if (i(c, "status") == 81) {
                done++;
            }
        }
        int status = pending > 0 ? 31 : atShop > 0 ? 29 : done > 0 ? 51 : 0;
        return new int[]{status, pending, done};
    }

    /** Task fields as the lists show them (SelectByDriverIdRes / SelectByDeliveryNoRes). */
    ObjectNode taskView(ObjectNode t) {
        String no = s(t, "deliveryNo");
        boolean orderMode = orderMode(l(t, "groupId"));
        ObjectNode v = copy(t, "deliveryNo", "lineName", "platformName", "plateNumber", "status", "createTime", "arrangeDate",
                "sendTime", "completeTime", "mileage");
        v.put("statusStr", taskStatusStr(i(t, "status")));
        double weight = 0;
        double volume = 0;
        int orderNum;
        int backNum;
        boolean picked = true;
        if (orderMode) {
            List<ObjectNode> delivery = orders(no, null, 1);
            for (ObjectNode o : delivery) {
                weight += d(o, "weight");
                volume += d(o, "volume");
            }
            orderNum = delivery.size();
            backNum = orders(no, null, 2).size();
        } else {
            List<ObjectNode> packs = all("packages", p -> s(p, "deliveryNo").equals(no));
            for (ObjectNode p : packs) {
                for (ObjectNode dt : objects(p.get("details"))) {
                    weight += d(dt, "sendNum") * 8.5;
                    volume += d(dt, "sendNum") * 0.06;
                }
            }
            orderNum = packs.size();
            backNum = all("backPackages", p -> s(p, "deliveryNo").equals(no)).size();
        }
        int shops = 0;
        for (ObjectNode st : stops(t)) {
            if (i(st, "dockType") == 1) {
                picked &= i(stopState(t, st), "status") >= 31;
            } else if (i(st, "dockType") == 2) {
                shops++;
            }
        }
        ObjectNode car = one("cars", c -> s(c, "plateNumber").equals(s(t, "plateNumber")));
        double load = car == null ? 0 : d(car, "carLoad");
        double room = car == null ? 0 : d(car, "volume");
        v.put("weight", round(weight));
        v.put("volume", round(volume));
        v.put("loadingRate0", load > 0 ? num(weight * 100 / load) : "0");
        v.put("loadingRate1", room > 0 ? num(volume * 100 / room) : "0");
        v.put("orderNum", orderNum);
        v.put("backOrderNum", backNum);
        v.put("demandNum", String.valueOf(shops));
        v.put("pickFlag", picked ? "[已提货]" : "[未提货]");
        ObjectNode info = one("carInfos", c -> s(c, "deliveryNo").equals(no));
        v.put("carInfoStatusStr", info == null ? "未采集" : i(info, "status") == 2 ? "已驳回" : "已采集");
        return v;
    }

    // ---------------------------------------------------------------- logs and sessions

    void log(String deliveryNo, String demandId, String orderNo, int optType, String content, String time) {
        ObjectNode n = list("logs").addObject();
        n.put("deliveryNo", deliveryNo);
        n.put("demandId", demandId);
        n.put("orderNo", orderNo);
        n.put("optType", optType);
        n.put("optContent", content);
        n.put("optTime", time == null || time.isEmpty() ? now() : time);
        n.put("seq", seq++);
    }

    void log(String deliveryNo, String demandId, String orderNo, String content) {
        log(deliveryNo, demandId, orderNo, 1, content, now());
    }

    List<ObjectNode> logs(Predicate<ObjectNode> p, boolean newestFirst) {
        List<ObjectNode> out = all("logs", p);
        Comparator<ObjectNode> byTime = Comparator.comparing((ObjectNode n) -> s(n, "optTime")).thenComparingLong(n -> l(n, "seq"));
        out.sort(newestFirst ? byTime.reversed() : byTime);
        List<ObjectNode> copies = new ArrayList<>();
        for (ObjectNode n : out) {
            copies.add(copy(n, "optType", "optContent", "optTime"));
        }
        return copies;
    }

    /** Opens a session for the user in the group and answers the UserBean. */
    ObjectNode openSession(ObjectNode user, long groupId) {
        ObjectNode m = membership(user, groupId);
        if (m == null) {
            throw new Fail("1003", "该账号不属于所选组织");
        }
        ObjectNode g = group(groupId);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        ObjectNode session = NODES.objectNode();
        session.put("token", token);
        session.put("userId", l(user, "id"));
        session.put("groupId", groupId);
        session.put("created", now());
        sessions.put(token, session);
        ObjectNode bean = NODES.objectNode();
        bean.put("id", l(m, "id"));
        bean.put("accessToken", token);
        bean.put("driverId", l(user, "driverId"));
        bean.put("driverName", s(user, "driverName"));
        bean.put("groupId", groupId);
        bean.put("groupName", s(g, "groupName"));
        bean.put("mobilePhone", s(user, "mobilePhone"));
        bean.put("manager", user.path("manager").asBoolean(false));
        bean.put("locationMode", s(user, "locationMode"));
        bean.put("distributionId", l(g, "distributionId"));
        return bean;
    }

    /** A small generated PNG for seeded image names that were never uploaded. */
    static byte[] placeholderImage(String name) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int color = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? color : 0xffffff);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    void closeSessions(long userId) {
        sessions.values().removeIf(sn -> l(sn, "userId") == userId);
    }
}
