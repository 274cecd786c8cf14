/*
 * Application subclass that sets up process-wide services at startup and then serves the rest of
 * the app through the static getInstance handle. At startup it records itself as the singleton,
 * configures the image loader with memory and disk caches, reads this package's metadata, and
 * installs a crash handler for uncaught exceptions. Afterwards it offers toasts, version and
 * data-directory lookups, screen metrics, sizes scaled from a 480x800 reference, and the signed-in
 * user. The user is loaded lazily from the login store and cached until cleared.
 */
package com.lanvovia.xjmc;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lanvovia.xjmc.crash.CrashHandler;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.FileUtils;

import java.io.File;

public class MainApplication extends Application {
	private static MainApplication instance;
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private UserInfo userInfo;

	private static PackageInfo packageInfo;

	public boolean ready = false;

	public TextTriple appConfig = null;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, because the toast, screen and scaling helpers read the screen
		// and context through getInstance.
		instance = this;
		// 初始化ImageLoader
		initImageLoader();
		//加载包数据
		loadPackageInfo();
		//设置全局异常处理
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getAppExceptionHandler());
	}
	
	//加载包数据
	private void loadPackageInfo(){
		PackageManager packageManager = getPackageManager();
		try {
			// Flags of 0 fetch only the basic fields. If the lookup fails, packageInfo stays null
			// and each version getter tries again on its next call.
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
    }

	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader(){
		// UniversalImageLoader:使用内存和磁盘二级缓存
		DisplayImageOptions option = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		File cacheDir = FileUtils.getDirectory(StoragePaths.imageCacheDir);

		// Three worker threads run slightly below normal priority. LIFO order loads the most
		// recently requested images first, and disk cache entries are never evicted.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSizePercentage(13)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(option).build();

		ImageLoader.getInstance().init(config);
	}

	public int scaleWidth(int widthInDp) {
		// Scales against a 480-pixel-wide reference and truncates the result. For example, a
		// 720-pixel screen gives 720/480 = 1.5, so 100 becomes 150.
		return (int) (((float) getInstance().getScreenWidth() / 480f) * widthInDp);
	}

	public int scaleHeight(int heightInDp) {
		// Same scaling against an 800-pixel-high reference. For example, on a 1280-pixel screen,
		// 100 becomes 160.
		return (int) (((float) getInstance().getScreenHeight() / 800f) * heightInDp);
	}
	
	public PackageInfo getPackageInfo2(){
		PackageInfo info = null;
	    try {
	        info = getPackageManager().getPackageInfo(getPackageName(), 0);      
	    } catch (NameNotFoundException e) {
	        AppLogger.error("MainApplication", e.toString());
	    }
	    // Never returns null. After a failed lookup, the caller gets a blank PackageInfo with
	    // fields at their defaults.
	    if(info == null){
	        info = new PackageInfo();
	    }
	    return info;
	}

	public void showShortToast(String toast) {
		Toast.makeText(getInstance(), toast, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}

	public void showShortToastById(int stringId) {
		String toast = getString(stringId);
		Toast.makeText(getInstance(), toast, Toast.LENGTH_SHORT).show();
	}

	public String getVersionName() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		// Returns an empty string instead of null when the package lookup still fails.
		return packageInfo != null ? packageInfo.versionName : "";
	}

	public String getAppDataDir() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		// Either object may be missing, so both are checked before dataDir is read. An empty
		// string means the directory is unknown.
		return (packageInfo != null && packageInfo.applicationInfo != null) ? packageInfo.applicationInfo.dataDir : "";
	}

	public int getVersionCode() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		return packageInfo != null ? packageInfo.versionCode : 0;
	}
	
	/**
	 * 获取屏幕的宽度
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = getInstance().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
	
	/**
	 * 获取屏幕的高度
	 */
	public int getScreenHeight() {
		DisplayMetrics dm = getInstance().getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
	
	/**
	 * 获取屏幕的渲染因子
	 */
	public float getScreenDensity() {
		DisplayMetrics dm = getInstance().getResources().getDisplayMetrics();
		return dm.density;
	}

	public UserInfo getUserInfo() {
		// Only a non-null result is cached. While the store has no main user, every call queries
		// LoginAccount again.
		if (userInfo == null) {
			userInfo = LoginAccount.getInstance(this).getMainUserBean();
		}
		return userInfo;
	}

	public void clearUserInfo() {
		// The next getUserInfo call reloads from the login store, which picks up a changed or
		// removed account.
		this.userInfo = null;
	}

	public String getUserMobile() {
		// The second call returns the object cached by the first.
		return getUserInfo() != null ? getUserInfo().getMobile() : "";
	}
	
	public String getUserAreaCode() {
		return getUserInfo() != null ? getUserInfo().getUserAreaNum() : "";
	}

	public boolean isLoggedIn() {
		// Counts as signed in only when the login store yields a main user.
		return getUserInfo() != null;
	}

}
