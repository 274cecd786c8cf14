/*
 * Maps numeric function codes to screens and starts them. startActivityByCode picks an Activity
 * class from the code, and createIntent builds the Intent, copying an optional path from the
 * parameter list into the "Schme_Path" extra. Codes with no mapping start nothing.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;
import com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;
import com.lanvovia.xjmc.ui.activity.o_bus.HasOpenedBusinessActivity;
import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;
import com.lanvovia.xjmc.ui.activity.payrecords.RechargeRecordsActivity;
import com.lanvovia.xjmc.ui.activity.puk.PUKActivity;
import com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity;
import com.lanvovia.xjmc.ui.activity.score.scorem.ScoreMActivity;
import com.lanvovia.xjmc.ui.activity.search.HomeSearchActivity;
import com.lanvovia.xjmc.ui.activity.setting.SettingActivity;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;

import java.util.ArrayList;

public class ActivityNavigator {
	/**
	 * Static, so callers need no instance. The class argument becomes the explicit target of the
	 * Intent.
	 */
	public static Intent createIntent(Context context, Class cls,
			ArrayList<String> paramList) {
		Intent intent = new Intent(context, cls);
		// Only the second list element is used. For example, ["scheme", "/bill"] puts "/bill" in
		// the extra, while a null or one-element list adds no extra; element 0 is never read.
		if (paramList != null && paramList.size() >= 2) {
			intent.putExtra("Schme_Path", paramList.get(1));
		}
		return intent;
	}

	/*
	 * 根据功能编号打开对应界面
	 */
	public static final void startActivityByCode(Context context, int code,
			ArrayList<String> paramList) {
		// Stays null for any code not listed below, which makes the method do nothing. For
		// example, 3000 starts nothing and 2003 opens ScoreMActivity. Case order does not matter,
		// because each case ends with break.
		Class activityClass = null;
		switch (code) {
		default:
			break;
		case 1000:
			activityClass = CaptureActivity.class;
			break;
		case 1003:
			activityClass = HomeSearchActivity.class;
			break;
		case 2001:
			activityClass = RealTimeBillActivity.class;
			break;
		case 2002:
			activityClass = HasOpenedBusinessActivity.class;
			break;
		case 2003:
			activityClass = ScoreMActivity.class;
			break;
		case 2004:
			activityClass = ElectronicPurseActivity.class;
			break;
		case 2005:
			activityClass = DoBusinessHistoryActivity.class;
			break;
		case 2006:
			activityClass = PUKActivity.class;
			break;
		case 2007:
			activityClass = RechargeRecordsActivity.class;
			break;
		case 4002:
			activityClass = PkgNewRemainActivity.class;
			break;
		case 4001:
			activityClass = MyMealActivity.class;
			break;
		case 4003:
			activityClass = OrderMealSubscribeActivity.class;
			break;
		case 401:
			activityClass = ProdIntrActivtiy.class;
			break;
		case 4004:
			activityClass = HousekeeperActivity.class;
			break;
		case 4006:
			activityClass = MsgCenterActivity.class;
			break;
		case 4007:
			activityClass = SettingActivity.class;
			break;
		case 405:
			activityClass = ForgetPwdActivity.class;
			break;
		case 404:
			activityClass = PwdModiAcitvity.class;
			break;
		case 406:
			activityClass = ShareActivity.class;
			break;
		case 407:
			activityClass = FeedBackActivity.class;
			break;

		}
		// paramList is passed on unchanged so createIntent can copy its path entry into the new
		// screen's Intent.
		if (activityClass != null)
			context.startActivity(createIntent(context, activityClass, paramList));
	}

}
