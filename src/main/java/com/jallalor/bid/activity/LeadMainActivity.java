/*
 * Shows a full-screen, three-page swipe guide, and a tap on the last page's image opens the main
 * screen with the stored user name. initView inflates the three page layouts into one list. The
 * activity and its pager adapter hold that same list, so page indices in the listener match
 * adapter positions. gotoLogin sends the user either to sign-in or to gotoMain, based on the
 * stored token and user name. Both paths finish this activity, so Back does not return to the
 * guide.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 *
 */
public class LeadMainActivity extends BaseActivity {

    private ViewPager viewPager_main;

    /**
     * Shared with MyPagerAdapter, which receives this same list instance; index 2 is the last
     * guide page.
     */
    private List<View> list = null; //将引导页面传进集合

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lead_main);
        //全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager_main= (ViewPager) this.findViewById(R.id.viewPager_main);
        LayoutInflater lf=getLayoutInflater(); //加载布局
        list=new ArrayList<View>();
        // Inflated with a null parent, so each view stays detached until the adapter adds it to
        // the pager container.
        list.add(lf.inflate(R.layout.lead_item_v1,null));
        list.add(lf.inflate(R.layout.lead_item_v2,null));
        list.add(lf.inflate(R.layout.lead_item_v3,null));
        viewPager_main.setAdapter(new MyPagerAdapter(list));
        //最后一页的监听
        viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for(int iIndex=0;iIndex<list.size();iIndex++){
                    if(iIndex==2){
                        View vItem=list.get(2);
                        View mainImageView= vItem.findViewById(R.id.imageView_learn);
                        mainImageView.setOnClickListener(l -> gotoMain());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 打开登录界面
     */
    public void gotoLogin(){
        String u_id = SharedFileUtils.getInstance(activity).getUserName();

        //需要判断用户是否登录
        if(TextUtils.isEmpty(SharedFileUtils.getToken())||"288320477624025094".equals(u_id)) {
            Intent intent = new Intent();
            intent.setClass(this, SignInActivity.class);
            startActivity(intent);
            finish();
        }else{
            gotoMain();
        }
    }

    /**
     * 打开主界面
     */
    public void gotoMain(){
        // Logs the stored user info as JSON and the user name before passing the name to
        // MainActivity under the "username" key.
        JbtOkHttpLogger.d("userInfo:"+GsonUtils.toJsonStr(SharedFileUtils.getUserInfo()));
        JbtOkHttpLogger.d("userName:"+mSharedFileUtils.getUserName());
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", mSharedFileUtils.getUserName());
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here removes the guide from the back stack.
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    //新建一个ViewPager适配器
    class MyPagerAdapter extends PagerAdapter{
        /**
         * Backed by pre-inflated views: instantiateItem adds the view at the position and returns
         * that same view as the page key, which is why isViewFromObject compares by identity.
         */
        private List<View> list;

        public MyPagerAdapter(List<View> m){
            list=m;
        }

        //卸载
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view without discarding it, so the same instance can be added again
            // when the page comes back.
            container.removeView(list.get(position));
        }

        //加载
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0==arg1;
        }
    }
}
