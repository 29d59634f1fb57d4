/*
 * Stand-in for the driver client's API server (stubs/server): what other parties do, through
 * /stub/ endpoints used by tests and tries (a shipper posts, assigns and pays for an order; the
 * operator sends messages, publishes an update, a patch list, an ad, pays out), the per-driver
 * push queue that the push stand-ins poll, the served uploads and the plain web pages.
 * Params come as query, form, multipart or a JSON object body.
 */
package stub.server;

import stub.server.State.Driver;
import stub.server.State.Msg;
import stub.server.State.Order;
import stub.server.State.Rec;
import stub.server.State.Stop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Json.obj;

final class StubApi {
    private final State s;

    StubApi(State s) {
        this.s = s;
    }

    void register(ApiServer srv) {
        srv.route("/stub/order", this::postOrder);
        srv.route("/stub/assign", this::assign);
        srv.route("/stub/pay", this::pay);
        srv.route("/stub/adjust", this::adjust);
        srv.route("/stub/message", this::message);
        srv.route("/stub/update", this::update);
        srv.route("/stub/patch", this::patch);
        srv.route("/stub/ad", this::ad);
        srv.route("/stub/withdraw", this::withdraw);
        srv.route("/stub/push", this::poll);
        srv.route("/stub/code", r -> { String c = s.codes.get(r.need("phone")); return c != null ? Res.ok(c) : Res.err(AppApi.NOT_FOUND, "没有验证码"); });
        srv.route("/stub/state", this::state);
        srv.route("/stub/fail", r -> { s.fails.put(r.need("path"), new Object[]{r.i("status", 200), r.i("code", 50000), r.p("message", ""), r.i("times", 1)}); return Res.ok(true); });
        srv.route("/files/", this::file);
        srv.route("/u/html/", this::page);
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new ApiError(AppApi.BAD_STATE, message);
    }

    private Driver driver(Req r) {
        Driver d = s.drivers.get(r.need("driverId"));
        if (d == null) throw new ApiError(AppApi.NOT_FOUND, "司机不存在");
        return d;
    }

    private Order order(Req r) {
        Order o = s.orders.get(r.i("orderId", -1));
        if (o == null) throw new ApiError(AppApi.NOT_FOUND, "订单不存在");
        return o;
    }

    /**
     * A shipper posts an order. Optional: shipper, shipperPhone, userId, shipperAddress(+Detail/Optional), lngAndLat,
     * cityCode, vehicleType, orderType, orderChannel, payType, isFixed+price, goods*, orderRemark, shipperTime,
     * isMove/upstairsNum/checkNum, consignees (JSON array of {consignee, consigneePhone, consigneeAddress, addressDetail,
     * lngAndLat}) or one stop from consignee/consigneePhone/consigneeAddress/consigneeLngAndLat, driverId (assign at once).
     * Without driverId it is offered (push 1) to every logged-in driver on duty.
     */
    private Res postOrder(Req r) {
        Order o = s.newOrder();
        o.shipper = r.p("shipper", "货主" + o.id);
        o.shipperPhone = r.p("shipperPhone", "13900000000");
        o.userId = r.p("userId", "u" + o.id);
        o.shipperAddress = r.p("shipperAddress", "人民广场");
        o.shipperDetail = r.p("shipperAddressDetail", "黄浦区人民大道120号");
        o.shipperOptional = r.p("shipperAddressOptional", "");
        o.lngLat = r.p("lngAndLat", "121.4737,31.2304");
        o.cityCode = r.p("cityCode", "310100");
        o.vehicleType = r.i("vehicleType", 2);
        o.type = r.i("orderType", 1);
        o.channel = r.i("orderChannel", 1);
        o.payType = r.i("payType", 12);
        o.isFixed = r.i("isFixed", 0);
        o.fixedPrice = r.d("price", 0);
        o.goodsVolume = r.d("goodsVolume", 1);
        o.goodsType = r.i("goodsType", 0);
        o.goodsPrice = r.p("goodsPrice", "");
        o.remark = r.p("orderRemark", "");
        o.shipperTime = r.p("shipperTime", State.time(State.now()));
        o.isMove = r.i("isMove", 0);
        o.upstairsNum = r.i("upstairsNum", 0);
        o.checkNum = r.i("checkNum", 0);
        try {
            State.lngLat(o.lngLat);
            if (r.p("consignees") != null) {
                for (Object x : (List<?>) Json.parse(r.p("consignees"))) {
                    Map<?, ?> m = (Map<?, ?>) x;
                    addStop(o, str(m, "consignee", "收货人"), str(m, "consigneePhone", ""), str(m, "consigneeAddress", "收货地"),
                            str(m, "addressDetail", ""), str(m, "lngAndLat", null));
                }
            } else {
                addStop(o, r.p("consignee", "收货人"), r.p("consigneePhone", "13700000000"), r.p("consigneeAddress", "徐家汇"),
                        r.p("consigneeAddressDetail", "徐汇区漕溪北路1号"), r.p("consigneeLngAndLat", "121.4365,31.1885"));
            }
            check(!o.stops.isEmpty(), "订单至少要有一个收货点");
        } catch (RuntimeException e) {
            s.orders.remove(o.id);
            throw e instanceof ApiError a ? a : new ApiError(AppApi.BAD_PARAM, "订单参数错误: " + e.getMessage());
        }
        State.estimate(o);
        if (r.p("driverId") != null) return assign(o, driver(r));
        int offered = 0;
        for (Driver d : s.drivers.values()) {
            if (d.duty && d.token != null) { o.offered.add(d.id); s.push(d, 1, o.id); offered++; }
        }
        return Res.okMsg(State.orderJson(o), "offered to " + offered + " driver(s) on duty");
    }

