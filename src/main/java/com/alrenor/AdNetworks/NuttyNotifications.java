/*
 * Builds and posts a big-picture notification each time this receiver gets a broadcast. The
 * expanded title, the summary text and an asset path for the image come from the intent's extras.
 * The image is decoded from the app's assets and the default notification sound is attached.
 * Tapping the notification opens the LittleTailor activity.
 */
package com.alrenor.AdNetworks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.alrenor.little.tailor.LittleTailor;
import com.tkxel.ads.R;

import java.io.IOException;
import java.io.InputStream;

public class NuttyNotifications extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String title = context.getString(R.string.app_name);

		String bigImageTittle = intent.getExtras().getString("bigImageTittle");
		String bigImageSummary = intent.getExtras().getString("bigImageSummary");
		// bigImageUrl is treated as a path inside the app's assets folder, not as a web address,
		// because it is opened with AssetManager below.
		String bigImageUrl = intent.getExtras().getString("bigImageUrl");

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
		notiStyle.setBigContentTitle(bigImageTittle);
		notiStyle.setSummaryText(bigImageSummary);

		Bitmap bigPicture = null;

		AssetManager assetManager = context.getAssets();
		InputStream istr;
		try
		{
			istr = assetManager.open(bigImageUrl);
			// If the asset cannot be opened, the IOException is only logged and bigPicture stays
			// null, and that null is what the style receives on the next step.
			bigPicture = BitmapFactory.decodeStream(istr);
			istr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		notiStyle.bigPicture(bigPicture);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(title)
		.setContentText(title + " Notification Here")
		.setStyle(notiStyle)
		.setSound(soundUri);

		Intent notificationIntent = new Intent(context, LittleTailor.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse the same
		// PendingIntent, updating it in place rather than creating another.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(contentIntent);

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is fixed at 0, so a later broadcast replaces the notification already shown
		// rather than adding a second one.
		mNotificationManager.notify(0, mBuilder.build());

	}




}
