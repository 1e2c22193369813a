/*
 * Abstract common parent for the app's fragments, adding nothing to the support Fragment.
 */
package com.jalvitia.gujaratirecipe;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
