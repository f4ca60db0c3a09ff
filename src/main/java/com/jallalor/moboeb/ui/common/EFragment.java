package com.jallalor.moboeb.ui.common;

import android.support.v4.app.Fragment;

/**
 * Base class of the app's fragments, hosted by EFragmentActivity screens through the support
 * fragment manager.
 */
public abstract class EFragment extends Fragment {
}
