/*
 * Drives the ChunYu consultation screens end to end under Robolectric against the stub Server.
 * Each scenario runs twice: once for a normal member, and once with pro set so that it goes
 * through the Pro copies of the screens. home() registers and signs in a fresh member and walks
 * the menus to the ChunYu home. ask, askFree, history, detail and answered then chain from that
 * home. Waits count the request paths that Server has recorded, and settle() lets replies come
 * back and be handled. pro must be set before home() runs, because it chooses the sign-up steps,
 * every screen class and homeClass().
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.telvavel.controller.http.UIController;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.chunyu.AskFirstFragment;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.chunyu.ChooseDoctorWithQuestionActivity;
import com.telvavel.main.chunyu.ChunYuDoctorDetailActivity;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.chunyu.ChunYuPayForClinicDoctorActivity;
import com.telvavel.main.chunyu.ChunYuPingJiaActivity;
import com.telvavel.main.chunyu.ChunYuQuestionDetailActivity;
import com.telvavel.main.chunyu.ChunYuZhuiWenActivity;
import com.telvavel.main.signinsignup.SignUpChooseSexActivity;
import com.telvavel.main.view.ChunYuQuestionHistoryFragment;
import com.telvavel.main.view.ClinicChunYuDoctorListFragment;
import com.telvavel.pojo.ChunYuHistoryQuestion;
import com.telvavel.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubs.server.Server;

public class ChunYuTest extends AppTest {

	/**
	 * Symptom text typed into every question form and later compared with the history title and
	 * the detail text. The asks that use it reach the choose-doctor screen, so it passes the
	 * form's length check that "牙疼" fails in quickQuestionChecks.
	 */
	private static final String ASK = "最近刷牙时牙龈出血，早上起来也有一点";
	/**
	 * Static, so the count carries across tests run in the same JVM and no two home() calls reuse
	 * a phone number.
	 */
	private static int members;
	/** whether the test runs as a Pro member (low_end 2) through the Pro copies of the screens */
	private boolean pro;

	/** A member the app registered (with a Pro brush for Pro), signed in, on the ChunYu home as the menus open it. */
	private FragmentActivity home() {
		// ++members runs before the sum, so the first call gives 1000 + 1 = 1001 and the phone
		// "13800131001"; the second gives "13800131002". The result stays 11 digits up to 8999
		// calls.
		String phone = "1380013" + (1000 + ++members);
		// The Pro member goes on past sign-up through the habits and device screens, taps
		// imageView2 as the brush, and waits for updateUserInfo. The brush choice has then been
		// sent before sign-in, which must land on ProMainActivity.
		if (pro) {
			SignUpChooseSexActivity sex = signUp(phone, "secret13");
			tap(sex, R.id.insure);
			ChooseUserHabitsActivity habits = next(sex, ChooseUserHabitsActivity.class);
			tap(habits, R.id.enter_telvavel);
			ChooseUserDevicePicActivity device = next(habits, ChooseUserDevicePicActivity.class);
			tap(device, R.id.imageView2);
			tap(device, R.id.button1);
			waitFor(() -> Server.requests().stream().anyMatch(r -> r.contains("updateUserInfo")));
		} else {
			signUp(phone, "secret13");
		}
		Activity main = signIn(phone, "secret13");
		assertEquals(pro ? ProMainActivity.class : MainActivity.class, main.getClass());
		// settle lets the sign-in's replies arrive, so screens it starts are already queued when
		// the loop below drains them; without it a late one could be taken by a later next().
		settle();
		// screens the sign-in started on its own are not this test's
		while (shadowOf(main).getNextStartedActivity() != null)
			;
		FragmentActivity home;
		if (pro) {
			// the Pro entry sits on the personal-dentist screen: the member first takes a dentist from the list
			tap(main, R.id.tx_yayi);
			ProDentistListActivity dentists = next(main, ProDentistListActivity.class);
			GridView grid = dentists.findViewById(R.id.dentist_gridview);
			// The grid fills from a server reply; clicking position 0 before it has rows would
			// select nothing.
			waitFor(() -> grid.getAdapter().getCount() > 0);
			grid.performItemClick(null, 0, 0);
			ProDentistDetailActivity dentist = next(dentists, ProDentistDetailActivity.class);
			// The add button is waited on for both its text and its click listener, since tapping
			// before the detail has loaded would do nothing.
			waitFor(() -> text(dentist, R.id.add_dentist_detial).length() > 0 && dentist.findViewById(R.id.add_dentist_detial).hasOnClickListeners());
			tap(dentist, R.id.add_dentist_detial);
			// The tap starts the personal-dentist screen only after a reply, so peek until
			// something is started and only then let next() take it.
			waitFor(() -> shadowOf(dentist).peekNextStartedActivity() != null);
			ProPersonalDentistActivity personal = next(dentist, ProPersonalDentistActivity.class);
			tap(personal, R.id.chunyu);
			home = next(personal, ProChunYuHomeActivity.class);
		} else {
			tap(main, R.id.tx_yayi);
			DentistListActivity dentists = next(main, DentistListActivity.class);
			tap(dentists, R.id.zhuye);
			// The normal entry is a popup opened from zhuye; it is found as the application's
			// latest popup window and its textView_to_chunyu item is clicked directly.
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView_to_chunyu).performClick();
			home = next(dentists, ChunYuHomeActivity.class);
		}
		// The home signs in to ChunYu on its own; settle after that request so the first tab has
		// its data before the test uses it.
		waitFor(() -> Server.requests().contains("/cooperation/server/login"));
		settle();
		return home;
	}

	/** The next screen, the Pro copy for a Pro member. */
	@SuppressWarnings("unchecked")
	private FragmentActivity next(Activity from, Class<?> proScreen, Class<?> screen) {
		// The unchecked cast holds only because callers pass FragmentActivity subclasses for both
		// classes.
		return next(from, (Class<FragmentActivity>) (pro ? proScreen : screen));
	}

	private Class<? extends FragmentActivity> homeClass() {
		return pro ? ProChunYuHomeActivity.class : ChunYuHomeActivity.class;
	}

	/** The ChunYu home a screen went back to, once it has signed in to ChunYu and shown its first tab. */
	private FragmentActivity backHome(Activity from) {
		// Counting first makes the wait need a new login: with 2 logins already recorded it waits
		// for the 3rd, where waiting for more than zero would pass at once.
		long logins = count("server/login");
		FragmentActivity home = next(from, homeClass());
		waitFor(() -> count("server/login") > logins);
		settle();
		return home;
	}

	private static Fragment shown(FragmentActivity screen) {
		// Each tab replaces the fragment in fragment_container, so this is always the tab now
		// shown.
		return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static ListAdapter rows(Fragment f, int list) {
		ListAdapter a = ((ListView) f.getView().findViewById(list)).getAdapter();
		// Lists with header or footer views hand out a HeaderViewListAdapter; unwrapping it makes
		// position 0 and getItem(0) the first data row, not a header.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View row(Fragment f, int list, int i) {
		// Builds a fresh row from the adapter with no convertView, so it works whether or not the
		// ListView has laid out any children.
		return rows(f, list).getView(i, null, (ListView) f.getView().findViewById(list));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String dialogTitle() {
		// Reads the most recent dialog shown anywhere; the pay answer screen's dialog title tells
		// success from failure.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_write_title)).getText().toString();
	}

	private static long count(String path) {
		// Matches on the end of the path, so "/cooperation/server/login" counts toward
		// count("server/login").
		return Server.requests().stream().filter(p -> p.endsWith(path)).count();
	}

	/** Lets replies to requests already sent come back and be handled. */
	private static void settle() {
		// Five rounds of idling the main looper plus a real 100 ms sleep give reply threads time
		// to post their results. The last idle runs whatever the final sleep let them post.
		for (int i = 0; i < 5; i++) {
			idleFor(50);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idleFor(50);
	}

	/** Submits the form and waits until the app has checked it with a fresh signature. */
	private static void submit(Activity screen) {
		// Blocks until this tap has sent one more getSignature.hn request, so use it only where a
		// tap of submit_button does send one.
		long n = count("getSignature.hn");
		tap(screen, R.id.submit_button);
		waitFor(() -> count("getSignature.hn") > n);
		settle();
	}

	/** Picks a photo from the gallery through the dialog of the add button or a picture's slot; waits for its upload. */
	private static void pickPhoto(Activity screen, int button) throws IOException {
		// Counted before the tap, so the wait ends on this photo's upload and not an earlier one.
		long uploads = count("uploadChunYuPic.hn");
		tap(screen, button);
		// choosePT on the latest dialog starts the gallery pick, which is checked below to be
		// ACTION_PICK.
		ShadowDialog.getLatestDialog().findViewById(R.id.choosePT).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(screen.getCacheDir(), "teeth.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a real 80x60 PNG so the app can open the file behind the Uri it is handed
			// back.
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivers RESULT_OK with the file Uri to the screen as if the gallery had returned it,
		// which starts the upload.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> count("uploadChunYuPic.hn") > uploads);
		settle();
	}

	/** Quick question from the home's first tab; returns the choose-doctor screen with its doctors loaded. */
	private FragmentActivity ask(FragmentActivity home) {
		// Fills the quick-ask tab: quick_ask shows the form, xuannvren picks the sex, then the age
		// and ASK are typed.
		tap(home, R.id.quick_ask);
		tap(home, R.id.xuannvren);
		type(home, R.id.editText_askfor_yearsold, "30");
		type(home, R.id.editText_question_description, ASK);
		tap(home, R.id.submit_button);
		FragmentActivity choose = next(home, ProChooseDoctorWithQuestionActivity.class, ChooseDoctorWithQuestionActivity.class);
		// the screen loads its doctors twice (create and resume); the later reply replaces the list
		waitFor(() -> count("get_recommended_doctors") == 2);
		settle();
		// After both doctor replies have been handled, the list still needs rows before callers
		// read row 0.
		waitFor(() -> rows(shown(choose), R.id.chunyu_doctor_list).getCount() > 0);
		return choose;
	}

	/** Asks for free (the suggested doctor unticked); returns the home the app goes back to. */
	private FragmentActivity askFree(FragmentActivity home) {
		FragmentActivity choose = ask(home);
		// Row 0's choosed_chunyu unticks the suggested doctor while checkBox1 is left alone, which
		// askFree uses as the free path; paidQuestion taps only checkBox1, and nothingChosen does
		// both.
		row(shown(choose), R.id.chunyu_doctor_list, 0).findViewById(R.id.choosed_chunyu).performClick();
		tap(choose, R.id.textView_pay_to_ask);
		// The home is started only after the question has been created on the server, so wait for
		// it before backHome counts logins.
		waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
		return backHome(choose);
	}

	private static Fragment history(FragmentActivity home) {
		tap(home, R.id.question_history);
		Fragment f = shown(home);
		// Tapping the tab swaps the fragment; the list fills from a reply, so rows are awaited
		// before anyone reads them.
		waitFor(() -> rows(f, R.id.chun_yu_question_listview).getCount() > 0);
		return f;
	}

	private static ChunYuHistoryQuestion.Problems latest(FragmentActivity home) {
		// Row 0 is the question the caller calls latest; its problem holds the id, viewed flag,
		// star and assessment that later checks read.
		return ((ChunYuHistoryQuestion) rows(history(home), R.id.chun_yu_question_listview).getItem(0)).problem;
	}

	/** Opens the member's latest question from the history tab. */
	private FragmentActivity detail(FragmentActivity home) {
		Fragment f = history(home);
		// The row's click_to_jump view opens the detail, not an item click on the list.
		row(f, R.id.chun_yu_question_listview, 0).findViewById(R.id.click_to_jump).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		FragmentActivity detail = next(home, ProChunYuQuestionDetailActivity.class, ChunYuQuestionDetailActivity.class);
		waitFor(() -> rows(shown(detail), R.id.question_history_listview).getCount() > 0);
		return detail;
	}

	/** A free question the doctor has answered, opened from the history. */
	private FragmentActivity answered(FragmentActivity home) {
		// Server.answerProblem adds a doctor reply to that question before the detail is opened,
		// so the detail has an answer row.
		Server.answerProblem(latest(home).getId(), "多用软毛牙刷，注意刷牙方法。");
		return detail(home);
	}

	private void homeTabs() {
		FragmentActivity home = home();
		// The default tab is accepted in either its normal or its Pro form, whichever pro selects.
		assertTrue(shown(home) instanceof ClinicChunYuDoctorListFragment || shown(home) instanceof ProClinicChunYuDoctorListFragment);
		tap(home, R.id.quick_ask);
		assertEquals(pro ? ProAskFirstFragment.class : AskFirstFragment.class, shown(home).getClass());
		tap(home, R.id.question_history);
		assertEquals(pro ? ProChunYuQuestionHistoryFragment.class : ChunYuQuestionHistoryFragment.class, shown(home).getClass());
		tap(home, R.id.choose_doctor_toask);
		assertEquals(pro ? ProClinicChunYuDoctorListFragment.class : ClinicChunYuDoctorListFragment.class, shown(home).getClass());
		// After three tab switches exactly one fragment is held, which shows the tabs replace the
		// fragment rather than stacking it.
		assertEquals(1, home.getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void homeLogsInAndTabsSwitchFragments() {
		homeTabs();
	}

	@Test
	public void proHomeLogsInAndTabsSwitchFragments() {
		pro = true;
		homeTabs();
	}

	private void quickQuestion() throws IOException {
		FragmentActivity home = home();
		tap(home, R.id.quick_ask);
		pickPhoto(home, R.id.image_add);
		// The first picture slot image_v1 becomes visible once the upload has been handled.
		assertEquals(View.VISIBLE, home.findViewById(R.id.image_v1).getVisibility());
		FragmentActivity choose = ask(home);
		View first = row(shown(choose), R.id.chunyu_doctor_list, 0);
		// The first suggested doctor and its hospital come from the stub Server's data.
		assertTrue(text(first, R.id.name_and_title).startsWith("张伟"));
		assertEquals("北京大学口腔医院", text(first, R.id.hospital));
	}

	@Test
	public void quickQuestionWithPhotoListsSuggestedDoctors() throws IOException {
		quickQuestion();
	}

	@Test
	public void proQuickQuestionWithPhotoListsSuggestedDoctors() throws IOException {
		pro = true;
		quickQuestion();
	}

	private void quickQuestionChecks() {
		FragmentActivity home = home();
		tap(home, R.id.quick_ask);
		// An empty form fails first on sex, then, with a sex chosen, on age, then on a too-short
		// description, each with its own toast.
		tap(home, R.id.submit_button);
		assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
		tap(home, R.id.xuannanren);
		tap(home, R.id.submit_button);
		assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
		type(home, R.id.editText_askfor_yearsold, "30");
		type(home, R.id.editText_question_description, "牙疼");
		tap(home, R.id.submit_button);
		assertEquals(home.getString(R.string.contain_more_than_ten_words), ShadowToast.getTextOfLatestToast());
		// None of the three refused submits started a screen.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void quickQuestionChecksEachField() {
		quickQuestionChecks();
	}

	@Test
	public void proQuickQuestionChecksEachField() {
		pro = true;
		quickQuestionChecks();
	}

	private void freeQuestion() {
		FragmentActivity home = askFree(home());
		Fragment f = history(home);
		assertEquals(ASK, text(row(f, R.id.chun_yu_question_listview, 0), R.id.question_title_textview));
		assertEquals("未回复", text(row(f, R.id.chun_yu_question_listview, 0), R.id.chunyu_question_status_textview));
		// A free question sends no payment/create_record request.
		assertEquals(0, count("payment/create_record"));
	}

	@Test
	public void freeQuestionIsCreatedAndListed() {
		freeQuestion();
	}

	@Test
	public void proFreeQuestionIsCreatedAndListed() {
		pro = true;
		freeQuestion();
	}

	private void paidQuestion() {
		FragmentActivity choose = ask(home());
		tap(choose, R.id.checkBox1);
		tap(choose, R.id.textView_pay_to_ask);
		waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
		WXPayEntryActivity result = next(choose, WXPayEntryActivity.class);
		// With WXAPIFactory.payResult left unset, the pay answer screen shows the failure title.
		// The order was still made: one payment record, one chunyuPay.hn and no
		// free_problem/create.
		assertEquals("支付失败", dialogTitle());
		assertEquals(1, count("payment/create_record"));
		assertEquals(1, count("chunyu/chunyuPay.hn"));
		assertEquals(0, count("free_problem/create"));
		// Cancelling the dialog takes the member back to the ChunYu home and finishes the answer
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_cancel).performClick();
		next(result, homeClass());
		assertTrue(result.isFinishing());
	}

	@Test
	public void paidQuestionOrdersAndUnpaidGoesBackHome() {
		paidQuestion();
	}

	@Test
	public void proPaidQuestionOrdersAndUnpaidGoesBackHome() {
		pro = true;
		paidQuestion();
	}

	private void nothingChosen() {
		FragmentActivity choose = ask(home());
		tap(choose, R.id.checkBox1);
		row(shown(choose), R.id.chunyu_doctor_list, 0).findViewById(R.id.choosed_chunyu).performClick();
		tap(choose, R.id.textView_pay_to_ask);
		assertEquals(choose.getString(R.string.choose_your_consult_style), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingChosenAsksForAConsultStyle() {
		nothingChosen();
	}

	@Test
	public void proNothingChosenAsksForAConsultStyle() {
		pro = true;
		nothingChosen();
	}

	/** The clinic's doctors on the home's default tab; taps the given one and returns its detail screen. */
	private FragmentActivity doctor(FragmentActivity home, int i) {
		Fragment list = shown(home);
		waitFor(() -> rows(list, R.id.chun_yu_question_listview).getCount() > 0);
		// The stub clinic has exactly three doctors; row 1 is the one clinicDoctors expects to
		// open.
		assertEquals(3, rows(list, R.id.chun_yu_question_listview).getCount());
		row(list, R.id.chun_yu_question_listview, i).findViewById(R.id.clinic_doctor_item).performClick();
		FragmentActivity detail = next(home, ProChunYuDoctorDetailActivity.class, ChunYuDoctorDetailActivity.class);
		// The detail fills from a reply, so its name is awaited before callers read any field.
		waitFor(() -> text(detail, R.id.textview_doctor_who).length() > 0);
		return detail;
	}

	private void clinicDoctors() {
		FragmentActivity detail = doctor(home(), 1);
		assertEquals("刘洋", text(detail, R.id.textview_doctor_who));
		assertEquals("正畸,牙齿不齐,智齿", text(detail, R.id.textView_chunyu_goodat));
	}

	@Test
	public void clinicDoctorListOpensTheDoctorsDetail() {
		clinicDoctors();
	}

	@Test
	public void proClinicDoctorListOpensTheDoctorsDetail() {
		pro = true;
		clinicDoctors();
	}

	private FragmentActivity payScreen() {
		FragmentActivity detail = doctor(home(), 0);
		tap(detail, R.id.textview_wx_pay);
		return next(detail, ProChunYuPayForClinicDoctorActivity.class, ChunYuPayForClinicDoctorActivity.class);
	}

	/** The payment's answer screen once the member has filled in and sent the clinic form. */
	private WXPayEntryActivity clinicPayment() {
		FragmentActivity pay = payScreen();
		tap(pay, R.id.textView3);
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, ASK);
		tap(pay, R.id.submit_button);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		return next(pay, WXPayEntryActivity.class);
	}

	private void payClinicDoctor() {
		WXPayEntryActivity result = clinicPayment();
		assertEquals("支付失败", dialogTitle());
		assertEquals(1, count("payment/create_record"));
		ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_cancel).performClick();
		next(result, homeClass());
		assertTrue(result.isFinishing());
	}

	@Test
	public void payAChosenDoctorOrdersAndShowsTheUnpaidResult() {
		payClinicDoctor();
	}

	@Test
	public void proPayAChosenDoctorOrdersAndShowsTheUnpaidResult() {
		pro = true;
		payClinicDoctor();
	}

	@Test
	public void proPaidClinicDoctorIsConfirmedAndTheHistoryShown() {
		pro = true;
		// Setting payResult to ERR_OK makes the answer screen report success; closing the dialog
		// then sends one payment/success_notice and goes to the Pro home.
		WXAPIFactory.payResult = BaseResp.ErrCode.ERR_OK;
		WXPayEntryActivity result = clinicPayment();
		assertEquals("支付成功", dialogTitle());
		ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_cancel).performClick();
		waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
		assertEquals(1, count("payment/success_notice"));
		next(result, ProChunYuHomeActivity.class);
		assertTrue(result.isFinishing());
	}

	@Test
	public void aClosedPayScreenStopsItsWaitingLoop() {
		FragmentActivity detail = doctor(home(), 0);
		tap(detail, R.id.textview_wx_pay);
		// Reads UIController's private _loopCommands list by reflection. Building the pay screen
		// through an ActivityController lets the test end its lifecycle itself: setup adds one
		// entry and destroy removes it again.
		List<?> loop = ReflectionHelpers.getField(UIController.getInstance(), "_loopCommands");
		int before = loop.size();
		ActivityController<ChunYuPayForClinicDoctorActivity> pay = Robolectric.buildActivity(ChunYuPayForClinicDoctorActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		assertEquals(before + 1, loop.size());
		pay.pause().stop().destroy();
		assertEquals(before, loop.size());
	}

	@Test
	public void payAChosenDoctorNeedsSexAgeAndSymptom() {
		FragmentActivity pay = payScreen();
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, ASK);
		// This first submit leaves out the textView3 choice that clinicPayment makes; the next two
		// clear the age and then the description in turn.
		submit(pay);
		tap(pay, R.id.textView_fore_page);
		type(pay, R.id.editText_askfor_yearsold, "");
		submit(pay);
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, "");
		submit(pay);
		// None of the three incomplete forms created a payment record.
		assertEquals(0, count("payment/create_record"));
	}

	private void historyMarksViewed() {
		FragmentActivity home = askFree(home());
		Server.answerProblem(latest(home).getId(), "多用软毛牙刷，注意刷牙方法。");
		assertEquals("已回复", text(row(history(home), R.id.chun_yu_question_listview, 0), R.id.chunyu_question_status_textview));
		// An answered question stays unviewed until its detail is opened, after which the history
		// row reports it viewed.
		assertFalse(latest(home).isIs_viewed());
		detail(home);
		assertTrue(latest(home).isIs_viewed());
	}

	@Test
	public void historyListsTheQuestionsAndOpeningMarksItViewed() {
		historyMarksViewed();
	}

	@Test
	public void proHistoryListsTheQuestionsAndOpeningMarksItViewed() {
		pro = true;
		historyMarksViewed();
	}

	private void detailWithAnswers() {
		FragmentActivity home = askFree(home());
		FragmentActivity unanswered = detail(home);
		// Before an answer the score button is off while the follow-up button works; after the
		// answer the score button becomes clickable.
		assertFalse(unanswered.findViewById(R.id.textview_score).isClickable());
		assertTrue(unanswered.findViewById(R.id.textview_zhuiwen).isClickable());
		FragmentActivity detail = answered(home);
		assertEquals(ASK, text(detail, R.id.textView3));
		// Row 0 of the detail list is the question and row 1 is the doctor's answer.
		assertEquals("多用软毛牙刷，注意刷牙方法。", text(row(shown(detail), R.id.question_history_listview, 1), R.id.question_detail_chunyu));
		assertTrue(detail.findViewById(R.id.textview_score).isClickable());
	}

	@Test
	public void detailShowsTheAnswersAndStatusButtons() {
		detailWithAnswers();
	}

	@Test
	public void proDetailShowsTheAnswersAndStatusButtons() {
		pro = true;
		detailWithAnswers();
	}

	private FragmentActivity followUpScreen(FragmentActivity detail) {
		tap(detail, R.id.textview_zhuiwen);
		return next(detail, ProChunYuZhuiWenActivity.class, ChunYuZhuiWenActivity.class);
	}

	private void followUp() throws IOException {
		FragmentActivity home = askFree(home());
		FragmentActivity zhuiwen = followUpScreen(answered(home));
		pickPhoto(zhuiwen, R.id.image_add);
		// Picking through the image_v1 slot replaces that picture, so add, replace, add leaves 2
		// URLs in picUrlList, not 3.
		pickPhoto(zhuiwen, R.id.image_v1);
		pickPhoto(zhuiwen, R.id.image_add);
		List<String> pictures = ReflectionHelpers.getField(zhuiwen.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "picUrlList");
		assertEquals(2, pictures.size());
		type(zhuiwen, R.id.editText_question_description, "需要去医院洗牙吗？");
		tap(zhuiwen, R.id.submit_button);
		waitFor(() -> shadowOf(zhuiwen).peekNextStartedActivity() != null);
		FragmentActivity again = detail(backHome(zhuiwen));
		// Three rows: the question, the answer and the follow-up, the last being row 2.
		assertEquals(3, rows(shown(again), R.id.question_history_listview).getCount());
		assertEquals("需要去医院洗牙吗？", text(row(shown(again), R.id.question_history_listview, 2), R.id.question_detail_chunyu));
	}

	@Test
	public void followUpIsAddedToTheQuestion() throws IOException {
		followUp();
	}

	@Test
	public void proFollowUpIsAddedToTheQuestion() throws IOException {
		pro = true;
		followUp();
	}

	@Test
	public void aFollowUpLeftBeforeItsReplyOpensNothing() throws InterruptedException {
		FragmentActivity detail = detail(askFree(home()));
		tap(detail, R.id.textview_zhuiwen);
		// The follow-up screen is built through a controller so it can be destroyed right after
		// submitting and before the reply arrives.
		ActivityController<ChunYuZhuiWenActivity> zhuiwen = Robolectric.buildActivity(ChunYuZhuiWenActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		type(zhuiwen.get(), R.id.editText_question_description, "需要去医院洗牙吗？");
		tap(zhuiwen.get(), R.id.submit_button);
		zhuiwen.pause().stop().destroy();
		waitFor(() -> count("problem_content/create") == 1);
		endRequests();
		shadowOf(Looper.getMainLooper()).idle();
		// Once the create request was sent and the main looper has run its queue, the destroyed
		// screen has still started nothing.
		assertEquals(null, shadowOf(zhuiwen.get()).getNextStartedActivity());
	}

	@Test
	public void emptyFollowUpIsRefused() {
		FragmentActivity zhuiwen = followUpScreen(detail(askFree(home())));
		tap(zhuiwen, R.id.submit_button);
		assertEquals(zhuiwen.getString(R.string.question_require_more_than_ten_words), ShadowToast.getTextOfLatestToast());
		// An empty follow-up is stopped on the screen with a toast and sends no
		// problem_content/create.
		assertEquals(0, count("problem_content/create"));
	}

	private void rating() {
		FragmentActivity home = askFree(home());
		FragmentActivity detail = answered(home);
		tap(detail, R.id.textview_score);
		FragmentActivity pingjia = next(detail, ProChunYuPingJiaActivity.class, ChunYuPingJiaActivity.class);
		// Tapping imageView6 gives the rating the 4 stars checked after going back home.
		tap(pingjia, R.id.imageView6);
		type(pingjia, R.id.edittext, "医生回答很耐心");
		tap(pingjia, R.id.textView7);
		waitFor(() -> shadowOf(pingjia).peekNextStartedActivity() != null);
		ChunYuHistoryQuestion.Problems q = latest(backHome(pingjia));
		assertEquals(4, q.getStar());
		assertEquals("医生回答很耐心", q.getAssessment());
	}

	@Test
	public void ratingIsStoredWithTheQuestion() {
		rating();
	}

	@Test
	public void proRatingIsStoredWithTheQuestion() {
		pro = true;
		rating();
	}
}
