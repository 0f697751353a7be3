/*
 * Stand-in for the trade server (AppConstants.API_HOST): the market's requests. Listings and their
 * five-level book and totals, taking a listing (or trading against a total, or cancelling an
 * entrust), publishing and changing listings, pick-up applications, the average price, borrowable
 * goods and borrowing or giving back. Every answer is worked out from TradeState.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MarketHandlers {

    /** The ids that name a lot of goods: goods, brand, specification, provenance, storage. */
    private static final String[] LOT = {"ctid", "bid", "sid", "pid", "stid"};

    private final TradeState state;

    MarketHandlers(TradeState state) {
        this.state = state;
    }

    // ---------------------------------------------------------------- lots and prices

    /** A lot id of a record, whichever spelling it uses (holdings say ctId, requests ctId and stId). */
    private static int lotId(JsonObject o, String key) {
        if (o.has(key)) {
            return TradeState.i(o, key);
        }
        return TradeState.i(o, "ctid".equals(key) ? "ctId" : "stid".equals(key) ? "stId" : key);
    }

    private static JsonObject lot(JsonObject o) {
        JsonObject lot = new JsonObject();
        for (String key : LOT) {
            lot.addProperty(key, lotId(o, key));
        }
        return lot;
    }

    private static boolean sameLot(JsonObject a, JsonObject b) {
        for (String key : LOT) {
            if (lotId(a, key) != lotId(b, key)) {
                return false;
            }
        }
        return true;
    }

    /** The lot of a stock id, from the holdings or listings that carry it; null when none does. */
    private JsonObject lotOfStock(int stockid) {
        if (stockid != 0) {
            for (JsonObject h : state.holdings) {
                if (TradeState.i(h, "stockId") == stockid) {
                    return lot(h);
                }
            }
            for (JsonObject l : state.listings) {
                if (TradeState.i(l, "stockid") == stockid) {
                    return lot(l);
                }
            }
        }
        return null;
    }

    /** The stock id of a lot: the first holding or listing of that lot that has one, or a new one. */
    private int stockOf(JsonObject lot) {
        for (JsonObject h : state.holdings) {
            if (TradeState.i(h, "stockId") != 0 && sameLot(h, lot)) {
                return TradeState.i(h, "stockId");
            }
        }
        for (JsonObject l : state.listings) {
            if (TradeState.i(l, "stockid") != 0 && sameLot(l, lot)) {
                return TradeState.i(l, "stockid");
            }
        }
        return state.newId();
    }

    /** The sum of the brand, specification, provenance and storage agios of a lot. */
    private double lotAgio(JsonObject lot) {
        JsonObject p = TradeState.find(state.goodsParameters, "ctId", lotId(lot, "ctid"));
        if (p == null) {
            return 0;
        }
        return agio(p, "ba", "bid", "bagio", lotId(lot, "bid")) + agio(p, "sa", "sid", "sagio", lotId(lot, "sid"))
                + agio(p, "pa", "pid", "pagio", lotId(lot, "pid")) + agio(p, "sta", "stId", "stAgio", lotId(lot, "stid"));
    }

    private static double agio(JsonObject parameters, String list, String idKey, String agioKey, int id) {
        for (JsonElement e : parameters.getAsJsonArray(list)) {
            if (TradeState.i(e.getAsJsonObject(), idKey) == id) {
                return TradeState.d(e.getAsJsonObject(), agioKey);
            }
        }
        return 0;
    }

    /** What a listing trades at: qtType 0 follows the quote (plus the lot's agios), else its own price; plus its agio. */
    private double priceOf(JsonObject listing) {
        if (TradeState.i(listing, "qtType") == 0) {
            return TradeState.d(state.quote(TradeState.i(listing, "ctid")), "n") + lotAgio(listing) + TradeState.d(listing, "agio");
        }
        return TradeState.d(listing, "price") + TradeState.d(listing, "agio");
    }

    /** bargaintype of a listing: "2" for a deal transfer (bgType 2), "1" for the others. */
    private static String bargainType(JsonObject listing) {
        return TradeState.i(listing, "bgType") == 2 ? "2" : "1";
    }

    /** The active listings of the normal market (no deal transfers) of a lot. */
    private List<JsonObject> marketListings(JsonObject lot) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : state.listings) {
            if (TradeState.i(l, "status") == 1 && "1".equals(bargainType(l)) && (lot == null || sameLot(l, lot))) {
                out.add(l);
            }
        }
        return out;
    }

    private JsonObject account(int did) {
        return TradeState.find(state.accounts, "did", did);
    }

    // ---------------------------------------------------------------- listings, book, totals

    /**
     * 30007 listings: the active listings of one bargaintype, newest first, filtered by the keys the
     * callers send (listid list, bsFlag, ctid, bid, sid, pid, stid, acc, dtype; type 1: those of did),
     * one page of num; ListingInfoOutBean {mli, pagecount = the number of rows}.
     */
    String pi30007(TradeHandlers.Call c) {
        List<Integer> ids = null;
        if (c.params.has("listid")) {
            ids = new ArrayList<Integer>();
            for (JsonElement e : c.params.getAsJsonArray("listid")) {
                ids.add(e.getAsInt());
            }
        }
        String bargaintype = c.str("bargaintype").isEmpty() ? "1" : c.str("bargaintype");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject l : state.listings) {
            boolean keep = TradeState.i(l, "status") == 1 && bargaintype.equals(bargainType(l))
                    && (ids == null || ids.contains(TradeState.i(l, "listId")))
                    && (c.integer("type") != 1 || c.str("did").isEmpty() || TradeState.i(l, "did") == c.integer("did"))
                    && (c.str("acc").isEmpty() || c.str("acc").equals(TradeState.s(l, "acc")))
                    && (c.integer("dtype") == 0 || TradeState.i(account(TradeState.i(l, "did")), "dealerType") == c.integer("dtype"));
            for (String key : new String[]{"bsFlag", "ctid", "bid", "sid", "pid", "stid"}) {
                keep = keep && (c.integer(key) == 0 || TradeState.i(l, key) == c.integer(key));
            }
            if (keep) {
                rows.add(l);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return TradeState.i(b, "listId") - TradeState.i(a, "listId");
            }
        });
        int num = c.integer("num") > 0 ? c.integer("num") : 20;
        int from = Math.min(rows.size(), c.integer("page") * num);
        JsonObject out = TradeHandlers.one("mli", TradeHandlers.array(rows.subList(from, Math.min(rows.size(), from + num))));
        out.addProperty("pagecount", rows.size());
        return TradeHandlers.json(out);
    }

    /**
     * 30044 five-level book of a lot, named by {stockid} or by {ctid, stid, pid, bid, sid}: the buy
     * listings' prices best (highest) first and the sell listings' lowest first, quantities summed
     * per price, five of each; FiveLevelBean {stockId, blsList, slsList}.
     */
    String pi30044(TradeHandlers.Call c) {
        JsonObject lot = c.params.has("stockid") ? lotOfStock(c.integer("stockid")) : lot(c.params);
        JsonObject out = new JsonObject();
        out.addProperty("stockId", c.params.has("stockid") ? c.integer("stockid") : lot == null ? 0 : stockOf(lot));
        out.add("blsList", levels(lot, 1));
        out.add("slsList", levels(lot, 2));
        return TradeHandlers.json(out);
    }

    private JsonArray levels(JsonObject lot, final int bsFlag) {
        Map<Double, Double> byPrice = new LinkedHashMap<Double, Double>();
        if (lot != null) {
            for (JsonObject l : marketListings(lot)) {
                if (TradeState.i(l, "bsFlag") == bsFlag) {
                    double price = priceOf(l);
                    Double qty = byPrice.get(price);
                    byPrice.put(price, (qty == null ? 0 : qty) + TradeState.d(l, "qty"));
                }
            }
        }
        List<Double> prices = new ArrayList<Double>(byPrice.keySet());
        Collections.sort(prices);
        if (bsFlag == 1) {
            Collections.reverse(prices);
        }
        JsonArray out = new JsonArray();
        for (Double price : prices.subList(0, Math.min(5, prices.size()))) {
            JsonObject level = new JsonObject();
            level.addProperty("price", price);
            level.addProperty("qty", byPrice.get(price));
            out.add(level);
        }
        return out;
    }

    /**
     * 30043 listing totals: per lot of the active market listings (stockid 0: every lot), the buy
     * and the sell side's quantity and price range; TotalListingOutBean {hangsum}.
     */
    String pi30043(TradeHandlers.Call c) {
        JsonObject only = c.integer("stockid") == 0 ? null : lotOfStock(c.integer("stockid"));
        List<JsonObject> totals = new ArrayList<JsonObject>();
        for (JsonObject l : marketListings(only)) {
            JsonObject total = null;
            for (JsonObject t : totals) {
                if (sameLot(t, l)) {
                    total = t;
                }
            }
            if (total == null) {
                total = lot(l);
                total.addProperty("stockid", stockOf(total));
                totals.add(total);
            }
            String side = TradeState.i(l, "bsFlag") == 1 ? "b" : "s";
            double price = priceOf(l);
            boolean first = TradeState.d(total, side + "qty") == 0;
            total.addProperty(side + "qty", TradeState.d(total, side + "qty") + TradeState.d(l, "qty"));
            total.addProperty(side + "lowprice", first ? price : Math.min(price, TradeState.d(total, side + "lowprice")));
            total.addProperty(side + "highprice", first ? price : Math.max(price, TradeState.d(total, side + "highprice")));
        }
        return TradeHandlers.json(TradeHandlers.one("hangsum", TradeHandlers.array(totals)));
    }

    // ---------------------------------------------------------------- taking, trading, cancelling

    /**
     * 30004, in the forms the app sends: {orid, cancelType} cancels an entrust of the caller;
     * ortype 6 trades qty against the listings of a stock ({stockId, ctid, bsflag} of the caller's
     * side); otherwise {listid, qty, ortype, orprice} takes a listing: ortype 1 and 5 at its price
     * (5, a deal transfer, also gives the barSchema's give share, all of it locked), 2 at a limit
     * price, 3 at the listing's price or else as a bargain entrust the lister may accept.
     */
    String pi30004(TradeHandlers.Call c) {
        if (c.params.has("orid")) {
            return cancel(c);
        }
        if (c.integer("ortype") == 6) {
            return tradeTotal(c);
        }
        JsonObject listing = TradeState.find(state.listings, "listId", c.integer("listid"));
        if (listing == null || TradeState.i(listing, "status") != 1) {
            throw TradeHandlers.error("挂牌单不存在或已失效");
        }
        int ortype = c.integer("ortype");
        double qty = TradeState.d(c.params, "qty");
        double price = priceOf(listing);
        double orprice = TradeState.d(c.params, "orprice");
        boolean takerBuys = TradeState.i(listing, "bsFlag") == 2;
        if (ortype == 2 && (takerBuys ? orprice < price : orprice > price)) {
            throw TradeHandlers.error("限价未达到挂牌价格");
        }
        if (ortype == 3 && orprice != price) {
            return bargain(c, listing, qty, orprice);
        }
        state.deal(listing, c.account(), qty, price);
        if (ortype == 5) {
            double give = qty * TradeState.d(state.tradeSchemas.getAsJsonArray("barSchema").get(0).getAsJsonObject(), "give");
            JsonObject h = state.holding(c.did(), listing, true);
            h.addProperty("qty", TradeState.d(h, "qty") + give);
            h.addProperty("lockedQty", TradeState.d(h, "lockedQty") + qty + give);
        }
        return "{}";
    }

    /** A bargain: an entrust of the taker at its own price, told to the lister by 15261 type 5. */
    private String bargain(TradeHandlers.Call c, JsonObject listing, double qty, double orprice) {
        if (qty <= 0 || qty > TradeState.d(listing, "qty")) {
            throw TradeHandlers.error("挂牌单可摘数量不足");
        }
        if (TradeState.i(listing, "did") == c.did()) {
            throw TradeHandlers.error("不能摘自己的挂牌单");
        }
        String now = TradeState.now();
        JsonObject order = new JsonObject();
        order.addProperty("oid", state.newId());
        order.addProperty("did", c.did());
        order.addProperty("acc", TradeState.s(c.account(), "account"));
        order.addProperty("listId", TradeState.i(listing, "listId"));
        order.addProperty("hangid", TradeState.i(listing, "listId"));
        order.addProperty("ctid", TradeState.i(listing, "ctid"));
        order.addProperty("bsFlag", TradeState.i(listing, "bsFlag") == 2 ? 1 : 2);
        for (String key : new String[]{"stid", "bid", "sid", "pid"}) {
            order.addProperty(key, TradeState.i(listing, key));
        }
        order.addProperty("odType", 3);
        order.addProperty("opType", 1);
        order.addProperty("odSts", 1);
        order.addProperty("odPrice", orprice);
        order.addProperty("trPrice", 0);
        order.addProperty("qty", qty);
        order.addProperty("odTime", now);
        order.addProperty("upTime", now);
        order.addProperty("tradedate", now.substring(0, 10));
        state.orders.add(order);
        JsonObject n = new JsonObject();
        n.addProperty("type", 5);
        n.addProperty("oid", TradeState.i(order, "oid"));
        n.addProperty("listid", TradeState.i(listing, "listId"));
        state.push(TradeState.i(listing, "did"), 15261, TradeState.notice(n));
        return "{}";
    }

    /** ortype 6: takes the best listings of the other side of a stock until qty is done. */
    private String tradeTotal(TradeHandlers.Call c) {
        JsonObject lot = lotOfStock(c.integer("stockId"));
        final boolean takerBuys = c.integer("bsflag") == 1;
        List<JsonObject> book = new ArrayList<JsonObject>();
        for (JsonObject l : marketListings(lot)) {
            if (lot != null && TradeState.i(l, "bsFlag") == (takerBuys ? 2 : 1) && TradeState.i(l, "did") != c.did()) {
                book.add(l);
            }
        }
        Collections.sort(book, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byPrice = Double.compare(priceOf(a), priceOf(b));
                return byPrice != 0 ? (takerBuys ? byPrice : -byPrice) : TradeState.i(a, "listId") - TradeState.i(b, "listId");
            }
        });
        double left = TradeState.d(c.params, "qty");
        if (book.isEmpty() || left <= 0) {
            throw TradeHandlers.error("没有可成交的挂牌单");
        }
        boolean done = false;
        for (JsonObject l : book) {
            if (left <= 0) {
                break;
            }
            double qty = Math.min(left, TradeState.d(l, "qty"));
            try {
                state.deal(l, c.account(), qty, priceOf(l));
            } catch (TradeProtocol.TradeError e) {
                if (!done) {
                    throw e;
                }
                break;
            }
            done = true;
            left -= qty;
        }
        return "{}";
    }

    /** Cancels a pending entrust of the caller; a listing's own entrust withdraws the listing. */
    private String cancel(TradeHandlers.Call c) {
        JsonObject order = TradeState.find(state.orders, "oid", c.integer("orid"));
        if (order == null || TradeState.i(order, "did") != c.did() || TradeState.i(order, "odSts") != 1) {
            throw TradeHandlers.error("委托单不存在或不可撤销");
        }
        JsonObject listing = TradeState.find(state.listings, "oid", c.integer("orid"));
        if (listing != null && TradeState.i(listing, "status") == 1) {
            state.withdraw(listing);
        } else {
            order.addProperty("odSts", 3);
            order.addProperty("upTime", TradeState.now());
        }
        return "{}";
    }

    // ---------------------------------------------------------------- publishing and changing

    /**
     * 30022 publish: a sell listing freezes qty of the holding (holdId, or the caller's holding of
     * the lot), a buy listing freezes its amount of funds; 15263 (new) to everyone.
     */
    String pi30022(TradeHandlers.Call c) {
        double qty = TradeState.d(c.params, "qty");
        double price = TradeState.d(c.params, "price");
        if (qty <= 0 || price <= 0) {
            throw TradeHandlers.error("挂牌数量和价格必须大于0");
        }
        int bsflag = c.integer("bsflag");
        JsonObject lot = lot(c.params);
        int stockid = c.integer("stockid");
        if (bsflag == 2) {
            JsonObject h = c.params.has("holdId") ? TradeState.find(state.holdings, "holdId", c.integer("holdId"))
                    : state.holding(c.did(), lot, false);
            if (h == null || TradeState.i(h, "did") != c.did() || TradeState.free(h) < qty) {
                throw TradeHandlers.error("可用库存不足");
            }
            h.addProperty("frozenQty", TradeState.d(h, "frozenQty") + qty);
            lot = lot(h);
            stockid = TradeState.i(h, "stockId");
        } else {
            freezeFunds(c.did(), (price + TradeState.d(c.params, "agio")) * qty);
        }
        String now = TradeState.now();
        JsonObject listing = lot;
        listing.addProperty("listId", state.newId());
        listing.addProperty("oid", state.newId());
        listing.addProperty("did", c.did());
        listing.addProperty("acc", TradeState.s(c.account(), "account"));
        listing.addProperty("bsFlag", bsflag);
        listing.addProperty("stockid", stockid != 0 ? stockid : stockOf(lot));
        listing.addProperty("price", price);
        listing.addProperty("qty", qty);
        listing.addProperty("agio", TradeState.d(c.params, "agio"));
        listing.addProperty("qtType", c.integer("qtType"));
        listing.addProperty("bgType", c.integer("bgType"));
        listing.addProperty("insid", c.integer("insid"));
        listing.addProperty("status", 1);
        listing.addProperty("dltime", now);
        JsonObject order = new JsonObject();
        order.addProperty("oid", TradeState.i(listing, "oid"));
        order.addProperty("did", c.did());
        order.addProperty("acc", TradeState.s(listing, "acc"));
        order.addProperty("listId", TradeState.i(listing, "listId"));
        order.addProperty("hangid", TradeState.i(listing, "listId"));
        order.addProperty("bsFlag", bsflag);
        for (String key : LOT) {
            order.addProperty(key, TradeState.i(listing, key));
        }
        order.addProperty("odType", 1);
        order.addProperty("opType", 1);
        order.addProperty("odSts", 1);
        order.addProperty("odPrice", price);
        order.addProperty("trPrice", 0);
        order.addProperty("qty", qty);
        order.addProperty("odTime", now);
        order.addProperty("upTime", now);
        order.addProperty("tradedate", now.substring(0, 10));
        order.addProperty("exTime", c.str("exTime"));
        state.listings.add(listing);
        state.orders.add(order);
        state.listingChanged(listing, 2);
        return "{}";
    }

    private void freezeFunds(int did, double amount) {
        if (amount > 0 && TradeState.d(state.fundInfo(did), "fundcanuse") < amount) {
            throw TradeHandlers.error("可用资金不足");
        }
        JsonObject f = state.fundRecord(did);
        f.addProperty("odFrozen", TradeState.d(f, "odFrozen") + amount);
    }

    /** 30023 change of an own active listing's price and qty; what it freezes follows; 15263 (changed). */
    String pi30023(TradeHandlers.Call c) {
        JsonObject listing = TradeState.find(state.listings, "listId", c.integer("listId"));
        if (listing == null || TradeState.i(listing, "did") != c.did() || TradeState.i(listing, "status") != 1) {
            throw TradeHandlers.error("挂牌单不存在或已失效");
        }
        double qty = TradeState.d(c.params, "qty");
        double price = TradeState.d(c.params, "price");
        if (qty <= 0 || price <= 0) {
            throw TradeHandlers.error("挂牌数量和价格必须大于0");
        }
        double oldQty = TradeState.d(listing, "qty");
        double agio = TradeState.d(listing, "agio");
        if (TradeState.i(listing, "bsFlag") == 2) {
            JsonObject h = state.holding(c.did(), listing, false);
            if (TradeState.free(h) < qty - oldQty) {
                throw TradeHandlers.error("可用库存不足");
            }
            h.addProperty("frozenQty", TradeState.d(h, "frozenQty") + qty - oldQty);
        } else {
            freezeFunds(c.did(), (price + agio) * qty - (TradeState.d(listing, "price") + agio) * oldQty);
        }
        listing.addProperty("price", price);
        listing.addProperty("qty", qty);
        JsonObject order = TradeState.find(state.orders, "oid", TradeState.i(listing, "oid"));
        if (order != null) {
            order.addProperty("odPrice", price);
            order.addProperty("qty", qty);
            order.addProperty("upTime", TradeState.now());
        }
        state.listingChanged(listing, 4);
        return "{}";
    }

    // ---------------------------------------------------------------- pick-up and average price

    /**
     * 30020 pick-up application {sid: stockId, ctId, stId, bid, pid, spId: specification, qty, adress}:
     * freezes qty of the caller's holding and records the bill of lading, waiting for confirmation.
     */
    String pi30020(TradeHandlers.Call c) {
        JsonObject lot = lot(c.params);
        lot.addProperty("sid", c.integer("spId"));
        JsonObject h = state.holding(c.did(), lot, false);
        double qty = TradeState.d(c.params, "qty");
        if (qty <= 0 || TradeState.free(h) < qty) {
            throw TradeHandlers.error("可提货数量不足");
        }
        if (c.str("adress").trim().isEmpty()) {
            throw TradeHandlers.error("提货地址不能为空");
        }
        h.addProperty("frozenQty", TradeState.d(h, "frozenQty") + qty);
        JsonObject p = new JsonObject();
        p.addProperty("puid", String.valueOf(state.newId()));
        p.addProperty("did", c.did());
        p.addProperty("ctid", lotId(lot, "ctid"));
        p.addProperty("stockid", TradeState.i(h, "stockId"));
        p.addProperty("puqty", qty);
        p.addProperty("appallqty", qty);
        p.addProperty("usedqty", 0);
        p.addProperty("apptime", TradeState.now());
        p.addProperty("putime", "");
        p.addProperty("storageid", lotId(lot, "stid"));
        p.addProperty("brandid", lotId(lot, "bid"));
        p.addProperty("specificationid", lotId(lot, "sid"));
        p.addProperty("provenanceid", lotId(lot, "pid"));
        p.addProperty("status", 1);
        p.addProperty("mailaddress", c.str("adress"));
        state.pickups.add(p);
        return "{}";
    }

    /** 30041 average price of a stock: its lot's deals, amount over quantity (0 when it has none); AvePriceOutBean {aver}. */
    String pi30041(TradeHandlers.Call c) {
        JsonObject lot = lotOfStock(c.integer("stockid"));
        double amount = 0;
        double qty = 0;
        for (JsonObject d : state.deals) {
            if (lot != null && sameLot(d, lot)) {
                amount += TradeState.d(d, "tradePrice") * TradeState.d(d, "qty");
                qty += TradeState.d(d, "qty");
            }
        }
        JsonObject ave = new JsonObject();
        ave.addProperty("ave", qty == 0 ? 0 : Math.round(amount / qty * 100) / 100.0);
        JsonArray aver = new JsonArray();
        aver.add(ave);
        return TradeHandlers.json(TradeHandlers.one("aver", aver));
    }

    // ---------------------------------------------------------------- borrowing

    /** The holdings of others than did that have free goods, to lend. */
    private List<JsonObject> lendable(int did, JsonObject lot) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject h : state.holdings) {
            if (TradeState.i(h, "did") != did && TradeState.free(h) > 0 && (lot == null || sameLot(h, lot))) {
                out.add(h);
            }
        }
        return out;
    }

    /** 30009 borrowable goods for did: the others' holdings per lot, summed; CanBorrowOrderOutBean {cbi, pagecount = rows}. */
    String pi30009(TradeHandlers.Call c) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject h : lendable(c.integer("did"), null)) {
            JsonObject row = null;
            for (JsonObject r : rows) {
                if (sameLot(r, h)) {
                    row = r;
                }
            }
            if (row == null) {
                row = lot(h);
                rows.add(row);
            }
            for (String key : new String[]{"qty", "frozenQty", "lockedQty"}) {
                row.addProperty(key, TradeState.d(row, key) + TradeState.d(h, key));
            }
        }
        int num = c.integer("num") > 0 ? c.integer("num") : 20;
        int from = Math.min(rows.size(), c.integer("page") * num);
        JsonObject out = TradeHandlers.one("cbi", TradeHandlers.array(rows.subList(from, Math.min(rows.size(), from + num))));
        out.addProperty("pagecount", rows.size());
        return TradeHandlers.json(out);
    }

    /**
     * 30027 opType 1 borrows qty of a lot from the others' free holdings (margin and fee from the
     * trade schemas at yesterday's price plus the lot's agios); opType 2 gives back qty of the
     * caller's borrowing bowId.
     */
    String pi30027(TradeHandlers.Call c) {
        double qty = TradeState.d(c.params, "qty");
        if (qty <= 0) {
            throw TradeHandlers.error("借货数量必须大于0");
        }
        if (c.integer("opType") == 2) {
            JsonObject b = TradeState.find(state.borrowings, "borrowId", c.integer("bowId"));
            if (b == null || TradeState.i(b, "did") != c.did() || qty > TradeState.d(b, "qty")) {
                throw TradeHandlers.error("借货单不存在或还货数量不正确");
            }
            if (qty < TradeState.d(b, "qty")) {
                JsonObject part = b.deepCopy();
                double share = qty / TradeState.d(b, "qty");
                part.addProperty("qty", qty);
                part.addProperty("bmargin", TradeState.d(b, "bmargin") * share);
                b.addProperty("qty", TradeState.d(b, "qty") - qty);
                b.addProperty("bmargin", TradeState.d(b, "bmargin") - TradeState.d(part, "bmargin"));
                state.borrowings.add(part);
                b = part;
            }
            state.giveBack(b, false);
            return "{}";
        }
        JsonObject lot = lot(c.params);
        List<JsonObject> owners = lendable(c.did(), lot);
        double free = 0;
        for (JsonObject h : owners) {
            free += TradeState.free(h);
        }
        if (free < qty) {
            throw TradeHandlers.error("可借数量不足");
        }
        JsonObject quote = state.quote(lotId(lot, "ctid"));
        double yrp = TradeState.d(quote, "yrp");
        if (yrp == 0) {
            yrp = TradeState.d(TradeState.find(state.goods, "ctId", lotId(lot, "ctid")), "guidePrice");
        }
        double price = yrp + lotAgio(lot);
        JsonObject margin = state.tradeSchemas.getAsJsonArray("marginSchema").get(0).getAsJsonObject();
        JsonObject charge = state.tradeSchemas.getAsJsonArray("chargeSchema").get(0).getAsJsonObject();
        double left = qty;
        for (JsonObject h : owners) {
            double part = Math.min(left, TradeState.free(h));
            if (part > 0) {
                double m = TradeState.i(margin, "type") == 1 ? part * TradeState.d(margin, "usedMargin")
                        : part * price * TradeState.d(margin, "usedMargin");
                double fee = TradeState.i(charge, "type") == 1 ? part * TradeState.d(charge, "openCharge")
                        : part * price * TradeState.d(charge, "openCharge");
                state.lend(h, c.account(), part, Math.round(fee * 100) / 100.0, Math.round(m * 100) / 100.0);
                left -= part;
            }
        }
        return "{}";
    }
}
