package com.lanvovia.xjmc.http.base;

import com.lanvovia.xjmc.db.dao.localdb.ReqCache;

/**
 * What the transport tells a reply callback: the cache row its reply is kept in (CachingCallback
 * hands it over), and whether the user may cancel the request.
 */
public interface RequestCallback {
    void setDao(ReqCache reqCache);

    void setCancelable(boolean cancelable);
}
