// Stand-in for CityPicker's picker dialog (library not served by any registry reached here): a
// DialogFragment with a title bar and one ListView - row 0 is the location row, then the hot cities.
// Row 0 picks the located city, or asks the OnPickListener to locate when none is known yet.
// Test hook: getListView().performItemClick(null, position, position).
package com.xuexiang.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A DialogFragment that lists only a location row and the hot cities given to setup, while the
 * library's picker also lists every city with a search box and a letter index. The location row's
 * text follows mLocatedCity, mLocating and mLocateFailed through refreshRows, and a locate result
 * that arrives off the main thread is posted to the main thread before those fields change.
 */
public class CityPickerDialogFragment extends DialogFragment {

    private int mAnimationStyle;
    private LocatedCity mLocatedCity;
    private boolean mLocating;
    private boolean mLocateFailed;
    private final List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;

    void setup(int animationStyle, LocatedCity located, List<HotCity> hotCities, OnPickListener listener) {
        mAnimationStyle = animationStyle;
        mLocatedCity = located;
        if (hotCities != null) {
            mHotCities.addAll(hotCities);
        }
        mListener = listener;
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            // Re-created by the system without the caller's listener: nothing to report to.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        android.content.Context ctx = requireContext();
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        TextView title = new TextView(ctx);
        title.setText("选择城市");
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(ctx);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(cancel);
        root.addView(bar);

        mListView = new ListView(ctx);
        mAdapter = new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        refreshRows();
        if (mLocatedCity == null) {
            locate();
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            if (mAnimationStyle != 0) {
                window.setWindowAnimations(mAnimationStyle);
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void onRowClick(int position) {
        City city;
        if (position == 0) {
            if (mLocatedCity == null) {
                if (!mLocating) {
                    locate();
                }
                return;
            }
            city = mLocatedCity;
        } else {
            city = mHotCities.get(position - 1);
        }
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onPick(position, city);
        }
    }

    private void locate() {
        if (mListener == null) {
            return;
        }
        mLocating = true;
        mLocateFailed = false;
        refreshRows();
        mListener.onLocate(new OnLocationListener() {
            @Override
            public void onLocationChanged(LocatedCity location, int state) {
                Runnable update = () -> {
                    mLocating = false;
                    mLocateFailed = location == null;
                    if (location != null) {
                        mLocatedCity = location;
                    }
                    refreshRows();
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    update.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(update);
                }
            }
        });
    }

    private void refreshRows() {
        if (mAdapter == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (mLocatedCity != null) {
            rows.add("当前定位：" + mLocatedCity.getName());
        } else if (mLocating) {
            rows.add("正在定位…");
        } else {
            rows.add(mLocateFailed ? "定位失败，点击重新定位" : "点击定位");
        }
        for (HotCity city : mHotCities) {
            rows.add(city.getName());
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
    }
}
