/*
 * Shared support-library Fragment parent for the app's fragments; it declares no members.
 */
package com.privetix.ppp.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
