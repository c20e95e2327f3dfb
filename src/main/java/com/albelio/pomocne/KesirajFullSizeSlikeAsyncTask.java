/*
 * Downloads a wallpaper's full-size image, caches it as a JPEG under
 * DCIM/<app_name>_tmp/temp_Full_Size<id>.jpg, then shows it in the given DoubleTapImageview.
 * SkiniFullSizeKes looks up the record by id through FragmentChangeActivity.instancaKlase,
 * registers the task in ListaTaskovaZaKesiranjeFullSize and executes it with link_na_sliku.
 * onPostExecute records a KesTempKlasa entry in InicijalizujLink.kesirani on success, decodes the
 * cached file back into the view, and always unregisters the task. The cache path is built twice,
 * in the download and in the display step, and both must match.
 */
package com.albelio.pomocne;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.example.fragments.FragmentChangeActivity;
import com.jeremyfeinstein.slidingmenu.example.fragments.InicijalizujLink;
import com.jeremyfeinstein.slidingmenu.example.fragments.KesTempKlasa;
import com.jeremyfeinstein.slidingmenu.example.fragments.WallpaperObjekatClass;
import com.albelio.customimageviews.DoubleTapImageview;
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

	//------Klasa koja cuva kes slike---------------------------------------------//
	public class KesirajFullSizeSlikeAsyncTask extends AsyncTask<String, String, String> {
	public int idUBazi;
	public DoubleTapImageview instancaSlike;
	boolean greskapriSkidanju=false;
	Context con;
	

	public KesirajFullSizeSlikeAsyncTask(WallpaperObjekatClass wall,Context c,DoubleTapImageview pv)
	{
		this.idUBazi=wall.idUbazi;
		this.con=c;
		this.instancaSlike=pv;
	}
	
	public void SkiniFullSizeKes()
	{
		if(FragmentChangeActivity.instancaKlase!=null)
		{
			
			// The task is registered only when the activity instance exists; otherwise it is
			// neither listed nor executed.
			FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.add(this); //ubacujemo task u listu da bismo ga sacuvali!
			
			WallpaperObjekatClass tempwallpaper = FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(this.idUBazi); //uzimamo wallpaper iz baze po id-u
			
			execute(tempwallpaper.link_na_sliku); //pokrecemo async task i skidamo sliku za kesiranje
		}
	}

	
  @Override
  protected String doInBackground(String... uri) {
	  try {
		  {  	
		      File sdCard = Environment.getExternalStorageDirectory();
		      File dir = new File (sdCard.getAbsolutePath() + "/DCIM/"+con.getResources().getString(R.string.app_name)+"_tmp");
		      dir.mkdirs();
		      
		      // For example, id 12 gives .../DCIM/<app_name>_tmp/temp_Full_Size12.jpg, the same
		      // path that onPostExecute decodes.
		      String putanjaZaTmpFullSize=android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/"+con.getResources().getString(R.string.app_name)+"_tmp/temp_Full_Size"+Integer.toString(this.idUBazi)+".jpg";
		      File file = new File(putanjaZaTmpFullSize);   
		      
				URL url = new URL(uri[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				
				
				//---------------------------------------------------------
				   BitmapFactory.Options opt = new BitmapFactory.Options();
				   opt.inJustDecodeBounds = false;
				   // RGB_565 stores 2 bytes per pixel and drops alpha, so a 1920x1080 image takes
				   // 4,147,200 bytes instead of 8,294,400 for ARGB_8888; dithering reduces colour
				   // banding.
				   opt.inPreferredConfig=Bitmap.Config.RGB_565;
				   opt.inDither=true;
				   Bitmap tempfajl = BitmapFactory.decodeStream(input, null, opt);
				//---------------------------------------------------------  
		    
			    input.close();
			    connection.disconnect();
			    
			    FileOutputStream out = new FileOutputStream(file);
			    try {
			    	// A null decode result makes compress throw, and the catch marks the download
			    	// as failed.
			    	tempfajl.compress(Bitmap.CompressFormat.JPEG, 100 , out);
			    } finally {
			    	out.close();
			    }
			    
			    // The pixel memory can be freed once written, because the display step decodes the
			    // file again.
			    tempfajl.recycle();
		    }
		} catch (Exception e) {
			greskapriSkidanju=true;
			Log.i("provera_za_skidanje", "prolazi 4");
			Log.i("provera_za_skidanje", e.toString());
		}
	  
    // The returned string is ignored; success travels in greskapriSkidanju.
    return "bilosta";
  }

  @Override
  protected void onPostExecute(String result) {
	  super.onPostExecute(result);
	  try
		{
      	//Uzimamo u celosti full size sliku i prikazujemo je, stavljamo flag kesiran na true.
  		if(!greskapriSkidanju) //ako nije bilo greske pri skidanju fajla i kesiranju (pri upisivanju na SDCard)
  		{
  			
  			//ubacujemo u listu kesiranih
		  	Log.i("provera_za_skidanje", "uspesno kesirao za id= "+Integer.toString(idUBazi));
		  	//Pravimo objekat i setujemo mu sve potrebne parametre
		  	KesTempKlasa obj=new KesTempKlasa();
		  	obj.idUbazi=this.idUBazi;
		  	obj.kesiran=true;
		  	// An entry is added on each success, so caching the same id twice adds two entries.
		  	InicijalizujLink.kesirani.add(obj);
		  	
		  //ucitavamo kesiranu full size sliku i prikazujemo je
	      BitmapFactory.Options opt = new BitmapFactory.Options();
		   opt.inJustDecodeBounds = false;
		   opt.inPreferredConfig=Bitmap.Config.RGB_565;
		   opt.inDither=true;	
		  //------------------------------------
	      Bitmap bmpT =  BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/"+con.getResources().getString(R.string.app_name)+"_tmp/temp_Full_Size"+Integer.toString(idUBazi)+".jpg");
		  // Any exception in this block is swallowed, so the unregister step below still runs.
		  instancaSlike.setImageBitmap(bmpT);
	       //-------------------------
	        Log.i("provera_za_skidanje", "Prolazi ovdeeeeeeeeeeeeeeeeeee");
  		}
  		
  } //ako napravi bilo kakav problem
	catch (Exception e1)
	{
		
	}
	  
	  // This runs after both success and failure, so the list only holds tasks still in flight.
	  FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.remove(this); //skidamo task iz reference
  }
}
