// Stand-in for the Qiyu customer-service chat screen (closed SDK, not runnable here): a plain screen
// showing the chat title, the source title and the user info last given by Unicorn.setUserInfo.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceStubActivity extends Activity {
    public static final String EXTRA_TITLE = "qiyu_stub_title";
    public static final String EXTRA_SOURCE_TITLE = "qiyu_stub_source_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        addText(root, title, 20);
        addText(root, getIntent().getStringExtra(EXTRA_SOURCE_TITLE), 16);
        YSFUserInfo info = Unicorn.getUserInfo();
        addText(root, info == null ? null : info.data, 14);
        setContentView(root);
    }

    private void addText(LinearLayout root, String text, float sizeSp) {
        TextView view = new TextView(this);
        view.setTextSize(sizeSp);
        view.setText(text == null ? "" : text);
        root.addView(view);
    }
}
