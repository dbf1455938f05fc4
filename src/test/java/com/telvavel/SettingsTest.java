/*
 * Exercises the settings screens of the app under Robolectric in the Chinese locale, for normal
 * and Pro members, against the stub server. Each test first makes a member through the sign-up and
 * sign-in helpers, then opens screens, taps rows and waits for replies, toasts or dialogs. Results
 * are checked through the next started activity, the latest dialog, popup or toast, the drawables
 * behind badges, and the request log of the server. The helpers at the end reach each screen in
 * the order the app needs, for example waiting for the profile's loading view to hide before
 * reading its fields. The Gallery provider and its static file let the avatar test feed a picture
 * in and receive the cropped one back.
 */
package com.telvavel;

import static com.telvavel.SignInTest.proMember;
import static com.telvavel.SignInTest.requested;
import static com.telvavel.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.belletia.QLConstant;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.NormalQNAActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.APPKefuActivity;
import com.telvavel.main.settingactivities.ChangeNameActivity;
import com.telvavel.main.settingactivities.ChangePswActivity;
import com.telvavel.main.settingactivities.FAQOneActivity;
import com.telvavel.main.settingactivities.HuoDongActivity;
import com.telvavel.main.settingactivities.InSetActivity;
import com.telvavel.main.settingactivities.JifenxizeActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.settingactivities.SettingPreferanceChangeActivity;
import com.telvavel.main.signinsignup.StartActivity;
import com.telvavel.main.wifi.BrushBindActivity;
import com.telvavel.pojo.MemoryDay;

import stubs.server.Server;

/** The app is Chinese first: its lists (habits) and the values it puts into URLs are Chinese. */
@Config(qualifiers = "zh-rCN")
public class SettingsTest extends AppTest {

	@Test
	public void theProSettingsHubOpensEachRowsScreen() {
		proMember("13900000001", "secret1");
		// Signing in after the Pro sign-up gives the hub an account whose name, with no nickname
		// set, is the phone number, as the next assertion checks.
		signIn("13900000001", "secret1");
		ProPersonSettingActivity hub = open(ProPersonSettingActivity.class);
		assertEquals("13900000001", ((TextView) hub.findViewById(R.id.setting_user_name)).getText().toString());
		// Each call consumes the activity the row started, so the rows of one hub can be checked
		// one after another without leftovers.
		opens(hub, R.id.rl_per, PersonDataActivity.class);
		opens(hub, R.id.lansou_xianggu2, ProMyBrushActivity.class);
		opens(hub, R.id.rl_yonghu, ProFAQOneActivity.class);
		opens(hub, R.id.rl_xiaoxi, ProHuoDongActivity.class);
		opens(hub, R.id.rl_tuichu, ProNormalSetActivity.class);
	}

	@Test
	public void theSettingsHubOpensEachRowsScreen() {
		member("13900000002");
		PersonSettingActivity hub = open(PersonSettingActivity.class);
		opens(hub, R.id.rl_safe, ChangePswActivity.class);
		opens(hub, R.id.rl_change, GenghuanActivity.class);
		opens(hub, R.id.rl_per, PersonDataActivity.class);
		opens(hub, R.id.lansou_xianggu2, InSetActivity.class);
		opens(hub, R.id.rl_yonghu, FAQOneActivity.class);
		opens(hub, R.id.rl_xiaoxi, HuoDongActivity.class);
	}

