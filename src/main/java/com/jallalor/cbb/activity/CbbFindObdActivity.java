/*
 * Shows a static help page about finding the OBD port, with its header title made visible and set
 * from resources. Tapping the left header area closes the screen.
 */
package com.jallalor.cbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalor.bid.activity.R;

public class CbbFindObdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbb_find_obd);
        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.cbb_find_obd));
        findViewById(R.id.layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
