/*
 * Captures the generic type ArrayList<ADBean> for Gson, which MainHandler uses to parse message
 * 1001's JSON into ADBean objects.
 */
package com.jallalor.bratavex;

import com.google.gson.reflect.TypeToken;
import com.jallalor.moboeb.bean.ADBean;

import java.util.ArrayList;

final class AdListTypeToken
extends TypeToken<ArrayList<ADBean>>
{
  final MainActivity activity;

  AdListTypeToken(MainActivity activity)
  {
    this.activity = activity;
  }
}
