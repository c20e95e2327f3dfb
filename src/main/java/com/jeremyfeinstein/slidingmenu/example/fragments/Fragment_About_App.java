/*
 * Shows an about screen with a list of distinct author names and one ad banner below it. Opening
 * the view writes "about_app" to the private file "trenutno", fills the static razAutori list from
 * the activity, and binds it through autorAdapter. It then creates a Google AdMob banner and a
 * Facebook banner that share one container. The Facebook banner is requested first, and the AdMob
 * request is sent only from its error callback. Whichever banner reports loaded while the
 * container is still empty is the one added, and onDestroy releases both banner views.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.wiz.animalwallpapers.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Fragment_About_App extends Fragment
{

	private AdView FBadView;
	private com.google.android.gms.ads.AdView adView;
	
	/**
	 * Destroys whichever banners exist; either can be null if onCreateView never ran or, for the
	 * Facebook one, if its creation threw.
	 */
	@Override
	public void onDestroy() 
	{
		// baneri bez destroy i dalje rade i drze fragment
		if (adView != null)
			adView.destroy();
		if (FBadView != null)
			FBadView.destroy();
		System.gc();
		
		super.onDestroy();
		
		
	}

	
	
	/**
	 * Row adapter that reads the outer static razAutori, so that list must be assigned before the
	 * adapter is attached; getItem and getItemId return null and 0 for every position.
	 */
	public static class autorAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			
			return razAutori.size();
		}

		@Override
		public Object getItem(int arg0)
		{
			
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			
			LayoutInflater inflater = (LayoutInflater) arg2.getContext().getSystemService(
				      Context.LAYOUT_INFLATER_SERVICE);

			
			// Inflates a new row on every call without reusing arg1, and takes the row's text from
			// razAutori at the same position.
			View view = inflater.inflate(R.layout.lista_autora_element, null);

			
			
			TextView autor = (TextView) view.findViewById(R.id.autor_txt);
			
			autor.setText(razAutori.get(arg0));
		
			return view;
		
		}
		
	}
	/**
	 * Shared by every instance and by the static adapter, and replaced on each onCreateView.
	 */
	public static ArrayList<String> razAutori;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// By write's parameter order, "about_app" is the content and "trenutno" is the file name.
		write("about_app","trenutno");
		
		
		 
		
		
		// Must be set before setAdapter below, because getCount reads this list as soon as the
		// list view asks for rows.
		razAutori=FragmentChangeActivity.instancaKlase.vratiRazliciteAutore();
		 
		 View convertView = inflater.inflate(R.layout.fragment_about_app, null);
		 AdSettings.setIsChildDirected(false);
		 
		 ListView lista_autora = (ListView)convertView.findViewById(R.id.lista_autora);
		 
		 autorAdapter aa=new autorAdapter();
		 lista_autora.setAdapter(aa);

		 
		 
		   
				 
		 
		adView = new com.google.android.gms.ads.AdView(FragmentChangeActivity.instancaKlase);
		// Set the ad size and ad unit ID for the new ad view.
		adView.setAdSize(AdSize.SMART_BANNER);
		      adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 final LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.lin_AdMob);   
		      
		      // Built here but sent only from the Facebook onError callback below.
		      final AdRequest adRequest = new AdRequest.Builder().setIsDesignedForFamilies(false).tagForChildDirectedTreatment(false).build();
		      
		      adView.setAdListener(new AdListener()
			  {
					 @Override
					  public void onAdLoaded()
					 {
					        
							
							// Adds the AdMob view only when the container is still empty, so it
							// does not join a Facebook banner that is already shown.
							if(layout.getChildCount()==0)
					        	layout.addView(adView);
					        	
					        

					    }

					    @Override
					    public void onAdFailedToLoad(int errorCode)
					    {
					           

					    }

					    @Override
					    public void onAdOpened()
					    {
					            

					    }

					    @Override
					    public void onAdClosed()
					    {
					            
					        

					    }

					    @Override
					    public void onAdLeftApplication()
					    {
					         
					        	
					    }
					    
					    
					    
					    
					    });
		try
		{
			FBadView= new AdView(FragmentChangeActivity.instancaKlase, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			FBadView.setAdListener(new com.facebook.ads.AdListener() {
				 

				   
				    @Override
				    public void onError(Ad ad, AdError error) {
				       
				    	// Falls back to AdMob when the Facebook banner fails; the AdMob onAdLoaded
				    	// above then places that banner.
				    	adView.loadAd(adRequest);
				    	Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");
				    }

				   
				    @Override
				    public void onAdLoaded(Ad ad) {
				        // Ad loaded callback
					    Log.i("Reklame", "Ucitan FACEBOOK baner");
					 
					       
					       
					       // Skips adding the Facebook banner when the container already holds a
					       // view.
					       if(layout.getChildCount()==0)
						        	layout.addView(FBadView);
					       
					       
				    }

				   
				    @Override
				    public void onAdClicked(Ad ad) {
				        
				    	 Log.i("Reklame", "KLIKNUT FACEBOOK baner");
				    	
				    }

				    @Override
				    public void onLoggingImpression(Ad ad) {
				        // Ad impression logged callback
				    	  
				       
				    }
				});

				FBadView.loadAd();
			
			
		}
		catch(Exception e)
		{
			// A failure while creating or loading the Facebook banner is only logged, and in that
			// case the AdMob request above is never sent.
			Log.e("pukao fb banner", e.toString());
		}

		return convertView;
	}
	/**
	 * content is the text written and fileName the private file name it goes to. Failures are only
	 * printed, and the stream is closed even if write throws.
	 */
	public void write(String content, String fileName) 
	{

		try
		{
			// MODE_PRIVATE replaces any existing content rather than appending, so the file holds
			// only the last value written.
			FileOutputStream fos = FragmentChangeActivity.instancaKlase.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			try {
				// getBytes encodes with the platform default charset.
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
}
