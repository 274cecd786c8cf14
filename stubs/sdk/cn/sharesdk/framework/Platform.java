/*
 * Stand-in for ShareSDK's platform base class (cn.sharesdk.framework.Platform). share() hands the
 * parameters to the platform's own sending code and reports the outcome to the listener the app
 * set: onComplete when it was handed on, onError with the reason otherwise.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {
	/** ShareSDK's action code for a share. */
	private static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;

	public abstract String getName();

	/**
	 * Sends the share; throws when it cannot be sent.
	 */
	protected abstract void send(Context context, ShareParams params) throws Throwable;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		PlatformActionListener l = listener;
		try {
			if (ShareSDK.context == null) {
				throw new IllegalStateException("ShareSDK.initSDK was not called");
			}
			send(ShareSDK.context, params);
		} catch (Throwable t) {
			if (l != null) {
				l.onError(this, ACTION_SHARE, t);
			}
			return;
		}
		if (l != null) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("shareType", params.getShareType());
			l.onComplete(this, ACTION_SHARE, res);
		}
	}

	public static class ShareParams {
		private int shareType;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public int getShareType() {
			return shareType;
		}
	}
}
