/*
 * Main-thread task posted by ExitPageHandler that hands the parsed cached bean to the handler's
 * DataCallback, if one is set.
 */
package com.jallalor.moboeb.util;

import com.jallalor.moboeb.bean.BaseBean;

final class ExitBindAppThread
  implements Runnable
{
  final ExitPageHandler handler;
  final BaseBean bean;

  ExitBindAppThread(ExitPageHandler paramExitPageHandler, BaseBean paramBaseBean)
  {
    handler = paramExitPageHandler;
    bean = paramBaseBean;
  }

  public final void run()
  {
    if (handler.callback != null)
      handler.callback.onData(bean);
  }
}
