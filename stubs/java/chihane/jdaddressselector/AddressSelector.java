// Stand-in for JDAddressSelector's AddressSelector (library not served by any registry reached here):
// a level-by-level address chooser built in code - a header with a "close" view (given the app's
// R.id.close, looked up by name), a row of tabs for the levels picked so far (tap one to go back to
// it) and a ListView of the current level's choices fetched from the AddressProvider.
// Test hook: getListView().performItemClick(null, position, position).
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    private final Context mContext;
    private final LinearLayout mRoot;
    private final LinearLayout mTabs;
    private final ListView mListView;
    private final ArrayAdapter<String> mAdapter;
    private final List<String> mPicked = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AddressProvider mProvider;
    private OnAddressSelectedListener mListener;
    private int mRequest;

    public AddressSelector(Context context) {
        mContext = context;
        int pad = dp(12);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        int closeId = context.getResources().getIdentifier("close", "id", context.getPackageName());
        close.setId(closeId != 0 ? closeId : View.generateViewId());
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(close);
        mRoot.addView(header);

        mTabs = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(mTabs);
        mRoot.addView(scroll);

        mListView = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> pick(mAdapter.getItem(position)));
        mRoot.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        showTabs();
    }

    public View getView() {
        return mRoot;
    }

    public ListView getListView() {
        return mListView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /** Starts again from the top level with the new provider. */
    public void setAddressProvider(AddressProvider provider) {
        mProvider = provider;
        mPicked.clear();
        load();
    }

    private void pick(String name) {
        mPicked.add(name);
        load();
    }

    private void load() {
        showTabs();
        mAdapter.clear();
        if (mProvider == null) {
            return;
        }
        final int request = ++mRequest;
        final List<String> picked = new ArrayList<>(mPicked);
        mProvider.provide(picked, choices -> {
            Runnable apply = () -> onChoices(request, choices);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                apply.run();
            } else {
                mMain.post(apply);
            }
        });
    }

    private void onChoices(int request, List<String> choices) {
        if (request != mRequest) {
            return; // an answer for a level the user has already left
        }
        if (choices == null || choices.isEmpty()) {
            if (!mPicked.isEmpty() && mListener != null) {
                mListener.onAddressSelected(new ArrayList<>(mPicked));
            }
            return;
        }
        mAdapter.clear();
        mAdapter.addAll(choices);
    }

    private void showTabs() {
        mTabs.removeAllViews();
        for (int i = 0; i <= mPicked.size(); i++) {
            final int level = i;
            TextView tab = new TextView(mContext);
            tab.setPadding(dp(12), dp(8), dp(12), dp(8));
            tab.setText(i < mPicked.size() ? mPicked.get(i) : "请选择");
            tab.setTextColor(i < mPicked.size() ? Color.DKGRAY : Color.RED);
            tab.setOnClickListener(v -> {
                if (level < mPicked.size()) {
                    mPicked.subList(level, mPicked.size()).clear();
                    load();
                }
            });
            mTabs.addView(tab);
        }
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
