/*
 * Shows the favourites list as a swipeable pager of full-size images, with buttons to save a copy,
 * drop a favourite, set the image as wallpaper and run a timed slideshow. State is shared through
 * static fields: the list FragmentChangeActivity.nizTrenutnoAktivnogNiza, the current index
 * FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu, and the cache registry
 * InicijalizujLink.kesirani. The pager adapter decodes each page from a saved file, a cache file
 * or a preview, and starts a background cache task for neighbouring pages. When a page is selected
 * and not cached, pokreniNit downloads it on a worker thread and reports back through handler,
 * which refreshes the pager and text and can advance the slideshow. onCreateView must run first,
 * because it sets the static views, fsf and the image array that the adapter and
 * proveriJeLiKesirana rely on.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.zzahg;
import com.albelio.customimageviews.DoubleTapImageview;
import com.albelio.customimageviews.DoubleTapImageview.DoubleTapImageCallback;
import com.albelio.pomocne.KesirajFullSizeSlikeAsyncTask;
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implements DoubleTapImageCallback so pager images report taps here, and Handler.Callback so the
 * HandlerThread made in setupHandlers delivers its message to handleMessage.
 */
public class Fragment_SingleViewSlike_Sa_Slide_om_Favoriti extends Fragment implements DoubleTapImageCallback,Callback{
   
	/**
	 * Message codes that pokreniNit's worker thread posts to handler: the first after the cache
	 * file is written, the second when any exception ends the download.
	 */
	public static final int NITT1ZAVRSENA=12;
	public static final int NITT1PREKINUTA=22;
	ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Request code passed with the wallpaper chooser and matched again in onActivityResult.
	 */
	private final int SET_WALLPAPER=1;
	/**
	 * Set by PokreniSlideShow and cleared by ZaustaviSlideShow; the timer's onFinish and both
	 * handler branches check it before scheduling the next slide.
	 */
	public boolean slideShowAktivan=false;
	private AdView FBadView;
	/**
	 * One slot per list item, filled by instantiateItem by position so the failure branch of
	 * handler can clear the current page's image; its length is fixed when onCreateView runs.
	 */
	public static DoubleTapImageview[] NizDoubleTapSlika;
	/**
	 * Latest created instance, used by the static adapter as the tap listener for every page.
	 */
	public static Fragment_SingleViewSlike_Sa_Slide_om_Favoriti fsf;
	/**
	 * The single pending slideshow countdown, or null when none is pending; pokreniTimer only
	 * creates one when this is null.
	 */
	public CountDownTimer timer;
	private com.google.android.gms.ads.AdView adView;
	/**
	 * Static so the static proveriJeLiKesirana can switch between the details panel and the
	 * empty-list notice.
	 */
	static RelativeLayout dodatniPodaci,dodatniPodaciWrapper,obavestenjePrazanNiz;
	public static String imeAplikacije;
	static TextView trenutnoAktivan,prazanNizText;
	/**
	 * Replaced on every setupHandlers call, so it always points at the newest HandlerThread.
	 */
	private Handler backgroundHandler;
    static LinearLayout kontrolniLayout;
    
	ImageView SaveButton,StartSlideShowButton;
	ImageView trenutnaSlika;
	TextView autorTxt,licencaTxt,imeSlikeTxt;
	ImageView set_remove_favoritesButton,slide_show_button,setWallpaperBtn;
	ViewPager ViewZaSlide;
	LinearLayout black_mask;
	/**
	 * Path of the cache file most recently written by pokreniNit; assigned from the worker thread.
	 */
	String putanjaZaTmpFullSize;
	/**
	 * The background handler's what-codes; only MSG_SAVE_TO_FILE leads to the wallpaper chooser.
	 */
	private static final int MSG_IMAGE_REQUEST_READY_FOR_SETTING = 987484;
	private static final int MSG_SAVE_TO_FILE = 987486;
	SamplePagerAdapter adapter;
	@Override
	public void SingleTapCallback() {
		FragmentChangeActivity.vidljivostDodatnihPodataka=!FragmentChangeActivity.vidljivostDodatnihPodataka;
		PodesiVidljivostDodatnihPodataka();
	}
	@Override
	public void DoubleTapCallback(DoubleTapImageview dtimg) {
		// Toggles between cropped and fitted display; any scale type other than CENTER_CROP goes
		// to CENTER_CROP with view bounds adjusted.
		if (dtimg.getScaleType()==ScaleType.CENTER_CROP){
			dtimg.setScaleType(ScaleType.FIT_CENTER);
		}
		else{ 
			dtimg.setAdjustViewBounds(true);
			dtimg.setScaleType(ScaleType.CENTER_CROP);
			}
	}
	@Override
    public void onDestroy() {
        // slide show i baneri ne smeju da rade posle fragmenta
        if (timer != null)
            timer.cancel();
        if (adView != null)
            adView.destroy();
        if (FBadView != null)
            FBadView.destroy();
        System.gc();
        super.onDestroy();
    }
	public static String no_wallpapers_added;
	/**
	 * Splits p with a StringTokenizer whose delimiter set is the single character '*', so the run
	 * "***" acts as one separator; "fav:***3" gives event "fav:" with parameter click="3". Input
	 * with fewer than two tokens makes the second nextToken throw NoSuchElementException.
	 */
	public void callFlurry(String p){
		Log.e("filter", "flurry"+ p+"!!!!");
		StringTokenizer tokens = new StringTokenizer(p,"***");
		String part1 = tokens.nextToken(); 
		String part2  = tokens.nextToken();  
		Log.e("part1",part1);
		Log.e("part2",part2);
		Map<String, String> flurry_param = new HashMap <String, String>();
        flurry_param.put("click", part2);
		FlurryAgent.logEvent(part1, flurry_param);
	}
	
	
	
	
	
