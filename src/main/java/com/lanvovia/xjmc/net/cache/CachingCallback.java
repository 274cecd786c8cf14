package com.lanvovia.xjmc.net.cache;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.db.dao.localdb.ReqCacheDao;
import com.lanvovia.xjmc.db.dao2.ReqCacheQuery;
import com.lanvovia.xjmc.http.base.RequestCallback;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URI;

import org.apache.http.Header;

/**
 * The short-term reply cache of HttpJsonResolver. It stands between the client and the real
 * callback: a reply that comes in is stored in its ReqCache row (the reply text and the time),
 * then handed on; while a stored reply is younger than the row's timeout, shouldSkipRequest hands
 * the stored reply to the callback instead and the request is not sent. clearUnexpired (pull to
 * refresh) drops the stored reply so that the request goes out.
 */
public class CachingCallback extends AsyncHttpResponseHandler {
    private static final String TAG = CachingCallback.class.getSimpleName();
    private final AsyncHttpResponseHandler handler;
    private final ReqCache reqCache;
    private final boolean clearUnexpired;

    public CachingCallback(AsyncHttpResponseHandler handler, ReqCache reqCache, boolean clearUnexpired) {
        this.handler = handler;
        this.reqCache = reqCache;
        this.clearUnexpired = clearUnexpired;
    }

    private static ReqCacheDao dao() {
        return LocalDaoManager.getDaoSession().getReqCacheDao();
    }

    /**
     * True when a fresh reply is stored: it has then been handed to the callback already.
     */
    public boolean shouldSkipRequest(int reqFlag) {
        ReqCache stored = dao().load(reqCache.getReqId());
        if (stored == null) {
            return false;
        }
        if (clearUnexpired) {
            dao().delete(stored);
            return false;
        }
        if (ReqCacheQuery.isCacheExpired(stored, stored.getTimeout().intValue())
                || stored.getRspContent() == null) {
            return false;
        }
        AppLogger.debug(TAG, "from cache: " + stored.getParam());
        tellDao(stored);
        byte[] body;
        try {
            body = stored.getRspContent().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        handler.sendStartMessage();
        handler.sendSuccessMessage(200, new Header[0], body);
        handler.sendFinishMessage();
        return true;
    }

    private void tellDao(ReqCache row) {
        if (handler instanceof RequestCallback) {
            ((RequestCallback) handler).setDao(row);
        }
    }

    @Override
    public void setRequestURI(URI requestURI) {
        super.setRequestURI(requestURI);
        handler.setRequestURI(requestURI);
    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders) {
        super.setRequestHeaders(requestHeaders);
        handler.setRequestHeaders(requestHeaders);
    }

    @Override
    public void onStart() {
        handler.sendStartMessage();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (responseBody != null) {
            try {
                reqCache.setRspContent(new String(responseBody, "UTF-8"));
                reqCache.setReqTime(System.currentTimeMillis());
                dao().insertOrReplace(reqCache);
                tellDao(reqCache);
            } catch (Exception e) {
                AppLogger.error(TAG, e.toString());
            }
        }
        handler.sendSuccessMessage(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.sendFailureMessage(statusCode, headers, responseBody, error);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        handler.sendProgressMessage(bytesWritten, totalSize);
    }

    @Override
    public void onRetry(int retryNo) {
        handler.sendRetryMessage(retryNo);
    }

    @Override
    public void onCancel() {
        handler.sendCancelMessage();
    }

    @Override
    public void onFinish() {
        handler.sendFinishMessage();
    }
}
