/*
 * Sends create, update, set-default and delete requests for addresses through ApiRequest.request.
 * Each request builds its endpoint from the user id or the address id and passes a response
 * callback that is given this controller. Every request is sent with the Context given to the
 * constructor. The optional LoadListener gets onLoadStart before save, update and delete, but not
 * before setDefaultAddress.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.AddressChangeRespBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class AddressController extends BaseLoader
{
    /**
     * Package-private and may stay null; each onLoadStart call in this class checks for null
     * first.
     */
    LoadListener listener;
    private Context context;
    
    public AddressController( Context ctx )
    {
        context = ctx;
    }
    
    public final void setListener(LoadListener l)
    {
        listener = l;
    }
    
    /**
     * Sends only is_default=1 and the id, to the address-id endpoint, with the same method code as
     * updateAddress. ctx goes only to the callback; the request itself uses the constructor's
     * context.
     */
    public final void setDefaultAddress( Context ctx, AddressBean addr )
    {
        Hashtable<String, String> params;
        
        String url = "http://trade.shop.example/trade/api/address/" + addr.address_id;
        params = new Hashtable<String, String>();
        params.put( "is_default", "1" );
        params.put( "address_id", String.valueOf(addr.address_id) );
        ApiRequest.request( context, 2, url, params,
        		AddressChangeRespBean.class, new AddressSaveLocalCallback(this, ctx, addr) );
    }
    
    public final void saveAddress( AddressBean addr )
    {
        Hashtable<String, String> params;
        
    	if( listener != null ) {
            listener.onLoadStart();
        }
        
        // A new address is posted under the signed-in user's id rather than an address id, so no
        // address_id parameter is sent.
        String url = "http://trade.shop.example/trade/api/address/" + AppSession.getInstance().getUserId();
        params = new Hashtable<String, String>();
        params.put( "user_name", addr.user_name );
        params.put( "telephone", addr.telephone );
        params.put( "province", addr.province );
        params.put( "district", addr.district );
        params.put( "city", addr.city );
        params.put( "address", addr.address );
        // The bean field postcode is sent under the key post_code.
        params.put( "post_code", addr.postcode );
        params.put( "is_default", String.valueOf(addr.is_default) );
        ApiRequest.request( context, 1, url, params, 
                AddressChangeRespBean.class, new AddressAddCallback(this, addr) );
    }
    
    public final void updateAddress( AddressBean addr )
    {
        Hashtable<String, String> params;
        
    	if( listener != null ) {
            listener.onLoadStart();
        }
    	
        // Unlike saveAddress, the address id goes both into the path and into the parameters.
        String url = "http://trade.shop.example/trade/api/address/" + addr.address_id;
        params = new Hashtable<String, String>();
        params.put( "address_id", String.valueOf(addr.address_id) );
        params.put( "user_name", addr.user_name );
        params.put( "telephone", addr.telephone );
        params.put( "province", addr.province );
        params.put( "district", addr.district );
        params.put( "city", addr.city );
        params.put( "address", addr.address );
        params.put( "post_code", addr.postcode );
        params.put( "is_default", String.valueOf(addr.is_default) );
        ApiRequest.request(context, 2, url, params, 
        		AddressChangeRespBean.class, new AddressUpdateCallback( this, addr ) );
    }
    
    public final void deleteAddress( long address_id )
    {
    	if( listener != null ) {
            listener.onLoadStart();
        }
    	
        // Delete puts both the user id and the address id in the path and sends null parameters.
        String url = "http://trade.shop.example/trade/api/address/" + AppSession.getInstance().getUserId() + "/" + address_id;
        ApiRequest.request( context, 3, url, null,
                AddressChangeRespBean.class, new AddressDeleteCallback( this, address_id ) );
    }
}
