/*
 * Shows the destination screen: a search bar, a map-pick button, home and company shortcuts, and a
 * list of past destinations. Clicks and activity results are forwarded to the NaviPresenter this
 * fragment creates. The presenter answers through the INaviContract.IView methods here
 * (showHistroy, addHistroy, clearHistroy, showHomeAddress, showCompanyAddress) to update the
 * views. Location, audio and storage permissions are requested when the view is inflated, and each
 * resume asks for one location fix.
 */
package com.jallalor.cly.module.main.navi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.navisetting.NaviSettingFragment;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.DialogUtils;

import java.util.List;

public class NaviFragment
        extends BaseFragment<INaviContract.IPresenter>
        implements INaviContract.IView {
    /**
     * These view fields are set by NaviFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.linear_roadnav_search)
    LinearLayout mLinearRoadnavSearch;
    @BindView(R.id.imageView_map_point)
    ImageView mImageViewMapPoint;
    @BindView(R.id.listView_roadnav_history)
    ListView mListViewRoadnavHistory;
    @BindView(R.id.textView_home)
    TextView mTextViewHome;
    @BindView(R.id.textView_company)
    TextView mTextViewCompany;
    @BindView(R.id.ivDeleteNav)
    ImageView ivDeleteNav;
    @BindView(R.id.ivHomeNext)
    ImageView ivHomeNext;
    @BindView(R.id.ivCompanyNext)
    ImageView ivCompanyNext;

    /**
     * Null until onViewCreated, so the IView list methods below must not be called before then.
     */
    private JBTAddressAdapter mAdapter;

    private static final int authBaseRequestCode = 1;
    /**
     * hasBasePhoneAuth checks this set one by one, and initPermission requests it as a whole with
     * authBaseRequestCode.
     */
    private static final String[] authBaseArr = {

            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the returned view is attached by the
        // fragment framework.
        View inf = inflater.inflate(R.layout.mvpfragment_navi, null, false);

        // Binding must come first, since ivCompanyNext and ivHomeNext are null until bound.
        ButterKnife.bind(this, inf);
        initPermission();
        // Enlarges the touch area of the two small arrow icons by 20 on every side, making them
        // easier to hit.
        CommonUtils.expandViewTouchDelegate(ivCompanyNext, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(ivHomeNext, 20, 20, 20, 20);
        return
                inf;
    }

    @Override
    public INaviContract.IPresenter providerPresenter() {
        // The presenter is built on the shared OkttpModel instance, which backs home, company and
        // history storage.
        return new NaviPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new JBTAddressAdapter(getContext());
        mAdapter.setShowDistance(false);
        mListViewRoadnavHistory.setAdapter(mAdapter);
        mListViewRoadnavHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the adapter is only filled with JBTNaviHistroy objects,
                // through showHistroy and addHistroy.
                JBTNaviHistroy address = (JBTNaviHistroy) mAdapter.getItem(position);
                getIPresenter().onHistroyItemClick(address);
            }
        });
        // Home and company are read synchronously and shown at once; the history arrives later
        // through an Rx subscription and fills mAdapter via showHistroy.
        getIPresenter().getHome();
        getIPresenter().getCompany();
        getIPresenter().getHistroy();
    }

    ///设置
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 填充菜单项
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the settings item; selecting it is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.setting_nav, menu);
    }

    // 响应菜单项的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // settings_nav opens NaviSettingFragment and consumes the event; any other id falls
        // through to super.
        switch (item.getItemId()) {
            case R.id.settings_nav:
                gotoNaviSetting();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMenu() {
        // Posts a ShowMenuEvent on the presenter's event bus instead of opening a menu here.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.icon_reback;
    }

    @Override
    public CharSequence getTitle() {
        return "目的地";
    }

    @Override
    public void gotoNaviSetting() {
        // Pushes the settings screen onto the fragment navigation stack.
        pushView(new NaviSettingFragment(), null);
    }

    @Override
    public void gotoPlaceSearch(String action, int requestCode) {
        // This method and gotoPlaceMapPicker differ only in the boolean "mappick" extra: false
        // here, true there. The action and requestCode come from NaviPresenter, and the
        // requestCode later routes the result in NaviPresenter.onActivityResult.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("mappick", false);
        intent.setClass(getContext(), PlaceSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoPlaceMapPicker(String action, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("mappick", true);
        intent.setClass(getContext(), PlaceSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showHistroy(List<JBTNaviHistroy> list) {
        // Replaces the whole list; a null list leaves it empty.
        mAdapter.clear();
        if (list != null) {
            mAdapter.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addHistroy(JBTNaviHistroy histroy) {
        // Inserts at index 0 so the newest destination is on top; this method does not remove
        // duplicates.
        mAdapter.add(0, histroy);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearHistroy() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeAddress(String address) {
        // A null or empty address shows the placeholder prompt instead. The presenter passes null
        // when no home is saved.
        if (!TextUtils.isEmpty(address)) {
            mTextViewHome.setText(address);
        } else {
            mTextViewHome.setText("点击设置");
        }
    }

    @Override
    public void showCompanyAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            mTextViewCompany.setText(address);
        } else {
            mTextViewCompany.setText("点击设置");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // startActivityForResult was called on this fragment, so the result arrives here with the
        // original requestCode, and the presenter decides what to do with it.
        getIPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.linear_roadnav_search, R.id.imageView_map_point, R.id.textView_home, R.id.textView_company, R.id.ivDeleteNav, R.id.ivHomeNext, R.id.ivCompanyNext})
    public void onViewClicked(View view) {
        // Every case hands off to the presenter except ivDeleteNav, which first confirms with a
        // dialog.
        switch (view.getId()) {
            case R.id.linear_roadnav_search:
                getIPresenter().onPlaceSerachClick();
                break;
            case R.id.imageView_map_point:
                getIPresenter().onPlaceMapClick();
                break;
            case R.id.textView_home:
                getIPresenter().onHomeClick();
                break;
            case R.id.textView_company:
                getIPresenter().onCompanyClick();
                break;
            case R.id.ivDeleteNav:
                // An empty list only gets a toast; no dialog is shown.
                if (mAdapter.getCount() == 0) {
                    showToast("没有要清除的数据");
                } else {
                    // On a negative answer the dialog is just dismissed. On a positive answer it
                    // is dismissed and the presenter clears storage; the visible list is emptied
                    // only when the presenter reports success through clearHistroy().
                    DialogUtils.showPromptDialog(getContext(), getResources().getString(R.string.dialog_prompt_clear),
                            getResources().getString(R.string.dialog_no), getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE://取消
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE://确定
                                            dialog.dismiss();
                                            getIPresenter().clearHistroy();
                                            break;
                                    }
                                }
                            });

                }
                break;
            case R.id.ivHomeNext:
                getIPresenter().onHomeEditClick();
                break;
            case R.id.ivCompanyNext:
                getIPresenter().onCompanyEditClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a single location fix on every resume, passing no callback.
        BDLocationUtils.requestOnceLocation(getContext(), null);
    }

    /**
     * Returns false at the first permission not granted, so it returns true only when all four are
     * granted to this package.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = getActivityF().getPackageManager();
        for (String auth : authBaseArr) {
            int b = pm.checkPermission(auth, getActivityF().getPackageName());
            if (b != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void initPermission() {
        // Runtime permission requests exist from API 23 (M) on; below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasBase = hasBasePhoneAuth();
            if (!hasBase) {
                // Requests the full array, including any entries already granted.
                this.requestPermissions(authBaseArr, authBaseRequestCode);
            }
        }
    }
}
