/*
 * Activity that only inflates the activity_badge_test layout and adds no behaviour of its own.
 */
package com.dorlelor.shortcutbadge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BadgeTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_test);
    }
}
