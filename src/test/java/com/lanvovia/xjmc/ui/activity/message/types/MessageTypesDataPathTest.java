package com.lanvovia.xjmc.ui.activity.message.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.model.UiMessageType;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The message centre's type list: queryMessagesType through HttpJsonResolver into TypeListHandler, then saved as the screens save it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MessageTypesDataPathTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            posted.add(Message.obtain(msg));
        }
    };

    // as MsgCenterActivity and MessageSettingActivity send it
    private static final String TYPES = "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"queryMessagesType\"},\"dynamicDataNodeName\":\"messageType_Node\"}]";

    private Message send() throws InterruptedException {
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), TYPES, new TypeListHandler(screen));
        long deadline = System.currentTimeMillis() + 20000;
        while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("nothing posted to the screen", posted.isEmpty());
        return posted.remove(0);
    }

    @Test
    public void typesArePostedInOrderAndSavedOnceEach() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        // local.db: one session per process, each test has a new application
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);

        for (int round = 0; round < 2; round++) {
            Message reply = send();
            assertEquals(1011, reply.what);
            List<LocalMessage> types = (List<LocalMessage>) reply.obj;
            assertEquals(3, types.size());
            assertEquals("1", types.get(0).getTypeId());
            assertEquals("话费提醒", types.get(0).getName());
            assertEquals(Long.valueOf(3), types.get(2).getOrder());
            // what SaveMsgCenterRunnable / SaveMessagesRunnable do with the list
            for (LocalMessage type : types) {
                LocalDaoManager.getDaoSession().getLocalMessageDao().insertOrReplace(type);
            }
        }

        List<UiMessageType> summaries = MessageStore.getTypeSummaries("13899100001");
        assertEquals(3, summaries.size());
        assertEquals("流量提醒", MessageStore.findMsgType("2").getName());
    }
}
