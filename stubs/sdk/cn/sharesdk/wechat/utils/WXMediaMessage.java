/*
 * Stand-in for the WeChat SDK's message class as ShareSDK wraps it
 * (cn.sharesdk.wechat.utils.WXMediaMessage): only the media object the app reads.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
