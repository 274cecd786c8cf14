/*
 * Base handler for JSON HTTP requests made with the loopj async client. Each success variant logs,
 * saves cookies and passes the body to onDataReceived. Each failure variant either posts a numeric
 * code to the caller's Handler or calls the three-argument onFailure. With a Context, onStart
 * shows a loading dialog whose key events reach keyCallback through DialogKeyListener, and
 * onFinish dismisses it. After cancel, queued messages and runnables are dropped, except the
 * finish message.
 */
package com.lanvovia.xjmc.http.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.http.base.RequestCallback;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.net.URI;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public abstract class BaseCallback extends JsonHttpResponseHandler implements RequestCallback {
	private static final String TAG = BaseCallback.class
			.getSimpleName();
	protected Handler handler;
	private boolean cancelable;
	protected Dialog progressDialog;
	protected Context context;
	/**
	 * -1 selects the default loading dialog; any other value is passed to showStyledProgressDialog
	 * as its style.
	 */
	private int dialogStyle = -1;
	private int loadingText = -1;
	DialogKeyCallback keyCallback;
	private ReqCache dao;
	/**
	 * volatile, so a cancel from any thread is seen by handleMessage and postRunnable.
	 */
	private volatile boolean cancelled;

	public BaseCallback(Handler handler) {
		this.handler = handler;
	}

	public BaseCallback(Handler handler, Context context) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Receives only failures that pass the checks in the four-argument variants; the JSON variants
	 * pass null as responseString.
	 */
	public abstract void onFailure(int statusCode, String responseString, Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
		AppLogger.debug(TAG, "responseString =" + responseString);
		saveCookies(headers);
		onDataReceived(responseString);
	}

	public abstract void onDataReceived(Object data);

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		super.onSuccess(statusCode, headers, response);
		AppLogger.debug(TAG, "response =" + response);
		saveCookies(headers);
		onDataReceived(response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		AppLogger.debug(TAG, "response =" + response);
		saveCookies(headers);
		onDataReceived(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		AppLogger.debug(TAG, "responseString =" + responseString);
		// The checks run in order: no network wins over a 204 status, and both win over a null
		// body. Only the last case saves cookies and reaches the subclass.
		if (!TemplateUtils.isNetworkConnected()) {
			handler.sendMessage(handler.obtainMessage(88888));
		} else if (statusCode == 204) {
			handler.sendMessage(handler.obtainMessage(77777777));
		} else if (responseString == null) {
			handler.sendMessage(handler.obtainMessage(99999));
		} else {
			saveCookies(headers);
			onFailure(statusCode, responseString, throwable);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		AppLogger.debug(TAG, "errorResponse =" + errorResponse);
		// Same order as the string variant, but the subclass gets a null responseString, so the
		// JSON error body is only logged.
		if (!TemplateUtils.isNetworkConnected()) {
			handler.sendMessage(handler.obtainMessage(88888));
		} else if (statusCode == 204) {
			handler.sendMessage(handler.obtainMessage(77777777));
		} else if (errorResponse == null) {
			handler.sendMessage(handler.obtainMessage(99999));
		} else {
			saveCookies(headers);
			onFailure(statusCode, null, throwable);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		AppLogger.debug(TAG, "errorResponse =" + errorResponse);
		// Same order and outcome as the JSONArray variant.
		if (!TemplateUtils.isNetworkConnected()) {
			handler.sendMessage(handler.obtainMessage(88888));
		} else if (statusCode == 204) {
			handler.sendMessage(handler.obtainMessage(77777777));
		} else if (errorResponse == null) {
			handler.sendMessage(handler.obtainMessage(99999));
		} else {
			saveCookies(headers);
			onFailure(statusCode, null, throwable);
		}
	}

	// Cookies are only taken from responses of the main action endpoint
	private void saveCookies(Header[] headers) {
		URI uri = getRequestURI();
		// Without a request URI on the handler, no cookie is saved.
		if(uri != null) {
			String urlString = uri.toString();
			// Exact string match, so a URL with any extra query text is skipped.
			if (!TextUtils.isEmpty(urlString) && urlString.equals(HttpJsonResolver.actionUrl)) {
				if (headers != null) {
					for (Header header : headers) {
						// Header names are compared without regard to letter case.
						if (header != null && "set-cookie".equalsIgnoreCase(header.getName().toLowerCase())) {
							String cookieStr = header.getValue();
							// Every Set-Cookie header goes to CookieCache, including headers that
							// hold none of the three names below.
							CookieCache.getInstance().setCookie(urlString, cookieStr);
							HashMap cookies = CookieStore.parseCookies(cookieStr);
							if(null != cookies) {
								String smsCookie = (String) cookies.get("SmsNoPwdLoginCookie");
								// Empty values and the literal text "null" are skipped, so the
								// value already stored is kept.
								if(smsCookie != null && !"".equals(smsCookie) && !"null".equals(smsCookie)) {
									CookieStore.setSmsCookie(smsCookie);
								}
								String tokenId = (String) cookies.get("xjcmtokenid");
								if(tokenId != null && !"".equals(tokenId) && !"null".equals(tokenId)) {
									CookieStore.setTokenId(tokenId);
								}
								String jsSSOCookie = (String) cookies.get("xjcmjsSSOCookie");
								if(jsSSOCookie != null && !"".equals(jsSSOCookie) && !"null".equals(jsSSOCookie)) {
									CookieStore.setJsSSOCookie(jsSSOCookie);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void setDao(ReqCache reqCache) {
		this.dao = reqCache;
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setDialogStyle(int dialogStyle) {
		this.dialogStyle = dialogStyle;
	}

	/** The text (a string id) of the progress dialog, instead of the default one. */
	public void setLoadingText(int loadingText) {
		this.loadingText = loadingText;
	}

	@Override
	public void onStart() {
		super.onStart();
		setDialogStyle(dialogStyle);
		if (context != null) {
			// A custom loading text applies only to the default dialog; a styled dialog ignores
			// it.
			if (dialogStyle == -1) {
				progressDialog = loadingText == -1 ? DialogUtils.showLoadingDialog(context)
						: DialogUtils.showLoadingDialog(context, loadingText);
			} else {
				progressDialog = DialogUtils.showStyledProgressDialog(context, dialogStyle);
			}
			if (progressDialog != null) {
				// Key presses go to keyCallback; with no callback set they are not consumed.
				progressDialog.setOnKeyListener(new DialogKeyListener(this));
			}
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		DialogUtils.dismissDialog(progressDialog);
	}

	public ReqCache getDao() {
		return dao;
	}

	/** Stops the callback: a reply that comes in after this is dropped. */
	public void cancel() {
		cancelled = true;
	}

	@Override
	protected void handleMessage(Message message) {
		// The finish message still passes after cancel, so onFinish runs and dismisses the loading
		// dialog.
		if (!cancelled || message.what == FINISH_MESSAGE) {
			super.handleMessage(message);
		}
	}

	@Override
	protected void postRunnable(Runnable runnable) {
		// After cancel, runnables the library would post are dropped as well.
		if (!cancelled) {
			super.postRunnable(runnable);
		}
	}

}
