// Stand-in for the TMS backend: package (WMS / transport) mode endpoints — packages to pick at the
// warehouse, to sign at shops, package quantities and stop logs, and return packages picked up at
// shops and handed back to the warehouse.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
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

final class PackageApi {
    private PackageApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("taskPackage/mobile/selectDemandPackage", PackageApi::toPick);
        r.put("taskPackage/mobile/confirmPick", PackageApi::confirmPick);
        r.put("taskPackage/mobile/demandPackageDetail", PackageApi::toSign);
        r.put("taskPackage/mobile/confirmSign", PackageApi::confirmSign);
        r.put("taskPackage/mobile/selectPackageDetail", PackageApi::quantities);
        r.put("demandLog/mobile/selectByDemandId", c -> {
            ObjectNode t = TaskApi.task(c);
            String id = c.need("demandId", "站点");
            return c.st.logs(n -> s(n, "deliveryNo").equals(s(t, "deliveryNo")) && s(n, "demandId").equals(id),
                    !"asc".equalsIgnoreCase(c.str("sortOrder")));
        });
        r.put("taskPackage/mobile/filterBackSign", c -> {
            ObjectNode t = TaskApi.task(c);
            String warehouse = c.str("outboundOrgId");
            for (ObjectNode p : backs(c, t, null)) {
                if ((warehouse.isEmpty() || s(p, "outboundOrgId").equals(warehouse)) && i(p, "backStatus") < 21) {
                    return false;
                }
            }
            return true;
        });
        r.put("taskPackage/mobile/detailForBackSign", c -> {
            ObjectNode t = TaskApi.task(c);
            String warehouse = c.need("outboundOrgId", "仓库");
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode p : backs(c, t, null)) {
                if (s(p, "outboundOrgId").equals(warehouse) && i(p, "backStatus") >= 21) {
                    rows.add(backRow(c.st, t, p));
                }
            }
            return rows;
        });
        r.put("taskPackage/mobile/confirmBackSign", PackageApi::confirmBackSign);
        r.put("taskPackage/mobile/detailForBackPick", c -> {
            ObjectNode t = TaskApi.task(c);
            String shop = c.need("demandId", "门店");
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode p : backs(c, t, shop)) {
                rows.add(backRow(c.st, t, p));
            }
            return rows;
        });
        r.put("taskPackage/mobile/confirmBackSend", PackageApi::confirmBackSend);
    }

    private static void requirePackageMode(BackendServer.Call c) {
        if (c.orderMode()) {
            throw new State.Fail("1003", "当前组织为订单模式，没有包裹数据");
        }
    }

    private static List<ObjectNode> packs(BackendServer.Call c, ObjectNode t, String shop, String warehouse) {
        requirePackageMode(c);
        return c.st.all("packages", p -> s(p, "deliveryNo").equals(s(t, "deliveryNo"))
                && (shop == null || s(p, "demandId").equals(shop)) && (warehouse == null || s(p, "outboundOrgId").equals(warehouse)));
    }

    private static List<ObjectNode> backs(BackendServer.Call c, ObjectNode t, String shop) {
        requirePackageMode(c);
        return c.st.all("backPackages", p -> s(p, "deliveryNo").equals(s(t, "deliveryNo"))
                && (shop == null || s(p, "demandId").equals(shop)));
    }

    private static String packageStatusStr(int status) {
        return status >= 51 ? "已签收" : status >= 21 ? "已提货" : "待提货";
    }

    private static ObjectNode base(State st, ObjectNode t, ObjectNode p) {
        ObjectNode row = copy(p, "id", "packageNo", "deliveryNo", "demandId", "outboundOrgId", "pickRemark");
        row.put("demandName", s(st.place(s(p, "demandId")), "name"));
        row.put("outboundOrgName", s(st.place(s(p, "outboundOrgId")), "name"));
        row.put("deliveryOrderSendTime", s(t, "sendTime"));
        row.put("groupId", String.valueOf(l(t, "groupId")));
        return row;
    }

    // ---------------------------------------------------------------- pick and sign

    private static Object toPick(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String warehouse = c.need("outboundOrgId", "仓库");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode p : packs(c, t, null, warehouse)) {
            int st = i(p, "status");
            ObjectNode row = base(c.st, t, p);
            row.put("status", String.valueOf(st));
            row.put("statusStr", packageStatusStr(st));
            double total = 0;
            ArrayNode details = row.putArray("taskPackageDetailList");
            for (ObjectNode dt : State.objects(p.get("details"))) {
                double pick = st == 11 ? d(dt, "sendNum") : d(dt, "pickNum");
                total += pick;
                ObjectNode dn = details.addObject();
                dn.put("containerName", s(dt, "containerName"));
                dn.put("pickNum", num(pick));
                dn.put("sendNum", d(dt, "sendNum"));
                dn.put("status", String.valueOf(st));
            }
            row.put("pickNum", round(total));
            row.put("pickTotalNum", round(total));
            rows.add(row);
        }
        return rows;
    }

    private static ObjectNode pack(BackendServer.Call c, String id, String packageNo) {
        requirePackageMode(c);
        ObjectNode p = c.st.one("packages", x -> !id.isEmpty() && s(x, "id").equals(id) || !packageNo.isEmpty() && s(x, "packageNo").equals(packageNo));
        if (p == null) {
            throw new State.Fail("1002", "包裹不存在：" + (packageNo.isEmpty() ? id : packageNo));
        }
        TaskApi.task(c, s(p, "deliveryNo"));
        return p;
    }

    private static Object confirmPick(BackendServer.Call c) {
        ObjectNode p = pack(c, c.str("id"), c.str("packageNo"));
        ObjectNode t = c.st.task(s(p, "deliveryNo"));
        c.st.requireRunning(t);
        if (i(p, "status") != 11) {
            throw new State.Fail("1003", "包裹" + s(p, "packageNo") + "已" + packageStatusStr(i(p, "status")));
        }
        double total = c.num("pickTotalNum");
        double sent = 0;
        for (ObjectNode dt : State.objects(p.get("details"))) {
            sent += d(dt, "sendNum");
        }
        if (total < 0 || total > sent) {
            throw new State.Fail("1004", "提货数量应在0到" + num(sent) + "之间");
        }
        double left = total;
        for (ObjectNode dt : State.objects(p.get("details"))) {
            double pick = Math.min(left, d(dt, "sendNum"));
            dt.put("pickNum", round(pick));
            left -= pick;
            if (total == 0) {
                dt.put("signNum", 0.0);
            }
        }
        p.put("status", total == 0 ? 51 : 21);
        p.put("pickTotalNum", round(total));
        String msg = total == 0 ? "包裹" + s(p, "packageNo") + "提货量为0，已按签收处理" : "包裹" + s(p, "packageNo") + "已提货" + num(total) + "件";
        c.st.log(s(p, "deliveryNo"), s(p, "demandId"), "", msg);
        c.st.log(s(p, "deliveryNo"), s(p, "outboundOrgId"), "", msg);
        return true;
    }

    private static Object toSign(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String shop = c.need("demandId", "门店");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode p : packs(c, t, shop, null)) {
            int st = i(p, "status");
            if (st < 21) {
                continue;
            }
            ObjectNode row = base(c.st, t, p);
            row.put("status", st);
            row.put("statusStr", packageStatusStr(st));
            double total = 0;
            ArrayNode details = row.putArray("taskPackageDetailList");
            for (ObjectNode dt : State.objects(p.get("details"))) {
                ObjectNode dn = copy(dt, "containerName", "sendNum", "rejectionNum", "loseNum");
                double shown = st >= 51 ? d(dt, "signNum") : d(dt, "pickNum");
                dn.put("pickNum", shown);
                total += shown;
                details.add(dn);
            }
            row.put("pickTotalNum", round(total));
            rows.add(row);
        }
        return rows;
    }

    private static Object confirmSign(BackendServer.Call c) {
        List<ObjectNode> items = c.items();
        if (items.isEmpty()) {
            throw new State.Fail("1003", "没有可以签收的包裹");
        }
        List<Runnable> writes = new ArrayList<>();
        for (ObjectNode item : items) {
            List<ObjectNode> targets = new ArrayList<>();
            if (!s(item, "id").isEmpty() || !s(item, "packageNo").isEmpty()) {
                targets.add(pack(c, s(item, "id"), s(item, "packageNo")));
            } else {
                requirePackageMode(c);
                for (ObjectNode t : TaskApi.myTasks(c, x -> i(x, "status") == 21)) {
                    for (ObjectNode p : packs(c, t, null, null)) {
                        if (s(c.st.place(s(p, "demandId")), "name").equals(s(item, "demandName"))
                                && s(c.st.place(s(p, "outboundOrgId")), "name").equals(s(item, "outboundOrgName"))
                                && i(p, "status") >= 21 && i(p, "status") <= 31) {
                            targets.add(p);
                        }
                    }
                }
            }
            if (targets.isEmpty()) {
                throw new State.Fail("1002", "没有找到待签收的包裹：" + s(item, "demandName"));
            }
            for (ObjectNode p : targets) {
                c.st.requireRunning(c.st.task(s(p, "deliveryNo")));
                if (i(p, "status") < 21 || i(p, "status") > 31) {
                    throw new State.Fail("1003", "包裹" + s(p, "packageNo") + "当前状态为" + packageStatusStr(i(p, "status")) + "，不能签收");
                }
                for (ObjectNode dt : State.objects(p.get("details"))) {
                    ObjectNode req = null;
                    for (ObjectNode x : State.objects(item.get("taskPackageDetailList"))) {
                        if (s(x, "containerName").equals(s(dt, "containerName"))) {
                            req = x;
                        }
                    }
                    double reject = req == null ? 0 : d(req, "rejectionNum");
                    double lose = req == null ? 0 : d(req, "loseNum");
                    // the app sends the signed count as the container's pickNum (TmsShopSignWindow)
                    double sign = round(req == null || !req.hasNonNull("pickNum") ? d(dt, "pickNum") - reject - lose : d(req, "pickNum"));
                    if (reject < 0 || lose < 0 || sign < 0 || round(sign + reject + lose) > d(dt, "sendNum")) {
                        throw new State.Fail("1004", s(dt, "containerName") + "的签收、拒收与差异数量之和不能大于发货数量");
                    }
                    writes.add(() -> {
                        dt.put("rejectionNum", reject);
                        dt.put("loseNum", lose);
                        dt.put("signNum", sign);
                    });
                }
                writes.add(() -> {
                    p.put("status", 51);
                    p.put("pickRemark", s(item, "pickRemark"));
                    p.put("signTime", c.st.now());
                    ObjectNode t = c.st.task(s(p, "deliveryNo"));
                    for (ObjectNode stop : c.st.stops(t)) {
                        if (s(stop, "demandId").equals(s(p, "demandId")) && s(stop, "realArriveTime").equals("0")) {
                            stop.put("realArriveTime", c.st.now());
                        }
                    }
                    c.st.log(s(p, "deliveryNo"), s(p, "demandId"), "", "包裹" + s(p, "packageNo") + "门店已签收"
                            + (s(item, "pickRemark").isEmpty() ? "" : "，备注：" + s(item, "pickRemark")));
                });
            }
        }
        writes.forEach(Runnable::run);
        return true;
    }

    private static Object quantities(BackendServer.Call c) {
        ObjectNode t = TaskApi.task(c);
        String id = c.need("demandId", "站点");
        boolean warehouse = i(c.st.stop(t, id), "dockType") == 1;
        Map<String, Map<String, ObjectNode>> byWarehouse = new LinkedHashMap<>();
        List<ObjectNode> all = new ArrayList<>(packs(c, t, warehouse ? null : id, warehouse ? id : null));
        all.addAll(backs(c, t, warehouse ? null : id));
        for (ObjectNode p : all) {
            Map<String, ObjectNode> containers = byWarehouse.computeIfAbsent(s(p, "outboundOrgId"), k -> new LinkedHashMap<>());
            for (ObjectNode dt : State.objects(p.get("details"))) {
                ObjectNode m = containers.computeIfAbsent(s(dt, "containerName"), k -> {
                    ObjectNode n = State.NODES.objectNode();
                    n.put("containerName", k);
                    for (String f : new String[]{"pickNum", "signNum", "sendNum", "rejectionNum", "loseNum", "backSignNum", "backSendNum",
                            "backPickNum", "backLoseNum"}) {
                        n.put(f, 0.0);
                    }
                    return n;
                });
                dt.fields().forEachRemaining(e -> {
                    if (m.has(e.getKey()) && e.getValue().isNumber()) {
                        m.put(e.getKey(), round(d(m, e.getKey()) + e.getValue().asDouble()));
                    }
                });
            }
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, ObjectNode>> e : byWarehouse.entrySet()) {
            ObjectNode row = State.NODES.objectNode();
            row.put("outboundOrgName", s(c.st.place(e.getKey()), "name"));
            row.set("detailList", State.array(e.getValue().values()));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- returns

    private static ObjectNode backRow(State st, ObjectNode t, ObjectNode p) {
        int bs = i(p, "backStatus");
        ObjectNode row = base(st, t, p);
        row.put("backStatus", bs);
        row.put("backStatusStr", bs >= 51 ? "已返仓" : bs >= 21 ? "已提货" : "待提货");
        double total = 0;
        ArrayNode details = row.putArray("taskPackageDetailList");
        for (ObjectNode dt : State.objects(p.get("details"))) {
            ObjectNode dn = copy(dt, "containerName", "backSendNum");
            double pick = bs == 11 ? d(dt, "backSendNum") : bs >= 51 ? d(dt, "backSignNum") : d(dt, "backPickNum");
            dn.put("backPickNum", pick);
            dn.put("packageNo", s(p, "packageNo"));
            total += pick;
            details.add(dn);
        }
        row.put("backPickNum", round(total));
        return row;
    }

    private static ObjectNode backPack(BackendServer.Call c, String id, String packageNo) {
        requirePackageMode(c);
        ObjectNode p = c.st.one("backPackages", x -> !id.isEmpty() && s(x, "id").equals(id) || !packageNo.isEmpty() && s(x, "packageNo").equals(packageNo));
        if (p == null) {
            throw new State.Fail("1002", "返仓包裹不存在：" + (packageNo.isEmpty() ? id : packageNo));
        }
        c.st.requireRunning(TaskApi.task(c, s(p, "deliveryNo")));
        return p;
    }

    private static Object confirmBackSend(BackendServer.Call c) {
        ObjectNode p = backPack(c, c.str("id"), c.str("packageNo"));
        if (i(p, "backStatus") != 11) {
            throw new State.Fail("1003", "返仓包裹" + s(p, "packageNo") + "已提货");
        }
        double total = c.num("backPickNum");
        double sent = 0;
        for (ObjectNode dt : State.objects(p.get("details"))) {
            sent += d(dt, "backSendNum");
        }
        if (total < 0 || total > sent) {
            throw new State.Fail("1004", "返仓提货数量应在0到" + num(sent) + "之间");
        }
        double left = total;
        for (ObjectNode dt : State.objects(p.get("details"))) {
            double pick = Math.min(left, d(dt, "backSendNum"));
            dt.put("backPickNum", round(pick));
            left -= pick;
        }
        p.put("backStatus", 21);
        p.put("backPickNum", round(total));
        c.st.log(s(p, "deliveryNo"), s(p, "demandId"), "", "返仓包裹" + s(p, "packageNo") + "已在门店提货" + num(total) + "件");
        return true;
    }

    private static Object confirmBackSign(BackendServer.Call c) {
        List<ObjectNode> items = c.items();
        if (items.isEmpty()) {
            throw new State.Fail("1003", "没有可以交接的返仓包裹");
        }
        List<Runnable> writes = new ArrayList<>();
        for (ObjectNode item : items) {
            ObjectNode p = backPack(c, s(item, "id"), s(item, "packageNo"));
            if (i(p, "backStatus") < 21 || i(p, "backStatus") > 31) {
                throw new State.Fail("1003", "返仓包裹" + s(p, "packageNo") + (i(p, "backStatus") < 21 ? "尚未在门店提货" : "已返仓签收"));
            }
            for (ObjectNode dt : State.objects(p.get("details"))) {
                double sign = d(dt, "backPickNum");
                for (ObjectNode req : State.objects(item.get("taskPackageDetailList"))) {
                    if (s(req, "containerName").equals(s(dt, "containerName"))) {
                        sign = d(req, "backPickNum");
                    }
                }
                if (sign < 0 || sign > d(dt, "backPickNum")) {
                    throw new State.Fail("1004", s(dt, "containerName") + "的签收数量应在0到" + num(d(dt, "backPickNum")) + "之间");
                }
                double signed = sign;
                writes.add(() -> {
                    dt.put("backSignNum", signed);
                    dt.put("backLoseNum", round(d(dt, "backPickNum") - signed));
                });
            }
            writes.add(() -> {
                p.put("backStatus", 51);
                p.put("pickRemark", s(item, "pickRemark"));
                c.st.log(s(p, "deliveryNo"), s(p, "outboundOrgId"), "", "返仓包裹" + s(p, "packageNo") + "已交接入库");
                c.st.log(s(p, "deliveryNo"), s(p, "demandId"), "", "返仓包裹" + s(p, "packageNo") + "已交接入库");
            });
        }
        writes.forEach(Runnable::run);
        return true;
    }
}
