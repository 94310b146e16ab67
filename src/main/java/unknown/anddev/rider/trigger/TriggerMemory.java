package unknown.anddev.rider.trigger;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Activity whose buttons step through a sound sequence. EVENT_LEVEL is 1 when idle, 2 after
 * button1, 3 after either slot button, and 4 after the flip or the maximum shot. Cancel returns it
 * to 1.
 */
public class TriggerMemory extends Activity{
	private static final int MAGNUM_SHOT = 4;
	private static final int MEMORY_BUTTON = 1;
	private static final int MEMORY_BELTSLOT = 2;
	private static final int MEMORY_BELTSLOT_FLIP = 3;
	private static final int MAGNUM_MAXIMUM_SHOT = 6;
	private static final int MEMORY_MAXIMUM = 5;
	private static final int MEMORY_CANCEL = 7;
	/**
	 * These fields are static, so every instance of this activity shares them.
	 */
	private static int EVENT_LEVEL = 1;
	private static boolean EVENT_BELT = false;
	private static boolean EVENT_MAGNUM = false;
	private ImageButton mMemoryButton,mBeltslotButton,mBeltslotFlipButton,mMagnumShotButton,mMaximumslotButton,mCancelButton;
	private MediaPlayer mMediaPlayer;
	
 @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);      
        setContentView(R.layout.main);
        
        // button1 starts the sequence, button2 and button5 pick the belt or maximum slot, button3
        // flips, button4 shoots, and btn_cancel resets.
        mMemoryButton = findViewById(R.id.button1);
        mMemoryButton.setOnClickListener(mButton);
        
        mBeltslotButton = findViewById(R.id.button2);
        mBeltslotButton.setOnClickListener(mBeltslot);
        
        mBeltslotFlipButton = findViewById(R.id.button3);
        mBeltslotFlipButton.setOnClickListener(mBeltslotFlip);
        
        mMagnumShotButton = findViewById(R.id.button4);
        mMagnumShotButton.setOnClickListener(mMagnumShot);
        
        mMaximumslotButton = findViewById(R.id.button5);
        mMaximumslotButton.setOnClickListener(mMaximumslot);
        
        mCancelButton = findViewById(R.id.btn_cancel);
        mCancelButton.setOnClickListener(mCancel);

		// The banner goes into linearLayout5 and is loaded with a default request.
		AdView adView = new AdView(TriggerMemory.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = findViewById(R.id.linearLayout5);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
          }
    private View.OnClickListener mButton = new View.OnClickListener() {
        public void onClick(View v) {
        	// Only a press at the idle level counts. Later presses are ignored until cancel.
        	if(EVENT_LEVEL == 1){
        		EVENT_LEVEL = 2;
        		playAudio(MEMORY_BUTTON);
    		}
        }
    };
    
    private View.OnClickListener mBeltslot = new View.OnClickListener() {
        public void onClick(View v) {
        	// Belt slot and maximum slot both need level 2. Each sets its own flag and clears the
        	// other, so only one can be active.
        	if(EVENT_LEVEL == 2){
        		EVENT_LEVEL = 3;
        		EVENT_BELT = true;
        		EVENT_MAGNUM = false;
        		playAudio(MEMORY_BELTSLOT);
        		}
        }
    };
    
    private View.OnClickListener mBeltslotFlip = new View.OnClickListener() {
        public void onClick(View v) {
        	if((EVENT_LEVEL == 3) && (EVENT_BELT == true)){
        		EVENT_LEVEL = 4;
        		EVENT_BELT = false;
        		// At level 3 the player holds the slot sound or its looping hold, unless the activity
        		// was recreated since. It is stopped and released before the reference is
        		// overwritten, because afterwards it can no longer be reached.
        		stopAudio();
        		playAudio(MEMORY_BELTSLOT_FLIP);
        		}
        }
    };
    
    private View.OnClickListener mMagnumShot = new View.OnClickListener() {
        public void onClick(View v) {
        // With neither slot flag set, the plain shot plays at any level, including idle, and
        // leaves the state unchanged.
        if((EVENT_BELT == false) && (EVENT_MAGNUM == false)){
    		playAudio(MAGNUM_SHOT);
		} else if((EVENT_LEVEL == 3) && (EVENT_MAGNUM == true)){
    		EVENT_LEVEL = 4;
    		EVENT_MAGNUM = false;
    		stopAudio();
    		playAudio(MAGNUM_MAXIMUM_SHOT);
    		}
        }
    };
    
    private View.OnClickListener mMaximumslot = new View.OnClickListener() {
        public void onClick(View v) {
        	if(EVENT_LEVEL == 2){
        		EVENT_LEVEL = 3;
        		EVENT_MAGNUM = true;
        		EVENT_BELT = false;
        		playAudio(MEMORY_MAXIMUM);
        		}
        }
    };
    
    private View.OnClickListener mCancel = new View.OnClickListener() {
        public void onClick(View v) {
        	if(EVENT_LEVEL > 1){
        		EVENT_LEVEL = 1;
        		EVENT_MAGNUM = false;
        		EVENT_BELT = false;
        		// The static level outlives the activity, and a finished sound releases itself, so
        		// there may be no player here.
        		stopAudio();
        		playAudio(MEMORY_CANCEL);
        		}
        }
    };
    
    // A sound that nothing follows releases its player when it ends.
    private MediaPlayer.OnCompletionListener mRelease = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            if (mp == mMediaPlayer) mMediaPlayer = null;
        }
    };
    
    private MediaPlayer.OnCompletionListener mBeltslotSlotCompletion = new MediaPlayer.OnCompletionListener() {
        // switchAudio replaces mMediaPlayer, so looping and start must follow it to reach the new
        // hold player.
        public void onCompletion(MediaPlayer mp) {
  //The first audio data of trigger_beltslot_slot is Completed, then switches a sound to the next 
  //trigger sound data trigger_beltslot_hold and does a repetition reproduction.  
            switchAudio(R.raw.trigger_beltslot_hold);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();  
        }
    };
    
    private MediaPlayer.OnCompletionListener mMaximumSlotCompletion = new MediaPlayer.OnCompletionListener() {
        // A newly created player has no completion listener. Without mMaximumChargeCompletion on the
        // charge player, the chain would end after the charge sound.
        public void onCompletion(MediaPlayer mp) {
//The first audio data of trigger_maximum_slot is Completed, then switches a sound to the next 
//trigger sound data trigger_maximum_charge 
            switchAudio(R.raw.trigger_maximum_charge);
// By setting another OnCompnetionListener, when it is Completed, the following processing is carried out(mMaximumChargeCompletion called).
            mMediaPlayer.setOnCompletionListener(mMaximumChargeCompletion);
            mMediaPlayer.start();
        }
    };
    

    private MediaPlayer.OnCompletionListener mMaximumChargeCompletion = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
