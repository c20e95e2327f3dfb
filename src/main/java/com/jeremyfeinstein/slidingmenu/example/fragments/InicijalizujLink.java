/*
 * Decides on launch whether the local wallpaper table must be filled before the main screen opens.
 * onCreate reads the private file "baza": for any value other than empty or "0" it goes straight
 * to FragmentChangeActivity. When the table is empty and a Wi-Fi or mobile network is up, it
 * starts nitZaUcitavanje; otherwise it shows a dialog whose OK closes the activity. The thread
 * rebuilds the table from Splash.listaWallpapera and reports through handler. On success handler
 * writes "1" to "baza" and records the JSON version and time before opening the main screen.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.albelio.pomocne.StaticMembers;
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class InicijalizujLink extends Activity {
	private  DatabaseWallPaperObjekata bazaWallpapera;
	public  ArrayList<WallpaperObjekatClass> sviwallpaper_i;
	/**
	 * Static, so it outlives this activity; onCreate replaces it with a new list on each launch
	 * and fills it only when the intent carries vraca = prazan.
	 */
	public static ArrayList<KesTempKlasa> kesirani;
	public boolean unistena = false;
	AlertDialog.Builder builder;
	public boolean praznaBaza = true;
	@Override
	protected void onDestroy() {
		bazaWallpapera.close();
		unistena = true; 
		super.onDestroy();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicijalizuj_link);
		sviwallpaper_i = new ArrayList<WallpaperObjekatClass>();
		kesirani = new ArrayList<KesTempKlasa>();
		bazaWallpapera = new DatabaseWallPaperObjekata(this);
		Intent intent= getIntent();
		try {
			// A missing vraca extra makes getStringExtra return null and equals throw; the empty
			// catch below swallows that, so kesirani just stays empty.
			if(intent.getStringExtra("vraca").equals("prazan")){
				// i starts at 1 and stops at the row count, which vratiSveWallpaper_e is asked for
				// again on each pass.
				for (int i = 1; i <= bazaWallpapera.vratiSveWallpaper_e().size(); i++) {
					
					if(i%3==0) Log.e("Inicijalizuj", "MOD 3");
					else Log.e("Inicijalizuj-1", Integer.toString(i));
					
					// The index i runs over the database ids, so an entry is added only when
					// temp_Full_Size<i>.jpg exists for that id.
					String putanjaZaTmpFullSize = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/DCIM/"+ getResources().getString(R.string.app_name)+"_tmp/temp_Full_Size"+Integer.toString(i)+".jpg";
					File myFile = new File(putanjaZaTmpFullSize);
					if (myFile.exists()) {
						KesTempKlasa obj = new KesTempKlasa();
						obj.idUbazi = i;
						obj.kesiran = true;
						kesirani.add(obj);
				   }
				}
			}
		} catch(Exception ex) {}
		
		//Ovo je prikaz dijaloga
		  builder = new AlertDialog.Builder(this);
	       // The dialog is not cancelable, so OK is its only exit and it finishes the activity; it
	       // is shown only in the offline, empty-table branch below.
	       builder.setMessage(getResources().getString(R.string.check_internet))
	       .setCancelable(false)
	       .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	               finish();
	           }
	       })
	      ;
	      // read returns "" when the file was never written, so a first launch counts as an empty
	      // table, just like an explicit "0".
	      String proveraBaze = read("baza");
	      if(proveraBaze.equals("")){
	    	  praznaBaza = true;
	      }else if(proveraBaze.equals("0")){
	    	  praznaBaza = true;
	      }else{
	    	  praznaBaza = false;
	      }
	
		// Order matters: online with an empty table loads; a filled table opens the main screen
		// even offline; offline with an empty table falls through to the dialog.
		if(isOnline() && praznaBaza){
			// baza je prazna: u zasebnoj niti se popunjava baza, a rezultat stize u handler
				nitZaUcitavanje.start();
		}else if(!praznaBaza){
			//draw the scren that will show images
			Intent i = new Intent(InicijalizujLink.this, FragmentChangeActivity.class);
			startActivity(i);
			finish();
		}else{
			builder.show();
		}
	}
	/**
	 * what codes that nitZaUcitavanje sends to handler.
	 */
	public static final int NITT1ZAVRSENA = 1;
	public static final int NITT1PREKINUTA = 2;

	/**
	 * Built by the no-argument constructor while the activity is being constructed, so it binds to
	 * that thread's Looper and handleMessage runs on the main thread, where starting activities
	 * and showing toasts are allowed.
	 */
	private Handler handler	= new Handler() {//handler sluzi za komunikaciju sa nitima.Ovde je implementiran rukovalac porukama.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Writing "1" to baza makes the next onCreate treat the table as filled and go
			// straight to the main screen.
			case NITT1ZAVRSENA:
				// salje se samo sifra o zavrsetku niti.
				write("1","baza");
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				sp.edit().putInt(
						StaticMembers.KLJUC_JSON_VERZIJA_APLIKACIJE,
						Splash.aktuelnaVerzijaJSON).apply();
				sp.edit()
				.putLong(
						StaticMembers.KLJUC_VREME_USPESNE_PROVERE_JSON,
						System.currentTimeMillis()).apply();
				
				Intent svi_wallpaper_i = new Intent(
						InicijalizujLink.this,
						FragmentChangeActivity.class);
				// poslati na pravu aktivnost;
				startActivity(svi_wallpaper_i);
				finish();
			
				break;
			// Any exception in the thread ends here: the user sees a toast and the activity
			// closes, and baza keeps its old empty or "0" value, so the next online launch loads
			// again.
			case NITT1PREKINUTA:
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.problem_getting_data), Toast.LENGTH_LONG).show();
				finish();
				break;
			}
		}

	};

	/**
	 * Field-initialized thread, so it can be started only once per activity instance; onCreate
	 * starts it at most once.
	 */
	private Thread nitZaUcitavanje = new Thread() {
		@Override
		public void run() {
			try {
				// Example: a 1080-pixel-wide screen gives 1080 / 2.5 = 432 for previews, and 1080
				// * 1.5 = 1620 for full size from Honeycomb on or 1080 * 1.3 = 1404 before it; the
				// cast truncates the fraction.
				ArrayList<String> listaLinkovaPriviewSize = StaticMembers.obradiLinkove(
						(int) (vratiSirinuekrana() / 2.5f),
						Splash.listaWallpapera);

			    ArrayList<String> listaLinkovaFullSize;
				if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB){
					listaLinkovaFullSize =  StaticMembers.obradiLinkove((int)(vratiSirinuekrana() * 1.5f), Splash.listaWallpapera);
				}else{
					listaLinkovaFullSize =  StaticMembers.obradiLinkove((int)(vratiSirinuekrana() * 1.3f), Splash.listaWallpapera);
				}
			sleep(500);
			// stari zapisi se pamte da bi se sacuvali favoriti i oznake o skinutim slikama
			ArrayList<WallpaperObjekatClass> pomocnaListaPreBrisanja= bazaWallpapera.vratiSveWallpaper_e();
			// The delete runs inside the transaction, so a failure during the inserts rolls it back
			// and the old rows stay.
				bazaWallpapera.vratiPokazivacNaBazu().beginTransaction();
				try {
				bazaWallpapera.izbrisiSveWallpapere();
				
				for (int i = 0; i < Splash.listaWallpapera.size(); i++) {
					boolean bioJefavorit = false; 
					boolean bioJeSacuvanFullSize = false;
					boolean bioJeSacuvanPriview = false;
					// Every old row with the same unique id is checked; a flag carries over if any
					// match had it set, and a wallpaper with no old row starts with all three
					// flags false.
					for (int j = 0; j < pomocnaListaPreBrisanja.size(); j++) {
							if(pomocnaListaPreBrisanja.get(j).jedinstvenIdWallpapera.equals(Splash.listaWallpapera.get(i).jedinstvenIdWallpapera)){
								if(pomocnaListaPreBrisanja.get(j).favorit==true) bioJefavorit = true;
								if(pomocnaListaPreBrisanja.get(j).skinuta==true) bioJeSacuvanFullSize= true;
								if(pomocnaListaPreBrisanja.get(j).skinutPriview==true) bioJeSacuvanPriview= true;
							}
					}
					
					// Preview and full-size paths share the DCIM/<app name>/ folder and differ
					// only by the _preview or _full prefix before the unique id.
					String PutanjaZaPriview = Environment
							.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/"+ getResources().getString(R.string.app_name)+"/";
					
					Log.e("PREVIEW",PutanjaZaPriview);
				
					ContentValues values = new ContentValues();
					// Both link lists are read with the same index i as Splash.listaWallpapera; if
					// either is shorter, get throws, the transaction rolls back and NITT1PREKINUTA
					// is sent.
					values.put("link_na_sliku",listaLinkovaFullSize.get(i));
					values.put("autor_slike",Splash.listaWallpapera.get(i).autorSlike);
					values.put("putanja_preview",PutanjaZaPriview+  "_preview" + Splash.listaWallpapera.get(i).jedinstvenIdWallpapera +".jpg");
					values.put("putanja_full_size",PutanjaZaPriview+  "_full" + Splash.listaWallpapera.get(i).jedinstvenIdWallpapera +".jpg");
					Log.e("_preview","_preview" + Splash.listaWallpapera.get(i).jedinstvenIdWallpapera +".jpg");
					Log.e("_full",PutanjaZaPriview+  "_full" + Splash.listaWallpapera.get(i).jedinstvenIdWallpapera +".jpg");
					if(bioJefavorit) values.put("favorit_wallpaper","1");
					else values.put("favorit_wallpaper","0");
					values.put("indeks_u_glavnom_nizu",0);
					if(bioJeSacuvanFullSize) values.put("DOWNLOADOVAN_WALLPAPER","1");
					else values.put("DOWNLOADOVAN_WALLPAPER","0");
					values.put("sajt_autora",Splash.listaWallpapera.get(i).sajtAutora);
					values.put("licenca",Splash.listaWallpapera.get(i).licenca);
					values.put("ime_slike",Splash.listaWallpapera.get(i).imeSlike);
					values.put("link_na_sliku_priview",listaLinkovaPriviewSize.get(i));
					if(bioJeSacuvanPriview)	values.put("DOWNLOADOVAN_PRIVIEW_WALLPAPER", "1");
					else values.put("DOWNLOADOVAN_PRIVIEW_WALLPAPER", "0");
					
					values.put("KEY_JEDINSTVEN_ID_WALLPAPER_A",
							Splash.listaWallpapera.get(i).jedinstvenIdWallpapera);
					
					bazaWallpapera.vratiPokazivacNaBazu().insert(
							"tabela_wallpaper_objekata", null, values);
				}

				bazaWallpapera.vratiPokazivacNaBazu().setTransactionSuccessful();
				} finally {
				// Reached on success and on an exception, so the transaction never stays open.
				bazaWallpapera.vratiPokazivacNaBazu().endTransaction();
				}
				// Sent only after endTransaction has committed, so the main screen opened by
				// handler sees the new rows.
				handler.sendEmptyMessage(NITT1ZAVRSENA);

			} catch (Exception e) {
				handler.sendEmptyMessage(NITT1PREKINUTA);
			}
		}
	};
	/**
	 * Returns true if any Wi-Fi or mobile network is both connected and available; other network
	 * types are ignored, and a null ConnectivityManager gives false.
	 */
	public boolean isOnline() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null){
				NetworkInfo[] netInfo = cm.getAllNetworkInfo();
				for (NetworkInfo ni : netInfo) {
					if (ni.getTypeName().equalsIgnoreCase("WIFI"))
						if (ni.isConnected() && ni.isAvailable())
							connected = true;
					if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
							if (ni.isConnected() && ni.isAvailable())
								connected = true;
				}
		}
	
		return connected;
	}
	
	 /**
	  * MODE_PRIVATE replaces any earlier content of the file in the app's private storage; errors
	  * are only printed, so a failed write leaves the caller unaware.
	  */
	 public void write(String content, String fileName)
	    {
	        try
	        {
	            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
	            try {
	            	fos.write(content.getBytes());
	            } finally {
	            	fos.close();
	            }
	        }
	        catch (FileNotFoundException e)
	        {
	            e.printStackTrace();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	 
	 /**
	  * Reads the whole file into a buffer sized by available(), decoded with the platform default
	  * charset; a missing or unreadable file yields "" rather than an exception.
	  */
	 public String read(String fileName)
	    {
	        String content = "";
	        try
	        {
	            FileInputStream fis = openFileInput(fileName);
	            try {
	                byte[] input = new byte[fis.available()];
	                while (fis.read(input) != -1){}
	                content +=new String(input);
	            } finally {
	                fis.close();
	            }
	      
	        }
	        catch (FileNotFoundException e)
	        {
	            e.printStackTrace();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	        return content;
	    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}	
	/**
	 * Width in pixels of the display in its current orientation, used to size the requested
	 * images.
	 */
	public int vratiSirinuekrana() {
		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		return width;
	}
}
