package com.service.pushservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方应用自定义的通知布局: 布局及标题、内容、时间控件的资源id,经Binder传给推送服务.
 */
public class CustomRemoteViews implements Parcelable {

	public static final Parcelable.Creator CREATOR = new RemoteViewsCreator();

	int layoutId;
	int titleId;
	int contentId;
	int dateId;

	public CustomRemoteViews(Parcel parcel) {
		layoutId = parcel.readInt();
		titleId = parcel.readInt();
		contentId = parcel.readInt();
		dateId = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(layoutId);
		dest.writeInt(titleId);
		dest.writeInt(contentId);
		dest.writeInt(dateId);
	}
}
