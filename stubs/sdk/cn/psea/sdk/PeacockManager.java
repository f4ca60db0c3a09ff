// Stand-in for the Peacock ad SDK (cn.psea.sdk.PeacockManager): there are no ads, but init still reports done (538182691) so the no-ad paths run.
package cn.psea.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class PeacockManager {
    private static PeacockManager instance = null;

    private PeacockManager() {
    }

    public static synchronized PeacockManager getInstance(Context context, String cacheDir) {
        if (instance == null) {
            instance = new PeacockManager();
        }
        return instance;
    }

    public void setCommonData(String uid, String extra) {
    }

    public void initPeacockAD(String adIds, Handler handler) {
        handler.sendEmptyMessage(538182691);
    }

    public View getFullScreenADView(Handler handler) {
        return null;
    }

    /** Cached ads of one slot, a JSON array: always empty. */
    public String getCommonADJSONData(int dexId) {
        return "[]";
    }

    /** Ads of the given slots fetched from the network, a JSON array: always empty. */
    public String getMultiADJSONDataNet(Context context, String dexIds) {
        return "[]";
    }

    public void addAdUGCToDB(Context context, int adId, int action) {
    }

    public void onApplicationExit() {
    }
}
