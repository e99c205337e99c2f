/*
 * Runs the place-search screen: a search field in the toolbar, a suggestion list, a search-history
 * list, and entries for "my location" and picking a point on a map. Each text change in the field
 * goes to the presenter as a suggestion query. The presenter answers through showSug or hideSug,
 * which switch between the suggestion list and the history layout. A keyboard search action, the
 * toolbar search item or a suggestion without an address starts a full POI search, whose results
 * open PlaceMapFragment through gotoPlacesMap. The menu and keyboard handlers read
 * mDelAbleEditText, which exists only after getToolBarCustomView has run.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.mappicker.MapPickerFragment;
import com.jallalor.cly.module.main.navi.placesearch.placemap.PlaceMapFragment;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.DelAbleEditText;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class PlaceSearchFragment extends BaseFragment<IPlaceSearchContract.IPresenter> implements IPlaceSearchContract.IView{

    @BindView(R.id.listView_everyTwo)
    ListView                                  mListViewSug;
    @BindView(R.id.linear_place_me)
    LinearLayout                              mPlaceMe;
    @BindView(R.id.linear_place_map)
    LinearLayout                              mPlaceMap;
    @BindView(R.id.listView_every)
    ListView                                  mListViewHistory;
    @BindView(R.id.linear_common_history)
    LinearLayout                              mLinearHistory;
    @BindView(R.id.layout_history)
    LinearLayout                              mLayoutHistroy;
    /**
     * Search field shown in the toolbar. It stays null until getToolBarCustomView creates it, and
     * both search triggers read their text from it.
     */
    private DelAbleEditText                   mDelAbleEditText;
    /**
     * Suggestion adapter, created in onViewCreated; showSug refills it and hideSug empties it.
     */
    private JBTAddressAdapter<JBTSuggestion>  mSugAdapter        = null;
    /**
     * History adapter. Besides the entries, its count gives the list position of the clear-history
     * footer, which sits directly after the last entry.
     */
    private JBTAddressAdapter<JBTSearchHistroy>      mHistroyAdapter    = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.mvpfragment_placesearch, null, false);
    }

    @Override
    public IPlaceSearchContract.IPresenter providerPresenter() {
        // The presenter is built over the shared OkttpModel instance, which serves the history
        // load and clear requests.
        PlaceSearchPresenter presenter = new PlaceSearchPresenter(OkttpModel.getInstance());


        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar search item runs a POI search on the typed text; for an empty text the
        // presenter shows a prompt instead of searching.
        if (item.getItemId() == com.jallalor.ui.R.id.search) {
            getIPresenter().searchInCity(mDelAbleEditText.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a location request with no listener; the presenter's searches and
        // onMyLocationClick later read BDLocationUtils.getMyLocation() to pick the city or the
        // current place.
        BDLocationUtils.requestOnceLocation(getContext(),null);
        /*
            配置搜索建议列表
         */
        mSugAdapter = new JBTAddressAdapter<>(getContext());
        mListViewSug.setAdapter(mSugAdapter);
        mListViewSug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JBTSuggestion suggestion = mSugAdapter.getItem(position);
                if (suggestion != null) {
                    // Suggestions that hasAddress() rejects are searched again as a POI query on
                    // their name; the rest go straight to the map screen as a one-entry list.
                    if (!suggestion.hasAddress()) {
                        getIPresenter().searchInCity(suggestion.getName());
                    } else { //绘制在地图上

                        List<JBTAddress> addresses = new ArrayList<>();
                        addresses.add(suggestion);
                        gotoPlacesMap(addresses);
                    }
                }
            }
        });

        /*
            配置搜索历史列表
         */
        mHistroyAdapter = new JBTAddressAdapter<>(getContext());
        mHistroyAdapter.setShowDistance(false);
        // The footer row is the "clear history" control. It is added as selectable so that its
        // clicks reach the same item listener as the entries.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_listview_clear,null);

        mListViewHistory.addFooterView(footerView,null,true);
        mListViewHistory.setAdapter(mHistroyAdapter);
        mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The footer's position equals the adapter count because the list has no header:
                // with 3 entries, positions 0 to 2 are entries and 3 is the footer. With no
                // entries the footer is at 0, which also equals the count.
                if (position == mHistroyAdapter.getCount()){
                    // An empty history shows a toast instead of the confirmation dialog.
                    if (mHistroyAdapter.getCount() != 0) {
                        DialogUtils.showPromptDialog(getContext(),
                                getResources().getString(R.string.dialog_prompt_clear),
                                getResources().getString(R.string.dialog_no),
                                getResources().getString(R.string.dialog_yes),
                                new DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button clears anything, and the presenter
                                // empties the adapter only after the model reports success.
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE: //确定
                                        dialog.dismiss();
                                        getIPresenter().clearSearchHisroy();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE: //取消
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }else {
                        showToast("没有要清除的数据");
                    }

                }else {
                    // A history entry is already a JBTAddress, so it goes to the map screen as a
                    // one-entry list.
                    JBTSearchHistroy histroy = mHistroyAdapter.getItem(position);
                    List<JBTAddress> addresses = new ArrayList<>();
                    addresses.add(histroy);
                    gotoPlacesMap(addresses);
                }
            }
        });


        /*
            获取搜索历史
         */
        getIPresenter().getSearchHistroy();

    }

    /**
     * Creates the field only once and returns the same instance on every call. This keeps the text
     * subscription and editor listener from being attached more than once.
     */
    @Override
    public View getToolBarCustomView() {
        /*
         搜索框 只创建1次
         */
        if (mDelAbleEditText == null){
            mDelAbleEditText = new DelAbleEditText(getContext());
            mDelAbleEditText.setHint("请输入目的地");
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mDelAbleEditText.setLayoutParams(params);
            // RxTextView.textChanges emits the current text as soon as it is subscribed. The
            // initial empty text therefore reaches searchSug, which calls hideSug and leaves the
            // history visible. Every later edit sends a new suggestion request.
            RxTextView.textChanges(mDelAbleEditText)
                      .subscribe(mKeyWordSubscriber);
            mDelAbleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action is consumed; other actions return false so the
                    // default handling still applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        getIPresenter().searchInCity(mDelAbleEditText.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }
        return mDelAbleEditText;
    }


    /**
     * Created as a field initializer, so it already exists when getToolBarCustomView subscribes
     * it. Completion and errors are ignored.
     */
    private Subscriber<CharSequence> mKeyWordSubscriber = new Subscriber<CharSequence>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(CharSequence keyWord) {
            getIPresenter().searchSug(keyWord.toString());
        }
    };



    @Override
    public void gotoMapPicker() {
        MapPickerFragment mapPickerFragment = new MapPickerFragment();
        // The map picker opens with no arguments.
        pushView(mapPickerFragment, null);
    }

    @OnClick({R.id.linear_place_map, R.id.linear_place_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_place_map:
                gotoMapPicker();
                break;
            case R.id.linear_place_me:

                // Both fine and coarse location are requested. Only when the check succeeds does
                // the current location get posted.
                String[] perms = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(getActivity(), perms, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantedPermissions) {
                        onMyLocationClick();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] grantedPermissions) {
                        Toast.makeText(getActivity(), getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    @Override
    public void showSug(String keyWord, List<JBTSuggestion> suggestions) {
        // INVISIBLE rather than GONE keeps the layout space of the hidden history while the
        // suggestions cover it.
        mLayoutHistroy.setVisibility(View.INVISIBLE);
        mListViewSug.setVisibility(View.VISIBLE);

        // The adapter gets the keyword that produced the list and is cleared before filling, so
        // each call replaces the old suggestions. A null list leaves it empty.
        mSugAdapter.setKeyWord(keyWord);
        mSugAdapter.clear();
        if (suggestions != null){
            mSugAdapter.addAll(suggestions);
        }
        mSugAdapter.notifyDataSetChanged();
    }
    @Override
    public void hideSug() {
        // Empties the suggestions before hiding them, so stale rows are not shown when the list
        // becomes visible again.
        mSugAdapter.clear();
        mSugAdapter.notifyDataSetChanged();
        mListViewSug.setVisibility(View.INVISIBLE);
        mLayoutHistroy.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoPlacesMap(List<? extends JBTAddress> address) {
        PlaceMapFragment placeMapFragment = new PlaceMapFragment();
        // The address list is handed to PlaceMapFragment under the key "address".
        HashMap<String,Object> map = new HashMap<>();
        map.put("address", address);
        pushView(placeMapFragment, map);

    }

    @Override
    public void showSearchHistroy(List<JBTSearchHistroy> histroys) {
        // Replaces the whole history; a null list leaves it empty.
        mHistroyAdapter.clear();
        if (histroys != null){
            mHistroyAdapter.addAll(histroys);
        }
        mHistroyAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearSearchHisroy() {
        // Called by the presenter only after the model confirms the clear, so the list stays as is
        // on failure.
        mHistroyAdapter.clear();
        mHistroyAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts the location returned by BDLocationUtils.getMyLocation() and posts it as a
     * PlacePickerEvent on the presenter's event bus. If the conversion yields null, a toast is
     * shown instead.
     */
    void onMyLocationClick() {
        /*
            获取定位数据
         */
        JBTAddress jbtAddress = ConvertUtils.BDLocationToJBTAddress(BDLocationUtils.getMyLocation());
        if (jbtAddress != null)
            getIPresenter().getEventBus().post(new PlacePickerEvent(jbtAddress));
        else
            showToast("无法获取当前位置");
    }
}
