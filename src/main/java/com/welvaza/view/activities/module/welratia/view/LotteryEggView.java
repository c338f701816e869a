/*
 * Runs a three-egg lottery animation: an animated hammer until an egg is tapped, then a changed
 * egg image, then a winning or losing animation in that egg's place. The two-argument constructor
 * stores the context and calls initViews, which inflates the layout and keeps each egg's image
 * views and AnimationDrawables. A tap goes through onClick to playEgg, which notifies the
 * EggListener. The caller then passes the outcome to setBrokenResult, which plays it and later
 * calls onResultShown. resetEggs returns to the idle state, and the hammer's view tag carries the
 * tapped egg's id between these calls.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;

public class LotteryEggView extends RelativeLayout implements View.OnClickListener{
    private Context context;

    private ImageView egg01, egg02, egg03;
    private ImageView egg01Winning, egg02Winning, egg03Winning;
    private ImageView egg01Losing, egg02Losing, egg03Losing;
    private ImageView hammer;

    private AnimationDrawable winning01Animation, winning02Animation, winning03Animation;
    private AnimationDrawable losing01Animation, losing02Animation, losing03Animation;
    private AnimationDrawable hammerAnimation;
    
    /**
     * Must be set with setEggOnClickListener before the first tap, because playEgg and
     * setBrokenResult call it directly.
     */
    private EggListener eggListener;
    
    /**
     * Set by the first egg tap and cleared only by resetEggs. Later taps are ignored until the
     * round is reset, even after the result has shown.
     */
    private boolean playing = false;

    public LotteryEggView(Context paramContext) {
        super(paramContext);
    }

    /**
     * The middle egg gets the large image and the side eggs the small one, matching what playEgg
     * swaps from. The hammer animation restarts because playEgg stopped it.
     */
    public void resetEggs(){
        playing = false;
        
        egg01Winning.setVisibility(GONE);
        egg02Winning.setVisibility(GONE);
        egg03Winning.setVisibility(GONE);
        egg01Losing.setVisibility(GONE);
        egg02Losing.setVisibility(GONE);
        egg03Losing.setVisibility(GONE);

        egg01.setVisibility(VISIBLE);
        egg01.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_smallegg01));
        egg02.setVisibility(VISIBLE);
        egg02.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_egg01));
        egg03.setVisibility(VISIBLE);
        egg03.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_smallegg01));
        
        hammer.setVisibility(VISIBLE);
        hammerAnimation.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == IdRes2.lottery_egg01 || id == IdRes2.lottery_egg02 || id == IdRes2.lottery_egg03){
	        if(!playing){
		        playing = true;
		        
		        playEgg(view);
		        
		        // setBrokenResult reads this id back, so it must be called only after a tap has
		        // stored one.
		        hammer.setTag(id);
	        }
        }
    }
    
    public void setBrokenResult(boolean result){
        int lastEggId = (int) hammer.getTag();
        // true shows the tapped egg's winning view and false its losing view; the egg image itself
        // is hidden in both cases.
        if(result){
	        if(lastEggId == IdRes2.lottery_egg01){
	            egg01Winning.setVisibility(VISIBLE);
	            egg01Losing.setVisibility(GONE);
	            egg01.setVisibility(GONE);
	            winning01Animation.start();
	        }else if(lastEggId == IdRes2.lottery_egg02){
	            egg02Winning.setVisibility(VISIBLE);
	            egg02Losing.setVisibility(GONE);
	            egg02.setVisibility(GONE);
	            winning02Animation.start();
	        }else if(lastEggId == IdRes2.lottery_egg03){
	            egg03Winning.setVisibility(VISIBLE);
	            egg03Losing.setVisibility(GONE);
	            egg03.setVisibility(GONE);
	            winning03Animation.start();
	        }
        }else{
	        if(lastEggId == IdRes2.lottery_egg01){
	            egg01Winning.setVisibility(GONE);
	            egg01Losing.setVisibility(VISIBLE);
	            egg01.setVisibility(GONE);
	            losing01Animation.start();
	        }else if(lastEggId == IdRes2.lottery_egg02){
	            egg02Winning.setVisibility(GONE);
	            egg02Losing.setVisibility(VISIBLE);
	            egg02.setVisibility(GONE);
	            losing02Animation.start();
	        }else if(lastEggId == IdRes2.lottery_egg03){
	            egg03Winning.setVisibility(GONE);
	            egg03Losing.setVisibility(VISIBLE);
	            egg03.setVisibility(GONE);
	            losing03Animation.start();
	        }
        }
        
        // The delay before onResultShown is the sum of the frame durations of the first egg's
        // winning animation, for every egg and both outcomes. For example, eight frames of 125 ms
        // give 1000 ms.
        int animationTime = 0;
        for(int i=0;i<winning01Animation.getNumberOfFrames();i++){
        	animationTime += winning01Animation.getDuration(i);
        }
        // A Handler made with no arguments posts to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
		        eggListener.onResultShown();
	        }
        }, animationTime);
    }
    
    public void setEggOnClickListener(EggListener listener){
    	this.eggListener = listener;
    }

    public void initViews() {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.welratia_lottery_egg, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(DimenRes2.x420)
        ));
        this.addView(rootView);

        hammer = (ImageView) rootView.findViewById(IdRes2.lottery_egg_hammer);
        // The hammer's drawable in the layout must be an AnimationDrawable, as must those of the
        // six winning and losing views below, or these casts fail.
        hammerAnimation = (AnimationDrawable) hammer.getDrawable();
        hammerAnimation.start();

        egg01 = (ImageView) rootView.findViewById(IdRes2.lottery_egg01);
        egg02 = (ImageView) rootView.findViewById(IdRes2.lottery_egg02);
        egg03 = (ImageView) rootView.findViewById(IdRes2.lottery_egg03);
        egg01.setOnClickListener(this);
        egg02.setOnClickListener(this);
        egg03.setOnClickListener(this);

        egg01Winning = (ImageView) rootView.findViewById(IdRes2.lottery_egg01_winning);
        winning01Animation = (AnimationDrawable) egg01Winning.getDrawable();
        egg02Winning = (ImageView) rootView.findViewById(IdRes2.lottery_egg02_winning);
        winning02Animation = (AnimationDrawable) egg02Winning.getDrawable();
        egg03Winning = (ImageView) rootView.findViewById(IdRes2.lottery_egg03_winning);
        winning03Animation = (AnimationDrawable) egg03Winning.getDrawable();

        egg01Losing = (ImageView) rootView.findViewById(IdRes2.lottery_egg01_losing);
        losing01Animation = (AnimationDrawable) egg01Losing.getDrawable();
        egg02Losing = (ImageView) rootView.findViewById(IdRes2.lottery_egg02_losing);
        losing02Animation = (AnimationDrawable) egg02Losing.getDrawable();
        egg03Losing = (ImageView) rootView.findViewById(IdRes2.lottery_egg03_losing);
        losing03Animation = (AnimationDrawable) egg03Losing.getDrawable();
    }

    public LotteryEggView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        initViews();
    }

    public LotteryEggView(Context paramContext,
                          AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    private void playEgg(View view){
        // The listener hears of the tap before the hammer hides and the egg image changes.
        eggListener.onEggTapped();
        
        hammerAnimation.stop();
        hammer.setVisibility(GONE);
        
        int id = view.getId();
        // Each egg moves from its first image to its second: the large one for egg 2 and the small
        // one for eggs 1 and 3, matching resetEggs.
        if(id == IdRes2.lottery_egg01){
            egg01.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_smallegg02));
        }else if(id == IdRes2.lottery_egg02){
            egg02.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_egg02));
        }else if(id == IdRes2.lottery_egg03){
            egg03.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity03_smallegg02));
        }
    }
    
    /**
     * onEggTapped fires on the first tap of a round; onResultShown fires once the delay computed
     * in setBrokenResult has passed.
     */
    public interface EggListener{
    	void onEggTapped();
    	
    	void onResultShown();
    }
}
