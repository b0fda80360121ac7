// Stand-in for the TMS backend: session, driver, tenant (group) and "Mine" endpoints — login,
// manager's driver choice, group switch, logout, password, profile, cars, schedules, dictionaries,
// tenant parameters and the warehouse WMS flag.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.State.copy;
import static backend.State.i;
import static backend.State.l;
import static backend.State.s;

final class SessionApi {
    private SessionApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("driverUser/mobile/login", SessionApi::login);
        r.put("driverUser/mobile/getDriverList", SessionApi::driverList);
        r.put("driverUser/mobile/chooseDriverLogin", SessionApi::chooseDriver);
        r.put("driver/mobile/groupsForDriver", SessionApi::groups);
        r.put("driver/mobile/changeLogin", SessionApi::changeGroup);
        r.put("driverUser/mobile/logout", c -> {
            c.st.sessions.remove(c.token);
            return "已退出登录";
        });
        r.put("driverUser/mobile/changePassword", SessionApi::changePassword);
        r.put("driverUser/mobile/updateToken", c -> {
            c.user.put("pushToken", c.str("token"));
            return true;
        });
        r.put("driver/mobile/selectById", c -> c.page(List.of(driverInfo(c.st, c.user, c.groupId))));
        r.put("car/mobile/selectByDriver", SessionApi::cars);
        r.put("driverArrange/mobile/tms/queryByDriver", SessionApi::arrangeDay);
        r.put("driverArrange/mobile/queryByDateAndDriver", SessionApi::arrangeRange);
        r.put("canstant/mobile/selectByKey", c -> c.st.group(c.groupId).get("params").deepCopy());
        r.put("dictionary/mobile/listData", c -> {
            String set = c.need("itemSet", "字典类型");
            JsonNode items = c.st.db.path("dictionaries").path(set);
            if (items.isMissingNode()) {
                throw new State.Fail("1002", "字典不存在：" + set);
            }
            return c.page(State.objects(items));
        });
        r.put("portal/tms/isWmsOpen", c -> {
            String org = c.need("orgID", "仓库");
            ObjectNode out = State.NODES.objectNode();
            out.put("wmsOrTmsIsOpen", c.st.wmsOpen(org));
            return out;
        });
    }

    private static Object login(BackendServer.Call c) {
        String phone = c.need("mobilePhone", "手机号");
        String password = c.need("password", "密码");
        ObjectNode user = c.st.one("users", u -> s(u, "mobilePhone").equals(phone));
        if (user == null || !s(user, "password").equals(password)) {
            throw new State.Fail("1001", "用户名或密码错误");
        }
        if (user.withArray("groups").size() == 0) {
            throw new State.Fail("1003", "该账号未分配组织，请联系管理员");
        }
        user.put("macUrl", c.str("macUrl"));
        if (!c.str("token").isEmpty()) {
            user.put("pushToken", c.str("token"));
        }
        return c.st.openSession(user, l(user.withArray("groups").get(0), "groupId"));
    }

    private static List<ObjectNode> driversOf(State st, long groupId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode u : st.all("users", u -> !u.path("manager").asBoolean() && st.membership(u, groupId) != null)) {
            out.add(driverInfo(st, u, groupId));
        }
        return out;
    }

    private static Object driverList(BackendServer.Call c) {
        if (!c.user.path("manager").asBoolean()) {
            throw new State.Fail("1003", "只有管理员账号可以选择司机");
        }
        return driversOf(c.st, c.groupId);
    }

    private static Object chooseDriver(BackendServer.Call c) {
        if (!c.user.path("manager").asBoolean()) {
            throw new State.Fail("1003", "只有管理员账号可以选择司机");
        }
        long driverId = (long) c.num("id");
        String phone = c.str("mobilePhone");
        ObjectNode driver = c.st.one("users", u -> !u.path("manager").asBoolean()
                && (l(u, "driverId") == driverId && driverId != 0 || s(u, "mobilePhone").equals(phone)));
        if (driver == null || c.st.membership(driver, c.groupId) == null) {
            throw new State.Fail("1002", "司机不存在或不属于当前组织");
        }
        return c.st.openSession(driver, c.groupId);
    }

    private static Object groups(BackendServer.Call c) {
        String phone = c.str("mobilePhone");
        ObjectNode user = phone.isEmpty() ? c.user : c.st.one("users", u -> s(u, "mobilePhone").equals(phone));
        if (user == null) {
            throw new State.Fail("1002", "账号不存在：" + phone);
        }
        if (l(user, "id") != l(c.user, "id") && !c.user.path("manager").asBoolean()) {
            throw new State.Fail("1003", "无权查看其他账号的组织");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : State.objects(user.withArray("groups"))) {
            ObjectNode g = c.st.group(l(m, "groupId"));
            ObjectNode row = State.NODES.objectNode();
            row.put("id", l(m, "id"));
            row.put("groupId", l(g, "groupId"));
            row.put("groupName", s(g, "groupName"));
            row.put("distributionId", l(g, "distributionId"));
            rows.add(row);
        }
        return c.page(rows);
    }

    private static Object changeGroup(BackendServer.Call c) {
        long target = (long) c.num("groupID");
        if (target == 0) {
            throw new State.Fail("1004", "组织不能为空");
        }
        if (c.st.group(target) == null) {
            throw new State.Fail("1002", "组织不存在：" + target);
        }
        ObjectNode bean = c.st.openSession(c.user, target);
        c.st.sessions.remove(c.token);
        return bean;
    }

    private static Object changePassword(BackendServer.Call c) {
        String old = c.need("passwordOld", "原密码");
        String next = c.need("password", "新密码");
        if (!s(c.user, "password").equals(old)) {
            throw new State.Fail("1001", "原密码错误");
        }
        if (next.length() < 6) {
            throw new State.Fail("1004", "新密码不能少于6位");
        }
        if (next.equals(old)) {
            throw new State.Fail("1004", "新密码不能与原密码相同");
        }
        c.user.put("password", next);
        c.st.closeSessions(l(c.user, "id"));
        return "密码修改成功，请重新登录";
    }

    static ObjectNode driverInfo(State st, ObjectNode user, long groupId) {
        ObjectNode info = user.path("profile").isObject() ? ((ObjectNode) user.get("profile")).deepCopy() : State.NODES.objectNode();
        info.put("id", String.valueOf(l(user, "driverId")));
        info.put("driverName", s(user, "driverName"));
        info.put("mobilePhone", s(user, "mobilePhone"));
        info.put("groupId", String.valueOf(groupId));
        info.put("groupName", s(st.group(groupId), "groupName"));
        return info;
    }

    private static Object cars(BackendServer.Call c) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode car : c.st.all("cars", x -> l(x, "driverId") == c.driverId && l(x, "groupId") == c.groupId)) {
            ObjectNode row = car.deepCopy();
            row.put("driverId", String.valueOf(c.driverId));
            row.put("driverName", s(c.user, "driverName"));
            row.put("groupId", String.valueOf(c.groupId));
            ObjectNode profile = (ObjectNode) c.user.path("profile");
            row.put("carrierCompanyId", s(profile, "carrierCompanyId"));
            row.put("carrierCompanyName", s(profile, "carrierCompanyName"));
            row.put("statusStr", i(car, "status") == 2 ? "年检到期" : "正常");
            row.put("useCharacterStr", "1".equals(s(car, "useCharacter")) ? "货运" : "非营运");
            rows.add(row);
        }
        return c.page(rows);
    }

    private static List<ObjectNode> arranges(BackendServer.Call c, String from, String to) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : c.st.all("arranges", a -> l(a, "driverId") == c.driverId && l(a, "groupId") == c.groupId
                && s(a, "arrangeDate").compareTo(from) >= 0 && s(a, "arrangeDate").compareTo(to) <= 0)) {
            out.add(copy(a, "arrangeDate", "type", "plateNumber", "dutyDriverName", "dutyDriverMobilePhone", "lineDetailList"));
        }
        out.sort(Comparator.comparing((ObjectNode a) -> s(a, "arrangeDate")).thenComparing(a -> i(a, "type")));
        return out;
    }

    private static Object arrangeDay(BackendServer.Call c) {
        String day = day(c.need("arrangeDate", "排班日期"));
        List<ObjectNode> rows = arranges(c, day, day);
        boolean duty = !rows.isEmpty();
        for (ObjectNode a : rows) {
            duty &= i(a, "type") == 1;
        }
        ObjectNode out = State.NODES.objectNode();
        out.put("type", rows.isEmpty() ? 0 : duty ? 1 : 2);
        ArrayNode records = out.putArray("records");
        records.addAll(rows);
        return out;
    }

    private static Object arrangeRange(BackendServer.Call c) {
        String from = day(c.need("startSourceDay", "开始日期"));
        String to = day(c.need("endSourceDay", "结束日期"));
        if (from.compareTo(to) > 0) {
            throw new State.Fail("1004", "开始日期不能晚于结束日期");
        }
        return arranges(c, from, to);
    }

    /** The yyyyMMdd part of a compact date, refusing anything else. */
    static String day(String compact) {
        String d = compact.replaceAll("[^0-9]", "");
        if (d.length() < 8) {
            throw new State.Fail("1004", "日期格式错误：" + compact);
        }
        d = d.substring(0, 8);
        try {
            LocalDate.parse(d, State.DAY);
        } catch (RuntimeException e) {
            throw new State.Fail("1004", "日期格式错误：" + compact);
        }
        return d;
    }
}
