/*
 * Turns a brand response into a letter-indexed list. Each brand becomes a SortModel with a
 * single-letter sort key, the list is sorted with PinyinComparator, and a SideBar of letters
 * scrolls the ListView to the first row for a touched letter. The constructor only stores its
 * inputs, and initViews builds the data, listeners and adapter. setCarAction must be called before
 * initViews for carBrandName to reach the adapter. getBrandList and getBrandAdapter return null
 * until initViews has run. Item taps go to the IBrandClick listener, throttled by a click time
 * kept in Config.
 */
package com.jallalor.bid.activity.vehicle;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SideBar;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleResoiurceMaintainService {

    //    listview显示数据
    private ListView sortListView;
    //    侧边字母选择框;
    private SideBar sideBar;
    //    点击相应字母时显示的弹框
    private TextView dialog;
    private SortAdapter adapter;
    //      listview中的bean
    private List<SortModel> SourceDateList;
    //    字母集合
    private String[] sortLetter;
    private PinyinComparator pinyinComparator;
    private Context context;
    /**
     * Raw brand entries taken from the response at construction. filledData converts them when
     * initViews runs.
     */
    private List<ChildResponse> list;
    //  跳转业务代码
    private int intentTemp;
    //   适配器监听
    private IBrandClick iBrandClick;

    private int actionCode;
    private String carBrandName;

    public VehicleResoiurceMaintainService(Context context, BrandParentResponse brand, int intentTemp, IBrandClick iBrandClick, ListView sortListView) {
        this.context = context;
        this.iBrandClick = iBrandClick;
        this.intentTemp = intentTemp;
        this.sortListView = sortListView;
        list = brand.getBrands();
    }

    public void setCarAction(int actionCode, String carBrandName) {
        this.actionCode = actionCode;
        this.carBrandName = carBrandName;
    }

    public List<SortModel> getBrandList() {
        return SourceDateList;
    }

    public SortAdapter getBrandAdapter() {
        return adapter;
    }

    public void initViews(View view) {
        //实例化拼音比较器
        pinyinComparator = new PinyinComparator();

        // The given view must contain the sidrbar and dialog views, or the calls below fail on
        // null.
        sideBar = view.findViewById(R.id.sidrbar);
        dialog = view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener((s, b) -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // A -1 result means no row starts with that letter, so the list keeps its current
            // scroll position.
            if (position != -1) {
                sortListView.setSelection(position);
            }

        });

        //这里要利用adapter.getItem(position)来获取当前position所对应的对象
        sortListView.setOnItemClickListener((parent, view1, position, id) -> {
            // Taps within 500 ms of the last recorded click are ignored. For example, with a last
            // click at 10,000 ms, a tap at 10,400 ms is dropped, while one at 10,600 ms passes and
            // becomes the new mark. The mark lives in Config, so any other code that updates it
            // affects this check too.
            if (System.currentTimeMillis() - Config.LastClick <= 500) return;
            Config.LastClick = System.currentTimeMillis();
            if (iBrandClick != null) {
                iBrandClick.getBrandName(((SortModel) adapter.getItem(position)).getName(), ((SortModel) adapter.getItem(position)).getLogo(), ((SortModel) adapter.getItem(position)).getNum(), position);
            }
        });
//        过滤成单个的首字母和品牌名
        SourceDateList = filledData(list);
//        筛选头字母
        sortLetter = CommonUtils.getLetterSideBar(SourceDateList);
//        设置侧边字母
        sideBar.setLetterContent(sortLetter);
        sideBar.requestLayout();

//        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);

//        记录每项在列表中的位置
        if (SourceDateList != null && SourceDateList.size() != 0) {
            // Positions are stamped after sorting, so each stored position equals the row index
            // the adapter displays.
            for (int i = 0; i < SourceDateList.size(); i++) {
                SourceDateList.get(i).setPosition(i);
            }
        }
        // carBrandName is read at this point, so a setCarAction call made after initViews does not
        // reach this adapter.
        adapter = new SortAdapter(context, SourceDateList, carBrandName);
        sortListView.setAdapter(adapter);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<ChildResponse> date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setNum(date.get(i).getNumber());
            sortModel.setLogo(date.get(i).getLogo());
//            筛选品牌首字母
            String pinyin = date.get(i).getInitial().toUpperCase();
            if (!"".equals(pinyin)) {
                String sortString = pinyin.toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

}
