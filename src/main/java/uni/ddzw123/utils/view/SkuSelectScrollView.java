/*
 * Builds a chip grid from a list of SKUs and keeps the chosen value for each attribute in
 * selected. setSkuList takes the attributes from the first SKU, clears the choices and renders.
 * Every tap updates selected, rebuilds all rows, then reports to the listener. A chip is enabled
 * when some SKU with status above zero carries that value and agrees with the choices in every
 * other row. Once every row has a choice, the first SKU matching them all is reported as complete.
 */
package uni.ddzw123.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uni.ddzw123.R;
import uni.ddzw123.bean.ComposeSkuBean;
import uni.ddzw123.bean.SkuBean;

/**
 * SKU picker: one row of value chips per attribute (in the order of the first SKU's
 * compose_sku). A value can be chosen only when some SKU on sale has it together with the values
 * chosen in the other rows; tapping a chosen value clears it.
 */
public class SkuSelectScrollView extends NestedScrollView {
    private final LinearLayout content;
    /**
     * Read on every render and tap; setSkuList stores the caller's list itself rather than a copy.
     */
    private List<SkuBean> skuList = new ArrayList<>();
    /** name_id -> attribute name, in display order. */
    private final Map<Integer, String> names = new LinkedHashMap<>();
    /** name_id -> chosen value (null = none). */
    private final Map<Integer, ComposeSkuBean> selected = new LinkedHashMap<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSkuListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
        names.clear();
        selected.clear();
        // An empty list leaves no attributes, so render draws nothing.
        if (!skuList.isEmpty()) {
            for (ComposeSkuBean a : skuList.get(0).getCompose_sku()) {
                names.put(a.getName_id(), a.getName());
                selected.put(a.getName_id(), null);
            }
        }
        render();
    }

    /**
     * Chooses every value of the SKU (no listener call).
     */
    public void setSelectedSku(SkuBean sku) {
        for (ComposeSkuBean a : sku.getCompose_sku()) {
            // Values of attributes unknown to the first SKU are ignored, and availability is not
            // checked.
            if (names.containsKey(a.getName_id())) selected.put(a.getName_id(), a);
        }
        render();
    }

    /**
     * One entry per attribute: the chosen value, or a bean holding only the attribute's name.
     */
    public List<ComposeSkuBean> getSelectedAttributeList() {
        List<ComposeSkuBean> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            ComposeSkuBean chosen = selected.get(e.getKey());
            list.add(chosen != null ? chosen : new ComposeSkuBean(e.getValue(), "", e.getKey(), 0));
        }
        return list;
    }

    public String getFirstUnelectedAttributeName() {
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            // Returns "" when every attribute has a value or there are none.
            if (selected.get(e.getKey()) == null) return e.getValue();
        }
        return "";
    }

    private void render() {
        // Every row is rebuilt from scratch, so the chip state always reflects selected.
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            int nameId = e.getKey();
            TextView title = (TextView) inflater.inflate(R.layout.a2_item_sku_title, content, false);
            title.setText(e.getValue());
            content.addView(title);
            FlexboxLayout row = new FlexboxLayout(getContext());
            row.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
            for (ComposeSkuBean value : valuesOf(nameId)) {
                TextView chip = (TextView) inflater.inflate(R.layout.a2_item_sku_value, row, false);
                chip.setText(value.getValue());
                ComposeSkuBean chosen = selected.get(nameId);
                chip.setSelected(chosen != null && chosen.getValue_id() == value.getValue_id());
                // A disabled chip does not fire its click listener, so unavailable values cannot
                // be tapped.
                chip.setEnabled(available(nameId, value));
                chip.setOnClickListener(v -> onChip(nameId, value));
                row.addView(chip);
            }
            content.addView(row);
        }
    }

    private void onChip(int nameId, ComposeSkuBean value) {
        ComposeSkuBean chosen = selected.get(nameId);
        // Tapping the chosen value clears it; values are compared by value_id, not by object.
        if (chosen != null && chosen.getValue_id() == value.getValue_id()) {
            selected.put(nameId, null);
            render();
            if (listener != null) listener.onUnselected(value);
            return;
        }
        selected.put(nameId, value);
        // Re-rendered before the listener runs, so the chips already show the new choice.
        render();
        SkuBean sku = complete();
        if (listener != null) {
            if (sku != null) listener.onSkuSelected(sku);
            else listener.onSelect(value);
        }
    }

    /** The distinct values of an attribute over all SKUs, in first-seen order. */
    private List<ComposeSkuBean> valuesOf(int nameId) {
        List<ComposeSkuBean> values = new ArrayList<>();
        for (SkuBean sku : skuList) {
            for (ComposeSkuBean a : sku.getCompose_sku()) {
                if (a.getName_id() != nameId) continue;
                boolean seen = false;
                // Linear scan on value_id; the first bean met for each value is kept.
                for (ComposeSkuBean v : values) seen |= v.getValue_id() == a.getValue_id();
                if (!seen) values.add(a);
            }
        }
        return values;
    }

    private boolean matches(SkuBean sku, int skipNameId) {
        for (Map.Entry<Integer, ComposeSkuBean> e : selected.entrySet()) {
            // Skipping the row being evaluated lets that row offer alternatives to its own current
            // choice instead of only that one.
            if (e.getKey() == skipNameId || e.getValue() == null) continue;
            if (valueOf(sku, e.getKey()) != e.getValue().getValue_id()) return false;
        }
        return true;
    }

    private static int valueOf(SkuBean sku, int nameId) {
        for (ComposeSkuBean a : sku.getCompose_sku()) {
            if (a.getName_id() == nameId) return a.getValue_id();
        }
        // Sentinel returned when the SKU lacks the attribute.
        return Integer.MIN_VALUE;
    }

    private boolean available(int nameId, ComposeSkuBean value) {
        for (SkuBean sku : skuList) {
            // Example: SKUs Red/S and Blue/M are on sale and Red/M has status 0. With Red chosen,
            // S is enabled and M is not. Blue stays enabled because the colour row ignores its own
            // choice.
            if (sku.getStatus() > 0 && valueOf(sku, nameId) == value.getValue_id() && matches(sku, nameId)) return true;
        }
        return false;
    }

    /** The SKU whose every attribute is chosen, or null. */
    private SkuBean complete() {
        // Any row without a choice means there is no SKU yet.
        if (selected.containsValue(null)) return null;
        for (SkuBean sku : skuList) {
            // MIN_VALUE as the skip id skips no row, so every chosen value must match; the first
            // SKU in list order wins.
            if (matches(sku, Integer.MIN_VALUE)) return sku;
        }
        return null;
    }
}
