/*
 * Builds the side menu and drives the app's main screens from it. It inflates the menu layout and
 * wires click handlers for the all, favorites, saved and about categories, for clearing favorites
 * or saved images with a confirmation, and for the slide-show time, rating, sharing, more apps,
 * feedback and privacy policy entries. It also loads an AdMob and a Facebook banner into one
 * container. Most actions go through the static FragmentChangeActivity.instancaKlase: they set the
 * title, pick the image array, toggle the background view, set the adapter, and then pass a new
 * content fragment to switchFragment. The active-category markers follow the static
 * FragmentChangeActivity.kategorija string. The static field fs points to the last instance whose
 * view was created, and its public methods use view fields assigned in onCreateView, so they need
 * that call to have run first.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.wiz.animalwallpapers.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This is a fragment that will perform various fragment transactions.
 */
public class FragmentSaListom extends Fragment {
	/**
	 * Position of the tapped image within the array that is active at the moment;
	 * postaviSingleViewSlike writes it just before switching to a single-view fragment. Being
	 * static, it is shared by every instance.
	 */
	public static int pozicijaKliknuteSlikeUTrAktNizu=0;
	public int trenutnoAktivnaKategorija = 0;
	/**
	 * Counter label for favorites; podesiBrojFavoritaISacuvanih writes the count string from the
	 * activity into it, and into brojSacuvanih for saved images.
	 */
	public TextView brojFavorita;
	/**
	 * The four marker images, one per category; setujSlicicuAktivnaKategorija hides all of them
	 * and then shows at most one.
	 */
	public  ImageView sviAktivniImg;
	public  ImageView favAktivniImg;
	public  ImageView savedAktivniImg;
	public  ImageView aboutAppAktivanImg;
	public TextView brojSacuvanih;
	/**
	 * Shows the slide-show interval: it is filled from the "vreme_slide_show" file in onCreateView
	 * and replaced later through postaviTxtSlideShow.
	 */
	TextView vreme_slide_show_a_tv;
	/**
	 * Assigned in onCreateView, so it stays null until a menu view has been created and then
	 * refers to the most recent one.
	 */
	public static FragmentSaListom fs = null;
	
