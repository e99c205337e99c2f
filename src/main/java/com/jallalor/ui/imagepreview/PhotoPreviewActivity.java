/*
 * Shows a full-screen, swipeable preview of a list of images passed in through Intent extras, with
 * one PhotoFragment per image, a "n/total" counter and a delete button. startActivity packs the
 * list, start position and cache flag; onCreate reads them in initDate, which builds the
 * fragments, then initView wires up the pager, counter and listeners. After the first layout, the
 * fragment at the start position animates in. Back or a tap on the counter runs transformOut,
 * which animates the current fragment and then finishes. imgUrls and fragments are kept
 * index-aligned, and the adapter reads fragments directly.
 */
package com.jallalor.ui.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends FragmentActivity {
    /**
     * Passed to setResult after each deletion, so callers must check for this code instead of
     * RESULT_OK.
     */
    public static final int RESYLT_CODE_PHOTO_PRE = 0x3e9;

    PhotoPagerAdapter adapter;
    private ImageView ivDeletePre;

    /**
     * Started without a request code, so the caller gets no result and deletions made here are not
     * reported back.
     */
    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> imgUrls, int pos, boolean isCache) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", imgUrls);
        intent.putExtra("position", pos);
        intent.putExtra("cache", isCache);
        activity.startActivity(intent);
    }

    /**
     * Uses startActivityForResult, so the caller's onActivityResult receives RESYLT_CODE_PHOTO_PRE
     * with the remaining list.
     */
    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> imgUrls, int pos, boolean isCache, int requestCode) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", imgUrls);
        intent.putExtra("position", pos);
        intent.putExtra("cache", isCache);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set on the first exit, so repeated back presses start the exit animation only once.
     */
    private boolean isTransformOut = false;
    private List<ThumbViewInfo> imgUrls;
    /**
     * One fragment per entry of imgUrls, in the same order; deleteResult removes from both lists
     * at the same index to keep them aligned.
     */
    private List<PhotoFragment> fragments = new ArrayList<>();

    private PhotoViewPager viewPager;
    private TextView ltAddDot;

    /**
     * Index of the shown page; it starts from the "position" extra, which defaults to -1 when
     * absent.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imge_preview_photo2);
        initStatusBar(R.color.white);
        initDate();
        // Without images the activity is already finishing; there is nothing to show.
        if (imgUrls == null) {
            return;
        }
        initView();
    }

    private void initDate() {

        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        currentIndex = getIntent().getIntExtra("position", -1);
        boolean cache = getIntent().getBooleanExtra("cache", false);
        if (imgUrls != null) {
            for (int i = 0; i < imgUrls.size(); i++) {
                PhotoFragment fragment = new PhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_path", imgUrls.get(i).getUrl());
                bundle.putParcelable("startBounds", imgUrls.get(i).getBounds());
                // Only the fragment at the start position is flagged; for position 2 of 5, only
                // the third fragment gets true.
                bundle.putBoolean("is_trans_photo", currentIndex == i);
                bundle.putBoolean("key_cache", cache);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            finish();
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);

        ivDeletePre = findViewById(R.id.ivDeletePre);
        ltAddDot = findViewById(R.id.ltAddDot);
        ltAddDot.setOnClickListener((view) -> {
            onBackPressed();
        });
        // Counter is 1-based: position 0 of 3 shows "1/3".
        ltAddDot.setText(currentIndex + 1 + "/" + imgUrls.size());
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (ltAddDot != null) {
                    ltAddDot.setText(position + 1 + "/" + imgUrls.size());
                }
                currentIndex = position;
                viewPager.setCurrentItem(currentIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(currentIndex);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the enter animation runs once, after views have
                // been measured.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Requires currentIndex to be within 0..size-1.
                fragments.get(currentIndex).transformIn();
            }
        });

        ivDeletePre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              deleteResult();
            }
        });

    }

    private void deleteResult() {
        // Deleting the only image returns the now empty list under RESYLT_CODE_PHOTO_PRE and
        // closes. The other branches return the shortened list the same way and stay open.
        if (imgUrls.size()==1){
            imgUrls.remove(currentIndex);
            Intent intent=new Intent();
            intent.putParcelableArrayListExtra("imagePaths", (ArrayList<ThumbViewInfo>) imgUrls);
            setResult(RESYLT_CODE_PHOTO_PRE,intent);
            PhotoPreviewActivity.this.finish();
        } else if (currentIndex==imgUrls.size()-1){
            imgUrls.remove(currentIndex);
            fragments.remove(currentIndex);
            currentIndex=imgUrls.size()-1;
            Intent intent=new Intent();
            intent.putParcelableArrayListExtra("imagePaths", (ArrayList<ThumbViewInfo>) imgUrls);
            setResult(RESYLT_CODE_PHOTO_PRE,intent);
            if (ltAddDot != null) {
                ltAddDot.setText(currentIndex + 1 + "/" + imgUrls.size());
            }
            // Makes the pager call getItemPosition; the removed fragment reports POSITION_NONE and
            // its page is destroyed.
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex, true);
        }else {
            imgUrls.remove(currentIndex);
            fragments.remove(currentIndex);
            if (ltAddDot != null) {
                ltAddDot.setText(currentIndex + 1 + "/" + imgUrls.size());
            }
            Intent intent=new Intent();
            intent.putParcelableArrayListExtra("imagePaths", (ArrayList<ThumbViewInfo>) imgUrls);
            setResult(RESYLT_CODE_PHOTO_PRE,intent);
            adapter.notifyDataSetChanged();
            int item =currentIndex;
            viewPager.setCurrentItem(item);
            viewPager.setCurrentItem(item, true);
        }
    }

    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        isTransformOut = true;
        int index = viewPager.getCurrentItem();
        // If the pager's position is outside the list, the animation is skipped and the activity
        // exits at once.
        if (index < imgUrls.size()) {
            PhotoFragment fragment = fragments.get(index);
            // The counter is hidden before the current fragment's exit animation starts.
            ltAddDot.setVisibility(View.GONE);
            fragment.changeBg(0);
            fragment.transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    // Finishes only after the fragment's animation completes.
                    exit();
                }
            });
        } else {
            exit();
        }

    }

    private void exit() {
        PhotoPreviewActivity.this.finish();
        // Zero resources turn off the window transition, so only the fragment's own animation is
        // seen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }

    /**
     * -1 selects a default colour by API level; any other value is used as a colour resource on
     * both branches.
     */
    public void initStatusBar(int color_strId) {
        if (color_strId == -1) {
            if (Build.VERSION.SDK_INT >= 21) {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            } else {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_text_little_gray));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color_strId));
            } else {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color_strId));
            }
        }
    }

    /**
     * Reads the activity's fragments list, so count, items and positions follow deletions after
     * notifyDataSetChanged.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the fragment instance, not its position, so a fragment shifted
            // down by a deletion is not confused with the one that was removed.
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Removed fragments report POSITION_NONE so the pager drops them, and surviving ones
            // report their new index.
            int index = fragments.indexOf(object);
            return index == -1 ? POSITION_NONE : index;
        }


    }
}
