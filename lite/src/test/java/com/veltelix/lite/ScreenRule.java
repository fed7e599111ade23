/*
 * JUnit rule for screen tests. On top of ApiServerRule's server, settings and inline io work, it
 * re-enables ButterKnife's shared click debounce. It also makes Architecture Components run disk
 * and main-thread tasks at once on the calling thread, and undoes that before the parent's
 * teardown. Its static helpers build activities from the last started intent, lay out lists, read
 * texts and fake a pull-to-refresh.
 */
package com.veltelix.lite;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** ApiServerRule that also runs Room's LiveData work in line; and steps the screen tests share. */
public class ScreenRule extends ApiServerRule {

    @Override
    protected void before() throws Exception {
        super.before();
        // ButterKnife re-enables clicks by a main-looper post, which an ended test may have dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The flag is static, so null stands for no instance.
        debounce.setBoolean(null, true);
        // With this, Room's LiveData queries and postValue deliver synchronously, so tests see the
        // data right after the call that triggers it.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @Override
    protected void after() {
        // Null restores the default executor; it runs before super.after so teardown mirrors the
        // order of before.
        ArchTaskExecutor.getInstance().setDelegate(null);
        super.after();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Robolectric removes each intent it returns, so every call consumes one, and started() and
     * open() each take their own.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, next()).setup().get();
        idle();
        return activity;
    }

    /** The simple class name of the next activity started, or null. */
    public static String started() {
        Intent intent = next();
        // The regex drops everything through the last dot, so a.b.Foo becomes Foo.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    public static List<View> rows(RecyclerView list) {
        idle();
        // A fixed 720 by 2400 px layout makes the RecyclerView create rows; only rows that fit
        // that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What a pull-down does: the spinner shows and the layout's refresh listener runs. */
    public static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing alone does not call the listener, so it is invoked directly; a layout with
        // no listener makes this throw.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
