/*
 * Stand-in for the trade server (AppConstants.API_HOST): the order screens of the mine menu.
 * Bargaining orders and their answer, installments, borrow history, pledges, directed placement
 * and re-placement applications, transfer orders and their deals, stock in/out, lendable goods.
 */
package com.solrevik.tradeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class OrderHandlers {

    private final TradeState state;

    OrderHandlers(TradeState state) {
        this.state = state;
        // transfer deals seeded without a time are deals of the day the server starts
        for (JsonObject d : state.transferDeals) {
            if (TradeState.s(d, "updatetime").isEmpty()) {
                d.addProperty("updatetime", TradeState.now());
            }
        }
    }

    private String goodsName(int ctId) {
        JsonObject g = TradeState.find(state.goods, "ctId", ctId);
        return g == null ? "" : TradeState.s(g, "name");
    }

    private JsonObject accountOf(int did) {
        JsonObject a = TradeState.find(state.accounts, "did", did);
        return a == null ? new JsonObject() : a;
    }

    /** One page (page, num) of records under key, with the number of pages. */
    private static JsonObject page(String key, List<JsonObject> records, TradeHandlers.Call c) {
        int num = c.params.has("num") ? c.integer("num") : records.size();
        int from = Math.min(records.size(), c.integer("page") * num);
        JsonObject out = TradeHandlers.one(key, TradeHandlers.array(records.subList(from, Math.min(records.size(), from + num))));
        out.addProperty("pagecount", num == 0 ? 0 : (records.size() + num - 1) / num);
        return out;
    }

    // ---------------------------------------------------------------- bargaining

    /** 30031 bargaining orders on the listings of hangid (a did): MineWeituoOrderOutBean {mo}, with each listing's price. */
    String pi30031(TradeHandlers.Call c) {
        List<JsonObject> mo = new ArrayList<JsonObject>();
        for (JsonObject o : TradeState.filter(state.orders, "odType", 3)) {
            JsonObject listing = TradeState.find(state.listings, "listId", TradeState.i(o, "listId"));
            if (listing != null && TradeState.i(listing, "did") == c.integer("hangid")) {
                JsonObject out = o.deepCopy();
                out.addProperty("price", TradeState.d(listing, "price"));
                mo.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("mo", TradeHandlers.array(mo)));
    }

    /** 30021 the lister agrees (isTrade 1: a deal at the bargained price) or not (0); 15261 type 6 to the bidder. */
    String pi30021(TradeHandlers.Call c) {
        JsonObject order = TradeState.find(state.orders, "oid", c.integer("orid"));
        JsonObject listing = order == null ? null : TradeState.find(state.listings, "listId", TradeState.i(order, "listId"));
        if (listing == null || TradeState.i(order, "odType") != 3 || TradeState.i(listing, "did") != c.did()) {
            throw TradeHandlers.error("议价委托不存在");
        }
        if (TradeState.i(order, "odSts") != 1) {
            throw TradeHandlers.error("该议价委托已处理");
        }
        int bidder = TradeState.i(order, "did");
        if (c.integer("isTrade") == 1) {
            if (TradeState.d(listing, "qty") < TradeState.d(order, "qty")) {
                throw TradeHandlers.error("数量不足，无法完成议价委托");
            }
            JsonObject deal = state.deal(listing, accountOf(bidder), TradeState.d(order, "qty"), TradeState.d(order, "odPrice"));
            // the bargaining order itself is the taker's order of this deal
            state.orders.remove(TradeState.find(state.orders, "oid", TradeState.i(deal, "orderId")));
            deal.addProperty("orderId", TradeState.i(order, "oid"));
            deal.addProperty("tradeType", 3);
            order.addProperty("odSts", 2);
            order.addProperty("trPrice", TradeState.d(order, "odPrice"));
            order.addProperty("trid", TradeState.i(deal, "tradeId"));
        } else {
            order.addProperty("odSts", 3);
        }
        order.addProperty("upTime", TradeState.now());
        JsonObject n = new JsonObject();
        n.addProperty("type", 6);
        n.addProperty("oid", TradeState.i(order, "oid"));
        n.addProperty("listid", TradeState.i(listing, "listId"));
        state.push(bidder, 15261, TradeState.notice(n));
        return "{}";
    }

    // ---------------------------------------------------------------- installments, borrow history, pledges

    /**
     * 30015 installments: type 3 those the account sold (owner), otherwise those it bought (dealer);
     * MineAgingOutBean {inst}. acc is the owner's account ("0" when it is the account's own), pacc the dealer's.
     */
    String pi30015(TradeHandlers.Call c) {
        JsonArray inst = new JsonArray();
        for (JsonObject r : TradeState.filter(state.installments, c.integer("type") == 3 ? "owner" : "dealer", c.did())) {
            JsonObject out = r.deepCopy();
            int owner = TradeState.i(r, "owner");
            out.addProperty("acc", owner == c.did() ? "0" : TradeState.s(accountOf(owner), "account"));
            out.addProperty("pacc", TradeState.s(accountOf(TradeState.i(r, "dealer")), "account"));
            inst.add(out);
        }
        return TradeHandlers.json(TradeHandlers.one("inst", inst));
    }

    /**
     * 30028 borrow and return history: type 0 as the owner, 2 as the borrower; MineBorrowOrderHisOutBean
     * {bf}, newest first. did is the owner; acc the other side's account.
     */
    String pi30028(TradeHandlers.Call c) {
        String side = c.integer("type") == 0 ? "did" : "bdid";
        List<JsonObject> bf = new ArrayList<JsonObject>();
        for (JsonObject e : TradeState.filter(state.borrowEvents, side, c.did())) {
            JsonObject out = e.deepCopy();
            int other = TradeState.i(e, "did") == c.did() ? TradeState.i(e, "bdid") : TradeState.i(e, "did");
            out.addProperty("acc", TradeState.s(accountOf(other), "account"));
            bf.add(0, out);
        }
        return TradeHandlers.json(TradeHandlers.one("bf", TradeHandlers.array(bf)));
    }

    /** 30017 pledge orders of did (bought or sold): MinePledgeListedOrderOutBean {mpl}. */
    String pi30017(TradeHandlers.Call c) {
        List<JsonObject> mpl = new ArrayList<JsonObject>();
        for (JsonObject p : state.pledges) {
            if (TradeState.i(p, "buyDealer") == c.integer("did") || TradeState.i(p, "sellDealer") == c.integer("did")) {
                mpl.add(p);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("mpl", TradeHandlers.array(mpl)));
    }

    // ---------------------------------------------------------------- directed placement

    /**
     * 19001 directed placements: status "4" the voided ones, otherwise those with that confirmstatus
     * (1 not confirmed, 2 confirmed, 3 given up); MineRationOrderOutBean {lst}.
     */
    String pi19001(TradeHandlers.Call c) {
        int status = c.integer("status");
        JsonArray lst = new JsonArray();
        for (JsonObject r : TradeState.filter(state.rations, "did", c.did())) {
            boolean voided = TradeState.i(r, "status") == 4;
            if (status == 4 ? voided : !voided && TradeState.i(r, "confirmstatus") == status) {
                JsonObject out = r.deepCopy();
                out.addProperty("cname", goodsName(TradeState.i(r, "ctid")));
                out.addProperty("dname", TradeState.s(accountOf(TradeState.i(r, "owner")), "name"));
                lst.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("lst", lst));
    }

    /** 19002 confirm (2) or give up (3) a placement that is listed (status 2), asks for it (pconfirm 1) and is unconfirmed. */
    String pi19002(TradeHandlers.Call c) {
        JsonObject r = TradeState.find(state.rations, "id", c.integer("id"));
        int answer = c.integer("confirmstatus");
        if (r == null || TradeState.i(r, "did") != c.did()) {
            throw TradeHandlers.error("配售单不存在");
        }
        if (TradeState.i(r, "status") != 2 || TradeState.i(r, "pconfirm") != 1 || TradeState.i(r, "confirmstatus") != 1
                || (answer != 2 && answer != 3)) {
            throw TradeHandlers.error("该配售单不能确认");
        }
        r.addProperty("confirmstatus", answer);
        return "{}";
    }

    /** 19004 re-placement applications with status statu (0 applied, 1 passed, 2 refused): MineRationAgainOrderOutBean {lst}. */
    String pi19004(TradeHandlers.Call c) {
        JsonArray lst = new JsonArray();
        for (JsonObject r : TradeState.filter(state.rationAgains, "did", c.did())) {
            if (TradeState.i(r, "statu") == c.integer("statu")) {
                JsonObject out = r.deepCopy();
                JsonObject goods = TradeState.find(state.goods, "ctId", TradeState.i(r, "ctid"));
                out.addProperty("ctname", TradeState.s(goods, "name"));
                out.addProperty("ctcode", TradeState.s(goods, "symbol"));
                out.addProperty("dealeran", TradeState.s(accountOf(c.did()), "account"));
                out.addProperty("dealername", TradeState.s(accountOf(c.did()), "name"));
                lst.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("lst", lst));
    }

    // ---------------------------------------------------------------- transfers

    /** 30030 the account's transfer orders, newest first, by page/num: MineTransferOrderAuthorizeOutBean {moi, pagecount}. */
    String pi30030(TradeHandlers.Call c) {
        List<JsonObject> moi = TradeState.filter(state.transfers, "did", c.did());
        Collections.sort(moi, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return TradeState.s(b, "ortime").compareTo(TradeState.s(a, "ortime"));
            }
        });
        return TradeHandlers.json(page("moi", moi, c));
    }

    /**
     * 30032 the deals of the account's transfers (either side) between sd and end: MineTransferOrderDeailOutBean
     * {moi, pagecount}. oacc is the transferring account ("0" when it is the account's own), aacc the other.
     */
    String pi30032(TradeHandlers.Call c) {
        List<JsonObject> moi = new ArrayList<JsonObject>();
        for (JsonObject d : state.transferDeals) {
            String time = TradeState.s(d, "updatetime");
            if ((TradeState.i(d, "odid") == c.did() || TradeState.i(d, "adid") == c.did())
                    && time.compareTo(c.str("sd")) >= 0 && (c.str("end").isEmpty() || time.compareTo(c.str("end")) < 0)) {
                JsonObject out = d.deepCopy();
                out.addProperty("oacc", TradeState.i(d, "odid") == c.did() ? "0" : TradeState.s(accountOf(TradeState.i(d, "odid")), "account"));
                out.addProperty("aacc", TradeState.s(accountOf(TradeState.i(d, "adid")), "account"));
                moi.add(0, out);
            }
        }
        return TradeHandlers.json(page("moi", moi, c));
    }

    /** 30014 cancels a transfer order (overOrderId, cancelType 1) that is still open (orstatus 1). */
    String pi30014(TradeHandlers.Call c) {
        JsonObject t = TradeState.find(state.transfers, "ooid", c.integer("overOrderId"));
        if (t == null || TradeState.i(t, "did") != c.did() || c.integer("cancelType") != 1) {
            throw TradeHandlers.error("转让委托不存在");
        }
        if (TradeState.i(t, "orstatus") != 1) {
            throw TradeHandlers.error("该转让委托已成交或已撤销");
        }
        t.addProperty("orstatus", 3);
        t.addProperty("updatetime", TradeState.now());
        return "{}";
    }

    // ---------------------------------------------------------------- stock and supplier goods

    /** 30010 stock in/out of the account between startTime and endTime ("" for no bound): SPOSupplierRukuOutBean {si, pagecount}. */
    String pi30010(TradeHandlers.Call c) {
        List<JsonObject> si = new ArrayList<JsonObject>();
        for (JsonObject f : TradeState.filter(state.stockFlows, "did", c.did())) {
            String time = TradeState.s(f, "opTime");
            if (time.compareTo(c.str("startTime")) >= 0 && (c.str("endTime").isEmpty() || time.compareTo(c.str("endTime")) <= 0)) {
                JsonObject out = f.deepCopy();
                out.addProperty("goodsName", goodsName(TradeState.i(f, "ctid")));
                si.add(0, out);
            }
        }
        JsonObject out = TradeHandlers.one("si", TradeHandlers.array(si));
        out.addProperty("pagecount", si.size());
        return TradeHandlers.json(out);
    }

    /**
     * 11001 the account's goods that can be lent (free quantity above 0), a row each in the fields
     * of a lending: SPOSupplierLendingOrderOutBean {ms}.
     */
    String pi11001(TradeHandlers.Call c) {
        JsonArray ms = new JsonArray();
        for (JsonObject h : TradeState.filter(state.holdings, "did", c.did())) {
            if (TradeState.free(h) > 0) {
                JsonObject out = new JsonObject();
                out.addProperty("ownerid", c.did());
                out.addProperty("ownAcc", TradeState.s(c.account(), "account"));
                out.addProperty("borrowAcc", "");
                out.addProperty("ctid", TradeState.i(h, "ctId"));
                out.addProperty("qty", TradeState.free(h));
                for (String key : new String[]{"bid", "sid", "stid", "pid"}) {
                    out.addProperty(key, TradeState.i(h, key));
                }
                out.addProperty("stockid", TradeState.i(h, "stockId"));
                ms.add(out);
            }
        }
        return TradeHandlers.json(TradeHandlers.one("ms", ms));
    }
}
