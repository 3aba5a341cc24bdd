// Stand-in for BannerViewPager's BaseBannerAdapter (library not served by any registry reached here):
// a RecyclerView adapter for the banner's ViewPager2. Pages are inflated from getLayoutId(viewType)
// and bound through bindData with the real page index; with looping on, the item count is a large
// multiple of the page count so the pager can keep turning in both directions.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Number of copies of the pages while looping. */
    static final int LOOP_COPIES = 500;

    final List<T> mData = new ArrayList<>();
    boolean mCanLoop;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    public List<T> getData() {
        return mData;
    }

    /** Number of real pages. */
    public int getListSize() {
        return mData.size();
    }

    void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    boolean isLooping() {
        return mCanLoop && mData.size() > 1;
    }

    int realPosition(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    @Override
    public int getItemCount() {
        return isLooping() ? mData.size() * LOOP_COPIES : mData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = realPosition(position);
        bindData(holder, mData.get(real), real, mData.size());
    }
}
