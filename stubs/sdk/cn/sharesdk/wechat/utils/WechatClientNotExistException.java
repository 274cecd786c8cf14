/*
 * Stand-in for ShareSDK's error "WeChat client not installed"
 * (cn.sharesdk.wechat.utils.WechatClientNotExistException); the app matches it by its simple name.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
	private static final long serialVersionUID = 1L;
}
