package listener;

import com.google.android.gms.ads.DoneListener;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import sync.SyncScheduler;
import tasks.ResultListener;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * target is a FirebaseMessaging for onResult and a SetWallpaperActivity for onDone. The other call
 * fails with ClassCastException.
 */
public final class FirebaseTokenCallback implements ResultListener, DoneListener {
	public final Object target;

	public FirebaseTokenCallback(Object target) {
		this.target = target;
	}

	@Override
	public void onResult(Object task) {
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
		SyncScheduler scheduler = (SyncScheduler) task;
		// Schedules an immediate sync only when the queue is not empty and no sync is running.
		// syncing is read under the scheduler's lock.
		if (firebaseMessaging.g.b() && scheduler.queue.peek() != null) {
			boolean syncing;
			synchronized (scheduler) {
				syncing = scheduler.syncing;
			}
			if (!syncing) {
				scheduler.scheduleSync(0L);
			}
		}
	}

	@Override
	public void onDone() {
		SetWallpaperActivity activity = (SetWallpaperActivity) target;
		// Once the ad is done, the reference is dropped so it cannot be shown again.
		activity.adFlagSecond = true;
		activity.rewardedAd = null;
	}
}
