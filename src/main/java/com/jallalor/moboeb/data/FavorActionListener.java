/*
 * Adds onFinished, which carries a product id as a string, to LoadListener.
 */
package com.jallalor.moboeb.data;

public interface FavorActionListener extends LoadListener
{
    public void onFinished(String productId);
}
