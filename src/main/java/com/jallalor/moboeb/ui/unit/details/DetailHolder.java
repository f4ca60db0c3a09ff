/*
 * Holds one product detail and tells its observers when it changes.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.bean.GoodDetailBean;

import java.util.Observable;

/**
 * 商品详情的被观察者: GoodsDetailActivity 和 ProductOptionsView 监听它。
 */
final class DetailHolder extends Observable {
    GoodDetailBean mGoodDetailDetailBean;

    DetailHolder(GoodDetailBean detail) {
        this.mGoodDetailDetailBean = detail;
    }

    final void notifyDetailChanged() {
        // notifyObservers does nothing unless the changed flag is set first, and it clears the
        // flag again afterwards.
        setChanged();
        notifyObservers();
    }
}
