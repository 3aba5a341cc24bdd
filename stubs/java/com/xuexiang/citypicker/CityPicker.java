// Stand-in for CityPicker's CityPicker builder (library not served by any registry reached here):
// collects the options and shows a CityPickerDialogFragment in the fragment's child FragmentManager.
package com.xuexiang.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {

    /** Tag of the shown dialog fragment in the host fragment's child FragmentManager. */
    public static final String TAG = "CityPicker";

    private final FragmentManager mFragmentManager;
    private boolean mAnimation;
    private int mAnimationStyle;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities;
    private OnPickListener mListener;

    private CityPicker(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.getChildFragmentManager());
    }

    public CityPicker enableAnimation(boolean enable) {
        mAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    /** Replaces any picker already showing with a new one. */
    public void show() {
        androidx.fragment.app.Fragment old = mFragmentManager.findFragmentByTag(TAG);
        if (old instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) old).dismissAllowingStateLoss();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setup(mAnimation ? mAnimationStyle : 0, mLocatedCity, mHotCities, mListener);
        dialog.showNow(mFragmentManager, TAG);
    }
}
