/*
 * Shows one picture at full width in a zoomable PhotoView and sets the part the user has framed as
 * the device wallpaper. onCreateView sizes the views to half the screen height and decodes the
 * image chosen by FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu in the activity's active list.
 * That image is read either from its stored full-size path or from a temp file under DCIM. The
 * button starts a worker thread that crops, scales and applies the bitmap, then reports
 * NITT1ZAVRSENA or NITT1PREKINUTA to the handler, which closes the dialog and refreshes the
 * single-image view. Any exception while building the view sends the app to InicijalizujLink and
 * finishes the activity.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.albelio.pomocne.StaticMembers;
import com.wiz.animalwallpapers.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ValidFragment")
public class Fragment_postavi_wallpaper extends Fragment 
{
	public Fragment_postavi_wallpaper() 
	{
	
	}

	public Fragment_postavi_wallpaper(int broj_kategorije) 
	{
		

	}
	
	
	@Override
	public void onDestroy() {
		System.gc();
		
		super.onDestroy();
		
		
	}



	FragmentChangeActivity fca;
	
	private PhotoViewAttacher mAttacher;



	ImageView ImageOkvir;
	private PhotoView photoViewImage;
	int height;
	int width;

	public String imeAplikacije;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		

		imeAplikacije = getResources().getString(R.string.app_name);
		View conView;
		try
		{
			 conView = inflater.inflate(R.layout.fragment_postavi_wallpaper,null);

			ImageOkvir = (ImageView)conView.findViewById(R.id.okvir);
			photoViewImage = (PhotoView)conView.findViewById(R.id.iv_photo);
			
			
			  mAttacher = new PhotoViewAttacher(photoViewImage);
			  mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
			  // CENTER_CROP fills the view before any zoom, and zoom is capped at twice that
			  // scale.
			  mAttacher.setMaximumScale(2);
			  DisplayMetrics dm = getResources().getDisplayMetrics();
			  width= dm.widthPixels;
			  height = dm.heightPixels;
			  
			  
			  
			  
			  RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					  RelativeLayout.LayoutParams.MATCH_PARENT,
					   RelativeLayout.LayoutParams.MATCH_PARENT);

			  params1.setMargins(7, 0, 7, 0);
			  params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			  photoViewImage.setLayoutParams(params1);
			  
			  
			  RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					  RelativeLayout.LayoutParams.MATCH_PARENT,
					  RelativeLayout.LayoutParams.MATCH_PARENT);

			  params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			  params2.setMargins(5, 0, 5, 0);
			  ImageOkvir.setLayoutParams(params2);

			  
			  
			  // On a 1080x1920 screen the photo is 1080x950 and the frame 1080x960, so with both
			  // centred the frame extends 5 px above and below the photo.
			  photoViewImage.getLayoutParams().height=height/2-10;
			  photoViewImage.getLayoutParams().width=width;
			
			  
			  
			  ImageOkvir.getLayoutParams().height=height/2;
			  ImageOkvir.getLayoutParams().width=width;
			 
			  
			  

				// skinuta selects the image source; the position must be a valid index into
				// nizTrenutnoAktivnogNiza, or get throws and the catch below redirects.
				if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta)
				{
					BitmapFactory.Options opt = new BitmapFactory.Options();
			        opt.inJustDecodeBounds = false;
			        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha;
			        // dithering softens the reduced colour depth, and the full-size image is
			        // decoded without subsampling.
			        opt.inPreferredConfig = Bitmap.Config.RGB_565;
			        opt.inDither = true;
			        Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size,opt);
					photoViewImage.setImageBitmap(Aplikacija.bmp);
				}
				else
				{
					BitmapFactory.Options opt = new BitmapFactory.Options();
			        opt.inJustDecodeBounds = false;
			        opt.inPreferredConfig = Bitmap.Config.RGB_565;
			        opt.inDither = true;
			        // Builds <external storage>/DCIM/<app name>_tmp/temp_Full_Size<idUbazi>.jpg;
			        // for example, idUbazi 42 gives temp_Full_Size42.jpg.
			        Aplikacija.bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/"+  imeAplikacije +"_tmp/" +  "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi)+ ".jpg",opt);
					photoViewImage.setImageBitmap(Aplikacija.bmp);
					
				}

			Button setwallpaper = (Button)conView.findViewById(R.id.postavi_wallpaper_dugme);
			setwallpaper.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					postaviWallpaper();
				}
			});
			
			return conView;
		}
		catch(Exception e)
		{
			// Returns an invisible placeholder so the fragment still has a view while the activity
			// hands over to InicijalizujLink with "vraca" set to "prazan".
			conView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom,null);
			conView.setVisibility(View.INVISIBLE);
			
			
			//prenesi ga na inicijalizaciju apk-a
			Intent in = new Intent(FragmentChangeActivity.instancaKlase, InicijalizujLink.class);
			in.putExtra("vraca", "prazan");
			FragmentChangeActivity.instancaKlase.startActivity(in);
			FragmentChangeActivity.instancaKlase.finish();
			
			
			return conView;
		}
	}
	
	
	/**
	 * Written by the worker thread before it posts NITT1PREKINUTA and read by the handler for that
	 * message; it keeps this default until a failure occurs.
	 */
	public String greskaString="greska_nije_inicijalizovana";

	public void postaviWallpaper()
	{Toast.makeText(FragmentChangeActivity.instancaKlase, "Postavi wallpaper", Toast.LENGTH_SHORT).show();
   Log.e("Postavi WALL","WALLPAPER SET");
	
		Thread t1=new Thread()
		{
		
			public void run()// Crop, scale and set the wallpaper off the UI thread
	    {
	    
			try 
	    	{
	    		
	    		// Waits half a second before reading the PhotoView.
	    		sleep(500);
	    		    
				   WallpaperManager wallpaperManager = WallpaperManager.getInstance(FragmentChangeActivity.instancaKlase.getApplicationContext());
				   // Takes only the currently visible, zoomed and panned region, then stretches it
				   // to twice the screen width by the full height regardless of aspect ratio
				   // (2160x1920 on a 1080x1920 screen); false turns off filtering.
				   Aplikacija.kropovana = photoViewImage.getVisibleRectangleBitmap();	
				
				   
					Aplikacija.kropovana = Bitmap.createScaledBitmap(Aplikacija.kropovana, width*2, height, false); 
				   
				   
		          wallpaperManager.setBitmap(Aplikacija.kropovana );
		       
		        Message poruka=new Message();
				poruka.what=NITT1ZAVRSENA;
				handler.sendMessage(poruka);
				
	    	}
	    	catch (Exception e)
			{
	    		// Any failure, including from sleep or setBitmap, records its text and reports
	    		// NITT1PREKINUTA instead of success.
	    		Fragment_postavi_wallpaper.this.greskaString=e.toString();
	    		Message poruka=new Message();
				poruka.what=NITT1PREKINUTA;
				handler.sendMessage(poruka);
			}			
	
			
	    }	
		};
		
	// PokreniDijalog2 runs only when StaticMembers.continue_first is false, but the handler calls
	// UgasiDijalog2 for every result.
	if(!StaticMembers.continue_first)
		FragmentChangeActivity.instancaKlase.PokreniDijalog2();
	
	Toast.makeText(FragmentChangeActivity.instancaKlase,
			getResources().getString(R.string.setting_up_wallpaper),
				Toast.LENGTH_SHORT).show();
		t1.start();	
	}
	
	/**
	 * The handler's switch uses these codes to tell the worker's success from its failure.
	 */
	public static final int NITT1ZAVRSENA=15;
	public static final int NITT1PREKINUTA=25;
	/**
	 * Built with the no-argument constructor, so messages are delivered on the Looper of the
	 * thread that constructs the fragment rather than on the worker thread.
	 */
	private Handler handler=new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			
			
			
			FragmentChangeActivity.instancaKlase.UgasiDijalog2();
			
			
			switch(msg.what)
			{ 
			case NITT1ZAVRSENA:
			{
				Toast.makeText(FragmentChangeActivity.instancaKlase, 
						getResources().getString(R.string.wallpaper_set),
							Toast.LENGTH_SHORT).show();
				
				// Refreshes the single-image view for the same position once the wallpaper is set.
				FragmentSaListom.fs.postaviSingleViewSlike(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);

				try
				{
					// ZoviOglas runs only after success, and any exception from it is ignored.
					if(FragmentChangeActivity.instancaKlase!=null)
					FragmentChangeActivity.instancaKlase.ZoviOglas();
				
					
				}
				catch(Exception e)
				{
					
				}
				
				
				
				break;
			}
			case NITT1PREKINUTA:
			{
				try
				{
					Toast.makeText(FragmentChangeActivity.instancaKlase, 
							getResources().getString(R.string.problem_setting_wallpaper),
								Toast.LENGTH_SHORT).show();
					
					
					//prosledjuje se greska
					FragmentChangeActivity.instancaKlase.SaljiEvent(greskaString);
					
					// Refreshes the same position as the success case; any exception in this case
					// is swallowed.
					FragmentSaListom.fs.postaviSingleViewSlike(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
					
				}
				catch(Exception e)
				{
					
				}
				
				
				break;
			}
			}
		}	
	};

}