	@Test
	public void theProfileSavesSexAndBirthdayAndShowsThemAgain() {
		member("13900000003");
		PersonDataActivity data = profile();
		// The sex dialog is read as the latest dialog: one tap picks a choice and button1
		// confirms, and the row is waited for because it may change only after the reply.
		tap(data, R.id.rl2);
		Dialog sex = ShadowDialog.getLatestDialog();
		sex.findViewById(R.id.add_as_a_lover).performClick();
		sex.findViewById(R.id.button1).performClick();
		waitFor(() -> text(R.string.settings_female).equals(shown(data, R.id.sex)));
		tap(data, R.id.rl3);
		// The birthday picker is a PopupWindow, not a dialog, so it is found through the shadow of
		// the application.
		PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((DatePicker) birthday.getContentView().findViewById(R.id.insurance_date_picker)).updateDate(1990, 4, 7);
		birthday.getContentView().findViewById(R.id.for_yea).performClick();
		waitFor(() -> ShadowToast.showedToast(text(R.string.SMS_success)));
		// Signing in again and opening a fresh profile makes the assertions read values loaded
		// anew, not the ones left on the first screen.
		signIn("13900000003", "secret");
		PersonDataActivity again = profile();
		assertEquals(text(R.string.settings_female), shown(again, R.id.sex));
		assertEquals("1990-05-07", shown(again, R.id.birthday_text));
		// confirming without a choice keeps the sex
		tap(again, R.id.rl2);
		// Clearing the toasts means only a toast shown after this confirm can end the wait below.
		ShadowToast.reset();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		waitFor(() -> ShadowToast.showedToast(text(R.string.modify_success)));
		// SettingManager reads the stored sex, which must still be female when the dialog is
		// confirmed without a choice.
		assertEquals(text(R.string.settings_female), new SettingManager(again).getSex());
	}