    private static String str(Map<?, ?> m, String k, String def) {
        Object v = m.get(k);
        if (v == null && def == null) throw new ApiError(AppApi.BAD_PARAM, "收货点缺少 " + k);
        return v == null ? def : String.valueOf(v);
    }

    private static void addStop(Order o, String name, String phone, String address, String detail, String lngLat) {
        State.lngLat(lngLat);
        Stop st = new Stop();
        st.order = o.stops.size() + 1;
        st.id = o.id + "-" + st.order;
        st.name = name;
        st.phone = phone;
        st.address = address;
        st.detail = detail;
        st.lngLat = lngLat;
        o.stops.add(st);
    }

    /** The shipper (or dispatcher) assigns a waiting order: 1 -> 2 with driverAck 1; push 9 to him, 3 to the others offered. */
    private Res assign(Req r) {
        return assign(order(r), driver(r));
    }

    private Res assign(Order o, Driver d) {
        check(o.status == 1, "订单已不在待抢状态");
        o.status = 2;
        o.driverId = d.id;
        o.driverAck = 1;
        s.push(d, 9, o.id);
        for (String other : o.offered) if (!other.equals(d.id)) s.push(s.drivers.get(other), 3, o.id);
        o.offered.add(d.id);
        return Res.okMsg(State.orderJson(o), "assigned to driver " + d.id);
    }

    /**
     * The shipper pays. method=online (default; payType 2/3/4 may be given): paid, push 4, delivered orders end (7).
     * method=cash: payType 11 or 13 (default 13), claimPaid 1, push 7 asking the driver to confirm the cash.
     */
    private Res pay(Req r) {
        Order o = order(r);
        check(o.status >= 4 && o.payStatus == 0, "订单装货出发后、未支付时才能支付");
        Driver d = s.drivers.get(o.driverId);
        if ("cash".equals(r.p("method"))) {
            o.payType = r.i("payType", 13);
            check(o.payType == 11 || o.payType == 13, "现金支付方式应为 11 或 13");
            o.claimPaid = 1;
            s.push(d, 7, o.id);
        } else {
            o.payType = r.i("payType", o.payType >= 2 && o.payType <= 4 ? o.payType : 2);
            check(o.payType >= 2 && o.payType <= 4, "线上支付方式应为 2、3 或 4");
            o.payStatus = 1;
            if (o.status == 6) s.settle(o);
            s.push(d, 4, o.id);
        }
        o.updateTime = State.time(State.now());
        return Res.ok(State.orderJson(o));
    }

