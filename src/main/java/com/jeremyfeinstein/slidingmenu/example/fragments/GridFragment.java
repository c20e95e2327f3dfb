/*
 * Builds one page of the wallpaper grid. novaStrana keeps the page number in the fragment's
 * arguments, and onCreateView reads it to show up to six previews from
 * FragmentChangeActivity.nizTrenutnoAktivnogNiza, starting at page*6. Each view creation also
 * records the grid as the current screen and starts the grid tutorial the first time. Tapping a
 * preview passes its index in the active list to FragmentSaListom.fs.
 */
package com.jeremyfeinstein.slidingmenu.example.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albelio.customimageviews.Priview_Wallpaper_ImageView;
import com.wiz.animalwallpapers.R;

/**
 * Jedna strana grida: wallpaperi strana*6 do strana*6+5 trenutno aktivnog niza.
 * Pogled se pravi iz niza svaki put, pa posle promene kategorije strana prikazuje novi niz.
 */
public class GridFragment extends Fragment {

	public static final int BROJ_NA_STRANI = 6;
	/**
	 * Slot i on a page shows the wallpaper at page*6+i. The loop reads six entries, so this array
	 * needs BROJ_NA_STRANI ids.
	 */
	private static final int[] SLIKE = { R.id.grid_slika1, R.id.grid_slika2, R.id.grid_slika3,
			R.id.grid_slika4, R.id.grid_slika5, R.id.grid_slika6 };

	/**
	 * The page number goes into the arguments Bundle, which survives the fragment being recreated,
	 * rather than into a field.
	 */
	public static GridFragment novaStrana(int strana) {
		GridFragment fragment = new GridFragment();
		Bundle args = new Bundle();
		args.putInt("strana", strana);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentChangeActivity fca = FragmentChangeActivity.instancaKlase;
		fca.write("grupni", "trenutno");

		// An empty value means the marker has not been written yet. Writing it right after
		// starting the tutorial keeps the tutorial from starting again.
		if (fca.read("prvi_put_grid_tutorijal").equals("")) {
			//ako je prvi put prikazan grid
			FragmentChangeActivity.tutorijalPrikazan = true;
			startActivity(new Intent(fca, TutorijalGrid.class));
			fca.write("vec_pokrenut", "prvi_put_grid_tutorijal");
		}

		View conView = inflater.inflate(R.layout.grid_stranica, container, false);
		// For page 2, the slots cover indexes 12 to 17. On a list of 13, only index 12 is shown
		// and the other five slots are made invisible.
		int prviIndeks = getArguments().getInt("strana") * BROJ_NA_STRANI;
		for (int i = 0; i < BROJ_NA_STRANI; i++) {
			// Copied into a final local so each click listener keeps its own index.
			final int indeks = prviIndeks + i;
			Priview_Wallpaper_ImageView slika = (Priview_Wallpaper_ImageView) conView.findViewById(SLIKE[i]);
			if (indeks >= FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()) {
				slika.setVisibility(View.INVISIBLE);
				continue;
			}
			slika.ProveravajUPozadini(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(indeks));
			slika.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentSaListom.fs.postaviSingleViewSlike(indeks);
				}
			});
		}
		return conView;
	}
}
