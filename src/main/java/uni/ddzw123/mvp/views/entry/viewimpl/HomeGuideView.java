/*
 * Supplies an overlay for the guideview library: getView inflates the guide layout and wires its
 * go button to clickListener, while the other methods return fixed placement values with no
 * offset.
 */
package uni.ddzw123.mvp.views.entry.viewimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dorlelor.guideview.Component;

import uni.ddzw123.R;

public class HomeGuideView implements Component {

    public View.OnClickListener clickListener;

    /**
     * Must be called before getView, because the listener is attached only when the view is
     * inflated; a later call does not reach a button that already exists.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayoutCompat ll = (LinearLayoutCompat) inflater.inflate(R.layout.home_guide_view, null);
        TextView tvGo = ll.findViewById(R.id.tv_go_guide);
        tvGo.setOnClickListener(clickListener);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
