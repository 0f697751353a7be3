/*
 * Stand-in for the trade server (AppConstants.API_HOST): the requests of the mine tab and the
 * trade tab's order lists (MineListingOrderModel): deal, settlement, entrust and warehouse-receipt
 * lists, the dated histories, recommended customers, notices, fund flows, bills of lading, the
 * bank rescission and cancelling one's own listings. Every reply is read from TradeState.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MineHandlers {

    private final TradeState state;

    MineHandlers(TradeState state) {
        this.state = state;
    }

    /** The records sorted by a time field, newest first. */
    private static List<JsonObject> newestFirst(List<JsonObject> records, final String timeKey) {
        List<JsonObject> out = new ArrayList<JsonObject>(records);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return TradeState.s(b, timeKey).compareTo(TradeState.s(a, timeKey));
            }
        });
        return out;
    }

    /** Page {@code page} (from 0) of {@code num} records. */
    private static JsonArray page(List<JsonObject> records, int page, int num) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = page * num; num > 0 && k < records.size() && k < (page + 1) * num; k++) {
            out.add(records.get(k));
        }
        return TradeHandlers.array(out);
    }

    /** Whether the date part (yyyy-MM-dd) of a time lies in [from, to] (to inclusive) or [from, to) (to exclusive). */
    private static boolean inRange(String time, String from, String to, boolean toInclusive) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return day.compareTo(from) >= 0 && (toInclusive ? day.compareTo(to) <= 0 : day.compareTo(to) < 0);
    }

    private String accountOf(int did) {
        JsonObject a = TradeState.find(state.accounts, "did", did);
        return a == null ? "" : TradeState.s(a, "account");
    }

    /** A deal as the account sees it: its own side's account reads "0". */
    private JsonObject dealFor(JsonObject deal, int did) {
        JsonObject out = deal.deepCopy();
        out.addProperty("bacc", TradeState.i(deal, "buyDealer") == did ? "0" : TradeState.s(deal, "bacc"));
        out.addProperty("sacc", TradeState.i(deal, "sellDealer") == did ? "0" : TradeState.s(deal, "sacc"));
        return out;
    }

    private List<JsonObject> dealsOf(int did) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject deal : state.deals) {
            if (TradeState.i(deal, "buyDealer") == did || TradeState.i(deal, "sellDealer") == did) {
                out.add(deal);
            }
        }
        return newestFirst(out, "tradeTime");
    }

    // ---------------------------------------------------------------- deals and settlements

    /**
     * 30012 the account's deals, buying and selling: MIneDealTradeOrderOutBean {mt}; with qrType 1
     * the deals made on the account's own listings, a row each: MineSellOutListeOrderOutBean {ms}.
     */
    String pi30012(TradeHandlers.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject deal : dealsOf(c.did())) {
            if (c.integer("qrType") != 1) {
                rows.add(dealFor(deal, c.did()));
            } else if (TradeState.i(deal, "listDealer") == c.did()) {
                JsonObject sold = new JsonObject();
                sold.addProperty("listId", TradeState.i(deal, "listId"));
                sold.addProperty("dealerId", c.did());
                sold.addProperty("contractId", TradeState.i(deal, "ctid"));
                sold.addProperty("storageId", TradeState.i(deal, "stid"));
                sold.addProperty("brandId", TradeState.i(deal, "bid"));
                sold.addProperty("specificationId", TradeState.i(deal, "sid"));
                sold.addProperty("provenanceId", TradeState.i(deal, "pid"));
                sold.addProperty("bsflag", TradeState.i(deal, "sellDealer") == c.did() ? 2 : 1);
                sold.addProperty("qty", TradeState.d(deal, "qty"));
                sold.addProperty("opprice", TradeState.d(deal, "listprice"));
                sold.addProperty("ceprice", TradeState.d(deal, "tradePrice"));
                sold.addProperty("charge", TradeState.d(deal, "charge"));
                sold.addProperty("updateTime", TradeState.s(deal, "tradeTime"));
                rows.add(sold);
            }
        }
        return TradeHandlers.json(TradeHandlers.one(c.integer("qrType") == 1 ? "ms" : "mt", rows));
    }

    /** 30040 the days after which a deal may be transferred rather than pledged: a bare integer. */
    String pi30040(TradeHandlers.Call c) {
        return String.valueOf(state.pledgeDays);
    }

    /** 30018 settlements of the account, by status and type (0 any): MineSettlementListedOrderOutBean {st}. */
    String pi30018(TradeHandlers.Call c) {
        int did = c.did();
        JsonArray st = new JsonArray();
        for (JsonObject s : newestFirst(state.settlements, "crtime")) {
            if ((TradeState.i(s, "bdid") == did || TradeState.i(s, "sdid") == did)
                    && (c.integer("status") == 0 || TradeState.i(s, "status") == c.integer("status"))
                    && (c.integer("type") == 0 || TradeState.i(s, "type") == c.integer("type"))) {
                JsonObject out = s.deepCopy();
                out.addProperty("bacc", TradeState.i(s, "bdid") == did ? "0" : TradeState.s(s, "bacc"));
                out.addProperty("sacc", TradeState.i(s, "sdid") == did ? "0" : TradeState.s(s, "sacc"));
                st.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("st", st));
    }

    // ---------------------------------------------------------------- orders

    /** 30025 the account's open entrusts (odSts 1): MineWeituoOrderOutBean {mo}. */
    String pi30025(TradeHandlers.Call c) {
        List<JsonObject> open = new ArrayList<JsonObject>();
        for (JsonObject o : TradeState.filter(state.orders, "did", c.did())) {
            if (TradeState.i(o, "odSts") == 1) {
                open.add(o);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("mo", TradeHandlers.array(newestFirst(open, "odTime"))));
    }

    /** 30024 withdraws one of the account's own live listings. */
    String pi30024(TradeHandlers.Call c) {
        JsonObject listing = TradeState.find(state.listings, "listId", c.integer("listid"));
        if (listing == null || TradeState.i(listing, "did") != c.did() || TradeState.i(listing, "status") != 1) {
            throw TradeHandlers.error("挂牌单不存在或已失效");
        }
        state.withdraw(listing);
        return "{}";
    }

    // ---------------------------------------------------------------- warehouse receipts and histories

    /** 30034 warehouse receipts: one per holding, paged: MineStorageOrderOutBean {std}. */
    String pi30034(TradeHandlers.Call c) {
        List<JsonObject> receipts = new ArrayList<JsonObject>();
        for (JsonObject h : TradeState.filter(state.holdings, "did", c.did())) {
            if (TradeState.d(h, "qty") > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("stdid", TradeState.i(h, "holdId"));
                r.addProperty("stockId", TradeState.i(h, "stockId"));
                r.addProperty("did", c.did());
                r.addProperty("ctid", TradeState.i(h, "ctId"));
                for (String key : new String[]{"stid", "bid", "sid", "pid"}) {
                    r.addProperty(key, TradeState.i(h, key));
                }
                r.addProperty("qty", TradeState.d(h, "qty"));
                r.addProperty("sttype", h.has("sttype") ? TradeState.i(h, "sttype") : 1);
                receipts.add(r);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("std", page(receipts, c.integer("page"), c.integer("num"))));
    }

    /** A dated history page: the records of {st, end} (both days included), newest first, and their count. */
    private JsonObject history(TradeHandlers.Call c, List<JsonObject> records, String dateKey, String listKey) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject r : records) {
            if (inRange(TradeState.s(r, dateKey), c.str("st"), c.str("end"), true)) {
                hits.add(r);
            }
        }
        hits = newestFirst(hits, dateKey);
        JsonObject out = TradeHandlers.one(listKey, page(hits, c.integer("page"), c.integer("num")));
        // the app reads pagecount as the number of records and works out the pages itself
        out.addProperty("pagecount", hits.size());
        return out;
    }

    /** 30035 entrust history: MineWeituoOrderOutBean {ol, pagecount}. */
    String pi30035(TradeHandlers.Call c) {
        return TradeHandlers.json(history(c, TradeState.filter(state.orders, "did", c.did()), "odTime", "ol"));
    }

    /** 30036 transfer entrust history: MineTransferOrderAuthorizeOutBean {moi, pagecount}. */
    String pi30036(TradeHandlers.Call c) {
        return TradeHandlers.json(history(c, TradeState.filter(state.transfers, "did", c.did()), "ortime", "moi"));
    }

    /** 30037 transfer deal history, either side: MineTransferOrderDeailOutBean {moi, pagecount}. */
    String pi30037(TradeHandlers.Call c) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject d : state.transferDeals) {
            if (TradeState.i(d, "odid") == c.did() || TradeState.i(d, "adid") == c.did()) {
                JsonObject out = d.deepCopy();
                out.addProperty("oacc", accountOf(TradeState.i(d, "odid")));
                out.addProperty("aacc", accountOf(TradeState.i(d, "adid")));
                mine.add(out);
            }
        }
        return TradeHandlers.json(history(c, mine, "updatetime", "moi"));
    }

    /** 30038 stock in/out history: SPOSupplierRukuOutBean {si, pagecount}. */
    String pi30038(TradeHandlers.Call c) {
        return TradeHandlers.json(history(c, TradeState.filter(state.stockFlows, "did", c.did()), "opTime", "si"));
    }

    /** 30039 borrow and return history, as owner or borrower; acc is the other side: MineBorrowOrderHisOutBean {bl, pagecount}. */
    String pi30039(TradeHandlers.Call c) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject e : state.borrowEvents) {
            int owner = TradeState.i(e, "did");
            int borrower = TradeState.i(e, "bdid");
            if (owner == c.did() || borrower == c.did()) {
                JsonObject out = e.deepCopy();
                out.addProperty("acc", accountOf(owner == c.did() ? borrower : owner));
                mine.add(out);
            }
        }
        return TradeHandlers.json(history(c, mine, "lastTime", "bl"));
    }

    // ---------------------------------------------------------------- recommended customers

    private List<JsonObject> customersOf(int did) {
        return TradeState.filter(state.accounts, "referrer", did);
    }

    /** 30046 the customers the account recommended, paged: MineRecoomendCustomerOutBean {dd}. */
    String pi30046(TradeHandlers.Call c) {
        List<JsonObject> dd = new ArrayList<JsonObject>();
        for (JsonObject a : customersOf(c.did())) {
            JsonObject out = new JsonObject();
            out.addProperty("name", TradeState.s(a, "name"));
            out.addProperty("acc", TradeState.s(a, "account"));
            out.addProperty("status", TradeState.i(a, "status"));
            out.addProperty("createtime", TradeState.s(state.fundRecord(TradeState.i(a, "did")), "createTime"));
            dd.add(out);
        }
        return TradeHandlers.json(TradeHandlers.one("dd", page(dd, c.integer("page"), c.integer("num"))));
    }

    /** 30047 the deals of those customers, paged; did and acc name the customer: MineRecommendCustomerTradeOutBean {cus}. */
    String pi30047(TradeHandlers.Call c) {
        List<JsonObject> cus = new ArrayList<JsonObject>();
        for (JsonObject a : customersOf(c.did())) {
            for (JsonObject deal : dealsOf(TradeState.i(a, "did"))) {
                JsonObject out = deal.deepCopy();
                out.addProperty("did", TradeState.i(a, "did"));
                out.addProperty("acc", TradeState.s(a, "account"));
                cus.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("cus", page(newestFirst(cus, "tradeTime"), c.integer("page"), c.integer("num"))));
    }

    // ---------------------------------------------------------------- notices, fund flows, bills of lading, bank

    /** 11025 notices in force for everyone or for fid, paged by pecount: MineNoticeOutBean {ns, pg}. */
    String pi11025(TradeHandlers.Call c) {
        String today = TradeState.now();
        List<JsonObject> ns = new ArrayList<JsonObject>();
        for (JsonObject n : newestFirst(state.notices, "cedate")) {
            String fid = TradeState.s(n, "fid");
            if ((fid.isEmpty() || fid.equals(c.str("fid"))) && TradeState.s(n, "vddate").compareTo(today) >= 0) {
                ns.add(n);
            }
        }
        JsonObject pg = new JsonObject();
        pg.addProperty("page", c.integer("page"));
        pg.addProperty("pecount", c.integer("pecount"));
        pg.addProperty("tlcount", ns.size());
        JsonObject out = TradeHandlers.one("ns", page(ns, c.integer("page"), c.integer("pecount")));
        out.add("pg", pg);
        return TradeHandlers.json(out);
    }

    /** 30029 the fund flows of the account from sd up to end (excluded): MineMoneryInfoOutBean {fii}. */
    String pi30029(TradeHandlers.Call c) {
        List<JsonObject> fii = new ArrayList<JsonObject>();
        for (JsonObject f : TradeState.filter(state.flows, "did", c.did())) {
            if (inRange(TradeState.s(f, "crtime"), c.str("sd"), c.str("end"), false)) {
                fii.add(f);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("fii", TradeHandlers.array(newestFirst(fii, "crtime"))));
    }

    /** 17004 the account's bills of lading (pick-up applications): MineBillOfLandingOutBean {pul}. */
    String pi17004(TradeHandlers.Call c) {
        return TradeHandlers.json(TradeHandlers.one("pul",
                TradeHandlers.array(newestFirst(TradeState.filter(state.pickups, "did", c.did()), "apptime"))));
    }

    /** 30001 rescinds the bank agreement with the fund password: the account must sign again (fund status 4). */
    String pi30001(TradeHandlers.Call c) {
        if (!c.str("moneyPwd").equals(TradeState.s(c.account(), "fundKey"))) {
            throw TradeHandlers.error("资金密码错误");
        }
        JsonObject fund = state.fundRecord(c.did());
        if (TradeState.i(fund, "status") == 4) {
            throw TradeHandlers.error("尚未签约，无需解约");
        }
        fund.addProperty("status", 4);
        fund.addProperty("bankcode", "");
        return "{}";
    }
}