	@Test
	public void anAvatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		member("13900000012");
		// Registering Gallery under the MediaStore authority routes the app's picture inserts and
		// queries to it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		PersonDataActivity data = profile();
		tap(data, R.id.rl_im_personpic);
		ShadowDialog.getLatestDialog().findViewById(R.id.choosePT).performClick();
		// The pick intent is kept so its result can be delivered to the same request.
		Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(data.getCacheDir(), "photo.png");
		// A 40 by 40 red PNG in the cache directory serves as the picture the gallery returns.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Set before the result is delivered, since Gallery.query answers with this path.
		Gallery.file = new File(data.getCacheDir(), "gallery.jpg");
		// Opening the picked URI streams the photo from disk.
		shadowOf(data.getContentResolver()).registerInputStreamSupplier(Uri.fromFile(photo), () -> stream(photo));
		// Writes to the provider's picture URI land in Gallery.file, so the app's output goes to a
		// file the test controls.
		shadowOf(data.getContentResolver()).registerOutputStreamSupplier(Gallery.PICTURE, () -> {
			try {
				return new FileOutputStream(Gallery.file);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		});
		// Delivering the pick result with the photo's URI must make the app start the cropper,
		// checked next.
		shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// the cropper writes the cut picture where the app asked
		java.nio.file.Files.copy(photo.toPath(), Gallery.file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// meanwhile the system closed the profile, and reopens it with what it saved
		Bundle saved = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(data, saved);
		// The crop result goes to the rebuilt screen, so the upload can only work from what the
		// saved bundle carried over.
		PersonDataActivity reopened = Robolectric.buildActivity(PersonDataActivity.class, data.getIntent()).setup(saved).get();
		shadowOf(reopened).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitFor(() -> ShadowToast.showedToast(text(R.string.upload_success)));
		assertTrue(requested("member/updateUserHeadPicture.hn"));
	}

	/**
	 * Wraps the checked IOException in an AssertionError so the stream can be supplied from a
	 * lambda and a missing file fails the test.
	 */
	static java.io.InputStream stream(File file) {
		try {
			return new java.io.FileInputStream(file);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The system's picture store: each picture inserted is a file whose path it answers. */
	public static class Gallery extends ContentProvider {
		/**
		 * Must be set before any query, since query reads its path; the test sets it per run.
		 */
		static File file;
		/**
		 * The single URI every insert returns: picture id 1 under the external images table.
		 */
		static final Uri PICTURE = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Every insert answers the same URI, whatever its values.
			return PICTURE;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// A single-column cursor whose one DATA row is the path of Gallery.file, so the app
			// finds the file behind the picture URI.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.ImageColumns.DATA });
			cursor.addRow(new Object[] { file.getPath() });
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Reports one row changed for any update; delete below reports none.
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}
	}

	@Test
	public void theNicknameIsChangedAndShown() {
		member("13900000004");
		PersonDataActivity data = profile();
		tap(data, R.id.rl1);
		ChangeNameActivity name = next(data, ChangeNameActivity.class);
		// The name field starts out with the phone number, as the member has no nickname yet.
		assertEquals("13900000004", shown(name, R.id.et_name));
		type(name, R.id.et_name, "Lily");
		tap(name, R.id.baocun);
		// The profile screen must show the new name, and the name screen must be finishing, after
		// one save.
		waitFor(() -> "Lily".equals(shown(data, R.id.name)));
		assertTrue(name.isFinishing());
		// The Pro name screen is opened directly with the current name in its "name" extra.
		ProChangeNameActivity pro = open(new Intent(data, ProChangeNameActivity.class).putExtra("name", "Lily"));
		type(pro, R.id.et_name, "Lucy");
		tap(pro, R.id.baocun);
		waitFor(pro::isFinishing);
		// Both the Pro hub and a fresh profile show "Lucy", so the Pro save reached the stored
		// account.
		assertEquals("Lucy", shown(open(ProPersonSettingActivity.class), R.id.setting_user_name));
		assertEquals("Lucy", shown(profile(), R.id.name));
	}

	@Test
	public void anEmptyNicknameShowsItsDialog() {
		member("13900000005");
		// Both variants of the name screen get the same checks; the "name" extra gives them a
		// non-empty starting text.
		for (Activity name : new Activity[] { open(new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class).putExtra("name", "x")),
				open(new Intent(RuntimeEnvironment.getApplication(), ProChangeNameActivity.class).putExtra("name", "x")) }) {
			type(name, R.id.et_name, "");
			tap(name, R.id.baocun);
			Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog's message is in its one_word view, and the screen stays open.
			assertEquals(text(R.string.nickname_cant_be_null), ((TextView) dialog.findViewById(R.id.one_word)).getText().toString());
			assertTrue(!name.isFinishing());
		}
	}

	@Test
	public void theGeneralSettingsOpenTheirScreensAndSwitchTheLanguage() {
		member("13900000006");
		InSetActivity set = open(InSetActivity.class);
		opens(set, R.id.rl_safe, ChangePswActivity.class);
		opens(set, R.id.rl_change, GenghuanActivity.class);
		opens(set, R.id.r1_preferance, SettingPreferanceChangeActivity.class);
		opens(set, R.id.set_question_and_answer, NormalQNAActivity.class);
		assertEquals(View.VISIBLE, set.findViewById(R.id.change_language).getVisibility());
		// Its result is not checked: this call only puts the app into Chinese before the two
		// switches that must each send a request.
		language(R.id.choose_chinese);
		assertTrue(language(R.id.choose_english));
		// A freshly opened screen reads strings in the new language, so the resources follow the
		// choice.
		assertEquals("Please enter your mobile number", open(StartActivity.class).getString(R.string.login_prompt_mobile_hint));
		assertTrue(language(R.id.choose_chinese));
		assertEquals("请输入手机号码", open(StartActivity.class).getString(R.string.login_prompt_mobile_hint));
	}

	@Test
	public void theLanguageRowIsHiddenWhenTheLoginReplySaysSo() {
		// Set before the member exists so the login reply carries the flag that hides the language
		// row.
		Server.hideLanguage();
		member("13900000014");
		assertEquals(View.GONE, open(InSetActivity.class).findViewById(R.id.change_language).getVisibility());
	}

	@Test
	public void theHelpScreensOpenAndCloseTheirAnswers() {
		proMember("13900000007", "secret");
		ProFAQOneActivity proFaq = open(ProFAQOneActivity.class);
		// The first question of the Pro help opens and closes its answer; the other screens are
		// checked the same way with other rows.
		answers(proFaq, R.id.question_layout_1, R.string.faq_question_1, R.id.q_and_a_textview_1, R.string.faq_answer_1);
		opens(proFaq, R.id.textView10, APPKefuActivity.class);
		// question_layout_4 leads from the help screen to the longer list of questions.
		tap(proFaq, R.id.question_layout_4);
		ProNormalQNAActivity proQna = next(proFaq, ProNormalQNAActivity.class);
		answers(proQna, R.id.question_layout_5, R.string.normal_question_5, R.id.q_and_a_textview_5, R.string.normal_answer_5);
		opens(proQna, R.id.textView_tips_in_main_second, APPKefuActivity.class);
		FAQOneActivity faq = open(FAQOneActivity.class);
		answers(faq, R.id.question_layout_2, R.string.faq_question_2, R.id.q_and_a_textview_2, R.string.faq_answer_2);
		opens(faq, R.id.textView10, APPKefuActivity.class);
		tap(faq, R.id.question_layout_4);
		NormalQNAActivity qna = next(faq, NormalQNAActivity.class);
		answers(qna, R.id.question_layout_9, R.string.normal_question_9, R.id.q_and_a_textview_9, R.string.normal_answer_9);
		opens(qna, R.id.textView_tips_in_main_second, APPKefuActivity.class);
	}

	@Test
	public void thePointsRulesShowTheSignInAndBrushingRules() {
		member("13900000008");
		PersonDataActivity data = profile();
		tap(data, R.id.right_jifen);
		JifenxizeActivity rules = next(data, JifenxizeActivity.class);
		assertEquals(View.VISIBLE, rules.findViewById(R.id.score_rule_container).getVisibility());
		assertEquals(View.GONE, rules.findViewById(R.id.insurance_rule_dialog_container).getVisibility());
		assertEquals(text(R.string.sign_integral_rule1), shown(rules, R.id.textview_message));
		// With extra type 1 but no insurance, the score rules are still shown.
		JifenxizeActivity uninsured = open(new Intent(data, JifenxizeActivity.class).putExtra("type", 1));
		assertEquals(View.VISIBLE, uninsured.findViewById(R.id.score_rule_container).getVisibility());
		// insured through the app's own application request, approved by the insurer
		String member = QLConstant.userID;
		// The reply is ignored here; the loop below learns through the server whether the request
		// arrived.
		OralDoctorController.submitTeethInsurance(data, member, "李雷", "13900000008", "110101199001011234", "0", 1, "1990-01-01", "null",
				new Listener<Integer, List<MemoryDay>>() {
					@Override
					public void onCallBack(Integer status, List<MemoryDay> reply) {
					}
				});
		// approveInsurance throws IllegalStateException until the application has reached the
		// server, so the wait retries until approval succeeds.
		waitFor(() -> {
			try {
				Server.approveInsurance(member);
				return true;
			} catch (IllegalStateException notYet) {
				return false;
			}
		});
		// Signing in again loads the insured status before the rules screen is reopened.
		signIn("13900000008", "secret");
		JifenxizeActivity insured = open(new Intent(data, JifenxizeActivity.class).putExtra("type", 1));
		assertEquals(View.GONE, insured.findViewById(R.id.score_rule_container).getVisibility());
		assertEquals(View.VISIBLE, insured.findViewById(R.id.insurance_rule_dialog_container).getVisibility());
		assertEquals("保额计算", shown(insured, R.id.jifenxize_title));
	}

	@Test
	public void theBrushingHandIsSavedOnceABrushIsBound() {
		member("13900000009");
		SettingPreferanceChangeActivity pref = preference();
		// Before any brush is bound the right hand is preselected.
		assertTrue(pref.findViewById(R.id.tv_youshou).isSelected());
		tap(pref, R.id.btn_next);
		// With no brush bound, confirming only shows a dialog asking to bind first.
		assertEquals(text(R.string.try_after_bind_brush), shown(ShadowDialog.getLatestDialog(), R.id.wish_remind_write_title));
		BrushBindActivity bind = open(new Intent(pref, BrushBindActivity.class).putExtra("psw", "wifi-psw"));
		// The bind screen starting its next screen is taken as the brush being bound.
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		SettingPreferanceChangeActivity bound = preference();
		tap(bound, R.id.tv_zuoshou);
		tap(bound, R.id.tv_cha);
		tap(bound, R.id.btn_next);
		// Saving finishes the screen, and the settings request must have been sent.
		waitFor(bound::isFinishing);
		assertTrue(requested("device/setting.hn"));
		SettingPreferanceChangeActivity again = preference();
		assertTrue(again.findViewById(R.id.tv_zuoshou).isSelected());
		assertTrue(again.findViewById(R.id.tv_cha).isSelected());
		// Confirming with nothing changed must keep both choices, as the last screen checks.
		tap(again, R.id.btn_next);
		waitFor(again::isFinishing);
		SettingPreferanceChangeActivity unchanged = preference();
		assertTrue(unchanged.findViewById(R.id.tv_zuoshou).isSelected());
		assertTrue(unchanged.findViewById(R.id.tv_cha).isSelected());
	}

	@Test
	public void theProBrushingHandIsSavedOnceABrushIsBound() {
		proMember("13900000011", "secret");
		signIn("13900000011", "secret");
		ProMyBrushActivity brush = open(ProMyBrushActivity.class);
		tap(brush, R.id.r1_preferance);
		// For the Pro member the preference row opens this screen rather than the general one.
		ProBandSucceedActivity pref = next(brush, ProBandSucceedActivity.class);
		tap(pref, R.id.btn_next);
		// Trimmed because the title text may carry surrounding whitespace.
		assertEquals("请在牙刷绑定后设置哦", shown(ShadowDialog.getLatestDialog(), R.id.textview_title).trim());
		BrushBindActivity bind = open(new Intent(pref, ProBrushBindActivity.class).putExtra("psw", "wifi-psw"));
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		// Consumes the screen the bind started, so the next started activity checked below comes
		// from the preference row.
		next(bind, ProBandSucceedActivity.class);
		tap(brush, R.id.r1_preferance);
		ProBandSucceedActivity bound = next(brush, ProBandSucceedActivity.class);
		// Once a brush is bound this view is invisible.
		assertEquals(View.INVISIBLE, bound.findViewById(R.id.cannot_see_anymore).getVisibility());
		tap(bound, R.id.tv_zuoshou);
		tap(bound, R.id.btn_next);
		waitFor(() -> requested("device/setting.hn"));
		// The general preference screen shows the hand saved from the Pro screen.
		SettingPreferanceChangeActivity shown = preference();
		assertTrue(shown.findViewById(R.id.tv_zuoshou).isSelected());
	}

	@Test
	public void withNothingNewerPublishedEachUpdateCheckSaysUpToDate() {
		member("13900000013");
		PersonSettingActivity hub = open(PersonSettingActivity.class);
		// getCreatedFromResId gives the drawable resource behind a background, so badges are
		// compared by resource id.
		assertEquals(R.drawable.telvavel_set, shadowOf(hub.findViewById(R.id.setset).getBackground()).getCreatedFromResId());
		InSetActivity set = open(InSetActivity.class);
		// The version shown here is compared with the one the server publishes; "1.0" with nothing
		// newer published.
		assertEquals("1.0", shown(set, R.id.textview_message));
		assertEquals(R.drawable.setting_has_new_version, shadowOf(set.findViewById(R.id.upup).getBackground()).getCreatedFromResId());
		tap(set, R.id.version_update);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.no_new_version_to_update), shown(update, R.id.wish_remind_write_title));
		// With nothing newer, the dialog hides its update button.
		assertEquals(View.GONE, update.findViewById(R.id.to_update).getVisibility());
		proMember("13900000010", "secret");
		signIn("13900000010", "secret");
		ProNormalSetActivity proSet = SignInTest.proSettings();
		tap(proSet, R.id.application_update_check);
		assertEquals("已是最新版本", shown(ShadowDialog.getLatestDialog(), R.id.textview_title));
	}

	@Test
	public void aNewerVersionShowsTheBadgeAndTheUpdateAsksTheUpdateService() {
		// Published before the member is made, so the version check of the app sees it.
		Server.publishVersion("1.0.1");
		member("13900000015");
		PersonSettingActivity hub = open(PersonSettingActivity.class);
		assertEquals(R.drawable.yellow_set_with_red_point, shadowOf(hub.findViewById(R.id.setset).getBackground()).getCreatedFromResId());
		InSetActivity set = open(InSetActivity.class);
		assertEquals(R.drawable.new_version_to_updat, shadowOf(set.findViewById(R.id.upup).getBackground()).getCreatedFromResId());
		tap(set, R.id.version_update);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.has_new_version_to_update), shown(update, R.id.wish_remind_write_title));
		update.findViewById(R.id.to_update).performClick();
		// Runs the tasks the click posted so the update service has logged its answer.
		idleFor(0);
		// The first line under the update service's tag must start with "no update".
		assertTrue(ShadowLog.getLogsForTag("BDAutoUpdateSDK").get(0).msg.startsWith("no update"));
		// After asking the service, the set screen's badge changes back to the plain one.
		assertEquals(R.drawable.setting_has_new_version, shadowOf(set.findViewById(R.id.upup).getBackground()).getCreatedFromResId());
		proMember("13900000016", "secret");
		signIn("13900000016", "secret");
		ProNormalSetActivity proSet = SignInTest.proSettings();
		tap(proSet, R.id.application_update_check);
		Dialog proUpdate = ShadowDialog.getLatestDialog();
		assertEquals("检测到新的版本", shown(proUpdate, R.id.textview_title));
		proUpdate.findViewById(R.id.button_right).performClick();
		idleFor(0);
		// The Pro update adds the second line under that tag, so both paths called the service
		// once.
		assertEquals(2, ShadowLog.getLogsForTag("BDAutoUpdateSDK").size());
	}

	/** A member with the normal brush, signed in on its main screen. */
	static void member(String phone) {
		// A normal member is any sign-up that does not go on to pick the Pro brush.
		signUp(phone, "secret");
		signIn(phone, "secret");
	}

	/** The profile, reached from the settings hub, once the server's data is shown. */
	static PersonDataActivity profile() {
		PersonSettingActivity hub = open(PersonSettingActivity.class);
		tap(hub, R.id.rl_per);
		PersonDataActivity data = next(hub, PersonDataActivity.class);
		// The loading view turning GONE marks the server's data as shown.
		waitFor(() -> data.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		return data;
	}

	/** Picks a language in the general settings; true when the app sent it to the server and reopened the main screen. */
	static boolean language(int choice) {
		// Counts earlier language requests first, so only one sent by this choice makes the result
		// true.
		long sent = Server.requests().stream().filter(p -> p.endsWith("member/updateLanguage.hn")).count();
		InSetActivity set = open(InSetActivity.class);
		tap(set, R.id.change_language);
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		try {
			waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
		} catch (AssertionError notSent) {
			return false;
		}
		// Consumes the reopened main screen so later checks do not see it.
		next(set, MainActivity.class);
		return Server.requests().stream().filter(p -> p.endsWith("member/updateLanguage.hn")).count() > sent;
	}

	/**
	 * Opens the brushing preference from the general settings and returns once it is loaded.
	 */
	static SettingPreferanceChangeActivity preference() {
		InSetActivity set = open(InSetActivity.class);
		tap(set, R.id.r1_preferance);
		SettingPreferanceChangeActivity pref = next(set, SettingPreferanceChangeActivity.class);
		// The | binds tighter than &&, so this waits for the preference request and then for
		// either hand being selected.
		waitFor(() -> requested("device/getPreference.hn") && pref.findViewById(R.id.tv_youshou).isSelected() | pref.findViewById(R.id.tv_zuoshou).isSelected());
		return pref;
	}

	static void opens(Activity screen, int row, Class<? extends Activity> expected) {
		tap(screen, row);
		// getNextStartedActivity removes the activity it returns, and class names are compared as
		// the intent names a component.
		assertEquals(expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** The question row shows its text; tapping it shows its answer, a second tap hides it. */
	static void answers(Activity screen, int question, int questionText, int box, int answerText) {
		// The question row's first child holds its text, and the answer box's first child holds
		// the answer.
		TextView asked = (TextView) ((ViewGroup) screen.findViewById(question)).getChildAt(0);
		assertEquals(screen.getString(questionText), asked.getText().toString());
		assertTrue(asked.isShown());
		TextView answer = (TextView) ((ViewGroup) screen.findViewById(box)).getChildAt(0);
		assertEquals(screen.getString(answerText), answer.getText().toString());
		// isShown is false while the answer or any parent is hidden, so it tracks each tap.
		assertFalse(answer.isShown());
		tap(screen, question);
		assertTrue(answer.isShown());
		tap(screen, question);
		assertFalse(answer.isShown());
	}

	static String shown(Activity screen, int id) {
		// Both shown overloads cast to TextView, so the id must name a text view.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String shown(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
