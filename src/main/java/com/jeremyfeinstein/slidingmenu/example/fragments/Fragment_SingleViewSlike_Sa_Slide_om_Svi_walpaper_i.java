/*
 * Shows the active wallpaper list (FragmentChangeActivity.nizTrenutnoAktivnogNiza) one image per
 * ViewPager page, with buttons to save, favorite, set as wallpaper and run a slideshow. The
 * selected index lives in the static FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu, which page
 * changes, the slideshow timer and every button read and write. When the selected image is not
 * cached, pokreniNit downloads it on a worker thread into DCIM/<app
 * name>_tmp/temp_Full_Size<id>.jpg, records the id in InicijalizujLink.kesirani and messages
 * `handler`, which refreshes the pages or shows a failure state. Setting a wallpaper sends one
 * message to a fresh HandlerThread, whose handleMessage points a file URI at that same temp file
 * and opens an app chooser. Several views are static so that the static proveriJeLiKesirana can
 * toggle them.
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
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.internal.zzahg;
import com.albelio.customimageviews.DoubleTapImageview;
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
 * Serves as the tap callback of every page's DoubleTapImageview, handed over through fssw, and as
 * the Handler.Callback of the background handler that setupHandlers creates.
 */
public class Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i extends  Fragment implements DoubleTapImageview.DoubleTapImageCallback, Handler.Callback {

    /**
     * One slot per wallpaper in the active list, sized in onCreateView. instantiateItem stores
     * each page's view at its position, and the NITT1PREKINUTA branch clears the image at the
     * current position through it.
     */
    public static DoubleTapImageview NizDoubleTapSlika[];
    private AdView FBadView;
    /**
     * Request code for the chooser started in setImageAsWallpaperPicker; onActivityResult compares
     * against it.
     */
    private final int SET_WALLPAPER = 1;
    ViewPager ViewZaSlide;
    ImageView trenutnaSlika;
    ImageView setWallpaperBtn;
    ImageView SaveButton;
    /**
     * Read in onCreateView and used to build the temp-file path in the static adapter and in
     * handleMessage, so both depend on onCreateView having run.
     */
    public static String imeAplikacije;
    static TextView prazanNizText;
    /**
     * Held statically because proveriJeLiKesirana is static and shows this text when the active
     * list is empty.
     */
    public  static  String no_wallpapers_added;
    private String TAG = "Example";
    ConnectionDetector cd;

    /**
     * Set by PokreniSlideShow and cleared by ZaustaviSlideShow. Timer onFinish and both handler
     * cases check it before rearming the timer.
     */
    public boolean slideShowAktivan = false;

    ImageView set_remove_favoritesButton;
    ImageView StartSlideShowButton;

    static TextView trenutnoAktivan;

    /**
     * Written by each pokreniNit worker thread; a newer thread overwrites the path left by an
     * older one.
     */
    String putanjaZaTmpFullSize;

    /**
     * Static so that proveriJeLiKesirana can switch between the details panel and the empty-list
     * notice without an instance.
     */
    static RelativeLayout dodatniPodaci;
    static RelativeLayout dodatniPodaciWrapper;
    static RelativeLayout obavestenjePrazanNiz;

    TextView autorTxt;
    TextView licencaTxt;
    TextView imeSlikeTxt;
    LinearLayout black_mask;

    /**
     * Set to the newest instance in onCreateView. The adapter is a static nested class with no
     * outer instance, so it reads this field to register the tap listener on each page.
     */
    public static Fragment_SingleViewSlike_Sa_Slide_om_Svi_walpaper_i fssw=null;

    ImageView slide_show_button;

    public SamplePagerAdapter adapter;
    /**
     * At most one timer runs at a time: pokreniTimer creates one only when this is null, and
     * onFinish and ugasiTimer set it back to null.
     */
    public CountDownTimer timer;

    private NativeExpressAdView mNativeExpressAdView;






    @Override
    public void SingleTapCallback() {
            boolean stanje = FragmentChangeActivity.vidljivostDodatnihPodataka;
            FragmentChangeActivity.vidljivostDodatnihPodataka = !stanje;
           PodesiVidljivostDodatnihPodataka();
    }

