// Stand-in for the obfuscated nineoldandroids ViewHelper (com.a.a.a_2): each method hands on to com.nineoldandroids.view.ViewHelper.
package com.a.a;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {
    private a_2() {
    }

    public static void a(View view, float alpha) {
        ViewHelper.setAlpha(view, alpha);
    }

    public static void b(View view, float pivotX) {
        ViewHelper.setPivotX(view, pivotX);
    }

    public static void c(View view, float pivotY) {
        ViewHelper.setPivotY(view, pivotY);
    }

    public static void d(View view, float rotation) {
        ViewHelper.setRotation(view, rotation);
    }

    public static void e(View view, float rotationX) {
        ViewHelper.setRotationX(view, rotationX);
    }

    public static void f(View view, float rotationY) {
        ViewHelper.setRotationY(view, rotationY);
    }

    public static void g(View view, float scaleX) {
        ViewHelper.setScaleX(view, scaleX);
    }

    public static void h(View view, float scaleY) {
        ViewHelper.setScaleY(view, scaleY);
    }

    public static void i(View view, float translationX) {
        ViewHelper.setTranslationX(view, translationX);
    }

    public static void j(View view, float translationY) {
        ViewHelper.setTranslationY(view, translationY);
    }
}
