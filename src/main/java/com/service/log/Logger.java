/*
 * Routes tagged messages to Android logcat and, for errors, appends them to a dated text file on
 * external storage. The public entry points prefix the message with the tag in brackets and pass
 * it to one level dispatcher. Verbose, debug, info and warn output reaches logcat only while the
 * static enabled flag is set, while error output always does. Errors also go to the file writer
 * when file logging is on; that writer is synchronized because callers share the static date
 * formats and writer fields.
 */
package com.service.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {

    /**
     * Off by default, so debug calls print nothing unless this is set to true; error output
     * ignores it.
     */
    private static boolean enabled = false;
    private static boolean fileLogging = true;
    private static String storageDir = Environment.getExternalStorageDirectory().getPath();
    private static int logLevel = 1;
    private static String logFileName = "pushlog.txt";
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static File logFile;
    private static FileWriter fileWriter;
    private static BufferedWriter bufferedWriter;

    private static void closeQuietly(Writer writer) {
        try {
            if(writer != null) { writer.close(); }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void error(String tag, String message) {
        logAtLevel(tag, "["+tag+"]"+message, Log.ERROR);
    }

    private static void logAtLevel(String tag, String message, int level) {

        switch (level) {
        case Log.VERBOSE:
            if(enabled) {
                Log.v(tag, message);
            }
            break;

        case Log.DEBUG:
            if(enabled) {
                Log.d(tag, message);
            }
            break;

        case Log.INFO:
            if(enabled) {
                Log.i(tag, message);
            }
            break;

        case Log.WARN:
            if(enabled) {
                Log.w(tag, message);
            }
            break;

        case Log.ERROR:
            Log.e(tag, message);
            break;

        default:
            break;
        }

        // only errors are written to the log file
        if(fileLogging) {
            if(level >= Log.ERROR) {
                writeToFile(String.valueOf(level), tag, message);
            }
        }
    }

    /**
     * Each call reopens the file in append mode and writes a header line of time, numeric level
     * and tag, then the message, then a blank line. The file name starts with the current day, so
     * each day gets its own file. Nothing is written while external storage is not mounted, and
     * I/O failures are only printed.
     */
    private static synchronized void writeToFile(String level, String tag, String message) {
        Date datetime = new Date();
        String datetimeStr = dateFormat.format(datetime);
        String logMsg = timeFormat.format(datetime)+" "+level+" "+tag;
        if(!isStorageMounted()) { return; }
        try {
            File logDir = new File(storageDir+File.separator+"xjmcc/log");
            if(!logDir.exists()) { logDir.mkdirs(); }
            logFile = new File(storageDir+File.separator+"xjmcc/log"+File.separator+datetimeStr+logFileName);
            if(!logFile.exists()) { logFile.createNewFile(); }
            fileWriter = new FileWriter(logFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(logMsg);
            bufferedWriter.newLine();
            bufferedWriter.write(message);
            bufferedWriter.newLine();
            bufferedWriter.write("\n");
            bufferedWriter.flush();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
            closeQuietly(bufferedWriter);
        }
    }

    private static boolean isStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Debug output never reaches the file, since only the error level passes the file check.
     */
    public static void debug(String tag, String message) {
        logAtLevel(tag, "["+tag+"]"+message, Log.DEBUG);
    }

}
