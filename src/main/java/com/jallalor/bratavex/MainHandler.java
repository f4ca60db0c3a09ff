/*
 * Delivers ad data to MainActivity's home fragment on the main thread. Message 1001 carries a JSON
 * ad list that is split by dexid into dex 21 and dex 22 lists. The peacock result code forwarded
 * by InitPeacockHandler instead reads both lists from PeacockManager's cache and also hands this
 * handler to the home fragment. Nothing is delivered while homeFragment is null.
 */
package com.jallalor.bratavex;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.moboeb.bean.ADBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class MainHandler
extends Handler
{
  final MainActivity activity;

  MainHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1001:
    {
      String json = (String)message.obj;
      if (!TextUtils.isEmpty(json))
      {
        Type type = new AdListTypeToken(this.activity).getType();
        ArrayList adList = (ArrayList)new Gson().fromJson(json, type);
        ArrayList<ADBean> dex22List = new ArrayList<ADBean>();
        // keep dex 21 entries in adList, move dex 22 entries to dex22List, drop the rest
        int size = adList.size();
        // Removing at index shifts later items left, so index and size both step back to
        // re-examine the same slot. For example, dexids [22, 21, 9] end as adList [21] and
        // dex22List [22].
        for (int index = 0; index < size; index++)
        {
          ADBean bean = (ADBean)adList.get(index);
          if (bean.dexid.equals("22"))
          {
            dex22List.add(bean);
            adList.remove(index);
            size--;
            index--;
          }
          else if (!bean.dexid.equals("21"))
          {
            adList.remove(index);
            size--;
            index--;
          }
        }
        if (this.activity.homeFragment != null)
          this.activity.homeFragment.setAdData(adList, dex22List);
      }
      break;
    }
    case 538182691:
    {
      // peacock ads are ready: load the cached dex 21 and dex 22 lists
      String dex22Json = this.activity.peacockManager.getCommonADJSONData(22);
      String dex21Json = this.activity.peacockManager.getCommonADJSONData(21);
      Type dex21Type = new Dex21ListTypeToken(this).getType();
      Type dex22Type = new Dex22ListTypeToken(this).getType();
      ArrayList dex21List = (ArrayList)new Gson().fromJson(dex21Json, dex21Type);
      ArrayList dex22List = (ArrayList)new Gson().fromJson(dex22Json, dex22Type);
      if (this.activity.homeFragment != null)
      {
        this.activity.homeFragment.setAdData(dex21List, dex22List);
        // Passes the activity's handler, which is this MainHandler, to the home fragment.
        this.activity.homeFragment.setHandler(this.activity.handler);
      }
      break;
    }
    default:
      break;
    }
  }
}
