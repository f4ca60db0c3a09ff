/*
 * Shows one product's detail page. onCreate reads the product id, mart code, item id and promotion
 * code from the intent, wires the views and loaders, and finally starts GoodDetailLoader on
 * goodDetail. DetailHolder wraps that bean and is observed by both this activity and
 * ProductOptionsView. On each notification, update takes the holder's bean, redraws the page
 * through refreshData and reloads the cart count. onClick handles quantity stepping within buy and
 * stock limits, buy-now checkout, cart add, modify and remove, sharing and navigation, reading the
 * current quantity back from quantityView's text.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.bean.ProductBean.PromotionItem;
import com.jallalor.moboeb.bean.ProductCommentBean;
import com.jallalor.moboeb.bean.ProductCommentInfo;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.bean.ProductNumInCartBean;
import com.jallalor.moboeb.data.CartLoader;
import com.jallalor.moboeb.data.CartNumLoader;
import com.jallalor.moboeb.data.CartPresenter;
import com.jallalor.moboeb.data.FavorPresenter;
import com.jallalor.moboeb.data.GoodDetailLoader;
import com.jallalor.moboeb.data.ProductCommentPresenter;
import com.jallalor.moboeb.data.RecommendProductHelper;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.unit.cart.CartActivity;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;
import com.jallalor.moboeb.ui.views.ImageOptions;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.ui.views.MCustomImageView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshScrollView;
import com.jallalor.moboeb.util.AppUtils;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class GoodsDetailActivity extends EFragmentActivity implements View.OnClickListener, Observer
{
	/*商品数据加载*/
	GoodDetailLoader goodDetailLoader;
	/**
	 * Passed to DetailHolder and GoodDetailLoader in onCreate; update reassigns this field to the
	 * holder's mGoodDetailDetailBean before every refreshData, so code should read the field
	 * rather than keep an older reference.
	 */
	GoodDetailBean goodDetail = new GoodDetailBean();
	
	/*加入购物车*/
	private CartLoader cartRequest;
	/**
	 * cartRequest changes the count of an item already in the cart (addItem or removeItem), while
	 * addToCartRequest does the first add with the selected SKU.
	 */
	private CartPresenter addToCartRequest;

	/*被观察者*/
	DetailHolder goodDetailModel;
	
	/*收藏*/
	FavorPresenter sharer;
	private ImageView favorIcon;
	private RelativeLayout favorLayout;
	
	/*通知*/
	MSGView msgView;
	private RelativeLayout errorStatusLayout;
	private RelativeLayout normalStatusLayout;
	private RelativeLayout cartLayout;
	private RelativeLayout bottomLayout;
	private TextView statusNoticeView;
	ImageView bottomImage;
	
	/*购物车*/
	TextView cartNumView;
	CartNumLoader cartNumLoader;
	/**
	 * Filled by cartNumLoader, which update reloads after each detail refresh.
	 */
	ProductNumInCartBean cartNumBean = new ProductNumInCartBean();

	/*商品推荐列表*/
	ProductListBean productList = new ProductListBean();
	RecommendProductHelper listLoader;
	GoodDetailRcmView rcmView;
	
	/*评论*/
	private RelativeLayout commentLayout;
	private TextView commentNumView;
	private LinearLayout commentListLayout;
	ProductCommentPresenter commentLoader;
	/**
	 * Read by refreshComments, which expects data and data.list to be non-null.
	 */
	private ProductCommentInfo commentInfo = new ProductCommentInfo();
	private LinearLayout rcmLayout;
	
	/*商品详情*/
	private GoodDetailHeaderView detailHelper;
	private RelativeLayout seeDetailLayout;
	
	private Button buyNowButton;
	private RelativeLayout headerLayout;
	PullToRefreshScrollView refreshView;

	/*顶部标题栏*/
	private ImageView backButton;
	
	/*缓存商品详情数据*/
	private HashMap<String,String>cacheMap = new HashMap<String,String>();
	
	
	/**
	 * Inflated in onCreate and placed inside the pull-to-refresh ScrollView; most detail sub-views
	 * are looked up inside it.
	 */
	private LinearLayout contentView;
	/*促销*/
	private LinearLayout promotionLayout;
	
	/*规格*/
	private LinearLayout optionsLayout;
	private ProductOptionsView options;
	Button addToCartButton;
	private ImageView upButton;
	private ImageView downButton;
	TextView quantityView;
	/**
	 * Created lazily on the first add to cart and reused on later adds.
	 */
	LoadingDialog loadingDialog = null;
	
	/**
	 * 加入购物车的状态
	 */
	boolean inCart;

	/**
	 * Intent value used to request the detail; getProductId prefers the id from the loaded bean.
	 */
	long productId;
	String martCode;
	String martItemId;
	String promotionCode;

	private final String tag = "GoodsDetailActivity";

	Context appContext;
	private LayoutInflater inflater;

	public Handler handler = new Handler();
	
	/**
	 * Walks the holder's nested product id; if any link in that chain throws (for example a null
	 * data or product), the intent's productId is returned instead.
	 */
	final long getProductId(){
		long to = productId;
		try {
			to = goodDetailModel.mGoodDetailDetailBean.data.product.product_id;
		} catch (Exception e) {
		}
		return to;
	}
	
	/**
	 * 目前 模块拥有三个状态:
	 * 无收藏类别
	 * 已收藏
	 * 未收藏
	 */
	void updateFavorState(int fav) {
		// Only 0 and 1 touch the icon and write is_fav, so goodDetail.data.product must be
		// non-null for them; any other value just disables favorite clicks and leaves the icon and
		// flag unchanged.
		if (fav == 1) {
			favorIcon.setBackgroundResource(R.drawable.mobo_favorite_on_nav);
			goodDetail.data.product.is_fav = true;
			favorLayout.setClickable(true);
		} else if (fav == 0) {
			favorIcon.setBackgroundResource(R.drawable.mobo_favorite_off_nav);
			goodDetail.data.product.is_fav = false;
			favorLayout.setClickable(true);
		} else {
			favorLayout.setClickable(false);
		}
	}
	
	   
    @Deprecated
    public static void start(final ProductBean product,Context context) {
            if (product != null) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("product_id", String.valueOf(product.product_id));
                    if(!TextUtils.isEmpty(product.mart_code)){
                            intent.putExtra("mart_code", String.valueOf(product.mart_code));
                    }else{
                            intent.putExtra("mart_code", "MOBO");
                    }
                    
                    if(!TextUtils.isEmpty(product.item_id)){
                            intent.putExtra("mart_item_id", String.valueOf(product.item_id));
                    }else{
                            intent.putExtra("mart_item_id", "0");
                    }
                    intent.putExtra("img", String.valueOf(product.image));
                    intent.putExtra("name", String.valueOf(product.name));
                    intent.putExtra("prize", String.valueOf(product.price));
                    intent.putExtra("discount", product.discount);
                    intent.putExtra("prize", String.valueOf(product.price));
                    intent.putExtra("originalPrize", String.valueOf(product.original_price));
                    intent.putExtra("display_price", String.valueOf(product.display_price));
                    intent.putExtra("display_original_price",
                                    String.valueOf(product.display_original_price));
                    context.startActivity(intent);
            }
            
    }
		
	
	/**
	 * Writes the total into the formatted count string, then rebuilds the list from scratch using
	 * at most the first three comments.
	 */
	final void refreshComments(){
		commentNumView.setText(String.format(appContext.getString(R.string.mobo_detail_comment_num), commentInfo.data.total));
		commentListLayout.removeAllViews();
    	
		// For example, 5 comments show 3 rows and 2 comments show 2 rows; with 0 comments nothing
		// is added and the block's click listener is removed, so it only opens
		// ProductCommentActivity when something is shown.
		int count = Math.min(3, commentInfo.data.list.size());
		for(int i = 0; i < count; ++i){
			View itemView;
    		// Each row is inflated without a parent from the application-context inflater and
    		// appended to commentListLayout after removeAllViews, so repeated refreshes do not
    		// stack rows.
    		itemView = inflater.inflate(R.layout.mobo_adapter_comment_item2, null);
    		MCustomImageView img=(MCustomImageView)itemView.findViewById(R.id.iv_people);//头像
    		TextView title =(TextView)itemView.findViewById(R.id.tv_reply_nick);//某某某
    		TextView time =(TextView)itemView.findViewById(R.id.tv_reply_time);//日期
    		TextView comment =(TextView)itemView.findViewById(R.id.tv_reply_content);//评论

    		ProductCommentBean mList = commentInfo.data.list.get(i);

    		img.setImageUrl(mList.icon);
    		title.setText(mList.user_nick);
    		comment.setText(mList.content);
    		time.setText(mList.date);
    		img.setImageOptions(ImageOptions.AVATAR);
    		commentListLayout.addView(itemView);//添加子类
    	}
		if(count == 0)
			commentLayout.setOnClickListener(null);
		else
			commentLayout.setOnClickListener(this);
		
	}

	
	
	/**
	 * Picks the starting quantity. With a promotion it is 1 if the first promotion can still be
	 * bought and 0 otherwise. Without one, an existing cart count wins, otherwise 1 or 0. For
	 * example, maxnum 5 and stock 0 give min 0, so the result is 0; maxnum -1 skips the limit and
	 * stock 10 gives 1; product_cart_num 3 gives 3.
	 */
	private int getDefaultQuantity() {
		if (hasPromotion()) {
			ProductBean.PromotionItem promotion = goodDetail.data.product.promotions.get(0);
			if (promotion.maxnum >= 0)
				return (Math.min(promotion.maxnum, promotion.stock) > 0) ? 1 : 0;
			else
				return (promotion.stock > 0) ? 1 : 0;
		}
		else{
			if(this.goodDetail.data.product_cart_num > 0)
				return this.goodDetail.data.product_cart_num;
			
			if (goodDetail.data.product.maxnum >= 0){
				return (Math.min(goodDetail.data.product.maxnum, goodDetail.data.product.stock) > 0) ? 1 : 0;
			}
			else{
				return (goodDetail.data.product.stock > 0) ? 1 : 0;
			}
		}
	}
	
	
	/**
	 * Returns the first promotion's maxnum when the promotions list is non-empty, otherwise the
	 * product's maxnum, and 0 when data or product is missing; the iv_up branch treats -1 as no
	 * buy limit.
	 */
	private int getBuyLimit(){
		if (this.goodDetail.data != null && this.goodDetail.data.product != null){
			GoodDetailBean.ProductBean4Details product = this.goodDetail.data.product;
			if (product.promotions != null && product.promotions.size() > 0){
				PromotionItem item = product.promotions.get(0);
				return item != null ? item.maxnum : product.maxnum;
			}
			else
				return product.maxnum;
		}
		
		return 0;
	}
	
	
	/**
	 * Same selection as getBuyLimit but for stock; the iv_up branch stops increments once quantity
	 * reaches this value.
	 */
	private int getStockLimit(){
		if (this.goodDetail.data != null && this.goodDetail.data.product != null){
			GoodDetailBean.ProductBean4Details product = this.goodDetail.data.product;
			if (product.promotions != null && product.promotions.size() > 0){
				PromotionItem item = product.promotions.get(0);
				return item != null ? item.stock : product.stock;
			}
			else
				return product.stock;
		}
		
		return 0;
	}
	
	
	/**
	 * True only when the first promotion entry exists and is non-null; entries after the first
	 * never affect pricing, limits or button state.
	 */
	private boolean hasPromotion() {
		return goodDetail.data != null
				&& goodDetail.data.product != null
				&& goodDetail.data.product.promotions != null
				&& goodDetail.data.product.promotions.size() > 0 
				&& goodDetail.data.product.promotions.get(0) != null;
	}

	
	/**
	 * Builds a one-line order from the shown quantity, the selected option key and the product
	 * fields. When a promotion exists, its code and per-unit point cost are copied in, and the
	 * order's credits are point times quantity; for example, point 200 and quantity 2 give
	 * pay_credits 400.
	 */
	private void goToOrderConfirm() {
		OrderProductBean product = new OrderProductBean();
		GoodDetailBean.ProductBean4Details details = goodDetail.data.product;
		// The quantity text is only ever set from integers by this class, so parsing it here is
		// expected to succeed.
		product.num = Integer.valueOf(quantityView.getText().toString());
		product.mart_code = details.mart_code;
		product.price = details.price;
		product.img_width = details.img_width;
		product.img_height = details.img_height;
		product.product_id = details.product_id;
		product.sku = options.getSelectedKey();
		product.item_id = details.item_id;
		product.original_price = details.original_price;
		product.name = details.name;
		product.image = details.image;
		product.currency_code = details.currency_code;
		if (goodDetail.data != null && goodDetail.data.product != null
				&& goodDetail.data.product.promotions != null
				&& goodDetail.data.product.promotions.size() > 0) {
			PromotionItem promotion = goodDetail.data.product.promotions.get(0);
			product.promotion_code = promotion.promotion_code;
			product.point = promotion.mbprice != null ? promotion.mbprice.point
					: 0;
		}
		product.pay_credits = product.point;

		// 订单
		OrderBean order = new OrderBean();
		order.product_list.add(product);
		order.currency_code = product.currency_code;
		// getSubPriceShipping is called on the order after the product has been added to
		// product_list, and its first element becomes pay_amount.
		order.pay_amount = String.valueOf(order.getSubPriceShipping()[0]);
		order.pay_credits = product.point * product.num;

		OrderConfirmActivity.startBuyNow(GoodsDetailActivity.this, order);
	}

	
	/**
	 * Redraws the whole page from goodDetail; it is called from update after every model change.
	 */
	public final void refreshData(){
		boolean isNull = goodDetail == null
				|| goodDetail.data == null
				|| goodDetail.data.product == null;

		// With no product data, only the error state is shown and every other view keeps its
		// previous content.
		if (isNull) {
			msgView.showError();
			msgView.setVisibility(View.VISIBLE);
			bottomImage.setVisibility(View.VISIBLE);
		} else {
			// Stores the bean as JSON keyed by item_id in cacheMap, which ProductOptionsView also
			// holds; products with an empty item_id are not cached.
			if(!TextUtils.isEmpty(goodDetail.data.product.item_id)){
			Gson gson = new Gson();//将json对象转为String
			String json  = gson.toJson(goodDetail);
			cacheMap.put(goodDetail.data.product.item_id, json);
			}
			// 收藏
        	updateFavorState(goodDetail.data.product.is_fav ? 1 : 0);
        	// A fresh listener is attached on every refresh, replacing the previous one.
        	favorLayout.setOnClickListener(new FavoriteClickListener(this));

			// 促销
			if (goodDetail.data != null && goodDetail.data.product != null && goodDetail.data.product.promotions != null && goodDetail.data.product.promotions.size() > 0) {
            	// Cleared first so that repeated refreshes do not duplicate promotion rows; every
            	// promotion gets a row, not just the first.
            	promotionLayout.removeAllViews();
            	promotionLayout.setVisibility(View.VISIBLE);
            	for(int i = 0; i < goodDetail.data.product.promotions.size(); ++i){
            		View itemView = inflater.inflate(R.layout.mobo_view_promotion_item, null);
            		TextView item = (TextView)itemView.findViewById(R.id.tv_promotion_desc);//促销描述
            		MCustomImageView img= (MCustomImageView)itemView.findViewById(R.id.iv_promotion);//小图标
            		ProductBean.PromotionItem promotion = goodDetail.data.product.promotions.get(i);
            		item.setText(String.valueOf(promotion.promotion_lable));
            		img.setImageUrl(promotion.promotion_icon);
            		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the width and
            		// wraps its height.
            		promotionLayout.addView(itemView, new ViewGroup.LayoutParams(-1, -2));
            	}
			}
			else
				promotionLayout.setVisibility(View.GONE);
			

			detailHelper.bindDetail(goodDetail);

			// 评论
			refreshComments();

			// 状态
			if (hasPromotion()) {
				// With a promotion, the add-to-cart button is hidden, so buying goes only through
				// buy-now.
				quantityView.setText(String.valueOf(getDefaultQuantity()));
				addToCartButton.setVisibility(View.GONE);

				// Uses the first promotion's promotion_status only when its promotion_code is
				// non-empty, else 0. Status 0 shows not-begun and disables the button, 1 enables
				// it, and 2 shows ended and disables it; any other value leaves the button text
				// and enabled state as they were.
				int promotionStatus = (goodDetail.data != null
						&& goodDetail.data.product != null
						&& goodDetail.data.product.promotions != null
						&& goodDetail.data.product.promotions.size() > 0
						&& goodDetail.data.product.promotions.get(0) != null)
						? (!TextUtils.isEmpty(goodDetail.data.product.promotions.get(0).promotion_code)
								? goodDetail.data.product.promotions.get(0).promotion_status : 0) : 0;
							
				switch (promotionStatus) {
					case 0:
						buyNowButton.setText(R.string.mobo_not_begin);
						buyNowButton.setEnabled(false);
						break;
					case 1:
						buyNowButton.setText(R.string.mobo_go_to_taste);
						buyNowButton.setEnabled(true);
						break;
					case 2:
						buyNowButton.setText(R.string.mobo_has_end);
						buyNowButton.setEnabled(false);
						break;
				}
			} else {
				quantityView.setText(String.valueOf(getDefaultQuantity()));
				buyNowButton.setText(R.string.mobo_buy_now);
				buyNowButton.setEnabled(true);
				addToCartButton.setVisibility(View.VISIBLE);
				
				
				// inCart and the add-to-cart label follow the server's cart count; iv_up and
				// iv_down relabel the button later as the quantity moves away from or back to that
				// count.
				if (this.goodDetail.data.product_cart_num > 0){
					this.inCart = true;
					this.addToCartButton.setText(R.string.mobo_already_in_cart);
				}
				else{
					this.inCart = false;
					this.addToCartButton.setText(R.string.mobo_add2cart);
				}
			}
			
			
			
			// Status 1 shows the normal bar, 2 (sold out) and 3 (unavailable) show the notice bar
			// with a matching message, and any other status leaves both layouts as they were.
			if(goodDetail.data.product.status == 1){//正常状态
				normalStatusLayout.setVisibility(View.VISIBLE);
				errorStatusLayout.setVisibility(View.GONE);
			}else if(goodDetail.data.product.status == 2){//售罄
				normalStatusLayout.setVisibility(View.GONE);
				errorStatusLayout.setVisibility(View.VISIBLE);
				if (hasPromotion()) {
					statusNoticeView.setText(R.string.mobo_eat_up);
				} else {
					statusNoticeView.setText(R.string.mobo_product_sell_out);
				}
			}else if(goodDetail.data.product.status == 3){//商品已经下架
				normalStatusLayout.setVisibility(View.GONE);
				errorStatusLayout.setVisibility(View.VISIBLE);
				statusNoticeView.setText(R.string.mobo_product_unavaliable);
			}
			
		}
	}
	


	/*------------------------------------------------------------------onClick----------------------------------------------------------------*/
	@Override
	public void onClick(View v) {
		// Every click target registered with this activity is routed here by view id.
		final int id = v.getId();
		if (id == R.id.iv_back) {
			finish();
		} else if (id == R.id.btn_buy_now) {
			// A quantity of 0 comes from getDefaultQuantity when stock or limit allow nothing, so
			// buying is refused.
			int quantity = Integer.valueOf(quantityView.getText().toString());
			if (quantity == 0) {
				AppUtils.showToast(appContext, R.string.mobo_can_not_buy);
			}
			else {
				// Only products whose mart_code equals "MOBO" can be bought here; for other codes
				// the click does nothing.
				if(goodDetail.data.product.mart_code.equals("MOBO")){
					if (AppSession.getInstance().isLoggedIn()) {
						if (hasPromotion()) {
							long midou = AppSession.getInstance().getCredits();//得到用户米豆
							int needNum = goodDetail.data != null && goodDetail.data.product != null && goodDetail.data.product.promotions != null
									&& goodDetail.data.product.promotions.size() > 0
									? (goodDetail.data.product.promotions.get(0) != null 
											? (goodDetail.data.product.promotions.get(0).mbprice != null 
													? goodDetail.data.product.promotions.get(0).mbprice.point : 0) : 0) : 0;
							// Compares the user's credits with the per-unit point cost times
							// quantity; for example, 100 points times 3 needs 300, so a user
							// holding 250 only gets the not-enough toast.
							if (midou >= (needNum * quantity)) {
								goToOrderConfirm();
							} else {
								AppUtils.showToast(appContext, R.string.mobo_midou_not_enougth);
							}
	                    } else {
							goToOrderConfirm();
	                    } 
					} else {
						// Logged-out users are sent through the login event instead of checkout.
						UiManager.getInstance().dispatchEvent(CartConstants.REQUIRE_LOGIN);
					}
                }
			}
		} else if (id == R.id.btn_add2cart) {
			//如果没有promotion的话才能加入购物车，否则，加入购物车按钮是GONE。
			
			if(goodDetail.data.product.mart_code.equals("MOBO")){
				
				int quantity = Integer.valueOf(quantityView.getText().toString());
				// The already-in-cart label means the quantity equals the cart count, so there is
				// nothing to send.
				if (addToCartButton.getText().toString().endsWith(appContext.getString(R.string.mobo_already_in_cart))) {
					AppUtils.showToast(appContext, R.string.mobo_already_in_cart);
					return;
				}
				
				if (AppSession.getInstance().isLoggedIn()) {
					
					// For an item already in the cart, a quantity of 0 removes it and any other
					// value sets the new count through cartRequest, whose callbacks were attached
					// in onCreate.
					if (inCart){
						if (quantity == 0)
							cartRequest.removeItem(goodDetail.data.product.item_id);
						else
							cartRequest.addItem(goodDetail.data.product.item_id, Integer.valueOf(quantityView.getText().toString()));
						return;
					}
					
					//！inCart
					if (quantity == 0)
					{
						AppUtils.showToast(appContext, R.string.mobo_can_not_buy);
					}
					
					else {
						// The dialog is shown before the request, and addToCartRequest reports
						// back to AddCartCallback.
						if(loadingDialog == null)
						{
							loadingDialog = new LoadingDialog(GoodsDetailActivity.this);
						}
						loadingDialog.showLoading();
						// When no SKU option is selected, the product's own item_id is used as the
						// cart key.
						String selectedSkuId = options.getSelectedSkuId();
						if (TextUtils.isEmpty(selectedSkuId))
							selectedSkuId = goodDetail.data.product.item_id;
						addToCartRequest.addToCart(this, Integer.valueOf(quantityView.getText().toString()),selectedSkuId);

					}
				} else {
					UiManager.getInstance().dispatchEvent(CartConstants.REQUIRE_LOGIN);
				}
			}
		} else if (id == R.id.btn_share) {
			// Collects the title, recommendation text, share link and image into a map that
			// UiManager.handleAction receives.
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("mContentTitle", goodDetail.data.product.name);
			param.put("mContentBody", goodDetail.data.product.recom.recom_reason);
			param.put("mContentLink", goodDetail.data.share_url);
			param.put("mImageUrl", goodDetail.data.product.image);
			UiManager.getInstance().handleAction(this, param);			
			
		} else if (id == R.id.rl_shoppingCart) {
        	if(!AppSession.getInstance().isLoggedIn()){//注册
				UiManager.getInstance().dispatchEvent(CartConstants.REQUIRE_LOGIN);
        	}else{
            	CartActivity.start(this);
        	}
		} else if (id == R.id.iv_up) {
			// Checks the buy limit first, unless it is -1, and then stock, turning the count red
			// at either cap. For example, with a limit of 5 and a quantity of 5 only the limit
			// toast appears; with no limit and stock 3 the count stops at 3. Otherwise it
			// increments, and when inCart the label returns to already-in-cart once the count
			// equals product_cart_num.
			int quantity = Integer.valueOf(quantityView.getText().toString());
			if (goodDetail.data != null && goodDetail.data.product != null) {
				quantityView.setTextColor(Color.BLACK);
				if (getBuyLimit() != -1 && quantity >= getBuyLimit()){
		            quantityView.setTextColor(Color.RED);
                    AppUtils.showToast(appContext, String.format(appContext.getString(R.string.mobo_you_have_reach_buy_limit), "" + getBuyLimit()));
				}
				else if(quantity >= getStockLimit()){
		            quantityView.setTextColor(Color.RED);
                    AppUtils.showToast(appContext, String.format(appContext.getString(R.string.mobo_you_have_reach_stock_limit), "" + getStockLimit()));
				}
				else
				{
					quantity++;
					if (this.inCart)
					{
						if (quantity == this.goodDetail.data.product_cart_num)
							addToCartButton.setText(R.string.mobo_already_in_cart);
						else
							addToCartButton.setText(R.string.mobo_modify_cart_num);
						
						quantityView.setText(String.valueOf(quantity));
						
					}
					else
					{
						quantityView.setText(String.valueOf(quantity));
						addToCartButton.setText(R.string.mobo_add2cart);
					}
				}
			}
		} else if (id == R.id.iv_down) {
			// When inCart, the count can go down to 0, and the label tracks it. For example, with
			// a cart count of 2, going from 3 to 2 shows already-in-cart, 2 to 1 shows modify, and
			// 1 to 0 shows remove. When not in cart, the count stops at 1 with a toast.
			quantityView.setTextColor(Color.BLACK);
			int quantity = Integer.valueOf(quantityView.getText().toString());
			if (inCart) {
				if (quantity > 0)
					quantityView.setText(String.valueOf(--quantity));
				if (quantity == this.goodDetail.data.product_cart_num)
					this.addToCartButton.setText(R.string.mobo_already_in_cart);
				else if (quantity > 0) 
					this.addToCartButton.setText(R.string.mobo_modify_cart_num);
				else 
					this.addToCartButton.setText(R.string.mobo_remove_from_cart);
				
			}
			else {
				if (quantity > 1)
					quantityView.setText(String.valueOf(quantity - 1));
				else
					AppUtils.showToast(appContext, R.string.mobo_at_least_one);
			}
		}else if(id == R.id.rl_bottom_see_detail){
			// Opens the product's desc content in WebViewActivity with the rich-text title string.
			WebViewActivity.startWithContent(GoodsDetailActivity.this, goodDetail.data.product.desc, appContext.getString(R.string.mobo_rtxt));
		} else if(id == R.id.rl_comment){
			// Passes getProductId as a string, so the loaded bean's id is used when it is
			// available.
			Intent intent = new Intent(this, ProductCommentActivity.class);
			intent.putExtra("product_id", String.valueOf(getProductId()));
			startActivity(intent);
		}
	}

	/*------------------------------------------------------------------UI----------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_good_detail);
		appContext = getApplicationContext();
		
		// The three string extras default to empty when absent; they are passed unchanged to the
		// detail load at the end of onCreate.
		productId = IntentExtras.getLongExtra(getIntent(), "product_id");
		martCode = IntentExtras.getStringExtra(getIntent(), "mart_code", "");
		martItemId = IntentExtras.getStringExtra(getIntent(), "mart_item_id", "");
		promotionCode = IntentExtras.getStringExtra(getIntent(), "promotion_code", "");
		// The holder wraps the same goodDetail instance, and this activity observes it so that
		// update runs on each change.
		goodDetailModel = new DetailHolder(goodDetail);
		goodDetailModel.addObserver(this);
		detailHelper = new GoodDetailHeaderView(this);
		rcmView = new GoodDetailRcmView(this);
		
		inflater = LayoutInflater.from(appContext);
		
		favorLayout = (RelativeLayout) findViewById(R.id.rl_favor);
		cartNumView = (TextView) findViewById(R.id.tv_cartNum);
		
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		
		msgView = (MSGView) findViewById(R.id.msg_view);
		msgView.setBackgroundColor(Color.WHITE);
		errorStatusLayout = (RelativeLayout) findViewById(R.id.rl_status_error);
		normalStatusLayout = (RelativeLayout) findViewById(R.id.rl_status_normal);
		statusNoticeView = (TextView) findViewById(R.id.tv_product_status_notice);
		
		cartLayout = (RelativeLayout) findViewById(R.id.rl_shoppingCart);
		cartLayout.setOnClickListener(this);
		
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		addToCartButton = (Button) findViewById(R.id.btn_add2cart);
		addToCartButton.setOnClickListener(this);
		
		buyNowButton = (Button) findViewById(R.id.btn_buy_now);
		buyNowButton.setOnClickListener(this);
		
		msgView.setOnErrorClickListener(new AddToCartClickListener(this));
		msgView.showLoading();
		msgView.setVisibility(View.VISIBLE);
		bottomImage = (ImageView) findViewById(R.id.iv_bottom);
		bottomImage.setVisibility(View.VISIBLE);
		
		refreshView = (PullToRefreshScrollView) findViewById(R.id.prl);
		refreshView.setOnRefreshListener(new PullRefreshListener2(this));

		// The content is inflated without a parent and added to the ScrollView at full size; the
		// header, comment, promotion, option and recommendation containers are then found inside
		// it.
		contentView = (LinearLayout) inflater.inflate(R.layout.mobo_view_good_detail_content, null);

		((ScrollView) refreshView.getRefreshableView()).addView(contentView,
				new ViewGroup.LayoutParams(-1, -1));
		headerLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_detail_header);
		commentNumView = (TextView) contentView.findViewById(R.id.tv_comment_num);
		commentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_comment);
		seeDetailLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_see_detail);
		seeDetailLayout.setOnClickListener(this);
		headerLayout.addView(detailHelper.getHeaderView());

		promotionLayout = (LinearLayout) contentView.findViewById(R.id.ll_promotion);
		
		optionsLayout = (LinearLayout) contentView.findViewById(R.id.ll_options);
		// ProductOptionsView shares the holder and cacheMap and is registered as a second
		// observer, so option views react to the same notifications as this activity.
		options = new ProductOptionsView(this, goodDetailModel, cacheMap);
		goodDetailModel.addObserver(options);
		optionsLayout.addView(options.rootView, new ViewGroup.LayoutParams(-1, -2));

		commentListLayout = (LinearLayout) findViewById(R.id.ll_comment);

		rcmLayout = (LinearLayout) contentView.findViewById(R.id.ll_rcm);
		ViewGroup.LayoutParams params = rcmLayout.getLayoutParams();
		rcmLayout.setLayoutParams(params);
		rcmLayout.addView(rcmView.getRootView(), new ViewGroup.LayoutParams(-1, -2));

		downButton = (ImageView) findViewById(R.id.iv_down);
		downButton.setOnClickListener(this);
		upButton = (ImageView) findViewById(R.id.iv_up);
		upButton.setOnClickListener(this);
		quantityView = (TextView) findViewById(R.id.tv_quantity);
		favorIcon = (ImageView) findViewById(R.id.iv_favor);
		
		// The header is filled from intent extras before the detail load is started below.
		detailHelper.bindIntent(getIntent());

		cartRequest = new CartLoader(appContext,"GoodsDetailActivity");
		cartRequest.setItemListener(new CartNumCallback(this));
		cartRequest.setLoadListener(new RemoveFromCartCallback(this));
		
		goodDetailLoader = new GoodDetailLoader(goodDetail);
		goodDetailLoader.setListener(new PurchaseCallback(this));
		
		listLoader = new RecommendProductHelper(productList);
		listLoader.setListener(new ProductLoadCallback(this));
		
		commentLoader = new ProductCommentPresenter(commentInfo);
		commentLoader.setListener(new RetryCallback(this));

		//收藏
		sharer = new FavorPresenter();
		sharer.setFavListener(new LoadStatusCallback(this));
		sharer.setCancelListener(new PageStatusCallback(this));
		
		cartNumLoader = new CartNumLoader(cartNumBean, new CartNumTextCallback(this));
		
		addToCartRequest = new CartPresenter();
		addToCartRequest.setListener(new AddCartCallback(this));
		// Started last, after every view and listener is in place, so callbacks from the load find
		// everything initialised.
		goodDetailLoader.load(appContext, productId, martCode, martItemId, promotionCode, false);
	}
	


	@Override
	protected void onPause() {
		super.onPause();
		// Stops the header's auto scroll while the page is not visible.
		detailHelper.pauseAutoScroll();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Removes any queued message 0 first, so only one delayed restart of the header scroll is
		// pending after each resume.
		detailHelper.handler.removeMessages(0);
		detailHelper.handler.sendEmptyMessageDelayed(0, 800L);
		
	}

    @Override
    public void onStart() {
        super.onStart();
    }
    
	@Override
	public void update(Observable observable, Object data) {
		// Takes the holder's bean as the current data, marks the header to reset, then redraws and
		// pauses its auto scroll.
		goodDetail = goodDetailModel.mGoodDetailDetailBean;
		detailHelper.resetPending = true;
		refreshData();
		detailHelper.pauseAutoScroll();
		// The cart badge count is reloaded after every detail update.
		cartNumLoader.load(appContext);
	}
	
}
