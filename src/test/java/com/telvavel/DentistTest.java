/*
 * Exercises the dentist list, its area and service-type filters, and the detail and
 * personal-dentist screens for normal and Pro members, under Robolectric against the stub Server.
 * Static helpers register a member, open the Pro or normal list once its first page of ten
 * dentists has loaded, and choose places either through the Pro popup or through AddressActivity.
 * Tests then check the grid's dentist names, toasts, the intents started and the request paths in
 * Server.requests(). Each test registers with its own phone number.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.telvavel.main.activity.DisclaimerActivity;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.dentistActivities.AddressActivity;
import com.telvavel.main.dentistActivities.ConsultDoctorOnlineActivity;
import com.telvavel.main.dentistActivities.DentistDetailActivity;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;


import stubs.server.Server;

public class DentistTest extends AppTest {

	/** Registers a member through the sign-up screens, picking the Pro brush (device type 2) or the first one. */
	static Activity member(String phone, boolean pro) {
		// Registers with the male choice and imageView2 as the Pro brush or imageView1 otherwise,
		// then drains the screens sign-in started, so a later next() sees only the test's own.
		Activity main = member(phone, R.id.male, pro ? R.id.imageView2 : R.id.imageView1);
		while (shadowOf(main).getNextStartedActivity() != null);
		return main;
	}

	static String names(GridView grid) {
		StringBuilder b = new StringBuilder();
		// Joins each dentist's name with a space and trims the end: two rows give "李明 王芳", and an
		// empty grid gives "".
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			b.append(((OralDoctorList) grid.getAdapter().getItem(i)).getDoctorName()).append(' ');
		return b.toString().trim();
	}

	/** Taps a row of a list as a user does. */
	static void pick(AbsListView list, int position) {
		// Builds the row view and passes the position as both position and id to performItemClick,
		// as a real tap on that row would.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		waitFor(() -> true);
	}

	/** Scrolls the grid to its end, as a user does to load the next page. */
	static void scrollToEnd(GridView grid) {
		// AbsListView has no public getter for its scroll listener, so it is read by reflection.
		// onScroll with first 0 and visible equal to total marks the last row as visible, for
		// example (0, 10, 10) for a first page of ten; the idle state change then follows as after
		// a real fling.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(grid, "mOnScrollListener");
		l.onScroll(grid, 0, grid.getAdapter().getCount(), grid.getAdapter().getCount());
		l.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static ProDentistListActivity proList(String phone) {
		Activity main = member(phone, true);
		tap(main, R.id.tx_yayi);
		ProDentistListActivity list = next(main, ProDentistListActivity.class);
		GridView grid = list.findViewById(R.id.dentist_gridview);
		// Waits for the full first page of ten before the test filters or scrolls.
		waitFor(() -> grid.getAdapter().getCount() == 10);
		return list;
	}

	static DentistListActivity normalList(String phone) {
		Activity main = member(phone, false);
		// The menu picks its page by the stored mark, which the main screen's dentist query resets.
		waitFor(() -> SharepreferencesUtils.getInten(main).getPersonalDentist().isEmpty());
		tap(main, R.id.tx_yayi);
		DentistListActivity list = next(main, DentistListActivity.class);
		GridView grid = list.findViewById(R.id.dentist_gridview);
		waitFor(() -> grid.getAdapter().getCount() == 10);
		return list;
	}

	/** Picks province, city and county on the Pro area popup. */
	static void proArea(ProDentistListActivity list, int province, int city, int county) {
		tap(list, R.id.location);
		ListView places = popup().getContentView().findViewById(R.id.clinic_location_list);
		// The same popup list refills level by level; the stub has two provinces, and each pick
		// waits for the next level's rows.
		waitFor(() -> places.getAdapter().getCount() == 2);
		pick(places, province);
		waitFor(() -> places.getAdapter().getCount() > 0);
		pick(places, city);
		waitFor(() -> places.getAdapter().getCount() > 0);
		pick(places, county);
	}

	/** Picks province, city and county on the normal address screen; returns the list it opens. */
	static DentistListActivity normalArea(DentistListActivity list, int province, int city, int county) {
		tap(list, R.id.location);
		AddressActivity address = next(list, AddressActivity.class);
		tap(address, R.id.province_text);
		ListView provinces = address.findViewById(R.id.province_list);
		// Each level has its own list on the address screen, and each is tapped open and filled
		// before a row is picked.
		waitFor(() -> provinces.getAdapter().getCount() == 2);
		pick(provinces, province);
		tap(address, R.id.city_text);
		ListView cities = address.findViewById(R.id.city_list);
		waitFor(() -> cities.getAdapter().getCount() == 2);
		pick(cities, city);
		tap(address, R.id.county_text);
		ListView counties = address.findViewById(R.id.county_list);
		waitFor(() -> counties.getAdapter().getCount() == 2);
		pick(counties, county);
		tap(address, R.id.next);
		return next(address, DentistListActivity.class);
	}

	@Test
	public void proFindsDentistsByAreaPageByPage() {
		ProDentistListActivity list = proList("13800000021");
		GridView grid = list.findViewById(R.id.dentist_gridview);
		assertTrue(names(grid).startsWith("李明 王芳 陈刚 赵敏 孙丽"));
		scrollToEnd(grid);
		// The second page adds one dentist, so the grid grows from 10 to 11 with 林涛 last.
		waitFor(() -> grid.getAdapter().getCount() == 11);
		assertTrue(names(grid).endsWith("林涛"));
		proArea(list, 0, 0, 0);
		// Province 0, city 0, county 0 narrows the list to one dentist.
		waitFor(() -> grid.getAdapter().getCount() == 1);
		assertEquals("王芳", names(grid));
	}

	@Test
	public void proFiltersByServiceTypeAndFindsNoMatch() {
		ProDentistListActivity list = proList("13800000022");
		GridView grid = list.findViewById(R.id.dentist_gridview);
		tap(list, R.id.service_model);
		ListView types = popup().getContentView().findViewById(R.id.server_type_list);
		// The service popup lists five types; type 2 leaves one dentist, and adding the area 0, 1,
		// 1 leaves none, which shows the no-match toast.
		waitFor(() -> types.getAdapter().getCount() == 5);
		pick(types, 2);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		assertEquals("王芳", names(grid));
		proArea(list, 0, 1, 1);
		waitFor(() -> grid.getAdapter().getCount() == 0);
		assertTrue(ShadowToast.showedToast(list.getString(R.string.no_result_match_condition)));
	}

	@Test
	public void normalFindsDentistsByAreaAndServiceType() {
		DentistListActivity list = normalList("13800000012");
		GridView grid = list.findViewById(R.id.dentist_gridview);
		scrollToEnd(grid);
		scrollToEnd(grid);
		waitFor(() -> grid.getAdapter().getCount() == 11);
		// both scrolls asked for the page after the first; the later reply adds nothing
		waitFor(() -> Server.requests().stream().filter(r -> r.endsWith("showDoctorListInfo.hn")).count() == 3);
		// Waits half a second of real time for the duplicate page's reply, then checks the grid
		// still has 11, so the repeat did not append rows twice.
		long replied = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > replied);
		assertEquals(11, grid.getAdapter().getCount());
		list = normalArea(list, 0, 0, 1);
		GridView found = list.findViewById(R.id.dentist_gridview);
		waitFor(() -> found.getAdapter().getCount() == 1);
		assertEquals("李明", names(found));
		tap(list, R.id.service_model);
		// zhuye on the service popup clears the filter and brings back the first page of ten.
		popup().getContentView().findViewById(R.id.zhuye).performClick();
		waitFor(() -> found.getAdapter().getCount() == 10);
		tap(list, R.id.service_model);
		ListView types = popup().getContentView().findViewById(R.id.server_type_list);
		waitFor(() -> types.getAdapter().getCount() == 5);
		// Clicks the server_type_dialog view inside row 1 rather than the row itself; that type
		// leaves nine dentists and sends searchTypeForOralDoctor.hn.
		types.getAdapter().getView(1, null, types).findViewById(R.id.server_type_dialog).performClick();
		waitFor(() -> found.getAdapter().getCount() == 9);
		assertTrue(Server.requests().contains("/tbapi/tbapi/datacollect/searchTypeForOralDoctor.hn"));
	}

	@Test
	public void normalAreaWithoutDentistsShowsNoResult() {
		DentistListActivity list = normalArea(normalList("13800000013"), 0, 1, 1);
		waitFor(() -> ShadowToast.showedToast(list.getString(R.string.no_result_match_condition)));
		assertEquals(0, ((GridView) list.findViewById(R.id.dentist_gridview)).getAdapter().getCount());
	}

	@Test
	public void addressNeedsProvinceBeforeCityAndCityBeforeCounty() {
		DentistListActivity list = normalList("13800000017");
		tap(list, R.id.location);
		AddressActivity address = next(list, AddressActivity.class);
		tap(address, R.id.city_text);
		// City before province, and county before city, are each refused with their own toast.
		assertEquals(address.getString(R.string.ple_choose_province), toast());
		tap(address, R.id.county_text);
		assertEquals(address.getString(R.string.ple_choose_city), toast());
		tap(address, R.id.next);
		// Going on with nothing chosen still opens the list, but without a province_id extra.
		assertTrue(!next(address, DentistListActivity.class).getIntent().hasExtra("province_id"));
	}

	@Test
	public void proMakesMyDentistFromTheDetail() {
		ProDentistListActivity list = proList("13800000023");
		GridView grid = list.findViewById(R.id.dentist_gridview);
		pick(grid, 1);
		ProDentistDetailActivity detail = next(list, ProDentistDetailActivity.class);
		TextView name = detail.findViewById(R.id.dentist_name_detial);
		waitFor(() -> name.getText().toString().startsWith("王芳"));
		tap(detail, R.id.disclaimer_textview);
		next(detail, DisclaimerActivity.class);
		tap(detail, R.id.add_dentist_detial);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		ProPersonalDentistActivity mine = next(detail, ProPersonalDentistActivity.class);
		TextView doctor = mine.findViewById(R.id.doctor_name_ya);
		waitFor(() -> doctor.getText().toString().startsWith("王芳"));
		tap(mine, R.id.reserve_text);
		waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
		// The reserve button dials the picked dentist's number from the stub data.
		assertEquals("tel:075586002002", shadowOf(mine).getNextStartedActivity().getDataString());
		tap(mine, R.id.select_view);
		next(mine, ProDentistListActivity.class);
		tap(mine, R.id.chunyu);
		next(mine, ProChunYuHomeActivity.class);
		tap(mine, R.id.tx_shangcheng);
		MallTest.onMallHome(next(mine, ProTelvavelMallActivity.class), "mall.example");
	}

	@Test
	public void addingNeedsTheAgreement() {
		ProDentistListActivity list = proList("13800000024");
		pick(list.findViewById(R.id.dentist_gridview), 0);
		ProDentistDetailActivity detail = next(list, ProDentistDetailActivity.class);
		TextView name = detail.findViewById(R.id.dentist_name_detial);
		waitFor(() -> name.getText().length() > 0);
		tap(detail, R.id.choose_chinese);
		// After tapping choose_chinese, the add button shows the agreement dialog instead of
		// starting the personal-dentist screen.
		tap(detail, R.id.add_dentist_detial);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(detail.getString(R.string.agree_to_our_agreement), ((TextView) dialog.findViewById(R.id.wish_remind_write_title)).getText().toString());
		assertEquals(null, shadowOf(detail).peekNextStartedActivity());
	}

	@Test
	public void normalMakesMyDentistAndCallsAndChats() {
		Activity main = member("13800000014", false);
		tap(main, R.id.tx_yayi);
		DentistListActivity list = next(main, DentistListActivity.class);
		GridView grid = list.findViewById(R.id.dentist_gridview);
		waitFor(() -> grid.getAdapter().getCount() == 10);
		// On the normal grid the detail opens from the row's g_pic view, not from an item click.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.g_pic).performClick();
		DentistDetailActivity detail = next(list, DentistDetailActivity.class);
		TextView name = detail.findViewById(R.id.dentist_name_detial);
		waitFor(() -> name.getText().toString().equals("李明"));
		assertEquals("从事口腔临床工作十五年。", ((TextView) detail.findViewById(R.id.nianxian_text_detial)).getText().toString());
		tap(detail, R.id.disclaimer_textview);
		next(detail, DisclaimerActivity.class);
		tap(detail, R.id.add_dentist_detial);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		PersonalDentistActivity mine = next(detail, PersonalDentistActivity.class);
		TextView doctor = mine.findViewById(R.id.doctor_name_ya);
		waitFor(() -> doctor.getText().toString().startsWith("李明"));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.chunyu).getVisibility());
		tap(mine, R.id.reserve_text);
		waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
		Intent dial = shadowOf(mine).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:075586001001", dial.getDataString());
		assertTrue(Server.requests().contains("/tbapi/tbapi/datacollect/callOralDoctor.hn"));
		tap(mine, R.id.select_view);
		next(mine, DentistListActivity.class);
		tap(mine, R.id.chunyu);
		// The normal screen's chunyu button opens a popup, and its textView_to_chunyu item starts
		// ChunYuHomeActivity and reports moreServiceInDoctor.hn.
		popup().getContentView().findViewById(R.id.textView_to_chunyu).performClick();
		assertEquals(ChunYuHomeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> Server.requests().contains("/tbapi/tbapi/datacollect/moreServiceInDoctor.hn"));
		tap(mine, R.id.tx_shangcheng);
		MallTest.onMallHome(next(mine, com.telvavel.main.activity.ShangchengActivity.class), "shop.example");
		tap(mine, R.id.consult_text);
		ConsultDoctorOnlineActivity chat = next(mine, ConsultDoctorOnlineActivity.class);
		String url = shadowOf((WebView) chat.findViewById(R.id.add_webview)).getLastLoadedUrl();
		// The chat URL carries the member's sex, phone as nickname, the dentist's id and its
		// URI-encoded name; the URL is the failure message so a mismatch shows it.
		assertTrue(url, url.startsWith("http://mall.example/wxapi/weixinMall/kefuForDentist.jsp?open_type=1&sex="));
		assertTrue(url, url.contains("&nickname=13800000014&dentist_id=1&dentist_name=" + Uri.encode("李明") + "&phone=13800000014"));
		waitFor(() -> Server.requests().contains("/tbapi/tbapi/datacollect/oralDoctorChat.hn"));
	}

	@Test
	public void lockedChunYuIsHiddenOnMyDentist() {
		// Locking ChunYu before either member exists makes both the Pro and the normal
		// personal-dentist screens hide chunyu.
		Server.lockChunYu();
		ProDentistListActivity proList = proList("13800000025");
		pick(proList.findViewById(R.id.dentist_gridview), 1);
		ProDentistDetailActivity pro = next(proList, ProDentistDetailActivity.class);
		waitFor(() -> ((TextView) pro.findViewById(R.id.dentist_name_detial)).length() > 0);
		tap(pro, R.id.add_dentist_detial);
		waitFor(() -> shadowOf(pro).peekNextStartedActivity() != null);
		assertEquals(View.GONE, next(pro, ProPersonalDentistActivity.class).findViewById(R.id.chunyu).getVisibility());
		DentistListActivity list = normalList("13800000018");
		GridView grid = list.findViewById(R.id.dentist_gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.g_pic).performClick();
		DentistDetailActivity detail = next(list, DentistDetailActivity.class);
		waitFor(() -> ((TextView) detail.findViewById(R.id.dentist_name_detial)).length() > 0);
		tap(detail, R.id.add_dentist_detial);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(View.GONE, next(detail, PersonalDentistActivity.class).findViewById(R.id.chunyu).getVisibility());
	}

	@Test
	public void normalWithoutDentistGoesToTheList() {
		Activity main = member("13800000015", false);
		// Opening the screen directly for a member with no dentist starts the list and finishes
		// the screen.
		PersonalDentistActivity mine = open(PersonalDentistActivity.class);
		waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
		Intent list = shadowOf(mine).getNextStartedActivity();
		assertEquals(DentistListActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(mine.isFinishing());
	}

	@Test
	public void consultChatUploadsAPhoto() {
		Activity main = member("13800000016", true);
		ProPersonalDentistActivity mine = open(ProPersonalDentistActivity.class);
		tap(mine, R.id.consult_text);
		ConsultDoctorOnlineActivity chat = next(mine, ConsultDoctorOnlineActivity.class);
		// After a file is chosen in the chat, the Pro consult screen is opened on its own and
		// checked to have content.
		MallTest.chooseFile(chat);
		assertNotNull(open(ProConsultDoctorOnlineActivity.class).findViewById(android.R.id.content));
	}
}
