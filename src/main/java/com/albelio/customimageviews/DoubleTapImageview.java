/*
 * An image view that sends every touch to a GestureDetector and tells a single tap apart from a
 * double tap, reporting each through the DoubleTapImageCallback set with
 * SetDoubleTapImageListeners. A first tap-up schedules a delayed Runnable on a Handler that
 * reports a single tap. onDoubleTap reports the double tap, marks it and removes that Runnable so
 * the single-tap report is suppressed. The listener must be set before the first tap, because both
 * paths call it directly.
 */
package com.albelio.customimageviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class DoubleTapImageview extends ImageView {	
	
	public interface DoubleTapImageCallback  {  
        public void SingleTapCallback();  
        public void DoubleTapCallback(DoubleTapImageview dtiw);
    }
	protected static final long DOUBLE_CLICK_MAX_DELAY =1000;

	
	private long thisTime=0;
	private long prevTime=0;
	
	private boolean firstTap=true;
	
	Handler hnCekajNaDrugi=null;
	Runnable runCekajDrugi=null;
	
	/**
	 * prvikliknut is true while a first tap's wait is pending; drugikliknut tells the delayed
	 * Runnable that a double tap was already reported.
	 */
	boolean prvikliknut=false;
	boolean drugikliknut=false;
	
	Context con;
	DoubleTapImageview instanca;
	
	GestureDetector gestureDetector;
	DoubleTapImageCallback dtic;
	
	public DoubleTapImageview(Context context, AttributeSet attrs) {
		super(context,attrs);
		     con=context;
		     instanca=this;
		     
		     gestureDetector = new GestureDetector(context, new GestureListener());
	}
	
	public void SetDoubleTapImageListeners(DoubleTapImageCallback dt)
	{
		this.dtic=dt;
	}
	
	@Override
	 public boolean onTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    	@Override
        public boolean onDown(MotionEvent e) {
           // Returning true here claims the gesture; without it the detector would not see the
           // rest of the gesture and no tap callback would arrive.
           return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {   
        	// The first tap only arms a wait that ends with the detector's double-tap timeout,
        	// counted from the down event; the single-tap callback fires only if no double tap
        	// arrives before it runs.
        	if(!prvikliknut)
        	{
        		prvikliknut=true;
        		drugikliknut=false;
        		
        	    //desio se prvi klik
        		runCekajDrugi=new Runnable()
            	{
            		@Override
            		public void run()
            		{
            			prvikliknut=false;
            			
            			if(!drugikliknut)
            			{
            				dtic.SingleTapCallback();
            			}
            		}
            	};
            	
            	hnCekajNaDrugi=new Handler();
            	// For example, with a 300 ms timeout and a 100 ms press, the check runs 200 ms
            	// after the finger lifts.
            	hnCekajNaDrugi.postDelayed(runCekajDrugi, ViewConfiguration.getDoubleTapTimeout() - (e.getEventTime() - e.getDownTime()));
        	}
        	else
        	{
        		//desio se drugi klik
        		if(hnCekajNaDrugi!=null && runCekajDrugi!=null)
        		{
        			// A second tap-up while the wait is armed cancels the pending single-tap
        			// report.
        			hnCekajNaDrugi.removeCallbacks(runCekajDrugi);
        		}
        	}
        	
        	return false;
        }
        
        @Override
       public boolean onDoubleTap(MotionEvent e) {
           
        	dtic.DoubleTapCallback(instanca);	
        	// Clearing prvikliknut lets the next tap start a fresh wait, and removing the Runnable
        	// keeps a single tap from also being reported.
        	drugikliknut=true;
        	prvikliknut=false;
        	if(hnCekajNaDrugi!=null && runCekajDrugi!=null)
    		{
    			hnCekajNaDrugi.removeCallbacks(runCekajDrugi);
    		}
        	
           return super.onDoubleTap(e);
              
       }
    }
		
}