	  /**
	   * Both banners are released in onDestroy; either may still be null there if creation failed
	   * or the view was never built.
	   */
	  private AdView FBadView;
	  private com.google.android.gms.ads.AdView adView;
	/**
	 * Read in onCreateView and used in the share and feedback subjects, so it is null before the
	 * view exists.
	 */
	public String imeAplikacije;
	@Override
	public void onDestroy() {
		// baneri bez destroy i dalje rade i drze fragment
		if (adView != null)
			adView.destroy();
		if (FBadView != null)
			FBadView.destroy();
		// Only a request; the runtime is free to ignore it.
		System.gc();
		super.onDestroy();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imeAplikacije= getResources().getString(R.string.app_name);
		
		// With a null parent the root's layout_* attributes from the XML are not applied against
		// container.
		View conView=   inflater.inflate(R.layout.lista_sa_leve_strane, null);
	
		// Published before the handlers are wired, so other code can reach this instance through
		// fs once this method has started.
		fs=this;
		brojFavorita=(TextView)conView.findViewById(R.id.TextView07);
		brojSacuvanih=(TextView)conView.findViewById(R.id.TextView10);
		
		//aktivne slicice za kategorije
		sviAktivniImg=(ImageView)conView.findViewById(R.id.imageView1);
		favAktivniImg=(ImageView)conView.findViewById(R.id.ImageView16);
		savedAktivniImg=(ImageView)conView.findViewById(R.id.ImageView17);
		aboutAppAktivanImg=(ImageView)conView.findViewById(R.id.ImageView18);
		
		
		RelativeLayout brisiFavorite=(RelativeLayout)conView.findViewById(R.id.clear_favorites_rl);
		brisiFavorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pokreniDijalogZaBrisanje(1);
				
			}
		});
		vreme_slide_show_a_tv=(TextView)conView.findViewById(R.id.textView1);
		// read returns an empty string when the file is missing or empty, so the label stays blank
		// until a time has been stored.
		String vremeZaSlideShow=read("vreme_slide_show");
		vreme_slide_show_a_tv.setText(vremeZaSlideShow);
		RelativeLayout SlideShowTime_rl=(RelativeLayout)conView.findViewById(R.id.slide_show_time_rl);
		SlideShowTime_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker itself belongs to the activity; this handler only starts it.
				FragmentChangeActivity.instancaKlase.pokreniWheelView();
				
			}
		});
		RelativeLayout brisiSacuvane=(RelativeLayout)conView.findViewById(R.id.clear_saved_rl);
		brisiSacuvane.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pokreniDijalogZaBrisanje(2);
				
			}
		});
		RelativeLayout rate=(RelativeLayout)conView.findViewById(R.id.rate_rl);
		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
    			{
    				// Tries the store app's market: scheme first. If nothing handles it,
    				// startActivity throws ActivityNotFoundException, and the catch opens the same
    				// page over https instead.
    				Uri uri = Uri.parse("market://details?id=" + FragmentChangeActivity.instancaKlase.getPackageName());
    				Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
    				startActivity(browserIntent);
    			}
    			catch(Exception e)
    			{
    		
    				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + FragmentChangeActivity.instancaKlase.getPackageName()));
    				startActivity(browserIntent);
    			}
				
			}
		});
		RelativeLayout share=(RelativeLayout)conView.findViewById(R.id.share_rl);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares a plain-text link to this package's store page, with the app name in the
				// subject.
				share(imeAplikacije + " android app", "https://play.google.com/store/apps/details?id="+FragmentChangeActivity.instancaKlase.getPackageName());
				
			}
		});
		
		
        // The AdMob banner is built with the activity as context and loaded at once. It is added
        // to the container only when it loads, and only if the container is still empty, so
        // whichever banner loads first, AdMob or Facebook, takes the slot.
        adView = new com.google.android.gms.ads.AdView(FragmentChangeActivity.instancaKlase);
        adView.setAdSize(AdSize.FLUID);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        final LinearLayout layout = (LinearLayout) conView.findViewById(R.id.banner_ads);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
            // A failed AdMob load does nothing, so the slot stays empty unless the Facebook banner
            // fills it.
            @Override
            public void onAdFailedToLoad(int i) {
             
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLoaded() {
                if (layout.getChildCount() == 0) {
                    layout.addView(adView);
                }
            }
        });
        
        
        
        //FB Banner
        try
        {
        	// Any exception from building or loading the Facebook banner is caught below and
        	// logged, which leaves only the AdMob banner.
        	FBadView = new com.facebook.ads.AdView(FragmentChangeActivity.instancaKlase,"YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		    	     FBadView.setAdListener(new com.facebook.ads.AdListener() {
		    	             
		    	             @Override
			    				public void onAdLoaded(Ad arg0) 
			    				{
			    					 Log.i("Reklame", "Ucitan FACEBOOK baner");
			    					 // Same empty-container check as the AdMob listener: if AdMob
			    					 // has already been added, the Facebook banner is never shown.
			    					 if (layout.getChildCount() == 0) {
			    		                    layout.addView(FBadView);
			    		                }
			    				}
			    				
			    				@Override
			    				public void onAdClicked(Ad arg0) {
			    					 Log.i("Reklame", "KLIKNUT FACEBOOK baner");
			    					
			    				}

			    				@Override
			    				public void onError(Ad arg0, AdError arg1) {
			    					// A Facebook error makes AdMob load again with the same
			    					// request object.
			    					adView.loadAd(adRequest);
			    					 Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");
			    					
			    				}

			    				@Override
			    				public void onLoggingImpression(Ad arg0) {
			    				}
		    			
		    	         });
		        
		               
		        FBadView.loadAd();
        }
      	  catch(Exception e)
      	  {
      	        Log.e("Pukao fb banner",e.toString());  
      	  }    
      	  
		RelativeLayout more_apps=(RelativeLayout)conView.findViewById(R.id.more_apps);
		more_apps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try
				{
					// Same market-then-web fallback as the rate entry, here for a publisher
					// search.
					Uri uri = Uri.parse("market://search?q=pub:Sample%20Studio");
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(browserIntent);
				}
				catch(Exception e)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub%3ASample%20Studio"));
					startActivity(browserIntent);
				}
				
				
				
			}
		});
		// All-wallpapers entry. It sets the flag and title, selects the full image array, updates
		// the markers, shows the content area and resets the grid position to 0. It then rebuilds
		// the adapter before switching to a new wallpaper grid fragment.
		RelativeLayout rl=(RelativeLayout)conView.findViewById(R.id.rl);
		rl.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FragmentChangeActivity.vidljivostDodatnihPodataka=true;
				FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.wallpapers));
			  	FragmentChangeActivity.instancaKlase.setujNizSvihSlika();
			  	setujSlicicuAktivnaKategorija();
			  	FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
			  	FragmentChangeActivity.trenutnaPozicijaGrupnogViewaSviWallpaperi=0;
			  	FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
			  	Fragment newContent = new Fragment_Wallpapers(5) ;
			  	switchFragment(newContent);
				
			}
			});
		
		// The feedback entry delegates to posaljiEmail, which handles the case where no mail app
		// is installed.
		RelativeLayout feedback=(RelativeLayout)conView.findViewById(R.id.feed_back);
		feedback.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				posaljiEmail();
				
			}
		});
		
		TextView view =(TextView)conView.findViewById(R.id.tvWallpapers);
		RelativeLayout favorites_btn=(RelativeLayout)conView.findViewById(R.id.favorites_btn);
		// Same sequence as the all-wallpapers entry, but with the favorites array and position
		// field, and the title set after the adapter.
		favorites_btn.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentChangeActivity.vidljivostDodatnihPodataka=true;
				FragmentChangeActivity.instancaKlase.setujNizFavorita();
				setujSlicicuAktivnaKategorija();
				FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
				
				FragmentChangeActivity.trenutnaPozicijaGrupnogViewaFavoritesWallpaperi=0;
				FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
				FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.favorites));
				
				Fragment newContent = new Fragment_Wallpapers(5) ;
				switchFragment(newContent);
				
				
			}
		});
		// Saved-images entry, following the same steps with the saved array and its own position
		// field.
		RelativeLayout saved_btn=(RelativeLayout)conView.findViewById(R.id.saved_btn);
		saved_btn.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentChangeActivity.vidljivostDodatnihPodataka=true;
				
				FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.saved));
				FragmentChangeActivity.instancaKlase.setujNizSacuvanih();
				setujSlicicuAktivnaKategorija();
				FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
				FragmentChangeActivity.trenutnaPozicijaGrupnogViewaSavedWallpaperi=0;
				FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
				Fragment newContent = new Fragment_Wallpapers(5) ;
				switchFragment(newContent);
				
				
			}
		});
		
		
		
		
		//about_app
		RelativeLayout about_app_btn=(RelativeLayout)conView.findViewById(R.id.about_app);
		// The about screen clears the background view and sets kategorija to "about" by hand. That
		// assignment must come before setujSlicicuAktivnaKategorija, which reads it to pick the
		// marker.
		about_app_btn.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.about_app) );
				
				FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(true);
				FragmentChangeActivity.kategorija="about";
				setujSlicicuAktivnaKategorija();
				Fragment_About_App newContent = new Fragment_About_App() ;
				switchFragment(newContent);
				
			}
		});
		
		
		RelativeLayout pPolicy=(RelativeLayout)conView.findViewById(R.id.privacy_policy);
		pPolicy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            	// Any failure, such as no browser being present, is only printed, and nothing
            	// opens.
            	try {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-studio.example/privacy-policy.html"));
					startActivity(browserIntent);
				} catch (Exception e) {

					e.printStackTrace();
				}

            }
        });
		
		
		
		
		
		return conView;
	}
	
	
	
	/**
	 * Hands the fragment to whichever host activity type is attached. When the fragment is
	 * detached, or the host is neither type, the call does nothing.
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null)
			return;
		
		if (getActivity() instanceof FragmentChangeActivity) {
			FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
			fca.switchContent( fragment);
		} else if (getActivity() instanceof ResponsiveUIActivity) {
			ResponsiveUIActivity ra = (ResponsiveUIActivity) getActivity();
			ra.switchContent( fragment);
		}
	}


	
	 //Prikazuje kliknutu sliku u single view-u, prema trenutno aktivnoj kategoriji
	  public void postaviSingleViewSlike( int pozicijaUtrenutnoAktivnomNizu)
	    {
	    	// Clears the background and installs the single-view adapter, then stores the position
	    	// in the static field before the switch. A kategorija other than "svi", "sacuvani" or
	    	// "favoriti" still runs those first steps but switches no fragment. A null kategorija
	    	// throws inside the try and is only logged.
	    	try
	    	{
	    		
	    	   	FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(true);
	    	    FragmentChangeActivity.instancaKlase.setujAdapterZaSingleView();
	    	    FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu=pozicijaUtrenutnoAktivnomNizu;
        	    if(FragmentChangeActivity.kategorija.equals("svi"))
        	    {
        	    	Log.e("FragmentSaListom","SVI");
        	    	Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i newContent = new Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i() ;
    				switchFragment(newContent);
    				
        	    }
        	    else if(FragmentChangeActivity.kategorija.equals("sacuvani"))
    	    	{
        	    	Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani newContent = new Fragment_SingleViewSlike_Sa_Slide_om_Sacuvani() ;
    				switchFragment(newContent);
    				
    	    	}
        	    else if(FragmentChangeActivity.kategorija.equals("favoriti"))
    	    	{
        	    	Fragment_SingleViewSlike_Sa_Slide_om_Favoriti newContent = new Fragment_SingleViewSlike_Sa_Slide_om_Favoriti() ;
    				switchFragment(newContent);
    	    	}
        	   
        	   				
	    	}
	    	catch(Exception d)
	    	{
	    		Log.e("postaviSingleViewSlike",d.toString());
	    	}
	    	
	    	
	    }
	  
	  /**
	   * Opens the crop screen: the background view is cleared, the crop title is set and the
	   * content is switched.
	   */
	  public void postaviWallpaper()
	    {
	    	FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(true);
	    	FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.crop_wallpaper) );
	    	Fragment_postavi_wallpaper newContent = new Fragment_postavi_wallpaper() ;
			switchFragment(newContent);
	    	
	    }
	
	 /**
	  * Shows all wallpapers the way the menu entry does, but it neither sets
	  * vidljivostDodatnihPodataka nor resets the grid position, and it updates the markers after
	  * the switch. Used after a clear is confirmed.
	  */
	 public void postaviSvewallpapere()
	    {
		    FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.wallpapers) );
		  	FragmentChangeActivity.instancaKlase.setujNizSvihSlika();
		  	FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
		  	FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
		  	Fragment newContent = new Fragment_Wallpapers(5) ;
			switchFragment(newContent);
			setujSlicicuAktivnaKategorija();
			
	    }
	  
	  /**
	   * Favorites view without the flag or position reset that the menu entry does; the markers
	   * are updated after the switch.
	   */
	  public void postaviFavorite()
	    {
		  	FragmentChangeActivity.instancaKlase.setujNizFavorita();
			FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
			FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
			FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.favorites) );
			Fragment newContent = new Fragment_Wallpapers(5) ;
			switchFragment(newContent);
			setujSlicicuAktivnaKategorija();
			
	    }
	  
	  /**
	   * Saved view, with the same differences from its menu entry as postaviFavorite.
	   */
	  public void postaviSacuvane()
	    {
		  	FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.saved) );
			FragmentChangeActivity.instancaKlase.setujNizSacuvanih();
			FragmentChangeActivity.instancaKlase.postaviPozadinskiViewPrazan(false);
			FragmentChangeActivity.instancaKlase.postaviAdapterSvihSlika();
			Fragment newContent = new Fragment_Wallpapers(5) ;
			switchFragment(newContent);
			setujSlicicuAktivnaKategorija();
			
	    }
	  
	  
	  
	    
	  
	
	
	 /**
	  * The message/rfc822 type limits the chooser to apps that handle email. If no activity can
	  * take the chooser, a toast is shown instead.
	  */
	 public void posaljiEmail()
		{
		 Intent i = new Intent(Intent.ACTION_SEND);
		 i.setType("message/rfc822");
		 String[] mailto = { "feedback@sample-studio.example" };
		 i.putExtra(Intent.EXTRA_EMAIL, mailto);
		 i.putExtra(Intent.EXTRA_SUBJECT, imeAplikacije+" feedback");
		 i.putExtra(Intent.EXTRA_TEXT   , "");
		 try {
		     startActivity(Intent.createChooser(i,  getResources().getString(R.string.send_feedback) ));
		 } catch (ActivityNotFoundException ex) {
		     Toast.makeText(FragmentChangeActivity.instancaKlase, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		 }
		}
	 
	 /**
	  * The counts arrive as strings from the activity and are shown as they are; both labels must
	  * already exist.
	  */
	 public void podesiBrojFavoritaISacuvanih()
	 { 
		 String brojfavorita=FragmentChangeActivity.instancaKlase.VratiBrojFavorita();
		 String brojsacuvanih=FragmentChangeActivity.instancaKlase.VratiBrojSacuvanih();
		 brojFavorita.setText(brojfavorita);
		 brojSacuvanih.setText(brojsacuvanih);
	 }
	 
	  /**
	   * Argument 1 clears favorites and 2 clears saved images; any other value does nothing. The
	   * count string is parsed with Integer.valueOf, so a non-numeric count throws
	   * NumberFormatException here. A count of 0 shows a toast instead of the dialog.
	   */
	  public void pokreniDijalogZaBrisanje(int i)
	    {
	    	
		  if(i==1)
		  {
			 if(Integer.valueOf(FragmentChangeActivity.instancaKlase.VratiBrojFavorita())>0)
			 {
				  AlertDialog.Builder alertDialog = new AlertDialog.Builder(FragmentChangeActivity.instancaKlase);
			        // Setting Dialog Message
			        alertDialog.setMessage(getResources().getString(R.string.delete_all_favorites) );
			        // On pressing yes button
			        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog,int which) 
			            {
			                // After the delete, the all-wallpapers view is shown, so the now-empty
			                // favorites list is not left on screen.
			                FragmentChangeActivity.instancaKlase.izbrisiSveFavorite();
			                postaviSvewallpapere();
			            }
			        });
			        // on pressing no button
			        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) 
			            {
			            dialog.cancel();
			            }
			        });
			        // Showing Alert Message
			        alertDialog.show();
			 }
			 else
			 {
				 Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.no_favorites_to_remove), Toast.LENGTH_SHORT).show();
			 }
		 }
		  else if(i==2)
		 {
			  if(Integer.valueOf(FragmentChangeActivity.instancaKlase.VratiBrojSacuvanih())>0)
				 {
			  			AlertDialog.Builder alertDialog = new AlertDialog.Builder(FragmentChangeActivity.instancaKlase);
			  			// Setting Dialog Message
			  			alertDialog.setMessage( getResources().getString(R.string.delete_all_saved) );
			  			// On pressing yes button
			  			alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog,int which) 
			            {
			                // Same order as for favorites: delete every saved image first, then go
			                // back to all wallpapers.
			                FragmentChangeActivity.instancaKlase.izbrisiSveSacuvane();
			                postaviSvewallpapere();
			            }
			        });
			        // on pressing no button
			        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) 
			            {
			            dialog.cancel();
			            }
			        });
			        // Showing Alert Message
			        alertDialog.show();
				 }
				 else
				 {
					 Toast.makeText(FragmentChangeActivity.instancaKlase,  getResources().getString(R.string.no_saved_to_remove) , Toast.LENGTH_SHORT).show();
				 }
			  
		 }
	         
	    }
	  
	  /**
	   * Nothing catches a missing share target here, unlike posaljiEmail.
	   */
	  public void share(String subject,String text) 
	    {
           final Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	        intent.putExtra(Intent.EXTRA_TEXT, text);
	        startActivity(Intent.createChooser(intent,  getResources().getString(R.string.share) ));    
	    }
	  
	  /**
	   * Returns the file's contents decoded with the default charset, or an empty string when the
	   * file is missing or an I/O error occurs, after printing the stack trace.
	   */
	  public String read(String fileName)
		{
			String response="";
			try {
				FileInputStream fis = FragmentChangeActivity.instancaKlase.openFileInput(fileName);
				try {
					// The buffer is sized from available(). For a zero-length file that gives
					// byte[0], and read then returns 0 at once, so the result is an empty string.
					byte[] input = new byte[fis.available()];
					while (fis.read(input) > 0) {}
				    response += (new String(input)); 
				} finally {
					fis.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			     
			}
			return response;
		}
	  
	  /**
	   * Only updates the label; nothing is stored here, so read still returns the file's value on
	   * the next view creation.
	   */
	  public void postaviTxtSlideShow(String vreme)
	  {
		  vreme_slide_show_a_tv.setText(vreme);
	  }
	  
	  /**
	   * Hides all four markers, then shows the one matching kategorija. For example, "favoriti"
	   * leaves only favAktivniImg visible, and any unknown value leaves none visible.
	   */
	  public void setujSlicicuAktivnaKategorija()
	    {
		  sviAktivniImg.setVisibility(View.INVISIBLE);
		  favAktivniImg.setVisibility(View.INVISIBLE);
		  savedAktivniImg.setVisibility(View.INVISIBLE);
		  aboutAppAktivanImg.setVisibility(View.INVISIBLE);
		  if(FragmentChangeActivity.kategorija.equals("svi"))
		  {
			  sviAktivniImg.setVisibility(View.VISIBLE);
		  }
		  else if (FragmentChangeActivity.kategorija.equals("sacuvani"))
		  {
			  savedAktivniImg.setVisibility(View.VISIBLE);
		  }
		  else if (FragmentChangeActivity.kategorija.equals("favoriti"))
		  {
			  favAktivniImg.setVisibility(View.VISIBLE);
		  }
		  else if (FragmentChangeActivity.kategorija.equals("about"))
		  {
			  aboutAppAktivanImg.setVisibility(View.VISIBLE);
		  }
	    	
	    }
	  
	 

	}
