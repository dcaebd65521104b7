/*
 * Robolectric tests that launch the LittleTailor activity and check what startup leaves behind:
 * the services held by AdsHandler, the banner's place in the content frame, the Chartboost
 * lifecycle log, the rating dialog on the third launch and the notification posted by the
 * NuttyNotifications receiver. Each test gets a fresh application with empty shared preferences,
 * but AdsHandler's static fields are simply overwritten by each launch.
 */
package com.alrenor.little.tailor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alrenor.AdNetworks.AdsHandler;
import com.alrenor.AdNetworks.NuttyNotifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LittleTailorTest
{
	/**
	 * Builds the activity from the package's launcher intent, not from the class alone, so a
	 * manifest whose launcher points elsewhere fails here. setup() then runs create, start,
	 * post-create, resume and visible.
	 */
	static ActivityController<LittleTailor> launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(LittleTailor.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LittleTailor.class, intent).setup();
	}

	@Test
	public void startRunsAllOfOnCreate()
	{
		Activity activity = launch().get();
		assertNotNull(AdsHandler.gameHelper);
		assertEquals("YOUR_GA_TRACKING_ID", AdsHandler.tracker.trackingId);
		assertEquals("Little Tailor", AdsHandler.tracker.appName);
		assertTrue(AdsHandler.interstitial.isLoaded());
		assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", AdsHandler.interstitial.getAdUnitId());
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The banner is added last through addContentView, so it sits at index 1, after the view
		// already in the frame.
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(1) == AdsHandler.adView && AdsHandler.adView.isLoaded());
		assertEquals("YOUR_ADMOB_BANNER_ID", AdsHandler.adView.getAdUnitId());
		// With BOTTOM gravity, the banner's bottom edge lands on the content frame's height.
		assertEquals(content.getHeight(), AdsHandler.adView.getBottom());
		// Only the first entry under each tag is compared.
		assertEquals("init YOUR_CHARTBOOST_APP_ID", ShadowLog.getLogsForTag("ChartboostX").get(0).msg);
		assertEquals("onCreate", ShadowLog.getLogsForTag("Chartboost.sdk").get(0).msg);
	}

	@Test
	public void lifecycleReachesChartboostAndBackFinishes()
	{
		ActivityController<LittleTailor> controller = launch();
		// Together with the steps setup() already ran, this drives the whole lifecycle, so the
		// joined log must list all six calls once, in order. The trailing space comes from
		// appending one after every entry.
		controller.pause().stop().destroy();
		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost.sdk"))
		{
			calls.append(item.msg).append(' ');
		}
		assertEquals("onCreate onStart onResume onPause onStop onDestroy ", calls.toString());

		Activity activity = launch().get();
		// Back must finish the activity rather than being swallowed.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thirdLaunchAsksForRatingAndRateOpensStorePage()
	{
		// The first two launches show no dialog; only the third does.
		launch();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
		Activity activity = launch().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the main looper has to
		// run before the store intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id in the URI is the application's package name.
		assertEquals("market://details?id=com.alrenor.little.tailor", store.getDataString());
	}

	@Test
	public void broadcastPostsBigPictureNotificationOpeningTheGame()
	{
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The extra keys must match the receiver's spelling exactly.
		Intent alarm = new Intent(context, NuttyNotifications.class).putExtra("bigImageTittle", "New cloth")
				.putExtra("bigImageSummary", "Come and sew").putExtra("bigImageUrl", "notification.png");
		context.sendBroadcast(alarm);
		// The broadcast is delivered on the main looper, so it has to be idled before the
		// notification exists.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("Little Tailor", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Little Tailor Notification Here", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("New cloth", notification.extras.getString(Notification.EXTRA_TITLE_BIG));
		assertEquals("Come and sew", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		// A width of 64 shows that the picture named by bigImageUrl was decoded and attached.
		assertEquals(64, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
		assertEquals(LittleTailor.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// putExtra changes the same Intent, so only bigImageUrl differs. A picture that cannot be
		// found still gives a notification, just without the big picture.
		context.sendBroadcast(alarm.putExtra("bigImageUrl", "missing.png"));
		shadowOf(Looper.getMainLooper()).idle();
		// It is read back under the same id 0, so the second notification must have replaced the
		// first.
		notification = shadowOf(manager).getNotification(0);
		assertEquals("Come and sew", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
	}
}
