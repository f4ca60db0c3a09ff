/*
 * Builds an error event for the reporting pipeline in class e, holding either a printed stack
 * trace or a plain message, together with an error type. Its a(JSONObject) adds these as "er" and
 * "ea" after e.b has written the common fields. a(long) lets a caller replace the creation time.
 */
package com.tencent.stat.a;

import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatSpecifyReportedInfo;
import com.tencent.stat.common.q;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 extends e
{
  // maximum number of stack frames kept in the report
  private int m = 100;
  /**
   * Holds the report text, either the printed trace or the possibly shortened message; it stays
   * null when no throwable or message is given.
   */
  private String a;
  /**
   * Holds the error type sent as "ea"; the first constructor sets it only when a throwable is
   * given, otherwise it stays 0.
   */
  private int l;

  public d_2(Context context, int sessionIndex, int errorType, Throwable throwable, StatSpecifyReportedInfo info)
  {
    super(context, sessionIndex, info);
    if (throwable != null)
    {
      // The wrapper is printed instead of the original, so the output starts with the wrapper's
      // own frames and then lists the original under "Caused by".
      Throwable wrapped = new Throwable(throwable);
      try
      {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // m is already 100 here because field initialisers run after super returns. A trace of 250
        // frames keeps frames 0 to 99, and shorter traces are untouched. Trimming changes the
        // original before printing, so the cause part of the wrapper's output shows the shortened
        // trace.
        if ((stackTrace != null) && (stackTrace.length > this.m))
        {
          StackTraceElement[] trimmed = new StackTraceElement[this.m];
          for (int index = 0; index < this.m; index++)
            trimmed[index] = stackTrace[index];
          throwable.setStackTrace(trimmed);
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      wrapped.printStackTrace(printWriter);
      this.a = stringWriter.toString();
      this.l = errorType;
      printWriter.close();
    }
  }

  public d_2(Context context, int sessionIndex, String message, int errorType, int maxLength, StatSpecifyReportedInfo info)
  {
    super(context, sessionIndex, info);
    if (message != null)
    {
      // A zero or negative limit falls back to the configured maximum; with a limit of 200, a
      // 500-character message keeps its first 200 characters.
      if (maxLength <= 0)
        maxLength = StatConfig.getMaxReportEventLength();
      if (message.length() <= maxLength)
        this.a = message;
      else
        this.a = message.substring(0, maxLength);
    }
    this.l = errorType;
  }

  @Override
  public boolean a(JSONObject json)
    throws JSONException
  {
    q.a(json, "er", this.a);
    json.put("ea", this.l);
    return true;
  }

  @Override
  public f a()
  {
    return f.ERROR;
  }

  public void a(long timestamp)
  {
    this.c = timestamp;
  }
}
