/*
 * Shows one community column as a pull-to-refresh list of topics. TopicListManager fetches them
 * page by page, and TopicalApi enriches each entry before ListAdapter shows it. Pull-down, the
 * first resume, login and logout events, and successful follow or favourite changes request page 1
 * with append false, while pull-up asks for the page after offset; the adapter then replaces its
 * items or appends the page. Each row uses one of two layouts, with attachments or without, and
 * its buttons reach the current TopicalEntry through a holder stored as the view tag. RxBus
 * intents tie the actions together: this fragment posts attention and relation intents and, on
 * receiving them, marks the list to reload at the next onResume.
 */
package com.norrenia.community.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.community.R;
import com.norrenia.community.api.CommuntyDetailHelper;
import com.norrenia.community.api.TopicListManager;
import com.norrenia.community.api.TopicalApi;
import com.norrenia.community.ui.activity.CommunityNewAct;
import com.norrenia.serviceaccounts.ui.fragment.AcvityCameraTabFragment;
import com.norrenia.serviceaccounts.ui.fragment.CommunityPubFileFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.EditChangedLister;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.RXBusUtil;
import com.norrenia.core.utils.Richtext;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.TabGrouplayout;
import com.norrenia.core.widget.liveroom.LiveServiceSharePopupwindow;
import com.norrenia.modulecommon.community.model.Attachment;
import com.norrenia.modulecommon.community.model.ColumnEntry;
import com.norrenia.modulecommon.community.model.TopicalEntry;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.selectedmedia.MyVideoThumbLoader;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Used for a column: stores the column id under "type" and its tags under "tags". No "uId" is
     * stored, so onCreateView reads userId as 0, the default of Bundle.getLong for a missing key,
     * and the list is requested with "0" as the user string.
     */
    public static CommunityFragment newInstance(ColumnEntry cEntry) {
        Bundle args = new Bundle();
        args.putLong("type", cEntry.getId());
        // The cast requires the tags list object to be Serializable; a list that is not would
        // throw ClassCastException here.
        args.putSerializable("tags", (Serializable) cEntry.getTags());
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for one user's topics: stores a type and a user id but no tags, so totalTags stays null
     * and the write and record buttons pass a null tags extra.
     */
    public static CommunityFragment newInstance(long type, long userId) {
        Bundle args = new Bundle();
        args.putLong("type", type);
        args.putLong("uId", userId);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public PullToRefreshListView pullListview;
    /**
     * Set by the attention and relation intents received on RxBus; onResume reads it and clears
     * it.
     */
    boolean isRefresh = false;
    /**
     * Subscription that sets isRefresh; initRegister creates it only while it is null, and
     * onDestroy disposes it.
     */
    Disposable mSubscription = null;
    private ListAdapter adapter;
    private FrameLayout fullScreenLayout;
    View portraitLayout;
    View bottomOperView;
    private Animation animation;
    private RelativeLayout mLoadFailLayout;
    /**
     * The only message code myHander reacts to; any other code is ignored.
     */
    private static final int NETWORK_BUSY = 23;

    private ImageView mtoTopBtn;
    /**
     * True only while a finger drags the list; onScroll moves the to-top button only in that
     * state.
     */
    private boolean scrollflag = false;
    /**
     * Index of the first visible row at the last to-top change made in onScroll; a larger index
     * shows the button and a smaller one hides it.
     */
    private int lastVisibleItemposition = 0;
    private ImageView cWriteBtn;
    private ImageView cRecordBtn;
    private ImageView cCancelBtn;
    private ImageView leftbtn;
    /**
     * Subscription for login and logout intents; it is replaced each time initRegister runs.
     */
    Disposable mUserStatutasnscription = null;


// 手机屏幕宽度

    private int nScreenWidth;

    private int nScreenHeight;
    /**
     * Page number last shown, starting at 1; pull-up requests offset + 1.
     */
    private int offset = 1;

    /**
     * Column id read from the "type" argument; it stays -1 only when the fragment has no
     * arguments, and every start call passes it.
     */
    private long mClounType = -1;

    /**
     * Passed to TopicListManager as text, so -1 becomes "-1".
     */
    private long userId = -1;

    /**
     * Every load goes through start(column, append, page); the callback set in onCreateView routes
     * each result to the adapter.
     */
    public TopicListManager dataRequester;
    CommuntyDetailHelper mCommuntyDatailHelper = null;

    /**
     * Only NETWORK_BUSY messages are handled, and only while the fragment is attached to an
     * activity; the dialog lets the user reload or go back to the list. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public Handler myHander = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (getActivity() == null) return false;

            if (msg.what == NETWORK_BUSY) {
                if (getActivity() != null) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示")
                            .setMessage("网络繁忙，是否重新加载数据.....？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clearing the init flag makes the direct onResume call below
                                    // request page 1 again, as if the list had never loaded.
                                    adapter.SetInitStatus(false);
                                    onResume();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel keeps the current items and shows the list again in place of
                            // the failure layout.
                            mLoadFailLayout.setVisibility(View.GONE);
                            pullListview.setVisibility(View.VISIBLE);
                        }
                    }).create().show();
                } else {
                    mLoadFailLayout.setVisibility(View.GONE);
                    pullListview.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.community, container, false);

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            mClounType = bundle.getLong("type");
            userId = bundle.getLong("uId");
            // getSerializable returns null when no tags were stored, as with the user factory.
            totalTags = (List<String>) bundle.getSerializable("tags");
        }
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.nn);
        portraitLayout = view.findViewById(R.id.port_layout);
        fullScreenLayout = (FrameLayout) view.findViewById(R.id.full_screen_layout);
        mLoadFailLayout = (RelativeLayout)  view.findViewById(R.id.load_fail_layout);
        ImageButton reloadBtn = (ImageButton) view.findViewById(R.id.reload_btn);
        // Same reload path as the confirm button of the busy dialog: reset the init flag, then run
        // onResume, which requests page 1.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.SetInitStatus(false);
                onResume();
            }
        });

        // The screen size is used later in getView to add width and height parameters to
        // attachment URLs.
        nScreenWidth = UtilHelp.getScreenWidth(getActivity());
        nScreenHeight = UtilHelp.getScreenHeight(getActivity());
        mCommuntyDatailHelper = new CommuntyDetailHelper(getContext());

        // The user id is passed as text; the column id is passed here and again on every start
        // call.
        dataRequester = new TopicListManager(getActivity(),userId+"", mClounType);
        myVideoThumbLoader = new MyVideoThumbLoader();
        dataRequester.setCallback(new DataRequest.DataCallback<ArrayList<TopicalEntry>>() {
            // Runs for both first-page and next-page loads; append tells which.
            @Override
            public void onSuccess(boolean append, ArrayList<TopicalEntry> data) {
                // The pull indicator is stopped before the empty check, so it also stops when an
                // empty page arrives.
                if(pullListview != null ){
                    pullListview.onRefreshComplete();
                }

                // An empty or null page leaves the items and offset unchanged, so the next pull-up
                // asks for the same page number again; with offset 3 and an empty page 4, the
                // following pull-up asks for page 4 once more.
                if(data == null || data.isEmpty())return;
                // offset follows the pages shown: a next page advances it, a reload of page 1
                // sets it back to 1.
                if (append) offset++; else offset = 1;
                // Each entry passes through getTopicTopicalInfo on an io thread. map keeps the
                // order, and toList waits for all entries before the main thread hands the list to
                // the adapter. mTopicalApi is assigned later in onCreateView, before onResume or
                // any bus event can start a load.
                Observable.fromIterable(data).subscribeOn(Schedulers.io()).map(new Function<TopicalEntry, TopicalEntry>() {
                    @Override
                    public TopicalEntry apply(TopicalEntry topicalEntry) throws Exception {
                        return mTopicalApi.getTopicTopicalInfo(topicalEntry);
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<TopicalEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<TopicalEntry> topicalEntries) {
                        if(adapter != null && topicalEntries != null){
                            // The append flag of the request is passed on, so a next page is
                            // merged and a page-1 load replaces the items.
                            adapter.update((ArrayList<TopicalEntry>) topicalEntries,append);

                        }
                    }

                    // An error while enriching any entry drops the whole page; the adapter is not
                    // updated and offset has already moved.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });



            }

            // A load failure ends the pull indicator and shows a toast; the items on screen stay
            // and offset is unchanged.
            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                if (getActivity() != null) {
                    LSUtils.toastMsgFunction(getActivity(), "加载失败");
                }
            }
        });
        pullListview = (PullToRefreshListView) view.findViewById(R.id.disclosure_scroll_layout);
        // Mode BOTH makes a pull-down call onPullDownToRefresh and a pull-up call
        // onPullUpToRefresh.
        pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ListAdapter(getActivity());
        pullListview.setOnRefreshListener(this);

        pullListview.setAdapter(adapter);
        pullListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row's tag is the holder set in getView, so holder.item is the entry last
                // bound to this row.
                ViewHolder holder = (ViewHolder) view.getTag();
                bundle.putLong("tid", holder.item.getId());
                bundle.putInt("attion", holder.item.getRelationRole());
                bundle.putLong("aver_id",holder.item.getAuthor_id());
                // The title passed on is the content cut to its first 20 characters; for a
                // 35-character post only characters 0 to 19 are kept, and null or empty content is
                // passed unchanged.
                String title = holder.item.getContent();

                if(!TextUtils.isEmpty(title)){
                    title = (title.length()>20?title.substring(0,20):title) ;}


                bundle.putString("title",title);
                // Attachments of type 1 are joined into a comma list under "imgs"; any other type
                // is stored as "videoUrl", and a later one replaces an earlier one. For two type-1
                // attachments a and b the result is "a,b".
                if (holder.item.getAttachmentInfos() != null && !holder.item.getAttachmentInfos().isEmpty()) {
                    String imgs = "";
                    for (int i = 0; i < holder.item.getAttachmentInfos().size(); i++) {
                        if (holder.item.getAttachmentInfos().get(i).getType() == 1) {
                            imgs += holder.item.getAttachmentInfos().get(i).getUrl();
                            if (i < holder.item.getAttachmentInfos().size()-1){
                                imgs += ",";
                            }
                        }else{

                            bundle.putString("videoUrl",holder.item.getAttachmentInfos().get(i).getUrl());
                        }

                    }
                    bundle.putString("imgs", imgs);

                }

                // The view count is reported, then CommunityNewAct opens with tid, attion,
                // aver_id, title and the image and video extras.
                mTopicalApi.addViewCount(holder.item.getId());
                intent.setClass(view.getContext(), CommunityNewAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // After recreation the saved items come back here, which also sets the init flag so that
        // onResume does not request page 1.
        if (savedInstanceState != null) {
            adapter.init(savedInstanceState);
        }
        // The to-top button is driven from two places: state changes when scrolling stops, and
        // onScroll while the user drags.
        pullListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Separate from the fragment's lastVisibleItemposition; it only filters out onScroll
            // calls during a drag in which the first visible row has not changed.
            private int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    case SCROLL_STATE_FLING:// 如果是惯性滑动

                        scrollflag = false;// 标记为未拖动中

                        break;

                    case SCROLL_STATE_IDLE:// 空闲状态

                        scrollflag = false;// 标记为 已停止 滑动

                        // When scrolling stops on the last row the button is shown, and when the
                        // first row is visible it is hidden. The hide check runs second, so on a
                        // list short enough to show its first and last rows at once the button
                        // ends up hidden.
                        if (pullListview.getRefreshableView().getLastVisiblePosition() == pullListview.getRefreshableView().getCount() - 1) {
                            mtoTopBtn.setVisibility(View.VISIBLE);

                        }
                        if (pullListview.getRefreshableView().getFirstVisiblePosition() == 0) {
                            mtoTopBtn.setVisibility(View.GONE);
                        }
                        break;

                    case SCROLL_STATE_TOUCH_SCROLL:// 手指按住滑动

                        scrollflag = true;// 标记为拖动中

                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While dragging, repeated calls with the same first visible row return early; a
                // sequence 4, 4, 5 lets only the first 4 (if it differs from the stored row) and
                // the 5 through.
                if (scrollflag) {

                    if (firstVisibleItem == lastVisibleItemPosition) {
                        return;
                    }

                    lastVisibleItemPosition = firstVisibleItem;
                }

                // The button follows the drag direction only once the value UtilHelp gives for the
                // list view reaches the screen height. Going from row 3 to row 5 shows it, going
                // back from 5 to 4 hides it, and each change records the new row.
                if (scrollflag && UtilHelp.getScreenViewBottomHeight(pullListview.getRefreshableView()) >= UtilHelp.getScreenHeight(getActivity())) {
                    // 标记为已经开始拖动
                    if (firstVisibleItem > lastVisibleItemposition) {
                        mtoTopBtn.setVisibility(View.VISIBLE);
                        lastVisibleItemposition = firstVisibleItem;

                    } else if (firstVisibleItem < lastVisibleItemposition) {
                        mtoTopBtn.setVisibility(View.GONE);
                        lastVisibleItemposition = firstVisibleItem;
                    }
                }
            }
        });
        // Needed by the data callback, the item click handler, comments and follows.
        mTopicalApi = new TopicalApi(getActivity());

        leftbtn = (ImageView) view.findViewById((R.id.boalios_btn));

        cWriteBtn = (ImageView) view.findViewById(R.id.cnew_btn);
        cRecordBtn = (ImageView) view.findViewById(R.id.crecord_btn);
        cCancelBtn = (ImageView) view.findViewById(R.id.ccancel_btn);

        // bottomOperView is shown by leftbtn and hidden by cCancelBtn in createFloatButton.
        bottomOperView = view.findViewById(R.id.commnutiy_oper_views);

        mtoTopBtn = (ImageView) view.findViewById(R.id.top_btn);
        // createFloatButton uses mtoTopBtn, leftbtn, the three action buttons and bottomOperView
        // found above, so it has to run after them.
        createFloatButton();
        // Bus subscriptions are registered after dataRequester exists, because the login and
        // logout events call it.
        initRegister();
        // rootView is the anchor view for the share popup.
        rootView = view;
        return view;
    }

    TopicalApi mTopicalApi = null;

    List<String> totalTags;

    /**
     * Called by the framework and also directly by the reload button and the busy dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A missing or cleared init flag means no page has been shown yet, so page 1 is requested.
        if (adapter != null && !adapter.isInited()) {
            dataRequester.start(mClounType, false, 1);
        }
        // isRefresh is set by bus events such as follow or favourite changes. The reload asks for
        // page 1 with append false, and paging starts again from there once it arrives.
        if (isRefresh) {
            isRefresh = false;
            dataRequester.start(mClounType, false, 1);
        }

    }

    MyVideoThumbLoader myVideoThumbLoader;

    /**
     * Registers two RxBus listeners for Intent events: one marks the list for reload at the next
     * onResume, the other reloads at once on login or logout.
     */
    private void initRegister() {
        if (mSubscription == null) {
            mSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) {
                    // Both actions are also posted by this fragment, after a follow or a comment
                    // and after a favourite change, so its own actions also mark the list for
                    // reload.
                    if (intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION") ||
                            intent.getAction().equals("com.norrenia.core.common.uset.raltion")) {

                        isRefresh = true;
                    }
                }
            });
        }
        // Unlike the subscription above, this one has no null guard, so each call disposes the
        // previous subscription, creates a new one and replaces the stored handle.
        if (mUserStatutasnscription != null) mUserStatutasnscription.dispose();
        mUserStatutasnscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // Login and logout reload page 1 right away instead of waiting for onResume;
                // nothing is loaded while the fragment has no activity.
                if (intent.getAction().equals("com.norrenia.core.Util.platform.logout")) {
                    if (getActivity() != null) {
                        dataRequester.start(mClounType, false, 1);
                    }

                } else if (intent.getAction().equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION")) {
                    if (getActivity() != null) {
                        dataRequester.start(mClounType, false, 1);
                    }
                }
            }
        });

    }

    /**
     * Wires the to-top button and the bottom action buttons; the to-top button starts hidden, and
     * the scroll listener decides when it shows.
     */
    private void createFloatButton() {
        mtoTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // smoothScrollToPosition exists from API level 8; older levels jump straight to
                // the top with setSelection.
                if (Build.VERSION.SDK_INT >= 8)
                    pullListview.getRefreshableView().smoothScrollToPosition(0);
                else
                    pullListview.getRefreshableView().setSelection(0);
            }
        });

        // INVISIBLE keeps the button's space in the layout, while the scroll listener later
        // switches between VISIBLE and GONE.
        mtoTopBtn.setVisibility(View.INVISIBLE);
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomOperView.setVisibility(View.VISIBLE);
                leftbtn.setVisibility(View.VISIBLE);
            }
        });

        // Write and record both pass the column id, a type (0 for write, 1 for record) and the
        // column tags, but open different fragments.
        cWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("id",mClounType);
                intent.putExtra("type",0);
                intent.putExtra("tags", (Serializable) totalTags);
                DefaultFragmentActivity.start(getActivity(), CommunityPubFileFragment.class.getName(), intent);
            }
        });
        cRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1.putExtra("id",mClounType);
                intent1.putExtra("type",1);
                intent1.putExtra("tags", (Serializable) totalTags);
                DefaultFragmentActivity.start(getActivity(), AcvityCameraTabFragment.class.getName(), intent1);
            }
        });
        cCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomOperView.setVisibility(View.GONE);
                leftbtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Meaningful only inside getView, which sets it for the row being bound.
     */
    private int currentType = 0;
    /**
     * Cached child views of one row plus the entry currently bound to it; click listeners read
     * item from here, so it must be reassigned on every bind.
     */
    class ViewHolder {
        public ImageView commendPubBtn;
        public ImageView favirtyBtn;
        public Richtext title;
        public TextView time;
        public TextView readdNumber;
        public TabGrouplayout tabGroup;
        public TextView usename;
        public CircleButton userImg;
        public TextView cloumnTx;
        public TextView commenNumber;
        public int pos;
        public TopicalEntry item;
        public LinearLayout userGroup;
        public ImageView visitBtn;
        public TextView vistNumberTx;
        public ImageView shareBtn;
        public ImageView userLevel;
    }

    /**
     * Holder for rows with attachments, which adds the image container.
     */
    class ImageViewHolder extends ViewHolder {
        public LinearLayout imgs;
        public ImageView realtRoleTx;
    }

    /**
     * getItemViewType returns one of the first two, and TYPE_COUNT has to match their number so
     * the ListView keeps one recycle pool per layout.
     */
    private static final int TYPE_NO_IMAG = 0;
    private static final int TYPE_WITH_IMAG = 1;
    private static final int TYPE_COUNT = 2;

    /**
     * Holder for rows without attachments.
     */
    class HideImageViewHolder extends ViewHolder {
        public ImageView realtRoleTx;
    }

    View rootView;
    EditText mReplyContent;
    Button mBtnSend;
    /**
     * Created once in showCommendWnd and reused for every topic; the send button's tag holds the
     * topic id.
     */
    PopupWindow mShowCommendWnd;
    LiveServiceSharePopupwindow shareNewPopupwindow;
    /**
     * The latest share arguments, read by the share popup's listener.
     */
    private long shareCId;
    private String shareTitle;
    private String shareThumb;

    /**
     * Holds the topics in items. update merges or replaces pages, init and saveInstanceState carry
     * the list across recreation, and bInit tells onResume whether a first load is still needed.
     */
    public class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<TopicalEntry> items = new ArrayList<TopicalEntry>();
        /**
         * Set by init when a saved list exists and by every non-empty update; cleared by
         * SetInitStatus(false) before a reload.
         */
        public boolean bInit = false;


        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            bInit = false;
        }

        /**
         * Bundle key under which the item list is saved and restored.
         */
        private final String STATE_LIST = "ListqqDisclsureAreaAdapter.mlist";

        @SuppressWarnings("unchecked")
        public void init(Bundle bundle) {
            ArrayList<TopicalEntry> list =
                    (ArrayList<TopicalEntry>) bundle.getSerializable(STATE_LIST);
            // Without a saved list the flag stays false, so onResume loads page 1.
            if (list != null) {
                items = list;
                notifyDataSetChanged();
                bInit = true;
            }
        }

        public void SetInitStatus(boolean statua) {
            bInit = statua;
        }

        public void saveInstanceState(Bundle bundle) {
            bundle.putSerializable(STATE_LIST, items);
        }

        public boolean isInited() {
            return bInit;
        }

        /**
         * Only non-empty pages take effect; an empty or null page returns before the list is made
         * visible.
         */
        public void update(ArrayList<TopicalEntry> newitems, boolean isNext) {

            if (newitems == null || newitems.isEmpty()) return;

            pullListview.setVisibility(View.VISIBLE);
            mLoadFailLayout.setVisibility(View.GONE);
            boolean isRefresh = false;

            if (isNext) {//加载下一页
                // A next page is dropped when its last id equals the last id already shown, which
                // is taken as the same page already appended. With 20 items ending in id 105 and a
                // new page of 20 ending in 105, nothing changes and notifyDataSetChanged is
                // skipped. A new page longer than the current list is always appended.
                if (items.size() >= newitems.size()) {
                    if (items.get(items.size() - 1).getId() == newitems.get(newitems.size() - 1).getId()) {
                        isRefresh = true;
                    } else {

                        items.addAll(newitems);
                    }
                } else {

                    items.addAll(newitems);
                }

            } else {

                // A reload always takes the new page, so changed favourite or follow flags and
                // counts are shown.
                if (isRefresh == false) {
                    items = newitems;
                }


            }
            // Any non-empty page marks the adapter as loaded, including a dropped duplicate next
            // page.
            bInit = true;

            if (isRefresh == false) {

                notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are positions, not topic ids.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout is chosen from getAttachments, and a non-null list, even an empty one,
            // selects the image layout.
            if (items.get(position).getAttachments() == null) return TYPE_NO_IMAG;
            else return TYPE_WITH_IMAG;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls
            // to findViewById() on each row.
            currentType = getItemViewType(position);
            // The ListView hands back only a convertView of the same view type, so the holder cast
            // below matches the layout inflated for that type.
            if (currentType == TYPE_WITH_IMAG) {
                final ImageViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.disclosure_item, container, false);
                    holder = new ImageViewHolder();

                    holder.usename = (TextView) convertView.findViewById(R.id.replay_user_name);
                    holder.userImg = (CircleButton) convertView.findViewById(R.id.head_img);
                    holder.userLevel = convertView.findViewById(R.id.cmy_user_level);
                    holder.title = (Richtext) convertView.findViewById(R.id.disclosure_list_title);
                    holder.realtRoleTx = convertView.findViewById(R.id.common_guanzhu_tx);
                    holder.time = (TextView) convertView.findViewById(R.id.common_time);
                    holder.imgs = (LinearLayout) convertView.findViewById(R.id.disclosure_list_iamgelayout);
                    holder.cloumnTx = (TextView) convertView.findViewById(R.id.disclosure_column_tx);
                    holder.commenNumber = (TextView) convertView.findViewById(R.id.disclosure_iamg_comend);
                    holder.readdNumber = (TextView) convertView.findViewById(R.id.disclosure_imag_read);
                    holder.tabGroup = (TabGrouplayout) convertView.findViewById(R.id.communt_img_taglay);
                    holder.userGroup = (LinearLayout) convertView.findViewById(R.id.userGrouplay);
                    holder.vistNumberTx = convertView.findViewById(R.id.community_vist_number);
                    holder.shareBtn = convertView.findViewById(R.id.comnity_item_share);
                    holder.favirtyBtn = convertView.findViewById(R.id.comnity_item_favority);
                    holder.visitBtn = convertView.findViewById(R.id.cumonuity_vist_bnt);
                    // The visit button opens the visit record screen the same way for every row.
                    holder.visitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WhiteTopBarActRouter.routeAct(getActivity(), VisitRcordFragment.class.getName(), "到访记录");
                        }
                    });
                    holder.commendPubBtn = convertView.findViewById(R.id.comnity_item_commend);
                    holder.commendPubBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Listeners are set only when a row is first inflated, so they find
                            // the current entry through the holder stored as the button's tag, not
                            // through position.
                            ImageViewHolder holder = (ImageViewHolder) view.getTag();
                            if (holder == null) return;
                            showCommendWnd(view, holder.item.getId());
                        }
                    });
                    holder.shareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // The first attachment's URL, or an empty string when there is none,
                            // becomes the share thumbnail.
                            ImageViewHolder holder = (ImageViewHolder) view.getTag();
                            if (holder == null) return;
                            String imgUrl = "";
                            if (holder.item.getAttachmentInfos() != null && holder.item.getAttachmentInfos().size() > 0) {

                                imgUrl = holder.item.getAttachmentInfos().get(0).getUrl();
                            }
                            shareNewUiWnd(holder.item.getId(), holder.item.getContent(), imgUrl);


                        }
                    });
                    holder.favirtyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ImageViewHolder holder = (ImageViewHolder) view.getTag();
                            if (holder == null) return;

                            // The current state is captured before the request. On success with
                            // true, the entry is set to the opposite, the icon changes with a
                            // toast and a relation intent, and page 1 is reloaded. A false result
                            // leaves everything as it was.
                            boolean bflag = holder.item.isFavl();
                            TopicalEntry item = holder.item;

                            mCommuntyDatailHelper.addFavritory(!bflag, holder.item.getId(), new DataRequest.DataCallback() {
                                @Override
                                public void onSuccess(boolean append, Object data) {
                                    if ((Boolean) data) {

                                        item.setIsFavl(!bflag);
                                        setFavStatus((ImageView) view, !bflag, true);
                                        dataRequester.start(mClounType, false, 1);
                                    }

                                }

                                @Override
                                public void onFail(ApiException e) {
                                    e.printStackTrace();
                                }
                            });

                        }
                    });

                    // These tags are what the listeners above read; realtRoleTx, commendPubBtn,
                    // shareBtn, favirtyBtn and imgs all point at the same holder.
                    holder.item = items.get(position);
                    convertView.setTag(holder);
                    holder.realtRoleTx.setTag(holder);
                    holder.commendPubBtn.setTag(holder);
                    holder.shareBtn.setTag(holder);
                    holder.favirtyBtn.setTag(holder);
                    holder.imgs.setTag(holder);
                } else {
                    holder = (ImageViewHolder) convertView.getTag();
                }
                AppUserManager.getInstance().getUser();
                // The holder is reused across rows, so item and pos are reassigned on every bind;
                // this keeps the button tags pointing at the entry now shown.
                holder.item = items.get(position);
                holder.pos = position;
                // Bind the data efficiently with the holder.
                UtilHelp.LoadImageErrorUrl(holder.userImg, holder.item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
                holder.userImg.setTag(R.id.cirbutton_user_id, holder.item.getAuthor_id());
                holder.usename.setText(holder.item.getAuthor_nickname());
                // The level icon is drawn by the user center module, which is looked up on each
                // bind.
                IUserCenterService centerService = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class);
                centerService.showLevelImage(getContext(),holder.item.getUser_level_id(),holder.userLevel);
                if (holder.item.getContent() != null) {
                    holder.title.setText(holder.item.getContent());
                }

                // Post time is in seconds and is scaled to milliseconds before formatting as time
                // then date; 1,000 seconds becomes 1,000,000 ms.
                holder.time.setText(UtilHelp.getTimeFormatText(
                        "HH:mm yyyy/MM/dd", holder.item.getPost_time() * (long) 1000));

                // realtRoleTx takes its look from the relation role; its listener is set on every
                // bind and replaces the previous one.
                int reloation = holder.item.getRelationRole();
                setAttteonTextStatus(reloation, holder.realtRoleTx);
                holder.realtRoleTx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));

                        ImageViewHolder holder = (ImageViewHolder) view.getTag();

                        // The role at click time is sent with the author id; a successful response
                        // then triggers a reload of page 1.
                        setAttentionUser(holder.item.getAuthor_id(), holder.item.getRelationRole(), holder.realtRoleTx);


                    }
                });



                // With tip false, only the icon changes: no toast and no bus event.
                setFavStatus(holder.favirtyBtn, holder.item.isFavl(), false);
                holder.cloumnTx.setText(holder.item.getColumn_name());
                holder.commenNumber.setText(holder.item.getReply_count() + "");
                holder.readdNumber.setText(holder.item.getView_count() + "");

                holder.imgs.getChildCount();
                List<Attachment> attachEntriesList = holder.item.getAttachmentInfos();
                // The container is cleared unless it is still empty and attachments exist, so
                // either way it is empty after this step and a reused row keeps no views from
                // another entry.
                if (holder.imgs.getChildCount() == 0 && attachEntriesList != null && !attachEntriesList.isEmpty()) {

                } else {

                    holder.imgs.removeAllViews();
                }
                if (attachEntriesList != null && !attachEntriesList.isEmpty()) {

                    String imgs = "";
                    for (int i = 0; i < attachEntriesList.size(); i++) {
                        // Each URL gets width and height query parameters from the screen size, so
                        // on a 1080 by 1920 screen url becomes url?w=1080&h=1920 followed by the
                        // last parameter; the URLs are joined with commas.
                        imgs += attachEntriesList.get(i).getUrl() + "?w=" + nScreenWidth + "&h=" + nScreenHeight + "&s<=1";
                        if (i < attachEntriesList.size()-1){
                            imgs += ",";
                        }
                    }
                    // Entry type 1 shows the image set; any other type shows a video container
                    // built from the first attachment only.
                    if (holder.item.getType() == 1) {
                        mCommuntyDatailHelper.setMulitpImage(holder.imgs, attachEntriesList, imgs);
                    }else{
                        mCommuntyDatailHelper.createVideoContainer(holder.imgs,attachEntriesList.get(0));
                    }




                }
                // Tags and the praise list are rebuilt on every bind, in both layouts.
                mCommuntyDatailHelper.initTabGroupLayout(holder.tabGroup, holder.item.getTags());
                mCommuntyDatailHelper.initUserGroupLayout(holder.userGroup, holder.item.getPraiseBeanList());

            } else if (currentType == TYPE_NO_IMAG) {
                final HideImageViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.disclosure_item_no_iamge, null);
                    holder = new HideImageViewHolder();
                    holder.usename = (TextView) convertView.findViewById(R.id.replay_user_name);
                    holder.userImg = (CircleButton) convertView.findViewById(R.id.head_img);
                    holder.userLevel = convertView.findViewById(R.id.cmy_user_level);
                    holder.title = (Richtext) convertView.findViewById(R.id.disclosure_no_list_title);
                    holder.time = (TextView) convertView.findViewById(R.id.common_time);
                    holder.realtRoleTx = convertView.findViewById(R.id.common_guanzhu_tx);
                    holder.cloumnTx = (TextView) convertView.findViewById(R.id.disclosure_column_tx);
                    holder.readdNumber = (TextView) convertView.findViewById(R.id.disclosure_imag_read);
                    holder.commenNumber = (TextView) convertView.findViewById(R.id.disclosure_iamg_comend);
                    holder.shareBtn = convertView.findViewById(R.id.comnity_item_share);
                    holder.favirtyBtn = convertView.findViewById(R.id.comnity_item_favority);
                    holder.tabGroup = (TabGrouplayout) convertView.findViewById(R.id.communt_noimg_taglay);
                    holder.userGroup = (LinearLayout) convertView.findViewById(R.id.community_no_vist);
                    holder.vistNumberTx = convertView.findViewById(R.id.community11_no_vist_number);
                    holder.visitBtn = convertView.findViewById(R.id.cumonuity_no_vist_bnt);
                    holder.visitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WhiteTopBarActRouter.routeAct(getActivity(), VisitRcordFragment.class.getName(), "到访记录");

                        }
                    });

                    holder.commendPubBtn = convertView.findViewById(R.id.comnity_item_commend);
                    holder.commendPubBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            HideImageViewHolder holder = (HideImageViewHolder) view.getTag();
                            if (holder == null) return;
                            showCommendWnd(view, holder.item.getId());
                        }
                    });
                    holder.shareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            HideImageViewHolder holder = (HideImageViewHolder) view.getTag();
                            if (holder == null) return;
                            String imgUrl = "";
                            if (holder.item.getAttachmentInfos() != null && holder.item.getAttachmentInfos().size() > 0) {

                                imgUrl = holder.item.getAttachmentInfos().get(0).getUrl();
                            }
                            shareNewUiWnd(holder.item.getId(), holder.item.getContent(), imgUrl);

                        }
                    });
                    holder.favirtyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            HideImageViewHolder holder = (HideImageViewHolder) view.getTag();
                            if (holder == null) return;

                            boolean bflag = holder.item.isFavl();
                            TopicalEntry item = holder.item;
                            mCommuntyDatailHelper.addFavritory(!bflag, holder.item.getId(), new DataRequest.DataCallback() {
                                @Override
                                public void onSuccess(boolean append, Object data) {
                                    if ((Boolean) data) {

                                        // The item, icon and toast are updated right away, and the
                                        // list is then reloaded from page 1 to pick up server state.
                                        item.setIsFavl(!bflag);
                                        setFavStatus((ImageView) view, !bflag, true);
                                        dataRequester.start(mClounType, false, 1);
                                    }

                                }

                                @Override
                                public void onFail(ApiException e) {

                                    e.printStackTrace();
                                }
                            });

                        }
                    });
                    holder.item = items.get(position);
                    convertView.setTag(holder);
                    holder.realtRoleTx.setTag(holder);
                    holder.commendPubBtn.setTag(holder);
                    holder.shareBtn.setTag(holder);
                    holder.favirtyBtn.setTag(holder);
                } else {

                    holder = (HideImageViewHolder) convertView.getTag();
                }
                AppUserManager.getInstance().getUser();
                holder.item = items.get(position);
                holder.pos = position;
                UtilHelp.LoadImageErrorUrl(holder.userImg, holder.item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
                holder.userImg.setTag(R.id.cirbutton_user_id, holder.item.getAuthor_id());
                holder.usename.setText(holder.item.getAuthor_nickname());
                IUserCenterService centerService = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class);
                centerService.showLevelImage(getContext(),holder.item.getUser_level_id(),holder.userLevel);
                // Bind the data efficiently with the holder.

                if (holder.item.getContent() != null) {
                    holder.title.setText(holder.item.getContent());
                }

                // Unlike the image layout, this listener plays no click animation.
                int reloation = holder.item.getRelationRole();
                setAttteonTextStatus(reloation, holder.realtRoleTx);
                holder.realtRoleTx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        HideImageViewHolder holder = (HideImageViewHolder) view.getTag();
                        setAttentionUser(holder.item.getAuthor_id(), holder.item.getRelationRole(), holder.realtRoleTx);

                    }
                });
                setFavStatus(holder.favirtyBtn, holder.item.isFavl(), false);
                holder.time.setText(UtilHelp.getTimeFormatText(
                        "HH:mm yyyy/MM/dd", holder.item.getPost_time() * (long) 1000));
                holder.cloumnTx.setText(holder.item.getColumn_name());
                holder.readdNumber.setText(holder.item.getView_count() + "");
                holder.commenNumber.setText(holder.item.getReply_count() + "");
                mCommuntyDatailHelper.initTabGroupLayout(holder.tabGroup, holder.item.getTags());
                mCommuntyDatailHelper.initUserGroupLayout(holder.userGroup, holder.item.getPraiseBeanList());
            }


            return convertView;
        }
    }

    /**
     * Toggles one shared comment popup. The first call builds it; each call then either hides it
     * if it is showing, or shows it for the given topic at the bottom of the window and opens the
     * keyboard.
     */
    private void showCommendWnd(View v, long id) {

        if (mShowCommendWnd == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_more, null, false);
            mShowCommendWnd = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mShowCommendWnd.setBackgroundDrawable(new BitmapDrawable());
            mShowCommendWnd.setFocusable(true);
            mShowCommendWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mShowCommendWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View contentView = mShowCommendWnd.getContentView();
            mReplyContent = (EditText) contentView
                    .findViewById(R.id.commentEdit_replay_edt);
            mBtnSend = (Button) contentView
                    .findViewById(R.id.commentButton);
            // The send button is enabled only while EditChangedLister reports non-empty text.
            mReplyContent.addTextChangedListener(new EditChangedLister(new EditChangedLister.EditeTextStatuimpl() {
                @Override
                public void onTextStatusCHanged(boolean isNotNull) {
                    mBtnSend.setEnabled(isNotNull);
                }
            }));
            mBtnSend.setTag(id);
            mBtnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When the user is not logged in, checkLogin handles it and nothing is sent.
                    if (false == AppUserManager.getInstance().checkLogin(getActivity()))
                        return;
                    String strContent = mReplyContent.getText().toString();
                    // -1 is used when the button carries no topic id.
                    long ctopticid = -1;
                    if (view.getTag() != null)
                        ctopticid = (long) view.getTag();

                    mTopicalApi.createComment(ctopticid, 0, strContent, null, new DataRequest.DataCallback() {
                        @Override
                        public void onSuccess(boolean append, Object data) {
                            // Only a result other than -1 counts as success; for -1 the popup
                            // stays open with its text.
                            if ((long) data != -1) {
                                // The attention intent is also received by this fragment, so the
                                // list reloads from page 1 at its next onResume.
                                RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPDTA_ATTEION"));
                                LSUtils.toastMsgFunction(getActivity(), "评论提交成功");
                                mReplyContent.setText("");
                                onFocusChange(false, mReplyContent);
                                mShowCommendWnd.dismiss();

                            }

                        }

                        @Override
                        public void onFail(ApiException e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });

        }
        // If the popup is already open, the call only closes it, whatever id was passed.
        if (mShowCommendWnd.isShowing()) {
            mShowCommendWnd.dismiss();
        } else {
            // The tag is set on each show, so the send button posts to the latest topic.
            mBtnSend.setTag(id);
            mShowCommendWnd.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            onFocusChange(true, mReplyContent);
        }
    }

    /**
     * Runs 100 ms later on a new Handler. hasFocus true toggles the soft keyboard, which opens it
     * only if it was hidden; false hides it for the field's window.
     */
    private void onFocusChange(final boolean hasFocus, final EditText edt) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
                }
            }
        }, 100);

    }

    /**
     * Saves the adapter's item list under its key, which onCreateView reads back through
     * adapter.init.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null)
            adapter.saveInstanceState(outState);
    }

    /**
     * Both bus subscriptions live until the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.dispose();

        if (mUserStatutasnscription != null) mUserStatutasnscription.dispose();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always reloads page 1; once it arrives offset is back at 1, so the next
        // pull-up asks for page 2.
        dataRequester.start(mClounType, false, 1);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The next page is requested, and offset only advances once a non-empty page arrives. From
        // 1 the first pull-up asks for page 2.
        dataRequester.start(mClounType, true, offset + 1);

    }

    /**
     * The share popup is created once, and its listener reads the cId, title and thumb stored by
     * the latest call. Later calls only store them and show it again.
     */
    public void shareNewUiWnd(final long cId, final String title, final String thumb) {
        shareCId = cId;
        shareTitle = title;
        shareThumb = thumb;
        if (shareNewPopupwindow == null) {
            shareNewPopupwindow = new LiveServiceSharePopupwindow(getActivity());
            shareNewPopupwindow.setOnShareItemClickListener(new LiveServiceSharePopupwindow.OnShareItemClickListener() {
                @Override
                public void onShareItemClick(SharePlatform platform) {

                    // Only these four platforms lead to a share; any other value is ignored.
                    if (platform == SharePlatform.QQ) {

                        onSharePlatfrom(SharePlatform.QQ,shareCId,shareTitle,shareThumb);

                    } else if (platform == SharePlatform.WeiBo) {

                        onSharePlatfrom(SharePlatform.WeiBo,shareCId,shareTitle,shareThumb);
                    } else if (platform == SharePlatform.Wechat) {


                        onSharePlatfrom(SharePlatform.Wechat,shareCId,shareTitle,shareThumb);

                    } else if (platform == SharePlatform.Wechat_FRIENDS) {

                        onSharePlatfrom(SharePlatform.Wechat_FRIENDS,shareCId,shareTitle,shareThumb);
                    }

                }
            });
        }
        // Shown against rootView, the view returned by onCreateView.
        shareNewPopupwindow.show(rootView);
    }


    /**
     * Builds a web page share whose URL is the community share base with the topic id appended, so
     * topic 42 gives the base followed by 42.
     */
    public void onSharePlatfrom(SharePlatform plantform, long cId, String title, String thumb) {

        ShareContent shareContent = new ShareContent();
        shareContent.title = title;
        shareContent.thumb = thumb;
        shareContent.type = ShareContent.UrlType.WebPage;
        shareContent.url = AppApiManager.getInstance().getCommuityShareUrl() + cId;
        ShareFactory.createShare(getActivity(), plantform).share(shareContent);


    }

    /**
     * flag picks the selected or normal icon and the matching message; the message is shown only
     * when tip is true.
     */
    public void setFavStatus(ImageView v, boolean flag, boolean tip) {
        // The relation broadcast is posted only for a user change with tip true, not for plain
        // row binding.
        if (tip) {
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }
        String strMsg = "";
        if (flag) {
            strMsg = "收藏成功";
            v.setImageResource(R.drawable.communtiy_item_fal_sel);

        } else {
            v.setImageResource(R.drawable.communtiy_item_falnoral);
            strMsg = "取消收藏成功";
        }
        if (tip) {
            LSUtils.toastMsgFunction(getActivity(), strMsg);
        }
    }

    /**
     * Relation role -1 hides the view, and 1 shows the selected icon without a background. Role 2
     * only clears the background and keeps whatever image the view had. Any other value shows the
     * normal icon.
     */
    public void setAttteonTextStatus(int type, ImageView imageView) {


        if (type == -1) {
            imageView.setVisibility(View.GONE);
        } else if (type == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(null);
            imageView.setImageResource(R.drawable.commuity_att_selected);
        } else if (type == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(null);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.commuity_att_normal);
        }
    }

    /**
     * Sends the follow change with the current role. The Boolean result is mapped to 0 and not
     * read, so any success response reloads page 1 on the main thread, posts the attention intent,
     * and calls RXBusUtil.sendConcernChangeMessage with type == 0 and 1.
     */
    public void setAttentionUser(long avid, final int type, final ImageView imageview) {
        mTopicalApi.attentionAuthor(avid, type, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean append, Object data) {
                Observable.just((Boolean) data).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<Boolean, Integer>() {
                    @Override
                    public Integer apply(Boolean aBoolean) throws Exception {
                        return 0;
                    }

                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aBoolean) throws Exception {
                        dataRequester.start(mClounType, false, 1);
                        RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_UPDTA_ATTEION"));
                        RXBusUtil.sendConcernChangeMessage(type==0,1);
                    }
                });


            }

            // Failures are only printed, and the icon keeps its look.
            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }
        });
    }

}