	/**
	 * Static, so it reaches the fragment only through the static fsf and view fields; its page
	 * count and content come from the shared active list.
	 */
	static class SamplePagerAdapter extends PagerAdapter {
		View con_view=null;
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE makes every notifyDataSetChanged discard and rebuild all pages, so a
		    // page re-decodes from its new source after caching, saving or removal.
		    return POSITION_NONE;
		}
		public SamplePagerAdapter() {
			
		}
		@Override
		public int getCount() {
			// Mirrors the shared list, so removing an item and notifying shrinks the pager.
			return FragmentChangeActivity.nizTrenutnoAktivnogNiza.size();
		}
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			LayoutInflater li = (LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			con_view = li.inflate(R.layout.slika_u_slider_u, null);
			
			
			
			DoubleTapImageview photoView = (DoubleTapImageview)con_view.findViewById(R.id.temp_slika);
			// Needs fsf, so pages can only be built after onCreateView has set it.
			photoView.SetDoubleTapImageListeners(fsf);
			NizDoubleTapSlika[position]=photoView;
				
			
			
			
			if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).skinuta){//ako je skinuta zavrsena
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				// RGB_565 uses 2 bytes per pixel instead of 4, so a 1080x1920 image takes about 4
				// MB rather than 8 MB.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inDither = true;
				// Aplikacija.bmp is a single shared field, so each decode overwrites the previous
				// reference.
				Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_full_size,opt);
				photoView.setImageBitmap(Aplikacija.bmp);
			}
			else{//PROVERI DA LI NIJE U KESU
				if (!proveriJeLiKesirana(position)){ //ako nije kesirana prikazuje priview ako je skinut
					Log.i("provera_za_skidanje","nije kesiraN WALLPAPER SA ID_JEM U BAZI "+FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi);
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = false;
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					// inSampleSize 4 decodes at a quarter of each side, 1/16 of the pixels: a
					// 1080x1920 preview becomes 270x480.
					opt.inSampleSize=4;
					opt.inDither = true;
					// Any decode failure is swallowed and the page stays empty until a full-size
					// image arrives.
					try {
						if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).skinutPriview){
	  					Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_priview,opt);
						photoView.setImageBitmap(Aplikacija.bmp);						
						}
						}
	  				catch (Exception e) {
						
					}	
					
					// The current position is skipped here because onCreateView and onPageSelected
					// fetch it through pokreniNit with a progress dialog.
					if (position!=FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu){
						// za date pozicije pokrece taskove za skidanje kao background proces
						boolean vecpostojiTask=false;
						int indeksPronadjenogTaska=0;
						// Scans every task and keeps the index of the last one with the same
						// database id.
						for (int i=0;i<FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.size();i++){
							if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi==FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(i).idUBazi){
								indeksPronadjenogTaska=i;
								vecpostojiTask=true;
							}
						}
						
						// A new task object is built on every call but only started when no task
						// for this id exists yet.
						KesirajFullSizeSlikeAsyncTask noviTaskZaKes = new KesirajFullSizeSlikeAsyncTask(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position), FragmentChangeActivity.instancaKlase, photoView);
						if (vecpostojiTask==false){
							//pokreni kao background proces
							Log.i("provera_za_skidanje","poziva task za kes wallpapera sa ID_JEM U BAZI "+FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi);
							noviTaskZaKes.SkiniFullSizeKes();
						}
						else{
							Log.i("provera_za_skidanje","restaruje mu view");
							// An existing task is pointed at the newly inflated image view, since
							// the view it held may belong to a page the pager has destroyed.
							FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(indeksPronadjenogTaska).instancaSlike=photoView;
						}
					}
				}
				else{
					//uzmi sliku iz kesa
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = false;
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inDither = true;
   					// Cache file naming shared with pokreniNit and handleMessage:
   					// DCIM/<app_name>_tmp/temp_Full_Size<id>.jpg, so id 42 maps to
   					// temp_Full_Size42.jpg.
   					Aplikacija.bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/"+imeAplikacije+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi)+".jpg",opt);
   					photoView.setImageBitmap(Aplikacija.bmp);
				}
			}
			
			container.addView(con_view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			return con_view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			container.removeView((View) object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == object;
		}

	}
	
	
	
	
	
	
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Sized before the adapter is attached, because instantiateItem writes into it by
		// position.
		NizDoubleTapSlika=new DoubleTapImageview[FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()];
		fsf=this;
		// write takes content first, then file name: this stores "favoriti" in the private file
		// trenutno and "nije_kliknuo" in the file indeks.
		write("favoriti", "trenutno");
		write("nije_kliknuo","indeks");
		// Kept in a static field because the static proveriJeLiKesirana has no access to
		// resources.
		no_wallpapers_added=getResources().getString(R.string.no_wallpapers_added);
		
		View convertView;
				// Any exception during setup jumps to the catch below, which hides a fresh view,
				// starts InicijalizujLink with extra vraca="prazan" and finishes the activity.
				try{
					FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.favorites)+" ("+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size())+")");
					imeAplikacije=getResources().getString(R.string.app_name);
					convertView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);
					if (!read("prvi_put_single_tutorijal").equals("")){}
					// read returns "" when the file does not exist, so the tutorial starts only
					// until the marker file below has been written.
					if(read("prvi_put_single_tutorijal").equals("")){
						FragmentChangeActivity.tutorijalPrikazan=true;
						Intent inTut=new Intent(FragmentChangeActivity.instancaKlase,Tutorijal.class);
						startActivity(inTut);
			   			write("vec_pokrenut", "prvi_put_single_tutorijal");
			   		}
					
					
					dodatniPodaci=(RelativeLayout)convertView.findViewById(R.id.dodatni_podaci);
					dodatniPodaciWrapper=(RelativeLayout)convertView.findViewById(R.id.dodatni_podaci_wrapper);
					obavestenjePrazanNiz=(RelativeLayout)convertView.findViewById(R.id.prazan_niz_obavestenje);
	   				prazanNizText=(TextView)convertView.findViewById(R.id.prazanNizText);
					black_mask=(LinearLayout)convertView.findViewById(R.id.black_mask);
					autorTxt=(TextView)convertView.findViewById(R.id.ime_autora_i_sajt);
					licencaTxt=(TextView)convertView.findViewById(R.id.licenca);
					imeSlikeTxt=(TextView)convertView.findViewById(R.id.ime_slike);
					ViewZaSlide=(ViewPager)convertView.findViewById(R.id.vzs);
					
					slide_show_button=(ImageView)convertView.findViewById(R.id.start_slide_show);
					slide_show_button.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							PokreniSlideShow();
							}
						});
					setWallpaperBtn=(ImageView)convertView.findViewById(R.id.set_wallpaer);
					setWallpaperBtn.setOnClickListener(new OnClickListener(){
				        @Override
				        public void onClick(View arg0) {
				        	String tmp=FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).imeSlike;
		   					Log.e("###", tmp);
		   					// Logs a 1-based position: for index 2 the string is "fav:***3",
		   					// giving event "fav:" with click "3".
		   					callFlurry("fav:***"+Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1));
		   					
		   					if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
		   						// Each click starts a new HandlerThread; handleMessage quits that
		   						// thread's looper after its one message.
		   						setupHandlers();
		   						FragmentChangeActivity.instancaKlase.show_ads=true;
		   						// The message is handled on the background looper, where
		   						// MSG_SAVE_TO_FILE builds the file URI and opens the chooser.
		   						Message msgObj = backgroundHandler.obtainMessage();
		   						msgObj.what = MSG_SAVE_TO_FILE;
		   						msgObj.arg1= MSG_IMAGE_REQUEST_READY_FOR_SETTING;
		   						backgroundHandler.sendMessage(msgObj);
		   					}
				        }
				    });
					
					kontrolniLayout=(LinearLayout)convertView.findViewById(R.id.kontrolni_layout);
					SaveButton=(ImageView)convertView.findViewById(R.id.save_wallpaper);
					SaveButton.setOnClickListener(new OnClickListener(){
						
						@Override
						public void onClick(View arg0) {
							// Toggles the saved copy of the current item; skinuta=true means a
							// copy exists at putanjaExternaMemorija_full_size.
							if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
								int rowid=FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;
								if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta){
									// Unsaving clears the flag and the database field, swaps the
									// icon, deletes the saved file and re-downloads to cache if
									// needed, since the page now has to load from the cache.
									FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta=false;
									FragmentChangeActivity.instancaKlase.promeniUbaziSaved(rowid, false);
									SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
									Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.saved_wallpaper_removed), Toast.LENGTH_SHORT).show();
									File file=new File(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size);
									file.delete();
									if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu))
										pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);//PROVERI DA LI NIJE U KESU I PROVERI DALI TREBA KESIRATI
								}
								else{
									// Saving copies the cache file to the saved path; if the cache
									// file is missing, the FileInputStream constructor throws and
									// the catch shows problem_saving.
									InputStream in = null;
									OutputStream out = null;
									try {
							   			in = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/"+imeAplikacije+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi)+".jpg");
							   			out = new FileOutputStream(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size);        
							   			// Copies in 1 KB chunks, so a 2.5 MB image takes about
							   			// 2560 reads.
							   			byte[] buffer = new byte[1024];
							   			int read;
							   			while ((read = in.read(buffer)) != -1) {
							   				out.write(buffer, 0, read);
							   				}
							   			in.close();
							   			out.flush();
							   			out.close();
							   			// Flag and database are updated only after the copy
							   			// finishes, so a failed copy leaves the item marked
							   			// unsaved.
							   			FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta=true;//true oznacava da je SACUVANA
							   			FragmentChangeActivity.instancaKlase.promeniUbaziSaved(rowid, true);
							   			SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
							   			Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.wallpaper_saved), Toast.LENGTH_SHORT).show();
							   	    }  
								catch (Exception e) {
							   			
							   		Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.problem_saving), Toast.LENGTH_SHORT).show();
							   		try {
							   			if (in != null) in.close();
							   			if (out != null) out.close();
							   		} catch (IOException e1) {
							   			e1.printStackTrace();
							   		}
							   		}
								}
							// Rebuilds pages so the current one re-decodes from whichever file now
							// applies.
							adapter.notifyDataSetChanged();

							}
						}
					});
					set_remove_favoritesButton=(ImageView)convertView.findViewById(R.id.set_remove_favorite);//UKLONI IZ FAVORITA-RADI IZ FAVORITA POSEBNA LOGIKA
					set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
					set_remove_favoritesButton.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
								int rowid=FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;
								// Clears the favourite flag in memory and in the database, then
								// removes the item from the shared list; the same index then
								// points at the item that followed.
								FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit=false;
								FragmentChangeActivity.instancaKlase.promeniUbaziFavorit(rowid, false);
								Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.favorite_wallpaper_removed), Toast.LENGTH_SHORT).show();
								FragmentChangeActivity.nizTrenutnoAktivnogNiza.remove(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
								adapter.notifyDataSetChanged();
								if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu))
									pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);//PROVERI DA LI NIJE U KESU I PROVERI DALI TREBA KESIRATI
								// The counter reads "index+1/size", for example 3/7.
								trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
								setujStanjaDugmica();
							}
						}
					});
					trenutnoAktivan=(TextView)convertView.findViewById(R.id.trenutno_aktivan);
					adapter = new SamplePagerAdapter();
					ViewZaSlide.setAdapter(adapter);
					// Keeps three pages on each side built, so instantiateItem, and with it the
					// cache tasks, runs for neighbours ahead of a swipe.
					ViewZaSlide.setOffscreenPageLimit(3);
					pageChangeListener = new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrollStateChanged(int arg0) {}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {}
						@Override
						public void onPageSelected(int position) {
							
							//ZATVARA TASK KES ZA IZABRANU SLIKU
							boolean postojiUListi=false;
								int indeksUListiGdeSeNalazi=0;
								for (int i=0;i<FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.size();i++){
									if (FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(i).idUBazi==FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi){
										postojiUListi=true;
										indeksUListiGdeSeNalazi=i;
									}
								}
								if (postojiUListi){
									FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(indeksUListiGdeSeNalazi).cancel(true);
				 					FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.remove(indeksUListiGdeSeNalazi);
									
								}
							
							
							// The shared index is updated first, since the ad check, the counter,
							// the button states and pokreniNit all read it.
							FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu=position;
							// The second test fires every 12 pages: with Splash.RandomAdsPosition
							// = 3, positions 3 and 15 (shown as 4/… and 16/…) satisfy (pos+1)%12
							// == 4.
							if ((((FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)%Splash.RandomAdsPosition)+1)==0 || ((FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)%12)==(Splash.RandomAdsPosition+1)){
								Log.e("Treba reklama!", "REKLAMA");
								// The black mask covers the pager while the activity's ZoviOglas
								// runs.
								black_mask.setVisibility(View.VISIBLE);
								
								FragmentChangeActivity.instancaKlase.ZoviOglas();
								
								
								// With an interstitial, the mask is removed and the controls
								// restored one second later by a separate thread; otherwise this
								// happens at once.
								if (FragmentChangeActivity.instancaKlase.show_interstital){
									 
									  Thread myThread = new Thread() {
										   @Override
										   public void run() {
									  try {
									      sleep(1000);
									      // After the one-second sleep, the restore runnable is
									      // passed to zzahg.runOnUiThread.
									      zzahg.runOnUiThread(new Runnable() {
									         
										   @Override
									         public void run() {
									    	   black_mask.setVisibility(View.INVISIBLE);
												trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
												setujStanjaDugmica();
												EnableKontrolniLayoute(true);
											}
									      });
									      } catch (InterruptedException e) {
										  e.printStackTrace();
									    }
										  }
										 };
										 myThread.start();
								}
								else{
									black_mask.setVisibility(View.INVISIBLE);
									trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
									setujStanjaDugmica();
									EnableKontrolniLayoute(true);
								}
								
							}
							else{
			  					trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
								setujStanjaDugmica();
								EnableKontrolniLayoute(true);
			  				}
							if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu))
		  						pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
						}
					};
					ViewZaSlide.setOnPageChangeListener(pageChangeListener);
					// Opens the pager at the image picked in the list; the counter, buttons and
					// download below are also run directly for this starting page.
					ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
					trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
					setujStanjaDugmica();
					EnableKontrolniLayoute(true);
					if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu))
						pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
					
					
					// AdMob and Facebook banners compete for this layout; each is added only while
					// the layout is empty, so the first to load keeps the slot.
					final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.lin_AdMob);     
				    adView = new com.google.android.gms.ads.AdView(FragmentChangeActivity.instancaKlase);
				    adView.setAdSize(AdSize.SMART_BANNER);
				    adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		    		
		    		AdRequest adRequest;
						adRequest = new AdRequest.Builder()
				    	  .build();
					    adView.loadAd(adRequest);
					    adView.setAdListener(new AdListener(){

							@Override public void onAdOpened() {}

							@Override public void onAdFailedToLoad(int errorCode) {}

							@Override
							public void onAdLoaded() {
								if (layout.getChildCount() == 0){
									layout.addView(adView);
						        } 
							}
							@Override public void onAdClosed()
							{
							}

							@Override
							public void onAdLeftApplication()
							{
							} 
							
					    });
					  
		    				
					try {
						// Created inside its own try so a failure here is only logged and does not
						// trigger the outer fallback.
						FBadView = new AdView(FragmentChangeActivity.instancaKlase, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
						FBadView.setAdListener(new com.facebook.ads.AdListener() {
					            @Override
					            public void onError(final Ad ad, final AdError error) {
					            	// When the Facebook banner fails, the AdMob request is loaded
					            	// again.
					            	adView.loadAd(adRequest);
					            	Log.i("Reklame","NIJE Ucitan FACEBOOK baner");
					            }
						        @Override
						        public void onAdLoaded(Ad ad) {
						            Log.i("Reklame","Ucitan FACEBOOK baner");
						        	if (layout.getChildCount() == 0){
						        		layout.addView(FBadView);
									}
						        	 
						        }

						        @Override
						        public void onAdClicked(Ad ad) {
						        	Log.i("Reklame","KLIKNUT FACEBOOK baner");
						        }

						        @Override
						        public void onLoggingImpression(Ad ad) {}
						    });
						
						
						FBadView.loadAd();
						} catch (Exception e1) {
					
							Log.e("Pukao fb banner", e1.toString());
					}
					// Applies the stored details-visibility flag to the newly inflated view.
					PodesiVidljivostDodatnihPodataka();
				}
				catch (Exception e1) {
					
					// Inflates a hidden view so onCreateView still returns something while the
					// activity is being finished.
					convertView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);
					convertView.setVisibility(View.INVISIBLE);
					Intent in = new Intent(FragmentChangeActivity.instancaKlase, InicijalizujLink.class);
					in.putExtra("vraca", "prazan");
   					FragmentChangeActivity.instancaKlase.startActivity(in);
   					FragmentChangeActivity.instancaKlase.finish();
   					}
			
		
		return convertView;
	}
	
	
	@Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
	        case MSG_IMAGE_REQUEST_READY_FOR_SETTING: {
				Log.e("MSG_IMAGE_REQUEST","YES");
				break;
			}

	        case MSG_SAVE_TO_FILE: {
				Log.e("MSG_SAVE_TO_FILE","YES");
	       		// Builds a file URI for the full-size image of the current item, saved or cached,
	       		// to be offered to wallpaper apps.
	       		String putanja="file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/"+imeAplikacije+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi)+".jpg";
	       		if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta)
	       			putanja = "file:///" + FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size;
	       		Log.e("Putanja", putanja);
	       		Uri savedImageDataForWallpaper = Uri.parse(putanja);
	       		setImageAsWallpaperPicker(savedImageDataForWallpaper);
				break;
			}
	        default: {
				Log.e("DEFAULT","SWITCH");
				break;
			}
        }

        // setupHandlers pokrece nit za svaku poruku; nit se gasi kad je poruka obradjena.
        Looper.myLooper().quit();
        // Returning false lets the Handler's own handleMessage run as well; a plain Handler built
        // with a callback does nothing there.
        return false;
    }
	
	/**
	 * Asks the package manager which activities accept ACTION_ATTACH_DATA for a JPEG and builds
	 * one explicit intent per matching activity, skipping packages whose name contains
	 * com.android.contacts. The first intent becomes the chooser target and the rest are offered
	 * as initial intents; the result comes back in onActivityResult as SET_WALLPAPER.
	 */
	private void setImageAsWallpaperPicker(Uri path) {
		Log.e("setWallpaperPicker", "TEST");
		List<Intent> shareIntentsLists = new ArrayList<Intent>();
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// setDataAndType below replaces this type with the MIME type looked up for "jpg", which is
		// image/jpeg.
		intent.setType("image");
		String mimeType = null;

		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		mimeType = mimeTypeMap.getMimeTypeFromExtension("jpg");
		intent.setDataAndType(path, mimeType);
		intent.putExtra("mimeType", mimeType);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		List<ResolveInfo> resInfos = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		if (!resInfos.isEmpty()) {
			// The loop runs per activity, so a package with two matching activities gets two
			// intents.
			for (ResolveInfo resInfo : resInfos) {
				String packageName = resInfo.activityInfo.packageName;
				Log.e("paketi#", packageName);
				if (packageName.toLowerCase().contains("com.android.contacts")) {
					// do nothing
				} else {

					Intent intentZaPaket = new Intent(Intent.ACTION_ATTACH_DATA);
					intentZaPaket.setType("image");
					intentZaPaket.setPackage(packageName);
					mimeType = mimeTypeMap.getMimeTypeFromExtension("jpg");
					intentZaPaket.setDataAndType(path, mimeType);
					intentZaPaket.putExtra("mimeType", mimeType);
					shareIntentsLists.add(intentZaPaket);
				}
				
			
				}
			if (!shareIntentsLists.isEmpty()) {
				Intent chooserIntent = Intent.createChooser(
						shareIntentsLists.remove(0), "SET WALLPAPER");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						shareIntentsLists.toArray(new Parcelable[] {}));
				startActivityForResult(chooserIntent, SET_WALLPAPER);
			} else {
				Log.e("Error", "No Apps can perform your task");
			}
		}
		
		}
					
	
	
	/**
	 * Starts a new background thread with its own looper and routes its messages to this
	 * fragment's handleMessage.
	 */
	private void setupHandlers() {
    	HandlerThread handlerThread = new HandlerThread("background");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper(), this);
	}
	
	/**
	 * Builds a worker that downloads the item's link_na_sliku, decodes it as RGB_565, rewrites it
	 * as a quality-100 JPEG at the cache path, records the id in kesirani, and posts NITT1ZAVRSENA
	 * or NITT1PREKINUTA with arg1 set to the position. The worker is started only when the current
	 * item has no saved copy.
	 */
	public void pokreniNit(int pozicija){
		final int odKogaJePokrenutaNit=pozicija;
		Thread t1=new Thread(){
  			@Override
  				public void run(){
  				try{
  					File sdCard = Environment.getExternalStorageDirectory();
  					File dir = new File (sdCard.getAbsolutePath() + "/DCIM/"+getResources().getString(R.string.app_name)+"_tmp");
  					// mkdirs creates the cache folder and its parents, and does nothing if it
  					// already exists.
  					dir.mkdirs();
  					// Cache file and URL both come from the item at the given position.
  					putanjaZaTmpFullSize=Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/"+getResources().getString(R.string.app_name)+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi)+".jpg";
  					File file = new File(putanjaZaTmpFullSize);
  					
  					URL url = new URL(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).link_na_sliku);
  					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
             		connection.setDoInput(true);
             		connection.connect();
             		InputStream input = connection.getInputStream();
             		BitmapFactory.Options opt=new BitmapFactory.Options();
             		opt.inJustDecodeBounds =false;
             		opt.inPreferredConfig = Bitmap.Config.RGB_565;
             		opt.inDither = true;
   					// decodeStream returns null for data it cannot decode; compress then throws,
   					// and the catch below reports NITT1PREKINUTA.
   					Bitmap tempfajl = BitmapFactory.decodeStream(input,null,opt);
             		input.close();
   					FileOutputStream out = new FileOutputStream(file);
             		try {
             			tempfajl.compress(Bitmap.CompressFormat.JPEG, 100, out);
             		} finally {
             			out.close();
             		}
             		KesTempKlasa obj=new KesTempKlasa();
             		obj.idUbazi=FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi;
             		obj.kesiran=true;
             		// Registering the id here makes later proveriJeLiKesirana calls return true,
             		// so the image is not downloaded again.
             		InicijalizujLink.kesirani.add(obj);
             		
             		Message poruka = new Message();
     				poruka.arg1 = odKogaJePokrenutaNit;
    				poruka.what = NITT1ZAVRSENA;
    				handler.sendMessage(poruka);
  				}
  				catch(Exception e){
    				Message poruka = new Message();
    				poruka.arg1 = odKogaJePokrenutaNit;
      				poruka.what = NITT1PREKINUTA ;
      				handler.sendMessage(poruka);
  				}
  			}//run	
   		};//t1	
	   		
	   	// The check reads the current position, not the position passed in; the activity's dialog
	   	// receives the thread before it starts.
	   	if (!FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta){
		   	FragmentChangeActivity.instancaKlase.PokreniDijalog(t1);
		   	t1.start();
		}
		
	}
	//Handler koji poziva adapter
	private Handler handler = new Handler() {
   		@Override
   				public void handleMessage(Message msg) {
  					switch (msg.what) {
  						case NITT1ZAVRSENA:{
  							try{
  								FragmentChangeActivity.instancaKlase.UgasiDijalog();
  								// Rebuilds pages so the current one now decodes from the new cache
  								// file.
  								adapter.notifyDataSetChanged();
  								// Details are read from the database for the current position, not
  								// for the position in msg.arg1.
  								WallpaperObjekatClass pomWallpaperOBJ=FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi);
  								
  								autorTxt.setText(pomWallpaperOBJ.autorSlike+"-"+pomWallpaperOBJ.sajtAutora);
  								licencaTxt.setText(pomWallpaperOBJ.licenca);
  								imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
  								// Resumes the slideshow with the configured delay once the current
  								// image is ready.
  								if (slideShowAktivan)
  			   						pokreniTimer(5);
  							}
  							catch(Exception e){
  								
  							}
  						break;
  						}
  						
  						case NITT1PREKINUTA:{
		  					try{
		  						FragmentChangeActivity.instancaKlase.UgasiDijalog();
		  						//PRIKAZ OBAVESTENJA FULL SIZE WALLPAPERA
	  							Handler hn = new Handler(); 
	  							hn.postDelayed(new Runnable(){ 
		  							public void run(){ 
		  							// The current page's image is cleared 500 ms after the
		  							// failure.
		  							NizDoubleTapSlika[FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu].setImageBitmap(null);
	  							    }}, 500); //millisecnds delay
	  							
	  							
	  							
	  							// The download-problem dialog is shown at most once while
	  							// prikazanProblemSaDownloadomFullSize stays true, 700 ms after the
	  							// failure.
	  							if (FragmentChangeActivity.prikazanProblemSaDownloadomFullSize==false){
	  								FragmentChangeActivity.problemFullSizeSaSvimWallpaperima=false;
	  								FragmentChangeActivity.prikazanProblemSaDownloadomFullSize=true;
	  								Handler hnn = new Handler(); 
	  								hnn.postDelayed(new Runnable(){ 
		  								public void run(){ 
	  									FragmentChangeActivity.instancaKlase.PrikaziDijalogProblemSaDownloadomFullSize();
	  							    }}, 700); //millisecnds delay
	  							}
	  							//PRIKAZ OBAVESTENJA FULL SIZE WALLPAPERA
	  							
	  							
	  							//AKO NEMA INTERNET KONEKCIJE PRIKAZUJE PORUKU 
	  							if (FragmentChangeActivity.instancaKlase.isOnline()==true){
	  								autorTxt.setText(getResources().getString(R.string.problem_downloading_image));
	  							}
	  							else{
	  								autorTxt.setText(getResources().getString(R.string.no_internet_connection));
				  				}
	  							
	  							licencaTxt.setText("");
		  						// Disables all four buttons, since there is no full-size image to
		  						// save or set.
		  						EnableKontrolniLayoute(false);
		  						// Passing 0 gives a 250 ms countdown, so the slideshow moves past
		  						// the failed image quickly.
		  						if (slideShowAktivan)
			 						pokreniTimer(0);
			  				}
		  					catch(Exception e){
		  					}
  						break;
  						}

  					}//switch
   				}//handleMessage
	};//Handler
	
	
	/**
	 * Returns whether the item's id appears in kesirani by scanning all entries, and also switches
	 * between the details panel and the empty notice. An empty list returns true, so callers never
	 * call pokreniNit for it. Needs the static views set by onCreateView.
	 */
	public static boolean proveriJeLiKesirana(int pozicija){
		boolean jesteKesirana=false;
		if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
			dodatniPodaci.setVisibility(View.VISIBLE);
			obavestenjePrazanNiz.setVisibility(View.GONE);
			for (int i=0;i<InicijalizujLink.kesirani.size();i++){
				if (InicijalizujLink.kesirani.get(i).idUbazi==FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(pozicija).idUbazi)
					jesteKesirana=true;					
			}
		}
		else{
			jesteKesirana=true;
			dodatniPodaci.setVisibility(View.GONE);
			obavestenjePrazanNiz.setVisibility(View.VISIBLE);
			prazanNizText.setText(no_wallpapers_added);
		}
		return(jesteKesirana);
	}
	
	/**
	 * Walks kesirani and removes entries whose id matches rowId as it finds them.
	 */
	public void izbrisiIzKesiranih(int rowId){
		for (int i=0;i<InicijalizujLink.kesirani.size();i++)
			if (rowId==InicijalizujLink.kesirani.get(i).idUbazi)
				InicijalizujLink.kesirani.remove(i);
	}
	
	
	/**
	 * Refreshes the title count, the detail texts and the save icon for the current item; the
	 * texts stay blank only when the item is neither cached nor saved. An empty list hides the
	 * whole control layout instead.
	 */
	public void setujStanjaDugmica(){
		FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.favorites)+" ("+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size())+")");
		if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
			if(!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)){
				
					if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta==false){
						autorTxt.setText("");
						licencaTxt.setText("");
						imeSlikeTxt.setText("");
					}
					else{
					
						WallpaperObjekatClass pomWallpaperOBJ=FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi);
						autorTxt.setText(pomWallpaperOBJ.autorSlike+"-"+pomWallpaperOBJ.sajtAutora);
						licencaTxt.setText(pomWallpaperOBJ.licenca);
						imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
					}
			}
			else{
				WallpaperObjekatClass pomWallpaperOBJ=FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi);
				autorTxt.setText(pomWallpaperOBJ.autorSlike+"-"+pomWallpaperOBJ.sajtAutora);
				licencaTxt.setText(pomWallpaperOBJ.licenca);
				imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
			}
			// The minus icon shows a saved copy exists; plus shows it does not.
			if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta)
				SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
			else
				SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
		}
		else{
			kontrolniLayout.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * All four buttons are always enabled or disabled together.
	 */
	public void EnableKontrolniLayoute(boolean b){
		if (b){
			set_remove_favoritesButton.setEnabled(true);
			SaveButton.setEnabled(true);
			setWallpaperBtn.setEnabled(true);
			slide_show_button.setEnabled(true);
		}
		else{
			set_remove_favoritesButton.setEnabled(false);
			SaveButton.setEnabled(false);
			setWallpaperBtn.setEnabled(false);
			slide_show_button.setEnabled(false);
		}
	}
	
	
	/**
	 * Writes content to the app's private file fileName with MODE_PRIVATE, replacing any earlier
	 * content; failures are only printed.
	 */
	public void write(String content,String fileName){
		FileOutputStream fos;
        try {
            fos = FragmentChangeActivity.instancaKlase.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } 
		catch (FileNotFoundException e) {
             e.printStackTrace();
        } 
		catch (IOException e) {
             e.printStackTrace();
        }
    }
	
	/**
	 * Returns the file's bytes decoded with the default charset, or "" when the file is missing or
	 * cannot be read; the buffer is sized by available() before reading.
	 */
	public String read(String fileName){
		String content="";
		FileInputStream fis;
		try {
		    fis = FragmentChangeActivity.instancaKlase.openFileInput(fileName);
		    try {
		    	byte[] input = new byte[fis.available()];
		    	while (fis.read(input) != -1) {}
		    	content+=new String(input); 
		    } finally {
		    	fis.close();
		    }
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	return content;
	}
	
	/**
	 * Opens the MaskaZaSlideshow activity, marks the slideshow active and schedules the first
	 * advance.
	 */
	public void PokreniSlideShow() {
			Intent inMaskaSlideshow=new Intent(FragmentChangeActivity.instancaKlase,MaskaZaSlideshow.class);
			startActivity(inMaskaSlideshow);
			slideShowAktivan=true;
			pokreniTimer(5);
			slide_show_button.setImageResource(R.drawable.w_f_slideshow_pressed);
			Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_started), Toast.LENGTH_SHORT).show();
	}
	
	 /**
	  * Clears the flag before cancelling, so a countdown that still finishes does not advance.
	  */
	 public void ZaustaviSlideShow() {
		slideShowAktivan=false;
		ugasiTimer();
	 	slide_show_button.setImageResource(R.drawable.w_f_slideshow_normal);
	 	Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_stoped), Toast.LENGTH_SHORT).show();
	 }
	 
	 /**
	  * Delay is the number of seconds stored in the file vreme_slide_show times 1000, so "7" gives
	  * 7000 ms; the file must hold a decimal number or Long.valueOf throws. An argument of 0
	  * overrides this to 250 ms, and any other value is ignored.
	  */
	 public void pokreniTimer(int vreme){
		String vremeZaSlideShow=read("vreme_slide_show");
		long vremeZaAlarm=(Long.valueOf(vremeZaSlideShow))*1000;
		if (vreme==0)
			vremeZaAlarm=250;
		
		
	 	// When a countdown is already pending, the call does nothing, so repeated calls never
	 	// stack timers.
	 	if (timer==null){
			timer = new CountDownTimer(vremeZaAlarm, 250) {
			    public void onTick(long millisUntilFinished) {}
			    public void onFinish() {
			    	// Cleared first so the pokreniTimer calls below can create the next countdown.
			    	timer=null;
			    	if (slideShowAktivan){
			    		// Wraps around: with 5 items, index 4 goes back to 0.
			    		if (FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu<FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()-1)
	    				FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu++;
	    				else
	    					FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu=0;
	    				// setCurrentItem fires onPageSelected, which downloads the image if it is
	    				// not cached; the handler then restarts the timer.
	    				ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
					
	    				// The next countdown starts here only when the new image is saved or
	    				// cached; otherwise the handler restarts it after the download ends.
	    				if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta)
	    					pokreniTimer(5);
	    				else{
	    					if (proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)){
	    						pokreniTimer(5);
	    					}
	    				}
		    		}
			    }
			}.start();
	 	}
	 	
	 }
	 
	 /**
	  * Always leaves timer null, so the next pokreniTimer can create a fresh countdown.
	  */
	 public void ugasiTimer(){	 	
		    if (timer!=null)
		    	timer.cancel();
		    timer=null;
	 }
	 
	 /**
	  * Visible keeps the details panel's space while showing it; INVISIBLE hides it but still
	  * reserves its space in the layout.
	  */
	 public void PodesiVidljivostDodatnihPodataka(){
		 if(FragmentChangeActivity.vidljivostDodatnihPodataka){
			 dodatniPodaciWrapper.setVisibility(View.VISIBLE);
		 }else{
			 dodatniPodaciWrapper.setVisibility(View.INVISIBLE);
		 }
	 }
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		 super.onActivityResult(requestCode, resultCode, data);
		 Log.e("onActivityCODE", String.valueOf(requestCode));
		 if (requestCode==SET_WALLPAPER){
		 FragmentChangeActivity.instancaKlase.ZoviOglas();
		 }
		}
	 }
