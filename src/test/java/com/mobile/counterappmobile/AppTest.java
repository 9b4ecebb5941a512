/*
 * Shared base for Robolectric tests. start builds MainActivity through setup, records its
 * controller for teardown and drains the main looper. tab, list and tile chain so that a test
 * reaches one tile's view holder through the visible pager page. Posted and delayed work runs only
 * when idle or advance drives the main looper, which is how tests step through service ticks.
 */
package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as Android does and reaches each tab's BaseFragment and tiles through its
 * ViewPager, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Pager positions in SectionsPagerAdapter's tab order.
     */
    static final int MANUAL = 0, SECONDS = 1, DAYS = 2, TIME = 3;

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** AppCompat keeps every live activity in a static list: end them, as the next test starts anew. */
    @After
    public void finishActivities() {
        // Each activity started in the test is taken down in turn, so none stays alive into the
        // next test.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        // The default night mode is static and some tests turn it on, so it is reset before the
        // next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    DataPersist dp() {
        // Uses the application context, so it works without an activity and after one is
        // destroyed.
        return new DataPersist(RuntimeEnvironment.getApplication());
    }

    MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    static void idle() {
        // Runs only tasks already due; delayed ones wait for advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(int seconds) {
        // Moves the clock forward and runs each delayed task whose time comes, so advance(3) lets
        // a three-second tick fire once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static BaseFragment tab(MainActivity activity, int position) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        // Without smooth scrolling the page changes at once, and idle then lets the adapter attach
        // its fragment.
        pager.setCurrentItem(position, false);
        idle();
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", which
        // is how the fragment is found.
        return (BaseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    static Menu drawer(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    static RecyclerView list(BaseFragment fragment) {
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recyclerView);
        // A fixed 720 by 5000 layout gives the list room to bind its rows; without a layout,
        // findViewHolderForAdapterPosition returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 5000);
        return recyclerView;
    }

    static RecyclerAdapter.MyViewHolder tile(BaseFragment fragment, int position) {
        // Null when the row at that position was not laid out.
        return (RecyclerAdapter.MyViewHolder) list(fragment).findViewHolderForAdapterPosition(position);
    }

    /** Turns a picker as a user does, so its change listener runs. */
    static void pick(NumberPicker picker, int value) {
        // setValue does not call the change listener; the private setValueInternal with true does,
        // as a user's turn does.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** Types the name into the latest name dialog and presses its positive button. */
    static void answer(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null name leaves the dialog's text as it is.
        if (name != null) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
