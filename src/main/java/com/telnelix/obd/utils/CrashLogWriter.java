/*
 * Writes a prepared stack trace to a new crash-<milliseconds>.log file in FileUtils.getLogDir(),
 * on a thread given its own Looper.
 */
package com.telnelix.obd.utils;

import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class CrashLogWriter implements Runnable {

  final CrashHandler handler;
  private final Throwable throwable;
  private final String stacktrace;

  CrashLogWriter(CrashHandler handler, Throwable ex, String stacktrace) {
    this.handler = handler;
    throwable = ex;
    this.stacktrace = stacktrace;
  }

  @Override public void run() {
    // prepare throws if this thread already has a Looper. loop afterwards blocks the thread even
    // when the write failed.
    Looper.prepare();
    String logFileName = "crash-" + System.currentTimeMillis() + ".log";
    File logFile = new File(FileUtils.getLogDir(), logFileName);
    try {
      throwable.getMessage();

      FileWriter fw = new FileWriter(logFile);
      fw.write(stacktrace);
      fw.flush();
      fw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    Looper.loop();
  }
}