    /** The shipper changes the extra services (isMove, upstairsNum, checkNum, remarks): push 8 to the driver. */
    private Res adjust(Req r) {
        Order o = order(r);
        check(o.status < 7, "订单已完成");
        o.isMove = r.i("isMove", o.isMove);
        o.upstairsNum = r.i("upstairsNum", o.upstairsNum);
        o.checkNum = r.i("checkNum", o.checkNum);
        o.serverRemarks = r.p("remarks", o.serverRemarks);
        State.estimate(o);
        s.push(s.drivers.get(o.driverId), 8, o.id);
        return Res.ok(State.orderJson(o));
    }

    /** The operator sends a message (title, content, summary) to driverId or to every driver: push 6 with msgId. */
    private Res message(Req r) {
        String content = r.need("content");
        Msg m = s.newMessage(r.need("title"), r.p("summary", content.length() > 30 ? content.substring(0, 30) : content), content);
        List<Driver> to = r.p("driverId") != null ? List.of(driver(r)) : new ArrayList<>(s.drivers.values());
        for (Driver d : to) { s.deliver(d, m); s.push(d, 6, m.id); }
        return Res.okMsg(State.msgJson(m), "sent to " + to.size() + " driver(s)");
    }

    /** The operator publishes an update: versionCode, versionName, updateInfo, isForceUpdate, and an apk file part (or url). */
    private Res update(Req r) {
        int code = r.i("versionCode", -1);
        check(code >= 0, "缺少 versionCode");
        Req.Part apk = r.files.isEmpty() ? null : r.files.values().iterator().next();
        String url = apk != null ? r.url(s.store(apk)) : r.need("url");
        s.appVersion = obj("url", url, "versionCode", code, "versionName", r.p("versionName", String.valueOf(code)),
                "updateInfo", r.p("updateInfo", ""), "isForceUpdate", "true".equals(r.p("isForceUpdate")) || "1".equals(r.p("isForceUpdate")),
                "size", apk != null ? apk.data().length : r.i("size", 0));
        return Res.ok(s.appVersion);
    }

    /** The operator replaces the patch list: file parts and/or urls (comma separated or a JSON array), for version v (or all). */
    private Res patch(Req r) {
        s.patches.clear();
        for (Req.Part part : r.files.values()) s.patches.add(r.url(s.store(part)));
        String urls = r.p("urls");
        if (urls != null) {
            if (urls.startsWith("[")) for (Object u : (List<?>) Json.parse(urls)) s.patches.add(String.valueOf(u));
            else for (String u : urls.split(",")) if (!u.isBlank()) s.patches.add(u.trim());
        }
        s.patchVersion = r.p("v", "");
        return Res.ok(s.patches);
    }

    /** The operator publishes an ad (description, imgUrl or an image file part, webUrl, dates, limits, adNum): push 1001. */
    private Res ad(Req r) {
        Req.Part img = r.files.isEmpty() ? null : r.files.values().iterator().next();
        String imgUrl = img != null ? r.url(s.store(img)) : r.need("imgUrl");
        String today = State.day(State.now());
        s.ad = obj("id", "ad" + (++s.adSeq), "description", r.need("description"), "imgUrl", imgUrl,
                "webUrl", r.p("webUrl", ""), "fromDate", r.p("fromDate", today),
                "toDate", r.p("toDate", State.day(State.now() + 30L * 24 * 3600 * 1000)), "seq", s.adSeq,
                "popFrequency", r.i("popFrequency", 1), "maxTimes", r.i("maxTimes", 3), "duration", (long) r.d("duration", 5000));
        s.adNum = r.i("adNum", r.i("popFrequency", 1));
        for (Driver d : s.drivers.values()) if (d.token != null) s.push(d, 1001, 0);
        return Res.ok(s.ad);
    }

    /** The operator pays out (driverId, amount) to the saved bank card: a withdraw record and a ledger entry. */
    private Res withdraw(Req r) {
        Driver d = driver(r);
        double amount = r.d("amount", 0);
        check(!d.bankCard.isEmpty(), "司机未绑定银行卡");
        check(amount > 0 && amount <= d.balance + 1e-9, "提现金额应大于0且不超过余额 " + d.balance);
        Rec rec = s.record(d, null, 2, amount, "提现");
        rec.accountNo = d.bankCard;
        rec.accountName = d.bankName;
        rec.accountType = 1;
        d.withdraws.add(rec);
        return Res.ok(s.recJson(d, rec));
    }

