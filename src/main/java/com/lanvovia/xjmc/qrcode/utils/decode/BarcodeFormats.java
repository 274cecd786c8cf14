/*
 * Builds fixed lists of ZXing barcode formats once, when the class loads, for callers in this
 * package to pass as decode hints. The product list holds five retail formats. The one-dimensional
 * list holds those five plus four more linear codes, and the QR and Data Matrix lists hold one
 * format each.
 */
package com.lanvovia.xjmc.qrcode.utils.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 *	 条码的格式集合
 */
 final class BarcodeFormats {
	/**
	 * 匹配的产品格式集
	 */
	static final Vector PRODUCT_FORMATS;
	/**
	 * 一维码格式集
	 */
	static final Vector ONE_D_FORMATS;
	/**
	 * 二维码格式集
	 */
	static final Vector QR_CODE_FORMATS;
	/**
	 * DATA_MATRIX格式集合
	 */
	static final Vector DATA_MATRIX_FORMATS;
	
	static {
		PRODUCT_FORMATS = new Vector(5);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
		PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
		PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
		PRODUCT_FORMATS.add(BarcodeFormat.RSS_14);

		// The capacity of 5 + 4 = 9 fits the five product formats copied in plus the four added
		// below.
		ONE_D_FORMATS = new Vector(PRODUCT_FORMATS.size() + 4);
		ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
		ONE_D_FORMATS.add(BarcodeFormat.ITF);

		QR_CODE_FORMATS = new Vector(1);
		QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);

		DATA_MATRIX_FORMATS = new Vector(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
	}
}
