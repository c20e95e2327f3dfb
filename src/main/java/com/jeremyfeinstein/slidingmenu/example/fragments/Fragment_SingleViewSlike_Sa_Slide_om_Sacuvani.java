/*
 * Shows the saved wallpapers of FragmentChangeActivity.nizTrenutnoAktivnogNiza in a ViewPager, one
 * page per item. The shared static index FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu is the
 * current item that the buttons, the counter and the page listener read and write. On each page
 * change the counter, metadata and buttons are refreshed and an interstitial may be requested. An
 * image not yet on disk is downloaded on a worker thread into a temp JPEG under DCIM, added to
 * InicijalizujLink.kesirani, and reported to a main handler that closes the progress dialog and
 * rebuilds the pages. Setting a wallpaper goes through a one-shot HandlerThread that builds a file
 * URI and opens an app chooser, and a CountDownTimer drives the slide show by advancing the shared
 * index.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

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
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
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
import com.wiz.animalwallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Serves both as the page images' tap callback and as the Handler.Callback of the background
 * looper made in setupHandlers.
 */
public class Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani extends Fragment implements DoubleTapImageview.DoubleTapImageCallback,Handler.Callback {
	/**
	 * Set to the current instance at the start of onCreateView; the static adapter passes it to
	 * each page's DoubleTapImageview as tap listener, so it must be set before the adapter is
	 * attached.
	 */
	public static Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani fss = null;
	ImageView trenutnaSlika,setWallpaperBtn,set_remove_favoritesButton, StartSlideShowButton,SaveButton,slide_show_button;
	/**
	 * Static so that the static proveriJeLiKesirana can switch between the details panel and the
	 * empty-list notice; they hold the views of the latest onCreateView.
	 */
	static TextView trenutnoAktivan,prazanNizText;
	TextView licencaTxt,autorTxt,imeSlikeTxt;
	static RelativeLayout obavestenjePrazanNiz;
	
	static RelativeLayout dodatniPodaci, dodatniPodaciWrapper;
	LinearLayout black_mask;
	
	/**
	 * Non-null only while a slide-show countdown runs; pokreniTimer creates a new one only when
	 * this is null.
	 */
	public CountDownTimer timer;
	private AdView FBadView;
	private com.google.android.gms.ads.AdView adView;
	/**
	 * Bound to a new HandlerThread on each set-wallpaper click; that thread's looper quits after
	 * one message.
	 */
	private Handler backgroundHandler;
	/**
	 * Request code given to the chooser so onActivityResult can recognise its return.
	 */
	private final int SET_WALLPAPER =1;
	private static final int MSG_IMAGE_REQUEST_READY_FOR_SETTING = 987484;
	private static final int MSG_SAVE_TO_FILE = 987486;
	
