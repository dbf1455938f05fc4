/*
 * Plain activity that only shows the consult-doctor-online layout and has no behaviour of its own.
 */
package com.telvavel;

import android.app.Activity;
import android.os.Bundle;

public class ProConsultDoctorOnlineActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_consult_doctor_online);
	}
	
	
}
