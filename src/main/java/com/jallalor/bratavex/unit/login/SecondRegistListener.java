/*
 * Reports the registration request's progress to the second step's handler: start sends 1 to show
 * loading, success sends 0, and an error shows a mapped toast and then sends 2 to clear the code
 * field. An empty result does nothing.
 */
package com.jallalor.bratavex.unit.login;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

final class SecondRegistListener implements LoadListener {
    final PhoneRegistSecondActivity activity;

    SecondRegistListener(PhoneRegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onLoaded(final Object result) {
        this.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadError(final Object result) {
        String errorMessage = "";

        // A status bean carries the server's code and text into the error mapping; anything else,
        // null included, uses -1 and an empty description.
        if (result instanceof RespStatusResultBean) {
            RespStatusResultBean status = (RespStatusResultBean) result;
            errorMessage = ErrorMessages.getMessage(this.activity.appContext,
                    ErrorCodes.REGISTER, status.status, status.desc);
            AppUtils.showToast(this.activity.appContext, errorMessage);
        } else {
            errorMessage = ErrorMessages.getMessage(this.activity.appContext,
                    ErrorCodes.REGISTER, -1, "");
            AppUtils.showToast(this.activity.appContext, errorMessage);
        }
        this.activity.handler.sendEmptyMessage(2);
    }
}
