/*
 * Turns a server response into a toast for the user. A null response shows the network error text,
 * and a RespStatusResultBean shows the string resource matching its status code. Any other object
 * shows nothing.
 */
package com.jallalor.moboeb.ui.common;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.ui.R;

public final class ResponseErrorHandler {

    /**
     * A null object is the only case that is handled without a status code.
     */
    public static void showResponseError(Context context, Object object) {
	    if (object != null) {
	        // Objects of any other type fall through with no message.
	        if (object instanceof RespStatusResultBean) {
	        	RespStatusResultBean statusBean = (RespStatusResultBean)object;
                switch(statusBean.status) {
                	// Codes 1020 and 1000 are matched explicitly but show nothing, like the
                	// default branch, so giving them a message means editing these cases.
                	case 1020:
                        break;
                    case 1000:
                        break;
                    case 1005://密码错误
                    	AppUtils.showToast(context, R.string.mobo_pwd_err);
                        break;
                    case 1009://用户名或密码错误
                    	AppUtils.showToast(context, R.string.mobo_user_name_or_pwd_err);
                       break;
                    case 1010://oauth认证失败
                    	AppUtils.showToast(context, R.string.mobo_oauth_err);
                        break;
                    case 1011://此邮箱已被使用
                    	AppUtils.showToast(context, R.string.mobo_email_had_used);
                        break;
                    case 1012://用户不存在
                    	AppUtils.showToast(context, R.string.mobo_user_not_exist);
                        break;
                    case 1101://时间错误
                    	AppUtils.showToast(context, R.string.mobo_time_error);
                        break;
                    case 3001://该商品已在收藏中
                    	AppUtils.showToast(context, R.string.mobo_already_in_wish_list);
                        break;
                    case 3003://商品不存在
                    	// From here the toasts pass Toast.LENGTH_LONG, except 4003 and 4004 below,
                    	// which use the overload without a duration like the codes above.
                    	AppUtils.showToast(context, R.string.mobo_product_not_exist, Toast.LENGTH_LONG);
                        break;
                    case 3009:// 商品已收藏列表中
                    	AppUtils.showToast(context, R.string.mobo_product_has_favor, Toast.LENGTH_LONG);
                       break;
                    case 5001:// 该商品不在购物车内
                    	AppUtils.showToast(context, R.string.mobo_product_not_in_cart, Toast.LENGTH_LONG);
                        break;
                    case 5002:
                    	AppUtils.showToast(context, R.string.mobo_product_num_cart_limit, Toast.LENGTH_LONG);
                       break;
                    case 5003:
                    	AppUtils.showToast(context, R.string.mobo_product_num_buy_limit, Toast.LENGTH_LONG);
                        break;
                    case 6001://订单不存在
                    	AppUtils.showToast(context, R.string.mobo_order_not_exist, Toast.LENGTH_LONG);
                        break;
                    case 6003://订单已经被取消
                    	AppUtils.showToast(context, R.string.mobo_order_has_canceled, Toast.LENGTH_LONG);
                        break;
                    case 6004://无权操作该订单
                    	AppUtils.showToast(context, R.string.mobo_opration_forbidden, Toast.LENGTH_LONG);
                       break;
                    case 6006:// 商品库存不足
                    	AppUtils.showToast(context, R.string.mobo_out_of_stock, Toast.LENGTH_LONG);
                        break;
                    case 7001://您的积分不足
                    	AppUtils.showToast(context, R.string.mobo_lack_of_credits, Toast.LENGTH_LONG);
                        break;
                    case 7002://扣除积分失败
                    	AppUtils.showToast(context, R.string.mobo_credits_deducted, Toast.LENGTH_LONG);
                       break;
                    // The order of cases does not affect matching, so the address codes can sit
                    // after the 7000 range and new codes can go anywhere.
                    case 4001:
                    	AppUtils.showToast(context, R.string.mobo_address_not_exist, Toast.LENGTH_LONG);
                        break;
                    case 4003:
                    	AppUtils.showToast(context, R.string.mobo_invalid_country);
                       break;
                    case 4004:
                    	AppUtils.showToast(context, R.string.mobo_invalid_zone);
                        break;
                    // Unknown status codes are ignored, so a new server code shows nothing until a
                    // case is added here.
                    default:
                        break;
                }
            }
        } else {// 返回Null时
        	// This toast uses the default duration, unlike most of the status errors.
        	AppUtils.showToast(context, R.string.mobo_net_error);
        }
    }
}
