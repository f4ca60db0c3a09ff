// Stand-in for the Tencent QQ Connect SDK's error value (com.tencent.tauth.UiError).
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
}
