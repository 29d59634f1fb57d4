/*
 * Stand-in for the driver client's API server (stubs/server): the endpoints the app calls
 * (request/driver/*Requests.java, AdInfo, RecordPresenter, TraceRequestMapper, PhotoUploadFunc),
 * each answered from State and the request. The driver is identified by the token; the app's
 * driverId params are informational.
 */
package stub.server;

import stub.server.State.Driver;
import stub.server.State.Msg;
import stub.server.State.Order;
import stub.server.State.Rec;
import stub.server.State.Stop;
import stub.server.State.UserMsg;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.Json.obj;

final class AppApi {
    static final int BAD_PARAM = 40001, INVALID_LOGIN = 40004, NOT_YOURS = 40003, BAD_STATE = 40005, NOT_FOUND = 40401;
    private final State s;
    private final SecureRandom random = new SecureRandom();

    AppApi(State s) {
        this.s = s;
    }

    void register(ApiServer srv) {
        srv.route("/driver/login", this::login);
        srv.route("/driver/sendValidateCode", this::sendCode);
        srv.route("/driver/validateCode", this::validateCode);
        srv.route("/driver/register", this::register);
        srv.route("/driver/setPassword", this::setPassword);
        srv.route("/driver/logout", r -> { Driver d = s.byToken.get(r.p("token", "")); if (d != null) s.logout(d); return Res.ok(true); });
        srv.route("/driver/detail", r -> Res.ok(s.driverJson(me(r), r)));
        srv.route("/driver/onDuty", r -> { s.setDuty(me(r), true); return Res.ok(true); });
        srv.route("/driver/offDuty", r -> { s.setDuty(me(r), false); return Res.ok(true); });
        srv.route("/driver/bankInfo/save", this::saveBank);
        srv.route("/driver/inviteInfo", this::inviteInfo);
        srv.route("/driver/withdraw/list", this::withdrawList);
        srv.route("/driver/water/list", this::waterList);
        srv.route("/driver/KPIList", this::kpi);
        srv.route("/mission/uploadOnlineHour", this::onlineHour);
        srv.route("/abc/trace", this::trace);
        srv.route("/msg/d/list", this::messages);
        srv.route("/msg/detail", r -> Res.ok(State.msgJson(userMsg(me(r), r.i("msgId", -1)).msg)));
        srv.route("/msg/notify/read", r -> { UserMsg u = userMsg(me(r), r.i("msgId", -1)); u.read = true; return Res.ok(State.msgJson(u.msg)); });
        srv.route("/msg/d/checkUnread", r -> Res.ok(me(r).inbox.stream().filter(u -> !u.read).count()));
        srv.route("/msg/remove", this::removeMessage);
        srv.route("/order/d/uw/list", r -> page(r, s.ordersOf(me(r), 2, 6), Comparator.comparing((Order o) -> o.shipperTime)));
        srv.route("/order/d/h/list", r -> page(r, s.ordersOf(me(r), 7, 7), Comparator.comparingLong((Order o) -> -o.doneAt)));
        srv.route("/order/d/detail", this::orderDetail);
        srv.route("/order/grabOrder", this::grab);
        srv.route("/order/driverAck", this::driverAck);
        srv.route("/order/arrive/storage", this::arriveStorage);
        srv.route("/order/uploadPhoto", this::uploadPhoto);
        srv.route("/order/pickup", this::pickup);
        srv.route("/order/arrive/dest/V2.4.0", this::arriveDest);
        srv.route("/order/receive/V2.4.0", this::receive);
        srv.route("/order/realtimePrice", this::realtimePrice);
        srv.route("/order/end", this::end);
        srv.route("/order/pay", this::pay);
        srv.route("/order/trialDriverBill", r -> Res.ok(State.orderJson(mine(me(r), r))));
        srv.route("/image/upload", this::uploadImage);
        srv.route("/city/all", r -> Res.ok(cities()));
        srv.route("/city/commonLocations", this::commonLocations);
        srv.route("/city/vehicles", r -> Res.ok(vehicles()));
        srv.route("/push/confirm", r -> { me(r).acks++; return Res.ok(true); });
        srv.route("/app/update/driver.json", r -> Res.json(s.appVersion != null ? s.appVersion
                : obj("url", "", "versionCode", 0, "versionName", "", "updateInfo", "", "isForceUpdate", false, "size", 0)));
        srv.route("/app/update/dive.json", this::dive);
        srv.route("/app/update/drive.json", r -> Res.ok(s.patches));
        srv.route("/ad/getAdNum", r -> Res.ok(s.ad != null ? s.adNum : 0));
        srv.route("/ad/getAd", r -> s.ad != null ? Res.ok(s.ad) : Res.err(NOT_FOUND, "暂无广告"));
    }

