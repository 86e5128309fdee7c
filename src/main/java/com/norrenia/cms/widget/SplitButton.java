/*
 * Draws a slide switch from three bitmaps and moves a thumb that the user drags between the left
 * and right ends. While the user slides, onTouch records the finger's x in NowX. On release it
 * decides on or off by which half of the background holds the release point, and it calls the
 * OnChangedListener only when the state changes. onDraw chooses the background from NowX and the
 * on state, and places the thumb at an end or centred under the finger, clamped inside the
 * background. setCheck sets the state from code without calling the listener.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norrenia.cms.R;
import com.norrenia.core.utils.Util;

public class SplitButton extends View implements View.OnTouchListener{
	
	//开关打开时背景
	private Bitmap bg_on;
	//开关关闭时背景
	private Bitmap bg_off;
	//开关的滑动块
	private Bitmap slip_btn;
	private Rect Btn_On, Btn_Off;
	//当前的开关状态（true=ON，false=OFF）
	private boolean NowChoose = false;
	/**
	 * True from a down inside the background until the matching up or cancel; while it is true,
	 * onDraw follows NowX.
	 */
	private boolean OnSlip = false;
	/**
	 * NowX is the finger's x while sliding; release and setCheck reset it to place the thumb.
	 */
	private float DownX, NowX;
	private boolean isChgLsnOn = false;
	private OnChangedListener ChgLsn;
	/**
	 * Set by setCheck and cleared by the next onDraw, which then draws the on state once.
	 */
	private boolean isChecked;

	public SplitButton(Context context){
		super(context);
		init();
	}
	
	public SplitButton(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	public SplitButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}


	/**
	 * The scale factor on each axis is target size over source size, so the aspect ratio is not
	 * kept; for example, a 60 by 30 source resized to 120 by 30 doubles in width only.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h)

	{

		Bitmap BitmapOrg = bitmap;

		int width = BitmapOrg.getWidth();

		int height = BitmapOrg.getHeight();

		int newWidth = w;

		int newHeight = h;

		float scaleWidth=((float)newWidth)/width;

		float scaleHeight=((float)newHeight)/height;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height,matrix, true);

		return resizedBitmap;

	}
	
	private void init(){
		bg_on = BitmapFactory.decodeResource(getResources(),R.drawable.split_left_1);
		bg_off = BitmapFactory.decodeResource(getResources(),R.drawable.split_right_1);
		slip_btn = BitmapFactory.decodeResource(getResources(),R.drawable.split_1);

		// The thumb is 30 by 29 dp and the backgrounds are 55 by 30 dp, so the thumb covers a
		// little over half the track.
		slip_btn = resizeImage(slip_btn,  Util.dp2px(getContext(), 30), Util.dp2px(getContext(), 29));
    	
    	bg_on = resizeImage(bg_on,  Util.dp2px(getContext(), 55), Util.dp2px(getContext(), 30));
    	bg_off = resizeImage(bg_off,  Util.dp2px(getContext(), 55), Util.dp2px(getContext(), 30));
    	
		// Btn_On is the thumb at the left end and Btn_Off the thumb at the right end; only their
		// left edges are used when drawing.
		Btn_On = new Rect(0,0,slip_btn.getWidth(), slip_btn.getHeight());
		Btn_Off = new Rect(bg_off.getWidth()-slip_btn.getWidth(),0,bg_off.getWidth(),slip_btn.getHeight());
		setOnTouchListener(this);
	}
	
	//设置开关状态改变监听器
	public void SetOnChangedListener(OnChangedListener listener){
		isChgLsnOn = true;
		ChgLsn = listener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		float x = 0;
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// From half the background width onward, the on image is drawn.
		if(NowX >= bg_on.getWidth()/2){
			canvas.drawBitmap(bg_on, matrix, paint);
		}else{ 
			canvas.drawBitmap(bg_off, matrix, paint);
		}
		
		if(OnSlip == false){
			if(NowChoose){
				x = Btn_Off.left;
				canvas.drawBitmap(bg_on, matrix, paint);
			}
			else{
				x = Btn_On.left;
			}
		}else{
			// While sliding, the thumb is centred under the finger, and a finger left of zero puts
			// it at 0.
			if(NowX < (bg_on.getWidth())&& NowX >= 0){
				x = NowX - slip_btn.getWidth()/2;
			}else if(NowX < 0){
				x = 0;
			}else{
				x = bg_on.getWidth()- slip_btn.getWidth()/2;
			}
		}
		if(isChecked){
			canvas.drawBitmap(bg_on, matrix, paint);
			x = Btn_Off.left;
			isChecked = !isChecked;
		}
		// Clamps x to the range 0 to background width minus thumb width; with a 55 px background
		// and a 30 px thumb, x stays between 0 and 25.
		if(x >= 0){
			if(x > bg_on.getWidth() - slip_btn.getWidth()){
				x = bg_on.getWidth()- slip_btn.getWidth();
			}
		}else{
			x = 0;
		}
		
		canvas.drawBitmap(slip_btn, x, 0, paint);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		int eventAction = event.getAction();
		switch(eventAction){
		case MotionEvent.ACTION_DOWN:
			// A down outside the background's box is ignored, so OnSlip stays false, but the event
			// is still consumed.
			if(event.getX()>bg_on.getWidth() || event.getY()>bg_on.getHeight())
				break;
			OnSlip = true;
			DownX = event.getX();
			NowX = DownX;
			break;
		case MotionEvent.ACTION_MOVE:
			NowX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			OnSlip = false;
			boolean LastChoose = NowChoose;
			//取消时按最后的滑动位置判断
			float releaseX = eventAction == MotionEvent.ACTION_UP ? event.getX() : NowX;
			// Example: with a 110 px background, releasing at x 40 turns the switch off and
			// releasing at x 70 turns it on.
			if(releaseX < (bg_on.getWidth()/2)){
				NowX = NowX-(slip_btn.getWidth()/2);
				NowChoose = false;
			}else{
				NowX = bg_on.getWidth()-slip_btn.getWidth()/2;
				NowChoose = true;
			}
			if(isChgLsnOn && LastChoose != NowChoose)
				ChgLsn.OnChanged(NowChoose);
			break;
		}
		invalidate();
		// Returns true for every event, so the view keeps receiving the rest of the gesture.
		return true;
	}
	
	/**
	 * Neither calls the listener nor invalidates, so the new state appears on the next draw.
	 */
	public void setCheck(boolean is){
		this.isChecked = is;
		NowChoose =is;
		NowX = is ? bg_on.getWidth()-slip_btn.getWidth()/2 : 0;
	}

	//通过该接口回调
	public interface OnChangedListener{
		public void OnChanged(boolean CheckStatu);
	}
}
