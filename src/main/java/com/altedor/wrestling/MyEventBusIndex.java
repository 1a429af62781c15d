/*
 * Gives EventBus a prebuilt table of subscriber methods so it can look them up instead of scanning
 * each class by reflection. A static block fills SUBSCRIBER_INDEX once, with one entry per
 * subscriber class, each naming an onEvent method that takes NetworkState, runs on the main thread
 * and is sticky; getSubscriberInfo then answers each lookup from that map.
 */
package com.altedor.wrestling;

import com.altedor.wrestling.internet.NetworkState;
import com.altedor.wrestling.view.activities.MainActivity;
import com.altedor.wrestling.view.fragments.AewHomeFragment;
import com.altedor.wrestling.view.fragments.AllFragment;
import com.altedor.wrestling.view.fragments.SettingsFragment;
import com.altedor.wrestling.view.fragments.WweHomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        // Priority 1 for this class and one other, against 0 for the other three, means EventBus
        // delivers each NetworkState to these two first; the true second argument lets EventBus
        // also check superclasses.
        putIndex(new SimpleSubscriberInfo(AllFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", NetworkState.class, ThreadMode.MAIN, 1, true)
        }));
        putIndex(new SimpleSubscriberInfo(SettingsFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", NetworkState.class, ThreadMode.MAIN, 0, true)
        }));
        putIndex(new SimpleSubscriberInfo(AewHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", NetworkState.class, ThreadMode.MAIN, 0, true)
        }));
        putIndex(new SimpleSubscriberInfo(WweHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", NetworkState.class, ThreadMode.MAIN, 1, true)
        }));
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", NetworkState.class, ThreadMode.MAIN, 0, true)
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns null for any class not put above, including subclasses of the listed classes, since
     * the map is keyed by exact class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> cls) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(cls);
        if (info != null) {
            return info;
        }
        return null;
    }
}
