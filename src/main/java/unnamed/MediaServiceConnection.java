/*
 * Connects the activity's UI to the media service. On connect, it publishes the service through
 * the static MainActivity.mediaService and marks the activity as bound. It then adds the action
 * bar tabs, restores the selected tab and removes the splash dialog. On disconnect, it only clears
 * the bound flag and logs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.actionbarsherlock.app.ActionBar;

/**
 * Called when connecting to and disconnecting from the service.
 * 
 */
public class MediaServiceConnection implements ServiceConnection {
    final MainActivity activity;
    private final ActionBar actionBar;

    public MediaServiceConnection(MainActivity activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
        activity.Log("onServiceDisconnected");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // get service
        MainActivity.mediaService = ((SkywaMediaService.SkywaServiceBinder) service)
                .getService();
        activity.serviceBound = true;

        // Tabs are added in list order, and only once the service is available.
        for (int i = 0; i < activity.tabs.size(); i++) {
            actionBar.addTab(activity.tabs.get(i));
        }

        // A saved tab index past the end is clamped to the last tab; for example, with 3 tabs a
        // stored index of 5 becomes 2.
        if (MainActivity.getActiveTab(activity) > activity.tabs
                .size() - 1) {
            MainActivity.setActiveTab(activity, activity.tabs.size() - 1);
        }
        // Restore selected tab.
        actionBar.setSelectedNavigationItem(MainActivity.getActiveTab(activity));

        // If there is no splash dialog, nothing is done. Otherwise the splash fades out when the
        // animation setting is on, or is dismissed at once.
        if (MainActivity.getSplashDialog(activity) != null) {
            if (MainActivity.getShowAnimationSplash(activity)) {
                activity.fadeOutHUD(MainActivity.getSplashDialog(activity)
                        .findViewById(R.id.splashscreen),
                        MainActivity.getSplashDialog(activity));
            } else {
                MainActivity.getSplashDialog(activity).dismiss();
            }
        }

        activity.Log("onServiceConnected");
        MainActivity.mediaService
                .setIntClose(1);
    }
}
