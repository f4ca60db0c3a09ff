/*
 * Turns a search response into ProductSearchHelper action codes and then frees the helper for the
 * next search, but only while the owning activity is not finishing. Status 1000 replaces the list
 * on page 1 and appends on later pages. Status 1020 shows empty on page 1 and the end on later
 * pages. Any other status, a null bean or a network error gives network-error when refresh is set,
 * reset on page 1, and error otherwise.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.ResponseListener;

// The numbers are the action codes of ProductSearchHelper.handleAction.
final class SearchCallback extends ResponseListener
{
    final ProductSearchHelper owner;
    final int page;
    final boolean refresh;
    
    SearchCallback( ProductSearchHelper o, int page, boolean refresh ){
        super();
        owner = o;
        this.page = page;
        this.refresh = refresh;
    }
    @Override
    public final void onResponse( Object data )
    {
        ProductListBean bean = (ProductListBean) data;
        super.onResponse( bean );
        
        if( owner.activity.isFinishing() == false )
        {
            if( bean != null )
            {
                if( bean.status == 1000 )
                {
                    // Page 1 replaces the list even when its data is empty; ProductSearchHelper
                    // then calls onRefreshEmpty.
                    if( page == 1 ){
                        owner.handleAction( 4, bean );
                    }else {
                        owner.handleAction( 6, bean );
                    }
                }
                else if( bean.status == 1020 )
                {
                    if( 1 == page ){
                        owner.dispatchAction(9);
                    }else {
                        owner.dispatchAction(10);
                    }
                }
                else
                {
                    // refresh is checked before page, so a failed refresh of page 1 gives 8, not
                    // 5.
                    if( refresh == true ){
                        owner.handleAction( 8, bean );
                        
                    }else if( 1 == page )
                    {
                        owner.handleAction( 5, bean );
                    }else {
                        owner.handleAction( 7, bean );
                    }
                }
            }
            else
            {
                if( refresh == true ){
                    owner.dispatchAction( 8 );
                    
                }else if( 1 == page )
                {
                    owner.dispatchAction( 5 );
                }else {
                    owner.dispatchAction( 7 );
                }
            }
            // Cleared only after the action has run, so a search started from inside a listener
            // callback is still rejected as already loading.
            owner.searching = false;
        }
    }
    @Override
    public final void onCache( Object entity )
    {
    }
    @Override
    public final void onError( VolleyError error )
    {
        if( owner.activity.isFinishing() == false )
        {
            if( refresh == true ){
                owner.dispatchAction( 8 );
            }else if( 1 == page )
            {
                owner.dispatchAction( 5 );
                
            }else {
                owner.dispatchAction( 7 );
            }
            owner.searching = false;
        }
    }
}
