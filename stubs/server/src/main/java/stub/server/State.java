/*
 * Stand-in for the driver client's API server (stubs/server): everything it knows, in memory.
 * Drivers registered through the app, tokens, orders and their stops, fee rules, the ledger,
 * messages, KPI counters, uploads, the published update, patch list and ad, and one push queue
 * per driver. The JSON shapes are the ones the app's models read (Order/Consignee/FeeDetail/
 * OrderFeeDetail/OrderAddition/Driver/AccountRecord/SystemMessage.fromJson).
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static stub.server.Json.obj;

final class State {
    /** Vehicle types the app knows (VehicleType.getTypeLabel) and their fee rule: type, name, starting fee, km included, per km. */
    static final Object[][] VEHICLES = {
            {1, "三轮车", 20.0, 3.0, 2.0}, {2, "面包车", 30.0, 5.0, 2.5}, {3, "金杯", 40.0, 5.0, 3.0},
            {6, "货车", 60.0, 5.0, 4.0}, {31, "依维柯", 50.0, 5.0, 3.5}, {41, "厢货", 80.0, 5.0, 4.5},
            {42, "大厢货", 120.0, 5.0, 6.0}, {51, "微型平板", 100.0, 5.0, 5.0}, {52, "小型平板", 150.0, 5.0, 6.0},
            {53, "标准平板", 200.0, 5.0, 7.0}};
    static final String[][] CITIES = {{"310100", "上海"}, {"110100", "北京"}, {"440300", "深圳"}, {"330100", "杭州"}};
    static final Map<String, String[]> LOCATIONS = Map.of(
            "310100", new String[]{"浦东新区", "徐汇区", "闵行区", "嘉定区"},
            "110100", new String[]{"朝阳区", "海淀区", "丰台区", "通州区"},
            "440300", new String[]{"南山区", "福田区", "宝安区", "龙岗区"},
            "330100", new String[]{"西湖区", "滨江区", "萧山区", "余杭区"});
    static final long FREE_WAIT_SECONDS = 30 * 60;
    static final double WAIT_FEE_PER_MINUTE = 1.0, INFO_FEE_RATE = 0.1, LONG_DISTANCE_KM = 50;

    static final class Driver {
        String id, phone, pwd, name = "", idCode = "", city = "", cityCode = "", plate = "", recommend = "", location = "";
        String headImg = "", drivingImg = "", vehicleImg = "", idCardImg = "", inviteCode, createTime;
        String bankName = "", bankCity = "", bankCard = "", token, lastLngLat = "";
        int vehicleType = 2, grabs, tracePoints, traceUploads, acks;
        boolean duty;
        long dutySince;
        double balance;
        final TreeMap<String, double[]> kpi = new TreeMap<>(); // day -> online seconds, grabbed, completed, lost
        final Map<String, Double> reportedHours = new HashMap<>();
        final List<String> push = new ArrayList<>();
        final List<UserMsg> inbox = new ArrayList<>();
        final List<Rec> water = new ArrayList<>(), withdraws = new ArrayList<>();

        double[] kpi(String day) {
            return kpi.computeIfAbsent(day, k -> new double[4]);
        }
    }

    static final class Order {
        int id, status = 1, type = 1, channel = 1, payType = 12, payStatus, claimPaid, driverAck, isFixed, vehicleType = 2, goodsType;
        int isMove, upstairsNum, checkNum;
        String no, driverId = "0", cityCode = "", shipper, shipperPhone, userId, shipperAddress, shipperDetail = "", shipperOptional = "";
        String lngLat, shipperTime, createTime, updateTime, remark = "", goodsPrice = "", serverRemarks = "", photoUrl = "";
        double goodsVolume, preDistance, prePrice, distance, fixedPrice, driverScore;
        boolean uploaded;
        long arriveStorageAt, pickupAt, doneAt;
        final List<Stop> stops = new ArrayList<>();
        final Set<String> offered = new LinkedHashSet<>();
    }

    static final class Stop {
        String id, name, phone, address, detail = "", optional = "", lngLat;
        int order, state;
        long arriveAt, receiveAt;
    }

    static final class Msg {
        int id;
        String title, summary, content, createTime;
    }

    static final class UserMsg {
        int id;
        Msg msg;
        boolean read;
    }

    static final class Rec {
        int id, orderId = -1, direction, payType, accountType;
        String orderNo = "", remark = "", createTime, accountNo = "", accountName = "";
        double money, balance;
    }

    record Blob(String type, byte[] data) {}

    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Driver> byToken = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();          // phone -> last validate code
    final Map<String, String[]> registrations = new HashMap<>(); // registerId -> phone, password
    final List<Blob> blobs = new ArrayList<>();
    Map<String, Object> appVersion;
    final List<String> patches = new ArrayList<>();
    String patchVersion = "";
    Map<String, Object> ad;
    int adSeq, adNum;
    /** /stub/fail: path -> {HTTP status, code, message, times left}; the app's next calls there get that answer. */
    final Map<String, Object[]> fails = new HashMap<>();
    private int nextDriver = 1001, nextOrder = 1, nextMsg = 1, nextRel = 1, nextRec = 1, nextTask = 1;

    // ---- time ----
    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return time(ms).substring(0, 10);
    }

    static long startOfDay(String day) {
        return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- accounts ----
    Driver byPhone(String phone) {
        for (Driver d : drivers.values()) if (d.phone.equals(phone)) return d;
        return null;
    }

    Driver newDriver(String phone, String pwd) {
        Driver d = new Driver();
        d.id = String.valueOf(nextDriver++);
        d.phone = phone;
        d.pwd = pwd;
        d.inviteCode = "IV" + d.id;
        d.createTime = time(now());
        drivers.put(d.id, d);
        return d;
    }

    String login(Driver d) {
        if (d.token != null) byToken.remove(d.token);
        d.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(d.token, d);
        return d.token;
    }

    void logout(Driver d) {
        setDuty(d, false);
        byToken.remove(d.token);
        d.token = null;
    }

    void setDuty(Driver d, boolean on) {
        if (on && !d.duty) d.dutySince = now();
        if (!on && d.duty) addOnline(d, d.kpi, d.dutySince, now());
        d.duty = on;
    }

    /** Adds online time, split at midnight, to a day -> counters map. */
    static void addOnline(Driver d, Map<String, double[]> into, long from, long to) {
        while (from < to) {
            String day = day(from);
            long end = Math.min(to, startOfDay(day) + 24L * 3600 * 1000);
            into.computeIfAbsent(day, k -> new double[4])[0] += (end - from) / 1000.0;
            from = end;
        }
    }

    /** The KPI rows as of now: online time counts the running duty period and the app's reported hours. */
    TreeMap<String, double[]> kpiNow(Driver d) {
        TreeMap<String, double[]> m = new TreeMap<>();
        d.kpi.forEach((k, v) -> m.put(k, v.clone()));
        if (d.duty) addOnline(d, m, d.dutySince, now());
        d.reportedHours.forEach((k, h) -> {
            double[] v = m.computeIfAbsent(k, x -> new double[4]);
            v[0] = Math.max(v[0], h * 3600);
        });
        return m;
    }

    List<Order> ordersOf(Driver d, int minStatus, int maxStatus) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.driverId.equals(d.id) && o.status >= minStatus && o.status <= maxStatus) l.add(o);
        }
        return l;
    }

    Map<String, Object> driverJson(Driver d, Req r) {
        long today = startOfDay(day(now()));
        long monday = startOfDay(LocalDate.now().with(DayOfWeek.MONDAY).toString());
        int done = 0, doneToday = 0;
        double week = 0, score = 0;
        int scored = 0;
        for (Order o : ordersOf(d, 7, 7)) {
            done++;
            if (o.doneAt >= today) doneToday++;
            if (o.doneAt >= monday) week += num(fees(o), "driverFee");
            if (o.driverScore > 0) { score += o.driverScore; scored++; }
        }
        return obj("driverId", d.id, "name", d.name, "phone", d.phone, "headImageUrl", d.headImg,
                "licenseNumber", d.plate, "score", scored > 0 ? r2(score / scored) : 5.0, "orderCount", done,
                "todayOrderCount", doneToday, "grabOrderCount", d.grabs, "vehicleType", d.vehicleType,
                "availableIncome", r2(d.balance), "incomeThisWeek", r2(week), "bankCardNumber", d.bankCard,
                "bankName", d.bankName, "bankCity", d.bankCity, "identityCode", d.idCode, "inviteCode", d.inviteCode,
                "createTime", d.createTime, "shareUrl", r.url("/u/html/bonus.html?"), "cityCode", d.cityCode,
                "city", d.city, "commonLocation", d.location, "vehicleAttribute", 2, "isOnDuty", d.duty ? 1 : 0);
    }

    // ---- orders ----
    Order newOrder() {
        Order o = new Order();
        o.id = nextOrder++;
        o.no = day(now()).replace("-", "") + String.format("%06d", o.id);
        o.createTime = o.updateTime = time(now());
        orders.put(o.id, o);
        return o;
    }

    static double[] lngLat(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /** Straight-line km between two "lng,lat" points. */
    static double km(String a, String b) {
        double[] p = lngLat(a), q = lngLat(b);
        double dLat = Math.toRadians(q[1] - p[1]), dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Estimate: the straight legs shipper -> stop 1 -> ... times 1.3 for roads; then the price for it. */
    static void estimate(Order o) {
        double sum = 0;
        String from = o.lngLat;
        for (Stop s : o.stops) { sum += km(from, s.lngLat); from = s.lngLat; }
        o.preDistance = Math.round(sum * 1.3 * 10) / 10.0;
        o.prePrice = num(fees(o, o.preDistance, 0), "userFee");
    }

    /** Seconds spent loading (arrive at shipper -> pickup) and unloading (arrive at stop -> delivered), running ones to now. */
    static long waitSeconds(Order o) {
        long ms = 0, now = now();
        if (o.arriveStorageAt > 0) ms += (o.pickupAt > 0 ? o.pickupAt : now) - o.arriveStorageAt;
        for (Stop s : o.stops) if (s.arriveAt > 0) ms += (s.receiveAt > 0 ? s.receiveAt : now) - s.arriveAt;
        return ms / 1000;
    }

    static Object[] rule(int vehicleType) {
        for (Object[] v : VEHICLES) if ((int) v[0] == vehicleType) return v;
        return VEHICLES[1];
    }

    static double num(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).doubleValue();
    }

    /** The bill as of now: the estimate until delivered, then the travelled distance (if any) and waiting time. */
    static Map<String, Object> fees(Order o) {
        boolean done = o.status >= 6;
        return fees(o, done && o.distance > 0 ? o.distance : o.preDistance, done ? waitSeconds(o) : 0);
    }

    /** Fee rules: starting fee covers the first km, then per km, +50% beyond 50 km, waiting beyond 30 min at 1/min; 10% info fee. */
    static Map<String, Object> fees(Order o, double km, long waitSec) {
        Object[] rule = rule(o.vehicleType);
        double start, dist = 0, lng = 0, wait = 0;
        if (o.isFixed == 1) {
            start = o.fixedPrice;
        } else {
            start = (double) rule[2];
            dist = Math.max(0, km - (double) rule[3]) * (double) rule[4];
            lng = Math.max(0, km - LONG_DISTANCE_KM) * (double) rule[4] * 0.5;
            wait = Math.max(0, Math.ceil((waitSec - FREE_WAIT_SECONDS) / 60.0)) * WAIT_FEE_PER_MINUTE;
        }
        double carry = o.isMove != 0 ? 20 : 0, climb = o.upstairsNum * 10.0, check = o.checkNum * 5.0;
        double orderFee = r2(start + dist + lng + wait), info = r2(orderFee * INFO_FEE_RATE);
        return obj("id", "b" + o.id, "orderId", String.valueOf(o.id), "userId", o.userId, "driverId", o.driverId,
                "startingFee", r2(start), "distanceFee", r2(dist), "longDistanceFee", r2(lng), "nightFee", 0.0,
                "waitingFee", r2(wait), "infoFee", info, "infoServiceFee", info, "orderFee", orderFee,
                "userFee", r2(orderFee + carry + climb + check), "driverFee", r2(orderFee - info + carry + climb + check),
                "discountFee", 0.0, "deductionFee", 0.0, "volumeDiscountFee", 0.0, "sysTransfer", 0.0,
                "sysAllowance", 0.0, "dischargeFee", 0.0, "extraCarryFee", carry, "extraCheckFee", check,
                "extraClimbFee", climb, "extraTaxFreeFee", 0.0, "waitSecond", waitSec, "distance", km);
    }

    static Map<String, Object> orderJson(Order o) {
        List<Object> stops = new ArrayList<>();
        for (Stop s : o.stops) {
            stops.add(obj("id", s.id, "consignee", s.name, "consigneePhone", s.phone, "consigneeOrder", s.order,
                    "state", s.state, "consigneeAddress", s.address, "addressDetail", s.detail,
                    "addressOptional", s.optional, "lngAndLat", s.lngLat));
        }
        Map<String, Object> bill = fees(o);
        double extra = num(bill, "extraCarryFee") + num(bill, "extraCheckFee") + num(bill, "extraClimbFee");
        return obj("id", o.id, "orderNo", o.no, "orderStatus", o.status, "orderType", o.type,
                "orderChannel", o.channel, "payType", o.payType, "payStatus", o.payStatus, "claimPaid", o.claimPaid,
                "driverId", o.driverId, "driverAck", o.driverAck, "isFixed", o.isFixed, "prePrice", o.prePrice,
                "preDistance", o.preDistance, "distance", o.distance, "vehicleType", o.vehicleType,
                "cityCode", o.cityCode, "goodsVolume", o.goodsVolume, "goodsType", o.goodsType,
                "goodsPrice", o.goodsPrice, "createTime", o.createTime, "updateTime", o.updateTime,
                "shipperTime", o.shipperTime, "orderRemark", o.remark, "driverScore", o.driverScore,
                "waitSecond", waitSeconds(o), "orderAttch1", false, "orderAttch2", false, "orderAttch3", false,
                "orderAttch4", false, "uploaded", o.uploaded, "photoUrl", o.photoUrl, "shipper", o.shipper,
                "shipperPhone", o.shipperPhone, "userId", o.userId, "shipperAddress", o.shipperAddress,
                "shipperAddressDetail", o.shipperDetail, "shipperAddressOptional", o.shipperOptional,
                "lngAndLat", o.lngLat, "orderConsignees", stops, "driverBill", bill, "bill", bill,
                "orderServer", obj("id", o.id, "orderId", o.id, "isMove", o.isMove, "isUpstairs", o.upstairsNum > 0 ? 1 : 0,
                        "isCheck", o.checkNum > 0 ? 1 : 0, "upstairsNum", o.upstairsNum, "checkNum", o.checkNum,
                        "extraPrice", extra, "remarks", o.serverRemarks));
    }

    /** Completion: the order is paid and done (status 7); the ledger and the KPI count it once. */
    void settle(Order o) {
        if (o.status == 7) return;
        o.status = 7;
        o.payStatus = 1;
        o.doneAt = now();
        o.updateTime = time(o.doneAt);
        Driver d = drivers.get(o.driverId);
        if (d == null) return;
        d.kpi(day(o.doneAt))[2]++;
        Map<String, Object> bill = fees(o);
        boolean online = o.payType >= 2 && o.payType <= 4;
        // Online payments reach the platform, which credits the driver's share; with cash the driver
        // holds the money and the platform takes its info fee from the balance.
        double amount = online ? num(bill, "driverFee") : num(bill, "infoFee");
        record(d, o, online ? 1 : 2, amount, online ? "订单收入(线上支付)" : "信息费(现金订单)");
    }

    Rec record(Driver d, Order o, int direction, double amount, String remark) {
        Rec r = new Rec();
        r.id = nextRec++;
        if (o != null) { r.orderId = o.id; r.orderNo = o.no; r.payType = o.payType; }
        r.direction = direction;
        r.money = r2(amount);
        d.balance = r2(d.balance + (direction == 1 ? amount : -amount));
        r.balance = d.balance;
        r.remark = remark;
        r.createTime = time(now());
        d.water.add(r);
        return r;
    }

    Map<String, Object> recJson(Driver d, Rec r) {
        return obj("id", String.valueOf(r.id), "driverId", d.id, "orderId", r.orderId, "orderNo", r.orderNo,
                "moneyValue", r.money, "direction", r.direction, "balance", r.balance, "payType", r.payType,
                "remark", r.remark, "createTime", r.createTime, "updateTime", r.createTime, "accountNo", r.accountNo,
                "accountType", r.accountType, "accountName", r.accountName);
    }

    // ---- messages, uploads, push ----
    Msg newMessage(String title, String summary, String content) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.title = title;
        m.summary = summary;
        m.content = content;
        m.createTime = time(now());
        return m;
    }

    UserMsg deliver(Driver d, Msg m) {
        UserMsg u = new UserMsg();
        u.id = nextRel++;
        u.msg = m;
        d.inbox.add(u);
        return u;
    }

    static Map<String, Object> msgJson(Msg m) {
        return obj("id", m.id, "createTime", m.createTime, "title", m.title, "summary", m.summary, "content", m.content);
    }

    /** Stores an upload and returns the path it is served under. */
    String store(Req.Part part) {
        blobs.add(new Blob(part.type(), part.data()));
        String name = part.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        return "/files/" + (blobs.size() - 1) + "/" + (name.isEmpty() ? "file" : name);
    }

    /** Queues a push exactly as PushHelper.handlePush reads it: {"type","taskId","orderId"} ("msgId" for type 6). */
    void push(Driver d, int type, int id) {
        if (d == null) return;
        Map<String, Object> m = obj("type", type, "taskId", "task-" + nextTask++);
        if (type == 6) m.put("msgId", id);
        else if (id > 0) m.put("orderId", id);
        d.push.add(Json.write(m));
    }
}
