/*
 * Client-side handle an app uses to register with the push service. The constructor records the
 * registration details, starts the service if it is not running and creates a connection. bind()
 * then connects, and when the binder arrives PushServiceConnection fills the package-visible
 * service field. At that point it registers this app's data or deletes it, depending on
 * autoRegister. The wrapper methods forward calls only while service is set, and otherwise they do
 * nothing.
 */
package com.service.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import com.service.log.Logger;

public class PushServiceClient {

	private ServiceConnection connection;
	/**
	 * Stays null until the connection callback sets it, and the disconnect callback sets it back
	 * to null.
	 */
	IPushService service = null;
	private Context context;
	/**
	 * PushServiceConnection sends this value as the serviceAddress argument of saveData.
	 */
	String phoneNumber;
	String screenSize;
	String appKey;
	String channel;
	String packageName;
	/**
	 * The constructor overwrites this, so the empty default lasts only during construction.
	 */
	String cityCode = "";
	private boolean bound;
	private Intent serviceIntent = new Intent("com.xjmcc.pushService");
	/**
	 * May be null, in which case no layout is sent on connect.
	 */
	CustomRemoteViews remoteViews;
	int appIconId;
	String language;
	String msgTypes;

	/**
	 * When true, connecting registers this app. When false, connecting deletes its stored
	 * registration. It must be set before the connection callback runs to take effect.
	 */
	boolean autoRegister = true;

	/**
	 * @param context
	 *            上下文
	 * @param width
	 *            屏幕宽度
	 * @param height
	 *            屏幕高度
	 * @param phoneNumber
	 *            手机号码
	 * @param cityCode
	 *            用户所在城市编码
	 * @param appKey
	 *            第三方应用的key
	 * @param channel
	 *            渠道
	 * @param remoteViews
	 *            自定义的布局
	 * @param appIconId
	 * 				通知条里面显示的小图标
	 * @param language
	 *            语言
	 * @param msgTypes
	 *            消息类型
	 */
	public PushServiceClient(Context context, int width, int height,
			String phoneNumber, String cityCode, String appKey, String channel,
			int appIconId, CustomRemoteViews remoteViews, String language,
			String msgTypes) {
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.appKey = appKey;
		this.channel = channel;
		// For example, a width of 720 and a height of 1280 give "720*1280".
		this.screenSize = width + "*" + height;
		this.packageName = this.context.getPackageName();
		// 服务随本应用安装: 绑定本包中的推送服务(隐式的服务Intent自 Android 5.0 起不被接受)
		serviceIntent.setPackage(this.packageName);
		this.remoteViews = remoteViews;
		this.appIconId = appIconId;
		this.cityCode = cityCode;
		this.language = language;
		this.msgTypes = msgTypes;
		// The service is started only if it is not already running. A started service keeps
		// running independently of this client's binding.
		boolean isServiceRunning = HnmccPushService
				.isServiceRunning(this.context.getApplicationContext());
		Logger.debug("xjmcc_push", "isMyServiceExisted = " + isServiceRunning);
		if (!isServiceRunning) {
			this.context.startService(serviceIntent);
		}
		// The connection holds this client and reads its fields when the binder arrives, so the
		// values present at that moment are the ones registered.
		connection = new PushServiceConnection(this);
	}

	/**
	 * 绑定推送服务
	 */
	public void bind() {
		if (context != null) {
			// The result is kept so that unbind only acts on a binding that succeeded. Calling
			// unbindService for a connection that was never bound throws IllegalArgumentException.
			bound = context.getApplicationContext().bindService(serviceIntent,
					connection, Context.BIND_AUTO_CREATE);
			Logger.debug("xjmcc_push", "isBindSuccessful = " + bound);

		}
	}

	public void unbind() {
		if (bound && context != null) {
			context.getApplicationContext().unbindService(connection);
			// Cleared so that repeated unbind calls do nothing.
			bound = false;
		}
	}
	
	public void saveAppIconId(String packageName, int appIconId) {
		if (service != null) {
			try {
				service.saveAppIconId(packageName, appIconId);
				
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存自定义的 remote Views
	 * 
	 * @param packageName
	 * @param remoteView
	 */
	public void saveRemoteViews(String packageName, CustomRemoteViews remoteView) {
		if (service != null) {
			try {
				service.saveRemoteViews(packageName, remoteView);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新服务端保存的注册信息
	 * 
	 * @param serviceAddress
	 * @param citycode
	 * @param language
	 * @param msgTypes
	 */
	public void updateData(String serviceAddress, String citycode,
			String language, String msgTypes) {
		// Screen size, app key, channel and package come from construction time; only the address,
		// city code, language and message types come from the caller. A RemoteException is printed
		// and swallowed.
		try {
			if (service != null) {
				service.updateData(serviceAddress, screenSize, appKey, channel,
						packageName, citycode, language, msgTypes);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike updateData, every argument comes from the caller. It does nothing while disconnected.
	 */
	public void saveData(String serviceAddress, String screenSize,
			String appKey, String channel, String packageName, String citycode,
			String language, String msgTypes) {
		if (service != null) {
			try {
				service.saveData(serviceAddress, screenSize, appKey, channel,
						packageName, citycode, language, msgTypes);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void setAutoRegister(boolean autoRegister) {
		this.autoRegister = autoRegister;
	}
}
