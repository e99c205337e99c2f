/*
 * Builds a fixed guide on switching on a car's ignition: a title bar whose left area finishes the
 * activity, and a vertical RecyclerView of six hard-coded StartEngineDetailInfo rows. The rows are
 * a heading, an image, the gear-position step, one body for key start, one for keyless start, and
 * a second image. StartEngineItemAdapter receives this list and one item layout, and the first
 * constructor argument tells it the row type. Nothing is reloaded or changed after onCreate.
 */
package com.jallalor.cbb.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.adapter.StartEngineItemAdapter;
import com.jallalor.mds.sdk.scan.bean.StartEngineDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class StartIgnitionSwitchActivity extends AppCompatActivity {
    private List<StartEngineDetailInfo> mList = new ArrayList<>();
    private StartEngineItemAdapter mNotFindObdAdapter;
    private RecyclerView mNotFindObdRecyclerView;
    /**
     * These texts contain inline b and font color tags, so how they look depends on the adapter
     * treating them as HTML rather than plain text.
     */
    private static final String START_ENGINE_STEP = "<b>汽车启动档分为3档：</b><font color='#ED6D00'><b>ACC,  ON,  START。</b></font>";
    private static final String START_ENGINE_HAS_KEY_CONTENT = "拧钥匙至<font color='#ED6D00'><b>ON</b></font>档，车辆除了起动机没有供电，其它电器设备均开始供电，仪表所有指示灯点亮自检。";
    private static final String START_ENGINE_NO_KEY_CONTENT = " 不踩刹车踏板，长按一键启动按钮直至仪表所有指示灯点亮自检，部分车辆需要按启动按钮超过10秒。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ignition_switch);
        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.cbb_start_engine));
        findViewById(R.id.layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIgnitionSwitchActivity.this.finish();
            }
        });

        mNotFindObdRecyclerView = findViewById(R.id.not_find_obd_recyclerView);
        mNotFindObdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every row, the last one included, gets the y25 dimension as bottom spacing.
        mNotFindObdRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getDimension returns a float pixel size, and the int cast drops any fraction.
                outRect.bottom = (int) getResources().getDimension(com.jallalor.ui.R.dimen.y25);
            }
        });
        // item types: 0 title, 1 image, 2 step, 3 content
        mList.add(new StartEngineDetailInfo(0, "如何打开点火开关？", "", "", 0));
        // In image rows the text fields stay empty and the last argument carries the drawable
        // resource; text rows pass 0 there.
        mList.add(new StartEngineDetailInfo(1, "", "", "", R.drawable.start_engine_step_1));
        mList.add(new StartEngineDetailInfo(2, "", "", START_ENGINE_STEP, 0));
        // In content rows the third argument is the heading and the fourth is the body text.
        mList.add(new StartEngineDetailInfo(3, "", "钥匙启动", START_ENGINE_HAS_KEY_CONTENT, 0));
        mList.add(new StartEngineDetailInfo(3, "", "无钥匙启动", START_ENGINE_NO_KEY_CONTENT, 0));
        mList.add(new StartEngineDetailInfo(1, "", "", "", R.drawable.start_engine_step_2));
        // The list is complete before the adapter is created, so the adapter gets all six rows at
        // once.
        mNotFindObdAdapter = new StartEngineItemAdapter(this, mList, R.layout.item_start_engine_layot);
        mNotFindObdRecyclerView.setAdapter(mNotFindObdAdapter);
        mNotFindObdAdapter.notifyDataSetChanged();
    }
}