    // ---- session ----
    Driver me(Req r) {
        Driver d = s.byToken.get(r.p("token", ""));
        if (d == null) throw new ApiError(INVALID_LOGIN, "登录无效，请重新登录");
        return d;
    }

    private static void check(boolean ok, int code, String message) {
        if (!ok) throw new ApiError(code, message);
    }

    private Res login(Req r) {
        Driver d = s.byPhone(r.p("phone", ""));
        check(d != null && d.pwd.equalsIgnoreCase(r.p("password", "")), INVALID_LOGIN, "手机号或密码错误");
        return Res.ok(obj("token", s.login(d), "driverId", d.id));
    }

    private Res sendCode(Req r) {
        String phone = r.need("phone");
        check(phone.matches("\\d{5,20}"), BAD_PARAM, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.codes.put(phone, code);
        System.out.println("[stub-server] validate code for " + phone + ": " + code);
        return Res.ok(true);
    }

    /** Passwords arrive as lowercase SHA-1 hex (DigestUtils.hashString(password, "SHA-1")). */
    private static String sha1(Req r) {
        String pwd = r.need("password");
        check(pwd.matches("[0-9a-fA-F]{40}"), BAD_PARAM, "密码格式错误");
        return pwd.toLowerCase();
    }

    private void useCode(String phone, String code) {
        check(code != null && code.equals(s.codes.get(phone)), BAD_PARAM, "验证码错误");
        s.codes.remove(phone);
    }

    private Res validateCode(Req r) {
        String phone = r.need("phone"), pwd = sha1(r);
        check(s.byPhone(phone) == null, BAD_STATE, "该手机号已注册");
        useCode(phone, r.p("validateCode"));
        String id = UUID.randomUUID().toString();
        s.registrations.put(id, new String[]{phone, pwd});
        return Res.ok(obj("registerId", id));
    }

    private Res register(Req r) {
        String[] reg = s.registrations.get(r.need("registerId"));
        check(reg != null, BAD_PARAM, "注册已失效，请重新获取验证码");
        String phone = r.p("phone", reg[0]);
        check(phone.equals(reg[0]), BAD_PARAM, "手机号与验证时不一致");
        check(s.byPhone(phone) == null, BAD_STATE, "该手机号已注册");
        String name = r.need("name");
        Driver d = s.newDriver(phone, r.p("password") != null ? sha1(r) : reg[1]);
        d.name = name;
        d.idCode = r.p("identityCode", "");
        d.city = r.p("city", "");
        d.cityCode = r.p("cityCode", "");
        d.plate = r.p("licenseNumber", "");
        d.vehicleType = r.i("vehicleType", 2);
        d.drivingImg = r.p("drivingLicenseImageUrl", "");
        d.vehicleImg = r.p("vehicleLicenseImageUrl", "");
        d.headImg = r.p("headImageUrl", "");
        d.idCardImg = r.p("identityCardImageUrl", "");
        d.recommend = r.p("recommend", "");
        d.location = r.p("commonLocation", "");
        s.registrations.remove(r.p("registerId"));
        return Res.ok(true);
    }

    private Res setPassword(Req r) {
        Driver d = s.byPhone(r.need("phone"));
        check(d != null, NOT_FOUND, "该手机号未注册");
        String pwd = sha1(r);
        useCode(d.phone, r.p("validateCode"));
        d.pwd = pwd;
        if (d.token != null) s.logout(d);
        return Res.ok(true);
    }

    private Res saveBank(Req r) {
        Driver d = me(r);
        String card = r.need("bankCardNum").replace(" ", "");
        check(card.matches("\\d{16,19}"), BAD_PARAM, "银行卡号应为16-19位数字");
        d.bankName = r.need("bankName");
        d.bankCity = r.p("bankCity", "");
        d.bankCard = card;
        return Res.ok(true);
    }

    private Res inviteInfo(Req r) {
        Driver d = me(r);
        int total = 0, success = 0;
        for (Driver x : s.drivers.values()) {
            if (x != d && (x.recommend.equalsIgnoreCase(d.inviteCode) || x.recommend.equals(d.phone))) {
                total++;
                if (!s.ordersOf(x, 7, 7).isEmpty()) success++;
            }
        }
        return Res.ok(obj("inviteTotal", total, "inviteSuccess", success));
    }

    private Res withdrawList(Req r) {
        Driver d = me(r);
        List<Object> l = new ArrayList<>();
        for (int k = d.withdraws.size() - 1; k >= 0; k--) l.add(s.recJson(d, d.withdraws.get(k)));
        return Res.ok(l);
    }

    private Res waterList(Req r) {
        Driver d = me(r);
        String from = r.p("beginDate", "0000-00-00"), to = r.p("endDate", "9999-99-99");
        List<Object> l = new ArrayList<>();
        for (int k = d.water.size() - 1; k >= 0; k--) {
            Rec rec = d.water.get(k);
            String day = rec.createTime.substring(0, 10);
            // the app sends a 7-day window, endDate = beginDate + 7 days, which is the next window's first day
            if (day.compareTo(from) >= 0 && day.compareTo(to) < 0) l.add(s.recJson(d, rec));
        }
        return Res.ok(l);
    }

    /** {total:{ctime,otion,g_num,o_num,r_num}, data:[{date,...}]}: online seconds, grabbed, completed, lost grabs; newest day first. */
    private Res kpi(Req r) {
        Driver d = me(r);
        String from = r.p("beginDate", "0000-00-00"), to = r.p("endDate", "9999-99-99");
        double[] total = new double[4];
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, double[]> e : s.kpiNow(d).descendingMap().entrySet()) {
            if (e.getKey().compareTo(from) < 0 || e.getKey().compareTo(to) > 0) continue;
            double[] v = e.getValue();
            for (int k = 0; k < 4; k++) total[k] += v[k];
            Map<String, Object> row = kpiJson(v);
            row.put("date", e.getKey());
            data.add(row);
        }
        return Res.ok(obj("total", kpiJson(total), "data", data));
    }

