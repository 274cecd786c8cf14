package com.service.pushservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 推送服务在另一进程时的Binder代理:按PushServiceStub.onTransact读取的顺序写参数.
 */
class PushServiceProxy implements IPushService {

	private static final String DESCRIPTOR = "com.service.pushservice.IHnmccPushService";

	private final IBinder remote;

	PushServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	private Parcel call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
			return reply;
		} catch (RemoteException | RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
	}

	private Parcel registration(String serviceAddress, String screenSize, String appKey, String channel,
			String packageName, String citycode, String language, String msgTypes) {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		data.writeString(serviceAddress);
		data.writeString(screenSize);
		data.writeString(appKey);
		data.writeString(channel);
		data.writeString(packageName);
		data.writeString(citycode);
		data.writeString(language);
		data.writeString(msgTypes);
		return data;
	}

	public void saveData(String serviceAddress, String screenSize, String appKey, String channel,
			String packageName, String citycode, String language, String msgTypes) throws RemoteException {
		call(PushServiceStub.TRANSACTION_saveData, registration(serviceAddress, screenSize, appKey, channel,
				packageName, citycode, language, msgTypes)).recycle();
	}

	public String getStatus() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		Parcel reply = call(PushServiceStub.TRANSACTION_getStatus, data);
		String status = reply.readString();
		reply.recycle();
		return status;
	}

	public void release() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		call(PushServiceStub.TRANSACTION_release, data).recycle();
	}

	public void updateData(String serviceAddress, String screenSize, String appKey, String channel,
			String packageName, String citycode, String language, String msgTypes) throws RemoteException {
		call(PushServiceStub.TRANSACTION_updateData, registration(serviceAddress, screenSize, appKey, channel,
				packageName, citycode, language, msgTypes)).recycle();
	}

	public void saveRemoteViews(String packageName, CustomRemoteViews remoteView) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		data.writeString(packageName);
		if (remoteView != null) {
			data.writeInt(1);
			remoteView.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
		call(PushServiceStub.TRANSACTION_saveRemoteViews, data).recycle();
	}

	public void saveAppIconId(String packageName, int appIconId) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		data.writeString(packageName);
		data.writeInt(appIconId);
		call(PushServiceStub.TRANSACTION_saveAppIconId, data).recycle();
	}

	public void deleteData(String packageName) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		data.writeString(packageName);
		call(PushServiceStub.TRANSACTION_deleteData, data).recycle();
	}
}
