/*
 * Base for the statistics events: the constructor captures context, time, session index and the
 * identifying values every report carries, and subclasses add their own fields. b(JSONObject)
 * writes the shared keys and then calls the subclass's a(JSONObject), and e() turns that into a
 * JSON string. Values from a StatSpecifyReportedInfo replace the configured app key, channel and
 * version when k.c accepts them. The static mid is shared by all events.
 */
package com.tencent.stat.a;

import android.content.Context;

import com.tencent.mid.util.Util;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatSpecifyReportedInfo;
import com.tencent.stat.ak;
import com.tencent.stat.common.k;
import com.tencent.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e
{
  // device id shared by all events, loaded once it is valid
  protected static String j = null;
  protected String b = null;
  protected String i = null;
  protected Context k_2;
  protected String g = null;
  protected String h = null;
  protected int d;
  private StatSpecifyReportedInfo a = null;
  protected com.tencent.stat.common.a_2 e = null;

  protected int f_3 = 0;
  // creation time in seconds
  protected long c;

  e(Context context, int sessionIndex, StatSpecifyReportedInfo info)
  {
    this.k_2 = context;
    this.c = (System.currentTimeMillis() / 1000L);
    this.d = sessionIndex;
    this.h = StatConfig.getInstallChannel(this.k_2);
    this.i = k.j(this.k_2);
    // Without accepted info, the app key comes from StatConfig; with it, b stays null unless the
    // info supplies an app key that k.c accepts.
    if (!k.a(info))
    {
      this.b = StatConfig.getAppKey(context);
    }
    else
    {
      this.a = info;
      if (k.c(info.getAppKey()))
        this.b = info.getAppKey();
      if (k.c(info.getInstallChannel()))
        this.h = info.getInstallChannel();
      if (k.c(info.getVersion()))
        this.i = info.getVersion();
    }
    this.g = StatConfig.getCustomUserId(this.k_2);
    this.e = ak.a(this.k_2).b(this.k_2);
    this.f_3 = k.s(this.k_2);
    // j is static, so once Util.isMidValid accepts it, later instances skip this lookup. A value
    // that k.c rejects becomes "0", and later constructors retry the lookup only while
    // Util.isMidValid rejects the stored value.
    if (!Util.isMidValid(j))
    {
      j = StatConfig.getMid(context);
      if (!k.c(j))
        j = "0";
    }
  }

  // writes the fields specific to the event type
  public abstract boolean a(JSONObject json)
    throws JSONException;

  public Context d()
  {
    return this.k_2;
  }

  public StatSpecifyReportedInfo c()
  {
    return this.a;
  }

  public long b()
  {
    return this.c;
  }

  public abstract f a();

  // writes the common fields, then the event's own ones
  public boolean b(JSONObject json)
  {
    // Any Throwable, whether from a put or from the subclass, is swallowed and yields false, and
    // whatever keys were already written stay in json.
    boolean bool = false;
    try
    {
      q.a(json, "ky", this.b);
      json.put("et", a().a());
      if (this.e != null)
      {
        json.put("ui", this.e.b());
        q.a(json, "mc", this.e.c());
        json.put("ut", this.e.d());
      }
      q.a(json, "cui", this.g);
      // SESSION_ENV events leave out the version and channel keys, while all other types carry
      // them.
      if (a() != f.SESSION_ENV)
      {
        q.a(json, "av", this.i);
        q.a(json, "ch", this.h);
      }
      q.a(json, "mid", j);
      json.put("idx", this.f_3);
      json.put("si", this.d);
      json.put("ts", this.c);
      if ((this.e != null) && (this.e.d() == 0) && (k.x(this.k_2) == 1))
      {
        int flag = 1;
        json.put("ia", flag);
      }
      // The subclass writes last, so a key it shares with the common set overwrites that value.
      bool = a(json);
    }
    catch (Throwable t)
    {
    }
    return bool;
  }

  public String e()
  {
    // Each call builds a new JSONObject, so the string reflects the current field values. Because
    // b(json) catches its own errors, this catch returns "" only when building or serialising the
    // object fails.
    try
    {
      JSONObject json = new JSONObject();
      b(json);
      String str = json.toString();
      return str;
    }
    catch (Throwable t)
    {
    }
    return "";
  }
}
