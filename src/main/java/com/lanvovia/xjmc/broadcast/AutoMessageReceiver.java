/*
 * Reads incoming SMS broadcasts and looks only at messages whose sender is exactly "10086". For
 * each such message it rebuilds the text from the raw PDUs and takes the first run of digits from
 * the body. If that run passes AppInfo.isValidCode, it goes to the Handler given at construction
 * as a Message with what 17 and the code as obj, and processing stops. If the body is empty or has
 * no valid code, the receiver calls abortBroadcast instead.
 */
package com.lanvovia.xjmc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanvovia.xjmc.utils.AppInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoMessageReceiver extends BroadcastReceiver {

    /**
     * Receives the extracted code; it is supplied once in the constructor and used on every
     * matching SMS.
     */
    private Handler handler;

    public AutoMessageReceiver(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns the first maximal run of digits, so "code 4821, valid 5 min" gives "4821" and not
     * "5"; a body with no digits gives "". The pattern is compiled again on each call.
     */
    public String extractDigits(String src) {

        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(src);

        if (m.find()) {
            return m.group(0);
        } else {
            return "";
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {

            Bundle bundle = intent.getExtras();
            SmsMessage[] message = null;

            if (bundle != null) {
                // Under the "pdus" extra is one raw PDU byte array per message part; a missing or
                // empty array ends the call before anything is built.
                Object[] pdus = (Object[]) bundle.get("pdus");

                if (pdus != null && pdus.length > 0) {
                    message = new SmsMessage[pdus.length];
                } else {
                    return;
                }

                for (int i = 0, l = message.length; i < l; i++) {
                    message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }

                for (SmsMessage msg : message) {
                    String body = msg.getMessageBody();
                    String from = msg.getOriginatingAddress();

                    // Other senders are skipped without a handler message or abortBroadcast.
                    if ("10086".equals(from)) {

                        if (!TextUtils.isEmpty(body)) {
                            String code = extractDigits(body);

                            if (!TextUtils.isEmpty(code) && AppInfo.isValidCode(code)) {
                                Message msgsend = new Message();
                                msgsend.what = 17;
                                msgsend.obj = code;
                                handler.sendMessage(msgsend);

                                // Returning here means later PDUs are never examined, and
                                // abortBroadcast is not called for a message that yielded a code.
                                return;
                            }
                        }

                        // Reached for each message from that sender whose body is empty or whose
                        // digits fail validation.
                        abortBroadcast();
                    }
                }
            }
        }
    }
}
