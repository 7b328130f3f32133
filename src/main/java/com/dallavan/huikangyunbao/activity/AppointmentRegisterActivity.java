/*
 * Shows the appointment registration screen: it sets the activity_appointment_register layout,
 * then calls BaseActivity's initTitle with the screen name and initBack, with nothing more.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 预约挂号
 */

public class AppointmentRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_register);
        initTitle("预约挂号");
        initBack();
    }
}
