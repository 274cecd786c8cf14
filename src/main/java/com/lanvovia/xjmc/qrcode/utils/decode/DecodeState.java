package com.lanvovia.xjmc.qrcode.utils.decode;

/**
 * 扫描的状态
 */
 enum DecodeState {
	/**
	 * 开始预览
	 */
	PREVIEW, 
	/**
	 * 扫描成功
	 */
	SUCCESS, 
	/**
	 * 扫描完成
	 */
	DONE;
}
