package com.bratavex.tao;

public final class R {
}
