package com.ralvomex.mall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Shared by the mall job tests: a clean app with the back-end stand-in (JobSupport) and no mall
 * login, the host login that hands the mall its user, and the opening of the screen an
 * activity started, the way Android resolves its intent (by class or by the mall's action).
 */
public final class MallJobs {
    public final JobSupport app;

    public MallJobs() throws Exception {
        app = new JobSupport();
        // Animations an earlier test left running would keep the new ones from getting frames.
        ValueAnimator.clearAllAnimations();
    }

    public void stop() {
        app.stop();
    }

    /** Logs in to the host app as a user does; the host then gives the mall its user. Returns the host uid. */
    public String hostLogin(String phone) throws Exception {
        JobSupport.prefs().setNowState(1);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        JobSupport.type(login, com.dallavan.huikangyunbao.R.id.et_code, app.askCode(login, phone));
        JobSupport.click(login, com.dallavan.huikangyunbao.R.id.btn_login);
        JobSupport.waitFor("the host login", () -> JobSupport.startedClass(login) != null);
        return JobSupport.prefs().getHUIKANGUid();
    }

    /** Opens the screen the given activity started last (resolving a mall action to its activity). */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        return open(intent);
    }

    /** Opens the screen the intent names, as Android resolves it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = ctx.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent.getAction(), info);
            name = info.activityInfo.name;
        }
        Class<T> type = (Class<T>) Class.forName(name);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        JobSupport.idle();
        return activity;
    }

    /** The texts under root, in order, shown or not. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The number of rows a list holds. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