//The second audio data of trigger_maximum_charge is Completed, then switches a sound to the next 
//trigger sound data trigger_maximum_hold.  
            switchAudio(R.raw.trigger_maximum_hold);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();          
        }
    };

    /**
     * Each case sets the button images and creates the player, and the volume and start below
     * apply to every case. A null button throws NullPointerException when the switch unboxes it.
     */
    private void playAudio(Integer button) {
    	switch(button){
        case MEMORY_BUTTON:
        	mMemoryButton.setImageResource(R.drawable.btn_01h);
        	mBeltslotButton.setImageResource(R.drawable.btn_02a);
        	mMaximumslotButton.setImageResource(R.drawable.btn_05a);
        	mCancelButton.setImageResource(R.drawable.btn_06a);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_sound);
        	mMediaPlayer.setOnCompletionListener(mRelease);
        break;
        case MEMORY_BELTSLOT:
        	mBeltslotButton.setImageResource(R.drawable.btn_02h);
        	mMagnumShotButton.setImageResource(R.drawable.btn_04h);
        	mMaximumslotButton.setImageResource(R.drawable.btn_05h);
        	mBeltslotFlipButton.setImageResource(R.drawable.btn_03a);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_beltslot_slot);
        	// The listener is attached before start below, so the end of the slot sound is caught.
        	mMediaPlayer.setOnCompletionListener(mBeltslotSlotCompletion);
        break;
        case MEMORY_BELTSLOT_FLIP:
        	mBeltslotFlipButton.setImageResource(R.drawable.btn_03h);
        	mMagnumShotButton.setImageResource(R.drawable.btn_04a);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_beltslot_flip);
        	mMediaPlayer.setOnCompletionListener(mRelease);
        break;
        case MAGNUM_SHOT:
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_magnum_shot);
        	mMediaPlayer.setOnCompletionListener(mRelease);
        	
        	
        break;
        case MEMORY_MAXIMUM:
        	mMagnumShotButton.setImageResource(R.drawable.btn_04m);
        	mBeltslotButton.setImageResource(R.drawable.btn_02h);
        	mMaximumslotButton.setImageResource(R.drawable.btn_05h);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_maximum_slot);
//By setting OnCompletionListener, when it is Completed, the following processing is carried out(mMaximumSlotCompletion called).
        	mMediaPlayer.setOnCompletionListener(mMaximumSlotCompletion);
        break;
        case MAGNUM_MAXIMUM_SHOT:
        	mMagnumShotButton.setImageResource(R.drawable.btn_04a);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_maximum_shot);
        	mMediaPlayer.setOnCompletionListener(mRelease);
        break;
        case MEMORY_CANCEL:
        	mMemoryButton.setImageResource(R.drawable.btn_01a);
        	mBeltslotButton.setImageResource(R.drawable.btn_02h);
        	mBeltslotFlipButton.setImageResource(R.drawable.btn_03h);
        	mMagnumShotButton.setImageResource(R.drawable.btn_04a);
        	mMaximumslotButton.setImageResource(R.drawable.btn_05h);
        	mCancelButton.setImageResource(R.drawable.btn_06h);
        	mMediaPlayer = MediaPlayer.create(this,R.raw.trigger_beltslot_off);
        	mMediaPlayer.setOnCompletionListener(mRelease);
        break;
    	
        }
    	mMediaPlayer.setVolume(5.0f, 5.0f);
        mMediaPlayer.start();
    }
    /**
     * Stops and releases the current player, if this instance has one.
     */
    private void stopAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }
    /**
     * Releases the player whose sound has just completed and creates the next one without starting
     * it. Callers set looping or a listener first, then call start.
     */
    private void switchAudio(int resid) {
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this,resid);
        mMediaPlayer.setVolume(5.0f, 5.0f);  
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the player currently referenced is released; the others released themselves when
        // they ended, or still play and release themselves when they end.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }  
}
