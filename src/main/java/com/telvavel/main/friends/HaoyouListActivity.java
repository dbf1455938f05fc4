/*
 * Shows the signed-in member's friends and lover in two swipe-menu lists, with a message icon that
 * turns to a "new" image when any of three server queries reports items. The flow runs
 * onCreate/onResume → initView (colours, listeners, fresh adapters) → initData (fetch a page,
 * split it by the lover flag, fill both adapters, toggle sections). Swipe actions open a confirm
 * dialog, sized by initDialogParams, whose confirm button calls delete or deleteLover; a
 * successful delete rebuilds the views and fetches again. The fields start, limit, data,
 * dataFriend and dataLover are shared by the fetch callback, the item clicks and the paging
 * callbacks, and the static mHandler lets other code trigger a reload.
 */
package com.telvavel.main.friends;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.LoverController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.HaoYouListAdapter;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.pojo.HaoYouInfo;
import com.telvavel.pojo.HaoYouList;
import com.telvavel.pojo.WishRemind;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.storage.IMessageSqlManager;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.swipemenulistview.SwipeMenu;
import org.belletia.android.widget.swipemenulistview.SwipeMenuCreator;
import org.belletia.android.widget.swipemenulistview.SwipeMenuItem;
import org.belletia.android.widget.swipemenulistview.SwipeMenuListView;
import org.belletia.android.widget.swipemenulistview.SwipeMenuListView.IXListViewListener;
import org.belletia.android.widget.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

@SuppressLint({ "HandlerLeak", "InflateParams", "ShowToast" })
@TargetApi(19)
public class HaoyouListActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {

	// Log tag used for most of this screen's log lines.
	private String TAG = "TELVAVEL";

	// Paging offset sent with the friend-list request; onRefresh resets it to 0, and the -1 status
	// path steps it back by 10 when it is above 0.
	private int start = 0;

	// Page size sent with the request; onLoadMore widens it by 10 instead of advancing start.
	private int limit = 10;

	// Every row from the latest fetch; dataFriend and dataLover are built from it on each
	// successful callback.
	private List<HaoYouList> data = new ArrayList<HaoYouList>();

	// Rows whose lover flag is anything other than "0"; it backs loverAdapter, and lover clicks
	// and deletes index into it.
	private List<HaoYouList> dataLover = new ArrayList<HaoYouList>();

	// Rows whose lover flag is "0"; it backs adapter, and friend clicks, invites and deletes index
	// into it.
	private List<HaoYouList> dataFriend = new ArrayList<HaoYouList>();

	private HaoYouListAdapter adapter;

	private HaoYouListAdapter loverAdapter;

	private SwipeMenuListView listview;

	private View friendLayout;

	// Dialog size computed once by initDialogParams and reused by each confirm dialog, so it must
	// be set before the first swipe action.
	private WindowManager.LayoutParams p;

	private Dialog dialog;

	private View dialogwrite;

	// Static, so other screens can post to it; a message with what == 0 re-runs initData on this
	// activity. It is replaced each time onCreate runs.
	public static Handler mHandler;

	// True once any fetched row is a lover; passed to the add-friend screen as the "islover" extra
	// and cleared after a lover is deleted.
	private boolean isLover = false;

	private ImageView xiaoxi;

	private SwipeMenuListView loverListView;
	
	// Head picture path of the last lover row seen in a fetch; doload turns it into the lover
	// avatar.
	private String mmylove;
	
