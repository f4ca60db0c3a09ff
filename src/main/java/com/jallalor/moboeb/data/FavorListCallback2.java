/*
 * Translates the reply to a FavorListLoader page request into one of the loader's numeric action
 * codes. The choice depends on the status, whether it was page 1 and whether it was a refresh.
 * Network errors and null replies use the same choice as a failed status but pass no data.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.util.ResponseListener;

final class FavorListCallback2 extends ResponseListener {
    private final FavorListLoader loader;
    private final int page;
    private final boolean refresh;

    FavorListCallback2(FavorListLoader loader, int page, boolean refresh) {
        this.loader = loader;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        // A refresh takes priority over the page number: a failed page-1 refresh gives 8, not 5.
        if (this.refresh) {
            this.loader.dispatchAction(8);
        } else if (this.page == 1) {
            this.loader.dispatchAction(5);
        } else {
            this.loader.dispatchAction(7);
        }
    }

    @Override
    public final void onResponse(Object response) {
        FavorListBean bean = (FavorListBean) response;
        super.onResponse(bean);
        if (bean != null) {
            if (bean.status == 1000) {
                if (this.page == 1) {
                    // A first page with null or empty data becomes 9, which clears the loader's
                    // list, rather than 4.
                    if (bean.data != null && bean.data.size() > 0) {
                        this.loader.dispatchActionWithData(4, bean);
                        return;
                    } else {
                        this.loader.dispatchAction(9);
                        return;

                    }
                }
                // Any later page with status 1000 is passed as 6 and appended, even if it is
                // empty; for example, page 3 with two items adds two.
                this.loader.dispatchActionWithData(6, bean);
            } else if (bean.status == 1020) {
                if (this.page == 1) {
                    this.loader.dispatchAction(9);
                } else {
                    this.loader.dispatchAction(10);
                }
            } else if (this.refresh) {
                this.loader.dispatchActionWithData(8, bean);
            } else if (this.page == 1) {
                this.loader.dispatchActionWithData(5, bean);
            } else {
                this.loader.dispatchActionWithData(7, bean);
            }
        } else if (this.refresh) {
            this.loader.dispatchAction(8);
        } else if (this.page == 1) {
            this.loader.dispatchAction(5);
        } else {
            this.loader.dispatchAction(7);
        }
    }
}
