/*
 * Shows a read-only evaluation for one order. launch puts the order number in the intent. onCreate
 * builds a plain vertical layout in code, then initData sends the details request through a new
 * EvaluatePublishModule given the activity's lifecycle subject and fills in the stars and text
 * from the reply. initUI must run before initData, because the callback writes to the views that
 * initUI creates.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jallalor.bid.activity.mine.evaluate.model.EvaluatePublishModule;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

/**
 * The evaluation the user gave an order (ims.bid.comment.details): stars and text.
 */
public class EvaluateLookActivity extends BaseActivity {
    /**
     * Intent key shared by launch and initData. Both must use it for the order number to arrive.
     */
    private static final String ORDER_NUM = "orderNum";
    private RatingBar ratingBar;
    private TextView tvContent;

    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, EvaluateLookActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ratingBar = new RatingBar(this);
        // Indicator mode makes the bar display-only, so the user cannot change the stars.
        ratingBar.setIsIndicator(true);
        tvContent = new TextView(this);
        root.addView(ratingBar);
        root.addView(tvContent);
        setContentView(root);
        setTitle("查看评价");
    }

    @Override
    protected void initData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.comment.details");
        // A missing extra puts null under orderNum, and the request still goes out.
        map.put("orderNum", getIntent().getStringExtra(ORDER_NUM));
        new EvaluatePublishModule(lifecycleSubject).evaLook(map, new ModelCallBack<CommentDetailResponse>() {
            @Override
            public void onSuccess(CommentDetailResponse response) {
                // A reply without data leaves both views empty and shows no message.
                if (response.getData() == null) return;
                ratingBar.setRating(response.getData().getStarLevel());
                tvContent.setText(response.getData().getContent());
            }

            @Override
            public void onErrors(String code, String msg) {
                showToast(msg);
            }
        });
    }
}
