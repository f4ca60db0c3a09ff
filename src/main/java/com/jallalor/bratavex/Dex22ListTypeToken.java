/*
 * TypeToken subclass giving Gson the ArrayList<ADBean> type for the dex 22 ad JSON that
 * MainHandler reads from PeacockManager.
 */
package com.jallalor.bratavex;

import com.google.gson.reflect.TypeToken;
import com.jallalor.moboeb.bean.ADBean;

import java.util.ArrayList;

final class Dex22ListTypeToken
extends TypeToken<ArrayList<ADBean>>
{
  final MainHandler handler;

  Dex22ListTypeToken(MainHandler handler)
  {
    this.handler = handler;
  }
}
