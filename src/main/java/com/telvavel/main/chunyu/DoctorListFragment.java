/*
 * Shows a list of suggested doctors for the user's question and starts either a free question or a
 * paid one that ends in a WeChat Pay request. Each server call first gets a fresh (atime, sign)
 * pair from AiYaShuoController.ChunYuSign, then posts a Gson-built JSON body to
 * ChunyuAskController.ask with an action code: "2" loads the list, "1" sends a free question and
 * "3" creates a paid order. The adapter, created in onCreateView, holds the doctors, the chosen
 * doctors and the price that the click handler and order methods read. A public static Handler
 * lets other classes refresh the fee label while the view exists.
 */
package com.telvavel.main.chunyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.ChunYuDoctorAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.ChunYuSuggestedDoctor;
import com.telvavel.utils.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListFragment extends Fragment {
	private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String ARG_PARAM1 = "user_id";
	private static final String FREE_ASK = "question_content";
	/**
	 * The saveString argument is kept under this key and sent as "ask" when loading doctors, while
	 * FREE_ASK holds param2, which is sent as "content" with free and paid questions.
	 */
	private static final String QUESTION = "caolilaillai";
	/**
	 * Public and static so other classes can post message 0 to it; it is null before any view is
	 * created and after this fragment's view is destroyed.
	 */
	public static Handler priceHandler;
	private Handler ownPriceHandler;
	/**
	 * Empty until a paid order succeeds; it then holds the server's order id, set before the
	 * WeChat payment data is requested.
	 */
	public static String CHUNYU_ORDER_NUMBER = "";
	private IWXAPI api;
	private ListView chunyuDoctorList;
	private TextView ask_pay;
	private SettingManager setmanager;
	private ChunYuDoctorAdapter adapter;
	protected static final String TAG = "getsign";

	/**
	 * param1 is stored as the user id, param2 as the question content and saveString as the text
	 * used to ask for suggested doctors.
	 */
	public static DoctorListFragment newInstance(String param1, String param2,
			String saveString) {
		DoctorListFragment fragment = new DoctorListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(FREE_ASK, param2);
		args.putString(QUESTION, saveString);
		fragment.setArguments(args);
		return fragment;
	}

	public DoctorListFragment() {

	}

	private void initPriceHandler() {
		// The handler is kept in both fields so that onDestroyView can tell whether the static one
		// still belongs to this instance.
		priceHandler = ownPriceHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only what == 0 is handled; any other message is ignored.
				switch (msg.what) {
				case 0:
					// The price is in cents, so a price of 1250 shows as 12.5.
					ask_pay.setText(getResources().getString(R.string.consulting_fee)
							+ Util.yuan(adapter.getPrice())
							+  getResources().getString(R.string.yuan_add_bracket));
					break;

				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmanager = new SettingManager(getActivity());
		api = WXAPIFactory.createWXAPI(getActivity(), TELVAVEL_APP_ID, true);
		api.registerApp(TELVAVEL_APP_ID);
		AiYaShuoController.ChunYuSign(getActivity(),
				getArguments().getString(ARG_PARAM1),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {
						// The reply list carries the sign at index 0 and atime at index 1; any
						// status other than 1 is dropped without feedback.
						if (status == 1) {
							String atime = reply.get(1);
							String ssign = reply.get(0);
							getPushedDoctorList(atime, ssign);
						}

					}
				});

	}

	/**
	 * Sends user id, question, partner, atime and sign as action "2", reads the "doctors" array
	 * into ChunYuSuggestedDoctor objects and hands them to the adapter, replacing any earlier
	 * list.
	 */
	private void getPushedDoctorList(String atime, final String ssign) {
		Map<String, String> amap = new HashMap<String, String>();
		amap.put("user_id", getArguments().getString(ARG_PARAM1));
		amap.put("ask", getArguments().getString(QUESTION));
		amap.put("partner", "examplepartner");

		amap.put("atime", atime);
		amap.put("sign", ssign);
		Gson gson = new Gson();
		final String json = gson.toJson(amap);
		ChunyuAskController testlogin = new ChunyuAskController();
		testlogin.ask(getActivity(), "2", json,
				new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer status, String reply) {
						if (status == 1) {
							String data = reply;
							try {
								JSONObject backjson = new JSONObject(data);
								Log.v(TAG, backjson.toString());
								String listdata = QLJsonUtil
										.doString(backjson.get(("doctors")));
								List<ChunYuSuggestedDoctor> list = BaseData
										.getGson()
										.fromJson(
												listdata,
												new TypeToken<List<ChunYuSuggestedDoctor>>() {
												}.getType());
								// The first doctor is preselected so a choice exists as soon as
								// the list appears; an empty list leaves nothing selected.
								if (list.size() > 0) {
									list.get(0).setChoosed(true);
								}
								adapter.setData(list);
								if (list.size() > 0) {
									Log.v(TAG,list.size()+list.get(0).toString()+'\n'
											+ " 2 :"+ list.get(list.size()-1).getName().toString()
											+ "  "+ list.get(list.size()-1).getTitle().toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if (getActivity() != null) {
									Toast.makeText(getActivity(), getResources().getString(R.string.try_again_later),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				});

	}

	/**
	 * Both getters delegate to the adapter, so they are only usable after onCreateView has run.
	 */
	public String getDoctors() {
		return adapter.getChunYuSuggestedDoctor();
	}

	public int getPrice() {
		return adapter.getPrice();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_listfragment, container,
				false);
		chunyuDoctorList = (ListView) v.findViewById(R.id.chunyu_doctor_list);
		adapter = new ChunYuDoctorAdapter(getActivity());
		chunyuDoctorList.setAdapter(adapter);
		ask_pay = (TextView) v.findViewById(R.id.textView_pay_to_ask);

		/** UI 美化 -1 **/
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			ask_pay.setBackgroundColor(getActivity().getResources().getColor(
					R.color.male_blue));
		}

		ask_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With the free option off and a price of 0, the user is asked to choose a consult
				// style in a centred toast; otherwise a new signature is fetched and the order
				// starts.
				if (!ChooseDoctorWithQuestionActivity.freeCheck
						&& adapter.getPrice() == 0) {
					Toast mtoast = Toast.makeText(getActivity(),
							getResources().getString(R.string.choose_your_consult_style), Toast.LENGTH_SHORT);
					// 将Toast显示到屏幕正中央
					mtoast.setGravity(Gravity.CENTER, 0, 0);
					mtoast.show();
				} else {
					askWithWXPay();
				}
			}
		});
		// Created last because the handler reads both ask_pay and adapter.
		initPriceHandler();
		return v;

	}

	@Override
	public void onDestroyView() {
		// Pending price messages are dropped so a queued message 0 cannot touch a destroyed view,
		// and the static handler is cleared only if a newer instance has not replaced it.
		ownPriceHandler.removeCallbacksAndMessages(null);
		if (priceHandler == ownPriceHandler) {
			priceHandler = null;
		}
		super.onDestroyView();
	}

	/**
	 * Each tap gets its own signature instead of reusing the one used to load the list.
	 */
	private void askWithWXPay() {
		AiYaShuoController.ChunYuSign(getActivity(),
				getArguments().getString(ARG_PARAM1),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {
						if (status == 1) {
							String atime = reply.get(1);
							String ssign = reply.get(0);
							orderChunYUDoctor(atime, ssign);
						}

					}
				});
	}

	/**
	 * Both branches can run: with the free option on and a price of 1250, a free question is sent
	 * and a paid order for 1250 is created as well.
	 */
	private void orderChunYUDoctor(final String atime, final String ssign1) {
		/** 免费问答跳转 p_time ********************/

		if (ChooseDoctorWithQuestionActivity.freeCheck) {
			freeAsk(atime, ssign1);
		}
		/** 付费问答订单生成 ********************/
		if (getPrice() > 0) {
			Map<Object, Object> amap = new HashMap<Object, Object>();
			amap.put("doctor_ids", this.getDoctors());

			amap.put("content", getArguments().getString(FREE_ASK));
			amap.put("partner", "examplepartner");
			// The partner order id is atime followed by the partner name, and WXPAYData rebuilds
			// the same string, so both requests name the same order.
			amap.put("partner_order_id", atime + "examplepartner");

			// The price is put in as an int, so Gson writes it as a JSON number.
			amap.put("price", this.getPrice());
			amap.put("user_id", getArguments().getString(ARG_PARAM1));
			amap.put("atime", atime);
			amap.put("sign", ssign1);
			Gson gson = new Gson();
			final String json = gson.toJson(amap);
			Log.v(TAG, "clbb   :" + json);
			ChunyuAskController ask_with_pay = new ChunyuAskController();
			ask_with_pay.ask(getActivity(), "3", json,
					new Listener<Integer, String>() {

						@Override
						public void onCallBack(Integer status, String reply) {
							if (status == 1) {
								String data = reply;

								try {
									JSONObject backjson = new JSONObject(data);
									Log.v(TAG,
											"   pay result  " + backjson
													.toString());
									String chunyu_order_id = QLJsonUtil
											.doString(backjson
													.get("chunyu_order_id"));
									CHUNYU_ORDER_NUMBER = chunyu_order_id;
									Log.v(TAG,"  chunyu_order_id  "+chunyu_order_id);
									WXPAYData(chunyu_order_id, atime);

								} catch (JSONException e) {
									e.printStackTrace();
									if (getActivity() != null) {
										Toast.makeText(getActivity(), getResources().getString(R.string.try_again_later),
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					});

		}

	}

	private void freeAsk(String atime, final String ssign1) {
		Gson gson = new Gson();
		ChunyuAskController ask_with_pay = new ChunyuAskController();
		Map<Object, Object> amapfree = new HashMap<Object, Object>();

		amapfree.put("content", getArguments().getString(FREE_ASK));
		amapfree.put("partner", "examplepartner");
		amapfree.put("user_id", getArguments().getString(ARG_PARAM1));
		amapfree.put("atime", atime);
		amapfree.put("sign", ssign1);
		String free_ask_json = gson.toJson(amapfree);
		ask_with_pay.ask(getActivity(), "1", free_ask_json,
				new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer status, String reply) {
						if (status == 1) {

							// Navigation to the home screen with "2" happens only when no paid
							// order is also being made; with a positive price it is skipped here.
							if (getPrice() <= 0) {
								Intent intent1 = ChunYuHomeActivity.newIntent(
										getActivity(), "2");// p_time
								startActivity(intent1);
								ChunYuHomeActivity.currentState = 2;
							}
						}
					}
				});
	}

	/**
	 * On success the reply is read by position: app id, partner id, prepay id, nonce, timestamp,
	 * package and sign, in that order, matching the parameters of sendWXPayRequest.
	 */
	private void WXPAYData(String chunyu_order_id, String atime) {
		AiYaShuoController.DataForWXPay(getActivity(), chunyu_order_id,
				getArguments().getString(ARG_PARAM1), atime + "examplepartner",
				this.getPrice(), new Listener<Integer, List<String>>() {
					@Override
					public void onCallBack(Integer status, List<String> reply) {
						if (status == 1) {
							sendWXPayRequest(reply.get(0), reply.get(1),
									reply.get(2), reply.get(3), reply.get(4),
									reply.get(5), reply.get(6));
						}
					}
				});
	}

	private void sendWXPayRequest(String appid, String partnerid,
			String prepayid, String noncestr, String timestamp, String wxpackage, String sign) {
		// The pay-back flag is stored before the request is built, so it is set even if sending
		// fails.
		setmanager.setWXPayBack("1");
		try {
			PayReq req = new PayReq();
			req.appId = appid;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.packageValue = wxpackage;
			req.sign = sign;
			api.sendReq(req);
		} catch (Exception e) {
			Log.d(TAG, "zhifu Exception：" + e.toString());
		}
	}

	@Override
	public void onResume() {
		Log.e("getsign", "ArrayListFragment **** onResume...");
		super.onResume();
		// The list is fetched again on every resume, so the first display triggers a load from
		// onCreate and one from here, and each result resets the selection to the first doctor.
		AiYaShuoController.ChunYuSign(getActivity(),
				getArguments().getString(ARG_PARAM1),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {
						if (status == 1) {
							String atime = reply.get(1);
							String ssign = reply.get(0);
							getPushedDoctorList(atime, ssign);
						}

					}
				});

	}

}
