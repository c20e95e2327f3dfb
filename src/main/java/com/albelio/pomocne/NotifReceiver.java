/*
 * A broadcast receiver that posts a notification with one of five message strings, chosen at
 * random from resources. Tapping the notification opens Splash with the chosen number as an extra.
 * Every post uses the fixed id from the Notif_ID resource, so each one replaces the previous. read
 * loads a file from internal storage through the stored context.
 */
package com.albelio.pomocne;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jeremyfeinstein.slidingmenu.example.fragments.Splash;
import com.wiz.animalwallpapers.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class NotifReceiver extends BroadcastReceiver{
	private Context con;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Stored so read can call openFileInput; read depends on onReceive having set it first.
		con=context;
		
		//Najpre uzimamo id notifikacije. 
		//Nasumicno generisemo id izmedju 1 i 5
		int min = 1;
		Random rand = new Random();
		// nextInt(5) yields 0 to 4 and adding 1 gives 1 to 5, so every value matches a case; for
		// example, 0 becomes message 1.
		int notif_id=rand.nextInt(5)+min;
		
		 String tekst_notif="unused";
		 
		 switch(notif_id) //uzimamo string-ove iz resursa
		 {
		 	case 1:
		 		tekst_notif=context.getResources().getString(R.string.notifikacionaporuka1);
		 	break;
		 	case 2:
		 		tekst_notif=context.getResources().getString(R.string.notifikacionaporuka2);
		 	break;
		 	case 3:
		 		tekst_notif=context.getResources().getString(R.string.notifikacionaporuka3);
		 	break;
		 	case 4:
		 		tekst_notif=context.getResources().getString(R.string.notifikacionaporuka4);
		 	break;
		 	case 5:
		 		tekst_notif=context.getResources().getString(R.string.notifikacionaporuka5);
		 	break;
		 
		 }
		 
		 String tickerFromFile = (""+read("tickerText"));
		 String contentTitleFromFile = (""+read("contentTitle"));
		 String contentTextFromFile = (""+read("conntText"));
		 
		String conntText;
		String tickerText;
		
		conntText=""+tekst_notif;
		tickerText=conntText;
		
		Intent notifintent = new Intent(context, Splash.class); // samo se otvara app
		// Passes the chosen message number to Splash.
		notifintent.putExtra("notifikacija_id", notif_id);
		notifintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes a repeated post reuse the existing
		// PendingIntent and update its extra; FLAG_ONE_SHOT lets it fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,	notifintent,PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_ONE_SHOT	);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
		.setAutoCancel(true)														// nakon klika nestaje
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(tickerText)//tekst koji preleti u status baru
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setContentText(conntText)
				.setContentIntent(pendingIntent)
				.setLights(Color.RED, 500, 500)				
				;

		//alert sound
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(alarmSound);
		
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The resource string is parsed as an integer, so a non-numeric value would throw
		// NumberFormatException.
		notificationManager.notify(Integer.valueOf(context.getResources().getString(R.string.Notif_ID)),mBuilder.build()); //ID notifikacije je isti svaki put
		
	}
	
	
	
	////////////////////////////////////////////////// Citanje fajla iz interne memorije //////////////////////////////////////////////////////
		public String read(String fileName) {
			// Returns the empty string when the file is missing or reading fails; errors are only
			// printed.
			String temp="";
			try {
				FileInputStream fin = con.openFileInput(fileName);
				
				try {
				  // The buffer is sized from available(), and the bytes are turned into text with
				  // the platform default charset.
				  byte[] input = new byte[fin.available()];
				  while (fin.read(input) != -1) {}
				  temp+=(new String(input));
				} finally {
				  fin.close();
				}
				
			}
			
			catch(FileNotFoundException e){
		    		e.printStackTrace();
		    }
			catch(IOException e){
		    		e.printStackTrace();
		    }
	 
			return temp;
		}
}
