package listener;

import com.google.android.gms.ads.DoneListener;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.TopicsSubscriber;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * target is a FirebaseMessaging for onSuccess and a SetWallpaperActivity for onDone. The other call
 * fails with ClassCastException.
 */
public final class FirebaseTokenCallback implements OnSuccessListener, DoneListener {
	public final Object target;

	public FirebaseTokenCallback(Object target) {
		this.target = target;
	}

	@Override
	public void onSuccess(Object result) {
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
		TopicsSubscriber scheduler = (TopicsSubscriber) result;
		// Schedules an immediate sync only when the queue is not empty and no sync is running.
		// syncing is read under the scheduler's lock.
		if (firebaseMessaging.autoInit.isEnabled() && scheduler.queue.peek() != null) {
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
		activity.interstitialRewardEarned = true;
		activity.rewardedAd = null;
	}
}
