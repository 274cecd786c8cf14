package com.lanvovia.xjmc.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class AssetUtils {

	/** Copies a raw resource to dir/fileName, replacing the file there. */
	public static void copyRawResource(Context context, int rawId, String dir, String fileName) throws IOException {
		FileUtils.copy(context.getResources().openRawResource(rawId), new File(FileUtils.getDirectory(dir), fileName));
	}
}
