/*
 * Returns the symbol for an ISO 4217 currency code, or "" when the code is empty or
 * Currency.getInstance rejects it.
 */
package com.jallalor.moboeb.util;

import android.text.TextUtils;

import java.util.Currency;

public final class CurrencyFormatter
{
  public static String getSymbol(String paramString)
  {
    try
    {
      if (TextUtils.isEmpty(paramString))
        return "";
      String str = Currency.getInstance(paramString).getSymbol();
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return "";
  }
}
