/*
 * Binder contract between client apps and the push service. Through it a caller can store or
 * update its registration, store its notification layout ids and icon id, and delete its
 * registration. PushServiceStub decodes these calls on the service side, and the parameter order
 * here is the order in which it reads them from the parcel.
 */
package com.service.pushservice;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IPushService extends IInterface {

	/**
	 * The first argument gets the client's phoneNumber when PushServiceConnection registers
	 * automatically.
	 */
	public abstract void saveData(String serviceAddress, String screenSize, String appKey, String channel, String packageName, String citycode , String language,String msgTypes)
			throws RemoteException;

	public abstract String getStatus() throws RemoteException;

	public abstract void release() throws RemoteException;

	public abstract void updateData(String serviceAddress,
			String screenSize, String appKey, String channel, String packageName, String citycode ,String language,String msgTypes)
			throws RemoteException;

	public abstract void saveRemoteViews(String packageName, CustomRemoteViews remoteView)
			throws RemoteException;

	public abstract void saveAppIconId(String packageName,int appIconId)
			throws RemoteException;
	
	public abstract void deleteData(String packageName) throws RemoteException;
	
}
