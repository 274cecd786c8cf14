/*
 * Provides static logging methods that prefix each message with "[tag]" and pass it to one
 * dispatcher, print. Console output happens only when consoleEnabled is set, except ERROR, which
 * always goes to Logcat. Entries at ERROR priority or higher are also appended to a per-day file
 * on external storage while fileEnabled is set and storage is mounted. errorWithTrace logs the
 * message, then each throwable in the cause chain as its own error entry.
 */
package com.lanvovia.xjmc.common;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public final class AppLogger {
	private static BufferedWriter bufferedWriter = null;
	// Off by default, so debug, info, warn and verbose messages are dropped unless this is
	// changed.
	private static boolean consoleEnabled = false;
	// The day string becomes the start of the log file name, so each calendar day writes to its
	// own file.
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static boolean fileEnabled = true;
	private static FileWriter fileWriter = null;
	private static File logFile = null;
	private static String logFileName = "log.txt";
	private static String logDir = null;
	private static int logLevel = 1;
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	static {
		// Runs once when the class loads, so the log root is fixed from then on.
		logDir = Environment.getExternalStorageDirectory().getPath();
	}

	private static void closeQuietly(Writer writer) {
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void debug(String tag, String message) {
		print(tag, "[" + tag + "]" + message, Log.DEBUG);
	}

	public static void warn(String tag, String message) {
		print(tag, "[" + tag + "]" + message, Log.WARN);
	}

	private static void print(String tag, String message, int priority) {
		switch (priority) {
		case Log.DEBUG:
			if (consoleEnabled) {
				Log.d(tag, message);
			}
			break;
		case Log.INFO:
			if (consoleEnabled) {
				Log.i(tag, message);
			}
			break;
		case Log.WARN:
			if (consoleEnabled) {
				Log.w(tag, message);
			}
			break;
		case Log.ERROR:
			Log.e(tag, message);
			break;
		case Log.VERBOSE:
			if (consoleEnabled) {
				Log.v(tag, message);
			}
			break;
		default:
			break;
		}
		// Of the public methods only error and errorWithTrace reach this threshold. The level is
		// written as the numeric priority, 6 for Log.ERROR.
		if (fileEnabled && priority >= Log.ERROR) {
			writeToFile(priority + "", tag, message);
		}
	}

	// Appends the entry to a per-day file under xjmcc/log/ on external storage.
	private static synchronized void writeToFile(String level, String tag, String message) {
		// One Date serves both the header and the file name, so an entry can never land in another
		// day's file.
		Date date = new Date();
		String day = dateFormat.format(date);
		String header = timeFormat.format(date) + " " + level + " " + tag;
		if (isStorageMounted()) {
			try {
				File dir = new File(logDir + File.separator + "xjmcc/log/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				logFile = new File(logDir + File.separator + "xjmcc/log/" + File.separator + day + logFileName);
				// If the file cannot be created, the entry is dropped without any error.
				if (!logFile.exists() && !logFile.createNewFile()) {
					return;
				}
				// Append mode with a new writer for each entry. Nothing stays open between calls,
				// and the method is synchronized because the writer fields are static.
				fileWriter = new FileWriter(logFile, true);
				bufferedWriter = new BufferedWriter(fileWriter);
				bufferedWriter.write(header);
				bufferedWriter.newLine();
				bufferedWriter.write(message);
				bufferedWriter.newLine();
				// Each entry is a header line, the message line, then a blank line that separates
				// it from the next entry.
				bufferedWriter.write("\n");
				bufferedWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(fileWriter);
				closeQuietly(bufferedWriter);
			}
		}
	}

	public static void error(String tag, String error) {
		print(tag, "[" + tag + "]" + error, Log.ERROR);
	}

	public static void errorWithTrace(String tag, String message, Throwable throwable) {
		// The trailing newline separates the message from the stack trace, which is logged as a
		// later, separate entry.
		error(tag, message + "\n");
		if (throwable != null) {
			appendTrace(tag, throwable, false);
		}
	}

	// Recurses down getCause(). Each throwable becomes one error entry with its frames as "\tat"
	// lines, and forward adds "Caused by: " for every level after the first.
	private static void appendTrace(String tag, Throwable throwable,
			boolean forward) {
		StringBuffer logError = new StringBuffer();

		if (forward) {
			logError.append("Caused by: ");
		}

		logError.append(throwable.toString());
		logError.append("\n");

		StackTraceElement[] traces = throwable.getStackTrace();
		if (traces != null) {
			for (int i = 0; i < traces.length; i++) {
				logError.append("\tat ");
				logError.append(traces[i].toString()).append("\n");
			}
			error(tag, logError.toString());
		}

		Throwable cause = throwable.getCause();
		if (cause != null) {
			appendTrace(tag, cause, true);
		}
	}

	private static boolean isStorageMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

	public static void info(String tag, String message) {
		print(tag, "[" + tag + "]" + message, Log.INFO);
	}
}
