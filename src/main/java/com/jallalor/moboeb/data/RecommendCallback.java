/*
 * Turns the recommendation response into RecommendProductHelper action codes, and does nothing
 * when the helper has no listener. A status 1000 page 1 with items replaces the list, an empty
 * page 1 shows the empty state, and later pages are appended. Status 1020 shows empty on page 1
 * and the end otherwise. Any other status goes through onError, and a null bean falls back by
 * cached and page.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.ResponseListener;

// The numbers are the action codes of RecommendProductHelper.handleAction.
final class RecommendCallback extends ResponseListener
{
    final RecommendProductHelper owner;
    final boolean cached;
    final int page;
    
    /**
     * This only constructor fixes cached to false and page to 1, so both the null-bean branch and
     * onError resolve to action 5, the reset.
     */
    RecommendCallback(RecommendProductHelper o)
    {
        super();
        owner = o;
        cached = false;
        page = 1;
    }
    
    @Override
    public final void onResponse( Object data )
    {
        ProductListBean bean = (ProductListBean) data;
        super.onResponse(bean);
        
        if( owner.listener != null )
        {
            if( bean != null )
            {
                if( bean.status == 1000 )
                {
                    if (bean.page == 1)
					{
						if (bean.data == null || bean.data.size() <= 0)
						{
							owner.handleAction(9, null);
						}
						else
						{
							owner.handleAction(4, bean);
						}
					}
					else
					{
						owner.handleAction(6, bean);
					}
                }
                else if( bean.status == 1020 )
                {
                    if( bean.page == 1 ){
                        owner.handleAction( 9, null );
                    }else {
                        owner.handleAction( 10, null );
                    }
                }
                else
                {
                    // Reuses the error path, which checks the listener again before dispatching.
                    onError( null );
                }
            }
            else
            {
                if( cached ){
                    owner.handleAction( 8, null );
                    
                }else if( page == 1 ){
                    owner.handleAction( 5, null );
                    
                }else {
                    owner.handleAction( 7, null );
                }
            }
        }
    }
    
    @Override
    public final void onCache( Object data )
    {
    }
    
    @Override
    public final void onError( VolleyError error )
    {
        if( owner.listener == null ) return;
        if( cached ){
            owner.handleAction( 8, null );
            
        }else if( page == 1 ){
            owner.handleAction( 5, null );
            
        }else {
            owner.handleAction( 7, null );
        }
    }
}