	private  ImageView love2p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status bar only from API 19 up; the flag is applied before setContentView.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.haoyouliebiao);
		HaoYouXiaoXiActivity.flag_notice = "dont do that ";
		// The member id is copied into the shared constant; any exception is printed and creation
		// continues.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clears a pending friend-message flag ("1") when the screen opens.
		if (setmanager.getFriendMessage().equals("1")) {
			setmanager.setFriendMessage("0");
		}
		// initView must run before initData, because the fetch callback writes into adapter,
		// loverAdapter, listview and friendLayout, which initView creates.
		initHandler();
		initView();
		// love2p is looked up after initView because doload, reached from the fetch callback,
		// draws into it.
		love2p = (ImageView) findViewById(R.id.ncmm);
		initData();
		initDialogParams();
	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only what == 0 does anything; what == 1 is accepted and ignored.
				if (msg.what == 0) {
					initData();
				} else if (msg.what == 1) {

				}
			}
		};

	}

	/*
	 * 读取好友数据
	 */
	private void initData() {
		// The loading view stays visible until the callback hides it, on success and on failure
		// alike.
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		AiYaShuoController.haoyouList(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), start, limit,
				new Listener<Integer, List<HaoYouList>>() {

					@SuppressLint("NewApi")

					@Override
					public void onCallBack(Integer status, List<HaoYouList> reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						// Status -1: all three lists are cleared and both sections are hidden. If
						// start is above 0 it is stepped back one page, e.g. 20 becomes 10.
						if (status == -1) {
							Log.v("lovedeath", "status   -1");
							if (start != 0) {
								start = start - 10;
							}
							int size = data.size();
							data.clear();
							dataFriend.clear();
							dataLover.clear();
							 findViewById(R.id.bobo_friend).setVisibility(View.GONE);
							 findViewById(R.id.mmmy_sweety_love).setVisibility(View.GONE);
							
						} else if (status == 0) {
							data.clear();
							dataFriend.clear();
							dataLover.clear();
							Log.v("TELVAVEL", "status   0");
							initView();
							 findViewById(R.id.bobo_friend).setVisibility(View.GONE);
							 findViewById(R.id.mmmy_sweety_love).setVisibility(View.GONE);
						} else {
							Log.v("TELVAVEL", "status   else");
							if (start == 0) {
								data.clear();
								data.addAll(reply);
								dataFriend.clear();
								dataLover.clear();
								// 加恋人数据
								for (HaoYouList i : data) {
									if (i.getIsLover().equals("0")) {
										dataFriend.add(i);
									} else {
										dataLover.add(i);
										isLover = true;
										mmylove = i.getHeadPicture_url().toString();
										doload();
									}
								}
								adapter.setData(dataFriend);
								loverAdapter.setData(dataLover);
							} else {
								// Paging branch: the loop walks the whole accumulated data list,
								// not only the new reply, and adds to dataFriend and dataLover
								// without clearing them first.
								data.addAll(reply);
								// 加恋人数据
								for (HaoYouList i : data) {
									if (i.getIsLover().equals("0")) {
										dataFriend.add(i);
									} else {
										dataLover.add(i);
										isLover = true;
										Log.v("TELVAVEL", "dataLover.size() :" + dataLover.size());
										mmylove = i.getHeadPicture_url().toString();
										Log.v("TELVAVEL", "mmylove :" + mmylove);
										doload();

									}
								}
								adapter.setData(dataFriend);
								loverAdapter.setData(dataLover);
							}
							listview.setVisibility(View.VISIBLE);
							int size = reply.size();
						}
						// Stops the friend list's pull indicators on every status, so a failed
						// fetch does not leave the spinner running.
						onLoad();
						
						Log.v(TAG, "data size is " + data.size());
						// The friend section is shown only when at least one non-lover row exists.
						if (dataFriend.size() > 0) {
							friendLayout.setVisibility(View.VISIBLE);
						} else {
							friendLayout.setVisibility(View.GONE);
						}
						// Language setting "2" picks the _en border images. Within each language
						// the male string picks the male image and any other value picks the
						// female one.
						if (SharepreferencesUtils.getInten(
								HaoyouListActivity.this).getLanguage().equals(
								"2")) {
							if (setmanager.getSex().equals(
									getResources().getString(
											R.string.settings_male))) {
								findViewById(R.id.friend_border)
										.setBackgroundDrawable(
												getResources()
														.getDrawable(
																R.drawable.perset_short_male_en));
							} else {
								findViewById(R.id.friend_border)
										.setBackgroundDrawable(
												getResources()
														.getDrawable(
																R.drawable.perset_short_famale_en));
							}
						} else {
							if (setmanager.getSex().equals(
									getResources().getString(
											R.string.settings_male))) {
								findViewById(R.id.friend_border)
										.setBackgroundDrawable(
												getResources()
														.getDrawable(
																R.drawable.perset_short_male));
							} else {
								findViewById(R.id.friend_border)
										.setBackgroundDrawable(
												getResources()
														.getDrawable(
																R.drawable.perset_short_famale));
							}
						}
						// The lover section is shown only when at least one lover row exists.
						if (dataLover.size() > 0) {
							Log.v("TELVAVEL", "love data  == 1");

							findViewById(R.id.mmmy_sweety_love).setVisibility(View.VISIBLE);
						} else {
							Log.v("lovedeath", "love data  == 0");
							findViewById(R.id.mmmy_sweety_love).setVisibility(View.GONE);
						}
						
						 // With no rows at all, the empty-state view is shown, and its message
						 // text is tinted blue for male users.
						 if(data.size() == 0)
						 {
						 findViewById(R.id.is_a_single_dog).setVisibility(View.VISIBLE);
						 if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
						 {
							 TextView xydxy = (TextView) findViewById(R.id.textview_message);
							 xydxy.setTextColor(getResources().getColor(R.color.male_blue));
						 }
						 }
						else
						{
							findViewById(R.id.is_a_single_dog).setVisibility(View.GONE);
						}
					}
				});
	}
	
	// Draws the lover avatar. A non-empty mmylove is turned into a full image URL by prefixing "/"
	// and loaded with Picasso. An empty path falls back to the blue or pink default head by sex.
	// mmylove must be non-null here, since length() is called on it.
	private void doload() {
		  if(mmylove.length()>0)
		  {
			  Picasso.with(HaoyouListActivity.this).load(BaseData.getImageUrl("/"+mmylove)).into(love2p);
		  }
		  else
		  {
			  if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
			  {
				  love2p.setImageDrawable(getResources().getDrawable(R.drawable.wbluehead));
			  }
			  else
			  {
				  love2p.setImageDrawable(getResources().getDrawable(R.drawable.wpinkhead));
			  }
		  }

	}


	// Resets the icon to the plain message image first, because the three callbacks below can only
	// switch it to the "new message" image. Whichever reports status > 0 last sets the final
	// image.
	private void initMessageIcon() {
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.xiaoxi).setBackgroundResource(
					R.drawable.message_0311);
		} else {
			findViewById(R.id.xiaoxi).setBackgroundResource(
					R.drawable.message_03);
		}
		Log.v("loveme", "initMessageIcon");
		// Opens the friend-message screen; this does the same as the xiaoxi case in onClick.
		xiaoxi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentxiaoxi = new Intent(HaoyouListActivity.this,
						HaoYouXiaoXiActivity.class);
				Log.v("telvavel", "HaoYouXiaoXiActivity is lover in intent ");
				startActivity(intentxiaoxi);
			}
		});

		LoginController.haoyouxiaoxi(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), new Listener<Integer, List<HaoYouInfo>>() {

			@Override
			public void onCallBack(Integer status, List<HaoYouInfo> reply) {
				Log.v("loveme", "LoginController.haoyouxiaoxi status [HaoyouListActivity]"
						+ status);
				// Friend messages count only when the status is positive and the reply list is
				// non-null.
				if (status > 0) {
					if (reply != null) {
						Log.v("loveme", "LoginController.haoyouxiaoxi true");
						if (setmanager.getSex().equals(
								getResources().getString(
										R.string.settings_male))) {
							findViewById(R.id.xiaoxi).setBackgroundResource(
									R.drawable.newmessage_0311);
						} else {
							findViewById(R.id.xiaoxi).setBackgroundResource(
									R.drawable.newmessage_03);
						}
					} else {
						Log.v("loveme", "LoginController.haoyouxiaoxi false");
					}
				} else {
					Log.v("loveme", "LoginController.haoyouxiaoxi false 2");
				}
			}
		});

		LoverController.getremindList(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), new Listener<Integer, List<WishRemind>>() {

			@Override
			public void onCallBack(Integer status, List<WishRemind> reply) {
				Log.v("loveme", "LoginController.getremindList status[HaoyouListActivity] " + status);
				if (status > 0) {
					Log.v("loveme", "LoverController.getremindList true");
					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {
						findViewById(R.id.xiaoxi).setBackgroundResource(
								R.drawable.newmessage_0311);
					} else {
						findViewById(R.id.xiaoxi).setBackgroundResource(
								R.drawable.newmessage_03);
					}
				} else {
					Log.v("loveme", "LoverController.getremindList false");
				}
			}
		});

		LoverController.MemoryDayList(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), new Listener<Integer, List<WishRemind>>() {

			@Override
			public void onCallBack(Integer status, List<WishRemind> reply) {
				if (status > 0) {
					Log.v("loveme", "LoverController.MemoryDayList true");
					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {
						findViewById(R.id.xiaoxi).setBackgroundResource(
								R.drawable.newmessage_0311);
					} else {
						findViewById(R.id.xiaoxi).setBackgroundResource(
								R.drawable.newmessage_03);
					}
				} else {
					Log.v("loveme", "LoverController.MemoryDayList false");
				}
			}
		});

	}

	// Builds the whole screen state, and it is called again after deletes, on status 0 and in
	// onResume. Each call creates new adapters and listeners, so earlier adapter references stop
	// being the ones on screen.
	private void initView() {

		// Only male users get the blue bars and male images here; female users keep whatever the
		// layout defines.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_actionbar).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.xiaoxi).setBackground(
					getResources().getDrawable(R.drawable.message_0311));
			findViewById(R.id.lover_border).setBackground(
					getResources().getDrawable(
							R.drawable.loverborder_transpar_male));
			((ImageView) findViewById(R.id.ncmm)).setImageDrawable(getResources()
					.getDrawable(R.drawable.wbluehead));
		}

		// Language "2" replaces the lover border chosen above with an _en variant for either sex.
		if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
				.getLanguage().equals("2")) {
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				findViewById(R.id.lover_border)
						.setBackground(
								getResources()
										.getDrawable(
												R.drawable.loverborder_transpar_male_en));
			} else {
				findViewById(R.id.lover_border)
						.setBackground(
								getResources()
										.getDrawable(
												R.drawable.loverborder_transpar_famale_en));
			}
		}

		findViewById(R.id.back).setOnClickListener(this);

		findViewById(R.id.jia).setOnClickListener(this);

		xiaoxi = (ImageView) findViewById(R.id.xiaoxi);
		// xiaoxi must be assigned before initMessageIcon, which sets its click listener.
		initMessageIcon();

		friendLayout = (LinearLayout) findViewById(R.id.friend_data);

		// 加载 恋人
		loverListView = (SwipeMenuListView) findViewById(R.id.listView_lover);
		// Both lists have pull-to-refresh and load-more turned off, so onRefresh and onLoadMore
		// are reached only if the list widget calls them anyway.
		loverListView.stopRefresh();
		loverAdapter = new HaoYouListAdapter(HaoyouListActivity.this);
		loverListView.setAdapter(loverAdapter);
		loverListView.setXListViewListener(this);
		loverListView.setPullLoadEnable(false);
		loverListView.setPullRefreshEnable(false);

		// Both lists get a fully transparent background (alpha 0), so the bordered layout behind
		// them shows through.
		loverListView.setBackgroundColor(0x00000000);
		// 加载 好为友
		listview = (SwipeMenuListView) findViewById(R.id.listView);
		adapter = new HaoYouListAdapter(HaoyouListActivity.this);
		listview.setAdapter(adapter);
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(false);
		loverListView.setPullRefreshEnable(false);
		listview.setBackgroundColor(0x00000000);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharepreferencesUtils
						.getInten(HaoyouListActivity.this)
						.seturl(
								dataFriend.get(position - 1).getHeadPicture_url());
				SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.setFriendNickName(
								dataFriend.get(position - 1).getNick_name());
				Log.v(TAG, dataFriend.get(position - 1)
						.getFriend_member_info_id());
				CCPAppManager.startChattingAction(HaoyouListActivity.this, dataFriend.get(position - 1)
						.getFriend_member_info_id(), dataFriend.get(position - 1)
						.getNick_name(), SharepreferencesUtils.getInten(
						HaoyouListActivity.this).geturl());
			}
		});

		// The lover list uses the same position - 1 mapping into dataLover, and it starts the chat
		// with the extra "1" argument that the friend list does not pass.
		loverListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.seturl(
								dataLover.get(position - 1).getHeadPicture_url());
				SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.setFriendNickName(
								dataLover.get(position - 1).getNick_name());

				CCPAppManager.startChattingAction(HaoyouListActivity.this, dataLover.get(position - 1)
						.getFriend_member_info_id(), dataLover.get(position - 1)
						.getNick_name(), SharepreferencesUtils.getInten(
						HaoyouListActivity.this).geturl(),
						"1");
			}
		});

		// step 1.
		SwipeMenuCreator creatorlover = new SwipeMenuCreator() {

			// Lover rows get a single delete button 80 dp wide, so index 0 in the lover menu
			// handler means delete.
			@Override
			public void create(SwipeMenu menu) {
				// create "删除" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63,
						37)));
				deleteItem.setWidth(dp2px(80));
				if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.getLanguage().equals("2")) {
					deleteItem.setIcon(R.drawable.ic_delete_en);
				} else {
					deleteItem.setIcon(R.drawable.ic_delete);
				}
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		// step 1.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Friend rows get two buttons in add order: the invite button (index 0) and the delete
			// button (index 1). The invite button is 1.5 × dp2px(80); at density 2.0 that is 160
			// px × 1.5 = 240 px.
			@Override
			public void create(SwipeMenu menu) {
				// create "添加" item
				SwipeMenuItem deleteItem2 = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				if (setmanager.getSex().equals(
						getResources().getString(R.string.settings_male))) {
					deleteItem2.setBackground(new ColorDrawable(
							getResources().getColor(R.color.male_blue)));
				} else {
					deleteItem2.setBackground(new ColorDrawable(
							getResources().getColor(R.color.famale_pink)));
				}
				// The int cast truncates the product, so odd pixel widths round down.
				deleteItem2.setWidth((int) (dp2px(80) * 1.5));
				if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.getLanguage().equals("2")) {
					deleteItem2.setIcon(R.drawable.add_word_en);
				} else {
					deleteItem2.setIcon(R.drawable.add_word);
				}
				// create "删除" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63,
						37)));
				deleteItem.setWidth(dp2px(80));
				if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
						.getLanguage().equals("2")) {
					deleteItem.setIcon(R.drawable.ic_delete_en);
				} else {
					deleteItem.setIcon(R.drawable.ic_delete);
				}
				// add to menu
				menu.addMenuItem(deleteItem2);
				menu.addMenuItem(deleteItem);

			}
		};

		// set creator
		listview.setMenuCreator(creator);
		loverListView.setMenuCreator(creatorlover);
		// step 2.

		listview.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				switch (index) {
				case 0:// 邀请
					Log.v("ding", "cockcookie  phone number :");
					// Invites using the friend's phone number and the type "1". Success or failure
					// is shown only as a toast, and the list is not reloaded.
					AiYaShuoController.addhaoyou(HaoyouListActivity.this,
							setmanager.getUserTbMemberInfoId(),
							dataFriend.get(position).getPhone(), "1",
							new Listener<Integer, List<String>>() {
								@Override
								public void onCallBack(Integer status,
										List<String> reply) {
									if (status > 0) {
										Toast.makeText(
												HaoyouListActivity.this,
												getResources().getString(
														R.string.SMS_success),
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												HaoyouListActivity.this,
												getResources().getString(
														R.string.SMS_fail),
												Toast.LENGTH_SHORT).show();
									}
								}
							});

					break;
				case 1:// 删除

					Log.v(TAG, "case 1 setmanger.ge");
					// A new dialog view and Dialog are built on every swipe and stored in fields;
					// the button listeners dismiss whichever dialog the field holds at click time.
					dialogwrite = getLayoutInflater().inflate(
							R.layout.dialog_delete_f, null);
					// Language "2" picks _en button images for both sexes. In other languages only
					// male users get the alternate images; female users keep the layout defaults.
					if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
							.getLanguage().equals("2")) {
						if (setmanager.getSex().equals(
								getResources()
										.getString(R.string.settings_male))) {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure1_en);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai1_en);
						} else {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure_en);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai_en);
						}
					} else {
						if (setmanager.getSex().equals(
								getResources()
										.getString(R.string.settings_male))) {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure1);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai1);
						}
					}
					dialogwrite.findViewById(R.id.dialogwrite_ensure)
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									// The delete request is sent before the dialog closes; the
									// list refreshes later from delete's callback.
									delete(position);
									dialog.dismiss();
								}
							});
					dialogwrite.findViewById(R.id.dialogwrite_cancel)
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View arg0) {
									dialog.dismiss();
								}
							});
					dialog = new Dialog(HaoyouListActivity.this, R.style.dialog);
					dialog.setContentView(dialogwrite, p);
					dialog.show();
					break;

				default:
					break;
				}

			}
		});

		loverListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				switch (index) {
				case 0:

					dialogwrite = getLayoutInflater().inflate(
							R.layout.dialog_delete_f, null);
					((TextView) dialogwrite
							.findViewById(R.id.dialog_write_title))
							.setText(getResources().getString(
									R.string.delete_lover_or_not));
					if (SharepreferencesUtils.getInten(HaoyouListActivity.this)
							.getLanguage().equals("2")) {
						if (setmanager.getSex().equals(
								getResources()
										.getString(R.string.settings_male))) {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure1_en);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai1_en);
						} else {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure_en);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai_en);
						}
					} else {
						if (setmanager.getSex().equals(
								getResources()
										.getString(R.string.settings_male))) {
							dialogwrite.findViewById(R.id.dialogwrite_ensure)
									.setBackgroundResource(
											R.drawable.iamsure1);
							dialogwrite.findViewById(R.id.dialogwrite_cancel)
									.setBackgroundResource(
											R.drawable.quxiaobai1);
						}
					}
					dialogwrite.findViewById(R.id.dialogwrite_ensure)
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View v) {
									// deleteLover uses the swipe position directly as the
									// dataLover index.
									deleteLover(position);
									dialog.dismiss();
								}
							});
					dialogwrite.findViewById(R.id.dialogwrite_cancel)
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(final View arg0) {
									dialog.dismiss();
								}
							});
					dialog = new Dialog(HaoyouListActivity.this, R.style.dialog);
					dialog.setContentView(dialogwrite, p);
					dialog.show();
					break;
				default:
					break;
				}

			}
		});
	}

	// The dialog is 85% of the screen width and 38% of its height, both truncated to int. For
	// example, 1080 × 1920 gives 918 × 729.
	private void initDialogParams() {
		// 可以用下面的方法获取用户屏幕的分辨率
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		// 宽度为屏幕宽度的0.85，高度为屏幕高度的0.38
		p = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38));
	}

	// Sends the friend's member id to the delete call. On success it shows a toast, rebuilds the
	// views and fetches again. On failure it shows the server's reply text as the toast.
	private void delete(final int position) {

		AiYaShuoController.deleteHaoYou(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), dataFriend.get(position)
				.getFriend_member_info_id(), new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {
				if (status > 0) {
					Log.v("hhhh", "delete friend");
					Toast.makeText(
							HaoyouListActivity.this,
							getResources().getString(
									R.string.successful_delete),
							Toast.LENGTH_SHORT).show();
					initView();
					initData();
				} else {
					Toast.makeText(HaoyouListActivity.this, reply,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	// Same request as delete but for dataLover. On success isLover is cleared so the add screen no
	// longer sees a lover, and the lover section is hidden before the new fetch returns.
	private void deleteLover(final int position) {
		AiYaShuoController.deleteHaoYou(HaoyouListActivity.this, setmanager
				.getUserTbMemberInfoId(), dataLover.get(position)
				.getFriend_member_info_id(), new Listener<Integer, String>() {

			@Override
			public void onCallBack(Integer status, String reply) {
				if (status > 0) {
					Log.v("hhhh", getResources().getString(
							R.string.successful_delete));
					isLover = false;
					Toast.makeText(
											HaoyouListActivity.this,
											getResources().getString(
													R.string.successful_delete),
											Toast.LENGTH_SHORT).show();
					initView();
					initData();
					findViewById(R.id.mmmy_sweety_love).setVisibility(View.GONE);
				} else {
					Toast.makeText(HaoyouListActivity.this, reply,
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	// A refresh restarts paging at offset 0, so the callback takes the replace branch.
	@Override
	public void onRefresh() {
		start = 0;
		initData();
	}

	// Load-more keeps start and asks for a larger page: with start 0, limit goes from 10 to 20 and
	// the whole first 20 rows are fetched and replace data.
	@Override
	public void onLoadMore() {
		limit += 10;

		initData();
	}

	// Stops only the friend list's indicators; the lover list has both pull features disabled.
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	@Override
	public void onClick(View v) {

		// Dispatch by view id. In initView only back and jia are registered with this listener;
		// xiaoxi gets its own listener in initMessageIcon.
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.im_personpic:
			Intent intent101 = new Intent(HaoyouListActivity.this,
					PersonDataActivity.class);
			startActivity(intent101);
			break;
		case R.id.jia:
			Intent intent = new Intent(HaoyouListActivity.this,
					AddHaoYouActivity.class);
			// Tells the add screen whether a lover already exists, based on the last fetch or a
			// lover delete.
			intent.putExtra("islover", isLover);
			Log.v("test7", "is lover in intent ");
			startActivity(intent);
			break;
		case R.id.xiaoxi:
			Intent intentxiaoxi = new Intent(HaoyouListActivity.this,
					HaoYouXiaoXiActivity.class);
			Log.v("telvavel", "HaoYouXiaoXiActivity is lover in intent ");
			startActivity(intentxiaoxi);
			break;
		default:
			break;
		}

	}

	@Override
	protected void handleReceiver(Context context, Intent intent) {
		super.handleReceiver(context, intent);
		if ("com.yuntongxun.ecdemo.ACTION_SYNC_GROUP".equals(intent.getAction())
				|| "com.yuntonxun.ecdemo.ACTION_SESSION_DEL".equals(intent.getAction())) {
			if (adapter != null) {
				adapter.notifyChange();
			}
			if (loverAdapter != null) {
				loverAdapter.notifyChange();
			}
		}
	}

	@Override
	public void onPause() {
		// Unregisters the adapters that are current now; this pairs with the registration in
		// onResume.
		super.onPause();
		IMessageSqlManager.unregisterMsgObserver(adapter);
		IMessageSqlManager.unregisterMsgObserver(loverAdapter);

	}
	
	// Refetches and rebuilds on every return to the screen. initView runs before the observers are
	// registered, so the freshly created adapters are the ones observed and later unregistered in
	// onPause.
	@Override
    protected void onResume() {
        super.onResume();
        Log.v("flag", "Hao you activity    falg   : "+ HaoYouXiaoXiActivity.flag_notice);
        initData();
        initView();
        initMessageIcon();
        // A failure to register is logged and ignored; the adapters are still asked to redraw
        // below.
        try {
			IMessageSqlManager.registerMsgObserver(loverAdapter);
			IMessageSqlManager.registerMsgObserver(adapter);
		} catch (Exception e) {
			Log.v("database", "exception e :  "+e.toString());
			e.printStackTrace();
		}
        adapter.notifyChange();
        loverAdapter.notifyChange();

    }

	// Converts density-independent pixels to pixels with the current display metrics, truncating
	// toward zero; at density 1.5, 80 dp becomes 120 px.
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

}
