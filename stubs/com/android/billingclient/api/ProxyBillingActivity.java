// Stand-in for the billing library's activity that shows the store's purchase screen. There is no
// store here, so it answers at once, through the caller's result receiver, that the user canceled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 1);
        answer.putString("DEBUG_MESSAGE", "User canceled");
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        receiver.send(1, answer);
        finish();
    }
}
