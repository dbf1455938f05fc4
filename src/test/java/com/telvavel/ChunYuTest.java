package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telvavel.main.chunyu.AskFirstFragment;
import com.telvavel.main.chunyu.ChooseDoctorWithQuestionActivity;
import com.telvavel.main.chunyu.ChunYuDoctorDetailActivity;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.chunyu.ChunYuPayForClinicDoctorActivity;
import com.telvavel.main.chunyu.ChunYuPingJiaActivity;
import com.telvavel.main.chunyu.ChunYuQuestionDetailActivity;
import com.telvavel.main.chunyu.ChunYuZhuiWenActivity;
import com.telvavel.main.view.ChunYuQuestionHistoryFragment;
import com.telvavel.main.view.ClinicChunYuDoctorListFragment;
import com.telvavel.pojo.ChunYuHistoryQuestion;
import com.telvavel.wxapi.WXPayEntryActivity;

import stubs.server.Server;

public class ChunYuTest extends AppTest {

	private static final String ASK = "最近刷牙时牙龈出血，早上起来也有一点";

	@After
	public void freeChoiceBack() {
		ChooseDoctorWithQuestionActivity.freeCheck = true;
	}

	/** A member the app registered, signed in, on the ChunYu home as the more-menu opens it. */
	private static int members;

