// Stand-in for the Gizwits GizWifiSDK account service (the SDK is not on any registry). Accounts live in this
// process; each SMS code is random, logged under tag "GizWifiSDK" and kept in codes; every answer reaches the
// listener set at the time of the call, on the main thread.
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import static com.gizwits.gizwifisdk.enumration.GizWifiErrorCode.*;

/**
 * Accounts, SMS codes and tokens live in static maps in this process, and every result is worked
 * out here, where the real SDK gets them from the Gizwits cloud; no SMS is sent, and the code is
 * only logged.
 */
public class GizWifiSDK {
	private static final GizWifiSDK INSTANCE = new GizWifiSDK();
	private static final Random RANDOM = new Random();
	/** phone -> the SMS code last sent to it */
	static final Map<String, String> codes = new HashMap<String, String>();
	/** "contact: text" of every feedback sent */
	static final List<String> feedbacks = new ArrayList<String>();
	/** phone -> { password, uid, token } */
	private static final Map<String, String[]> accounts = new HashMap<String, String[]>();
	private GizWifiSDKListener listener;

	public static GizWifiSDK sharedInstance() {
		return INSTANCE;
	}

	public void setListener(GizWifiSDKListener listener) {
		this.listener = listener;
	}

	public synchronized void requestSendPhoneSMSCode(String appSecret, final String phone) {
		final boolean ok = phone != null && phone.length() > 0;
		if (ok) {
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes.put(phone, code);
			Log.i("GizWifiSDK", "SMS code for " + phone + ": " + code);
		}
		answer(l -> l.didRequestSendPhoneSMSCode(ok ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_SEND_SMS_FAILED, phone));
	}

	public synchronized void registerUser(String phone, String psw, String code, GizUserAccountType type) {
		final GizWifiErrorCode result = accounts.containsKey(phone) ? GIZ_OPENAPI_USERNAME_UNAVAILABLE : checkCode(phone, code);
		final String[] account = { psw, newId(), newId() };
		if (result == GIZ_SDK_SUCCESS) {
			accounts.put(phone, account);
			codes.remove(phone);
			answer(l -> l.didRegisterUser(result, account[1], account[2]));
		} else
			answer(l -> l.didRegisterUser(result, null, null));
	}

	/** A login gives the account a new token. */
	public synchronized void userLogin(String phone, String psw) {
		final String[] account = accounts.get(phone);
		if (account != null && account[0].equals(psw)) {
			account[2] = newId();
			final String token = account[2];
			answer(l -> l.didUserLogin(GIZ_SDK_SUCCESS, account[1], token));
		} else
			answer(l -> l.didUserLogin(account == null ? GIZ_OPENAPI_USER_NOT_EXIST : GIZ_OPENAPI_USERNAME_PASSWORD_ERROR, null, null));
	}

	public synchronized void resetPassword(String phone, String code, String newPsw, GizUserAccountType type) {
		final GizWifiErrorCode result = accounts.containsKey(phone) ? checkCode(phone, code) : GIZ_OPENAPI_USER_NOT_EXIST;
		if (result == GIZ_SDK_SUCCESS) {
			accounts.get(phone)[0] = newPsw;
			codes.remove(phone);
		}
		answer(l -> l.didChangeUserPassword(result));
	}

	public synchronized void changeUserPassword(String token, String oldPsw, String newPsw) {
		GizWifiErrorCode result = GIZ_OPENAPI_TOKEN_INVALID;
		for (String[] account : accounts.values()) {
			if (account[2].equals(token)) {
				result = account[0].equals(oldPsw) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_USERNAME_PASSWORD_ERROR;
				if (result == GIZ_SDK_SUCCESS)
					account[0] = newPsw;
			}
		}
		final GizWifiErrorCode r = result;
		answer(l -> l.didChangeUserPassword(r));
	}

	public synchronized void userFeedback(String contact, String text, boolean sendLog) {
		feedbacks.add(contact + ": " + text);
		Log.i("GizWifiSDK", "feedback from " + contact + (sendLog ? " with log: " : ": ") + text);
	}

	private static GizWifiErrorCode checkCode(String phone, String code) {
		return code != null && code.equals(codes.get(phone)) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_CODE_INVALID;
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private void answer(final Consumer<GizWifiSDKListener> call) {
		final GizWifiSDKListener l = listener;
		if (l != null)
			new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
	}
}
