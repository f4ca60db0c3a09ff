// Stand-in for the Tencent QQ Connect SDK's QQShare (com.tencent.connect.share.QQShare); the app only names the type.
package com.tencent.connect.share;

public class QQShare {
}