	private static ChunYuHomeActivity home() {
		String phone = "1380013" + (1000 + ++members);
		signUp(phone, "secret13");
		signIn(phone, "secret13");
		ChunYuHomeActivity home = open(ChunYuHomeActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
		waitFor(() -> Server.requests().contains("/cooperation/server/login"));
		return home;
	}

	private static Fragment shown(FragmentActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static ListAdapter rows(Fragment f, int list) {
		ListAdapter a = ((ListView) f.getView().findViewById(list)).getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View row(Fragment f, int list, int i) {
		return rows(f, list).getView(i, null, (ListView) f.getView().findViewById(list));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Picks a photo from the gallery through the screen's add-picture dialog; waits for its upload. */
	private static void pickPhoto(Activity screen) throws IOException {
		int uploads = (int) Server.requests().stream().filter(p -> p.endsWith("uploadChunYuPic.hn")).count();
		tap(screen, R.id.image_add);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.choosePT).performClick();
		Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
		File photo = new File(screen.getCacheDir(), "teeth.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> Server.requests().stream().filter(p -> p.endsWith("uploadChunYuPic.hn")).count() > uploads);
		idleFor(100);
	}

	/** Quick question from the home's first tab; returns the choose-doctor screen with its doctors loaded. */
	private static ChooseDoctorWithQuestionActivity ask(ChunYuHomeActivity home) {
		tap(home, R.id.quick_ask);
		tap(home, R.id.xuannvren);
		type(home, R.id.editText_askfor_yearsold, "30");
		type(home, R.id.editText_question_description, ASK);
		tap(home, R.id.submit_button);
		ChooseDoctorWithQuestionActivity choose = next(home, ChooseDoctorWithQuestionActivity.class);
		// the screen loads its doctors twice (create and resume); the later reply replaces the list
		waitFor(() -> Server.requests().stream().filter(p -> p.endsWith("get_recommended_doctors")).count() == 2);
		settle();
		waitFor(() -> rows(shown(choose), R.id.chunyu_doctor_list).getCount() > 0);
		return choose;
	}

	/** Asks for free (the suggested doctor unticked); returns the home the app goes back to. */
	private static ChunYuHomeActivity askFree(ChunYuHomeActivity home) {
		ChooseDoctorWithQuestionActivity choose = ask(home);
		row(shown(choose), R.id.chunyu_doctor_list, 0).findViewById(R.id.choosed_chunyu).performClick();
		tap(choose, R.id.textView_pay_to_ask);
		waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
		return next(choose, ChunYuHomeActivity.class);
	}

	private static Fragment history(ChunYuHomeActivity home) {
		tap(home, R.id.question_history);
		Fragment f = shown(home);
		waitFor(() -> rows(f, R.id.chun_yu_question_listview).getCount() > 0);
		return f;
	}

	private static int problemId(Fragment history) {
		return ((ChunYuHistoryQuestion) rows(history, R.id.chun_yu_question_listview).getItem(0)).problem.getId();
	}

	/** Opens the member's latest question from the history tab. */
	private static ChunYuQuestionDetailActivity detail(ChunYuHomeActivity home) {
		Fragment f = history(home);
		row(f, R.id.chun_yu_question_listview, 0).findViewById(R.id.click_to_jump).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		ChunYuQuestionDetailActivity detail = next(home, ChunYuQuestionDetailActivity.class);
		waitFor(() -> rows(shown(detail), R.id.question_history_listview).getCount() > 0);
		return detail;
	}

	@Test
	public void homeLogsInAndTabsSwitchFragments() {
		ChunYuHomeActivity home = home();
		assertTrue(shown(home) instanceof ClinicChunYuDoctorListFragment);
		tap(home, R.id.quick_ask);
		assertTrue(shown(home) instanceof AskFirstFragment);
		tap(home, R.id.question_history);
		assertTrue(shown(home) instanceof ChunYuQuestionHistoryFragment);
		tap(home, R.id.choose_doctor_toask);
		assertTrue(shown(home) instanceof ClinicChunYuDoctorListFragment);
	}

	@Test
	public void quickQuestionWithPhotoListsSuggestedDoctors() throws IOException {
		ChunYuHomeActivity home = home();
		tap(home, R.id.quick_ask);
		pickPhoto(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.image_v1).getVisibility());
		ChooseDoctorWithQuestionActivity choose = ask(home);
		View first = row(shown(choose), R.id.chunyu_doctor_list, 0);
		assertTrue(text(first, R.id.name_and_title).startsWith("张伟"));
		assertEquals("北京大学口腔医院", text(first, R.id.hospital));
	}

	@Test
	public void quickQuestionChecksEachField() {
		ChunYuHomeActivity home = home();
		tap(home, R.id.quick_ask);
		tap(home, R.id.submit_button);
		assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
		tap(home, R.id.xuannanren);
		tap(home, R.id.submit_button);
		assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
		type(home, R.id.editText_askfor_yearsold, "30");
		type(home, R.id.editText_question_description, "牙疼");
		tap(home, R.id.submit_button);
		assertEquals(home.getString(R.string.contain_more_than_ten_words), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void freeQuestionIsCreatedAndListed() {
		ChunYuHomeActivity home = askFree(home());
		Fragment f = history(home);
		assertEquals(ASK, text(row(f, R.id.chun_yu_question_listview, 0), R.id.question_title_textview));
		assertEquals("未回复", text(row(f, R.id.chun_yu_question_listview, 0), R.id.chunyu_question_status_textview));
		assertFalse(Server.requests().contains("/cooperation/server/payment/create_record"));
	}

	@Test
	public void paidQuestionOrdersAndUnpaidGoesBackHome() {
		ChooseDoctorWithQuestionActivity choose = ask(home());
		tap(choose, R.id.checkBox1);
		tap(choose, R.id.textView_pay_to_ask);
		waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
		WXPayEntryActivity result = next(choose, WXPayEntryActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("支付失败", ((TextView) dialog.findViewById(R.id.wish_remind_write_title)).getText().toString());
		assertTrue(Server.requests().contains("/cooperation/server/payment/create_record"));
		dialog.findViewById(R.id.wish_remind_cancel).performClick();
		next(result, ChunYuHomeActivity.class);
		assertTrue(result.isFinishing());
	}

	@Test
	public void nothingChosenAsksForAConsultStyle() {
		ChooseDoctorWithQuestionActivity choose = ask(home());
		tap(choose, R.id.checkBox1);
		row(shown(choose), R.id.chunyu_doctor_list, 0).findViewById(R.id.choosed_chunyu).performClick();
		tap(choose, R.id.textView_pay_to_ask);
		assertEquals(choose.getString(R.string.choose_your_consult_style), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clinicDoctorListOpensTheDoctorsDetail() {
		ChunYuHomeActivity home = home();
		Fragment list = shown(home);
		waitFor(() -> rows(list, R.id.chun_yu_question_listview).getCount() > 0);
		assertEquals(3, rows(list, R.id.chun_yu_question_listview).getCount());
		row(list, R.id.chun_yu_question_listview, 1).findViewById(R.id.clinic_doctor_item).performClick();
		ChunYuDoctorDetailActivity detail = next(home, ChunYuDoctorDetailActivity.class);
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.textview_doctor_who).equals("刘洋"));
		assertEquals("正畸,牙齿不齐,智齿", text(detail.getWindow().getDecorView(), R.id.textView_chunyu_goodat));
	}

	private static ChunYuPayForClinicDoctorActivity payScreen() {
		ChunYuHomeActivity home = home();
		Fragment list = shown(home);
		waitFor(() -> rows(list, R.id.chun_yu_question_listview).getCount() > 0);
		row(list, R.id.chun_yu_question_listview, 0).findViewById(R.id.clinic_doctor_item).performClick();
		ChunYuDoctorDetailActivity detail = next(home, ChunYuDoctorDetailActivity.class);
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.textview_doctor_who).length() > 0);
		tap(detail, R.id.textview_wx_pay);
		return next(detail, ChunYuPayForClinicDoctorActivity.class);
	}

	@Test
	public void payAChosenDoctorOrdersAndShowsTheUnpaidResult() {
		ChunYuPayForClinicDoctorActivity pay = payScreen();
		tap(pay, R.id.textView3);
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, ASK);
		tap(pay, R.id.submit_button);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		WXPayEntryActivity result = next(pay, WXPayEntryActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("支付失败", ((TextView) dialog.findViewById(R.id.wish_remind_write_title)).getText().toString());
		dialog.findViewById(R.id.wish_remind_cancel).performClick();
		next(result, ChunYuHomeActivity.class);
		assertTrue(result.isFinishing());
	}

	@Test
	public void payAChosenDoctorNeedsSexAgeAndSymptom() {
		ChunYuPayForClinicDoctorActivity pay = payScreen();
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, ASK);
		submit(pay);
		tap(pay, R.id.textView_fore_page);
		type(pay, R.id.editText_askfor_yearsold, "");
		submit(pay);
		type(pay, R.id.editText_askfor_yearsold, "40");
		type(pay, R.id.editText_question_description, "");
		submit(pay);
		assertFalse(Server.requests().contains("/cooperation/server/payment/create_record"));
	}

	/** Lets replies to requests already sent come back and be handled. */
	private static void settle() {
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
		long n = signs();
		tap(screen, R.id.submit_button);
		waitFor(() -> signs() > n);
		settle();
	}

	private static long signs() {
		return Server.requests().stream().filter(p -> p.endsWith("getSignature.hn")).count();
	}

	@Test
	public void historyListsTheQuestionsAndOpeningMarksItViewed() {
		ChunYuHomeActivity home = askFree(home());
		Server.answerProblem(problemId(history(home)), "多用软毛牙刷，注意刷牙方法。");
		Fragment f = history(home);
		assertEquals("已回复", text(row(f, R.id.chun_yu_question_listview, 0), R.id.chunyu_question_status_textview));
		detail(home);
		ChunYuHistoryQuestion q = (ChunYuHistoryQuestion) rows(history(home), R.id.chun_yu_question_listview).getItem(0);
		assertTrue(q.problem.isIs_viewed());
	}

	@Test
	public void detailShowsTheAnswersAndStatusButtons() {
		ChunYuHomeActivity home = askFree(home());
		ChunYuQuestionDetailActivity unanswered = detail(home);
		assertFalse(unanswered.findViewById(R.id.textview_score).isClickable());
		assertTrue(unanswered.findViewById(R.id.textview_zhuiwen).isClickable());
		Server.answerProblem(problemId(history(home)), "多用软毛牙刷，注意刷牙方法。");
		ChunYuQuestionDetailActivity detail = detail(home);
		assertEquals(ASK, text(detail.getWindow().getDecorView(), R.id.textView3));
		assertEquals("多用软毛牙刷，注意刷牙方法。", text(row(shown(detail), R.id.question_history_listview, 1), R.id.question_detail_chunyu));
		assertTrue(detail.findViewById(R.id.textview_score).isClickable());
	}

	@Test
	public void followUpIsAddedToTheQuestion() {
		ChunYuHomeActivity home = askFree(home());
		Server.answerProblem(problemId(history(home)), "多用软毛牙刷。");
		ChunYuQuestionDetailActivity detail = detail(home);
		tap(detail, R.id.textview_zhuiwen);
		ChunYuZhuiWenActivity zhuiwen = next(detail, ChunYuZhuiWenActivity.class);
		type(zhuiwen, R.id.editText_question_description, "需要去医院洗牙吗？");
		tap(zhuiwen, R.id.submit_button);
		waitFor(() -> shadowOf(zhuiwen).peekNextStartedActivity() != null);
		ChunYuHomeActivity back = next(zhuiwen, ChunYuHomeActivity.class);
		ChunYuQuestionDetailActivity again = detail(back);
		assertEquals(3, rows(shown(again), R.id.question_history_listview).getCount());
		assertEquals("需要去医院洗牙吗？", text(row(shown(again), R.id.question_history_listview, 2), R.id.question_detail_chunyu));
	}

	@Test
	public void emptyFollowUpIsRefused() {
		ChunYuHomeActivity home = askFree(home());
		ChunYuQuestionDetailActivity detail = detail(home);
		tap(detail, R.id.textview_zhuiwen);
		ChunYuZhuiWenActivity zhuiwen = next(detail, ChunYuZhuiWenActivity.class);
		tap(zhuiwen, R.id.submit_button);
		assertEquals(zhuiwen.getString(R.string.question_require_more_than_ten_words), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratingIsStoredWithTheQuestion() {
		ChunYuHomeActivity home = askFree(home());
		Server.answerProblem(problemId(history(home)), "多用软毛牙刷。");
		ChunYuQuestionDetailActivity detail = detail(home);
		tap(detail, R.id.textview_score);
		ChunYuPingJiaActivity pingjia = next(detail, ChunYuPingJiaActivity.class);
		tap(pingjia, R.id.imageView6);
		type(pingjia, R.id.edittext, "医生回答很耐心");
		tap(pingjia, R.id.textView7);
		waitFor(() -> shadowOf(pingjia).peekNextStartedActivity() != null);
		ChunYuHomeActivity back = next(pingjia, ChunYuHomeActivity.class);
		ChunYuHistoryQuestion q = (ChunYuHistoryQuestion) rows(history(back), R.id.chun_yu_question_listview).getItem(0);
		assertEquals(4, q.problem.getStar());
		assertEquals("医生回答很耐心", q.problem.getAssessment());
	}
}
