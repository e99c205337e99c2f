/*
 * Shows a fixed screen, titled for finding the OBD port location, whose back control closes it.
 */
package com.jallalor.cly4g.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalor.bid.activity.R;

public class Cly4gFindOBDActivity extends AppCompatActivity {
    public TextView tvTitle;
    public LinearLayout leftBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_find_obd);
        tvTitle = findViewById(R.id.tv_top_title);
        leftBack = findViewById(R.id.layout_left);
        tvTitle.setText("查找OBD接口位置");
        // The top-bar back control only finishes this activity.
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
