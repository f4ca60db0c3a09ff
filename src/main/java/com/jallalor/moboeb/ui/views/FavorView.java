/*
 * Favourite toggle for one product, drawn as an icon with a progress bar stacked over the same
 * area. bind and bindWithText set the starting state and store the product id. They also attach a
 * click listener driving a new FavorPresenter, whose add and cancel callbacks are given this view.
 * setFavorite hides the progress bar, shows the icon and picks its drawable from the state and
 * iconStyle.
 */
package com.jallalor.moboeb.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorPresenter;
import com.jallalor.moboeb.ui.R;

public class FavorView extends ViewGroup {

	ImageView favoriteIcon;
	
	ProgressBar progressBar;
	
	public boolean favorite;
	
	private int iconStyle = ViewModeConstants.MODE_SINGLE;

	Context context;
	
	long productId;
	
	public FavorView(Context context) {
		super(context);
		initViews(context);
	}

	public FavorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FavorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public FavorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
	}
	
	/**
	 * The icon starts hidden and the progress bar stays visible until a setFavorite call swaps
	 * them. The group is emptied first so it holds exactly these two children, icon first.
	 */
	private void initViews(Context context) {
		this.context = context;
		favoriteIcon = new ImageView(getContext());
		favoriteIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		favoriteIcon.setImageResource(R.drawable.mobo_favorite_on);
		favoriteIcon.setVisibility(INVISIBLE);

		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(false);
		progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.mobo_progress_style));

		removeAllViewsInLayout();
		addView(favoriteIcon);
		addView(progressBar);
	}
	
	/**
	 * Read only by setFavorite, so it affects the icon from the next setFavorite call on.
	 */
	public final void setIconStyle(int iconStyle) {
		this.iconStyle = iconStyle;
	}
	
	public final void bindWithText(final ViewGroup root, final TextView favoriteText, 
			final ProductBean product, boolean isFavorite, boolean postFavor) {
		setFavorite(isFavorite);
		productId = product.product_id;
		
		// Tags join the product id with a suffix, so the icon view and its text label get distinct
		// keys for the same product.
		setTag(String.valueOf(product.product_id) + "FavorView");
		if(favoriteText != null) {
			favoriteText.setTag(String.valueOf(product.product_id) + "TextView");
		}
		
		final FavorPresenter presenter = new FavorPresenter();
		// Here the caller decides whether events are posted, unlike bind, which always sets
		// postEvents to true.
		presenter.postEvents = postFavor;
		presenter.setFavListener(new FavorAddCallback(this, product, root));
		presenter.setCancelListener(new FavorRemoveCallback(this, product, root));

		favoriteIcon.setOnClickListener(new FavorClickListener(this, presenter, product));
	}
	
	public final void bind(final ProductBean product, boolean isFavorite) {
		setFavorite(isFavorite);
		productId = product.product_id;
		
		FavorPresenter presenter = new FavorPresenter();
		presenter.postEvents = true;
		presenter.setFavListener(new ProductFavorSuccessCallback(this, product));
		presenter.setCancelListener(new ProductFavorFailureCallback(this, product));

		favoriteIcon.setOnClickListener(new FavorClickListener(this, presenter, product));
	}
	
	public final void setFavorite(boolean favorite) {
		this.favorite = favorite;

		progressBar.setVisibility(View.INVISIBLE);
		favoriteIcon.setVisibility(View.VISIBLE);

		if (favorite) {

			favoriteIcon.setImageResource(iconStyle == ViewModeConstants.MODE_SINGLE ? R.drawable.mobo_favorite_on : R.drawable.mobo_favorite_on_nav);
		} else {

			favoriteIcon.setImageResource(iconStyle == ViewModeConstants.MODE_SINGLE ? R.drawable.mobo_favorite_off : R.drawable.mobo_favorite_off_nav);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Both children are pinned to the top-left corner, so the progress bar covers the icon.
		favoriteIcon.layout(0, 0, favoriteIcon.getMeasuredWidth(), favoriteIcon.getMeasuredHeight());
		progressBar.layout(0, 0, progressBar.getMeasuredWidth(), progressBar.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
		
		// The icon wraps its drawable only when both dimensions are AT_MOST; otherwise it fills
		// the given space.
		if (widthSpecMode == View.MeasureSpec.AT_MOST &&
				heightSpecMode == View.MeasureSpec.AT_MOST) {
			favoriteIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} else {
			favoriteIcon.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		
		measureChild(favoriteIcon, widthMeasureSpec, heightMeasureSpec);
		int height = favoriteIcon.getMeasuredHeight();
		int width = favoriteIcon.getMeasuredWidth();
		// The progress bar is forced to the icon's exact size and the view reports that same size,
		// so the two overlap fully.
		progressBar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}
}
