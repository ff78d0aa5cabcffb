/*
 * Small working replacement of the RxPermissions library (com.tbruyelle.rxpermissions2) for this
 * build, which cannot fetch the original. Own code; only the members this app calls:
 * getInstance(Context) and request(String...).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and reports the answer as an Observable&lt;Boolean&gt;: true when
 * every permission is granted (at once if already granted), false otherwise. The request goes
 * through a headless fragment of the activity behind the given context.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        // With no permissions given, the loop in isGranted finds nothing denied, so this stub
        // emits true at once, unlike the real library, which throws an IllegalArgumentException
        // when request is called without at least one permission.
        if (isGranted(permissions)) {
            return Observable.just(true);
        }
        final Activity activity = findActivity(context);
        if (activity == null) {
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                getFragment(activity).request(permissions, emitter);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static PermissionsFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the permission result.
     */
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
        private int nextRequestCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
            if (emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
