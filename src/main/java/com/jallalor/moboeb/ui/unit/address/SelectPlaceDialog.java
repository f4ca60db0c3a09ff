/*
 * Shows a full-width dialog for picking a province, then a city, then a district, with three tab
 * labels above a ViewFlipper holding the lists. A LaunchReporter supplies region data, and
 * onLoaded fills the province list. Each of the three click listeners fills the next list, writes
 * into the shared place and advances the flipper. DistrictClickListener finally hands the place to
 * the PlaceSelectListener and closes the dialog. Tapping a tab label jumps between pages already
 * reached.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jallalor.moboeb.bean.CityBean;
import com.jallalor.moboeb.bean.DistrictBean;
import com.jallalor.moboeb.bean.MoboPlaceBean;
import com.jallalor.moboeb.bean.ProvinceBean;
import com.jallalor.moboeb.bean.RegionInfo;
import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.data.LaunchReporter;
import com.jallalor.moboeb.ui.R;

import java.util.ArrayList;

public final class SelectPlaceDialog implements View.OnClickListener, AddressListListener {

	Dialog dialog;
	ViewFlipper flipper;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private ListView provinceList;
	ListView cityList;
	ListView districtList;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private ImageView firstArrow;
	private ImageView secondArrow;

	private PlaceAdapter provinceAdapter;
	PlaceAdapter cityAdapter;
	PlaceAdapter districtAdapter;

	/**
	 * Each bean list runs parallel to its adapter's items, so a row position indexes both.
	 */
	ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	ArrayList<CityBean> cities = new ArrayList<CityBean>();
	ArrayList<DistrictBean> districts = new ArrayList<DistrictBean>();

	Context context;
	/**
	 * Accumulates the current province, city and district ids and names; the same object is reused
	 * for the dialog's whole life.
	 */
	MoboPlaceBean place = new MoboPlaceBean();
	PlaceSelectListener listener;

	private LaunchReporter regionLoader;

	public SelectPlaceDialog(Context context) {
		this.context = context;
		View popView = LayoutInflater.from(this.context).inflate(R.layout.mobo_view_select_place, null);
		flipper = (ViewFlipper) popView.findViewById(R.id.viewFlipper);
		firstLayout = (LinearLayout) popView.findViewById(R.id.ll_first);
		secondLayout = (LinearLayout) popView.findViewById(R.id.ll_second);
		thirdLayout = (LinearLayout) popView.findViewById(R.id.ll_third);
		provinceList = (ListView) popView.findViewById(R.id.lv_first);
		cityList = (ListView) popView.findViewById(R.id.lv_second);
		districtList = (ListView) popView.findViewById(R.id.lv_third);
		firstText = (TextView) popView.findViewById(R.id.textView_first);
		secondText = (TextView) popView.findViewById(R.id.textView_second);
		thirdText = (TextView) popView.findViewById(R.id.textView_third);
		firstArrow = (ImageView) popView.findViewById(R.id.imgv_right1);
		secondArrow = (ImageView) popView.findViewById(R.id.imgv_right2);

		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		cityList.setOnItemClickListener(new CityClickListener(this));
		districtList.setOnItemClickListener(new DistrictClickListener(this));

		firstText.setOnClickListener(this);
		secondText.setOnClickListener(this);
		thirdText.setOnClickListener(this);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(layoutParams);
		dialog = new Dialog(context, R.style.mobo_Theme_Translucent_Dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(popView);

		regionLoader = new LaunchReporter();
		// The listener is registered before loadCache so the loaded regions reach onLoaded.
		regionLoader.setListener(this);
		regionLoader.loadCache(context);

	}

	/**
	 * Tab 0 hides the second and third labels and the second arrow, tab 1 shows the second and
	 * hides the third, and any other index shows both.
	 */
	void setTabText(int tabIndex, String text) {
		if (tabIndex == 0) {
			firstText.setText(text);
			secondText.setVisibility(View.INVISIBLE);
			thirdText.setVisibility(View.INVISIBLE);
			secondArrow.setVisibility(View.INVISIBLE);
		} else if (tabIndex == 1) {
			secondText.setText(text);
			secondText.setVisibility(View.VISIBLE);
			thirdText.setVisibility(View.INVISIBLE);
			secondArrow.setVisibility(View.VISIBLE);
		} else {
			thirdText.setText(text);
			secondText.setVisibility(View.VISIBLE);
			thirdText.setVisibility(View.VISIBLE);
			secondArrow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onClick(View v) {
		// A tapped label moves to its page, animating backward when that page is before the
		// current one and forward otherwise; tapping the current page's label does nothing.
		int index = flipper.getDisplayedChild();
		if (v == firstText) {
			if (index != 0) {
				switchPage(0, false);
				// Returning to provinces hides the later labels, though place keeps its earlier
				// city and district until new picks replace them.
				secondText.setVisibility(View.INVISIBLE);
				thirdText.setVisibility(View.INVISIBLE);
				secondArrow.setVisibility(View.INVISIBLE);
			}
		} else if (v == secondText) {
			if (index != 1) {
				if (index == 0) {
					switchPage(1, true);
				} else {
					switchPage(1, false);
				}
			}
		} else if (v == thirdText) {
			if (index != 2) {
				switchPage(2, true);
			}
		}
	}

	/**
	 * Forward pushes the new page in from the right, backward from the left, then jumps straight
	 * to the child index to.
	 */
	private void switchPage(int to, boolean isNext) {
		if (isNext) {
			flipper.setInAnimation(context, R.anim.mobo_push_right_in);
			flipper.setOutAnimation(context, R.anim.mobo_push_left_out);
		} else {
			flipper.setInAnimation(context, R.anim.mobo_push_left_in);
			flipper.setOutAnimation(context, R.anim.mobo_push_right_out);
		}
		flipper.setDisplayedChild(to);
	}

	public final void setListener(PlaceSelectListener l) {
		listener = l;
	}

	@Override
	public final void onLoadStart() { }
	@Override
	public final void onUnauthorized() { }
	@Override
	public final void onError(Object result) { }

	@Override
	public final void onLoaded(Object result) {
		RegionInfo info = (RegionInfo) result;
		// Error results are ignored, as are the other callbacks, so the province list then stays
		// empty.
		if (!info.isDataErr()) {
			provinces.addAll(info.data);
			provinceAdapter = new PlaceAdapter(this);

			provinceAdapter.items.clear();
			int length = provinces.size();
			for (int index = 0; index < length; index++) {
				provinceAdapter.items.add(provinces.get(index).province_name);
			}
			// The first tab shows the first province's name as a placeholder; empty data makes
			// get(0) throw.
			setTabText(0, provinces.get(0).province_name);
			provinceList.setAdapter(provinceAdapter);
		}
	}

	@Override
	public final void onRefreshStart() { }
	@Override
	public final void onRefreshError(Object result) { }

	public final void show() {
		dialog.show();
	}

}