	/**
	 * Message what codes the download thread sends to handler for a finished or a failed download.
	 */
	public static final int NITT1ZAVRSENA = 12,NITT1PREKINUTA=22;
	/**
	 * Copied from resources in onCreateView so static code can build the temp path and the
	 * empty-list text.
	 */
	public static String imeAplikacije, no_wallpapers_added;
	/**
	 * Last temp path computed by a download thread; each new thread overwrites it.
	 */
	String putanjaZaTmpFullSize;
	public boolean slideShowAktivan = false;
	static LinearLayout kontrolniLayout;
	ViewPager ViewZaSlide;
	SamplePagerAdapter adapter;
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int pozicija) {
			// The selected page becomes the shared current index that the buttons, handlers and
			// timer use.
			FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu = pozicija;
			//proveri da li treba prikazati reklamu
			if((FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)%Splash.RandomAdsPosition+1 != 0  && (FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)%12 != Splash.RandomAdsPosition+1){
				trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
				setujStanjaDugmica();
				EnableKontrolniLayoute(true);
			
			}
			else{//inace ZoviOglas
				Log.e("Treba reklama!","REKLAMA");
				// The black mask covers the pager while the activity's ZoviOglas is called.
				black_mask.setVisibility(View.VISIBLE);
				FragmentChangeActivity.instancaKlase.ZoviOglas();
				// When show_interstital is set, the refresh waits one second on a separate thread;
				// otherwise it runs at once.
				if(FragmentChangeActivity.show_interstital){
					Thread myThread = new Thread(){
						@Override
						public void run() {		
							try {
								sleep(1000);
								// The refresh touches views, so it is wrapped in a runnable handed
								// to zzahg.runOnUiThread instead of running on this sleeping
								// thread.
								zzahg.runOnUiThread(new Runnable() {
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
			// Runs after either branch: an image whose id is not in kesirani is downloaded, while
			// an empty list makes the check return true, so nothing starts.
			if(proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)==false){
				pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
				
			}
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	@Override
	public void SingleTapCallback() {
		// The flag lives on the activity, so the details panel keeps its visibility across pages
		// and fragment instances.
		FragmentChangeActivity.vidljivostDodatnihPodataka = !FragmentChangeActivity.vidljivostDodatnihPodataka;
		PodesiVidljivostDodatnihPodataka();

	}
	
	@Override
	public void DoubleTapCallback(DoubleTapImageview dtimg) {
		// Double tap switches between filling the view by cropping and fitting the whole image;
		// adjustViewBounds is turned on when switching to crop.
		if(dtimg.getScaleType() == ImageView.ScaleType.CENTER_CROP)
			dtimg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else
		{
			dtimg.setAdjustViewBounds(true);
			dtimg.setScaleType(ImageView.ScaleType.CENTER_CROP);	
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
		super.onDestroy();
	}
	/** Slanje podataka flurriju */
	public void callFlurry(String podaci) {
		Log.e("filter", "flurry" + podaci +"!!!!");
		String part1= null, part2 = null;
		 // StringTokenizer treats each character of "***" as a delimiter, so "sac:***5" yields the
		 // tokens "sac:" and "5".
		 StringTokenizer tokens = new StringTokenizer(podaci, "***");
     	part1 = tokens.nextToken();
     	// Input with fewer than two tokens makes nextToken throw NoSuchElementException.
     	part2 = tokens.nextToken();
     	Log.e("part1", part1);
     	Log.e("part2", part2);
     	Map<String, String> flurry_param = new HashMap<>();
     	flurry_param.put("click", part2);
     	// Logs an event named by the first token with the second as its click parameter, e.g.
     	// event "sac:" with click = "5".
     	FlurryAgent.logEvent(part1, flurry_param);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// write takes the content first and then the file name: this stores sacuvani in file
		// trenutno and nije_kliknuo in file indeks.
		write("sacuvani", "trenutno");
		write("nije_kliknuo", "indeks");
		fss = this;
		View convertView = null;
		no_wallpapers_added = getResources().getString(R.string.no_wallpapers_added);
		try {
			imeAplikacije = getResources().getString(R.string.app_name);
			// The title is the saved string followed by the item count in parentheses, e.g. "(4)"
			// for four items.
			FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.saved)+" ("+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size())+")");
			convertView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);
			if(read("prvi_put_single_tutorijal").equals(""));
			// read returns "" for a missing file, so the tutorial opens only until the marker file
			// prvi_put_single_tutorijal has been written.
			if(read("prvi_put_single_tutorijal").equals("")) 
				{
					FragmentChangeActivity.tutorijalPrikazan =true;
					Intent inTut = new Intent(FragmentChangeActivity.instancaKlase,Tutorijal.class);
					startActivity(inTut);
					write ("vec_pokrenut", "prvi_put_single_tutorijal");
				}
			
			
			
			dodatniPodaci = (RelativeLayout)convertView.findViewById(R.id.dodatni_podaci);
			dodatniPodaciWrapper =(RelativeLayout)convertView.findViewById(R.id.dodatni_podaci_wrapper);
			obavestenjePrazanNiz = (RelativeLayout)convertView.findViewById(R.id.prazan_niz_obavestenje);
			prazanNizText = (TextView)convertView.findViewById(R.id.prazanNizText);
			black_mask =(LinearLayout)convertView.findViewById(R.id.black_mask);
			autorTxt = (TextView)convertView.findViewById(R.id.ime_autora_i_sajt);
			licencaTxt = (TextView)convertView.findViewById(R.id.licenca);
			imeSlikeTxt= (TextView)convertView.findViewById(R.id.ime_slike);
			ViewZaSlide = (ViewPager)convertView.findViewById(R.id.vzs);
			
			slide_show_button = (ImageView)convertView.findViewById(R.id.start_slide_show);
			slide_show_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PokreniSlideShow();
				}
			});
			setWallpaperBtn=(ImageView)convertView.findViewById(R.id.set_wallpaer);
			setWallpaperBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// callFlurry gets the 1-based position, e.g. sac:***1 for the first page.
						String tmp = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).imeSlike;
						Log.e("###", tmp);
						callFlurry("sac:***" + Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1));
						if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0)
						{
							// A new HandlerThread is started for each click because handleMessage
							// quits its looper after one message.
							setupHandlers();
							FragmentChangeActivity.instancaKlase.show_ads = true;
							Message msgObj = backgroundHandler.obtainMessage();
							msgObj.what = MSG_SAVE_TO_FILE;
							// arg1 carries a message code that MSG_SAVE_TO_FILE handling does
							// not read.
							msgObj.arg1 = MSG_IMAGE_REQUEST_READY_FOR_SETTING;
							backgroundHandler.sendMessage(msgObj);
						}
					}
				});
			kontrolniLayout = (LinearLayout) convertView.findViewById(R.id.kontrolni_layout);
			SaveButton = (ImageView) convertView.findViewById(R.id.save_wallpaper);
			// The button starts with the minus icon because here it removes the image from the
			// saved set.
			SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
			
			SaveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {				
					if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
						// oznaci sliku koja je obrisana iz baze.
						int rowid = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;
						FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta=false;
						// u ubaze oznaci sliku da je false tj da je obrisana
						FragmentChangeActivity.instancaKlase.promeniUbaziSaved(rowid, false);
						
						// toast koji kaze da je sacuvana slika uklonjena.
						Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.saved_wallpaper_removed),Toast.LENGTH_SHORT).show();
						// obrisi sliku sa externe memorije
						File file = new File(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size);
						file.delete();
						// Uguni sliku iz trenutnog niza
						FragmentChangeActivity.nizTrenutnoAktivnogNiza.remove(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
						
						// osvezi adapter
						adapter.notifyDataSetChanged();
						// The index is left as it was, so it now names the item that followed the
						// removed one; on an emptied list proveriJeLiKesirana shows the empty
						// notice and returns true, so no download starts.
						if(proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)==false){
							pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);							
						}
						trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));	
						// Refreshes the title count and metadata, and hides the control row if the
						// list is now empty.
						setujStanjaDugmica();
						
						
					}
				}
			});
			
			set_remove_favoritesButton=(ImageView)convertView.findViewById(R.id.set_remove_favorite);
			set_remove_favoritesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){	
						int rowid = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;
						// Toggles favorit in memory and in the database together and swaps the
						// icon: minus while the image is a favourite, plus while it is not.
						if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit){
							//ako je favorit onda ga makni kao favorita i toastuj
							FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit = false;
							FragmentChangeActivity.instancaKlase.promeniUbaziFavorit(rowid, false);
							set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
							Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.favorite_wallpaper_removed),Toast.LENGTH_SHORT).show();

							
						}else{
							//ako nije favorit onda ga sacuvaj da je favorit i toastuj
							FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit = true;
							FragmentChangeActivity.instancaKlase.promeniUbaziFavorit(rowid, true);
							set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
							Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.favorite_wallpaper_added),Toast.LENGTH_SHORT).show();
							
						}
					}
					
				}
			});
			
			trenutnoAktivan = (TextView) convertView.findViewById(R.id.trenutno_aktivan);
			adapter = new SamplePagerAdapter();
			ViewZaSlide.setAdapter(adapter); 
			// Up to three pages on each side of the current one stay built, so neighbouring images
			// are decoded from disk before a swipe reaches them.
			ViewZaSlide.setOffscreenPageLimit(3);
			ViewZaSlide.setOnPageChangeListener(pageChangeListener);
			// Opens on the image chosen in the list; the counter and buttons are then filled
			// directly for that index.
			ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
			trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1)+"/"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
			setujStanjaDugmica();
			EnableKontrolniLayoute(true);
			
			// Starts the download for the opening image when its id is not in kesirani.
			if(proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)==false){
				pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);				
			}
			
			//Reklame
			adView = new com.google.android.gms.ads.AdView(FragmentChangeActivity.instancaKlase);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			final LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.lin_AdMob);
			final AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);     
			adView.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	if(layout.getChildCount()==0)
					  layout.addView(adView);
			    }

			    @Override
			    public void onAdFailedToLoad(int errorCode) {
			        // The previous banner ad failed to load.
			    }

			    @Override	    
			    public void onAdLeftApplication() {
			        // The user has left the app as a result of clicking the banner banner ad.
			    }

			    @Override
			    public void onAdOpened() {
			        // The banner ad has opened, overlaying the interface. The app is now in the background.
			    }

			    @Override
			    public void onAdClosed() {
			        // The banner ad has closed, and the user returns to the app.
			    }
			});
			// The Facebook banner has its own catch, so a failure there only logs and leaves the
			// rest of the view set up.
			try{
			FBadView = new AdView(FragmentChangeActivity.instancaKlase, "YOUR_PLACEMENT_ID",com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		
			FBadView.setAdListener(new com.facebook.ads.AdListener() {
	
				@Override
				public void onAdLoaded(Ad arg0) {
					Log.i("Reklame", "Ucitan FACEBOOK baner");
					
				  	 if(layout.getChildCount()==0)
						  layout.addView(FBadView);
				}
	
				@Override
				public void onError(Ad arg0, AdError arg1) {
					// A Facebook load error triggers another AdMob request with the same
					// AdRequest.
					adView.loadAd(adRequest);
					Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");
				}
	
				@Override
				public void onAdClicked(Ad arg0) {
					Log.i("Reklame", "KLIKNUT FACEBOOK baner");
				}
	
				@Override
				public void onLoggingImpression(Ad arg0) {
					
				}
				
			});
			FBadView.loadAd();
			}catch(Exception e){
				Log.e("pukao fb banner", e.toString());
			}
			// Applies the shared visibility flag to the details panel of the new view.
			PodesiVidljivostDodatnihPodataka();
		} catch(Exception e)
		{	
			// Any exception during setup returns a fresh, invisible copy of the layout, opens
			// InicijalizujLink with vraca set to prazan and finishes the host activity.
			convertView =  inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);
			convertView.setVisibility(View.INVISIBLE);

			// vrati na pocetnu aktivnost
			Intent in = new Intent(FragmentChangeActivity.instancaKlase,InicijalizujLink.class);
			in.putExtra("vraca", "prazan");
			FragmentChangeActivity.instancaKlase.startActivity(in);
			FragmentChangeActivity.instancaKlase.finish();
			
		
		}
			return convertView;
	}
	
	/**
	 * backgroundHandler delivers its messages to this fragment's handleMessage on the new thread's
	 * looper.
	 */
	private void setupHandlers() {
        HandlerThread handlerThread = new HandlerThread("background");
        handlerThread.start();
        
        backgroundHandler= new Handler(handlerThread.getLooper(), this);
    }
	/**
	 * Offers every activity that accepts ACTION_ATTACH_DATA for the image URI, except contacts
	 * packages, in a chooser titled SET WALLPAPER.
	 */
	private void setImageAsWallpaperPicker(Uri path) {
        Log.e("setWallpaperPicker","TEST");
		List<Intent> shareIntentsLists = new ArrayList<Intent>();
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image");
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getMimeTypeFromExtension("jpg");
        // setDataAndType sets data and type together and replaces the type set above, so the
        // intent carries the MIME type MimeTypeMap gives for jpg.
        intent.setDataAndType(path, mimeType);
        intent.putExtra("mimeType", mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Log.e("paketi#",packageName);
                // Packages whose lower-cased name contains com.android.contacts are left out of
                // the chooser.
                if(!((packageName.toLowerCase().contains("com.android.contacts"))))
                {
                    Intent intentZaPaket = new Intent(Intent.ACTION_ATTACH_DATA);
                    intentZaPaket.setType("image");
                    intentZaPaket.setPackage(packageName); 

                    intentZaPaket.setDataAndType(path, mimeType);
                    intentZaPaket.putExtra("mimeType", mimeType);

                    shareIntentsLists.add(intentZaPaket);
                }            
            }
            if (!shareIntentsLists.isEmpty()) {
                // The first per-package intent becomes the chooser's main target and the rest go
                // in EXTRA_INITIAL_INTENTS; when no activity matches, nothing starts and nothing
                // is logged.
                Intent chooserIntent = Intent.createChooser(shareIntentsLists.remove(0), "SET WALLPAPER");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentsLists.toArray(new Parcelable[] {}));
                // Started for a result with SET_WALLPAPER, so onActivityResult calls ZoviOglas
                // when the chooser returns.
                startActivityForResult(chooserIntent,SET_WALLPAPER);
            } else {
                Log.e("Error","No Apps can perform your task");
            }
        }
    }
	@Override
	public boolean handleMessage(Message msg) {
	    switch(msg.what){
            // Only logs; the set-wallpaper click sends MSG_SAVE_TO_FILE.
            case MSG_IMAGE_REQUEST_READY_FOR_SETTING:
            	Log.e("MSG_IMAGE_REQUEST","YES");
            break;

            case MSG_SAVE_TO_FILE:
                Log.e("MSG_SAVE_TO_FILE","YES");
                // Defaults to the temp file pokreniNit writes, e.g. for idUbazi 42 a file URI
                // ending in DCIM/<app name>_tmp/temp_Full_Size42.jpg.
                String putanja= "file:///" + Environment.getExternalStorageDirectory().getAbsolutePath()+ "/DCIM/"+imeAplikacije+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi)+".jpg";
                // Images marked skinuta already have a saved full-size file, so its path is used
                // instead.
                if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta)
                	putanja = "file:///" + FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size;
                Log.e("Putanja",putanja);
                Uri savedImageDataForWallpaper= Uri.parse(putanja);
                setImageAsWallpaperPicker(savedImageDataForWallpaper);
            break;


            default:
            	Log.e("DEFAULT","SWITCH");
            break;
	    }
	   

	    // setupHandlers pokrece nit za svaku poruku; nit se gasi kad je poruka obradjena.
	    Looper.myLooper().quit();
	    // Returning false lets the Handler run its own handleMessage as well, which for this plain
	    // Handler does nothing.
	    return false;
	}
	/**
	 * Downloads the image at pozicija, stores it as a temp JPEG and reports the outcome to
	 * handler; the thread starts only under the guard at the end.
	 */
	public void pokreniNit(final int pozicija) {
		final int odKogaJePokrenutaNit = pozicija;
		Thread nit = new Thread(){
			@Override
			public void run() {
				try{
			
				File sdCard = Environment.getExternalStorageDirectory();
				// mkdirs creates the temp directory when it is missing; the directory name uses
				// the same app name as the readers in instantiateItem and handleMessage.
				File dir = new File (sdCard.getAbsolutePath() + "/DCIM/"+getResources().getString(R.string.app_name)+"_tmp");
				dir.mkdirs();
				
				putanjaZaTmpFullSize = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/DCIM/"+getResources().getString(R.string.app_name)+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi)+".jpg";
				File file = new File(putanjaZaTmpFullSize);
				URL url = new URL(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).link_na_sliku); 
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the decoded
				// bitmap's memory.
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inDither = true;
				Bitmap tempfajl = BitmapFactory.decodeStream(input,null,opt);
				input.close();
				connection.disconnect();
				FileOutputStream out = new FileOutputStream(file);
				try {
					// Re-encodes at JPEG quality 100 into the temp file; the stream is closed even
					// if compress throws.
					tempfajl.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} finally {
					out.close();
				}
				
				KesTempKlasa kesTemp = new KesTempKlasa();
				kesTemp.idUbazi = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi;
				kesTemp.kesiran = true;
				// Umece u kesirane tek kada je skinuo ceo fajl.
				InicijalizujLink.kesirani.add(kesTemp);
				
				// Reports success to the main handler, which closes the dialog and rebuilds the
				// pages so the new file gets decoded.
				Message poruka = new Message();
				poruka.arg1 = odKogaJePokrenutaNit;
				poruka.what = NITT1ZAVRSENA;
				handler.sendMessage(poruka);
				
			} catch(Exception e)
			{
				Message poruka = new Message();
				poruka.arg1 = odKogaJePokrenutaNit;
				poruka.what = NITT1PREKINUTA;
				handler.sendMessage(poruka);
				}


			}
		};
		// The guard reads the item at the shared current index, not at pozicija; when it passes,
		// the progress dialog is opened for the thread before the thread starts.
		if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta==false)
		{
			FragmentChangeActivity.instancaKlase.PokreniDijalog(nit);
			nit.start();
		}}

	/**
	 * Pages are read straight from the shared list with no local copy, so every change to that
	 * list must be followed by notifyDataSetChanged.
	 */
	static class SamplePagerAdapter extends  android.support.v4.view.PagerAdapter {
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages,
		    // which is how removals and finished downloads reach the screen.
		    return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return FragmentChangeActivity.nizTrenutnoAktivnogNiza.size();
		}

		/**
		* Create the page for the given position and add it to the container.
		*
		* @param container The containing View in which the page will be shown.
		* @param position The page position to be instantiated.
		* @return Returns the created page view.
		*/

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			    
		    View con_view = ((LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slika_u_slider_u, null);
		    DoubleTapImageview photoView = (DoubleTapImageview)con_view.findViewById(R.id.temp_slika);
		    photoView.SetDoubleTapImageListeners(fss);
		    
		    if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).skinuta)
		    {
		    	BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inDither = true;
				// Saved images are decoded from their full-size file; each decoded bitmap is also
				// stored in Aplikacija.bmp, which every new page overwrites.
				Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_full_size, opt);
				photoView.setImageBitmap(Aplikacija.bmp);
		    }
		    else
		    {
		    	// Other images are decoded from the temp file only once their id is in kesirani;
		    	// until then the page stays empty and a finished download rebuilds it.
		    	if(proveriJeLiKesirana(position)==true){
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = false;
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inDither = true;
					Aplikacija.bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/DCIM/"+imeAplikacije+"_tmp/temp_Full_Size"+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi)+".jpg", opt);
					photoView.setImageBitmap(Aplikacija.bmp);
				}
		    }
		    container.addView(con_view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT );
		    return con_view;
		}

		/**
		* Remove a page for the given position from its container.
		*
		* @param container The containing View from which the page will be removed.
		* @param position The page position to be removed.
		* @param object The page view to remove.
		*/
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		* Determines whether a page View is associated with a specific key object
		* as returned by {@link #instantiateItem(ViewGroup, int)}.
		*
		* @param view Page View to check for association with <code>object</code>
		* @param object Object to check for association with <code>view</code>
		* @return true if <code>view</code> is associated with the key object
		* <code>object</code>
		*/
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
			}

	}

	/**
	 * Besides answering, it switches the static views between the details panel and the empty
	 * notice, so onCreateView must have set them. A non-empty list is scanned in kesirani for the
	 * id at pozicija; an empty list shows no_wallpapers_added and returns true so callers start no
	 * download.
	 */
	public static boolean proveriJeLiKesirana(int pozicija) {
		boolean ret = false;
		if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
			dodatniPodaci.setVisibility(View.VISIBLE);
			obavestenjePrazanNiz.setVisibility(View.GONE);
		
			for(int i=0;i<InicijalizujLink.kesirani.size();i++)
			{
				if(InicijalizujLink.kesirani.get(i).idUbazi == FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(pozicija).idUbazi)
					ret = true;
			}}else
			{
				prazanNizText.setText(no_wallpapers_added);
				dodatniPodaci.setVisibility(View.GONE);
				obavestenjePrazanNiz.setVisibility(View.VISIBLE);
				ret = true;
			}
		return ret;
	}
	/**
	 * Scans kesirani and removes entries whose idUbazi equals rowId, so a later check treats that
	 * image as not downloaded.
	 */
	public void izbrisiIzKesiranih(int rowId)
	{
		for(int i=0;i<InicijalizujLink.kesirani.size();i++)
		{
			if(rowId == InicijalizujLink.kesirani.get(i).idUbazi)
			{
				InicijalizujLink.kesirani.remove(i);
			}
		}
	}
	 private Handler handler = new Handler(){
		 public void handleMessage(android.os.Message msg) {
			 // Each message closes the dialog opened in pokreniNit, on success or failure.
			 FragmentChangeActivity.instancaKlase.UgasiDijalog();
			 
		 	switch (msg.what) {
			case NITT1ZAVRSENA:
				// slika je skinuta, osvezi adapter
				adapter.notifyDataSetChanged();
				
				break;

			case NITT1PREKINUTA:
				// A failed download disables the four buttons until a page change enables them
				// again; the case then falls through to default.
				EnableKontrolniLayoute(false);
			default:
				break;
			}
		 }
	 };
	/**
	 * Refreshes the title count, the metadata texts and the favourite icon for the current index,
	 * or hides the control row when the list is empty.
	 */
	public void setujStanjaDugmica()
	{

		FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.saved)+" ("+Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size())+")");
		if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()>0){
			// Metadata is fetched from the database by id rather than taken from the list item.
			WallpaperObjekatClass pomWallpaperOBJ =FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi); 
			// Author and site are joined with a hyphen, e.g. "Name-site".
			autorTxt.setText(pomWallpaperOBJ.autorSlike+"-"+pomWallpaperOBJ.sajtAutora);
			licencaTxt.setText(pomWallpaperOBJ.licenca);
			imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
			if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit==true)
			{
				set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
			}
			else
			{
				set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
			}
			
		}
		else
		{
			kontrolniLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Enables or disables the favourite, remove, set-wallpaper and slide-show buttons together.
	 */
	public void EnableKontrolniLayoute(boolean omoguci)
	{
		if(omoguci == true)
		{
			set_remove_favoritesButton.setEnabled(true);
			SaveButton.setEnabled(true);
			setWallpaperBtn.setEnabled(true);
			slide_show_button.setEnabled(true);
			
		}
		else
		{
			set_remove_favoritesButton.setEnabled(false);
			SaveButton.setEnabled(false);
			setWallpaperBtn.setEnabled(false);
			slide_show_button.setEnabled(false);
		}
	}
	/**
	 * Overwrites the app-private file fileName with content (MODE_PRIVATE); I/O errors are only
	 * printed.
	 */
	public void write( String content, String fileName){
		try {
	    	FileOutputStream fos = FragmentChangeActivity.instancaKlase.openFileOutput(fileName,Context.MODE_PRIVATE);
	    	  //write  to file
	    	  try {
	    	  	  fos.write(content.getBytes());
	    	  } finally {
	    	  	  fos.close();
	    	  }
	    }
	 catch (FileNotFoundException e) {  e.printStackTrace(); } 
	 catch(IOException ioe){ioe.printStackTrace();}
	}
	
	/**
	 * Returns the file's text, or "" when the file is missing or an I/O error occurs; the buffer
	 * is sized from available().
	 */
	public String read(String fileName)
	{
		String content="";
		try {
	    	FileInputStream fis = FragmentChangeActivity.instancaKlase.openFileInput(fileName);
	    	try {
	    		byte[] input = new byte[fis.available()];
	    		while ( fis.read(input) != -1){}
	    		content +=new String(input);
	    	} finally {
	    		fis.close();
	    	}
	    }
	 catch (FileNotFoundException e) {  e.printStackTrace(); } 
	 catch(IOException ioe){ioe.printStackTrace();}
		return content;
	}
	
	/**
	 * Opens the MaskaZaSlideshow activity, marks the slide show active and starts the countdown
	 * with the stored interval.
	 */
	public void PokreniSlideShow(){
		
		Intent inMaskaSlideshow = new Intent(FragmentChangeActivity.instancaKlase,MaskaZaSlideshow.class);
		startActivity(inMaskaSlideshow);
		slideShowAktivan = true;
		pokreniTimer(5);
		slide_show_button.setImageResource(R.drawable.w_f_slideshow_pressed);
		Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_started),Toast.LENGTH_SHORT).show();

	}
	public void ZaustaviSlideShow(){
		slideShowAktivan = false;
		ugasiTimer();
		slide_show_button.setImageResource(R.drawable.w_f_slideshow_normal);
		Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_stoped),Toast.LENGTH_SHORT).show();
	}
	/**
	 * Any vreme other than 0 uses the interval stored in vreme_slide_show; 0 gives 250 ms.
	 */
	public void pokreniTimer(int vreme)
	{
		String vremeZaSlideShow = read("vreme_slide_show");
					
		 // The file holds seconds, e.g. "7" gives 7000 ms; an empty or missing file makes
		 // Long.valueOf throw NumberFormatException before vreme is checked.
		 long vremeZaAlarm = Long.valueOf(vremeZaSlideShow)*1000;
		if(vreme == 0){
			 vremeZaAlarm = 250;
		}
		// While a countdown is already running the call does nothing, so repeated starts do not
		// stack timers.
		if(timer == null)
		{
			timer = new CountDownTimer(vremeZaAlarm, 250)
			{
			     public void onTick(long millisUntilFinished) {
				
			     }
	
			     public void onFinish() {
				
				// Cleared first so that the pokreniTimer call below can create the next timer.
				timer = null;
			
				if(slideShowAktivan) // RESETUJ TAJMER AKO JE SLIDE SHOW AKTIVAN
				{
					// Advances by one and wraps to the start: with 5 items, index 4 goes to 0.
					if(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu<(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()-1))
					{
						FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu++;
					}
					else
					{
						FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu = 0;
					}
					// Moving the pager fires onPageSelected, which refreshes the screen and
					// downloads the new image if needed.
					ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
					pokreniTimer(5);
				}
				
			     }
			};
			timer.start();
		}
	}
	/**
	 * Cancels any running countdown and clears the field so the next pokreniTimer can create a new
	 * one.
	 */
	public void ugasiTimer(){
		
		if(timer!=null)
			timer.cancel();
		timer =null;
		
	}
	/**
	 * Shows or hides the wrapper according to the shared flag; INVISIBLE keeps its space in the
	 * layout.
	 */
	public void PodesiVidljivostDodatnihPodataka()
	{
		if(FragmentChangeActivity.vidljivostDodatnihPodataka == true)
		{
			dodatniPodaciWrapper.setVisibility(View.VISIBLE);
		}
		else
		{
			dodatniPodaciWrapper.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent 
			data)

	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onActivityCODE",String.valueOf(requestCode));
		// SET_WALLPAPER is the request code of the wallpaper chooser.
		if(requestCode == SET_WALLPAPER)
		{
		FragmentChangeActivity.instancaKlase.ZoviOglas();
		}	
	}
	
	
	
}