    @Override
    public void DoubleTapCallback(DoubleTapImageview dtimg) {
        if (dtimg.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            dtimg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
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
        System.gc();
        super.onDestroy();
    }



    /**
     * Sent by the pokreniNit worker to `handler` for a finished or failed download. arg1 carries
     * the position, but the handler reads the shared current position instead.
     */
    public static final int NITT1ZAVRSENA = 12;
    public static final int NITT1PREKINUTA = 22;

    private static final int MSG_GET_PAGE = 0x082;
    /**
     * Carried in arg1 of the set-wallpaper message; handleMessage switches only on `what`, so this
     * value is never dispatched from there.
     */
    private static final int MSG_IMAGE_REQUEST_READY_FOR_SETTING = 987484;
    private static final int MSG_SAVE_TO_FILE = 987486;// Starts the wallpaper chooser from the background thread.

    private Handler handler1;
    /**
     * Replaced on every set-wallpaper click by setupHandlers, which attaches it to a new
     * HandlerThread.
     */
    private Handler backgroundHandler;
    private Handler uiHandler;
    private int currentHandlerCode;
    private  Runnable handlerTask;


    ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            Log.e("onPageSelected", String.valueOf(position));



            boolean postojiUListi = false;
            int indeksUListiGdeSeNalazi=0;
            // Scans the whole list; if several tasks share the id, the index of the last match is
            // kept and only that task is cancelled and removed.
            for (int i = 0; i < FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.size(); i++) {
                if (FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(i).idUBazi == FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi){

                    postojiUListi = true;
                    indeksUListiGdeSeNalazi = i;


                }
            }

            if (postojiUListi){
                FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(indeksUListiGdeSeNalazi).cancel(true);
                FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.remove(indeksUListiGdeSeNalazi);
            }



            // Stored before anything below runs, because setujStanjaDugmica, pokreniNit and the
            // handler all read the shared position rather than the parameter.
            FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu = position;
            Log.e("Pozicija 2:", String.valueOf(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu+1));

            // % binds tighter than +. In the second clause, for example, with RandomAdsPosition 3
            // the selected index 3 gives page number 4, and 4 % 12 == 4 == 3 + 1, so this branch
            // runs; pages 16 and 28 match the same way.
            if (((FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) % Splash.RandomAdsPosition + 1 == 0)||((FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) % 12 == Splash.RandomAdsPosition + 1) ) {
                Log.e("Treba reklama!", "REKLAMA");


                // Covers the page while ZoviOglas requests the interstitial; every branch below
                // hides it again or leaves it to the delayed thread.
                black_mask.setVisibility(View.VISIBLE);

                FragmentChangeActivity.instancaKlase.ZoviOglas();
                // When the activity sets show_interstital, the counter, button and details refresh
                // is delayed by 1000 ms; otherwise the same three steps run at once.
                if (FragmentChangeActivity.instancaKlase.show_interstital){
                    // The sleep runs on a separate thread so the thread handling the page change
                    // is not blocked; the view updates are handed to zzahg.runOnUiThread
                    // afterwards.
                    Thread myThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                                zzahg.runOnUiThread(new Runnable() {
                                    public void run() {
                                        black_mask.setVisibility(View.INVISIBLE);
                                        trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) + "/" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
                                        setujStanjaDugmica();
                                        EnableKontrolniLayoute(true);
                                    }
                                });
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }

                        }
                    };
                    myThread.start();
                }
                else {
                    black_mask.setVisibility(View.INVISIBLE);
                    trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) + "/" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
                    setujStanjaDugmica();
                    EnableKontrolniLayoute(true);
                }

            } else {
                trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) + "/" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
                setujStanjaDugmica();
                EnableKontrolniLayoute(true);
            }
            // proveriJeLiKesirana also toggles the details panel and empty notice. pokreniNit
            // additionally skips starting when the wallpaper is saved locally.
            if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu )) {//tj.dok image nije skinuta

                pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);


            }
        }


    };
    static LinearLayout kontrolniLayout;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, and the worker's messages are processed there. Any exception in either case is
     * caught and dropped.
     */
    private Handler handler = new Handler() {   //ucitavanje vrednosti zavrsenog niti u ovom handleru,tj.citanje poruke sa handlera sl[i,koji se nalazi u okviru klase
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case NITT1ZAVRSENA://kesiranje zavrsena
                    try {
                        // Closes the dialog that pokreniNit opened with PokreniDijalog before
                        // starting the thread.
                        FragmentChangeActivity.instancaKlase.UgasiDijalog();

                        // Because getItemPosition returns POSITION_NONE, this recreates every
                        // page; the current page is then decoded from the new temp file.
                        adapter.notifyDataSetChanged();
                        WallpaperObjekatClass pomWallpaperOBJ = FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi);
                        autorTxt.setText(pomWallpaperOBJ.autorSlike + "-" + pomWallpaperOBJ.sajtAutora);
                        licencaTxt.setText(pomWallpaperOBJ.licenca);
                        imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
                        if (slideShowAktivan) {
                            // Any non-zero argument makes pokreniTimer use the stored interval, so
                            // the slideshow continues only after the image has arrived.
                            pokreniTimer(5);
                        }
                    } catch (Exception e) {

                    }

                    break;

                case NITT1PREKINUTA:

                    try {


                        FragmentChangeActivity.instancaKlase.UgasiDijalog();

                        Handler hn = new Handler();
                        hn.postDelayed(new Runnable() {
                            public void run() {
                                // Clears the image of the page at the shared current position 500
                                // ms later.
                                NizDoubleTapSlika[FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu].setImageBitmap(null);
                            }
                        }, 500);

                        // The download-problem dialog appears only on the first failure. After
                        // that the flag stays set and later failures only change the text fields.
                        if (!FragmentChangeActivity.instancaKlase.prikazanProblemSaDownloadomFullSize) {
                            FragmentChangeActivity.instancaKlase.problemFullSizeSaSvimWallpaperima = true;
                            FragmentChangeActivity.instancaKlase.prikazanProblemSaDownloadomFullSize = true;
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                public void run() {
                                    FragmentChangeActivity.instancaKlase.PrikaziDijalogProblemSaDownloadomFullSize();
                                }
                            }, 700);
                        }


                        // Chooses between a download-problem message and a no-connection message
                        // using isOnline.
                        if (FragmentChangeActivity.instancaKlase.isOnline()) {
                            autorTxt.setText(getResources().getString(R.string.problem_downloading_image));
                        } else {
                            autorTxt.setText(getResources().getString(R.string.no_internet_connection));
                        }

                        licencaTxt.setText("");
                        // The action buttons stay disabled until a later page selection calls
                        // EnableKontrolniLayoute(true).
                        EnableKontrolniLayoute(false);
                        if (slideShowAktivan) {
                            // An argument of 0 makes pokreniTimer fire after 250 ms, so a running
                            // slideshow moves past the failed image almost at once.
                            pokreniTimer(0);
                        }
                    } catch (Exception e) {

                    }

                    break;


            }

        }  //handle

    }; //handler


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View convertView;
        NizDoubleTapSlika = new DoubleTapImageview[FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()];


        fssw = this;

        // write takes the content first and the file name second, so this stores "svi" in the file
        // "trenutno".
        write("svi", "trenutno");
        write("nije_kliknuo", "indeks");
        cd = new ConnectionDetector(container.getContext());
        no_wallpapers_added=getResources().getString(R.string.no_wallpapers_added);

        try {


            FragmentChangeActivity.instancaKlase.setujNaslov(getResources().getString(R.string.wallpapers) + " (" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()) + ")");
            imeAplikacije = getResources().getString(R.string.app_name);

            convertView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);

            if(!read("prvi_put_single_tutorijal").equals("")){
            }
            // read returns "" when the marker file does not exist, so the tutorial opens once and
            // the marker written below suppresses it afterwards.
            if (read("prvi_put_single_tutorijal").equals("")) {
                //ako je prvi put pokrenuo SingleView
                FragmentChangeActivity.tutorijalPrikazan = true;
                Intent inTut = new Intent(FragmentChangeActivity.instancaKlase, Tutorijal.class);
                startActivity(inTut);
                write("vec_pokrenut", "prvi_put_single_tutorijal");
            }


            black_mask=(LinearLayout)convertView.findViewById(R.id.black_mask);
            ///AutorTxt
            autorTxt = (TextView) convertView.findViewById(R.id.ime_autora_i_sajt);

            ///Licenca opis txt
            licencaTxt = (TextView) convertView.findViewById(R.id.licenca);

            ///ime slike txt
            imeSlikeTxt = (TextView) convertView.findViewById(R.id.ime_slike);

            dodatniPodaci = (RelativeLayout) convertView.findViewById(R.id.dodatni_podaci);

            dodatniPodaciWrapper = (RelativeLayout) convertView.findViewById(R.id.dodatni_podaci_wrapper);

            obavestenjePrazanNiz = (RelativeLayout) convertView.findViewById(R.id.prazan_niz_obavestenje);
            prazanNizText = (TextView) convertView.findViewById(R.id.prazanNizText);

            ViewZaSlide = (ViewPager) convertView.findViewById(R.id.vzs);


            setWallpaperBtn = (ImageView) convertView.findViewById(R.id.set_wallpaer);
            setWallpaperBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imeSlike = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).imeSlike;
                    Log.e("###", Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu));

                    // callFlurry splits this on '*' characters; for index 4 it logs the event
                    // "svi:" with click "5".
                    callFlurry("svi:***" + Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1));
                    // Each click starts a new HandlerThread. That thread ends after handling this
                    // one message, because handleMessage quits its looper.
                    setupHandlers();

                    FragmentChangeActivity.instancaKlase.show_ads = true;
                    Log.e("Sta vratis","Pripremi reklamu");
                    // handleMessage reads only `what`, so the MSG_SAVE_TO_FILE branch builds the
                    // URI and opens the chooser.
                    Message msgObj = backgroundHandler.obtainMessage();
                    msgObj.what = MSG_SAVE_TO_FILE;


                    msgObj.arg1 =  MSG_IMAGE_REQUEST_READY_FOR_SETTING;

                    // Message to write in a background thread
                    backgroundHandler.sendMessage(msgObj);


                }
            });


            kontrolniLayout = (LinearLayout) convertView.findViewById(R.id.kontrolni_layout);



            SaveButton = (ImageView) convertView.findViewById(R.id.save_wallpaper);

            SaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles local saving. When the wallpaper is saved, it clears the flag,
                    // updates the database and deletes the saved file, then downloads the temp
                    // copy again if it is not cached. When it is not saved, it copies the temp
                    // file to the saved path.
                    int rowid = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;
                    if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta) {

                        FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta = false;
                        FragmentChangeActivity.instancaKlase.promeniUbaziSaved(rowid, false);
                        SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
                        Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.saved_wallpaper_removed), Toast.LENGTH_SHORT).show();

                        // The result of delete is not checked; the flag and database are already
                        // cleared at this point.
                        File file = new File(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size);
                        file.delete();
                        // After the saved file is removed, the page falls back to the temp copy,
                        // so it must be downloaded again if the id is not in kesirani.
                        if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)) {
                            pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
                        }


                    } else {
                        InputStream in = null;
                        OutputStream out = null;
                        try {
                            // Must match the name pokreniNit writes; id 42, for example, gives
                            // .../DCIM/<app name>_tmp/temp_Full_Size42.jpg. A missing temp file
                            // throws here and shows problem_saving.
                            String inputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + imeAplikacije + "_tmp/" + "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi) + ".jpg";
                            in = new FileInputStream(inputPath);

                            out = new FileOutputStream(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).putanjaExternaMemorija_full_size);
                            byte[] buffer = new byte[1024];
                            int read ;
                            // Copies in 1024-byte chunks until read returns -1. The flag, database
                            // and icon change only after the whole copy succeeds.
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            in.close();
                            out.flush();
                            out.close();
                            FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta = true;
                            FragmentChangeActivity.instancaKlase.promeniUbaziSaved(rowid, true);
                            SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
                            Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.wallpaper_saved), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.problem_saving), Toast.LENGTH_SHORT).show();
                            // On failure, closes whichever streams were opened; the saved flag and
                            // database are left unchanged.
                            try {
                                if (in != null) in.close();
                                if (out != null) out.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }


                    // Recreates every page so the current one reloads from its new source, either
                    // the saved file or the temp file.
                    adapter.notifyDataSetChanged();

                }
            });

            slide_show_button = (ImageView) convertView.findViewById(R.id.start_slide_show);
            slide_show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PokreniSlideShow();

                }
            });


            set_remove_favoritesButton = (ImageView) convertView.findViewById(R.id.set_remove_favorite);
            set_remove_favoritesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the in-memory favorite flag and the database row together; no files
                    // are touched.
                    int rowid = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi;

                    if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit) {

                        FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit = false;
                        FragmentChangeActivity.instancaKlase.promeniUbaziFavorit(rowid, false);
                        set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
                        Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.favorite_wallpaper_removed), Toast.LENGTH_SHORT).show();
                    } else {
                        FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit = true;
                        FragmentChangeActivity.instancaKlase.promeniUbaziFavorit(rowid, true);
                        set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
                        Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.favorite_wallpaper_added), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            trenutnoAktivan = (TextView) convertView.findViewById(R.id.trenutno_aktivan);

            adapter = new SamplePagerAdapter();
            ViewZaSlide.setAdapter(adapter);
            // Keeps up to three pages on each side alive, so instantiateItem also runs for the
            // neighbours and starts their caching tasks.
            ViewZaSlide.setOffscreenPageLimit(3);

            // The listener is attached before setCurrentItem. For the page already shown, index 0,
            // ViewPager reports no selection, so the counter, buttons and download are also set up
            // directly below.
            ViewZaSlide.setOnPageChangeListener(pageChangeListener);
            ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);
            Log.e("Pozicija trenutno:", String.valueOf(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu));
            trenutnoAktivan.setText(Integer.toString(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1) + "/" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.size()));
            setujStanjaDugmica();
            EnableKontrolniLayoute(true);

            if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)) {//tj.dok image nije skinuta

                pokreniNit(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);

            }



            //ADMOB




            adView = new com.google.android.gms.ads.AdView(FragmentChangeActivity.instancaKlase);
            // The banner is added to lin_AdMob only once it loads and the layout is still empty.
            // The Facebook banner below uses the same check, so whichever loads first takes the
            // slot.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.lin_AdMob);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // set ad listener
            adView.setAdListener(new AdListener() {




                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    if (layout.getChildCount() == 0)
                        layout.addView(adView);
                }


            });
            // Wrapped in its own try, so a failure here only logs and the rest of the setup
            // continues.
            try {

                //Reklame
                FBadView = new AdView(FragmentChangeActivity.instancaKlase, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // Set an ad listener
                FBadView.setAdListener(new com.facebook.ads.AdListener() {
                                           @Override
                                           public void onError(Ad ad, AdError error) {
                                               // On a Facebook error, the AdMob banner is requested
                                               // again with the same request.
                                               adView.loadAd(adRequest);
                                               Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");

                                           }

                                           @Override
                                           public void onAdLoaded(Ad ad) {
                                               Log.i("Reklame", "Ucitan FACEBOOK baner");
                                               if (layout.getChildCount() == 0)
                                                   layout.addView(FBadView);
                                           }

                                           @Override
                                           public void onAdClicked(Ad ad) {
                                               Log.i("Reklame", "KLIKNUT FACEBOOK baner");
                                           }

                                           @Override
                                           public void onLoggingImpression(Ad ad) {
                                           }
                                       }
                );

                // Initiate a request to load an ad.
                FBadView.loadAd();

            }
            catch(Exception e){Log.e("Pukao banner",e.toString());}

            //Pozivanje logike za prikaz ili skrivanje dodatnih podataka
            PodesiVidljivostDodatnihPodataka();






        } catch (Exception e) {
            // Inflates a view only so that something non-null is returned, hides it, then sends
            // the extra "vraca" = "prazan" to InicijalizujLink and finishes the hosting activity.
            convertView = inflater.inflate(R.layout.fragment_single_view_slike_sa_slideom, null);
            convertView.setVisibility(View.INVISIBLE);
            Intent in = new Intent(FragmentChangeActivity.instancaKlase, InicijalizujLink.class);
            in.putExtra("vraca", "prazan");
            FragmentChangeActivity.instancaKlase.startActivity(in);
            FragmentChangeActivity.instancaKlase.finish();
        }

        return convertView;


    }




    private com.google.android.gms.ads.AdView adView;


    /**
     * Needs backgroundHandler, which setupHandlers creates; the URL travels in msg.obj.
     */
    private void getPage(String url) {
        Message msgGetPage = backgroundHandler.obtainMessage();
        msgGetPage.what = MSG_GET_PAGE;
        msgGetPage.obj = url; // Url added to message
        backgroundHandler.sendMessage(msgGetPage); // Message is sent to background
        // thread
    }
    // Starts background thread and its Handler
    private void setupHandlers() {
        // A new thread named "background" is started on every call, and backgroundHandler is
        // pointed at its looper.
        final HandlerThread handlerThread = new HandlerThread("background");

        handlerThread.start();
        // Hook handler to background thread
        backgroundHandler = new Handler(handlerThread.getLooper(), this);


    }
    // Invoked on the background thread for messages sent to backgroundHandler
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_IMAGE_REQUEST_READY_FOR_SETTING:
                Log.e("MSG_IMAGE_REQUEST", "YES");
                break;
            case MSG_SAVE_TO_FILE:
                Log.e("MSG_SAVE_TO_FILE", "YES");
               String putanja = "file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + imeAplikacije + "_tmp/" + "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi) + ".jpg";
               Log.e("Putanja", putanja);
               Uri savedImageDataForWallpaper = Uri.parse(putanja);



                setImageAsWallpaperPicker(savedImageDataForWallpaper);
                break;

            default:

                Log.e("DEFAULT","SWITCH");
                break;
        }
        // setupHandlers pokrece nit za svaku poruku; nit se gasi kad je poruka obradjena.
        Looper.myLooper().quit();
        return false;
    }
    // Starts the wallpaper picker, offering every app that accepts the image except contacts.
    private void setImageAsWallpaperPicker(Uri path) {
        Log.e("setWallpaperPicker", "TEST");
        List<Intent> shareIntentsLists = new ArrayList<Intent>();
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image");
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String mimeType = map.getMimeTypeFromExtension("jpg");
        intent.setDataAndType(path, mimeType);
        intent.putExtra("mimeType", mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Log.e("paketi#", packageName);
                if (!packageName.toLowerCase().contains("com.android.contacts")) {
                    Intent intentZaPaket = new Intent(Intent.ACTION_ATTACH_DATA);
                    intentZaPaket.setType("image");
                    intentZaPaket.setPackage(packageName);
                    intentZaPaket.setDataAndType(path, mimeType);
                    intentZaPaket.putExtra("mimeType", mimeType);
                    shareIntentsLists.add(intentZaPaket);
                }
            }
            if (!shareIntentsLists.isEmpty()) {
                // The first intent becomes the chooser's main target and the rest are passed as
                // initial intents, so each app appears once. The request code SET_WALLPAPER is
                // matched in onActivityResult.
                Intent chooserIntent = Intent.createChooser(shareIntentsLists.remove(0), "SET WALLPAPER");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentsLists.toArray(new Parcelable[0]));
                startActivityForResult(chooserIntent, SET_WALLPAPER);
            } else {
                Log.e("Error", "No Apps can perform your task");
            }
        }
    }


    /**
     * Any result code, including cancel, triggers ZoviOglas when returning from the SET_WALLPAPER
     * chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityCODE", String.valueOf(requestCode));
        if (requestCode == SET_WALLPAPER){
            FragmentChangeActivity.instancaKlase.ZoviOglas();
        }

    }




    /**
     * Static, so all of its state comes from static fields: the active list, fssw,
     * NizDoubleTapSlika and imeAplikacije. POSITION_NONE makes every notifyDataSetChanged destroy
     * and recreate all live pages.
     */
    public static class SamplePagerAdapter extends PagerAdapter {
        /**
         * Holds the most recently inflated page; each call to instantiateItem overwrites it.
         */
        View con_view = null;
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;   // enable change notification
        }
        @Override
        public int getCount() {
            return FragmentChangeActivity.nizTrenutnoAktivnogNiza.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            Log.e("instantiateItem", String.valueOf(position));
            con_view = ((LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.slika_u_slider_u, null);
            final DoubleTapImageview photoView = (DoubleTapImageview) con_view.findViewById(R.id.temp_slika);
            photoView.SetDoubleTapImageListeners(fssw);
            NizDoubleTapSlika[position] = photoView;


            if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).skinuta) {//SKINUTA SLIKA
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = false;
                opt.inPreferredConfig = Bitmap.Config.RGB_565;

                opt.inDither = true;

                Log.e("SLIKA SKINUTA", String.valueOf(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_full_size));
                // Aplikacija.bmp is shared and overwritten by every page decode; the ImageView
                // keeps its own reference to the bitmap.
                Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_full_size, opt );
                photoView.setImageBitmap(Aplikacija.bmp);

            } else if (!proveriJeLiKesirana(position)) {
                Log.i("provera_za_skidanje", "nije kesiraN WALLPAPER SA ID_JEM U BAZI " + FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi);

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = false;
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inSampleSize = 4;

                opt.inDither = true;




                try {
                    if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).skinutPriview) {

                        Log.e("SLIKA SKINUTA 2 POS", String.valueOf(position));
                        Log.e("SLIKA SKINUTA 2", String.valueOf(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_priview));
                        Aplikacija.bmp = BitmapFactory.decodeFile(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).putanjaExternaMemorija_priview, opt );
                        photoView.setImageBitmap(Aplikacija.bmp);
                    }
                } catch (Exception e) {
                }


                // The current page is skipped because pokreniNit downloads it. For other pages, an
                // existing task for the same id is given this new view so it draws into the live
                // page; otherwise the new task is started.
                if (position!=FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu) {
                    boolean vecpostojiTask = false;
                     int indeksPronadjenogTaska = 0;
                    for (int i = 0; i < FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.size(); i++) {
                        if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi == FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(i).idUBazi) {

                            indeksPronadjenogTaska = i;
                            vecpostojiTask = true;
                        }
                    }

                    // Constructed in both branches, but only started when no task for this id
                    // exists.
                    final KesirajFullSizeSlikeAsyncTask noviTaskZaKes = new KesirajFullSizeSlikeAsyncTask(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position), FragmentChangeActivity.instancaKlase, photoView);
                    if (!vecpostojiTask) {
                        Log.i("provera_za_skidanje", "poziva task za kes wallpapera sa ID_JEM U BAZI " + FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi);

                        noviTaskZaKes.SkiniFullSizeKes();
                    } else {
                        Log.i("provera_za_skidanje", "restaruje mu view");
                        FragmentChangeActivity.ListaTaskovaZaKesiranjeFullSize.get(indeksPronadjenogTaska).instancaSlike = photoView;
                    }

                }
            } else {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;

                    opt.inDither = true;

                    Log.e("SLIKA SKINUTA 3 POS", String.valueOf(position));
                    Log.e("SLIKA SKINUTA 3", String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + imeAplikacije + "_tmp/" + "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi) + ".jpg"));
                    Aplikacija.bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + imeAplikacije + "_tmp/" + "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(position).idUbazi) + ".jpg", opt );
                    photoView.setImageBitmap(Aplikacija.bmp);
            }
            container.addView(con_view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return con_view;




        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }





    /**
     * The thread creates the temp directory, downloads link_na_sliku, decodes it as RGB_565 and
     * re-encodes it as a JPEG at quality 100 into the temp path. Any exception, including a null
     * bitmap from decodeStream reaching compress, is reported as NITT1PREKINUTA. The start guard
     * at the end checks skinuta of the wallpaper at the shared current position; when that is set,
     * the thread is built but never started and no dialog opens.
     */
    public void pokreniNit(final int pozicija) {
        final int odKogaJePokrenutaNit = pozicija;
        Thread t1 = new Thread() {
            public void run() {
                try {


                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + "/DCIM/" + getResources().getString(R.string.app_name) + "_tmp");
                    dir.mkdirs();
                    putanjaZaTmpFullSize = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + getResources().getString(R.string.app_name) + "_tmp/" + "temp_Full_Size" + Integer.toString(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi) + ".jpg";

                    File file = new File(putanjaZaTmpFullSize);

                    URL url = new URL(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).link_na_sliku);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;

                    opt.inDither = true;

                    Bitmap tempfajl = BitmapFactory.decodeStream(input, null, opt);
                    input.close();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        tempfajl.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }


                    // Added to kesirani only after the file is closed, so a true result from
                    // proveriJeLiKesirana means the temp file has been fully written.
                    KesTempKlasa obj = new KesTempKlasa();
                    obj.idUbazi = FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(odKogaJePokrenutaNit).idUbazi;
                    obj.kesiran = true;
                    InicijalizujLink.kesirani.add(obj);

                    Message poruka = new Message();
                    poruka.arg1 = odKogaJePokrenutaNit;
                    poruka.what = NITT1ZAVRSENA;

                    handler.sendMessage(poruka);



                } catch (Exception e) {
                    Message poruka = new Message();
                    poruka.arg1 = odKogaJePokrenutaNit;
                    poruka.what = NITT1PREKINUTA;

                    handler.sendMessage(poruka);

                }
            }
        };
        if ((!FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta )) {
            // The thread is passed to PokreniDijalog before it starts; the handler closes the
            // dialog with UgasiDijalog in both outcomes.
            FragmentChangeActivity.instancaKlase.PokreniDijalog(t1);
            t1.start();
        }




    }


    /**
     * Returns true for an empty list, so callers start no download, and in that case shows the
     * empty-list notice. Otherwise it shows the details panel and scans kesirani linearly for the
     * id at `pozicija`. The static views must already be set by onCreateView.
     */
    public static boolean proveriJeLiKesirana(int pozicija) {
        boolean jesteKesirana = true;

        if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.size() > 0) {
            dodatniPodaci.setVisibility(View.VISIBLE);
            obavestenjePrazanNiz.setVisibility(View.GONE);
            jesteKesirana = false;
            for (int i = 0; i < InicijalizujLink.kesirani.size(); i++) {

                if (InicijalizujLink.kesirani.get(i).idUbazi == FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(pozicija).idUbazi) {
                    jesteKesirana = true;
                }


            }
        } else {
            prazanNizText.setText(no_wallpapers_added);
            dodatniPodaci.setVisibility(View.GONE);
            obavestenjePrazanNiz.setVisibility(View.VISIBLE);
            jesteKesirana = true;
        }


        return jesteKesirana;
    }

    /**
     * Removes entries with this id from kesirani; the temp file on disk is left in place.
     */
    public void izbrisiIzKesiranih(int rowId) {
        for (int i = 0; i < InicijalizujLink.kesirani.size(); i++) {
            if (rowId == InicijalizujLink.kesirani.get(i).idUbazi) {
                InicijalizujLink.kesirani.remove(i);

            }

        }
    }


    /**
     * Fills author, license and name from the database when the current wallpaper is cached or
     * saved, and clears them otherwise. The two icons reflect the saved and favorite flags. The
     * proveriJeLiKesirana call here also toggles the panel and notice.
     */
    public void setujStanjaDugmica() {
        Log.e("setujStanjeDugmica", String.valueOf(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu + 1));

        if (!proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu) && !FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta) {
            autorTxt.setText("");
            licencaTxt.setText("");
            imeSlikeTxt.setText("");
        } else {
            WallpaperObjekatClass pomWallpaperOBJ =  FragmentChangeActivity.instancaKlase.vratiWallpaperIzBaze(FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).idUbazi);
            autorTxt.setText(pomWallpaperOBJ.autorSlike + "-" + pomWallpaperOBJ.sajtAutora);
            licencaTxt.setText(pomWallpaperOBJ.licenca);
            imeSlikeTxt.setText(pomWallpaperOBJ.imeSlike);
        }


        if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta) {
            SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
        } else {
            SaveButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
        }
        if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).favorit) {
            set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_minus);
        } else {
            set_remove_favoritesButton.setImageResource(R.drawable.w_f_add_to_favorites_plus);
        }

    }

   /**
    * Enables or disables all four action buttons together; callers pass false after a failed
    * download and true once a page is set up.
    */
   public void EnableKontrolniLayoute(boolean b) {
       if (b == true) {
           set_remove_favoritesButton.setEnabled(true);
           SaveButton.setEnabled(true);
           setWallpaperBtn.setEnabled(true);
           slide_show_button.setEnabled(true);
       } else {
           set_remove_favoritesButton.setEnabled(false);
           SaveButton.setEnabled(false);
           setWallpaperBtn.setEnabled(false);
           slide_show_button.setEnabled(false);
       }
   }

    /**
     * MODE_PRIVATE replaces the whole file in the app's private storage. Errors are only printed.
     * Note the argument order: content first, then file name.
     */
    public void write(String content, String fileName) {
        Log.e("Usao u write", "WRITE");
        try {
            Log.e("Snima u file", fileName);

            FileOutputStream fos = FragmentChangeActivity.instancaKlase.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e1) {

            e1.printStackTrace();
        } catch (IOException e1) {

            e1.printStackTrace();
        }

    }


    /**
     * The buffer is sized with available() before reading. A missing file or read error leaves the
     * result as "", which callers treat as "not yet written".
     */
    public String read(String fileName) {
        String content = "";
        try {
            FileInputStream fis = FragmentChangeActivity.instancaKlase.openFileInput(fileName);
            try {
                byte[] input = new byte[fis.available()];
                while (fis.read(input) != -1) {
                }
                content += new String(input);
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return content;
    }


    /**
     * Opens MaskaZaSlideshow, then sets the flag before starting the timer, because onFinish
     * advances only while the flag is true.
     */
    public void PokreniSlideShow() {

        Intent inMaskaSlideshow = new Intent(FragmentChangeActivity.instancaKlase, MaskaZaSlideshow.class);
        startActivity(inMaskaSlideshow);
        slideShowAktivan = true;
        pokreniTimer(5);
        slide_show_button.setImageResource(R.drawable.w_f_slideshow_pressed);
        Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_started), Toast.LENGTH_SHORT).show();

    }

    public void ZaustaviSlideShow() {
        slideShowAktivan = false;
        ugasiTimer();
        slide_show_button.setImageResource(R.drawable.w_f_slideshow_normal);
        Toast.makeText(FragmentChangeActivity.instancaKlase, getResources().getString(R.string.slideshow_stoped), Toast.LENGTH_SHORT).show();
    }

    /**
     * The interval comes from the file "vreme_slide_show" in seconds; "7", for example, gives 7000
     * ms. That file must hold a whole number, or Long.valueOf throws. The argument only matters
     * when it is 0, which uses 250 ms. A call made while a timer exists is ignored.
     */
    public void pokreniTimer(int vreme) {
        String vremeZaSlideShow = read("vreme_slide_show");
        long vremeZaAlarm = Long.valueOf(vremeZaSlideShow) * 1000;


        if(vreme==0){
            vremeZaAlarm=250;
        }

        if (timer == null) {
            timer = new CountDownTimer(vremeZaAlarm, 250) {

                public void onTick(long millisUntilFinished) {
                    // not interested
                }

                // Clears timer first so the rearming calls below can create a new one. It advances
                // to the next index, wrapping to 0 after the last (size 5, index 4 becomes 0).
                // setCurrentItem fires onPageSelected, which may start a download. The timer is
                // rearmed here only when the image is saved or cached; otherwise the handler
                // rearms it once the download finishes or fails.
                public void onFinish() {

                    timer = null;
                    if (slideShowAktivan) {
                        if (FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu < FragmentChangeActivity.nizTrenutnoAktivnogNiza.size() - 1) {
                            FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu++;
                        } else {

                            FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu = 0;
                        }
                        ViewZaSlide.setCurrentItem(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu);

                        if (FragmentChangeActivity.nizTrenutnoAktivnogNiza.get(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu).skinuta){
                            pokreniTimer(5);

                        }else{

                            if (proveriJeLiKesirana(FragmentSaListom.pozicijaKliknuteSlikeUTrAktNizu)) {

                               pokreniTimer(5);

                            }
                        }
                    }
                }
            };


            timer.start();
        }
    }

    /**
     * Cancels any running timer and sets it to null so the next pokreniTimer call can start a
     * fresh one.
     */
    public void ugasiTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

    }


    public void PodesiVidljivostDodatnihPodataka(){
        //Pozivanje logike za prikaz ili skrivanje dodatnih podataka
        if (FragmentChangeActivity.vidljivostDodatnihPodataka){
            dodatniPodaciWrapper.setVisibility(View.VISIBLE);
        }else{
            dodatniPodaciWrapper.setVisibility(View.INVISIBLE);
        }
    }

    public void callFlurry(String param) {
        Log.e("filter", "flurry" + param + "!!!!");
        // StringTokenizer treats each character of "***" as a delimiter, so "svi:***12" yields
        // "svi:" and "12". At least two tokens are required, or nextToken throws
        // NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(param, "***");
        String part1 = tokens.nextToken();
        String part2 = tokens.nextToken();

        Log.e("part1", part1);
        Log.e("part2", part2);

        Map<String, String> flurry_param = new HashMap<String, String>();

        flurry_param.put("click", part2);

        // Logs part1 as the event name, with part2 under the key "click".
        FlurryAgent.logEvent(part1, flurry_param); //loguje event
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
