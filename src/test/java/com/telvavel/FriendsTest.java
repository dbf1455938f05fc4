/*
 * Drives the friends, wishes, memory-day, share and push screens end to end under Robolectric,
 * checking each flow against the request paths recorded by Server. Small static helpers chain into
 * flows: friends signs in and opens the friends tab, search and addDialog reach the add dialog,
 * request and answer use them to send and settle a request, and couple builds on both to make A
 * and B lovers. Tests read outcomes from view visibility, dialog titles, toasts, started
 * activities and recorded paths. Helpers often leave a started activity pending, so callers
 * consume it with next or getNextStartedActivity before the next step.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvavel.main.friends.AddHaoYouActivity;
import com.telvavel.main.friends.AddWishesActivity;
import com.telvavel.main.friends.HaoYouXiaoXiActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.friends.LoveWishesActivity;
import com.telvavel.main.friends.MemoryDayAddActivity;
import com.telvavel.main.friends.MemoryDayListActivity;
import com.telvavel.main.friends.WishesDetailActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.share.ShareDialog;
import com.telvavel.pojo.Wishes;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.main.signinsignup.StartActivity;
import com.telvavel.main.settingactivities.InSetActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.wxapi.WXEntryActivity;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import cn.jpush.android.api.JPushInterface;
import stubs.server.Server;

public class FriendsTest extends AppTest {
	/** the account stand-in keeps members for the whole run: each test signs up new phones */
	static int run;
	/**
	 * The three phones of the current test, set by phones; tests that call couple make A and B
	 * lovers, and C is a third member.
	 */
	String A, B, C;

	/**
	 * Runs before every test, so each test signs up numbers no earlier test has used.
	 */
	@Before
	public void phones() {
		run++;
		// With run at 1 this gives 13818001001, 13818001002 and 13818001003; the three-digit pad
		// keeps them eleven digits only while run stays below 1000.
		A = "13818" + String.format("%03d", run) + "001";
		B = "13818" + String.format("%03d", run) + "002";
		C = "13818" + String.format("%03d", run) + "003";
	}

	static String text(Activity screen, int id) {
		// Assertions compare against the app's own string resources, so they follow the active
		// locale instead of fixed literals.
		return screen.getString(id);
	}

	/** The member id the app keeps for the signed-in member. */
	static String me(Activity screen) {
		// The push test compares this id with the push alias and with the registration id the
		// server holds.
		return new SettingManager(screen).getUserTbMemberInfoId();
	}

	/** Signs in and opens the friends tab of the main screen. */
	static HaoyouListActivity friends(String phone) {
		Activity main = signIn(phone, "secret1");
		tap(main, R.id.tx_haoyou);
		HaoyouListActivity list = next(main, HaoyouListActivity.class);
		// Waiting for the loading view to disappear means the list's data has arrived before
		// callers read rows or visibility.
		waitFor(() -> list.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		return list;
	}

	/** The app's row view at the position of a list (after its header). */
	static View row(ListView list, int position) {
		// Polls until a data row exists at that position past headers and footers; with one
		// header, no footer and position 0 the count must reach 2, and the view at adapter
		// position 1 is then built.
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + position);
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	/** Taps the swipe menu button of a row. */
	static void swipeMenu(ListView list, int position, int index) {
		((ViewGroup) ((ViewGroup) row(list, position)).getChildAt(1)).getChildAt(index).performClick();
		// The row's second child holds the swipe buttons and index picks one; in these tests index
		// 0 on a lover, wish or memory-day row deletes, while on a friend row 0 gives the SMS
		// toast and 1 asks to delete.
		idleFor(0);
	}

	static void tapIn(Dialog dialog, int id) {
		// Clicks a view inside a dialog rather than an activity, then idles so its handling runs
		// before the caller checks toasts or the next dialog.
		dialog.findViewById(id).performClick();
		idleFor(0);
	}

	/** Opens the add screen from the list and types the phone to search. */
	static AddHaoYouActivity search(HaoyouListActivity list, String phone) {
		tap(list, R.id.jia);
		AddHaoYouActivity add = next(list, AddHaoYouActivity.class);
		// Typing the phone triggers the search; a ten-digit entry sends no member search, as the
		// adding test shows.
		type(add, R.id.et, phone);
		return add;
	}

	/** Taps the add button of the search result. */
	static Dialog addDialog(AddHaoYouActivity add) {
		// The search result is row 0 of the add screen's list, so this waits until the search has
		// returned a member.
		View row = row((ListView) add.findViewById(R.id.listview), 0);
		row.findViewById(R.id.addfriend_button).performClick();
		idleFor(0);
		// Returns whatever dialog the add button opened: normally the friend-or-lover choice, or a
		// notice such as the can't-add-yourself one.
		return ShadowDialog.getLatestDialog();
	}

	/** Sends a friend (or lover) request from the first member to the second, through the add screen. */
	static void request(String from, String to, boolean lover) {
		AddHaoYouActivity add = search(friends(from), to);
		tapIn(addDialog(add), lover ? R.id.add_as_a_lover : R.id.add_as_a_friend);
		// Once the request goes through, the add screen starts the friends list; consuming it with
		// next leaves nothing pending for the following helper.
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		next(add, HaoyouListActivity.class);
	}

	/** The member answers the newest request on the messages screen. */
	static HaoyouListActivity answer(String phone, boolean accept) {
		HaoyouListActivity list = friends(phone);
		tap(list, R.id.xiaoxi);
		HaoYouXiaoXiActivity messages = next(list, HaoYouXiaoXiActivity.class);
		// The request detail is filled from the server, so a non-empty text marks that the newest
		// request has loaded before haoyou_add is tapped.
		waitFor(() -> ((TextView) messages.findViewById(R.id.add_message_detail)).length() > 0);
		tap(messages, R.id.haoyou_add);
		// Ensure accepts and cancel refuses; either way the screen then starts the friends list,
		// which is returned for inspection.
		tapIn(ShadowDialog.getLatestDialog(), accept ? R.id.dialogwrite_ensure : R.id.dialogwrite_cancel);
		waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
		return next(messages, HaoyouListActivity.class);
	}

	/**
	 * A sends a lover request and B accepts it, the setup the wish, memory-day and friend-list
	 * tests need.
	 */
	void couple() {
		signUp(A, "secret1");
		signUp(B, "secret1");
		request(A, B, true);
		answer(B, true);
	}

	@Test
	public void friendListShowsFriendAndLoverChatsDeletesAndInvites() {
		couple();
		signUp(C, "secret1");
		request(C, A, false);
		answer(A, true);
		HaoyouListActivity list = friends(A);
		ListView lovers = list.findViewById(R.id.listView_lover), others = list.findViewById(R.id.listView);
		assertEquals(View.VISIBLE, list.findViewById(R.id.mmmy_sweety_love).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.friend_data).getVisibility());
		// Tapping a friend row and a lover row each open a chat, counted through the chat list
		// CCPAppManager keeps.
		others.performItemClick(row(others, 0), 1, 0);
		lovers.performItemClick(row(lovers, 0), 1, 0);
		assertEquals(2, CCPAppManager.chats.size());
		swipeMenu(lovers, 0, 0);
		assertEquals(text(list, R.string.delete_lover_or_not),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_write_title)).getText().toString());
		// Confirming the lover delete hides the lover section once the success toast has shown.
		tapIn(ShadowDialog.getLatestDialog(), R.id.dialogwrite_ensure);
		waitFor(() -> ShadowToast.showedToast(text(list, R.string.successful_delete)));
		waitFor(() -> list.findViewById(R.id.mmmy_sweety_love).getVisibility() == View.GONE);
		swipeMenu(others, 0, 0);
		waitFor(() -> ShadowToast.showedToast(text(list, R.string.SMS_success)));
		// Resetting toasts here means the next wait can only match the delete toast from the
		// friend row, not the earlier lover delete.
		ShadowToast.reset();
		swipeMenu(others, 0, 1);
		tapIn(ShadowDialog.getLatestDialog(), R.id.dialogwrite_ensure);
		waitFor(() -> ShadowToast.showedToast(text(list, R.string.successful_delete)));
		// With the lover and the only friend gone, the empty-list view shows.
		waitFor(() -> list.findViewById(R.id.is_a_single_dog).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aMemberAddsAFriendByPhoneAndTheOtherAccepts() {
		signUp(A, "secret1");
		signUp(B, "secret1");
		request(A, B, false);
		// Checks that the request reached the server by its path, not only that the screen moved
		// on.
		assertTrue(Server.requests().stream().anyMatch(p -> p.endsWith("FriendController/friendRequest.hn")));
		answer(B, true);
		HaoyouListActivity list = friends(A);
		assertEquals(View.VISIBLE, list.findViewById(R.id.friend_data).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.mmmy_sweety_love).getVisibility());
	}

	@Test
	public void aRefusedRequestMakesNoFriends() {
		signUp(A, "secret1");
		signUp(B, "secret1");
		request(A, B, false);
		// A refused request leaves both sides showing the empty-friends view.
		assertEquals(View.VISIBLE, answer(B, false).findViewById(R.id.is_a_single_dog).getVisibility());
		assertEquals(View.VISIBLE, friends(A).findViewById(R.id.is_a_single_dog).getVisibility());
	}

	/** Whether the messages icon shows the new-message badge. */
	static boolean badged(HaoyouListActivity list) {
		// The messages icon's background resource tells the badge state; either of the two
		// new-message drawables counts.
		int res = shadowOf(list.findViewById(R.id.xiaoxi).getBackground()).getCreatedFromResId();
		return res == R.drawable.newmessage_03 || res == R.drawable.newmessage_0311;
	}

	/** On a newly opened messages screen, opens the row's first reminder and acknowledges it; null when it has none. */
	static String acknowledge(int rowId, int iconId) {
		HaoYouXiaoXiActivity messages = open(HaoYouXiaoXiActivity.class);
		// The icon background is set once the screen has loaded its reminders, so a non-zero
		// resource id means the row is ready to check.
		waitFor(() -> shadowOf(messages.findViewById(iconId).getBackground()).getCreatedFromResId() != 0);
		// A row with no click listener has nothing to acknowledge, which the caller sees as null.
		if (!messages.findViewById(rowId).hasOnClickListeners()) return null;
		tap(messages, rowId);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = ((TextView) dialog.findViewById(R.id.wish_remind_write_title)).getText().toString();
		tapIn(dialog, R.id.wish_remind_cancel);
		// Waiting for the dialog to close lets the acknowledgement finish before the next call
		// opens a fresh screen.
		waitFor(() -> !dialog.isShowing());
		return text;
	}

	@Test
	public void wishAndMemoryDayRemindersShowAndAreAcknowledged() {
		couple();
		signIn(A, "secret1");
		addWish(R.id.food, "火锅", null);
		open(MemoryDayListActivity.class);
		MemoryDayAddActivity add = open(MemoryDayAddActivity.class);
		type(add, R.id.wish_id, "初见");
		tap(add, R.id.zhuye);
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		// Consumes the list screen the save starts, so later flows do not pick it up by mistake.
		shadowOf(add).getNextStartedActivity();

		HaoyouListActivity list = friends(B);
		waitFor(() -> badged(list));
		tap(list, R.id.xiaoxi);
		next(list, HaoYouXiaoXiActivity.class);
		// The wish reminder is shown once: after one acknowledgement a fresh messages screen has
		// none.
		assertTrue(acknowledge(R.id.wish_remind, R.id.wish_remind_icon).contains("火锅"));
		assertNull(acknowledge(R.id.wish_remind, R.id.wish_remind_icon));
		assertTrue(acknowledge(R.id.has_memory, R.id.memoryday_coming).contains("初见"));
		// The memory-day reminder appears on two fresh screens and only the third finds nothing,
		// so one acknowledgement does not clear it.
		assertTrue(acknowledge(R.id.has_memory, R.id.memoryday_coming).contains("初见"));
		assertNull(acknowledge(R.id.has_memory, R.id.memoryday_coming));
	}

	@Test
	public void addingChecksPhoneSelfFriendAndLover() {
		couple();
		signUp(C, "secret1");
		HaoyouListActivity list = friends(A);
		// Counts member searches so far, so the next check can prove the short number sends none.
		long searches = Server.requests().stream().filter(p -> p.endsWith("listTbMemberByPhone.hn")).count();
		// Dropping the first digit leaves ten, e.g. 13818001001 becomes 1381800100.
		AddHaoYouActivity add = search(list, A.substring(1));
		idleFor(100);
		assertEquals(searches, Server.requests().stream().filter(p -> p.endsWith("listTbMemberByPhone.hn")).count());
		type(add, R.id.et, "13899999999");
		// A well-formed number with no member behind it gives the not-in-database toast.
		waitFor(() -> ShadowToast.showedToast(text(add, R.string.no_this_user_in_database)));
		type(add, R.id.et, A);
		Dialog self = addDialog(add);
		// Searching one's own phone opens a notice dialog titled can't-add-yourself instead of the
		// choice.
		assertEquals(text(add, R.string.cant_add_selt_as_friend), ((TextView) self.findViewById(R.id.wish_remind_write_title)).getText().toString());
		long requests = Server.requests().stream().filter(p -> p.endsWith("friendRequest.hn")).count();
		type(add, R.id.et, C);
		// A already has B as lover, so a lover request to C is refused on the device and the
		// friendRequest count stays the same.
		tapIn(addDialog(add), R.id.add_as_a_lover);
		assertEquals(text(add, R.string.one_of_you_have_lover_already), ShadowToast.getTextOfLatestToast());
		assertEquals(requests, Server.requests().stream().filter(p -> p.endsWith("friendRequest.hn")).count());
		type(add, R.id.et, B);
		tapIn(addDialog(add), R.id.add_as_a_friend);
		// Adding the existing lover B as a friend shows the reply as a toast, matched by its
		// literal text.
		waitFor(() -> ShadowToast.showedToast("你们已经是情侣"));
	}

	/** A photo in the phone's storage, as the picker hands it back. */
	static Uri photo() throws java.io.IOException {
		java.io.File file = java.io.File.createTempFile("wish", ".png");
		// A real 60 by 40 RGB PNG is written so the add screen can read the picked image through
		// its file Uri.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
		return Uri.fromFile(file);
	}

	/** The signed-in member adds a wish of the given kind on the add screen, with a photo picked when given. */
	static void addWish(int kind, String detail, Uri picked) {
		LoveWishesActivity wishes = open(LoveWishesActivity.class);
		tap(wishes, R.id.add_wish);
		AddWishesActivity add = next(wishes, AddWishesActivity.class);
		// Kind 0 skips choosing a kind, leaving the screen's default selection.
		if (kind != 0) {
			tap(add, kind);
		}
		type(add, R.id.wish_detail, detail);
		if (picked != null) {
			tap(add, R.id.change_the_pic);
			tapIn(ShadowDialog.getLatestDialog(), R.id.choosePT);
			// Hands the picker's started intent back as an OK result carrying the Uri, as the
			// photo chooser would.
			shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		}
		tap(add, R.id.tianjia);
		// The add screen finishing is taken as the wish being saved.
		waitFor(add::isFinishing);
	}

	/** Opens the wish list and the first wish. */
	static WishesDetailActivity firstWish(LoveWishesActivity wishes) {
		ListView list = wishes.findViewById(R.id.wishes);
		// The detail screen opened from this row carries the wish's fields as intent extras, which
		// the tests read.
		list.performItemClick(row(list, 0), 1, 0);
		return next(wishes, WishesDetailActivity.class);
	}

	@Test
	public void aWishAddedWithoutPickingAKindIsAFoodWish() {
		couple();
		signIn(A, "secret1");
		LoveWishesActivity left = open(LoveWishesActivity.class);
		tap(left, R.id.add_wish);
		AddWishesActivity travel = next(left, AddWishesActivity.class);
		tap(travel, R.id.travel);
		// The travel choice is abandoned with back, so the next add screen starts fresh and the
		// saved wish must come out as type 1.
		travel.onBackPressed();
		addWish(0, "火锅", null);
		LoveWishesActivity wishes = open(LoveWishesActivity.class);
		ListView list = wishes.findViewById(R.id.wishes);
		// Polls with hotpot because the wish list loads asynchronously.
		waitFor(() -> hotpot(list) != null);
		assertEquals("1", hotpot(list).getType());
	}

	private static Wishes hotpot(ListView list) {
		// A null adapter ends the loop at once, so polling before the list loads yields null
		// instead of an exception.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Wishes && ((Wishes) item).getDetail().equals("火锅")) {
				return (Wishes) item;
			}
		}
		return null;
	}

	@Test
	public void loversAddListFulfilAndDeleteWishes() throws Exception {
		couple();
		signIn(A, "secret1");
		addWish(R.id.travel, "看海", photo());
		WishesDetailActivity mine = firstWish(open(LoveWishesActivity.class));
		assertEquals("看海", ((TextView) mine.findViewById(R.id.wish_detail)).getText().toString());
		assertEquals(text(mine, R.string.travel_wishes), ((TextView) mine.findViewById(R.id.wish_type)).getText().toString());
		// The photo reached the detail screen as a non-empty picture_url extra.
		assertTrue(mine.getIntent().getStringExtra("picture_url").length() > 0);

		signIn(B, "secret1");
		WishesDetailActivity detail = firstWish(open(LoveWishesActivity.class));
		// B, the partner, marks A's wish fulfilled.
		tap(detail, R.id.wish_done_not);
		waitFor(() -> ShadowToast.showedToast(text(detail, R.string.wish_fulfillment)));

		signIn(A, "secret1");
		LoveWishesActivity wishes = open(LoveWishesActivity.class);
		// Back as A, is_done is 1; swipe index 0 then deletes the only wish and the empty view
		// shows.
		assertEquals("1", firstWish(wishes).getIntent().getStringExtra("is_done"));
		swipeMenu((ListView) wishes.findViewById(R.id.wishes), 0, 0);
		waitFor(() -> wishes.findViewById(R.id.addfuckday).getVisibility() == View.VISIBLE);
	}

	@Test
	public void onlyThePartnerFulfilsAndOnlyTheOwnerDeletesAWish() {
		couple();
		signIn(A, "secret1");
		addWish(R.id.custom, "", null);
		WishesDetailActivity mine = firstWish(open(LoveWishesActivity.class));
		// An empty custom wish is shown with the custom placeholder text.
		assertEquals(text(mine, R.string.custom_wishes_detail), ((TextView) mine.findViewById(R.id.wish_detail)).getText().toString());
		tap(mine, R.id.wish_done_not);
		// The owner cannot fulfil their own wish.
		waitFor(() -> ShadowToast.showedToast(text(mine, R.string.not_your_wishes)));
		// Resetting toasts makes the next wait depend on B's action alone.
		ShadowToast.reset();
		signIn(B, "secret1");
		LoveWishesActivity partner = open(LoveWishesActivity.class);
		swipeMenu((ListView) partner.findViewById(R.id.wishes), 0, 0);
		waitFor(() -> ShadowToast.showedToast(text(partner, R.string.not_your_wishes)));
		// The wish still exists and is_done stays 0, since B's delete was refused.
		assertEquals("0", firstWish(open(LoveWishesActivity.class)).getIntent().getStringExtra("is_done"));
	}

	@Test
	public void loversAddListAndDeleteMemoryDays() {
		couple();
		signIn(A, "secret1");
		MemoryDayListActivity days = open(MemoryDayListActivity.class);
		tap(days, R.id.tianjia);
		MemoryDayAddActivity add = next(days, MemoryDayAddActivity.class);
		type(add, R.id.wish_id, "初见");
		tap(add, R.id.zhuye);
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		// Saving starts a reloaded list screen rather than returning to the old one.
		MemoryDayListActivity reloaded = next(add, MemoryDayListActivity.class);
		ListView list = reloaded.findViewById(R.id.android_memorydayist);
		row(list, 0);
		// Exactly one data row remains once headers and footers are subtracted.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		swipeMenu(list, 0, 0);
		waitFor(() -> reloaded.findViewById(R.id.addfirstday).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aMemoryDayNeedsANameAndOnlyItsOwnerDeletesIt() {
		couple();
		signIn(A, "secret1");
		open(MemoryDayListActivity.class);
		MemoryDayAddActivity add = open(MemoryDayAddActivity.class);
		tap(add, R.id.zhuye);
		// The missing-name toast comes at once and no addMemoryDate request is sent.
		assertEquals(text(add, R.string.name_your_memoryday), ShadowToast.getTextOfLatestToast());
		assertFalse(Server.requests().stream().anyMatch(p -> p.endsWith("addMemoryDate.hn")));
		type(add, R.id.wish_id, "初见");
		tap(add, R.id.zhuye);
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		shadowOf(add).getNextStartedActivity();
		signIn(B, "secret1");
		MemoryDayListActivity days = open(MemoryDayListActivity.class);
		// B is A's lover but not the day's owner, so the delete is refused.
		swipeMenu((ListView) days.findViewById(R.id.android_memorydayist), 0, 0);
		waitFor(() -> ShadowToast.showedToast(text(days, R.string.memoryday_not_yours)));
	}

	@Test
	public void aShareReachesWeChatAndEarnsSharePoints() {
		signUp(A, "secret1");
		Activity main = signIn(A, "secret1");
		ShareDialog dialog = new ShareDialog(main, "Telvavel", "http://shop.example/wxapi/weixinMall/index.jsp", "project_img/logo.png", null);
		dialog.show();
		// The share_friends button sends to the timeline scene, checked on the request
		// WXAPIFactory recorded.
		tapIn(dialog, R.id.share_friends);
		waitFor(() -> !WXAPIFactory.sent.isEmpty());
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		// The result screen then saves the share score on the server and finishes with the success
		// toast.
		WXEntryActivity result = next(main, WXEntryActivity.class);
		waitFor(() -> Server.requests().stream().anyMatch(p -> p.endsWith("saveShareScore.hn")));
		waitFor(result::isFinishing);
		assertEquals(text(result, R.string.success_share), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCancelledShareEarnsNothing() {
		signUp(A, "secret1");
		Activity main = signIn(A, "secret1");
		// Making the share reply a user cancel drives the result screen down its cancel path.
		WXAPIFactory.shareResult = BaseResp.ErrCode.ERR_USER_CANCEL;
		ShareDialog dialog = new ShareDialog(main, "Telvavel", "http://shop.example/wxapi/weixinMall/index.jsp", "project_img/logo.png", null);
		dialog.show();
		tapIn(dialog, R.id.share_friends);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		WXEntryActivity result = next(main, WXEntryActivity.class);
		assertEquals(text(result, R.string.cancel_share), ShadowToast.getTextOfLatestToast());
		// No saveShareScore path is recorded for a cancelled share.
		assertFalse(Server.requests().stream().anyMatch(p -> p.endsWith("saveShareScore.hn")));
	}

	@Test
	public void pushAliasFollowsSignInLanguageAndSignOutAndTheServerGetsTheDevice() {
		StartActivity first = open(StartActivity.class);
		idleFor(500);
		// Discards what the start screen launched so the next helper does not consume it.
		shadowOf(first).getNextStartedActivity();
		signUp(A, "secret1");
		Activity main = signIn(A, "secret1");
		String id = me(main);
		assertEquals(id, JPushInterface.alias); // the login by hand sets it
		tap(main, R.id.im_personpic);
		next(main, PersonDataActivity.class);
		// Opening the member's data screen leads the server to store this device's registration id
		// under the member id.
		waitFor(() -> JPushInterface.getRegistrationID(main).equals(Server.registrationId(id)));

		tap(main, R.id.tx_shezhi);
		PersonSettingActivity settings = next(main, PersonSettingActivity.class);
		tap(settings, R.id.lansou_xianggu2);
		InSetActivity inSet = next(settings, InSetActivity.class);
		tap(inSet, R.id.change_language);
		// Picks the language that is not current, so the tap really switches it.
		boolean english = SharepreferencesUtils.getInten(inSet).getLanguage().equals("2");
		tapIn(ShadowDialog.getLatestDialog(), english ? R.id.choose_chinese : R.id.choose_english);
		// After switching language the alias is still the member id.
		waitFor(() -> id.equals(JPushInterface.alias));
		waitFor(() -> shadowOf(inSet).peekNextStartedActivity() != null);
		shadowOf(inSet).getNextStartedActivity();

		tap(settings, R.id.rl_tuichu);
		tapIn(ShadowDialog.getLatestDialog(), R.id.button_right);
		// Signing out sets the alias to an empty string.
		waitFor(() -> "".equals(JPushInterface.alias));
		shadowOf(settings).getNextStartedActivity();

		signIn(A, "secret1");
		assertEquals(id, JPushInterface.alias);
		JPushInterface.alias = null; // the start's own login sets it again
		open(StartActivity.class);
		idleFor(500);
		// With no manual sign-in, the alias comes back to the member id from the start screen
		// alone.
		waitFor(() -> id.equals(JPushInterface.alias));
	}

	@Test
	public void testWebPageLoads() {
		TestWebActivity web = open(TestWebActivity.class);
		// The test web screen loads its fixed page into webView1, read back from the last URL the
		// web view's shadow saw.
		assertEquals("https://www.baidu.com/", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
