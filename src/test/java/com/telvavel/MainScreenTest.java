/*
 * Robolectric tests of the main screen a member lands on after sign-in, in its normal and Pro
 * forms: shown values, daily sign-in points, reports by day, brushing modes, special care, icons
 * and menus, activity pictures and the cover photo. Each test signs up a member under its own
 * phone number, then drives views with tap, which idles the main looper so posted work has run,
 * and with waitFor for server replies. Server requests and stored preferences are checked after
 * each step. Several tests reset a preference locally and sign in again to show that the server
 * restores it.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.avorin.main.model.YaShaModel2;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.QuestionnaireActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.settingactivities.JifenxizeActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.main.wifi.BandSucceedActivity;
import com.telvavel.main.wifi.BrushBindActivity;
import com.telvavel.main.wifi.InBindActivity;
import com.telvavel.main.wifi.SetBindWifiActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubs.server.Server;

public class MainScreenTest extends AppTest {

	/** Registers a member through the sign-up screens, picking the Pro brush (device type 2) or the third (type 1), and signs in. */
	static Activity member(String phone, boolean pro) {
		return member(phone, pro ? R.id.imageView2 : R.id.imageView3);
	}

	static Activity member(String phone, int brush) {
		// Every member signed up by these helpers is male.
		return member(phone, R.id.male, brush);
	}

	/** The class of the next screen the activity started, or null. */
	static String started(Activity from) {
		// Takes the intent off the queue, so consecutive calls report consecutive screens; gives
		// null when none was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// Searching from the decor view reaches every view in the window, including those inside
		// fragments.
		return text(screen.getWindow().getDecorView(), id);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
		// This overload takes any view, such as a dialog's decor view, a popup's content or a list
		// row; idling the main looper runs what the click posted, so the next assertion sees its
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void proDashboardShowsTheMembersValues() {
		Activity main = member("13800000010", true);
		assertEquals(ProMainActivity.class, main.getClass());
		// The battery value arrives from the server; the other shown values are asserted only
		// after it has appeared.
		waitFor(() -> text(main, R.id.tv_main_battery).equals("80 %"));
		assertEquals("90 DAYS", text(main, R.id.tv_main_day));
		assertEquals("0", text(main, R.id.main_view_one_jfnum));
		assertEquals("13800000010", text(main, R.id.main_view_user_name));
	}

	@Test
	public void proDailySignInAddsTheDaysPointsOnce() {
		member("13800000011", true);
		open(ProMainActivity.class);
		// Opening the Pro main screen again shows the daily sign-in dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.getWindow().getDecorView(), R.id.jifen);
		waitFor(() -> !dialog.isShowing());
		// Points read 5 after the sign-in, and the latest dialog is still the earlier one, so no
		// second sign-in dialog opens on the same day.
		ProMainActivity again = open(ProMainActivity.class);
		waitFor(() -> text(again, R.id.main_view_one_jfnum).equals("5"));
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void normalDashboardShowsTheMembersValues() {
		Activity main = member("13800000020", false);
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("13800000020", text(main, R.id.tv_main_nameq));
		assertEquals("0", text(main, R.id.tv_main_jfnumq));
		assertEquals("90", text(main, R.id.tv_main_dayq));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.kongkong).getVisibility());
		boolean[] shared = {false};
		// Reports a weekly share for the member straight to the server and waits for the reply.
		LoginController.weeklyShareSuccess(main, InsuranceTest.memberId(main), new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {
				shared[0] = true;
			}
		});
		waitFor(() -> shared[0]);
		Instrumentation system = new Instrumentation();
		// Pausing and resuming makes the screen reload the member's values from the server.
		system.callActivityOnPause(main);
		system.callActivityOnResume(main);
		waitFor(() -> text(main, R.id.tv_main_jfnumq).equals("20")); // the points the server now reports
	}

	/** The day cell of the Pro calendar strip (this week or the one before) for the day n days ago. */
	static View proDay(Activity main, int daysAgo) {
		ViewPager weeks = (ViewPager) main.findViewById(R.id.calendar_viewpager);
		// daysAgo * 86400000L is a long product, e.g. 7 days gives 604800000 ms; the day of the
		// month is formatted with dd, such as 05.
		String dd = new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		// Searches the current week page, then the one before, because n days ago may fall in the
		// previous week.
		for (int page = weeks.getCurrentItem(); page >= weeks.getCurrentItem() - 1; page--) {
			View week = ((FragmentStatePagerAdapter) weeks.getAdapter()).getItem(page).getView();
			for (int id : new int[] { R.id.text_date_one, R.id.text_date_two, R.id.text_date_three, R.id.text_date_four,
					R.id.text_date_five, R.id.text_date_six, R.id.text_date_seven }) {
				TextView day = (TextView) week.findViewById(id);
				// Only a cell with a click listener counts, so a cell showing the same day number
				// without one is skipped.
				if (day.getText().toString().equals(dd) && day.hasOnClickListeners()) return day;
			}
		}
		// Fails the test when neither week has a selectable cell for that day.
		throw new AssertionError("no day " + dd);
	}

	@Test
	public void proReportByDayShowsTheDaysScoreOrNoData() {
		Activity main = member("13800000012", true);
		waitFor(() -> text(main, R.id.text_main_score).equals("91")); // today's report, which the screen loads first
		// Two days ago has a report scoring 82; seven days ago has none, so the score container
		// hides and the no-data container shows.
		proDay(main, 2).performClick();
		waitFor(() -> text(main, R.id.text_main_score).equals("82"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.score_container).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.no_brush_data_container).getVisibility());
		proDay(main, 7).performClick();
		waitFor(() -> main.findViewById(R.id.score_container).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_brush_data_container).getVisibility());
	}

	@Test
	public void normalReportByDayShowsTheDaysScoreOrNoData() {
		Activity main = member("13800000021", false);
		waitFor(() -> text(main, R.id.tv_fenshu).equals("91"));
		// tv_dian_3t selects a day whose report scores 82 with a use time of 02:01; tv_dian_2t
		// selects one with no report.
		tap(main, R.id.tv_dian_3t);
		waitFor(() -> text(main, R.id.tv_fenshu).equals("82"));
		assertEquals("02:01", text(main, R.id.tv_useTime));
		tap(main, R.id.tv_dian_2t);
		assertEquals("", text(main, R.id.tv_fenshu));
		assertEquals(main.getString(R.string.no_report_today), text(main, R.id.short_time));
	}

	@Test
	public void proBrushingModeIsSavedAndKeptByTheServer() {
		Activity main = member("13800000013", true);
		// brush_mode_one opens a wheel dialog whose first child holds the rows.
		tap(main, R.id.brush_mode_one);
		Dialog wheel = ShadowDialog.getLatestDialog();
		ViewGroup rows = (ViewGroup) ((ViewGroup) wheel.findViewById(R.id.wheelview)).getChildAt(0);
		rows.getChildAt(2 + 2).performClick();
		// The choice is stored at once as mode 3 and sent to the server as a life/lifeMode
		// request.
		assertEquals(3, SharepreferencesUtils.getInten(main).getMSone());
		waitFor(() -> Server.requests().stream().anyMatch(r -> r.contains("life/lifeMode")));
		// Clearing the stored mode and signing in again shows the server kept it, since sign-in
		// restores 3.
		SharepreferencesUtils.getInten(main).setMSone(0);
		signIn("13800000013", "secret1");
		assertEquals(3, SharepreferencesUtils.getInten(main).getMSone());
	}

	@Test
	public void normalBrushingModeAsksToBindFirst() {
		Activity main = member("13800000022", false);
		// An unbound member's mode icon shows a dialog asking to bind first; its right button
		// starts the Wi-Fi setup screen.
		tap(main, R.id.iv_mian_oneq);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请先绑定您的牙刷哦~", text(dialog.getWindow().getDecorView(), R.id.textview_title));
		tap(dialog.getWindow().getDecorView(), R.id.button_right);
		assertEquals(SetBindWifiActivity.class.getName(), started(main));
	}

	@Test
	public void normalSpecialCareIsSetAndShownAfterReload() {
		Activity main = member("13800000023", false);
		// The special care view exists only after the screen's data has loaded.
		waitFor(() -> main.findViewById(R.id.special_care_target) != null);
		tap(main, R.id.special_care_target);
		View items = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		// specialcare_relieve is chosen in the popup and confirmed in the dialog, after which the
		// stored value becomes 2.
		tap(items, R.id.specialcare_relieve);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.button_right);
		waitFor(() -> SharepreferencesUtils.getInten(main).getSpecialCare().equals("2"));
		// Clearing it locally and signing in again shows it comes back from the server: the
		// relieve icon is visible and the whitening icon is not.
		SharepreferencesUtils.getInten(main).setSpecialCare("0");
		Activity again = signIn("13800000023", "secret1");
		waitFor(() -> again.findViewById(R.id.special_care_target) != null);
		tap(again, R.id.special_care_target);
		View shown = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(View.VISIBLE, shown.findViewById(R.id.relieve_icon).getVisibility());
		assertEquals(View.INVISIBLE, shown.findViewById(R.id.whitening_icon).getVisibility());
	}

	@Test
	public void proIconsOpenTheirScreens() {
		Activity main = member("13800000014", true);
		tap(main, R.id.score_or_insurance_icon);
		next(main, JifenxizeActivity.class);
		tap(main, R.id.bind);
		// Without a network the bind icon only shows a toast; once wifi() reports a connection,
		// the same tap opens the Pro Wi-Fi setup.
		assertEquals("连接网络后再尝试", ShadowToast.getTextOfLatestToast());
		wifi(main);
		tap(main, R.id.bind);
		next(main, ProSetBindWifiActivity.class);
		// Today's cell loads the report scoring 91, which the more-data screen receives as the
		// brushdata extra.
		proDay(main, 0).performClick();
		waitFor(() -> text(main, R.id.text_main_score).equals("91"));
		tap(main, R.id.imageview_show_more_data);
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(ProReportMoreContentActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("91", ((YaShaModel2) more.getSerializableExtra("brushdata")).score + "");
	}

	static void wifi(Activity screen) {
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports Wi-Fi as connected and available to the app's connectivity checks.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void normalIconsOpenTheirScreens() {
		Activity main = member("13800000024", false);
		tap(main, R.id.tv_main_dayq);
		next(main, GenghuanActivity.class);
		tap(main, R.id.bangzi);
		Intent points = shadowOf(main).getNextStartedActivity();
		assertEquals(JifenxizeActivity.class.getName(), points.getComponent().getClassName());
		// The points icon of the normal screen passes type 1 to the points screen.
		assertEquals(1, points.getIntExtra("type", 0));
		wifi(main);
		tap(main, R.id.bind);
		next(main, SetBindWifiActivity.class);
		// The weekly report link exists only after the screen's data has loaded.
		waitFor(() -> main.findViewById(R.id.see_weekly_brush_report) != null);
		tap(main, R.id.see_weekly_brush_report);
		next(main, NewWeeklyReportActivity.class);
	}

	@Test
	public void proMenuLeadsToEachHubAndBackAsksTwice() {
		ProMainActivity main = (ProMainActivity) member("13800000015", true);
		tap(main, R.id.title_bar_menu_btn);
		// The menu button opens the static slide menu over the main screen; each tap below then
		// consumes one started screen.
		assertFalse(ProMainActivity.slideMenu.isMainScreenShowing());
		tap(main, R.id.tx_shezhi);
		assertEquals(ProPersonSettingActivity.class.getName(), started(main));
		tap(main, R.id.tx_yayi);
		assertEquals(ProDentistListActivity.class.getName(), started(main));
		tap(main, R.id.tx_yayibaoxian);
		assertEquals(ProInsuranceListActivity.class.getName(), started(main));
		tap(main, R.id.tx_shangcheng);
		assertEquals(ProTelvavelMallActivity.class.getName(), started(main));
		// One back press only shows tip_exit and leaves the screen running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void normalTabBarLeadsToEachHub() {
		Activity main = member("13800000025", false);
		int[] tabs = { R.id.tx_haoyou, R.id.tx_yayi, R.id.tx_yayibaoxian, R.id.tx_shangcheng, R.id.tx_shezhi, R.id.im_personpic };
		Class<?>[] screens = { HaoyouListActivity.class, DentistListActivity.class, InsuranceListActivity.class, ShangchengActivity.class,
				PersonSettingActivity.class, PersonDataActivity.class };
		// tabs[i] must start screens[i]; started() consumes each intent, so every check sees only
		// its own tap.
		for (int i = 0; i < tabs.length; i++) {
			tap(main, tabs[i]);
			assertEquals(screens[i].getName(), started(main));
		}
	}

	@Test
	public void normalBrushingSessionUploadsTheBrushHeadLife() {
		Activity main = member("13800000026", false);
		tap(main, R.id.button1q);
		idleFor(121000);
		waitFor(() -> ShadowToast.showedToast("成功"));
		// The brush head life is stored locally as 89 and must be on the server too, read back
		// through shouming.
		assertEquals(89, SharepreferencesUtils.getInten(main).getLife());
		LoginController.shouming(main, SharepreferencesUtils.getInten(main).getUid(), new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				life = reply.get(0);
			}
		});
		// Comparing from the literal handles life still being null before the reply.
		waitFor(() -> "89".equals(life));
	}

	/**
	 * Written by the shouming callback and read by waitFor; as a static field it keeps its value
	 * between tests.
	 */
	static String life;

	@Test
	public void proActivityPictureLeadsWhereItsTypeSaysThenTheLowBatteryNotice() {
		// The server hands out an activity picture of type 1 and a battery level of 1, so the Pro
		// screen shows the picture and, after it, a low-power notice.
		Server.activity("http://mall.example/project_img/activity.png", "1");
		Server.battery(1);
		member("13800000016", true);
		ProMainActivity main = open(ProMainActivity.class);
		Dialog picture = ShadowDialog.getLatestDialog();
		assertTrue(picture.isShowing());
		// Points read 5 before the picture is tapped.
		waitFor(() -> text(main, R.id.main_view_one_jfnum).equals("5"));
		// Type 1 leads to the weekly report and closes the picture, after which the latest dialog
		// is the low-power notice.
		tap(picture.getWindow().getDecorView(), R.id.active_pic);
		assertEquals(NewWeeklyReportActivity.class.getName(), started(main));
		assertFalse(picture.isShowing());
		Dialog battery = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.low_power_please_charge), text(battery.getWindow().getDecorView(), R.id.wish_remind_write_title));
	}

	/** The device's picture store keeps the next picture the app adds as a file, its path in the DATA column. */
	static void gallery(Activity screen) {
		// The next insert gets id 7, so its URI is known in advance as .../images/media/7, written
		// into media7.jpg in the cache.
		Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
		File stored = new File(screen.getCacheDir(), "media7.jpg");
		ShadowContentResolver media = shadowOf(screen.getContentResolver());
		media.setNextDatabaseIdForInserts(7);
		media.registerOutputStreamSupplier(next, () -> {
			try {
				return new FileOutputStream(stored);
			} catch (FileNotFoundException e) {
				throw new AssertionError(e);
			}
		});
		// Queries on that URI return one DATA row holding the file's path.
		RoboCursor row = new RoboCursor();
		row.setColumnNames(List.of(MediaStore.Images.ImageColumns.DATA));
		row.setResults(new Object[][] { { stored.getPath() } });
		media.setCursor(next, row);
	}

	@Test
	public void proCoverPhotoIsScoredConfirmedAndShared() throws Exception {
		// The photo path needs external storage to be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ProMainActivity main = (ProMainActivity) member("13800000017", true);
		gallery(main);
		File photo = new File(main.getCacheDir(), "photo.jpg");
		// A 600 x 800 JPEG of one colour serves as the picked picture.
		Bitmap face = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		face.eraseColor(0xFFE0B090);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			face.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		tap(main, R.id.change_full_picture);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.choosePT);
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// The gallery answers with a file URI to that JPEG.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// Acts as the cropper: writes a 600 x 600 square into the URI the crop intent names as
		// EXTRA_OUTPUT, then returns RESULT_OK.
		try (OutputStream out = main.getContentResolver().openOutputStream(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			Bitmap.createBitmap(face, 0, 0, 600, 600).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// The upload success toast precedes the scores dialog, and each of its four scores must
		// lie between 60 and 99.
		waitFor(() -> ShadowToast.showedToast(main.getString(R.string.upload_success)));
		View scores = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int id : new int[] { R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10 }) {
			int score = Integer.parseInt(text(scores, id));
			assertTrue(score >= 60 && score < 100);
		}
		// textView1 confirms the photo: the stored full picture URL then ends in upload.jpg and
		// the server has seen updateUserFullPictureConfirmed.
		tap(scores, R.id.textView1);
		waitFor(() -> SharepreferencesUtils.getInten(main).getFullPictureUrl().endsWith("upload.jpg"));
		assertTrue(Server.requests().stream().anyMatch(r -> r.contains("updateUserFullPictureConfirmed")));
		// choose_chinese shares the picture, leaving exactly one request in WXAPIFactory.sent.
		tap(scores, R.id.choose_chinese);
		assertEquals(1, WXAPIFactory.sent.size());
	}

	/** A member whose brush the app has bound over Wi-Fi; ends on the main screen the bind leads to. */
	static MainActivity boundMember(String phone, int brush) {
		Activity first = member(phone, brush);
		wifi(first);
		// The bind screen takes the Wi-Fi password as an extra; its starting a screen marks the
		// end of the asynchronous bind.
		BrushBindActivity bind = open(new Intent(first, BrushBindActivity.class).putExtra("psw", "wifi-pass"));
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		BandSucceedActivity done = next(bind, BandSucceedActivity.class);
		tap(done, R.id.btn_next);
		waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
		// The success screen's next button leads to the main screen, which is returned.
		return next(done, MainActivity.class);
	}

	/** Opens the brushing mode list behind the mode icon and taps its row. */
	static void pickMode(Activity main, int icon, int row) throws InterruptedException {
		Thread.sleep(600);
		tap(main, icon);
		ListView modes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.moshi_list);
		// populateItems creates the list's row views so that a row can be tapped.
		shadowOf(modes).populateItems();
		tap(modes.getChildAt(row), R.id.rl_item_content);
	}

	@Test
	public void normalBrushingModeIsSentAndLockedModesWait() throws Exception {
		MainActivity main = boundMember("13800000028", R.id.imageView3);
		// Row 1 behind the first mode icon stores 101 and sends one life/lifeMode request.
		pickMode(main, R.id.iv_mian_oneq, 1);
		assertEquals(101, SharepreferencesUtils.getInten(main).getMSone());
		waitFor(() -> Server.requests().stream().anyMatch(r -> r.contains("life/lifeMode")));
		// Clears the queue so the next check sees only screens the second pick starts.
		shadowOf(main).clearNextStartedActivities();
		pickMode(main, R.id.iv_main_threeq, 3);
		assertEquals(null, started(main));
		// Row 3 behind the third icon starts nothing and sends no request, so the count stays at
		// 1.
		assertEquals(1, Server.requests().stream().filter(r -> r.contains("life/lifeMode")).count());
	}

	@Test
	public void normalSmartModeOfTheBasicBrushAsksForTheQuestionnaire() throws Exception {
		MainActivity main = boundMember("13800000029", R.id.imageView1);
		// On the basic brush (imageView1) the smart mode row starts the questionnaire instead of
		// sending a mode.
		pickMode(main, R.id.iv_main_threeq, 0);
		assertEquals(QuestionnaireActivity.class.getName(), started(main));
		assertFalse(Server.requests().stream().anyMatch(r -> r.contains("life/lifeMode")));
	}

	@Test
	public void proIconsOfABoundBrushOpenItsScreens() {
		Activity first = member("13800000018", true);
		wifi(first);
		// Same bind steps as boundMember, on the Pro screens.
		ProBrushBindActivity bind = open(new Intent(first, ProBrushBindActivity.class).putExtra("psw", "wifi-pass"));
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		ProBandSucceedActivity done = next(bind, ProBandSucceedActivity.class);
		tap(done, R.id.btn_next);
		waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
		ProMainActivity main = next(done, ProMainActivity.class);
		// Once bound, the day icon opens the brush head change screen and the bind icon the bind
		// state screen.
		tap(main, R.id.tv_main_day);
		next(main, ProChangeBrushHeadActivity.class);
		tap(main, R.id.bind);
		next(main, ProInBindActivity.class);
	}

	@Test
	public void normalBindIconOfABoundBrushOpensItsBindState() {
		MainActivity main = boundMember("13800000030", R.id.imageView3);
		tap(main, R.id.bind);
		next(main, InBindActivity.class);
	}

	@Test
	public void proMallActivityPictureOpensTheMallAndItsCloseClearsIt() {
		// Activity type 2 makes the picture open the mall, which is checked on the shop.example
		// host.
		Server.activity("http://mall.example/project_img/activity.png", "2");
		member("13800000031", true);
		ProMainActivity main = open(ProMainActivity.class);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.active_pic);
		MallTest.onMallHome(next(main, ShangchengActivity.class), "shop.example");
		// Reopening shows the picture again; chacha closes it, and a third opening shows no new
		// dialog.
		open(ProMainActivity.class);
		Dialog picture = ShadowDialog.getLatestDialog();
		tap(picture.getWindow().getDecorView(), R.id.chacha);
		assertFalse(picture.isShowing());
		open(ProMainActivity.class);
		assertEquals(picture, ShadowDialog.getLatestDialog());
	}
}
