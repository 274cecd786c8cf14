/*
 * Shows the app version text and a QR code image with the launcher icon drawn over its centre.
 * onCreate formats the version into the description, wires the back button and calls showQrCode.
 * showQrCode decodes the icon and passes it, with a fixed string, to createQrCode. createQrCode
 * scales the logo to 70 by 70 pixels through scaleBitmap, encodes the string, and copies the
 * modules and logo pixels into a new bitmap.
 */
package com.lanvovia.xjmc.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * 【客户端信息界面】包括版本信息与二维码图片
 *
 */
public class ProdIntrActivtiy extends BaseActivity implements TitleButtonListener {

	private TitleWidget titleWidget;
	private TextView descriptionText;
	private ImageView qrImage;
	/**
	 * Opaque ARGB colours, used for set and unset QR modules.
	 */
	int blackColor = 0xff000000;
	int whiteColor = 0xffffffff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prod_intr);


		titleWidget = (TitleWidget) findViewById(R.id.prod_intr_title);
		descriptionText = (TextView) findViewById(R.id.prod_intr_description);
		qrImage = (ImageView) findViewById(R.id.prod_intr_qr_image);

		MainApplication mainApplication = MainApplication.getInstance();
		String versionName = mainApplication.getVersionName();
		// 设置版本号
		String description = String.format(getResources().getString(R.string.prod_intr_content), versionName);
		descriptionText.setText(description);

		// 标题栏点击
		titleWidget.setTitleButtonEvents(this);
		
		// 加载图片
		showQrCode();

	}
	
	private Bitmap createQrCode(String str, Bitmap logo) throws WriterException {
		// 图片宽度的一半
		logo = scaleBitmap(logo, 35);
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// High error correction lets the code still scan while the logo covers its centre.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H );//容错率
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
		hints.put(EncodeHintType.MARGIN, 1); //设置边界
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 400, 400, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组
		int halfW = width / 2;
		int halfH = height / 2;
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels strictly within 35 of the centre take the logo. With a 400-wide matrix
				// halfW is 200, so x runs from 166 to 234 and the logo x from 1 to 69, inside the
				// 70-pixel scaled logo.
				if (x > halfW - 35 && x < halfW + 35 && y > halfH - 35 && y < halfH + 35) {
					pixels[y * width + x] = logo.getPixel(x - halfW + 35, y - halfH + 35);
				} else {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = blackColor;
					} else {
						pixels[y * width + x] = whiteColor;
					}
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	private Bitmap scaleBitmap(Bitmap logo, int halfLength) {
		Matrix matrix = new Matrix();
		// Both factors map the logo to 2 * halfLength pixels each way. A 140-pixel-wide logo gives
		// sx = 0.5 and a 70-pixel result.
		float sx = (float) 2 * halfLength / logo.getWidth();
		float sy = (float) 2 * halfLength / logo.getHeight();
		matrix.setScale(sx, sy);
		return Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, false);
	}
	
	private void showQrCode() {

		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		Bitmap code;
		try {
			// The byte round trip through UTF-8 is what makes the UnsupportedEncodingException
			// catch necessary.
			code = createQrCode(new String("http://203.0.113.12:8081/clientWap/downpage.html".getBytes(),"UTF-8"), logo);
			qrImage.setBackgroundDrawable(new BitmapDrawable(code));
			// Recycled only after the QR bitmap is built, once the logo pixels are no longer read.
			logo.recycle();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (WriterException e) {
			e.printStackTrace();
		} 
	}
	

	@Override
	public void doTitleBtnEvent(View vid) {

		// Only the back button is handled, and other title buttons do nothing.
		switch (vid.getId()) {

		case R.id.title_btn_back:

			finish();

			break;
		}
	}
}
