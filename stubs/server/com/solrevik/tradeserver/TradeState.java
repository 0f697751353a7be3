/*
 * Stand-in for the trade server (AppConstants.API_HOST): its state. Seeded from trade-data.json,
 * kept in memory only. Records carry the field names of the app's beans, so replies are these
 * records (or values computed from them). Every change that the app hears of by push sends its
 * push from here, to the accounts concerned or to every connected socket.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class TradeState {

    /** One connected WebSocket. */
    interface Client {
        void send(String message);
    }

    /** A login: si, its AES key (hex) and the account. endedRid is 0 while it lives. */
    static final class Session {
        final String si;
        final String key;
        final JsonObject account;
        long lastSeen;
        int endedRid;

        Session(String si, String key, JsonObject account) {
            this.si = si;
            this.key = key;
            this.account = account;
            this.lastSeen = System.currentTimeMillis();
        }

        int did() {
            return i(account, "did");
        }
    }

    final JsonObject version;
    final int showKLine;
    final long sessionMillis;
    final long captchaMillis;
    final double riskLimit;
    final List<JsonObject> accounts;
    final List<JsonObject> funds;
    final List<JsonObject> goods;
    final List<JsonObject> goodsParameters;
    final List<JsonObject> quotes;
    final List<JsonObject> listings;
    final List<JsonObject> orders;
    final List<JsonObject> deals;
    final List<JsonObject> holdings;
    final List<JsonObject> borrowings;
    /** The order books of the mine screens: installments, borrow/return events, pledges, placements, transfers, stock flows. */
    final List<JsonObject> installments;
    final List<JsonObject> borrowEvents;
    final List<JsonObject> pledges;
    final List<JsonObject> rations;
    final List<JsonObject> rationAgains;
    final List<JsonObject> transfers;
    final List<JsonObject> transferDeals;
    final List<JsonObject> stockFlows;
    /** The mine tab's records: settlements, notices, fund flows, pick-ups (bills of lading); the pledge day count. */
    final List<JsonObject> settlements;
    final List<JsonObject> notices;
    final List<JsonObject> flows;
    final List<JsonObject> pickups;
    final int pledgeDays;
    final JsonObject tradeSchemas;

    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final Map<String, Object[]> captchas = new HashMap<String, Object[]>();
    private final Map<Client, Session> clients = new LinkedHashMap<Client, Session>();
    /** The last id given; new records are numbered after the highest id of the seed. */
    private int nextId;

    TradeState(JsonObject seed) {
        nextId = highestId(seed, "");
        version = seed.getAsJsonObject("version");
        showKLine = seed.get("showKLine").getAsInt();
        sessionMillis = seed.get("sessionMinutes").getAsLong() * 60000L;
        captchaMillis = seed.get("captchaMinutes").getAsLong() * 60000L;
        riskLimit = seed.get("riskLimit").getAsDouble();
        accounts = list(seed, "accounts");
        funds = list(seed, "funds");
        goods = list(seed, "goods");
        goodsParameters = list(seed, "goodsParameters");
        quotes = list(seed, "quotes");
        listings = list(seed, "listings");
        orders = list(seed, "orders");
        deals = list(seed, "deals");
        holdings = list(seed, "holdings");
        borrowings = list(seed, "borrowings");
        installments = list(seed, "installments");
        borrowEvents = list(seed, "borrowEvents");
        pledges = list(seed, "pledges");
        rations = list(seed, "rations");
        rationAgains = list(seed, "rationAgains");
        transfers = list(seed, "transfers");
        transferDeals = list(seed, "transferDeals");
        stockFlows = list(seed, "stockFlows");
        settlements = list(seed, "settlements");
        notices = list(seed, "notices");
        flows = list(seed, "flows");
        pickups = list(seed, "pickups");
        pledgeDays = seed.get("pledgeDays").getAsInt();
        // flow times in the seed are relative to the day the server starts: {today}, {prevMonth}
        Date today = new Date();
        Calendar prev = Calendar.getInstance();
        prev.add(Calendar.MONTH, -1);
        for (JsonObject f : flows) {
            f.addProperty("crtime", s(f, "crtime").replace("{today}", stamp(today, "yyyy-MM-dd"))
                    .replace("{prevMonth}", stamp(prev.getTime(), "yyyy-MM")));
        }
        tradeSchemas = seed.getAsJsonObject("tradeSchemas");
        for (JsonObject a : accounts) {
            String account = s(a, "account");
            a.addProperty("loginKey", TradeProtocol.tripleMd5(account + "_" + s(a, "password")));
            a.addProperty("fundKey", TradeProtocol.tripleMd5(account + "_" + s(a, "fundPassword")));
            a.remove("password");
            a.remove("fundPassword");
        }
        String now = stamp(new Date(), "yyyyMMddHHmmss");
        for (JsonObject q : quotes) {
            q.addProperty("qt", now);
        }
        seedHistory(seed.getAsJsonObject("priceHistory"));
    }

    static TradeState load() throws Exception {
        Reader in = new InputStreamReader(TradeState.class.getResourceAsStream("trade-data.json"), StandardCharsets.UTF_8);
        try {
            return new TradeState(new JsonParser().parse(in).getAsJsonObject());
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- look-ups

    static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static double d(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String stamp(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    static String now() {
        return stamp(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject find(List<JsonObject> records, String key, int value) {
        for (JsonObject r : records) {
            if (i(r, key) == value) {
                return r;
            }
        }
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> records, String key, int value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : records) {
            if (i(r, key) == value) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject account(String account) {
        for (JsonObject a : accounts) {
            if (s(a, "account").equals(account)) {
                return a;
            }
        }
        return null;
    }

    int newId() {
        return ++nextId;
    }

    /** The highest number held under a key ending in "id" anywhere in the element. */
    private static int highestId(JsonElement e, String key) {
        int max = 0;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                max = Math.max(max, highestId(m.getValue(), m.getKey()));
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                max = Math.max(max, highestId(x, key));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && key.toLowerCase().endsWith("id")) {
            max = e.getAsInt();
        }
        return max;
    }

    // ---------------------------------------------------------------- captcha and sessions

    /** A new captcha: [id, code]. The code is the last four characters of its id. */
    synchronized String[] newCaptcha() {
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = captchas.values().iterator(); it.hasNext(); ) {
            if (now - (Long) it.next()[1] > captchaMillis) {
                it.remove();
            }
        }
        String code = String.format("%04d", TradeProtocol.randomInt(10000));
        String id = newId() + code;
        captchas.put(id, new Object[]{code, now});
        return new String[]{id, code};
    }

    /** Each captcha answers one login attempt. */
    synchronized void useCaptcha(String id, String text) {
        Object[] c = captchas.remove(id);
        if (c == null || System.currentTimeMillis() - (Long) c[1] > captchaMillis) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "验证码已失效，请刷新");
        }
        if (!c[0].equals(text.trim())) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "验证码错误");
        }
    }

    /** A new session for the account; a live session of the same account ends as logged in elsewhere. */
    synchronized Session login(JsonObject account) {
        for (Session old : sessions.values()) {
            if (old.account == account && live(old)) {
                end(old, TradeProtocol.RID_LOGGED_IN_ELSEWHERE);
            }
        }
        Session session = new Session(TradeProtocol.randomHex(16), TradeProtocol.randomHex(16), account);
        sessions.put(session.si, session);
        return session;
    }

    /** The live session of a request's si, or the session rid that tells why there is none. */
    synchronized Session session(String si) {
        Session session = sessions.get(si);
        if (session == null) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_NO_SESSION, "您尚未登录或会话不存在，请重新登录");
        }
        if (!live(session)) {
            throw new TradeProtocol.TradeError(session.endedRid, session.endedRid == TradeProtocol.RID_LOGGED_IN_ELSEWHERE
                    ? "您的账号已在别处登录" : "会话已超时，请重新登录");
        }
        session.lastSeen = System.currentTimeMillis();
        return session;
    }

    synchronized void logout(Session session) {
        sessions.remove(session.si);
        end(session, TradeProtocol.RID_NO_SESSION);
    }

    private boolean live(Session session) {
        if (session.endedRid == 0 && System.currentTimeMillis() - session.lastSeen > sessionMillis) {
            end(session, TradeProtocol.RID_SESSION_EXPIRED);
        }
        return session.endedRid == 0;
    }

    /** Ends a session; its sockets stay open without it. Only a login elsewhere is pushed to them. */
    private void end(Session session, int rid) {
        session.endedRid = rid;
        for (Map.Entry<Client, Session> e : clients.entrySet()) {
            if (e.getValue() == session) {
                if (rid == TradeProtocol.RID_LOGGED_IN_ELSEWHERE) {
                    e.getKey().send(TradeProtocol.push(10001, session.si, rid, new JsonObject()));
                }
                e.setValue(null);
            }
        }
    }

    // ---------------------------------------------------------------- sockets and pushes

    /** A socket opened with hs_sid_t=si: it gets the pushes of that session, or only the public ones. */
    synchronized void connect(Client client, String si) {
        Session session = si == null ? null : sessions.get(si);
        if (session != null && live(session)) {
            clients.put(client, session);
        } else {
            clients.put(client, null);
            if (si != null && !si.isEmpty() && !"1".equals(si)) {
                client.send(TradeProtocol.push(10001, si, session == null ? TradeProtocol.RID_NO_SESSION : session.endedRid, new JsonObject()));
            }
        }
        // the full quote table on connect: pi 11, or 13 when gzipped
        String text = quoteText(null);
        client.send(text.length() > 200
                ? TradeProtocol.push(13, siOf(client), 0, new JsonPrimitive(TradeProtocol.gzipBase64(text)))
                : TradeProtocol.push(11, siOf(client), 0, new JsonPrimitive(text)));
    }

    synchronized void disconnect(Client client) {
        clients.remove(client);
    }

    private String siOf(Client client) {
        Session session = clients.get(client);
        return session == null ? "1" : session.si;
    }

    /** Sends a push to the live sessions of one account (did), or to every socket when did is 0. */
    synchronized void push(int did, int pi, JsonElement bd) {
        for (Map.Entry<Client, Session> e : clients.entrySet()) {
            Session session = e.getValue();
            if (did == 0 || (session != null && session.did() == did && live(session))) {
                e.getKey().send(TradeProtocol.push(pi, session == null ? "1" : session.si, 0, bd));
            }
        }
    }

    /** A notice body as the app's Notice*OutBean reads it: {"no":[record]}. */
    static JsonObject notice(JsonObject record) {
        JsonArray no = new JsonArray();
        no.add(record);
        JsonObject out = new JsonObject();
        out.add("no", no);
        return out;
    }

    // ---------------------------------------------------------------- quotes

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : BigDecimal.valueOf(v).toPlainString();
    }

    /** Total held quantity of a goods (the quote's hv). */
    double held(int ctId) {
        double sum = 0;
        for (JsonObject h : filter(holdings, "ctId", ctId)) {
            sum += d(h, "qty");
        }
        return sum;
    }

    /** The quote text of 10116 and pushes: id|yrp|ycp|o|h|l|n|qt|count|v|tr|hv for each goods, or for one. */
    String quoteText(JsonObject only) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject q : quotes) {
            if (only != null && q != only) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(s(q, "id")).append('|').append(num(d(q, "yrp"))).append('|').append(num(d(q, "ycp")))
                    .append('|').append(num(d(q, "o"))).append('|').append(num(d(q, "h"))).append('|').append(num(d(q, "l")))
                    .append('|').append(num(d(q, "n"))).append('|').append(s(q, "qt")).append('|').append(i(q, "count"))
                    .append('|').append(num(d(q, "v"))).append('|').append(num(d(q, "tr")))
                    .append('|').append(num(held(Integer.parseInt(s(q, "id")))));
        }
        return sb.toString();
    }

    JsonObject quote(int ctId) {
        for (JsonObject q : quotes) {
            if (s(q, "id").equals(String.valueOf(ctId))) {
                return q;
            }
        }
        return null;
    }

    /** A deal at price moves the quote and pushes the change to everyone: pi 1 (id|h|l|n|qt|v|tr|hv), or 3 gzipped. */
    void tick(int ctId, double price, double qty) {
        JsonObject q = quote(ctId);
        historyTrade(ctId, price, qty);
        if (d(q, "o") == 0) {
            q.addProperty("o", price);
        }
        q.addProperty("h", d(q, "h") == 0 ? price : Math.max(d(q, "h"), price));
        q.addProperty("l", d(q, "l") == 0 ? price : Math.min(d(q, "l"), price));
        q.addProperty("n", price);
        q.addProperty("v", d(q, "v") + qty);
        q.addProperty("tr", d(q, "tr") + price * qty);
        q.addProperty("count", i(q, "count") + 1);
        q.addProperty("qt", stamp(new Date(), "yyyyMMddHHmmss"));
        String text = s(q, "id") + "|" + num(d(q, "h")) + "|" + num(d(q, "l")) + "|" + num(price) + "|" + s(q, "qt")
                + "|" + num(d(q, "v")) + "|" + num(d(q, "tr")) + "|" + num(held(ctId));
        if (text.length() > 200) {
            push(0, 3, new JsonPrimitive(TradeProtocol.gzipBase64(text)));
        } else {
            push(0, 1, new JsonPrimitive(text));
        }
        checkRisk(ctId);
    }

    // ---------------------------------------------------------------- price history (charts)

    /**
     * The price history per goods id, as bars {open, high, low, close, volume, turnover}: minute
     * bars of the recent days (key yyyyMMddHHmm00) and day bars of all days (key yyyyMMdd000000).
     * Seeded by seedHistory, extended by every deal (tick).
     */
    final Map<Integer, TreeMap<String, double[]>> minuteBars = new HashMap<Integer, TreeMap<String, double[]>>();
    final Map<Integer, TreeMap<String, double[]>> dayBars = new HashMap<Integer, TreeMap<String, double[]>>();

    /** The trade sessions of a goods from its mkDate ("09:00-11:30,13:30-15:00"): {start, end} minutes of the day. */
    List<int[]> sessions(int ctId) {
        List<int[]> out = new ArrayList<int[]>();
        for (JsonObject g : goods) {
            if (i(g, "ctId") == ctId) {
                for (String span : s(g, "mkDate").split(",")) {
                    String[] ends = span.split("-");
                    out.add(new int[]{minuteOfDay(ends[0]), minuteOfDay(ends[1])});
                }
            }
        }
        return out;
    }

    private static int minuteOfDay(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Adds a bar to a map: the first bar of a key is kept as it is, later ones move its high, low, close, volume and turnover. */
    static void mergeBar(TreeMap<String, double[]> bars, String key, double[] bar) {
        double[] old = bars.get(key);
        if (old == null) {
            bars.put(key, bar.clone());
        } else {
            old[1] = Math.max(old[1], bar[1]);
            old[2] = Math.min(old[2], bar[2]);
            old[3] = bar[3];
            old[4] += bar[4];
            old[5] += bar[5];
        }
    }

    /**
     * Seeds the history of every quoted goods, the same on every start of the same day: the current
     * trading day (today once its first session has run a minute, else yesterday) goes from the
     * quote's open to its latest price within its high and low and holds its volume; the days
     * before walk back at random from the quote's ycp (yesterday's close), with minute bars for the
     * last minuteDays days and day bars only before them.
     */
    private void seedHistory(JsonObject params) {
        int days = params.get("days").getAsInt();
        int minuteDays = params.get("minuteDays").getAsInt();
        double volatility = params.get("dailyVolatility").getAsDouble();
        long seed = params.get("seed").getAsLong();
        Calendar now = Calendar.getInstance();
        int nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (JsonObject q : quotes) {
            int ctId = Integer.parseInt(s(q, "id"));
            List<int[]> sessions = sessions(ctId);
            double step = 0.01;
            for (JsonObject g : goods) {
                if (i(g, "ctId") == ctId && d(g, "stepUnit") > 0) {
                    step = d(g, "stepUnit");
                }
            }
            minuteBars.put(ctId, new TreeMap<String, double[]>());
            dayBars.put(ctId, new TreeMap<String, double[]>());
            Calendar day = (Calendar) now.clone();
            boolean today = !sessions.isEmpty() && nowMinute > sessions.get(0)[0];
            if (!today) {
                day.add(Calendar.DATE, -1);
            }
            if (d(q, "v") > 0) {
                seedDay(ctId, day, sessions, today ? nowMinute : 24 * 60, d(q, "o"), d(q, "n"), d(q, "h"), d(q, "l"),
                        d(q, "v"), volatility, step, new Random(seed * 1000 + ctId));
            }
            Random walk = new Random(seed * 1000 + ctId + 500);
            double close = d(q, "ycp");
            for (int k = 1; k < days; k++) {
                day.add(Calendar.DATE, -1);
                double previousClose = round(close * Math.exp(-volatility * walk.nextGaussian()), step);
                double open = round(previousClose * (1 + volatility / 4 * walk.nextGaussian()), step);
                if (k <= minuteDays) {
                    seedDay(ctId, day, sessions, 24 * 60, open, close, 0, 0, -1, volatility, step,
                            new Random(seed * 1000 + ctId + 1000L * k));
                } else {
                    double spread = close * volatility / 2;
                    dayBars.get(ctId).put(stamp(day.getTime(), "yyyyMMdd") + "000000", new double[]{open,
                            round(Math.max(open, close) + Math.abs(spread * walk.nextGaussian()), step),
                            round(Math.min(open, close) - Math.abs(spread * walk.nextGaussian()), step), close,
                            200 + walk.nextInt(200), 0});
                }
                close = previousClose;
            }
        }
    }

    /**
     * Minute bars of one day's session minutes before untilMinute, along a random path (a Brownian
     * bridge) from open to close, and the day bar they make. With high above 0 the path keeps within
     * high and low and touches both, and the volume lots are spread over the minutes (the first
     * minute takes one); otherwise each minute trades 0 to 3 lots.
     */
    private void seedDay(int ctId, Calendar day, List<int[]> sessions, int untilMinute, double open, double close,
                         double high, double low, double volume, double volatility, double step, Random random) {
        List<Integer> minutes = new ArrayList<Integer>();
        for (int[] session : sessions) {
            for (int m = session[0]; m <= session[1] && m <= untilMinute; m++) {
                minutes.add(m);
            }
        }
        int count = minutes.size();
        if (count == 0) {
            return;
        }
        double sigma = (high > 0 ? (high - low) / 3 : close * volatility) / Math.sqrt(count);
        double[] walk = new double[count];
        for (int n = 1; n < count; n++) {
            walk[n] = walk[n - 1] + sigma * random.nextGaussian();
        }
        double[] lots = new double[count];
        if (volume >= 0) {
            long whole = (long) volume;
            for (long n = 0; n < whole; n++) {
                lots[n == 0 ? 0 : random.nextInt(count)]++;
            }
            lots[count - 1] += volume - whole;
        } else {
            for (int n = 0; n < count; n++) {
                lots[n] = random.nextInt(4);
            }
        }
        int top = count >= 3 ? 1 + random.nextInt(count - 2) : -1;
        int bottom = count >= 3 ? (top % (count - 2)) + 1 : -1;
        String date = stamp(day.getTime(), "yyyyMMdd");
        double previous = open;
        for (int n = 0; n < count; n++) {
            double t = count == 1 ? 1 : n / (double) (count - 1);
            double c = n == count - 1 ? close : open + (close - open) * t + walk[n] - walk[count - 1] * t;
            if (high > 0) {
                c = Math.max(low, Math.min(high, c));
            }
            c = round(c, step);
            double spread = Math.abs(sigma * random.nextGaussian()) / 2;
            double h = Math.max(round(Math.max(previous, c) + spread, step), Math.max(previous, c));
            double l = Math.min(round(Math.min(previous, c) - spread, step), Math.min(previous, c));
            if (high > 0) {
                h = n == top ? high : Math.min(h, high);
                l = n == bottom ? low : Math.max(l, low);
            }
            double[] bar = {previous, h, l, c, lots[n], c * lots[n]};
            int m = minutes.get(n);
            mergeBar(minuteBars.get(ctId), date + String.format("%02d%02d00", m / 60, m % 60), bar);
            mergeBar(dayBars.get(ctId), date + "000000", bar);
            previous = c;
        }
    }

    private static double round(double value, double step) {
        return Math.round(Math.round(value / step) * step * 100) / 100.0;
    }

    /**
     * A deal extends the history of its goods: the bar of its minute and of its day. Out of the
     * sessions it counts in the latest session minute of the current trading day (as in
     * seedHistory: yesterday's close until the first session has run a minute).
     */
    private void historyTrade(int ctId, double price, double qty) {
        Calendar now = Calendar.getInstance();
        int nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        List<int[]> sessions = sessions(ctId);
        int at = sessions.isEmpty() ? nowMinute : -1;
        for (int[] session : sessions) {
            if (nowMinute > session[0]) {
                at = Math.min(nowMinute, session[1]);
            }
        }
        if (at < 0) {
            now.add(Calendar.DATE, -1);
            at = sessions.get(sessions.size() - 1)[1];
        }
        String minute = stamp(now.getTime(), "yyyyMMdd") + String.format("%02d%02d00", at / 60, at % 60);
        double[] bar = {price, price, price, price, qty, price * qty};
        mergeBar(minuteBars.get(ctId), minute, bar);
        mergeBar(dayBars.get(ctId), minute.substring(0, 8) + "000000", bar);
    }

    // ---------------------------------------------------------------- funds

    JsonObject fundRecord(int did) {
        return find(funds, "did", did);
    }

    /** FundInfoBean of an account: the stored record with its derived values worked out. */
    JsonObject fundInfo(int did) {
        JsonObject f = fundRecord(did).deepCopy();
        double bowMargin = 0;
        double borrowValue = 0;
        for (JsonObject b : filter(borrowings, "did", did)) {
            bowMargin += d(b, "bmargin");
            borrowValue += d(b, "qty") * d(quote(i(b, "ctid")), "n");
        }
        double canUse = d(f, "balance") - d(f, "odFrozen") - d(f, "listedMargin") - bowMargin - d(f, "lockUseFund");
        f.addProperty("bowMargin", bowMargin);
        f.addProperty("fundcanuse", canUse);
        f.addProperty("acanout", Math.max(0, canUse - d(f, "lockOutFund")));
        f.addProperty("riskRate", borrowValue == 0 ? 0 : Math.round((canUse + bowMargin) / borrowValue * 10000) / 100.0);
        return f;
    }

    /** Money in (amount > 0) or out; pushes 15260 to the account. */
    synchronized void moveFunds(int did, double amount) {
        JsonObject f = fundRecord(did);
        if (amount < 0 && d(fundInfo(did), "acanout") < -amount) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "可取资金不足");
        }
        f.addProperty("balance", d(f, "balance") + amount);
        f.addProperty(amount > 0 ? "accIn" : "accOut", d(f, amount > 0 ? "accIn" : "accOut") + Math.abs(amount));
        flow(did, amount > 0 ? 1 : 2, amount);
        JsonObject n = new JsonObject();
        n.addProperty("type", amount > 0 ? 1 : 2);
        n.addProperty("did", did);
        n.addProperty("amount", Math.abs(amount));
        n.addProperty("time", now());
        push(did, 15260, notice(n));
    }

    private double charge(int ctId, double price, double qty) {
        JsonObject c = tradeSchemas.getAsJsonArray("chargeSchema").get(0).getAsJsonObject();
        return Math.round((i(c, "type") == 1 ? qty * d(c, "openCharge") : qty * price * d(c, "openCharge")) * 100) / 100.0;
    }

    private void addToBalance(int did, double amount, double charge) {
        JsonObject f = fundRecord(did);
        f.addProperty("balance", d(f, "balance") + amount - charge);
        f.addProperty("charge", d(f, "charge") + charge);
        flow(did, 4, amount);
        flow(did, 3, -charge);
    }

    /** A fund flow of an account (MineMoneryInfoBean, read by 30029); fundtype indexes the app's monery_outin_array. */
    void flow(int did, int fundtype, double amount) {
        if (amount == 0) {
            return;
        }
        JsonObject f = new JsonObject();
        f.addProperty("flowid", newId());
        f.addProperty("did", did);
        f.addProperty("fundtype", fundtype);
        f.addProperty("amount", amount);
        f.addProperty("balance", d(fundRecord(did), "balance"));
        f.addProperty("crtime", now());
        flows.add(f);
    }

    // ---------------------------------------------------------------- goods and holdings

    /** Changes fields of a goods (e.g. tradeStatus) and pushes 15265 to everyone. */
    synchronized void changeGoods(int ctId, JsonObject changes) {
        for (JsonObject g : goods) {
            if (i(g, "ctId") == ctId) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    g.add(e.getKey(), e.getValue());
                }
                JsonObject n = changes.deepCopy();
                n.addProperty("ctId", ctId);
                push(0, 15265, notice(n));
            }
        }
    }

    /** The holding of an account that matches a listing or borrowing's goods (ctid, bid, sid, pid, stid). */
    JsonObject holding(int did, JsonObject lot, boolean create) {
        for (JsonObject h : filter(holdings, "did", did)) {
            if (i(h, "ctId") == i(lot, "ctid") && i(h, "bid") == i(lot, "bid") && i(h, "sid") == i(lot, "sid")
                    && i(h, "pid") == i(lot, "pid") && i(h, "stid") == i(lot, "stid")) {
                return h;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject h = new JsonObject();
        h.addProperty("holdId", newId());
        h.addProperty("did", did);
        h.addProperty("ctId", i(lot, "ctid"));
        h.addProperty("qty", 0);
        for (String key : new String[]{"stid", "bid", "sid", "pid"}) {
            h.addProperty(key, i(lot, key));
        }
        h.addProperty("frozenQty", 0);
        h.addProperty("lockedQty", 0);
        h.addProperty("stockId", i(lot, "stockid"));
        h.addProperty("insQty", 0);
        h.addProperty("stfee", 0);
        h.addProperty("holdPrice", 0);
        holdings.add(h);
        return h;
    }

    static double free(JsonObject holding) {
        return holding == null ? 0 : d(holding, "qty") - d(holding, "frozenQty") - d(holding, "lockedQty");
    }

    private static void addQty(JsonObject h, String key, double qty) {
        h.addProperty(key, d(h, key) + qty);
    }

    /** MineInventoryHoldOrderBean of a holding, with its profit at the latest price. */
    JsonObject holdingInfo(JsonObject h) {
        JsonObject out = h.deepCopy();
        out.addProperty("closePl", (d(quote(i(h, "ctId")), "n") - d(h, "holdPrice")) * d(h, "qty"));
        return out;
    }

    // ---------------------------------------------------------------- listings and deals

    /** Pushes a listing change: 15263 to everyone, 15261 to its owner. changeType 1 taken, 2 new, 3 withdrawn, 4 changed. */
    void listingChanged(JsonObject listing, int changeType) {
        JsonObject info = new JsonObject();
        info.addProperty("contractId", i(listing, "ctid"));
        info.addProperty("specificationId", i(listing, "sid"));
        info.addProperty("brandId", i(listing, "bid"));
        info.addProperty("orderQty", (int) d(listing, "qty"));
        info.addProperty("bsFlag", i(listing, "bsFlag"));
        info.addProperty("provenanceId", i(listing, "pid"));
        info.addProperty("stockId", i(listing, "stockid"));
        info.addProperty("storageId", i(listing, "stid"));
        JsonObject change = new JsonObject();
        change.addProperty("did", i(listing, "did"));
        change.addProperty("changeType", changeType);
        change.addProperty("dltime", now());
        change.addProperty("listid", i(listing, "listId"));
        change.addProperty("qty", d(listing, "qty"));
        change.addProperty("price", d(listing, "price"));
        change.add("listing", info);
        push(0, 15263, notice(change));
        JsonObject entrust = new JsonObject();
        entrust.addProperty("type", changeType);
        entrust.addProperty("oid", i(listing, "oid"));
        entrust.addProperty("listid", i(listing, "listId"));
        push(i(listing, "did"), 15261, notice(entrust));
    }

    /** Withdraws an active listing: what it froze is freed, its entrust is cancelled; 15263 (withdrawn). */
    synchronized void withdraw(JsonObject listing) {
        if (i(listing, "bsFlag") == 2) {
            addQty(holding(i(listing, "did"), listing, false), "frozenQty", -d(listing, "qty"));
        } else {
            addQty(fundRecord(i(listing, "did")), "odFrozen", -(d(listing, "price") + d(listing, "agio")) * d(listing, "qty"));
        }
        listing.addProperty("status", 3);
        JsonObject order = find(orders, "oid", i(listing, "oid"));
        if (order != null) {
            order.addProperty("odSts", 3);
            order.addProperty("upTime", now());
        }
        listingChanged(listing, 3);
    }

    /**
     * A deal on a listing: the taker takes qty at the listing's price (plus agio). Goods and money
     * move, orders and a deal record are written, the quote moves; 15255 goes to both sides.
     */
    synchronized JsonObject deal(JsonObject listing, JsonObject taker, double qty) {
        return deal(listing, taker, qty, d(listing, "price") + d(listing, "agio"));
    }

    /** A deal on a listing at an agreed price (a bargain), otherwise as above. */
    synchronized JsonObject deal(JsonObject listing, JsonObject taker, double qty, double price) {
        int ctId = i(listing, "ctid");
        int listerDid = i(listing, "did");
        int takerDid = i(taker, "did");
        boolean listerSells = i(listing, "bsFlag") == 2;
        int buyer = listerSells ? takerDid : listerDid;
        int seller = listerSells ? listerDid : takerDid;
        if (qty <= 0 || qty > d(listing, "qty") || i(listing, "status") != 1) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "挂牌单可摘数量不足");
        }
        if (listerDid == takerDid) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "不能摘自己的挂牌单");
        }
        double amount = price * qty;
        double takerCharge = charge(ctId, price, qty);
        double listerCharge = charge(ctId, price, qty);
        JsonObject from = holding(seller, listing, false);
        if (listerSells ? from == null || d(from, "frozenQty") < qty : free(from) < qty) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "没有挂牌单对应产品的库存");
        }
        if (listerSells && d(fundInfo(takerDid), "fundcanuse") < amount + takerCharge) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "可用资金不足");
        }
        // goods
        addQty(from, "qty", -qty);
        if (listerSells) {
            addQty(from, "frozenQty", -qty);
        }
        JsonObject to = holding(buyer, listing, true);
        to.addProperty("holdPrice", (d(to, "holdPrice") * d(to, "qty") + amount) / (d(to, "qty") + qty));
        addQty(to, "qty", qty);
        // money
        if (!listerSells) {
            addQty(fundRecord(listerDid), "odFrozen", -amount);
        }
        addToBalance(buyer, -amount, buyer == takerDid ? takerCharge : listerCharge);
        addToBalance(seller, amount, seller == takerDid ? takerCharge : listerCharge);
        // listing and orders
        listing.addProperty("qty", d(listing, "qty") - qty);
        if (d(listing, "qty") == 0) {
            listing.addProperty("status", 2);
        }
        String now = now();
        int trid = newId();
        JsonObject listerOrder = find(orders, "oid", i(listing, "oid"));
        if (listerOrder != null) {
            listerOrder.addProperty("odSts", d(listing, "qty") == 0 ? 2 : 1);
            listerOrder.addProperty("trPrice", price);
            listerOrder.addProperty("trid", trid);
            listerOrder.addProperty("upTime", now);
        }
        JsonObject order = new JsonObject();
        order.addProperty("oid", newId());
        order.addProperty("did", takerDid);
        order.addProperty("acc", s(taker, "account"));
        order.addProperty("listId", i(listing, "listId"));
        order.addProperty("hangid", i(listing, "listId"));
        order.addProperty("ctid", ctId);
        order.addProperty("bsFlag", listerSells ? 1 : 2);
        for (String key : new String[]{"stid", "bid", "sid", "pid"}) {
            order.addProperty(key, i(listing, key));
        }
        order.addProperty("odType", 2);
        order.addProperty("opType", 1);
        order.addProperty("odSts", 2);
        order.addProperty("odPrice", price);
        order.addProperty("trPrice", price);
        order.addProperty("qty", qty);
        order.addProperty("frCharge", takerCharge);
        order.addProperty("trid", trid);
        order.addProperty("odTime", now);
        order.addProperty("upTime", now);
        order.addProperty("tradedate", now.substring(0, 10));
        orders.add(order);
        JsonObject deal = new JsonObject();
        deal.addProperty("tradeId", trid);
        deal.addProperty("orderId", i(order, "oid"));
        deal.addProperty("listId", i(listing, "listId"));
        deal.addProperty("ctid", ctId);
        for (String key : new String[]{"stid", "bid", "sid", "pid"}) {
            deal.addProperty(key, i(listing, key));
        }
        deal.addProperty("tradePrice", price);
        deal.addProperty("qty", qty);
        deal.addProperty("tradeFund", amount);
        deal.addProperty("charge", takerCharge);
        deal.addProperty("tradeType", listerSells ? 1 : 2);
        deal.addProperty("opType", 1);
        deal.addProperty("tradeTime", now);
        deal.addProperty("bacc", buyer == takerDid ? s(taker, "account") : s(listing, "acc"));
        deal.addProperty("sacc", seller == takerDid ? s(taker, "account") : s(listing, "acc"));
        deal.addProperty("buyDealer", buyer);
        deal.addProperty("sellDealer", seller);
        deal.addProperty("listDealer", listerDid);
        deal.addProperty("pickDealer", takerDid);
        deal.addProperty("listprice", d(listing, "price"));
        deal.addProperty("bostatus", 2);
        deal.addProperty("sostatus", buyer == listerDid ? i(listerOrder, "odSts") : 2);
        deals.add(deal);
        // pushes: the deal to both sides, the listing to everyone, the price to everyone
        for (int did : new int[]{takerDid, listerDid}) {
            JsonObject n = new JsonObject();
            n.addProperty("did", did);
            n.addProperty("ctid", ctId);
            n.addProperty("orid", did == takerDid ? i(order, "oid") : i(listing, "oid"));
            n.addProperty("trid", trid);
            n.addProperty("dltype", did == buyer ? 1 : 2);
            n.addProperty("qty", qty);
            n.addProperty("dlprice", price);
            n.addProperty("dltime", now);
            push(did, 15255, notice(n));
        }
        listingChanged(listing, 1);
        tick(ctId, price, qty);
        return deal;
    }

    // ---------------------------------------------------------------- borrowing

    /** Lends qty of an owner's holding to a borrower for a fee and a margin; 15264 (type 1) to both. */
    synchronized JsonObject lend(JsonObject ownerHolding, JsonObject borrower, double qty, double fee, double margin) {
        if (free(ownerHolding) < qty) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "可借数量不足");
        }
        int ownerDid = i(ownerHolding, "did");
        int borrowerDid = i(borrower, "did");
        JsonObject b = new JsonObject();
        b.addProperty("borrowId", newId());
        b.addProperty("did", borrowerDid);
        b.addProperty("ownerid", ownerDid);
        b.addProperty("ctid", i(ownerHolding, "ctId"));
        b.addProperty("qty", qty);
        for (String key : new String[]{"bid", "sid", "stid", "pid"}) {
            b.addProperty(key, i(ownerHolding, key));
        }
        b.addProperty("stockid", i(ownerHolding, "stockId"));
        String now = now();
        b.addProperty("tradedate", now.substring(0, 10));
        b.addProperty("borrowAcc", s(borrower, "account"));
        b.addProperty("ownAcc", s(find(accounts, "did", ownerDid), "account"));
        b.addProperty("borrowfee", fee);
        b.addProperty("bmargin", margin);
        b.addProperty("createTime", now);
        if (d(fundInfo(borrowerDid), "fundcanuse") < fee + margin) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "可用资金不足");
        }
        borrowings.add(b);
        addQty(ownerHolding, "lockedQty", qty);
        JsonObject to = holding(borrowerDid, b, true);
        to.addProperty("holdPrice", (d(to, "holdPrice") * d(to, "qty") + d(quote(i(b, "ctid")), "n") * qty) / (d(to, "qty") + qty));
        addQty(to, "qty", qty);
        addToBalance(borrowerDid, -fee, 0);
        addToBalance(ownerDid, fee, 0);
        addQty(fundRecord(borrowerDid), "bowFee", fee);
        borrowEvent(b, qty);
        borrowNotice(b, 1);
        return b;
    }

    /** A borrow (qty > 0) or return (qty < 0) of a borrowing, kept as its history. */
    private void borrowEvent(JsonObject b, double qty) {
        JsonObject e = new JsonObject();
        e.addProperty("id", newId());
        e.addProperty("borrowId", i(b, "borrowId"));
        e.addProperty("did", i(b, "ownerid"));
        e.addProperty("bdid", i(b, "did"));
        for (String key : new String[]{"ctid", "sid", "bid", "stid", "pid"}) {
            e.addProperty(key, i(b, key));
        }
        e.addProperty("qty", qty);
        e.addProperty("lastTime", now());
        e.addProperty("createTime", s(b, "createTime"));
        borrowEvents.add(e);
    }

    private void borrowNotice(JsonObject b, int type) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("borrowId", i(b, "borrowId"));
        n.addProperty("ctid", i(b, "ctid"));
        n.addProperty("qty", d(b, "qty"));
        push(i(b, "did"), 15264, notice(n));
        push(i(b, "ownerid"), 15264, notice(n));
    }

    /**
     * The borrower gives the goods back (15264 type 2 to both). What the borrower no longer holds
     * is paid to the owner at the latest price. forced: a liquidation, also 15256 to the borrower.
     */
    synchronized void giveBack(JsonObject b, boolean forced) {
        double qty = d(b, "qty");
        double price = d(quote(i(b, "ctid")), "n");
        JsonObject from = holding(i(b, "did"), b, false);
        double back = Math.min(qty, free(from));
        if (back < qty && !forced) {
            throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "库存不足，无法还货");
        }
        if (back > 0) {
            addQty(from, "qty", -back);
        }
        JsonObject owner = holding(i(b, "ownerid"), b, true);
        addQty(owner, "lockedQty", -qty);
        addQty(owner, "qty", back - qty);
        addToBalance(i(b, "did"), -(qty - back) * price, 0);
        addToBalance(i(b, "ownerid"), (qty - back) * price, 0);
        borrowings.remove(b);
        borrowEvent(b, -qty);
        borrowNotice(b, 2);
        if (forced) {
            JsonObject n = new JsonObject();
            n.addProperty("did", i(b, "did"));
            n.addProperty("borrowId", i(b, "borrowId"));
            n.addProperty("ctid", i(b, "ctid"));
            n.addProperty("qty", qty);
            n.addProperty("price", price);
            n.addProperty("time", now());
            push(i(b, "did"), 15256, notice(n));
        }
    }

    /** Settles a borrowing as a transfer: the borrower keeps the goods and pays the owner at the latest price; 15262 to both. */
    synchronized void settle(JsonObject b) {
        double qty = d(b, "qty");
        double price = d(quote(i(b, "ctid")), "n");
        JsonObject owner = holding(i(b, "ownerid"), b, false);
        addQty(owner, "lockedQty", -qty);
        addQty(owner, "qty", -qty);
        addToBalance(i(b, "did"), -qty * price, 0);
        addToBalance(i(b, "ownerid"), qty * price, 0);
        borrowings.remove(b);
        JsonObject n = new JsonObject();
        n.addProperty("borrowId", i(b, "borrowId"));
        n.addProperty("ctid", i(b, "ctid"));
        n.addProperty("qty", qty);
        n.addProperty("price", price);
        push(i(b, "did"), 15262, notice(n));
        push(i(b, "ownerid"), 15262, notice(n));
    }

    /** After a price move: borrowers whose risk rate falls below the limit are liquidated. */
    private void checkRisk(int ctId) {
        for (JsonObject b : new ArrayList<JsonObject>(filter(borrowings, "ctid", ctId))) {
            if (borrowings.contains(b) && d(fundInfo(i(b, "did")), "riskRate") < riskLimit) {
                for (JsonObject all : new ArrayList<JsonObject>(filter(borrowings, "did", i(b, "did")))) {
                    giveBack(all, true);
                }
            }
        }
    }
}
