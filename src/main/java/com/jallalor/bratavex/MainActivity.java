/*
 * Hosts the four-tab main screen: each tab button swaps one fragment into layer_content, and the
 * chosen tab is kept in currentTab across clicks, intents and saved state. On create it registers
 * its MainHandler with YMApplication so ad results forwarded by InitPeacockHandler reach the home
 * fragment, and it unregisters the handler on destroy. Intents carrying a data URL go to
 * UrlJumper; otherwise a tabpos extra selects the tab. The back key first returns to the home tab,
 * then needs a second press within 2000 ms, which may prune old messages before shutting down
 * UiManager.
 */
package com.jallalor.bratavex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.psea.sdk.PeacockManager;

import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.event.EnabledFlag;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.cart.CartFragment;
import com.jallalor.moboeb.ui.utils.category.CategoryFragment;
import com.jallalor.moboeb.ui.utils.home.HomeFragment;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.prefs.ShortcutPrefs;
import com.jallalor.bratavex.unit.mine.MineFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MainActivity extends EFragmentActivity implements View.OnClickListener{

	private Activity activity;
	/**
	 * Parallel arrays indexed by tab: 0 home, 1 category, 2 cart, 3 mine, matching the order used
	 * by onClick and showTab.
	 */
	private LinearLayout[] tabLayouts = new LinearLayout[4];
	private ImageView[] tabIcons = new ImageView[4];
	private TextView[] tabLabels = new TextView[4];
	/**
	 * Index of the tab whose fragment is shown; restored from the curTab key after recreation.
	 */
	private int currentTab = 0;
	/**
	 * Package-private so MainHandler can pass ad lists to it; it stays null until created or
	 * restored.
	 */
	HomeFragment homeFragment;
	private CategoryFragment categoryFragment;
	private CartFragment cartFragment;
	private MineFragment mineFragment;
	/**
	 * Two drawables per tab: index i*2 is the normal icon and i*2+1 the selected one, so tab 2
	 * uses entries 4 and 5.
	 */
	private int[] iconResIds;
	private YMApplication ymApplication;
	
	/**
	 * Package-private for MainHandler, which reads the cached ad JSON from it.
	 */
	PeacockManager peacockManager;
	
	//防止两次按下退出应用的计数
	private long lastBackPressTime = 0;
	
	@Override
	public final boolean isGestureEnabled() {
		return false;
	}
	
	/**
	 * Handed to YMApplication in onCreate, and given to the home fragment once peacock ads load.
	 */
	Handler handler = new MainHandler(this);

	@Override
	public void onClick(View v) {
		// Stays -1 for any view id not listed, so the click is ignored; clicking the tab already
		// shown also does nothing.
		int whichTab = -1;
		switch (v.getId()) {
			case R.id.home:
				whichTab = 0;
				MobclickAgent.onEvent(activity.getApplicationContext(), "tab", "home");
				break;
			case R.id.category:
				whichTab = 1;
				MobclickAgent.onEvent(activity.getApplicationContext(), "tab", "category");
				break;
			case R.id.cart:
				whichTab = 2;
				MobclickAgent.onEvent(activity.getApplicationContext(), "tab", "cart");
				break;
			case R.id.mine:
				whichTab = 3;
				MobclickAgent.onEvent(activity.getApplicationContext(), "tab", "mine");
				break;
		}
		if (whichTab >= 0 && whichTab != currentTab) {
			showTab(whichTab);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		setContentView(R.layout.activity_main);
		ymApplication = ((YMApplication)getApplication());
		// From here until onDestroy, InitPeacockHandler forwards peacock init results to this
		// handler; while none is set, those results are dropped.
		ymApplication.setInputHandler(handler);
		
		tabLayouts[0] = (LinearLayout) findViewById(R.id.home);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.category);
		tabLayouts[2] = (LinearLayout) findViewById(R.id.cart);
		tabLayouts[3] = (LinearLayout) findViewById(R.id.mine);
		tabIcons[0] = (ImageView) findViewById(R.id.homeIcon);
		tabIcons[1] = (ImageView) findViewById(R.id.categoryIcon);
		tabIcons[2] = (ImageView) findViewById(R.id.cartIcon);
		tabIcons[3] = (ImageView) findViewById(R.id.mineIcon);
		tabLabels[0] = (TextView) findViewById(R.id.homeLabel);
		tabLabels[1] = (TextView) findViewById(R.id.categoryLabel);
		tabLabels[2] = (TextView) findViewById(R.id.cartLabel);
		tabLabels[3] = (TextView) findViewById(R.id.mineLabel);

		iconResIds = new int[]{R.drawable.tabicon_home_normal, R.drawable.tabicon_home_selected,
				R.drawable.tabicon_category_normal, R.drawable.tabicon_category_selected,
				R.drawable.tabicon_cart_normal, R.drawable.tabicon_cart_selected,
				R.drawable.tabicon_mine_normal, R.drawable.tabicon_mine_selected};
		
		for(int i = 0; i < tabLayouts.length; i++) {
			tabLayouts[i].setOnClickListener(this);
		}
		
		// A fresh start shows the home fragment. After recreation the fragment manager already
		// holds the fragments, so they are looked up by the tags showTab gives them.
		if(savedInstanceState == null){
			currentTab = 0;
			homeFragment = new HomeFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.addToBackStack(null);
			transaction.replace(R.id.layer_content, homeFragment, "homeFragment");
			transaction.commitAllowingStateLoss();
		}else{
			currentTab = savedInstanceState.getInt("curTab");
			homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
			categoryFragment = (CategoryFragment) getSupportFragmentManager().findFragmentByTag("categoryFragment");
			cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("cartFragment");
			mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
		}
		
		// Runs after currentTab is settled, so icons and label colours also match a restored tab.
		updateTabStyles(currentTab);
		
		if(peacockManager == null)
			peacockManager = PeacockManager.getInstance(getApplicationContext(), StoragePaths.peacockDir);
		
		// The launching intent may itself carry a URL or tabpos; it is handled the same way as
		// later intents in onNewIntent.
		handleIntent(getIntent());
		
		//添加快捷方式
		if(!ShortcutPrefs.getInstance(this).isShortcutAdded()){
			try {  
			      Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");    
			      shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getResources().getString(R.string.app_name));
			      shortcut.putExtra("duplicate", false); // 是否可以多次创建快捷人  
			      // 快捷方式要启动的activity  
			      Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);  
			      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			      // The shortcut targets SplashActivity, so launches from it go through the splash
			      // flow.
			      shortcutIntent.setComponent(new ComponentName(packageInfo.packageName, SplashActivity.class.getName()));
			      
			      shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			        
			      // 快捷方式的图标  
			      Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);  
			      shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);  
			      sendBroadcast(shortcut);
			 }catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Set after the try block whether or not the package lookup threw, so a failed attempt
			// is still marked as added.
			ShortcutPrefs.getInstance(this).setShortcutAdded();
		}
	}

	@Override
	protected void onDestroy() {
		if(peacockManager != null){
			peacockManager.onApplicationExit();
		}
		
		// Cleared so InitPeacockHandler stops forwarding results to this destroyed activity's
		// handler.
		ymApplication.setInputHandler(null);
		
		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        
        // Back on a non-home tab jumps to home. On the home tab, the first press shows a toast and
        // a second press within 2000 ms shuts down UiManager.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(currentTab != 0){
				showTab(0);
			}else{
				long currentTime = System.currentTimeMillis();
	            long interval = currentTime - lastBackPressTime;
	            // For example, presses 1500 ms apart fall through to the shutdown branch, while
	            // presses 2500 ms apart only show the toast again and restart the window.
	            if(interval > 2000L){
	            	AppUtils.showToast(activity, R.string.yuemi_back);
	            	lastBackPressTime = currentTime;
	            }else{
	            	//再次清一下消息
	            	final Context appppContext = (((YMApplication)getApplication()).getApplicationContext());
	            	long now = System.currentTimeMillis();
	        		long lasttime = AppPreferences.getInstance(appppContext).getMessageClearTime();
	        		// Pruning runs at most once per 86400000 ms (24 hours) since the last recorded
	        		// clear.
	        		if(now - lasttime >= 86400000L){
	        			final Cursor cursor = appppContext.getContentResolver().query(MoboProvider.messageUri, null, null, null, null);
	        			if(cursor != null){
	        				int count = cursor.getCount();
	        				// Only more than 30 stored messages trigger a prune. Otherwise the
	        				// clear time is not updated, so the check repeats on the next exit.
	        				if(count > 30){
	        					// Deletes messages dated more than 432000000 ms (5 days) ago.
	        					long date = System.currentTimeMillis()-432000000L;
	        					appppContext.getContentResolver().delete(MoboProvider.messageUri, 
	        							"date<?", new String[]{String.valueOf(date)});
	        					AppPreferences.getInstance(appppContext).setMessageClearTime(System.currentTimeMillis());
	        				}
	        				cursor.close();
	        			}
	        		}
	            	
					UiManager.getInstance().shutdown();
	            }
			}
			// Back is consumed in every branch, so the default back handling never runs here.
			handled = true;
		} else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
	
	/**
	 * handleIntent reads the tabpos extra both in onCreate and in onNewIntent.
	 */
	public static void startMainActivity(Context context, int tab) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("tabpos", tab);
		context.startActivity(i);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can restore the tab and its styles after recreation.
		outState.putInt("curTab", currentTab);
		super.onSaveInstanceState(outState);
	}

	private void handleIntent(Intent intent) {
		String data = intent.getDataString();
		// A data URL wins over tabpos; the extra is read only when no data string is present.
		if(!TextUtils.isEmpty(data)) {
			UrlJumper.jump(this, data, false);
		} else {
			int tab = intent.getIntExtra("tabpos", -1);
			// Missing (-1) or out-of-range positions are ignored, and so is the tab already shown.
			if(tab >= 0 && tab < 4 && tab != currentTab) {
				showTab(tab);
			}
		}
	}
	
	/**
	 * Styles the tabs, then replaces the content with that tab's fragment, creating it on first
	 * use and tagging it so onCreate can find it after recreation. index must be 0 to 3, which
	 * every caller checks.
	 */
	private void showTab(int index) {
		updateTabStyles(index);
		
		String fragmentTag = "";
		EFragment fragment = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch(index) {
			case 0:
				if(homeFragment == null)
					homeFragment = new HomeFragment();
				fragment = homeFragment;
				fragmentTag = "homeFragment";
				break;
			case 1:
				if(categoryFragment == null)
					categoryFragment = new CategoryFragment();
				fragment = categoryFragment;
				fragmentTag = "categoryFragment";
				break;
			case 2:
				if(cartFragment == null)
					cartFragment = CartFragment.newInstance(false);
				fragment = cartFragment;
				fragmentTag = "cartFragment";
				break;
			case 3:
				if(mineFragment == null)
					mineFragment = new MineFragment();
				fragment = mineFragment;
				fragmentTag = "mineFragment";
				break;
		}
		transaction.addToBackStack(null);
		transaction.replace(R.id.layer_content, fragment, fragmentTag);
		// commitAllowingStateLoss lets the switch run even after state has been saved, at the risk
		// of the change being lost on restore.
		transaction.commitAllowingStateLoss();
		currentTab = index;
	}
	
	/**
	 * Colours the selected tab's label and gives it the selected icon; every other tab gets the
	 * normal colour and icon.
	 */
	private void updateTabStyles(int selectedIndex) {
		for(int i = 0; i < 4 ; ++i) {
			if(i == selectedIndex) {
				tabLabels[i].setTextColor(getResources().getColor(R.color.clr_tab_text_sel));
				tabIcons[i].setImageResource(iconResIds[i * 2 + 1]);
			} else {
				tabLabels[i].setTextColor(getResources().getColor(R.color.clr_tab_text_normal));
				tabIcons[i].setImageResource(iconResIds[i * 2]);
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Posting EnabledFlag(false) makes YMApplication dismiss the ad dialog if it is showing.
		EventBus.getDefault().post(new EnabledFlag(false));
	}
	
}