    private static Map<String, Object> kpiJson(double[] v) {
        return obj("ctime", Math.round(v[0]), "otion", v[1] > 0 ? State.r2(v[2] / v[1]) : 0.0,
                "g_num", (int) v[1], "o_num", (int) v[2], "r_num", (int) v[3]);
    }

    private Res onlineHour(Req r) {
        Driver d = me(r);
        double h = r.d("onlineHour", 0);
        d.reportedHours.merge(State.day(State.now()), h, Math::max);
        return Res.ok(true);
    }

    /** The gzip form: lntAndLat = {"driverId","points":[{"lntAndLat",...}]}, orders = [{"orderId","points":[...]}]. */
    private Res trace(Req r) {
        Driver d = me(r);
        try {
            Object duty = Json.parse(r.p("lntAndLat", "{}"));
            if (duty instanceof Map<?, ?> m && m.get("points") instanceof List<?> pts) {
                d.tracePoints += pts.size();
                if (!pts.isEmpty() && pts.get(pts.size() - 1) instanceof Map<?, ?> last && last.get("lntAndLat") != null) {
                    d.lastLngLat = String.valueOf(last.get("lntAndLat"));
                }
            }
            if (Json.parse(r.p("orders", "[]")) instanceof List<?> os) {
                for (Object o : os) {
                    if (o instanceof Map<?, ?> m && m.get("points") instanceof List<?> pts) d.tracePoints += pts.size();
                }
            }
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_PARAM, "轨迹格式错误: " + e.getMessage());
        }
        d.traceUploads++;
        return Res.ok(true);
    }

    // ---- messages ----
    private Res messages(Req r) {
        Driver d = me(r);
        boolean unreadOnly = "0".equals(r.p("msgStatus"));
        List<UserMsg> l = new ArrayList<>();
        for (int k = d.inbox.size() - 1; k >= 0; k--) if (!unreadOnly || !d.inbox.get(k).read) l.add(d.inbox.get(k));
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNo", 1)) - 1) * size;
        List<Object> out = new ArrayList<>();
        for (int k = from; k < Math.min(l.size(), from + size); k++) {
            UserMsg u = l.get(k);
            out.add(obj("id", u.id, "msgStatus", u.read ? 1 : 0, "createTime", u.msg.createTime, "message", State.msgJson(u.msg)));
        }
        return Res.ok(out);
    }

    private UserMsg userMsg(Driver d, int msgId) {
        for (UserMsg u : d.inbox) if (u.msg.id == msgId) return u;
        throw new ApiError(NOT_FOUND, "消息不存在");
    }

    private Res removeMessage(Req r) {
        Driver d = me(r);
        int id = r.i("id", -1);
        check(d.inbox.removeIf(u -> u.id == id), NOT_FOUND, "消息不存在");
        return Res.ok(true);
    }

    // ---- orders ----
    private Res page(Req r, List<Order> l, Comparator<Order> order) {
        l.sort(order);
        int size = Math.max(1, r.i("pageSize", 20)), from = (Math.max(1, r.i("pageNO", r.i("pageNo", 1))) - 1) * size;
        List<Object> out = new ArrayList<>();
        for (int k = from; k < Math.min(l.size(), from + size); k++) out.add(State.orderJson(l.get(k)));
        return Res.ok(out);
    }

    private Order order(Req r) {
        Order o = s.orders.get(r.i("orderId", -1));
        check(o != null, NOT_FOUND, "订单不存在");
        return o;
    }

    private Order mine(Driver d, Req r) {
        Order o = order(r);
        check(o.driverId.equals(d.id), NOT_YOURS, "这不是您的订单");
        return o;
    }

    private static Res moved(Order o) {
        o.updateTime = State.time(State.now());
        return Res.ok(State.orderJson(o));
    }

    private Res orderDetail(Req r) {
        Driver d = me(r);
        Order o = order(r);
        check(o.driverId.equals(d.id) || o.status == 1 || o.offered.contains(d.id), NOT_YOURS, "无权查看该订单");
        return Res.ok(State.orderJson(o));
    }

    /** 1 -> 2: the first grab wins; the winner gets push 2, the other drivers offered the order push 3. */
    private Res grab(Req r) {
        Driver d = me(r);
        Order o = order(r);
        check(d.duty, BAD_STATE, "请先上班再抢单");
        if (o.status != 1) {
            if (!o.driverId.equals(d.id)) d.kpi(State.day(State.now()))[3]++;
            check(o.driverId.equals(d.id), BAD_STATE, "订单已被其他司机抢走");
            return Res.ok(true); // the same driver again: already his
        }
        o.status = 2;
        o.driverId = d.id;
        o.driverAck = 0;
        o.updateTime = State.time(State.now());
        d.grabs++;
        d.kpi(State.day(State.now()))[1]++;
        s.push(d, 2, o.id);
        for (String other : o.offered) {
            Driver x = s.drivers.get(other);
            if (x != d && x != null) { s.push(x, 3, o.id); x.kpi(State.day(State.now()))[3]++; }
        }
        return Res.ok(true);
    }

    /** An assigned order (2, driverAck 1) confirmed by its driver: driverAck 2. */
    private Res driverAck(Req r) {
        Driver d = me(r);
        Order o = mine(d, r);
        if (o.driverAck == 2) return Res.ok(true);
        check(o.status == 2 && o.driverAck == 1, BAD_STATE, "订单无需确认");
        o.driverAck = 2;
        d.grabs++;
        d.kpi(State.day(State.now()))[1]++;
        moved(o);
        return Res.ok(true);
    }

    private Res arriveStorage(Req r) {
        Order o = mine(me(r), r);
        check(o.status == 2 && o.driverAck != 1, BAD_STATE, "订单当前不能到达发货地");
        o.status = 3;
        o.arriveStorageAt = State.now();
        return moved(o);
    }

    /** Cargo photo (multipart part "photo"), status 3 or later; the order is marked uploaded and the photo served. */
    private Res uploadPhoto(Req r) {
        Order o = mine(me(r), r);
        Req.Part photo = r.files.get("photo");
        check(photo != null && photo.data().length > 0, BAD_PARAM, "缺少货物照片");
        check(o.status >= 3, BAD_STATE, "到达发货地后才能上传货物照片");
        o.photoUrl = r.url(s.store(photo));
        o.uploaded = true;
        return Res.ok(true);
    }

    private Res pickup(Req r) {
        Order o = mine(me(r), r);
        check(o.status == 3, BAD_STATE, "订单当前不能装货出发");
        o.status = 4;
        o.pickupAt = State.now();
        return moved(o);
    }

    /** The next undelivered stop; consigneeIndex must be its consigneeOrder. */
    private Stop nextStop(Order o, Req r, int state) {
        Stop next = o.stops.stream().filter(x -> x.state != 2).findFirst().orElse(null);
        check(next != null && next.order == r.i("consigneeIndex", -1) && next.state == state, BAD_STATE,
                "收货点顺序或状态不对");
        return next;
    }

    private Res arriveDest(Req r) {
        Order o = mine(me(r), r);
        check(o.status == 4, BAD_STATE, "订单当前不能到达收货地");
        Stop stop = nextStop(o, r, 0);
        stop.state = 1;
        stop.arriveAt = State.now();
        o.status = 5;
        return moved(o);
    }

    /** 5 -> 4 while stops remain, else 6 (or 7 when already paid), with the bill from the travelled km. */
    private Res receive(Req r) {
        Order o = mine(me(r), r);
        check(o.status == 5, BAD_STATE, "订单当前不能确认收货");
        Stop stop = nextStop(o, r, 1);
        stop.state = 2;
        stop.receiveAt = State.now();
        o.distance = Math.max(o.distance, State.r2(r.d("distance", 0)));
        boolean all = o.stops.stream().allMatch(x -> x.state == 2);
        o.status = all ? 6 : 4;
        if (all && o.payStatus == 1) s.settle(o);
        return moved(o);
    }

    private Res realtimePrice(Req r) {
        Order o = mine(me(r), r);
        double km = r.d("distance", o.preDistance);
        long wait = (long) r.d("waitSecond", State.waitSeconds(o));
        return Res.ok(State.num(State.fees(o, km, wait), "driverFee"));
    }

    /** Consignee paid cash (payType 12): the driver confirms at status 6 -> 7. */
    private Res end(Req r) {
        Order o = mine(me(r), r);
        if (o.status == 7) return Res.ok(State.orderJson(o));
        check(o.status == 6, BAD_STATE, "订单尚未送达");
        check(o.payType == 12, BAD_STATE, "该订单不是收货人现金支付");
        s.settle(o);
        return moved(o);
    }

    /** Driver confirms cash from the shipper (any pay type but 12 and the online ones): paid; 6 -> 7. */
    private Res pay(Req r) {
        Order o = mine(me(r), r);
        if (o.payStatus == 1) return Res.ok(State.orderJson(o));
        check(o.status >= 4, BAD_STATE, "装货出发后才能收款");
        check(o.payType != 12, BAD_STATE, "收货人现金支付的订单请在送达后确认收款");
        check(o.payType < 2 || o.payType > 4, BAD_STATE, "等待货主线上支付");
        o.payStatus = 1;
        if (o.status == 6) s.settle(o);
        return moved(o);
    }

    // ---- reference data, uploads, updates ----
    private Res uploadImage(Req r) {
        Req.Part file = r.files.get("file");
        check(file != null && file.data().length > 0, BAD_PARAM, "缺少图片文件");
        return Res.ok(obj("url", r.url(s.store(file))));
    }

    private static List<Object> cities() {
        List<Object> l = new ArrayList<>();
        for (String[] c : State.CITIES) l.add(obj("cityName", c[1], "cityCode", c[0]));
        return l;
    }

    private Res commonLocations(Req r) {
        String[] names = State.LOCATIONS.get(r.p("cityCode", ""));
        check(names != null, NOT_FOUND, "暂不支持该城市");
        List<Object> l = new ArrayList<>();
        for (String n : names) l.add(obj("locationDetail", n));
        return Res.ok(l);
    }

    private static List<Object> vehicles() {
        List<Object> l = new ArrayList<>();
        for (Object[] v : State.VEHICLES) l.add(obj("vehicleName", v[1], "vehicleType", v[0]));
        return l;
    }

    /** Patches exist for this version: code 0 (then drive.json lists them); else an error stops the app's chain. */
    private Res dive(Req r) {
        boolean forThis = s.patchVersion.isEmpty() || s.patchVersion.equals(r.p("v", ""));
        return !s.patches.isEmpty() && forThis ? Res.ok(true) : Res.err(NOT_FOUND, "没有可用的补丁");
    }
}
