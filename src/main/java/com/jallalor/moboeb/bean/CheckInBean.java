package com.jallalor.moboeb.bean;

/**
 * Reply to a check-in and to the check-in list.
 */
public class CheckInBean extends RespStatusResultBean
{
}
