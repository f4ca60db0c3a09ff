/*
 * Shows the stored push messages in a pull-to-refresh list. onCreate wires the back button, the
 * error view's retry, the pull-to-refresh and scroll listeners, and puts the message view into its
 * loading state. It then starts a MessageLoader thread that refills the shared messages list and
 * signals the handler. The messages list, appContext and handler are package-visible so that
 * MessageLoader and the listener classes can reach them through the activity reference they are
 * given.
 */
package com.jallalor.bratavex.unit.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.PushMSGBean;

import java.util.ArrayList;

public class MessageActivity extends EFragmentActivity implements android.view.View.OnClickListener{

    private Activity activity;
    private android.widget.ImageButton backButton;
    
 MSGView msgView;
 PullToRefreshListView pullRefreshView;
 MListView listView;
 LayoutInflater inflater;
 private View footerView;
 Context appContext;
	ArrayList<PushMSGBean> messages = new ArrayList<PushMSGBean>();
	MessageAdapter adapter;

	/**
	 * Built with this activity. MessageLoader sends message 1 to it once the list is filled, so it
	 * must exist before the thread starts, which field initialisation ensures.
	 */
	Handler handler = new MessageHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        appContext = getApplicationContext();
        activity = this;
        inflater = LayoutInflater.from(appContext);

        backButton = (android.widget.ImageButton) findViewById(R.id.action_back);
        backButton.setOnClickListener(this);

		msgView = (MSGView) findViewById(R.id.msg_msgView);
		msgView.setOnErrorClickListener(new RetryClickListener(this));
		pullRefreshView = (PullToRefreshListView) findViewById(R.id.msg_list_view);
		pullRefreshView.setOnRefreshListener(new MessageRefreshListener(this));
		listView = (MListView)pullRefreshView.getRefreshableView();
		listView.setDividerHeight(3);
		footerView = LayoutInflater.from(appContext).inflate(R.layout.footerview, null);

        listView.setOnScrollListener(new MessageScrollListener(this));
        msgView.showLoading();
		// read the stored push messages in the background
		MessageLoader thread =new MessageLoader(this);
		thread.start();
		
	}



    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls through
        // to default.
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }
    
    
}
