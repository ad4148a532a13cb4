package listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.TopicsSubscriber;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * target is a FirebaseMessaging for onSuccess and a SetWallpaperActivity for onUserEarnedReward. The
 * other call fails with ClassCastException.
 */
public final class FirebaseTokenCallback implements OnSuccessListener, OnUserEarnedRewardListener {
	public final Object target;

	public FirebaseTokenCallback(Object target) {
		this.target = target;
	}

	@Override
	public void onSuccess(Object result) {
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
		TopicsSubscriber subscriber = (TopicsSubscriber) result;
		// Schedules an immediate sync only when the queue is not empty and no sync is running.
		// syncing is read under the subscriber's lock.
		if (firebaseMessaging.autoInit.isEnabled() && subscriber.queue.peek() != null) {
			boolean syncing;
			synchronized (subscriber) {
				syncing = subscriber.syncing;
			}
			if (!syncing) {
				subscriber.scheduleSync(0L);
			}
		}
	}

	@Override
	public void onUserEarnedReward() {
		SetWallpaperActivity activity = (SetWallpaperActivity) target;
		// Once the ad is done, the reference is dropped so it cannot be shown again.
		activity.interstitialRewardEarned = true;
		activity.rewardedAd = null;
	}
}
