/*
 * Downloads a JSON array from StaticMembers.LINK_ZA_JSON in the background and turns it into a
 * list of WallpaperJsonObject, then reports on the main thread to a JsonParseLinksCallBack. The
 * first element holds only a version number, and each later element becomes one object. One flag,
 * greskaPriParsiranju, set by either stage, decides whether ObradioLinkove or GreskaUParsiranju is
 * called. ObradiJson starts the work; like any AsyncTask, an instance can run once.
 */
package com.albelio.pomocne;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class IzparsirajLinkove extends AsyncTask<String, String, String> {
	JsonParseLinksCallBack callback;
	
	String countryCode=StaticMembers.ERROR; //u nasem slucaju nece se koristiti
	int verzijaJsonSaneta;
	static InputStream is = null;
	String jsonString;
	boolean greskaPriParsiranju=false;
	
	ArrayList<WallpaperJsonObject> ListaWallpaperJsonObjekata=new ArrayList<WallpaperJsonObject>();
	
	public IzparsirajLinkove(JsonParseLinksCallBack linkCallback)
	{
		this.callback=linkCallback;
		
	}
	
	public void ObradiJson()
	{
		execute(StaticMembers.LINK_ZA_JSON);
		
	}

@Override
protected String doInBackground(String... uri)
{
	
        // defaultHttpClient
        DefaultHttpClient httpClient = new DefaultHttpClient();
	 try {
        HttpGet httpGet = new HttpGet(uri[0]);
 
        HttpResponse httpResponse = httpClient.execute(httpGet);
        HttpEntity httpEntity = httpResponse.getEntity();
        is = httpEntity.getContent();     
        
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // readLine strips line endings, so they are added back; JSON parsing ignores this
            // whitespace.
            sb.append(line + "\n");
        }
        is.close();
        jsonString = sb.toString();
        Log.i("pom_help_tag", "vrednost pre konvertovanja "+jsonString);
        
    } catch (Exception e) {
    	greskaPriParsiranju=true;
    } finally {
    	// gasenje klijenta zatvara i vezu sa odgovorom koji nije do kraja procitan
    	httpClient.getConnectionManager().shutdown();
    }
    
    // On failure jsonString stays null, and the parse step then throws into its own catch, so the
    // error callback still fires.
    return jsonString;
}

		
		
		@Override
protected void onPostExecute(String result)
{
    super.onPostExecute(result);
    // parsiranje json data
    
    try
    {
    	Log.i("pom_help_tag", result);
    	JSONArray J_nizWallpapera=new JSONArray(result);
    	//Uzimamo verziju jsona iz prvog objekta
    	verzijaJsonSaneta=J_nizWallpapera.getJSONObject(0).getInt(StaticMembers.TAG_VERZIJA_JSON);
    	//Uzimamo ih pocevsi od indeksa 1, na 0 je broj verzije
    	for(int i=1;i<J_nizWallpapera.length();i++)
    	{
    		JSONObject wallpaperJ_Object = J_nizWallpapera.getJSONObject(i);
    	
    		WallpaperJsonObject pomObjekat = new WallpaperJsonObject();
    		
    		// Any missing key makes getString throw, which abandons the whole list and reports an
    		// error even if earlier elements parsed.
    		pomObjekat.autorSlike = wallpaperJ_Object.getString(StaticMembers.TAG_AUTOR);
    		pomObjekat.osnovniLink = wallpaperJ_Object.getString(StaticMembers.TAG_URL);
    		pomObjekat.sajtAutora=wallpaperJ_Object.getString(StaticMembers.TAG_SAJT_AUTORA);
    		pomObjekat.licenca=wallpaperJ_Object.getString(StaticMembers.TAG_LICENCA);
    		pomObjekat.imeSlike=wallpaperJ_Object.getString(StaticMembers.TAG_IME_SLIKE);
    		pomObjekat.jedinstvenIdWallpapera=wallpaperJ_Object.getString(StaticMembers.TAG_JEDINSTVEN_ID);
    		
    		
    		ListaWallpaperJsonObjekata.add(pomObjekat);
    		
    	}
    
    	
    } catch (Exception e) {
    	
        Log.e(StaticMembers.LOGTAG, "Error parsing data " + e.toString());
        greskaPriParsiranju=true;
    	
    }
    
    
    // Exactly one callback is called per run.
    if(!greskaPriParsiranju)
    {
    	callback.ObradioLinkove(ListaWallpaperJsonObjekata, verzijaJsonSaneta);
    }
    else
    {
    	callback.GreskaUParsiranju();
    }
   
    
}
}
