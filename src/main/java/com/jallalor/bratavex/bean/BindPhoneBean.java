package com.jallalor.bratavex.bean;

import com.jallalor.moboeb.bean.RespStatusResultBean;

/**
 * Response of binding a phone number with a password (status and desc only).
 */
public class BindPhoneBean extends RespStatusResultBean {
}
