/*
 * Hosts a fragment named by class in its intent, beneath a white top bar with a back button and a
 * title. It also adjusts status-bar handling from an optional integer extra. startAct packs the
 * fragment class name, the title and any extra parameters into one intent. onCreate sets context
 * before doIntent and addTopView, which both depend on it, and then wires the back button and the
 * title. The activity forwards its video player to the hosted fragment, turns a back press in
 * landscape into a switch to portrait, and sends every touch event except ACTION_DOWN past the
 * superclass dispatch.
 */
package com.norrenia.cms.ui.activity.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norrenia.cms.ui.fragment.tv.LiveTvFragment;
import com.norrenia.core.R;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StatusBarUtil;
import com.norrenia.core.utils.SystemBarTintManager;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class LiveTvFragmentActivity extends AbsVideoScreenSwitchActivity {

	/**
	 * These keys are read back in doIntent and setTitle, and all extras, these included, also
	 * become the fragment's arguments.
	 */
	public static final String KEY_FRAGMENT_NAME= "com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_name";
	public static final String KEY_FRAGMENT_PARAM= "com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM";
	public static final String KEY_TOPBAR_TITLE= "com.norrenia.lzcms.liveroom.WhiteTopBarActivity_title";
	protected FragmentActivity context;
	protected Fragment fragment;
	private View topbar;
	protected View contentViewGroup;
 	protected LinearLayout topViewContainer;
	private ImageView backImg;
	private TextView titleText;
	
	
	public static void startAct(Context context,String fragmentName,String title,Bundle params){
		Intent it=new Intent(context, LiveTvFragmentActivity.class);
		it.putExtra(KEY_FRAGMENT_NAME, fragmentName);
		it.putExtra(KEY_TOPBAR_TITLE, title);
		// params are merged flat into the extras after the two keys above, so a params entry with
		// the same key overwrites them.
		it.putExtras(params);
		// An activity started from a non-activity context, such as an application or service
		// context, needs FLAG_ACTIVITY_NEW_TASK.
		if(!(context instanceof Activity)){
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(it);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_frag_content);
		// This must come before doIntent and addTopView, which use context for the fragment
		// manager and the layout inflater.
		context=this;
		doIntent();
		SystemBarTintManager mTintManager = Util.applyKitKatTranslucency(this, 0);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setNavigationBarTintEnabled(true);
		// Integer.MIN_VALUE marks the extra as absent. For example, 0 turns off fitsSystemWindows
		// on the content root's first child and then, being neither -1 nor MIN_VALUE, also goes to
		// applyKitKatTranslucency(this, 0). -1 goes only to StatusBarUtil.setStatusBarMode. An
		// absent extra leaves the translucency set above unchanged.
		int wStatusBar=getIntent().getIntExtra("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_whitebar",Integer.MIN_VALUE);
		if(wStatusBar==0){
			// The content root's first child is looked up once and kept in the field for later
			// reuse.
			if(contentViewGroup==null){
				contentViewGroup = ((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
			}
			contentViewGroup.setFitsSystemWindows(false);
		}
		if (wStatusBar == -1) {
			StatusBarUtil.setStatusBarMode(this, true, wStatusBar);
		} else if (wStatusBar != Integer.MIN_VALUE) {
			Util.applyKitKatTranslucency(this, wStatusBar);
		}
		this.topViewContainer=(LinearLayout) findViewById(R.id.top_bar_container_view);
		addTopView( this.topViewContainer);
		backImg=(ImageView) findViewById(R.id.back_finish);
		backImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleText=(TextView) findViewById(R.id.title);
		setTitle();
	}

	/**
	 * Posts the player on RxBus for any subscribers first. Then, only when the hosted fragment is
	 * a LiveTvFragment, it hands the player over to that fragment's container.
	 */
	@Override
	public void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayer) {
		//将videoPlayer传递出去
		RxBus.getInstance().post(videoPlayer);

		if (fragment != null && fragment instanceof LiveTvFragment) {
			((LiveTvFragment)fragment).addVideoPlayerToContainer(videoPlayer);
		}
	}

	@Override
	public VideoAdwarePlayView getVideoPlayer() {
		// Returns the player field held by AbsVideoScreenSwitchActivity.
		return super.videoPlayer;
	}

	/**
	 * Reuses a fragment already registered under the tag "container_frag", as after the activity
	 * is recreated, and only shows it. Otherwise it loads the named class, creates it and adds it
	 * with all intent extras as arguments. If any of the four caught reflection errors occurs, it
	 * is only printed, no transaction is committed and fragment stays null.
	 */
	private void doIntent(){
		String fragName=getIntent().getStringExtra(KEY_FRAGMENT_NAME);
		try {
			FragmentTransaction fTransaction = context.getSupportFragmentManager().beginTransaction();  
			fragment=context.getSupportFragmentManager().findFragmentByTag("container_frag");
			if(fragment==null){
				Class<?> clzz = Class.forName(fragName);
				Constructor<?>[] cs = clzz.getConstructors();
				// cs[0] is invoked with no arguments, so the named class is expected to expose a
				// public no-argument constructor.
				fragment = (Fragment) cs[0].newInstance();
				fragment.setArguments(getIntent().getExtras());
				fTransaction.add(R.id.container,fragment, "container_frag");
			}
			else{
				fTransaction.show(fragment);
			}
			fTransaction.commit(); 
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Protected hook that lets subclasses put a different view in the top bar container. The
	 * default inflates the white top bar without a parent and appends it.
	 */
	protected void addTopView(LinearLayout containerView){
		topbar = LayoutInflater.from(context).inflate(R.layout.white_top_bar_layout, null);
		containerView.addView(topbar);
	}
	


	/**
	 * The title extra wins. When it is null or empty, the "title" query parameter of the intent's
	 * data URI is used, so a data URI ending in ?title=News gives "News".
	 */
	private void setTitle(){
		String title=getIntent().getStringExtra(KEY_TOPBAR_TITLE);
		if (TextUtils.isEmpty(title)) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				title = uri.getQueryParameter("title");
			}
		}
		titleText.setText(title);
	}

	/**
	 * ACTION_DOWN takes the normal dispatch path, including any override in the superclasses.
	 * Every other action goes straight to the window and, if the window does not handle it, to
	 * onTouchEvent, skipping that superclass dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return super.dispatchTouchEvent(event);
		}
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// In landscape a back press only requests portrait orientation and keeps the activity
		// open. A later press in portrait leaves as usual.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			super.onBackPressed();
		}
	}
}
