/*
 * Stand-in for the trade server (AppConstants.API_HOST): the requests of tradeweb/tradeHttpServlet,
 * dispatched by pi to one method each, named pi<code>. A method gets the decrypted parameters
 * (and the session for session pis) and returns the reply body text; a TradeError becomes a reply
 * with rid below 0. To serve another request, add its pi<code> method.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class TradeHandlers {

    /** One request: its header, decrypted parameters and, for session pis, its session. */
    static final class Call {
        final int pi;
        final String si;
        final JsonObject params;
        final TradeState.Session session;

        Call(int pi, String si, JsonObject params, TradeState.Session session) {
            this.pi = pi;
            this.si = si;
            this.params = params;
            this.session = session;
        }

        String str(String key) {
            return TradeState.s(params, key);
        }

        int integer(String key) {
            return TradeState.i(params, key);
        }

        JsonObject account() {
            return session.account;
        }

        int did() {
            return session.did();
        }
    }

    private final TradeState state;
    /** The objects whose pi<code> methods answer requests: this one, then one per area of the app. */
    private final List<Object> areas = new ArrayList<Object>();

    TradeHandlers(TradeState state) {
        this.state = state;
        areas.add(this);
        areas.add(new ChartHandlers(state));
        areas.add(new MineHandlers(state));
        areas.add(new MarketHandlers(state));
        areas.add(new OrderHandlers(state));
    }

    /** One request envelope in, one reply envelope out. */
    String handle(String requestText) {
        JsonObject envelope = new JsonParser().parse(requestText).getAsJsonObject();
        JsonObject hd = envelope.getAsJsonObject("hd");
        int pi = TradeState.i(hd, "pi");
        String si = TradeState.s(hd, "si");
        int sq = TradeState.i(hd, "sq");
        String bd = TradeState.s(envelope, "bd");
        synchronized (state) {
            try {
                Method method = null;
                Object area = null;
                for (Object candidate : areas) {
                    try {
                        method = candidate.getClass().getDeclaredMethod("pi" + pi, Call.class);
                        method.setAccessible(true);
                        area = candidate;
                        break;
                    } catch (NoSuchMethodException e) {
                        // next area
                    }
                }
                if (method == null) {
                    throw new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, "不支持的请求：" + pi);
                }
                TradeState.Session session = null;
                String key = TradeProtocol.DEFAULT_KEY;
                String text = bd;
                if (!TradeProtocol.PLAIN_PIS.contains(pi)) {
                    if (TradeProtocol.SESSION_PIS.contains(pi)) {
                        session = state.session(si);
                        key = session.key;
                    }
                    text = bd.isEmpty() ? "{}" : TradeProtocol.decrypt(bd, key);
                    if (text == null) {
                        throw new TradeProtocol.TradeError(session == null ? TradeProtocol.RID_FAILED
                                : TradeProtocol.RID_BAD_SESSION_KEY, "请求报文无法解密");
                    }
                }
                JsonElement params = new JsonParser().parse(text.isEmpty() ? "{}" : text);
                Call call = new Call(pi, si, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(), session);
                String body = (String) method.invoke(area, call);
                return TradeProtocol.reply(pi, si, sq, 0, "", TradeProtocol.replyBody(pi, body, key));
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof TradeProtocol.TradeError) {
                    TradeProtocol.TradeError error = (TradeProtocol.TradeError) e.getCause();
                    return TradeProtocol.reply(pi, si, sq, error.rid, error.getMessage(), "");
                }
                e.getCause().printStackTrace();
                return TradeProtocol.reply(pi, si, sq, TradeProtocol.RID_FAILED, "服务器内部错误", "");
            } catch (TradeProtocol.TradeError error) {
                return TradeProtocol.reply(pi, si, sq, error.rid, error.getMessage(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return TradeProtocol.reply(pi, si, sq, TradeProtocol.RID_FAILED, "服务器内部错误", "");
            }
        }
    }

    static String json(JsonElement e) {
        return TradeProtocol.GSON.toJson(e);
    }

    static JsonObject one(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            out.add(r);
        }
        return out;
    }

    static TradeProtocol.TradeError error(String message) {
        return new TradeProtocol.TradeError(TradeProtocol.RID_FAILED, message);
    }

    // ---------------------------------------------------------------- login and account

    /** 10003 captcha: RpYzm {id, img = Base64 PNG of the code}. */
    String pi10003(Call c) {
        String[] captcha = state.newCaptcha();
        JsonObject out = new JsonObject();
        out.addProperty("id", captcha[0]);
        out.addProperty("img", Base64.getEncoder().encodeToString(captchaPng(captcha[1])));
        return json(out);
    }

    /** 10001 login: RequestLoginBean in, RpLoginBean out; ct carries the session key under tripleMd5(an_pwd). */
    String pi10001(Call c) {
        String an = c.str("an");
        state.useCaptcha(c.str("vi"), c.str("vc"));
        JsonObject account = state.account(an);
        String lt = c.str("lt");
        if (account == null || !(an + "|" + lt).equals(TradeProtocol.decrypt(c.str("cd"), TradeState.s(account, "loginKey")))) {
            throw error("账号或密码错误");
        }
        TradeState.Session session = state.login(account);
        JsonObject out = new JsonObject();
        out.addProperty("ct", TradeProtocol.encrypt(session.key + "|" + lt, TradeState.s(account, "loginKey")));
        out.addProperty("si", session.si);
        for (String key : new String[]{"did", "dealerType", "em", "st", "ud", "uflag", "uurl", "paperstype",
                "paperscode", "signStatus", "status", "name"}) {
            out.add(key, account.get(key));
        }
        return json(out);
    }

    /** 10002 logout. */
    String pi10002(Call c) {
        state.logout(c.session);
        return "{}";
    }

    /** 12203 password change: pwdty 2 login, 3 fund; opwd/npwd are tripleMd5(account_password). */
    String pi12203(Call c) {
        String key = c.integer("pwdty") == 2 ? "loginKey" : c.integer("pwdty") == 3 ? "fundKey" : null;
        if (key == null) {
            throw error("密码类型错误");
        }
        if (!c.str("opwd").equals(TradeState.s(c.account(), key))) {
            throw error("原密码错误");
        }
        c.account().addProperty(key, c.str("npwd"));
        return "{}";
    }

    // ---------------------------------------------------------------- goods and quotes

    private JsonObject goodsList(boolean onMarketOnly) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : state.goods) {
            if (!onMarketOnly || TradeState.i(g, "status") == 1) {
                list.add(g);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return TradeState.i(a, "showOrder") - TradeState.i(b, "showOrder");
            }
        });
        return one("pd", array(list));
    }

    /** 10116 quote table as text. */
    String pi10116(Call c) {
        return state.quoteText(null);
    }

    /** 10110 quotes as RealTimeQuoteResponseBean {qn}. */
    String pi10110(Call c) {
        JsonArray qn = new JsonArray();
        for (JsonObject q : state.quotes) {
            JsonObject out = q.deepCopy();
            out.remove("count");
            out.addProperty("hv", state.held(TradeState.i(q, "id")));
            qn.add(out);
        }
        return json(one("qn", qn));
    }

    /** 30033 goods parameters: a JSON array of GoodsParameterBean. */
    String pi30033(Call c) {
        return json(array(state.goodsParameters));
    }

    /** 30008 goods: type "0" those on the market, "1" all of them; GoodsInfoResponseBean {pd}. */
    String pi30008(Call c) {
        return json(goodsList(!"1".equals(c.str("type"))));
    }

    /** 11029 goods on the market (QuoteModel). */
    String pi11029(Call c) {
        return json(goodsList(true));
    }

    /** 31000 the K-line switch: an integer as text. */
    String pi31000(Call c) {
        return String.valueOf(state.showKLine);
    }

    /** 30002 version check: VersionBean {uurl}, "" when the app's vn is not older than the server's. */
    String pi30002(Call c) {
        String[] mine = c.str("vn").split("\\.");
        String[] latest = TradeState.s(state.version, "vn").split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(mine.length, latest.length); i++) {
            long a = i < mine.length && mine[i].matches("\\d+") ? Long.parseLong(mine[i]) : 0;
            long b = i < latest.length && latest[i].matches("\\d+") ? Long.parseLong(latest[i]) : 0;
            cmp = Long.compare(a, b);
        }
        JsonObject out = new JsonObject();
        out.addProperty("uurl", cmp < 0 ? TradeState.s(state.version, "url") : "");
        return json(out);
    }

    // ---------------------------------------------------------------- funds, holdings, borrowings

    /** 30013 fund info: FundResponseBean {mf:[FundInfoBean]}. */
    String pi30013(Call c) {
        JsonArray mf = new JsonArray();
        mf.add(state.fundInfo(c.did()));
        return json(one("mf", mf));
    }

    /** 30003 trade parameters: TradeInfoParameterOutBean {prb:[TradeInfoParameter]}, schemas for every goods. */
    String pi30003(Call c) {
        JsonObject p = new JsonObject();
        p.addProperty("memberName", TradeState.s(c.account(), "name"));
        p.addProperty("memberType", TradeState.i(c.account(), "dealerType"));
        p.addProperty("dealerId", c.did());
        p.addProperty("priority", 1);
        for (Map.Entry<String, JsonElement> schema : state.tradeSchemas.entrySet()) {
            if (!schema.getValue().isJsonArray()) {
                continue;
            }
            String idKey = "barSchema".equals(schema.getKey()) ? "ctid" : "contractId";
            JsonArray rows = new JsonArray();
            for (JsonObject g : state.goods) {
                for (JsonElement template : schema.getValue().getAsJsonArray()) {
                    JsonObject row = template.getAsJsonObject().deepCopy();
                    row.addProperty(idKey, TradeState.i(g, "ctId"));
                    rows.add(row);
                }
            }
            p.add(schema.getKey(), rows);
        }
        JsonArray prb = new JsonArray();
        prb.add(p);
        return json(one("prb", prb));
    }

    /** 30011 holdings of the session's account: MineInventoryHoldOrderOutBean {lh}. */
    String pi30011(Call c) {
        JsonArray lh = new JsonArray();
        for (JsonObject h : TradeState.filter(state.holdings, "did", c.did())) {
            if (TradeState.d(h, "qty") > 0) {
                lh.add(state.holdingInfo(h));
            }
        }
        return json(one("lh", lh));
    }

    /** 30016 borrowings: type 1 what the account borrowed, otherwise what it lent; MineBorrowListedOrderOutBean {mbi}. */
    String pi30016(Call c) {
        List<JsonObject> list = TradeState.filter(state.borrowings, c.integer("type") == 1 ? "did" : "ownerid", c.did());
        JsonObject out = one("mbi", array(list));
        out.addProperty("pagecount", 1);
        return json(out);
    }

    // ---------------------------------------------------------------- captcha image

    /** Segments a..g lit for each digit, seven-segment style. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc",
            "abcdefg", "abcdfg"};

    /** A grey PNG of the code, drawn as seven-segment digits with some noise. */
    static byte[] captchaPng(String code) {
        int w = 120;
        int h = 48;
        int cw = 20;
        int ch = 34;
        int t = 4;
        byte[] px = new byte[w * h];
        Arrays.fill(px, (byte) 0xE8);
        for (int n = 0; n < 160; n++) {
            px[TradeProtocol.randomInt(px.length)] = (byte) (0x90 + TradeProtocol.randomInt(0x40));
        }
        for (int k = 0; k < code.length(); k++) {
            int x = 8 + k * 28 + TradeProtocol.randomInt(4);
            int y = 5 + TradeProtocol.randomInt(5);
            String seg = SEGMENTS[code.charAt(k) - '0'];
            int[][] rects = {{x, y, cw, t}, {x + cw - t, y, t, ch / 2}, {x + cw - t, y + ch / 2, t, ch / 2},
                    {x, y + ch - t, cw, t}, {x, y + ch / 2, t, ch / 2}, {x, y, t, ch / 2}, {x, y + ch / 2 - t / 2, cw, t}};
            for (int s = 0; s < 7; s++) {
                if (seg.indexOf('a' + s) >= 0) {
                    for (int yy = rects[s][1]; yy < rects[s][1] + rects[s][3]; yy++) {
                        for (int xx = rects[s][0]; xx < rects[s][0] + rects[s][2]; xx++) {
                            px[yy * w + xx] = (byte) 0x30;
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                z.write(px, y * w, w);
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
