package com.jallalor.moboeb.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.data.CheckInLoader;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.AppPrefs;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Top bar of the home and category screens: a search hint that opens the search screen and, on
 * the home screen, the daily check-in button. A day's check-in is remembered in AppPrefs as
 * "uid_yyyyMMdd".
 */
public class SignAndSearchHitView extends RelativeLayout implements View.OnClickListener {

    public static final int HOME_TAG = 0;
    public static final int CATEGORY_TAG = 1;

    Activity activity;
    private View background;
    private View checkInLayout;
    private Button signButton;
    private CheckInLoader checkInLoader;

    public SignAndSearchHitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mobo_view_sign_searchhit, this, true);
        background = findViewById(R.id.bg);
        checkInLayout = findViewById(R.id.ll_checkin);
        signButton = (Button) findViewById(R.id.btn_sign);
        findViewById(R.id.tv_search).setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    /**
     * The bar starts transparent; only the home screen (HOME_TAG) shows the check-in button.
     */
    public final void init(Activity activity, int tag) {
        this.activity = activity;
        checkInLoader = new CheckInLoader(activity, new CheckInResultListener(this));
        checkInLoader.setListListener(new CheckInStatusListener(this));
        checkInLayout.setVisibility(tag == HOME_TAG ? View.VISIBLE : View.GONE);
        setBackgroundAlpha(0.0f);
        checkCheckinStatus();
    }

    /**
     * 0 is a transparent bar, 1 an opaque one.
     */
    public final void setBackgroundAlpha(float alpha) {
        background.setAlpha(alpha);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the button as checked in when today's check-in of the current user is remembered.
     */
    public final void checkCheckinStatus() {
        setCheckedIn(AppSession.isLoggedIn() && todayKey().equals(AppPrefs.getInstance(getContext()).getCheckInInfo()));
    }

    /**
     * Asks the server whether the current user has checked in today; logged out, the button is
     * reset.
     */
    public final void syncCheckinStatus() {
        if (AppSession.isLoggedIn()) {
            checkInLoader.loadCheckInList();
        } else {
            setCheckedIn(false);
        }
    }

    final String todayKey() {
        return AppSession.getInstance().getUserId() + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    final void setCheckedIn(boolean checkedIn) {
        signButton.setEnabled(!checkedIn);
        signButton.setText(checkedIn ? R.string.mobo_checkined : R.string.mobo_checkin);
    }

    /**
     * Remembers today's check-in and shows it on the button.
     */
    final void saveCheckedIn() {
        AppPrefs.getInstance(getContext()).setCheckInInfo(todayKey());
        setCheckedIn(true);
    }

    final void showCheckInDialog() {
        Dialog dialog = new Dialog(activity, R.style.mobo_no_background_dialog);
        dialog.setContentView(R.layout.mobo_dialog_checkin);
        dialog.findViewById(R.id.tv_known).setOnClickListener(new DialogButtonListener(dialog, null));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            SearchActivity.start(activity, "", "", "");
        } else if (v.getId() == R.id.btn_sign) {
            if (AppSession.isLoggedIn()) {
                checkInLoader.checkIn();
            } else {
                UiManager.getInstance().dispatchEvent(CartConstants.LOGIN);
            }
        }
    }
}
