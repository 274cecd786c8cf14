/*
 * Singleton that sends shares through ShareSDK. shareByChannel handles WeChat friend or Moments
 * shares (web page, image, text, music) and shareByType handles SMS. Each share method checks its
 * argument count and that the arguments are non-empty, stores the context, fills WeChat or SMS
 * ShareParams and calls platform.share with platformListener. Results travel from PlatformListener
 * through messageCallback to callbackHandler, the handler from the most recent shareByChannel
 * call; because the instance is shared, a later caller replaces an earlier caller's handler.
 * Invalid input shows the share_failure toast and shares nothing.
 */
package com.lanvovia.xjmc.ui.activity.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

/**
 * ShareSDK 分享到微信好友、朋友圈或短信并返回分享结果
 * 
 */

public class ShareManager {
	public static final String logTag = ShareManager.class.getSimpleName();

	/**
	 * Created lazily on the first getInstance call and then kept in this static field.
	 */
	private static ShareManager instance = null;
	/**
	 * Replaced by each share call that passes the null and count checks; the failure toasts read
	 * their text through it.
	 */
	private Context context;
	PlatformActionListener platformListener = new PlatformListener(this);
	Handler.Callback messageCallback = new ShareMessageCallback(this);

	/**
	 * Set by shareByChannel before each WeChat share; ShareMessageCallback forwards outcomes here
	 * and skips forwarding when it is null.
	 */
	Handler callbackHandler;

	public static ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	private ShareManager() {

	}

