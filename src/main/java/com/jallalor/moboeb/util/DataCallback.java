/*
 * Callback that receives one loaded value, which may be null.
 */
package com.jallalor.moboeb.util;

public abstract interface DataCallback<T>
{
  public abstract void onData(T paramT);
}
