/*
 * Robolectric tests of the dental insurance flow, each run on both the normal and the Pro screens:
 * the offer, the applicant form and its checks, the teeth photo upload, the audit status,
 * approval, refill and sharing. Each test signs up a fresh member under its own phone number,
 * binds a brush, then walks the screens through static helpers that open the next screen and wait
 * for asynchronous server replies. The Server class keeps member state between steps, and tests
 * move it on with approveInsurance and denyInsurance. Media answers the gallery and cropper URIs.
 * Started screens share one application-wide queue, so helpers drain it before they expect a new
 * screen.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telvavel.main.activity.InsuranceStatusActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.userinsurance.InsuranceAmountActivity;
import com.telvavel.main.userinsurance.InsuranceInsureActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.main.userinsurance.InsurancePersonalInfoActivity;
import com.telvavel.main.userinsurance.InsuranceShareActivity;
import com.telvavel.main.userinsurance.InsuranceUploadPictureAndBeforeShareActivity;
import com.telvavel.main.wifi.BandSucceedActivity;
import com.telvavel.main.wifi.BrushBindActivity;
import com.telvavel.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubs.server.Server;

public class InsuranceTest extends AppTest {

	/** The phone's media store, which the gallery and the cropper write to: one file per entry, its path in DATA. */
	public static class Media extends ContentProvider {
		/**
		 * Maps each inserted item URI to the file in the cache directory that holds it; query and
		 * delete look it up, so an unknown URI gives an empty cursor or 0.
		 */
		final Map<Uri, File> files = new HashMap<>();

		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Ids count from the current size plus one: the first insert under .../media gets id 1
			// and file media0.jpg, the second id 2 and media1.jpg.
			Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
			File file = new File(getContext().getCacheDir(), "media" + files.size() + ".jpg");
			files.put(item, file);
			// Registering the supplier with the shadow resolver makes openOutputStream on the new
			// URI write into that file, so what the cropper writes is where query reports it.
			shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
				try {
					return new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					throw new AssertionError(e);
				}
			});
			return item;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA});
			// Gives one DATA row for an inserted item and no row otherwise; the app reads the
			// picture's file path from this column.
			if (files.containsKey(uri)) c.addRow(new Object[] {files.get(uri).getPath()});
			return c;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Reports one row changed for any URI without touching the files.
			return 1;
		}

		public int delete(Uri uri, String selection, String[] args) {
			// Returns 1 only for a URI that was inserted and not yet deleted.
			return files.remove(uri) == null ? 0 : 1;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}
	}

	/** Registers a member (female, Pro brush or the first one) through the sign-up screens and signs in. */
	static Activity member(String phone, boolean pro) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		// After the signed-in main screen is returned, the queue is drained again, so the first
		// to() after sign-in sees only screens the test itself starts.
		Activity main = member(phone, R.id.famale, pro ? R.id.imageView2 : R.id.imageView1);
		drain(main);
		return main;
	}

	/** Forgets the screens started so far (the queue is shared by all screens). */
	static void drain(Activity a) {
		while (shadowOf(a).getNextStartedActivity() != null);
	}

	/** Binds a brush from the binding step the guide leads to, and confirms the hand on the success screen. */
	static void bind(Activity main) {
		// The variant comes from the main screen's class: a Pro main screen leads to the Pro bind
		// and success screens.
		boolean pro = main instanceof ProMainActivity;
		Activity binding = open(new Intent(main, pro ? ProBrushBindActivity.class : BrushBindActivity.class).putExtra("psw", "wifi-pass"));
		// The bind runs asynchronously; the binding screen starting a screen marks its end, and
		// to() below requires that screen to be the success screen.
		waitFor(() -> shadowOf(binding).peekNextStartedActivity() != null);
		Activity done = to(binding, pro ? ProBandSucceedActivity.class : BandSucceedActivity.class);
		tap(done, R.id.btn_next);
		waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
		drain(done);
	}

	@SuppressWarnings("unchecked")
	static Activity to(Activity from, Class<? extends Activity> expected) {
		// next takes a Class<Activity>; the unchecked cast lets callers pass a class chosen at run
		// time between two subclasses, and the result is only used as an Activity.
		return next(from, (Class<Activity>) expected);
	}

	static String label(Activity list) {
		// The list screen shows the member's insurance state as the text of insurance_get, which
		// the tests match by prefix.
		return ((TextView) list.findViewById(R.id.insurance_get)).getText().toString();
	}

	/** Opens the insurance screen from the main screen's menu and waits for the member's state. */
	static Activity list(Activity main) {
		tap(main, R.id.tx_yayibaoxian);
		Activity list = to(main, main instanceof ProMainActivity ? ProInsuranceListActivity.class : InsuranceListActivity.class);
		// The label first reads lbl_insurance_get; waiting until it reads otherwise means the
		// member's state has arrived and been shown.
		String before = list.getString(R.string.lbl_insurance_get);
		waitFor(() -> !label(list).equals(before));
		return list;
	}

	static boolean pro(Activity a) {
		// Tells the variant by class name, so one helper serves both screen families:
		// ProInsuranceListActivity gives true, InsuranceListActivity false.
		return a.getClass().getSimpleName().startsWith("Pro");
	}

	/** From the list of a member with a brush: the offer, then the applicant form filled in; returns the form. */
	static Activity form(Activity list, String name, int year, String id) {
		tap(list, R.id.insurance_get);
		Activity insure = to(list, pro(list) ? ProInsuranceInsureActivity.class : InsuranceInsureActivity.class);
		tap(insure, R.id.insure_button);
		Activity form = to(insure, pro(list) ? ProInsurancePersonalInfoActivity.class : InsurancePersonalInfoActivity.class);
		fill(form, name, year, id);
		return form;
	}

	static void fill(Activity form, String name, int year, String id) {
		// A null name leaves the whole form empty, which emptyForms relies on so that tests can
		// fill the fields one by one.
		if (name == null) return;
		type(form, R.id.insurance_name, name);
		tap(form, R.id.famale_choice);
		// A year of 0 or less skips the birthday; fields are filled in the order the form checks
		// them: name, sex, birthday, id.
		if (year > 0) birthday(form, year);
		type(form, R.id.insurance_idnumber, id);
	}

	static void birthday(Activity form, int year) {
		tap(form, R.id.insurance_birthday);
		// Tapping the birthday opens a popup window holding the date picker, the application's
		// latest popup; DatePicker months count from 0, so updateDate(1990, 4, 6) sets 1990-05-06,
		// the birthday the applicant test expects.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((DatePicker) popup.getContentView().findViewById(R.id.insurance_date_picker)).updateDate(year, 4, 6);
		// for_yea confirms the chosen date into the form.
		popup.getContentView().findViewById(R.id.for_yea).performClick();
	}

	/** Fills the form and goes on to the teeth photo screen. */
	static Activity upload(Activity list, String name) {
		Activity form = form(list, name, 1990, "110101199005060021");
		tap(form, R.id.get_free);
		return to(form, pro(list) ? ProInsuranceUploadPictureAndBeforeShareActivity.class : InsuranceUploadPictureAndBeforeShareActivity.class);
	}

	/** Picks a picture from the gallery, lets the cropper keep it, and waits for the upload to be scored. */
	static void photo(Activity upload) {
		Robolectric.setupContentProvider(Media.class, "media");
		// The photo button differs between the variants: teeth_pic on the Pro screen, phone_icon
		// on the normal one.
		tap(upload, pro(upload) ? R.id.teeth_pic : R.id.phone_icon);
		// choosePT in the chooser dialog asks for a gallery picture.
		ShadowDialog.getLatestDialog().findViewById(R.id.choosePT).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivity();
		// Answers the gallery pick with item 99, which Media never inserted, so a query on it
		// returns an empty cursor.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/99")));
		Intent crop = shadowOf(upload).getNextStartedActivity();
		// The screen must follow the pick with a crop request before anything is scored.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// defen stays empty until the upload has been scored and its score shown.
		waitFor(() -> ((TextView) upload.findViewById(R.id.defen)).getText().length() > 0);
	}

	/** Submits the application without a photo and confirms the dialog; returns the list it leads to. */
	static Activity skip(Activity upload) {
		tap(upload, R.id.tiaoguo);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog done = ShadowDialog.getLatestDialog();
		// The variants close the submission with different dialogs: the Pro one is checked by its
		// title and closed with button, the normal one is closed with i_no_success.
		if (pro(upload)) {
			assertEquals(upload.getString(R.string.wait_isurance_pass_audit), ((TextView) done.findViewById(R.id.textview_title)).getText().toString());
			done.findViewById(R.id.button).performClick();
		} else {
			done.findViewById(R.id.i_no_success).performClick();
		}
		// Closing the dialog leads back to the list, which reloads; as in list(), the wait ends
		// once the label no longer reads lbl_insurance_get.
		Activity list = to(upload, pro(upload) ? ProInsuranceListActivity.class : InsuranceListActivity.class);
		String before = list.getString(R.string.lbl_insurance_get);
		waitFor(() -> !label(list).equals(before));
		return list;
	}

	static String memberId(Activity a) {
		// The member id the app stored at sign-in; the Server approve and deny calls and the share
		// page URL are keyed on it.
		return new SettingManager(a).getUserTbMemberInfoId();
	}

	static void offerAndBrushFirst(Activity main) {
		Activity list = list(main);
		// Before a brush is bound, the label offers the insurance for free.
		assertTrue(label(list), label(list).startsWith(list.getString(R.string.get_insurance_free)));
		tap(list, R.id.insurance_get);
		Dialog d = ShadowDialog.getLatestDialog();
		// Without a brush the tap only shows a dialog asking for one, and the next check proves no
		// screen was started.
		assertEquals(list.getString(R.string.guys_who_want_insurance_without_brush),
				((TextView) d.findViewById(R.id.dialog_write_title)).getText().toString());
		assertTrue(shadowOf(list).peekNextStartedActivity() == null);
		bind(main);
		// Resuming the list makes it reload the member's state, now with a bound brush.
		new Instrumentation().callActivityOnResume(list);
		// The reload is asynchronous, so insurance_pic is tapped again on each check until the
		// list starts a screen, which must then be the offer.
		waitFor(() -> {
			tap(list, R.id.insurance_pic);
			return shadowOf(list).peekNextStartedActivity() != null;
		});
		to(list, pro(list) ? ProInsuranceInsureActivity.class : InsuranceInsureActivity.class);
		// A freshly opened list must lead to the offer on its first tap.
		Activity again = list(main);
		tap(again, R.id.insurance_pic);
		to(again, pro(again) ? ProInsuranceInsureActivity.class : InsuranceInsureActivity.class);
	}

	@Test
	public void myInsuranceOffersItAndAsksForABrushFirst() {
		offerAndBrushFirst(member("13800001401", false));
	}

	@Test
	public void proMyInsuranceOffersItAndAsksForABrushFirst() {
		offerAndBrushFirst(member("13800001402", true));
	}

	static void offer(Activity main) {
		bind(main);
		Activity list = list(main);
		tap(list, R.id.insurance_get);
		Activity insure = to(list, pro(list) ? ProInsuranceInsureActivity.class : InsuranceInsureActivity.class);
		// insurance_count opens a dialog whose close button must dismiss it.
		tap(insure, R.id.insurance_count);
		Dialog count = ShadowDialog.getLatestDialog();
		count.findViewById(R.id.button_close).performClick();
		assertFalse(count.isShowing());
		tap(insure, R.id.consult_about_insurance);
		// The consult button opens feedback, and the offer screen stays usable for the apply
		// button afterwards.
		next(insure, FeedBackActivity.class);
		tap(insure, R.id.insure_button);
		to(insure, pro(list) ? ProInsurancePersonalInfoActivity.class : InsurancePersonalInfoActivity.class);
	}

	@Test
	public void theOfferLeadsToConsultAndToTheApplication() {
		offer(member("13800001403", false));
	}

	@Test
	public void proTheOfferLeadsToConsultAndToTheApplication() {
		offer(member("13800001404", true));
	}

	static void applicant(Activity main, String phone) {
		bind(main);
		Activity form = form(list(main), "张三", 1990, "110101199005060021");
		tap(form, R.id.get_free);
		// Takes the intent the form started so its extras are checked before the screen is opened.
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals("张三", next.getStringExtra("applier_name"));
		// applier_sex is 0 after famale_choice was tapped in fill.
		assertEquals("0", next.getStringExtra("applier_sex"));
		// The picker values 1990, month index 4 and day 6 come out as 1990-05-06.
		assertEquals("1990-05-06", next.getStringExtra("applier_birthday"));
		assertEquals("110101199005060021", next.getStringExtra("applier_idnumber"));
		// With no passport chosen certificatetype is 0; choosing the passport gives 2, as the id
		// card test shows.
		assertEquals("0", next.getStringExtra("certificatetype"));
		// The phone number comes from the sign-up, since the form has no phone field filled here.
		assertEquals(phone, next.getStringExtra("applier_phonenumber"));
		assertEquals(pro(form) ? ProInsuranceUploadPictureAndBeforeShareActivity.class : InsuranceUploadPictureAndBeforeShareActivity.class,
				open(next).getClass());
	}

	@Test
	public void theApplicantDataGoOnToThePhoto() {
		applicant(member("13800001405", false), "13800001405");
	}

	@Test
	public void proTheApplicantDataGoOnToThePhoto() {
		applicant(member("13800001406", true), "13800001406");
	}

	/** Opens the applicant form of a new member with a brush, on the normal and on the Pro screens. */
	static Activity[] emptyForms(String phone) {
		// Index 0 holds the normal form and index 1 the Pro form.
		Activity[] forms = new Activity[2];
		for (int i = 0; i < 2; i++) {
			// The index is appended to the phone, e.g. 1380000142 gives the members 13800001420
			// (normal) and 13800001421 (Pro), so each test gets fresh members.
			Activity main = member(phone + i, i == 1);
			bind(main);
			// fill returns at once for a null name, so the form stays empty.
			forms[i] = form(list(main), null, 0, null);
		}
		return forms;
	}

	@Test
	public void emptyFieldsAreMarkedInTurn() {
		for (Activity form : emptyForms("1380000142")) {
			int red = form.getResources().getColor(R.color.red);
			// Each tap of get_free marks only the first empty field: the name hint turns red, then
			// with a name the sex label gains a *, then the birthday hint and then the id hint
			// turn red.
			tap(form, R.id.get_free);
			assertEquals(red, ((TextView) form.findViewById(R.id.insurance_name)).getCurrentHintTextColor());
			type(form, R.id.insurance_name, "张三");
			tap(form, R.id.get_free);
			assertEquals(form.getString(R.string.sex) + "*", ((TextView) form.findViewById(R.id.sex_word)).getText().toString());
			tap(form, R.id.famale_choice);
			tap(form, R.id.get_free);
			assertEquals(red, ((TextView) form.findViewById(R.id.insurance_birthday)).getCurrentHintTextColor());
			birthday(form, 1990);
			tap(form, R.id.get_free);
			assertEquals(red, ((TextView) form.findViewById(R.id.insurance_idnumber)).getCurrentHintTextColor());
			// With the id still missing, no screen has been started.
			assertTrue(shadowOf(form).getNextStartedActivity() == null);
		}
	}

	@Test
	public void anIdCardNumberNeeds18CharactersAPassportNot() {
		for (Activity form : emptyForms("1380000143")) {
			// 14 characters, four short of the 18 an ID card number needs.
			fill(form, "张三", 1990, "11010119900506");
			tap(form, R.id.get_free);
			TextView id = form.findViewById(R.id.insurance_idnumber);
			// The rejected number is cleared and the hint shows wrong_ID_number instead.
			assertEquals(form.getString(R.string.wrong_ID_number), id.getHint().toString());
			assertEquals("", id.getText().toString());
			assertTrue(shadowOf(form).getNextStartedActivity() == null);
			// The passport choice is a different view on each variant.
			tap(form, pro(form) ? R.id.passport_check_container : R.id.choose_passport_checkbox);
			type(form, R.id.insurance_idnumber, "E1234567");
			tap(form, R.id.get_free);
			// An 8-character passport number is accepted and sent as certificatetype 2.
			assertEquals("2", shadowOf(form).getNextStartedActivity().getStringExtra("certificatetype"));
		}
	}

	@Test
	public void theInsuredMustBe18To60() {
		// Birth years relative to now: year - 17 gives an age of at most 17 and year - 62 one of
		// at least 61, both outside 18 to 60 on any day of the year.
		int year = java.time.LocalDate.now().getYear();
		for (Activity form : emptyForms("1380000144")) {
			// fill retypes every field on each pass, because the rejection clears the birthday.
			for (int born : new int[] {year - 17, year - 62}) {
				fill(form, "张三", born, "110101199005060021");
				tap(form, R.id.get_free);
				assertEquals(form.getString(R.string.insurant_age_is_undue), ShadowToast.getTextOfLatestToast());
				assertEquals("", ((TextView) form.findViewById(R.id.insurance_birthday)).getText().toString());
				assertTrue(shadowOf(form).getNextStartedActivity() == null);
			}
		}
	}

	static void teethPhoto(Activity main) {
		bind(main);
		Activity upload = upload(list(main), "张三");
		photo(upload);
		// Scoring the photo submits the order with the picture, seen on the server as a
		// submitTeethInsuranceOrderWithPic request.
		assertTrue(Server.requests().stream().anyMatch(r -> r.contains("submitTeethInsuranceOrderWithPic")));
		// guanbi closes the photo screen and returns to a list that now shows the application
		// under audit.
		tap(upload, R.id.guanbi);
		Activity list = to(upload, pro(upload) ? ProInsuranceListActivity.class : InsuranceListActivity.class);
		String before = list.getString(R.string.lbl_insurance_get);
		waitFor(() -> !label(list).equals(before));
		assertTrue(label(list).startsWith(list.getString(R.string.under_audit)));
	}

	@Test
	public void theTeethPhotoSubmitsTheApplication() {
		teethPhoto(member("13800001409", false));
	}

	@Test
	public void proTheTeethPhotoSubmitsTheApplication() {
		teethPhoto(member("13800001410", true));
	}

	static void amount(Activity main) {
		bind(main);
		skip(upload(list(main), "张三"));
		// The server approves by member id, and the next list shows the policy as under
		// protection.
		Server.approveInsurance(memberId(main));
		Activity list = list(main);
		assertTrue(label(list).startsWith(list.getString(R.string.under_protected)));
		String shown = ((TextView) list.findViewById(R.id.dapeng)).getText().toString();
		assertTrue(shown, shown.startsWith(list.getString(R.string.insurance_amount)));
		// dapeng reads insurance_amount followed by the amount; stripping the prefix leaves the
		// amount, e.g. 200, which the amount screen must show too.
		String yuan = shown.substring(list.getString(R.string.insurance_amount).length());
		tap(list, R.id.insurance_get);
		Activity amount = to(list, pro(list) ? ProInsuranceAmountActivity.class : InsuranceAmountActivity.class);
		// The amount screen adds the currency character, which is removed before comparing.
		assertEquals(yuan, ((TextView) amount.findViewById(R.id.baoe)).getText().toString().replace("元", ""));
		assertTrue(((TextView) amount.findViewById(R.id.insurance_number)).getText().toString().startsWith("TB"));
		// The policy begins today, compared in LocalDate's yyyy-MM-dd form.
		assertEquals(java.time.LocalDate.now().toString(), ((TextView) amount.findViewById(R.id.insurance_begin_date)).getText().toString());
		assertTrue(((TextView) amount.findViewById(R.id.insurance_name)).getText().length() > 0);
		tap(amount, R.id.consultant_icon);
		next(amount, FeedBackActivity.class);
	}

	@Test
	public void anApprovedApplicationShowsPolicyAndAmount() {
		amount(member("13800001411", false));
	}

	@Test
	public void proAnApprovedApplicationShowsPolicyAndAmount() {
		amount(member("13800001412", true));
	}

	static void status(Activity main) {
		bind(main);
		Activity list = skip(upload(list(main), "张三"));
		assertTrue(label(list).startsWith(list.getString(R.string.under_audit)));
		Class<? extends Activity> statusScreen = pro(list) ? ProInsuranceStatusActivity.class : InsuranceStatusActivity.class;
		tap(list, R.id.insurance_get);
		Activity status = next(list, statusScreen);
		assertEquals(list.getString(R.string.under_audit), ((TextView) status.findViewById(R.id.balabala_status)).getText().toString());
		// While the application is under audit, the detail button only finishes the status screen.
		tap(status, R.id.insurance_detail_button);
		assertTrue(status.isFinishing());
		// Denies with a reason that the status screen must show word for word.
		Server.denyInsurance(memberId(main), "证件号码与姓名不符");
		Activity denied = list(main);
		assertTrue(label(denied).startsWith(denied.getString(R.string.insurance_not_approved)));
		tap(denied, R.id.insurance_get);
		status = next(denied, statusScreen);
		assertEquals(list.getString(R.string.insurance_not_approved), ((TextView) status.findViewById(R.id.balabala_status)).getText().toString());
		assertEquals("证件号码与姓名不符", ((TextView) status.findViewById(R.id.insurance_reason)).getText().toString());
		// After a denial the same button opens the applicant form for a refill.
		tap(status, R.id.insurance_detail_button);
		Activity form = to(status, pro(list) ? ProInsurancePersonalInfoActivity.class : InsurancePersonalInfoActivity.class);
		fill(form, "张三", 1990, "110101199005060021");
		tap(form, R.id.get_free);
		// The refill goes through the photo screen and skip again and lands under audit.
		Activity refilled = skip(to(form, pro(list) ? ProInsuranceUploadPictureAndBeforeShareActivity.class : InsuranceUploadPictureAndBeforeShareActivity.class));
		assertTrue(label(refilled).startsWith(list.getString(R.string.under_audit)));
	}

	@Test
	public void theAuditStatusAndTheRefill() {
		status(member("13800001413", false));
	}

	@Test
	public void proTheAuditStatusAndTheRefill() {
		status(member("13800001414", true));
	}

	@Test
	public void theInsurancePictureIsShared() {
		Activity main = member("13800001415", false);
		bind(main);
		Activity upload = upload(list(main), "张三");
		photo(upload);
		tap(upload, R.id.share_to_friend);
		Activity share = next(upload, InsuranceShareActivity.class);
		android.webkit.WebView page = share.findViewById(R.id.share_web);
		// The share page URL carries the member id and language=0.
		assertEquals("http://shop.example/APP_H5/insuranceShareH5/insuranceShare.html?tb_member_info_id=" + memberId(main) + "&language=0",
				shadowOf(page).getLastLoadedUrl());
		// Robolectric's WebView is not laid out; give the page the size it has on a phone.
		page.setRight(320);
		page.setBottom(400);
		// WXAPIFactory.sent grows by one for each request handed to it, so its size is compared
		// before and after the tap.
		int sent = WXAPIFactory.sent.size();
		tap(share, R.id.share_wx);
		assertEquals(sent + 1, WXAPIFactory.sent.size());
		// The share screen then starts WXEntryActivity; once that opens, the server must receive
		// insurancePictureShared and the success toast must show.
		waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
		assertEquals(WXEntryActivity.class, open(shadowOf(share).getNextStartedActivity()).getClass());
		waitFor(() -> Server.requests().stream().anyMatch(r -> r.contains("insurancePictureShared")));
		assertEquals(share.getString(R.string.success_share), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingNeedsWeChat() {
		Activity main = member("13800001416", true);
		bind(main);
		Activity upload = upload(list(main), "张三");
		tap(upload, R.id.share_to_friend);
		Activity share = next(upload, InsuranceShareActivity.class);
		// With WXAPIFactory.installed false, tapping wwww only shows no_WX_available and starts no
		// screen.
		WXAPIFactory.installed = false;
		tap(share, R.id.wwww);
		assertEquals(share.getString(R.string.no_WX_available), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(share).peekNextStartedActivity() == null);
	}
}
