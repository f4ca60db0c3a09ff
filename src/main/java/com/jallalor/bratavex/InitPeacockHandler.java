package com.jallalor.bratavex;

import android.os.Handler;
import android.os.Message;

/**
 * Relays the peacock init message, with its what and obj unchanged, to the handler MainActivity
 * registered.
 */
final class InitPeacockHandler
extends Handler
{
  final YMApplication app;

  InitPeacockHandler(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 538182691:
      // forward the peacock init result to the registered input handler
      // With no registered handler, the result is discarded.
      if (this.app.inputHandler != null)
        this.app.inputHandler.obtainMessage(message.what, message.obj).sendToTarget();
      break;
    default:
      break;
    }
  }
}
