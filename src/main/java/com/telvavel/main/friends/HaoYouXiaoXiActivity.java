/*
 * Shows three notification rows (memory-day reminders, wish reminders and friend messages) and
 * fills each from its own asynchronous request keyed by the static QLConstant.userID. onCreate
 * stores that id, initView sends the three requests, and initDialogParams sizes the LayoutParams p
 * that every dialog uses. Each callback picks a male or default drawable by comparing
 * setmanager.getSex() with R.string.settings_male. When status > 0 it arms the row with a dialog
 * built from the reply's first entry; otherwise it idles the row. Dialog buttons send an
 * acknowledgement or confirmation, then reload through initView or jujue or move to
 * HaoyouListActivity.
 */
package com.telvavel.main.friends;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.LoverController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.pojo.HaoYouInfo;
import com.telvavel.pojo.WishRemind;

import java.util.List;

import org.belletia.QLConstant;

/**
 * The activity itself is the click listener only for the back button. Every row and dialog button
 * gets its own anonymous listener, created inside a request callback so that it can capture that
 * response's reply list.
 */
public class HaoYouXiaoXiActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Size used for every dialog on this screen, filled by initDialogParams during onCreate.
	 * Dialogs are only built inside click handlers, which run after onCreate has returned, so p is
	 * already set whenever setContentView receives it.
	 */
	private LayoutParams p;
	/**
	 * Dialog from the most recent row click. Each click builds a new one and overwrites this
	 * field, and every acknowledgement or confirmation callback dismisses whatever dialog the
	 * field holds when that callback runs.
	 */
	private Dialog dialog2;
	/**
	 * View most recently inflated for a dialog. All the row click handlers share it as scratch and
	 * replace it on each click before wiring its buttons.
	 */
	private View dialogwrite;

	/**
	 * Public and static, so the value outlives any single instance of this screen and other
	 * classes can read it. It starts as one marker string and onCreate overwrites it with another
	 * each time the screen is created.
	 */
	public static String flag_notice = "rise_one_flag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19 on, so older devices skip this and keep an
		// opaque status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.haoyou_xiaoxi);
		// If the settings lookup throws, the stack trace is printed and QLConstant.userID keeps
		// whatever value it already held; the requests started below then send that older value.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		flag_notice = "noticethefalg";
		Log.v("flag", " word  :  " + flag_notice);
		

		// initView only starts the requests; the rows change later, when each callback arrives.
		initView();
		initDialogParams();
	}

	/**
	 * Applies the male theme when it matches, then sends the memory-day, wish-reminder and
	 * friend-message requests. Each has a callback that sets its row icon and click behaviour.
	 * Dialog callbacks call this method again, so every run resends all three requests and
	 * re-attaches every listener, replacing the ones set by the previous run.
	 */
	private void initView() {
		// Any sex value other than the settings_male string keeps the colors and icons defined in
		// the layout.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			
			// Male starting icons for the arrow and the three rows. The request callbacks below
			// overwrite the row icons once their responses arrive.
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.message_from_add).setBackground(getResources().getDrawable(R.drawable.cao11));
			findViewById(R.id.wish_remind_icon).setBackground(getResources().getDrawable(R.drawable.cao21));
			findViewById(R.id.memoryday_coming).setBackground(getResources().getDrawable(R.drawable.cao31));
		}

		
		// Only the back button is routed through the activity's own onClick.
		findViewById(R.id.back).setOnClickListener(this);

		// A status above zero is treated as a pending memory day and arms the has_memory row. Zero
		// or a negative status switches the row to its idle icon and stops it taking clicks.
		LoverController.MemoryDayList(HaoYouXiaoXiActivity.this,
				QLConstant.userID, new Listener<Integer, List<WishRemind>>() {

					@Override
					public void onCallBack(Integer status,
							final List<WishRemind> reply) {
						if (status > 0) {
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								Log.v("single", " MemoryDayList  Sex  男 ");
								// Pending memory-day icon for the male theme; cao3w_0 is used for
								// every other value.
								findViewById(R.id.memoryday_coming)
										.setBackgroundResource(
												R.drawable.cao3w_01);
							} else {
								findViewById(R.id.memoryday_coming)
										.setBackgroundResource(
												R.drawable.cao3w_0);
							}

							// The click listener goes on has_memory while the icon lives on
							// memoryday_coming. Because reply is final and captured here, the
							// dialog always shows the list from the response that attached this
							// listener.
							findViewById(R.id.has_memory).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View v) {
											// Inflated with no parent, so the layout root's own
											// size attributes are not applied; the dialog takes
											// its size from p instead.
											dialogwrite = getLayoutInflater()
													.inflate(
															R.layout.dialog_wish_remind,
															null);
											TextView content = (TextView) dialogwrite
													.findViewById(R.id.wish_remind_title);
											// Only the first entry of the reply is shown here, and
											// only its id is acknowledged below.
											content.setText(reply.get(0)
													.getTitle().toString());
											TextView content2 = (TextView) dialogwrite
													.findViewById(R.id.wish_remind_write_title);
											content2.setText(reply.get(0)
													.getMessage().toString());
											// In the male theme only the confirm button's
											// background changes.
											if (setmanager
													.getSex()
													.equals(getResources().getString(R.string.settings_male))) {
												dialogwrite.findViewById(R.id.wish_remind_cancel).setBackgroundResource(R.drawable.que_male);
											}
											dialogwrite
													.findViewById(
															R.id.wish_remind_cancel)
													.setOnClickListener(
															new OnClickListener() {

																@Override
																public void onClick(
																		View v) {
																	// Sends the first entry's id to mark that memory day
																	// as seen. Both outcomes dismiss the dialog and
																	// rerun initView, so all three rows reload whether
																	// or not the server accepted the acknowledgement.
																	LoverController.IKnowMemoryDayRemind(
																			HaoYouXiaoXiActivity.this,
																			QLConstant.userID,
																			reply.get(
																					0)
																					.getId(),
																			new Listener<Integer, List<String>>() {

																				@Override
																				public void onCallBack(
																						Integer status,
																						List<String> reply) {
																					if (status > 0) {
																						dialog2.dismiss();
																						initView();
																					} else {
																						dialog2.dismiss();
																						initView();
																					}
																				}
																			});
																}
															});
											// A fresh Dialog is built on every click and stored in
											// dialog2, which is where the acknowledgement callback
											// above looks for it.
											dialog2 = new Dialog(
													HaoYouXiaoXiActivity.this,
													R.style.dialog);
											dialog2.setContentView(
													dialogwrite, p);
											dialog2.show();
										}
									});
						} else {
							// Idle branch: plain icon for the theme, and the row stops reacting to
							// taps.
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								Log.v("single",
										" NO MemoryDayList  Sex  男 ");
								findViewById(R.id.memoryday_coming)
										.setBackgroundResource(
												R.drawable.cao31);
							} else {
								findViewById(R.id.memoryday_coming)
										.setBackgroundResource(
												R.drawable.cao3);
							}

							// setClickable(false) leaves any listener from an earlier run attached
							// but ignored. A later run that calls setOnClickListener on this view
							// makes it clickable again, because Android's setOnClickListener turns
							// clickable on.
							findViewById(R.id.has_memory).setClickable(false);
						}
					}
				});

		Log.v("singleton", " QLConstant.userID QLConstant.userID "
				+ QLConstant.userID);
		// Same pattern as the memory-day request, applied to wish reminders: a status above zero
		// arms the wish_remind row, and anything else idles it.
		LoverController.getremindList(HaoYouXiaoXiActivity.this,
				QLConstant.userID, new Listener<Integer, List<WishRemind>>() {

					// Suppresses the lint check for APIs newer than the minimum SDK, inside this
					// callback only.
					@SuppressLint("NewApi")
					@Override
					public void onCallBack(Integer status,
							final List<WishRemind> reply) {
						if (status > 0) {
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								findViewById(R.id.wish_remind_icon)
										.setBackgroundResource(
												R.drawable.cao2w_01);
							} else {
								// For every non-male value the pending icon is cao3w_0, the same
								// drawable that the memory-day row uses in its non-male pending
								// state.
								findViewById(R.id.wish_remind_icon)
										.setBackgroundResource(
												R.drawable.cao3w_0);
							}
							findViewById(R.id.wish_remind)
									.setOnClickListener(
											new OnClickListener() {

												@Override
												public void onClick(View v) {
													// With an empty reply the click does nothing, and no
													// dialog is built.
													if (reply.size() > 0) {
														dialogwrite = getLayoutInflater()
																.inflate(
																		R.layout.dialog_wish_remind,
																		null);
														TextView content = (TextView) dialogwrite
																.findViewById(R.id.wish_remind_title);
														content.setText(reply
																.get(0)
																.getTitle()
																.toString());
														if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
															dialogwrite.findViewById(R.id.wish_remind_cancel).setBackgroundResource(R.drawable.que_male);
														}
														TextView content2 = (TextView) dialogwrite
																.findViewById(R.id.wish_remind_write_title);
														content2.setText(reply
																.get(0)
																.getMessage()
																.toString());
														Log.v("shab",
																"reply.get(0).getMessage().toString() "
																		+ reply.get(
																				0)
																				.getMessage()
																				.toString());
														dialogwrite
																.findViewById(
																		R.id.wish_remind_cancel)
																.setOnClickListener(
																		new OnClickListener() {

																			@Override
																			public void onClick(
																					View v) {
																				Log.v("singleton",
																						"button pressed");
																				// Marks the first wish reminder as seen by its id.
																				// Both outcomes dismiss the dialog and reload the
																				// whole screen through initView, exactly as the
																				// memory-day acknowledgement does.
																				LoverController
																						.IKnowWishRemind(
																								HaoYouXiaoXiActivity.this,
																								QLConstant.userID,
																								reply.get(
																										0)
																										.getId(),
																								new Listener<Integer, List<String>>() {

																									@Override
																									public void onCallBack(
																											Integer status,
																											List<String> reply) {
																										if (status > 0) {
																											dialog2.dismiss();
																											initView();
																										} else {
																											dialog2.dismiss();
																											initView();
																										}
																									}
																								});
																			}
																		});
														// Replaces dialog2 so that the IKnowWishRemind
														// callback dismisses this dialog.
														dialog2 = new Dialog(
																HaoYouXiaoXiActivity.this,
																R.style.dialog);
														dialog2.setContentView(
																dialogwrite, p);
														dialog2.show();

													}
												}
											});
						} else {
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								findViewById(R.id.wish_remind_icon)
										.setBackgroundResource(
												R.drawable.cao21);
							} else {
								findViewById(R.id.wish_remind_icon)
										.setBackgroundResource(
												R.drawable.cao2);
							}

							// Idle wish row: same handling as the idle memory-day row, with the
							// listener kept but ignored.
							findViewById(R.id.wish_remind).setClickable(false);
						}
					}
				});

		// Friend-message request. A status above zero shows a preview of the first message and
		// arms haoyou_add with a dialog whose kind depends on that message's type. Anything else
		// blanks the row and disables it.
		LoginController.haoyouxiaoxi(HaoYouXiaoXiActivity.this,
				QLConstant.userID, new Listener<Integer, List<HaoYouInfo>>() {

					@Override
					public void onCallBack(Integer status,
							final List<HaoYouInfo> reply) {
						if (status > 0) {
							// The icon and preview are drawn only when reply is not null.
							if (reply != null) {
								if (setmanager
										.getSex()
										.equals(getResources()
												.getString(
														R.string.settings_male))) {
									findViewById(R.id.message_from_add)
											.setBackgroundResource(
													R.drawable.haoy11);
								} else {
									findViewById(R.id.message_from_add)
											.setBackgroundResource(
													R.drawable.haoy1);
								}
								TextView content = (TextView) findViewById(R.id.add_message_detail);
								// The preview is at most ten characters plus an ellipsis, and
								// Math.min keeps substring inside the string. A 25-character
								// message shows its first 10 characters and "...", 13 in all; a
								// 4-character message shows all 4 followed by "...".
								content.setText(reply.get(0).getMessage()
										.substring(0, Math.min(10, reply.get(0).getMessage().length()))
										+ "...");
							}

							findViewById(R.id.haoyou_add).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											// Type 0 opens the two-button dialog_querenhaoyou,
											// which sends querenpengyou. Every other type opens
											// dialog_nohaoyou with the entry's title and message,
											// which sends querenpengyouxiaoxi.
											if (reply.get(0).getType() == 0) {
												dialogwrite = getLayoutInflater()
														.inflate(
																R.layout.dialog_querenhaoyou,
																null);
												if (setmanager
														.getSex()
														.equals(getResources()
																.getString(
																		R.string.settings_male))) {
													// The male theme recolors the cancel button's text
													// and the confirm button's background.
													Button ib = (Button) dialogwrite
															.findViewById(R.id.dialogwrite_cancel);
													ib.setTextColor(getResources().getColor(R.color.male_blue));
													dialogwrite.findViewById(R.id.dialogwrite_ensure).setBackgroundResource(R.drawable.que_male);
												}

												TextView content = (TextView) dialogwrite
														.findViewById(R.id.dialog_write_title);
												content.setText(reply.get(0)
														.getMessage());
												dialogwrite
														.findViewById(
																R.id.dialogwrite_ensure)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Confirm sends the user id, the message's id, its
																		// message_detail and 1. The cancel button below
																		// sends the same call with 0 in that position.
																		AiYaShuoController
																				.querenpengyou(
																						HaoYouXiaoXiActivity.this,
																						QLConstant.userID,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						reply.get(0)
																								.getMessage_detail(),
																						1,
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								// On success the row is reset to its empty look
																								// before this screen leaves for the friend list. On
																								// failure only the icon resets and the dialog
																								// closes, which leaves the row's preview text and
																								// its listener in place.
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									// Calling finish after startActivity drops this
																									// screen from the back stack, so going back from
																									// HaoyouListActivity does not return here.
																									Intent intent = new Intent(
																											HaoYouXiaoXiActivity.this,
																											HaoyouListActivity.class);
																									dialog2.dismiss();
																									startActivity(intent);
																									finish();
																								} else {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});
												dialogwrite
														.findViewById(
																R.id.dialogwrite_cancel)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Passing 0 instead of 1 is the only difference from
																		// the confirm request. The success path is the same:
																		// clear the row, open HaoyouListActivity, finish.
																		AiYaShuoController
																				.querenpengyou(
																						HaoYouXiaoXiActivity.this,
																						QLConstant.userID,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						reply.get(0)
																								.getMessage_detail(),
																						0,
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									dialog2.dismiss();
																									Intent intent = new Intent(
																											HaoYouXiaoXiActivity.this,
																											HaoyouListActivity.class);
																									dialog2.dismiss();
																									startActivity(intent);
																									finish();
																								} else {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});

												dialog2 = new Dialog(
														HaoYouXiaoXiActivity.this,
														R.style.dialog);
												dialog2.setContentView(
														dialogwrite, p);
												dialog2.show();
											} else {
												// Informational variant for non-zero types. It shows
												// the first entry's title and message, and both of
												// its buttons send querenpengyouxiaoxi with the
												// message id only, without the user id.
												dialogwrite = getLayoutInflater()
														.inflate(
																R.layout.dialog_nohaoyou,
																null);
												if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
													dialogwrite.findViewById(R.id.dialogwrite_ensure).setBackgroundResource(R.drawable.que_male);
												}
												TextView title = (TextView) dialogwrite
														.findViewById(R.id.dialog_title);
												TextView content = (TextView) dialogwrite
														.findViewById(R.id.dialog_write_title);
												title.setText(reply.get(0)
														.getTitle());
												content.setText(reply.get(0)
														.getMessage());
												dialogwrite
														.findViewById(
																R.id.dialogwrite_ensure)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// On success this clears the row, calls jujue to
																		// fetch friend messages again, then opens the friend
																		// list and finishes. jujue's request is sent before
																		// finish runs.
																		AiYaShuoController
																				.querenpengyouxiaoxi(
																						HaoYouXiaoXiActivity.this,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									jujue();
																									Intent intent = new Intent(
																											HaoYouXiaoXiActivity.this,
																											HaoyouListActivity.class);
																									dialog2.dismiss();
																									startActivity(intent);
																									finish();
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});
												dialogwrite
														.findViewById(
																R.id.dialogwrite_cancel)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Same request as the ensure button. The difference
																		// is the success path: it stays on this screen and
																		// lets jujue refill the row instead of opening the
																		// friend list.
																		AiYaShuoController
																				.querenpengyouxiaoxi(
																						HaoYouXiaoXiActivity.this,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									jujue();
																									dialog2.dismiss();
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});
												dialog2 = new Dialog(
														HaoYouXiaoXiActivity.this,
														R.style.dialog);
												dialog2.setContentView(
														dialogwrite, p);
												dialog2.show();
											}
										}
									});
						} else {
							// Failure or nothing pending: the row gets its empty icon, both text
							// fields are blanked, and haoyou_add stops reacting to taps.
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								findViewById(R.id.message_from_add)
										.setBackgroundResource(
												R.drawable.cao11);
							} else {
								findViewById(R.id.message_from_add)
										.setBackgroundResource(
												R.drawable.haoy);
							}
							TextView content = (TextView) findViewById(R.id.add_message_detail);
							content.setText("");
							TextView tv = (TextView) findViewById(R.id.add_message_time);
							tv.setText("");
							findViewById(R.id.haoyou_add).setClickable(false);
						}
					}

				});

	}

	/**
	 * jujue refreshes only the friend-message row and leaves the memory-day and wish rows as they
	 * are. It always uses haoy1 for a non-empty row, whatever the sex. It shows the full first
	 * message instead of the ten-character preview, and it attaches its dialog listener to
	 * R.id.haoyou_add, replacing the listener and reply list from the last initView pass.
	 */
	private void jujue() {
	
		// Sends the same friend-message request as initView, with the same user id read from
		// QLConstant.userID.
		LoginController.haoyouxiaoxi(HaoYouXiaoXiActivity.this,
				QLConstant.userID, new Listener<Integer, List<HaoYouInfo>>() {

					@Override
					public void onCallBack(Integer status,
							final List<HaoYouInfo> reply) {
						if (status > 0) {
							if (reply != null) {
								findViewById(R.id.message_from_add)
										.setBackgroundResource(R.drawable.haoy1);
								TextView content = (TextView) findViewById(R.id.add_message_detail);
								// add_message_time is blanked here even when a message is present,
								// whereas the matching branch in initView does not touch it.
								content.setText(reply.get(0).getMessage());
								TextView tv = (TextView) findViewById(R.id.add_message_time);
								tv.setText("");
							}

							findViewById(R.id.haoyou_add).setOnClickListener(
									new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											// Same type split as in initView: type 0 opens the
											// confirm dialog, and any other type opens the
											// informational one.
											if (reply.get(0).getType() == 0) {
												dialogwrite = getLayoutInflater()
														.inflate(
																R.layout.dialog_querenhaoyou,
																null);

												TextView content = (TextView) dialogwrite
														.findViewById(R.id.dialog_write_title);
												content.setText(reply.get(0)
														.getMessage());
												// Here the male theme restyles only the confirm
												// button; the cancel text keeps the color from its
												// layout.
												if (setmanager
														.getSex()
														.equals(getResources()
																.getString(
																		R.string.settings_male))) {
													dialogwrite
															.findViewById(
																	R.id.dialogwrite_ensure)
															.setBackgroundResource(
																	R.drawable.que_male);
												}
												dialogwrite
														.findViewById(
																R.id.dialogwrite_ensure)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Confirm sends 1. On success it blanks the row,
																		// reloads it through jujue, then opens
																		// HaoyouListActivity and finishes.
																		AiYaShuoController
																				.querenpengyou(
																						HaoYouXiaoXiActivity.this,
																						QLConstant.userID,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						reply.get(0)
																								.getMessage_detail(),
																						1,
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									// jujue calling jujue does not loop, because this
																									// call only runs after a button press and a
																									// successful response.
																									jujue();
																									Intent intent = new Intent(
																											HaoYouXiaoXiActivity.this,
																											HaoyouListActivity.class);
																									dialog2.dismiss();
																									startActivity(intent);
																									finish();
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});

																	}
																});
												dialogwrite
														.findViewById(
																R.id.dialogwrite_cancel)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Cancel sends 0. On success it blanks the row,
																		// calls jujue to refill it and closes the dialog, so
																		// the user stays on this screen.
																		AiYaShuoController
																				.querenpengyou(
																						HaoYouXiaoXiActivity.this,
																						QLConstant.userID,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						reply.get(0)
																								.getMessage_detail(),
																						0,
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									jujue();
																									dialog2.dismiss();
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});

												dialog2 = new Dialog(
														HaoYouXiaoXiActivity.this,
														R.style.dialog);
												dialog2.setContentView(
														dialogwrite, p);
												dialog2.show();
											} else {
												// Informational dialog. Both of its buttons send
												// querenpengyouxiaoxi with the message id.
												dialogwrite = getLayoutInflater()
														.inflate(
																R.layout.dialog_nohaoyou,
																null);
												TextView title = (TextView) dialogwrite
														.findViewById(R.id.dialog_title);
												TextView content = (TextView) dialogwrite
														.findViewById(R.id.dialog_write_title);
												title.setText(reply.get(0)
														.getTitle());
												content.setText(reply.get(0)
														.getMessage());
												if (setmanager
														.getSex()
														.equals(getResources()
																.getString(
																		R.string.settings_male))) {
													dialogwrite
															.findViewById(
																	R.id.dialogwrite_ensure)
															.setBackgroundResource(
																	R.drawable.que_male);
												}

												dialogwrite
														.findViewById(
																R.id.dialogwrite_ensure)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// On success this blanks the row, reloads it through
																		// jujue, and opens HaoyouListActivity.
																		AiYaShuoController
																				.querenpengyouxiaoxi(
																						HaoYouXiaoXiActivity.this,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									jujue();
																									Intent intent = new Intent(
																											HaoYouXiaoXiActivity.this,
																											HaoyouListActivity.class);
																									dialog2.dismiss();
																									startActivity(intent);
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});

												dialogwrite
														.findViewById(
																R.id.dialogwrite_cancel)
														.setOnClickListener(
																new OnClickListener() {

																	@Override
																	public void onClick(
																			View arg0) {
																		// Same request as the ensure button. On success the
																		// row is blanked and reloaded, and the user stays on
																		// this screen.
																		AiYaShuoController
																				.querenpengyouxiaoxi(
																						HaoYouXiaoXiActivity.this,
																						reply.get(
																								0)
																								.getTb_friend_message_info_id(),
																						new Listener<Integer, List<String>>() {

																							@Override
																							public void onCallBack(
																									Integer status,
																									List<String> reply) {
																								if (status > 0) {
																									if (setmanager
																											.getSex()
																											.equals(getResources()
																													.getString(
																															R.string.settings_male))) {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.cao11);
																									} else {
																										findViewById(
																												R.id.message_from_add)
																												.setBackgroundResource(
																														R.drawable.haoy);
																									}
																									TextView content = (TextView) findViewById(R.id.add_message_detail);
																									content.setText("");
																									TextView tv = (TextView) findViewById(R.id.add_message_time);
																									tv.setText("");
																									jujue();
																									dialog2.dismiss();
																								} else {
																									dialog2.dismiss();
																								}
																							}
																						});
																	}
																});
												dialog2 = new Dialog(
														HaoYouXiaoXiActivity.this,
														R.style.dialog);
												dialog2.setContentView(
														dialogwrite, p);
												dialog2.show();
											}
										}
									});
						} else {
							// On failure the row is blanked, but haoyou_add keeps its clickable
							// state and any listener from an earlier run.
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								findViewById(R.id.message_from_add)
										.setBackgroundResource(
												R.drawable.cao11);
							} else {
								findViewById(R.id.message_from_add)
										.setBackgroundResource(
												R.drawable.haoy);
							}
							TextView content = (TextView) findViewById(R.id.add_message_detail);
							content.setText("");
							TextView tv = (TextView) findViewById(R.id.add_message_time);
							tv.setText("");
						}
					}
				});
	}

	/**
	 * Handles only the back button registered in initView; any other id reaching here is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Closes the screen. Nothing here cancels requests that are still in flight.
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Sizes the shared dialog params from the default display: 85 percent of its width and 38
	 * percent of its height, each truncated by the int cast.
	 */
	private void initDialogParams() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		// Worked example: on a 1080 by 1920 display the width is 1080 × 0.85 = 918. The height is
		// 1920 × 0.38 = 729.6, which the cast truncates to 729.
		p = new LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38));
	}

}
