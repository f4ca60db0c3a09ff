package com.jallalor.moboeb.ui;

public final class R {
    public R() {
    }
}
