package com.solrevik.newtradingmode.mode.chartMode.cache;

import android.content.Context;

import io.realm.l;
import io.realm.p;
import io.realm.s;
import io.realm.v;

/**
 * Wraps one realm file named by path and keeps the last query result for realmClass.
 */
public class ChartCache {
    private Context context;
    private String path;
    public l  realm;
    public v<s> results;
    public Class<? extends s> realmClass;

    public static final String TYPE_OHLC = "ohlc";

    /**
     * Joins the three parts with "::", e.g. ("ohlc", "A", "B") gives "ohlc::A::B".
     */
    public static String makeKey(String tickType, String contractName, String contractCode){
        return tickType + "::" + contractName + "::" + contractCode;
    }
    /**
     * init realm database and query results
     *
     *@param  context
     *
     *@param  path
     *                        realm-cache name
     *@param  realmClass
     *                        class of the cached objects
     */
    public ChartCache(Context context, String path, Class<? extends s> realmClass){
        this.context = context;
        this.path = path;
        this.realmClass = realmClass;
        // The realm is opened during construction, so the cache can be queried at once.
        openRealm();

    }

    private void openRealm(){
        l.a(context);
        realm = l.c(new p.a_2()
                .a(path)//存realm的数据库名称
                .c());
    }

    /**
     * query results from realm
     *
     *@param  isReset
     *                  true: clear previous result, get a new one
     *                  false: get previous result
     */
    public v<s> queryResults(boolean isReset){
        // Returns null, not an empty result, when no realm or class is set; callers must check.
        if(realm == null || realmClass == null){
            return null;
        }
        // With isReset false the previous result comes back unchanged, which is null before the
        // first reset query.
        if(isReset){
            results = realm.b(realmClass).g();
        }
        return results;
    }

    /**
     * delete data from realm volCache
     *
     * @return boolean
     * flush status, true: flush success, false: flush fail
     */
    public boolean flush(){
        // Reports false only when the realm or class is missing; otherwise it always returns true.
        if(realm == null || realmClass == null){
            return false;
        }
        realm.g();
        realm.u();
        realm.h();
        return true;
    }
}