	/**
	 * 分享网页
	 * 
	 * @param context
	 * @param args
	 *            args[0] title标题 args[1]content内容 args[2]imageUrl图片 args[3]url网址
	 */
	private void shareWebPage(boolean isFriend, Context context, String... args) {
		// args must hold title, content, imageUrl and url in that order; extra elements are
		// allowed but are also checked for emptiness.
		if (context == null || args.length < 4) {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));
			return;
		}
		this.context = context;
		for (int i = 0; i < args.length; i++) {
			// Only index 2, the image, may be empty.
			if (TextUtils.isEmpty(args[i]) && i != SHARE_WEB_PAGE_2) {// imageUrl可为空
				MainApplication.getInstance().showShortToast(
						this.context.getResources().getString(
								R.string.share_failure));
				return;

			}
		}
		final String title = args[SHARE_WEB_PAGE_0];// 标题
		final String content = args[SHARE_WEB_PAGE_1];// 内容
		final String imageUrl = args[SHARE_WEB_PAGE_2];// 图片
		final String url = args[SHARE_WEB_PAGE_3];// 网址

		WechatHelper.ShareParams sp;
		// isFriend picks both the ShareParams class here and the platform below, Wechat for true
		// and WechatMoments for false, so the two choices must stay in step.
		if (isFriend) {
			sp = new Wechat.ShareParams();
		} else {
			sp = new WechatMoments.ShareParams();
		}
		sp.title = title;

		if (TextUtils.isEmpty(imageUrl)) {

			BitmapDrawable bitmapDrawable = (BitmapDrawable) this.context
					.getResources().getDrawable(R.drawable.ic_share_logo);
			Bitmap bitmap = bitmapDrawable.getBitmap();
			sp.imageData = bitmap;

		} else {// 网络图片

			if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
				sp.imageUrl = imageUrl;
			}
		}

		sp.text = content;

		if (url.contains("http://") || url.contains("https://")) {
			sp.url = url;
		}
		// SHARE_CODE_WEBPAGE is the code handed to ShareSDK's setShareType; the other methods pass
		// their own SHARE_CODE values.
		sp.setShareType(SHARE_CODE_WEBPAGE);// 分享网页类型

		Platform platform = null;
		if (isFriend) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
		} else {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		}

		// The listener must be set before share so that the outcome reaches PlatformListener.
		platform.setPlatformActionListener(platformListener); // 图文详情分享回调函数

		platform.share(sp);
	}

	private final static int SHARE_WEB_PAGE_0 = 0 /* 标题 */;
	private final static int SHARE_WEB_PAGE_1 = 1 /* 内容 */;
	private final static int SHARE_WEB_PAGE_2 = 2 /* 图片 */;
	private final static int SHARE_WEB_PAGE_3 = 3 /* 网址 */;

	/**
	 * 分享图片
	 * 
	 * @param context
	 * @param args
	 *            args[0] title标题 args[1] imagePath图片路径
	 */
	private void shareImage(boolean isFriend, Context context, String... args) {
		// Needs a title and an image path, and every element must be non-empty.
		if (context == null || args.length < 2) {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));
			return;
		}
		this.context = context;
		for (String str : args) {
			if (TextUtils.isEmpty(str)) {
				MainApplication.getInstance().showShortToast(
						this.context.getResources().getString(
								R.string.share_failure));
				return;
			}
		}
		final String title = args[SHARE_IMAGE_0];// 标题
		final String imagePath = args[SHARE_IMAGE_1];// 图片

		WechatHelper.ShareParams sp;
		if (isFriend) {
			sp = new Wechat.ShareParams();
		} else {
			sp = new WechatMoments.ShareParams();
		}
		sp.title = title;

		if (imagePath.contains("http://") || imagePath.contains("https://")) {// 网络图片
			sp.imageUrl = imagePath;
		} else {// 本地图片
			sp.imagePath = imagePath;

		}
		sp.setShareType(SHARE_CODE_IMAGE);// 分享图片类型

		Platform platform = null;
		if (isFriend) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
		} else {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		}

		platform.setPlatformActionListener(platformListener); // 图文详情分享回调函数
		platform.share(sp);
	}

	private final static int SHARE_IMAGE_0 = 0 /* 标题 */;
	private final static int SHARE_IMAGE_1 = 1 /* 图片 */;

	/**
	 * 分享音乐
	 * 
	 * @param context
	 * @param args
	 *            args[0] title标题 args[1] content内容 args[2] imagePath图片路径
	 *            args[3] musicUrl音乐地址 args[4] url网址
	 */
	private void shareMusic(boolean isFriend, Context context, String... args) {
		// Needs five non-empty values: title, content, image path, music url and page url.
		if (context == null || args.length < 5) {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));
			return;
		}
		this.context = context;
		for (String str : args) {
			if (TextUtils.isEmpty(str)) {
				MainApplication.getInstance().showShortToast(
						this.context.getResources().getString(
								R.string.share_failure));
				return;
			}
		}
		final String title = args[SHARE_MUSIC_0];// 标题
		final String content = args[SHARE_MUSIC_1];// 内容
		final String imagePath = args[SHARE_MUSIC_2];// 图片
		final String musicUrl = args[SHARE_MUSIC_3];// 音乐地址
		final String url = args[SHARE_MUSIC_4];// 网址

		WechatHelper.ShareParams sp;
		if (isFriend) {
			sp = new Wechat.ShareParams();
		} else {
			sp = new WechatMoments.ShareParams();
		}
		sp.title = title;
		if (imagePath.contains("http://") || imagePath.contains("https://")) {// 网络图片
			sp.imageUrl = imagePath;
		} else {
			sp.imagePath = imagePath;

		}
		sp.text = content;

		if (musicUrl.contains("http://") || musicUrl.contains("https://")) {
			sp.musicUrl = musicUrl;
		} else {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));
		}
		if (url.contains("http://") || url.contains("https://")) {
			sp.url = url;
		}
		sp.setShareType(SHARE_CODE_MUSIC);// 分享音乐类型

		Platform platform = null;
		if (isFriend) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
		} else {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		}

		platform.setPlatformActionListener(platformListener); // 图文详情分享回调函数
		platform.share(sp);
	}

	private final static int SHARE_MUSIC_0 = 0 /* 标题 */;
	private final static int SHARE_MUSIC_1 = 1 /* 内容 */;
	private final static int SHARE_MUSIC_2 = 2 /* 图片 */;
	private final static int SHARE_MUSIC_3 = 3 /* 音乐地址 */;
	private final static int SHARE_MUSIC_4 = 4 /* 网址 */;

	/**
	 * 分享文字
	 * 
	 * @param context
	 * @param args
	 *            args[0] title标题 args[1] content内容
	 */
	private void shareText(boolean isFriend, Context context, String... args) {
		// Needs a non-empty title and content; no image or link is sent.
		if (context == null || args.length < 2) {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));
			return;
		}
		this.context = context;
		for (String str : args) {
			if (TextUtils.isEmpty(str)) {
				MainApplication.getInstance().showShortToast(
						this.context.getResources().getString(
								R.string.share_failure));
				return;
			}
		}
		final String title = args[SHARE_TEXT_0];// 标题
		final String content = args[SHARE_TEXT_1];// 内容

		WechatHelper.ShareParams sp;
		if (isFriend) {
			sp = new Wechat.ShareParams();
		} else {
			sp = new WechatMoments.ShareParams();
		}
		sp.title = title;
		sp.text = content;
		sp.setShareType(SHARE_CODE_TEXT);// 分享文字类型
		Platform platform = null;
		if (isFriend) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
		} else {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		}
		platform.setPlatformActionListener(platformListener); // 文本分享回调函数
		platform.share(sp);
	}

	private final static int SHARE_TEXT_0 = 0 /* 标题 */;
	private final static int SHARE_TEXT_1 = 1 /* 内容 */;

	/**
	 * 短信分享
	 * 
	 * @param context
	 * @param args
	 *            args[0] title标题 args[1] content内容
	 */
	public void shareSms(Context context, String... args) {
		// SMS needs a non-empty title and content. Its callbacks are ignored by PlatformListener,
		// so no outcome reaches any handler.
		if (context == null || args.length < 2) {
			MainApplication.getInstance().showShortToast(
					this.context.getResources().getString(
							R.string.share_failure));

			return;
		}
		this.context = context;
		for (int i = 0; i < args.length; i++) {
			if (TextUtils.isEmpty(args[i])) {
				MainApplication.getInstance().showShortToast(
						this.context.getResources().getString(
								R.string.share_failure));

				return;
			}
		}
		String address = "";
		final String title0 = args[SHARE_SYSTEM_SMS_0];// 标题
		final String content0 = args[SHARE_SYSTEM_SMS_1];// 内容
		ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
		sp.address = address;// 设置短信号码
		sp.title = title0;
		sp.text = content0;
		sp.setShareType(SHARE_CODE_SMS);// 分享短信类型

		Platform platform = ShareSDK.getPlatform(ShortMessage.NAME);
		platform.setPlatformActionListener(platformListener); // 设置分享事件回调
		// 执行图文分享
		platform.share(sp);

	}

	/**
	 * 系统类分享
	 * 
	 * @param handler
	 * 
	 * @param context
	 * @param channel
	 * @param args
	 */
	public void shareByType(Handler handler, Context context, int channel,
			String... args) {
		// handler is not read here. SMS goes to shareSms, SHARE_TYPE_COPY goes to
		// shareUnsupported, which does nothing, and any other channel is ignored.
		switch (channel) {
		case SHARE_TYPE_SYSTEM_SMS:// 短信
			shareSms(context, args);
			break;
		case SHARE_TYPE_COPY:
			shareUnsupported(context, args);
			break;

		default:
			break;
		}
	}

	/**
	 * 微信类
	 * 
	 * @param handler
	 * @param context
	 * @param channel
	 * @param isFrinedChat
	 *            true微信对话，false朋友圈
	 * @param args
	 */
	public void shareByChannel(boolean isFrinedChat, Handler handler,
			Context context, int channel, String... args) {
		// A null handler skips the share entirely, so callers must pass one for any WeChat share
		// to run.
		switch (channel) {
		case SHARE_TYPE_WEBPAGE:
			if (handler != null) {
				callbackHandler = handler;
				shareWebPage(isFrinedChat, context, args);
			}
			break;
		case SHARE_TYPE_IMAGE:
			if (handler != null) {
				callbackHandler = handler;
				shareImage(isFrinedChat, context, args);
			}
			break;
		case SHARE_TYPE_TEXT:
			if (handler != null) {
				callbackHandler = handler;
				shareText(isFrinedChat, context, args);
			}
			break;
		case SHARE_TYPE_MUSIC:
			if (handler != null) {
				callbackHandler = handler;
				shareMusic(isFrinedChat, context, args);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 暂不支持，空实现
	 * 
	 * @param context
	 * @param args
	 */
	public void shareUnsupported(Context context, String... args) {
	}

	/**
	 * Channel codes for shareByChannel. SHARE_TYPE_SYSTEM_SMS and SHARE_TYPE_COPY reuse 1 and 2
	 * because only shareByType reads them, so the two sets never meet in one switch.
	 */
	public final static int SHARE_TYPE_TEXT = 0X01;
	public final static int SHARE_TYPE_IMAGE = 0X02;
	public final static int SHARE_TYPE_WEBPAGE = 0X04;
	public final static int SHARE_TYPE_MUSIC = 0X05;
	public final static int SHARE_TYPE_SYSTEM_SMS = 0X01;
	public final static int SHARE_TYPE_COPY = 0X02;

	/**
	 * Values passed to setShareType on the ShareParams; SHARE_CODE_SMS and SHARE_CODE_TEXT share 1
	 * but go to different platforms.
	 */
	public final static int SHARE_CODE_SMS = 0X01;
	public final static int SHARE_CODE_TEXT = 0X01;
	public final static int SHARE_CODE_IMAGE = 0X02;
	public final static int SHARE_CODE_WEBPAGE = 0X04;
	public final static int SHARE_CODE_MUSIC = 0X05;

	/**
	 * Indexes of the title and content in the args of shareSms.
	 */
	public final static int SHARE_SYSTEM_SMS_0 = 0 /* 标题 */;
	public final static int SHARE_SYSTEM_SMS_1 = 1 /* 内容 */;

}
