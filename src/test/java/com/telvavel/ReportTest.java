/*
 * Checks the report, weekly-share, questionnaire, teeth-report and teeth-history screens against
 * the stub server in stubs.server.Server, which records the request paths it receives. Each test
 * gets its main screen from member with a sex choice and a screen choice; R.id.imageView2 yields
 * ProMainActivity. The test then opens screens either by intent or by taps. count tallies recorded
 * paths, and text reads a TextView. The sharing tests check the scene of the last request in
 * WXAPIFactory.sent, wait for WXEntryActivity to finish, and expect exactly one saveShareScore.hn
 * call.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.belletia.view.listview.QLXListView;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telvavel.controller.UploadBisekaController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.LiShiJiLuActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.QuestionnaireActivity;
import com.telvavel.main.activity.TeethShareActivity;
import com.telvavel.main.activity.TeethShareCutActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubs.server.Server;

public class ReportTest extends AppTest {

	private static int count(String path) {
		// Matches by path ending, so any prefix the app puts before the path still counts.
		return (int) Server.requests().stream().filter(p -> p.endsWith(path)).count();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void proMoreReportShowsTheDaysScoresAndSuggestionsAndOpensAnEssay() {
		ProMainActivity main = (ProMainActivity) member("13800001101", R.id.male, R.id.imageView2);
		// the report page shows the chosen day (today, as it opens)
		waitFor(() -> text(main, R.id.text_main_score).equals("91"));
		// The score is loaded asynchronously, so the test first waits for 91 on the main screen;
		// the "more" screen must show the same 91.
		tap(main, R.id.imageview_show_more_data);
		ProReportMoreContentActivity more = next(main, ProReportMoreContentActivity.class);
		waitFor(() -> text(more, R.id.score_one).equals("91"));
		assertTrue(count("/getSpecialCareAndEssay.hn") > 0);
		assertEquals("07:50", text(more, R.id.text_brush_teeth_time));
		// button_score and button_suggestion switch the "more" screen's content, and the later
		// assertions read views from each tab.
		tap(more, R.id.button_score);
		assertEquals(more.getString(R.string.health_score), text(more, R.id.top_title_text));
		assertEquals("*人均健康指数是80分", text(more, R.id.average_score_text_one));
		assertEquals("正畸指数", text(more, R.id.score_name_two));
		assertEquals("84", text(more, R.id.score_two));
		assertEquals("*人均正畸指数是73分", text(more, R.id.average_score_text_two));
		tap(more, R.id.button_suggestion);
		assertEquals("本次健康指数超过了66%的刷牙记录", text(more, R.id.text_suggestion_one));
		assertTrue(text(more, R.id.text_suggestion_two).startsWith("正畸指数偏低"));
		ListView essays = (ListView) more.findViewById(R.id.essay_list);
		assertEquals(3, essays.getAdapter().getCount());
		// Clicking position 1, the second of the three essays, opens ProEssayActivity on
		// floss.html.
		essays.performItemClick(null, 1, 1);
		ProEssayActivity essay = next(more, ProEssayActivity.class);
		assertEquals("http://mall.example/APP_H5/essay/floss.html",
				shadowOf((WebView) essay.findViewById(R.id.add_webview)).getLastLoadedUrl());
	}

	@Test
	public void weeklyReportIsSharedToWeChatAndEarnsSharePoints() {
		Activity main = member("13800001102", R.id.male, R.id.imageView1);
		// "1" marks a weekly report that has not been seen yet; opening the report sets the flag
		// to "0".
		assertEquals("1", SharepreferencesUtils.getInten(main).getHasNewWeekReport());
		// the normal main screen's report page (see_weekly_brush_report) opens it
		NewWeeklyReportActivity weekly = open(new Intent(main, NewWeeklyReportActivity.class));
		assertEquals("http://mall.example/APP_H5/weekReportH5/male.html?tb_member_info_id=10001",
				shadowOf((WebView) weekly.findViewById(R.id.add_webview)).getLastLoadedUrl());
		assertEquals("0", SharepreferencesUtils.getInten(weekly).getHasNewWeekReport());
		// the report page turns to its third page and asks for a web cut through its JS bridge
		weekly.actionFromJsWithParam("2");
		// The two bridge methods are called directly. The index=2 in the share URL comes from the
		// page number passed here, and "1" leads share_button to load share.html into share_web.
		// The female test skips this call and gets a picture in pic_ready_to_show instead.
		weekly.webCutOrImageCut("1");
		tap(weekly, R.id.share_button);
		idleFor(100);
		assertEquals("http://mall.example/APP_H5/weekReportH5/share.html?tb_member_info_id=10001&index=2",
				shadowOf((WebView) weekly.findViewById(R.id.share_web)).getLastLoadedUrl());
		// wwww sends to WXSceneTimeline, and share_wx sends to WXSceneSession.
		tap(weekly, R.id.wwww);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).scene);
		WXEntryActivity answer = next(weekly, WXEntryActivity.class);
		waitFor(() -> answer.isFinishing());
		assertEquals(1, count("/integral/saveShareScore.hn"));
		assertEquals(answer.getString(R.string.success_share), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void femaleWeeklyReportPictureIsCutAndSharedToAFriend() {
		Activity main = member("13800001107", R.id.famale, R.id.imageView1);
		NewWeeklyReportActivity weekly = open(new Intent(main, NewWeeklyReportActivity.class));
		assertEquals("http://mall.example/APP_H5/weekReportH5/female.html?tb_member_info_id=10001",
				shadowOf((WebView) weekly.findViewById(R.id.add_webview)).getLastLoadedUrl());
		tap(weekly, R.id.share_button);
		ImageView picture = (ImageView) weekly.findViewById(R.id.pic_ready_to_show);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		tap(weekly, R.id.share_wx);
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).scene);
		// After share_wx the ready_to_share panel is hidden.
		assertEquals(View.GONE, weekly.findViewById(R.id.ready_to_share).getVisibility());
		WXEntryActivity answer = next(weekly, WXEntryActivity.class);
		waitFor(answer::isFinishing);
		assertEquals(1, count("/integral/saveShareScore.hn"));
	}

	@Test
	public void questionnaireAnswersGiveTheCustomModeTheServerKeeps() {
		Activity main = member("13800001103", R.id.famale, R.id.imageView1);
		// the normal main screen's mode dialog opens it while no questionnaire result is stored
		assertEquals("", SharepreferencesUtils.getInten(main).getQuestionnaireResult());
		QuestionnaireActivity q = open(new Intent(main, QuestionnaireActivity.class));
		tap(q, R.id.questionnaire_woman);
		tap(q, R.id.textView_age_four);
		tap(q, R.id.brush_habit_3);
		tap(q, R.id.strength_6);
		tap(q, R.id.teeth_clean_habit_2);
		// The five answers are tapped one page after another. After 2.5 s of idling the pager must
		// be on item 5, the result page.
		idleFor(2500);
		ViewPager pages = (ViewPager) q.findViewById(R.id.binding_guide_viewpager);
		assertEquals(5, pages.getCurrentItem());
		assertTrue(text(q, R.id.questionaire_result_text).startsWith("为牙齿敏感人士设计"));
		tap(q, R.id.image_fingerprint);
		waitFor(q::isFinishing);
		// Tapping the fingerprint finishes the screen, stores the custom mode locally and shows a
		// dialog.
		assertEquals("定制模式：轻柔护龈，每次3分钟", SharepreferencesUtils.getInten(main).getQuestionnaireResult());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the server keeps it: the next sign-in brings it back
		SharepreferencesUtils.getInten(main).setQuestionnaireResult("");
		signIn("13800001103", "secret1");
		assertEquals("定制模式：轻柔护龈，每次3分钟", SharepreferencesUtils.getInten(main).getQuestionnaireResult());
	}

	@Test
	public void teethReportPictureIsSharedToAWeChatFriend() {
		Activity main = member("13800001104", R.id.male, R.id.imageView1);
		TeethShareActivity report = open(new Intent(main, TeethShareActivity.class));
		// The stored language is appended to both URLs, and the report page and the cut page are
		// loaded from different hosts.
		String language = SharepreferencesUtils.getInten(main).getLanguage();
		assertEquals("https://wmall.brush-vendor.example/APP_H5/brushReportH5/brushreport.html?tb_member_info_id=10001&language=" + language,
				shadowOf((WebView) report.findViewById(R.id.add_webview)).getLastLoadedUrl());
		tap(report, R.id.share);
		TeethShareCutActivity cut = next(report, TeethShareCutActivity.class);
		assertEquals("http://wmall.vendor.example/APP_H5/brushReportH5/brushreport_share.html?tb_member_info_id=10001&language=" + language,
				shadowOf((WebView) cut.findViewById(R.id.share_web)).getLastLoadedUrl());
		idleFor(100);
		tap(cut, R.id.share_wx);
		// The cut screen finishes as soon as share_wx is tapped, before WeChat answers.
		assertTrue(cut.isFinishing());
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).scene);
		WXEntryActivity answer = next(cut, WXEntryActivity.class);
		waitFor(answer::isFinishing);
		assertEquals(1, count("/integral/saveShareScore.hn"));
	}

	@Test
	public void sharingWithoutWeChatInstalledSaysSo() {
		Activity main = member("13800001105", R.id.male, R.id.imageView1);
		// WeChat is marked as not installed before the screens open. Both share buttons then toast
		// no_WX_available, and the cut screen stays open.
		WXAPIFactory.installed = false;
		NewWeeklyReportActivity weekly = open(new Intent(main, NewWeeklyReportActivity.class));
		tap(weekly, R.id.share_wx);
		assertEquals(weekly.getString(R.string.no_WX_available), ShadowToast.getTextOfLatestToast());
		TeethShareCutActivity cut = open(new Intent(main, TeethShareCutActivity.class));
		tap(cut, R.id.wwww);
		assertEquals(cut.getString(R.string.no_WX_available), ShadowToast.getTextOfLatestToast());
		assertFalse(cut.isFinishing());
	}

	@Test
	public void teethHistoryWithoutComparisonsSaysNothingMatches() {
		Activity main = member("13800001106", R.id.male, R.id.imageView1);
		LiShiJiLuActivity history = open(new Intent(main, LiShiJiLuActivity.class));
		// The loading view goes away once the history has loaded; this member has no records, so a
		// no-match toast follows.
		waitFor(() -> history.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		assertEquals(history.getString(R.string.no_result_match_condition), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void teethHistoryListsTheUploadedTeethPhotosPageByPage() throws Exception {
		Activity main = member("13800001108", R.id.male, R.id.imageView1);
		String id = new SettingManager(main).getUserTbMemberInfoId();
		File photo = new File(main.getCacheDir(), "teeth.png");
		// A one-element array lets the listener pass back the reply. It is reset to null on every
		// round, so each waitFor waits for that round's upload.
		String[] score = new String[1];
		// each teeth photo sent with an insurance application is a record; a turned-down application is sent again
		for (int i = 0; i < 11; i++) {
			Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			// Each photo gets its own colour, 0xFFFFFF00 + i * 20. For i = 10 that is 0xFFFFFFC8,
			// so all 11 PNG files differ.
			picture.eraseColor(0xFFFFFF00 + i * 20);
			try (FileOutputStream out = new FileOutputStream(photo)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			score[0] = null;
			new UploadBisekaController().upLoad(main, photo.getPath(), id, "张三", "13800001108", "110101199005060021", "0", "1", "1990-05-06", "null",
					new Listener<Integer, String>() {
						public void onCallBack(Integer status, String reply) {
							// A positive status keeps the reply as the score, and anything else
							// keeps "failed " plus the reply. A failed upload would therefore
							// break the percentage check at the end.
							score[0] = status > 0 ? reply : "failed " + reply;
						}
					});
			waitFor(() -> score[0] != null);
			// Each application is denied with a reason after its upload, so the next round's
			// upload is accepted as a new record.
			Server.denyInsurance(id, "照片不清楚");
		}
		LiShiJiLuActivity history = open(new Intent(main, LiShiJiLuActivity.class));
		QLXListView list = (QLXListView) history.findViewById(R.id.listview);
		waitFor(() -> history.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		assertEquals("11", text(history, R.id.count));
		// The percentage shows the reply to the last upload followed by "%".
		assertEquals(score[0] + "%", text(history, R.id.baifenbi));
		// The list's adapter is wrapped in a HeaderViewListAdapter, and the first page holds 10 of
		// the 11 records.
		assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		View more = history.findViewById(R.id.xlistview_footer_content);
		// Clicking the footer loads the 11th record, and the footer is hidden once nothing remains
		// to load.
		more.performClick();
		waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 11);
		assertEquals(View.GONE, more.getVisibility());
	}
}
