/*
 * Checks how a result is handed back between NavigationFragment pages. A Page pushed on a bare
 * NavigationActivity pushes EditInfoFragment with a text argument and request code 4. Confirming
 * the edit must deliver the trimmed text to Page.onResult and pop the edit page. The main looper
 * is idled after each push and after the confirm, so the fragment transactions and menu updates
 * run before the checks.
 */
package com.jallalor.core.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.core.mvp.base.IBasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    /**
     * Bare host activity whose only content is one container, registered as the navigation layout;
     * it has no presenter.
     */
    public static class Host extends NavigationActivity<IBasePresenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // Any id works, as long as the same one is given to setNavigationLayout below.
            container.setId(android.R.id.content + 1);
            setContentView(container);
            setNavigationLayout(container.getId());
        }

        @Override
        public IBasePresenter providerPresenter() {
            return null;
        }
    }

    /**
     * Stores the last onResult call so the test can read what the edit page returned.
     */
    public static class Page extends NavigationFragment<IBasePresenter> {
        int requestCode, resultCode;
        Intent data;

        @Override
        public IBasePresenter providerPresenter() {
            return null;
        }

        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void theEditPageHandsItsTextBackToThePageThatPushedIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = new Page();
        host.pushView(page, null);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> args = new HashMap<>();
        args.put("text", " 京A12345 ");
        EditInfoFragment edit = new EditInfoFragment();
        // Request code 4 must come back unchanged in onResult.
        page.pushView(edit, args, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the edit page put its confirm item into the host's options menu.
        assertEquals("确定", shadowOf(host).getOptionsMenu().findItem(R.id.ok).getTitle().toString()); // as the app's other confirm buttons read

        // Selecting the confirm item on the fragment directly stands for a tap on the menu item.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, page.requestCode);
        assertEquals(Activity.RESULT_OK, page.resultCode);
        // The surrounding spaces of the argument are gone in the result.
        assertEquals("京A12345", page.data.getStringExtra("result"));
        // Only Page is left on the stack once the edit page has closed.
        assertEquals(1, host.getStack().size());
    }
}
