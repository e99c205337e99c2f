/*
 * Shows a bottom-anchored dialog that lists QueryMaintainDetailsBean.DisBean.DmsBean items under a
 * title, and reports the tapped row's position through OnItemClickListListener. Builder gathers
 * the list, title, matId and listener. showDialog inflates the layout, fills the title and gives
 * the list and matId to MaintainServiceMatChooseAdapter, which greys the row whose id equals
 * matId; it then sizes the window and shows it. The width step casts the Context to Activity. No
 * matId check is made on click, so the greyed row also reports its position.
 */
package com.jallalor.bid.dialog.maintain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class CommonListMaintainDialogHelper {
    private List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue;
    private OnItemClickListListener mOnItemClickListListener;
    /**
     * Root view of the latest showDialog call, read by the touch listener below to find the top
     * edge.
     */
    private View viewMenu;
    private String titleName;
    /**
     * Id of the row to show in grey. It is 0 when the builder's withMatId was never called.
     */
    private int matId;

    public CommonListMaintainDialogHelper(List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue, String titleName, int matId, OnItemClickListListener mOnItemClickListListener) {
        this.listValue = listValue;
        this.titleName = titleName;
        this.matId = matId;
        this.mOnItemClickListListener = mOnItemClickListListener;
    }
    public static CommonListMaintainDialogHelper.Builder builder() {
        return new CommonListMaintainDialogHelper.Builder();
    }

    public Dialog showDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        viewMenu = LayoutInflater.from(context).inflate(R.layout.dialog_common_list_maintain, null);
        TextView tvMatName = (TextView) viewMenu.findViewById(R.id.tvMatNameMaintainDialog);
        // A null or empty title falls back to the fixed default label, so the title view never
        // keeps the layout's own text.
        if (!TextUtils.isEmpty(titleName)) {
            tvMatName.setText(titleName);
        } else {
            tvMatName.setText("可更换产品");
        }
        dialog.setContentView(viewMenu);
        dialog.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) viewMenu.findViewById(R.id.recyclerDialogCommonList);
        // matId becomes the adapter's projectId, and rows whose getId equals it are coloured grey.
        MaintainServiceMatChooseAdapter commonListDialogAdapter = new MaintainServiceMatChooseAdapter(listValue,matId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int space = CommonUtils.dip2px(context, 0.5f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setAdapter(commonListDialogAdapter);
        commonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses, then reports the tapped adapter position. With no listener, the tap
                // only closes the dialog.
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onItemClick(position);
                }
            }
        });

        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            // This gravity goes into the same attribute object fetched as lp below, so it is
            // applied together with the width by setAttributes.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;//设置dialog 在布局中的位置

            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            // Full DateNow.px width. The cast throws ClassCastException for a non-Activity
            // context.
            lp.width = DateNow.px((Activity) context);
            window.setAttributes(lp);
        }

        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is the root's offset in its parent, while getY is relative to the root. A
                // release above that offset dismisses the dialog, and every touch on the root is
                // consumed.
                int height = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });

        dialog.show();
        return dialog;
    }

    public interface OnItemClickListListener {
        void onItemClick(int position);
    }

    /**
     * Fields keep Java defaults until set: the list, title and listener stay null, and matId stays
     * 0.
     */
    public static class Builder {
        private List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue;
        private OnItemClickListListener mOnItemClickListListener;
        private String titleName;
        private int matId;

        public CommonListMaintainDialogHelper.Builder withContent(List<QueryMaintainDetailsBean.DisBean.DmsBean> listValue) {
            this.listValue = listValue;
            return this;
        }

        public CommonListMaintainDialogHelper.Builder withTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public CommonListMaintainDialogHelper.Builder withMatId(int matId) {
            this.matId = matId;
            return this;
        }

        public CommonListMaintainDialogHelper.Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
            this.mOnItemClickListListener = mOnItemClickListListener;
            return this;
        }

        public CommonListMaintainDialogHelper build() {
            return new CommonListMaintainDialogHelper(listValue,titleName, matId,mOnItemClickListListener);
        }
    }
}
