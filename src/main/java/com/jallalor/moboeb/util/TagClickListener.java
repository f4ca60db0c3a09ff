/*
 * Main-thread task posted when ExitPageHandler fails; delivers null to its DataCallback, if one is
 * set.
 */
package com.jallalor.moboeb.util;

final class TagClickListener
  implements Runnable
{
  final ExitPageHandler handler;

  TagClickListener(ExitPageHandler paramExitPageHandler)
  {
    handler = paramExitPageHandler;
  }

  public final void run()
  {
    if (handler.callback != null)
      handler.callback.onData(null);
  }
}