    /** Returns and clears the driver's queued pushes: content = [payload string, ...]. By driverId, or alias = prefix + driverId. */
    private Res poll(Req r) {
        String id = r.p("driverId");
        if (id == null) { String alias = r.need("alias"); id = alias.substring(alias.indexOf('_') + 1); }
        Driver d = s.drivers.get(id);
        if (d == null) return Res.ok(List.of());
        List<String> out = new ArrayList<>(d.push);
        d.push.clear();
        return Res.ok(out);
    }

    /** For tests: one driver's state (driverId), or every driver and order. */
    private Res state(Req r) {
        if (r.p("driverId") != null) {
            Driver d = driver(r);
            Map<String, Object> m = s.driverJson(d, r);
            m.putAll(obj("token", d.token, "lastLngAndLat", d.lastLngLat, "tracePoints", d.tracePoints,
                    "traceUploads", d.traceUploads, "reportedHours", d.reportedHours, "pushQueued", d.push.size(),
                    "pushAcks", d.acks, "balance", d.balance));
            return Res.ok(m);
        }
        List<Object> ds = new ArrayList<>(), os = new ArrayList<>();
        for (Driver d : s.drivers.values()) ds.add(obj("driverId", d.id, "phone", d.phone, "name", d.name, "onDuty", d.duty, "loggedIn", d.token != null));
        for (Order o : s.orders.values()) os.add(State.orderJson(o));
        return Res.ok(obj("drivers", ds, "orders", os));
    }

    /** Uploaded files: /files/<n>/<name>. */
    private Res file(Req r) {
        String[] parts = r.path.split("/");
        try {
            State.Blob b = s.blobs.get(Integer.parseInt(parts[2]));
            return new Res(200, b.type(), b.data());
        } catch (RuntimeException e) {
            return new Res(404, "text/plain; charset=utf-8", "no such file".getBytes());
        }
    }

    // ---- web pages the app opens (WebPageActivity, DailyTaskActivity, invite link) ----
    private Res page(Req r) {
        String name = r.path.substring("/u/html/".length()).replace(".html", "");
        Driver d = s.byToken.get(r.p("token", ""));
        StringBuilder body = new StringBuilder();
        String title;
        switch (name) {
            case "driver-help" -> {
                title = "司机须知";
                body.append("<p>上班后才能收到新订单推送；抢单成功后请按时到达发货地。</p>")
                        .append("<p>到达发货地后拍摄货物照片，装货后出发；每个收货点先点到达，卸货后确认收货。</p>")
                        .append("<p>收费规则：起步价含起步里程，超出按公里计费，50公里以上加收50%；装卸等候超过30分钟每分钟1元；平台收取10%信息费。</p>");
            }
            case "daily-task", "task-record" -> {
                title = name.equals("daily-task") ? "每日任务" : "任务记录";
                if (d == null) {
                    body.append("<p>请先登录</p>");
                } else {
                    var days = s.kpiNow(d);
                    String today = State.day(State.now());
                    double[] t = days.getOrDefault(today, new double[4]);
                    if (name.equals("daily-task")) {
                        body.append("<p>完成3单: ").append((int) t[2]).append("/3</p>")
                                .append("<p>在线4小时: ").append(String.format("%.1f", t[0] / 3600)).append("/4</p>");
                    } else {
                        body.append("<table><tr><th>日期</th><th>在线(小时)</th><th>抢单</th><th>完单</th></tr>");
                        days.descendingMap().forEach((k, v) -> body.append("<tr><td>").append(k).append("</td><td>")
                                .append(String.format("%.1f", v[0] / 3600)).append("</td><td>").append((int) v[1])
                                .append("</td><td>").append((int) v[2]).append("</td></tr>"));
                        body.append("</table>");
                    }
                }
            }
            case "bonus" -> {
                title = "邀请有奖";
                String code = r.p("inviteCode", "");
                Driver inviter = s.drivers.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
                body.append("<p>").append(esc(inviter != null ? inviter.name + " 邀请您注册成为司机" : "邀请码无效")).append("</p>")
                        .append("<p>邀请码: ").append(esc(code)).append("</p>");
            }
            default -> {
                title = name;
                body.append("<p>").append(esc(name)).append("</p>");
            }
        }
        return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
