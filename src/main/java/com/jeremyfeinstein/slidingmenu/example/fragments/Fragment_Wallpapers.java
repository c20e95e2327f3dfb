/*
 * Hosts the main wallpaper screen layout and toggles two parts of it from static state in
 * FragmentChangeActivity. A "no wallpaper" message is shown when the active list is empty, and the
 * activity's page indicator is hidden when there is at most one grid. The category number comes
 * from the constructor (0 by default) or from the "br_kat" key of the saved state. The instance is
 * retained across configuration changes.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wiz.animalwallpapers.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Fragment_Wallpapers extends Fragment 
{

	

	private String[] nizJedinica;
	private String[] nizOznaka;
	private String kategorija;
	private int brojElemenata;
	private TextView tv;
	private TextView nemaWallpaper_aTv;
	

	private ArrayList<String> rezultati;

	FragmentChangeActivity fca;
	
	private int br_kategorije = -1;
	
	private int pozicijaTocka=0;

	private boolean default_niKec=true;
	
	public Fragment_Wallpapers(int broj_kategorije) 
	{
		this.br_kategorije = broj_kategorije;
		
		setRetainInstance(true);
		
	}
	
	
	
	@Override
	public void onDestroy() {
		System.gc();
		
		super.onDestroy();
		
	}



	private boolean defaultnaTackaNula=true;
	public Fragment_Wallpapers() 
	{
		this(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{

		// A saved "br_kat" value overrides the constructor's number; getInt yields 0 if the key is
		// absent.
		if(savedInstanceState!=null)
		{
			br_kategorije  = savedInstanceState.getInt("br_kat");
		}
		
		default_niKec=true;
		

		View conView = inflater.inflate(R.layout.glavni_layout,null);
		
		nemaWallpaper_aTv = (TextView) conView.findViewById(R.id.nema_wallpaper_a);
		

		
		if(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()==0)
		{
			skloni_nema_wallpaper_a(false);
		}
		else
		{
			skloni_nema_wallpaper_a(true);
		}
		


		fca=FragmentChangeActivity.instancaKlase;

		// Zero or one grid hides the indicator: brojGrid_ova 1 gives GONE, and 2 gives VISIBLE.
		if(FragmentChangeActivity.brojGrid_ova<=1)
		{
			((View) fca.mIndicator).setVisibility(View.GONE);
		}
		else
		{
			((View) fca.mIndicator).setVisibility(View.VISIBLE);
		}
		
		
		return conView;
	}
	ImageView dugme_za_prikaz_tastature;
	RelativeLayout tastatura;

	TextView maska;

	/**
	 * true hides the message and false shows it; nemaWallpaper_aTv is assigned only in
	 * onCreateView, so calls must come after that.
	 */
	public  void skloni_nema_wallpaper_a(boolean b)
	{
		if(b)
		{
			nemaWallpaper_aTv.setVisibility(View.GONE);
		}
		else
		{
			nemaWallpaper_aTv.setVisibility(View.VISIBLE);
		}
 	}

	
}
