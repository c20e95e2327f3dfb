/*
 * An image view that shows a wallpaper preview while it downloads. ProveravajUPozadini shows a
 * spinning loader, starts the inner AsyncTask to save the preview to external storage, and starts
 * a poll that runs once a second on a Handler. Each poll looks up the record by idUBazi through
 * FragmentChangeActivity.instancaKlase. If skinutPriview is set, it decodes the saved file and
 * shows it; if the download is still running, it reschedules; otherwise it shows a broken-image
 * drawable. The task and view share pokrenutProces, and detaching the view stops the poll and
 * cancels the task.
 */
package com.albelio.customimageviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.example.fragments.FragmentChangeActivity;
import com.jeremyfeinstein.slidingmenu.example.fragments.WallpaperObjekatClass;
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Priview_Wallpaper_ImageView extends ImageView {

	/**
	 * Record id set by ProveravajUPozadini and read by every poll.
	 */
	int idUBazi=0;
	
	Context con;
	Bitmap bmp;
	Priview_Wallpaper_ImageView instanca;
	
	DownloadPrivieweAsyncTask taskZaSkidanje;
	
	Runnable runnableZaProveruDaLiJeDownloadovana;
    Handler handlerZaProveruDaLiJeDownloadovana;
	
	/**
	 * True from when the task starts until its onPostExecute; the poll uses it to choose between
	 * waiting and showing the broken image.
	 */
	boolean pokrenutProces=false;
	
	Animation animacija;
	public Priview_Wallpaper_ImageView(Context context, AttributeSet attrs) {
		super(context,attrs);
		con=context;
		instanca=this;
	}
	
	//Internal methods
	public void OtkaciHandler()
	{
		// Both are null until the first poll is scheduled, so this is a no-op before then.
		if(handlerZaProveruDaLiJeDownloadovana!=null && runnableZaProveruDaLiJeDownloadovana!=null)
		{
			handlerZaProveruDaLiJeDownloadovana.removeCallbacks(runnableZaProveruDaLiJeDownloadovana);
		}
	}
	
	
	/**
	 * A new Handler is created on each call, bound to the calling thread's looper, so this must
	 * run on a looper thread such as the UI thread.
	 */
	public void PokreniHandler()
	{	
		runnableZaProveruDaLiJeDownloadovana = new Runnable() {
			
			@Override
			public void run() {
				
				// When the activity instance is null, the poll neither updates the image nor
				// reschedules, so the loader keeps spinning.
				if(FragmentChangeActivity.instancaKlase!=null )
				{
					WallpaperObjekatClass tempwallpaper=FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(idUBazi);
					
					// onPostExecute sets this flag on the main thread, the same thread the poll
					// runs on, so the poll sees it once the task has finished.
					if(tempwallpaper.skinutPriview) //ako je skinuta prika slika
					{
					
						instanca.clearAnimation();
						animacija=null;
						bmp=BitmapFactory.decodeFile(tempwallpaper.putanjaExternaMemorija_priview);
						instanca.setScaleType(ScaleType.CENTER_CROP); //u svakom slucaju centrira
						instanca.setImageBitmap(bmp); // postavlja bitmapu
						
						OtkaciHandler();
					}
					else
					{
						//Ukoliko nije skinuta onda cekamo ;-)
						if(pokrenutProces)
						{
							// Rescheduling through Proveravaj keeps one pending poll at a time.
							Proveravaj();
						}
						else
						{
							//Ako nije pokrenuta, onda pokazujemo broken sliku
							instanca.clearAnimation();
							animacija=null;
							instanca.setScaleType(ScaleType.CENTER_INSIDE);
							instanca.setImageResource(R.drawable.broken_image);
							
							
							OtkaciHandler();
						}
						
					}
			
				}
			}
		};
	
		handlerZaProveruDaLiJeDownloadovana=new Handler();
		handlerZaProveruDaLiJeDownloadovana.postDelayed(runnableZaProveruDaLiJeDownloadovana, 1000);
	}
	
	public void Proveravaj()
	{
		
		Log.i("test_view", "proverava");
		// Removing the old Runnable before posting a new one keeps repeated calls from stacking
		// polls.
		OtkaciHandler();
		PokreniHandler();
		
	}
	
	
	
	//Callers-----------------------------
	public void ProveravajUPozadini(WallpaperObjekatClass wall)
	{
		// The id must be set before the poll starts, because the poll reads it.
		idUBazi=wall.idUbazi;
		
		//prvo postavljamo sliku na loader
			instanca.setImageResource(R.drawable.loader_za_thumb);
			instanca.setScaleType(ScaleType.CENTER_INSIDE);
			animacija=AnimationUtils.loadAnimation(con, R.anim.rotacija);
			instanca.startAnimation(animacija);
		
		// A new task is needed on each call, because an AsyncTask can be executed only once.
		taskZaSkidanje=new DownloadPrivieweAsyncTask(wall,con);
		taskZaSkidanje.SkiniPriviewSlike();
		//Pokrecemo proveru da li je uspesno dosla slika
		Proveravaj();
	}
	
	
	
	@Override
	protected void onAttachedToWindow()
	{
	  super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
	  super.onDetachedFromWindow();
	  OtkaciHandler();
	  
	  // If no task was ever created, the cancel call throws and the empty catch swallows it.
	  try
	  {
		   //kada se view uklanja sa prozora onda obustavljamo task
		  taskZaSkidanje.cancel(true); 
	  }
	  catch(Exception e)
	  {
		  
	  }
	}
	
	
	//-----ASYNC TASK CLASS-----//
			class DownloadPrivieweAsyncTask extends AsyncTask<String, String, String>  {
				int idUBazi;
				WallpaperObjekatClass tempwallpaper;
				boolean greskapriSkidanju=false;
				Context con;
				

				public DownloadPrivieweAsyncTask(WallpaperObjekatClass wall,Context c)
				{
					// Only the id is kept here; the record itself is fetched when
					// SkiniPriviewSlike runs.
					this.idUBazi=wall.idUbazi;
					this.con=c;
				}
				
				public void SkiniPriviewSlike()
				{
					if(FragmentChangeActivity.instancaKlase!=null)
					{
						// This is set before execute, so the first poll a second later already
						// sees the download as running.
						pokrenutProces=true;
						tempwallpaper = FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(this.idUBazi); //uzimamo wallpaper iz baze po id-u
						
						Log.i("provera_za_skidanje", "prolazi 1");
						Log.i("provera_za_skidanje", "prolazi 2");
						execute(tempwallpaper.link_na_sliku_priview); //pokrecemo async task i skidamo sliku za priview
					}
				}

				
			  @Override
			  protected String doInBackground(String... uri) {
				  try {
					  
					  Log.i("provera_za_skidanje", "prolazi 3");
					   File sdCard = Environment.getExternalStorageDirectory();
					     File dir = new File (sdCard.getAbsolutePath() + "/DCIM/"+con.getResources().getString(R.string.app_name));
					     dir.mkdirs();
					     
					    File file = new File(tempwallpaper.putanjaExternaMemorija_priview);
					    URL url = new URL(uri[0]);
					    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					    connection.setDoInput(true);
					    connection.connect();
					    InputStream input = connection.getInputStream();
					    // The image is decoded and re-encoded as JPEG at quality 100; if decoding
					    // returns null, compress throws and the catch marks the download as
					    // failed.
					    Bitmap tempfajl = BitmapFactory.decodeStream(input);
					    input.close();
					    FileOutputStream out = new FileOutputStream(file);
					    try {
					    	tempfajl.compress(Bitmap.CompressFormat.JPEG, 100 , out);
					    } finally {
					    	out.close();
					    }
					    
					    tempfajl.recycle();
					} catch (Exception e) {
						greskapriSkidanju=true;
						Log.i("provera_za_skidanje", "prolazi 4");
						Log.i("provera_za_skidanje", e.toString());
					}

			    // The returned string is ignored; the outcome travels in greskapriSkidanju.
			    return "bilosta";
			  }

			  @Override
			  protected void onPostExecute(String result) {
			    super.onPostExecute(result);
			    Log.i("provera_za_skidanje", "prolazi 5");
			    if(!greskapriSkidanju) //ako je skinut
			    {
			    	Log.i("provera_za_skidanje", "prolazi 6");
			    	
			    	if(FragmentChangeActivity.instancaKlase!=null)
			    	{
			    		FragmentChangeActivity.instancaKlase.promeniUbaziSavedPriview(tempwallpaper.idUbazi, true);
			    	}
			    	
			    	
			    	if(FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.contains(tempwallpaper.idUbazi))
					{
						// The cast selects remove(Object); with an int, id 7 would remove the
						// element at index 7 instead.
						FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.remove((Integer) tempwallpaper.idUbazi);
					}
			    	
			    }
			    else //ako NIJE skinut
			    {
			    	
			    	
			    		// The contains check keeps each failed id in the list at most once.
			    		if(!FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.contains(tempwallpaper.idUbazi))
						{
							FragmentChangeActivity.ListaIDIzBazeSaGreskamaKodDownloada.add(tempwallpaper.idUbazi);
						}
			    	
			    }
			    
			    // Cleared last, so the next poll finds either the saved flag set or a stopped
			    // process and shows the broken image.
			    pokrenutProces=false;
			  }
			}
}
