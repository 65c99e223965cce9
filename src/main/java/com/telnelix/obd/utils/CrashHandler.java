package com.telnelix.obd.utils;

import com.common.log.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把堆栈写入日志目录（CrashLogWriter），再交给系统默认处理。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private final Thread.UncaughtExceptionHandler defaultHandler;

  public CrashHandler() {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    StringWriter writer = new StringWriter();
    ex.printStackTrace(new PrintWriter(writer));
    String stacktrace = writer.toString();
    Logger.log("程序崩溃", ex);
    new Thread(new CrashLogWriter(this, ex, stacktrace)).start();
    try {
      // 等日志写完
      Thread.sleep(2000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    }
  }
}
